/*
 * Shows the DNA menu screen and starts a DNA list request when it is created. Three image buttons
 * open other screens: import and graphic both open DnaUploadActivity with a different upload-type
 * extra, and check opens PaymentActivity. The screen registers with ApiCenter in onCreate, before
 * it sends the request, and unregisters in onDestroy, so API responses reach onSuccess only while
 * the activity is alive.
 */
package com.raldazo.mitu.ui.activity.dna;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.network.NetworkUtil;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.Dnalist;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;
import com.raldazo.mitu.ui.activity.PaymentActivity;
import com.raldazo.mitu.util.ConstDefine;

/**
 * 进入DNA
 * 
 */
public class DnaActivity extends AbsBaseActivity implements ApiCallback,ConstDefine {
  /**
   * Menu buttons wired up in onCreate; each one only starts another activity.
   */
  private ImageView im_menu_import, im_menu_add,im_menu_bind;
  private RelativeLayout im_menu_importrlay_info;
  private TextView tv_name;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dna);
    tv_name = (TextView) findViewById(R.id.tv_name);
    im_menu_import = (ImageView) findViewById(R.id.dna_menu_import);
    im_menu_add = (ImageView) findViewById(R.id.dna_menu_check);
    im_menu_bind = (ImageView) findViewById(R.id.dna_menu_graphic);

    iv_back = (ImageView) findViewById(R.id.iv_back);
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    im_menu_import.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Import and graphic open the same upload screen; the string extra "dna_upload_type" is
        // all that tells them apart ("1" here, "2" for graphic).
        Intent upload = new Intent(DnaActivity.this, DnaUploadActivity.class);
        upload.putExtra("dna_upload_type", "1");
        startActivity(upload);
      }
    });
    im_menu_add.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent add = new Intent(DnaActivity.this, PaymentActivity.class);
        startActivity(add);
      }
    });

    im_menu_bind.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent bind = new Intent(DnaActivity.this, DnaUploadActivity.class);
        bind.putExtra("dna_upload_type", "2");
        startActivity(bind);
      }
    });
    // Registration comes before the request so the dna/list reply cannot arrive before this
    // callback is listening.
    ApiCenter.getInstance().registerApiResponseCallBack(this);
    NetworkUtil.requestDnaList("1");
  }
  @Override
  public void onSuccess(ApiResponse result) {
    // This callback may receive responses for any API path, so only dna/list is handled here; a
    // null result is ignored.
    if (result != null && "dna/list".equals(result.getApiPath())) {
      Dnalist ainfo = result.getGetdnalist();
      // The status string must parse as a decimal integer, because parseInt throws otherwise; the
      // branch runs only when the status equals 1.
      if (Integer.parseInt(ainfo.getStatus()) == 1) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
          }
        });
      }
    }
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate so a finished activity is no longer called back.
    ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
  }

  @Override
  public void onFailed(String apiPath, Throwable ex) {
  }
  
}
