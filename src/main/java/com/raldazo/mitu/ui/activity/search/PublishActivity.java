/*
 * Screen that loads the user's child list and lets them pick up to three gallery images, showing
 * each in the first free preview and recording its path. onCreate binds the views, registers this
 * activity with ApiCenter and requests the child list. onSuccess turns the dna/list reply into
 * dnaList and the parallel name array itemschildname. A publish click checks for a chosen child
 * and at least one picked file, builds a SearchDetailTrue and the file array, and passes them to
 * createQun. publicSearchNew holds the upload step through ApiCenter.sendfile, and onDestroy drops
 * the ApiCenter registration.
 */
package com.raldazo.mitu.ui.activity.search;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.NetworkUtil;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.Dnainfo;
import com.raldazo.mitu.network.api.mitu.Dnalist;
import com.raldazo.mitu.network.api.mitu.SearchDetailTrue;
import com.raldazo.mitu.network.api.mitu.ToolUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PublishActivity extends AppCompatActivity implements ApiCallback, View.OnClickListener {

    protected ImageView iv_back;

    protected ImageView iv_photo_1;

    protected ImageView iv_photo_2;

    protected ImageView iv_photo_3;


    protected ImageView iv_phone;

    private Context mContext;
    /**
     * Names in dnaList order, rebuilt together with it in onSuccess, so an index into one matches
     * the other.
     */
    String[] itemschildname;

    List<Dnainfo> dnaList;
    Dnainfo selectdnainfo;


    private final String TAG = "PublicActivity";


    private LinearLayout lay_phone;

    private static final int SELECT_IMAGE_REQUEST_CODE = 3;
    private static final int CAMERA_IMAGE_REQUEST_CODE = 4;
    private static final int CROP_IMAGE_REQUEST_CODE = 5;
    private File tmpPhoto;
    /**
     * Picked image files, filled in the order files1, files2, files3 and never cleared, so the set
     * ones always form a prefix.
     */
    private File files1,files2,files3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
        iv_photo_1 = (ImageView) findViewById(R.id.iv_photo_1);
        iv_photo_2 = (ImageView) findViewById(R.id.iv_photo_2);
        iv_photo_3 = (ImageView) findViewById(R.id.iv_photo_3);
        lay_phone = (LinearLayout) findViewById(R.id.lay_phone);
        lay_phone.setOnClickListener(this);
        mContext=PublishActivity.this;

        // Registered before the request so its dna/list reply is delivered to onSuccess.
        ApiCenter.getInstance().registerApiResponseCallBack(this);
        NetworkUtil.requestDnaList("1");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        super.onDestroy();
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
    }

    /**
     * Dispatches by API path. A dna/list reply with status 1 and data replaces dnaList and
     * rebuilds itemschildname, while a lost/add reply changes nothing.
     */
    @Override
    public void onSuccess(ApiResponse result) {
        if (result != null) {
            if ("lost/add".equals(result.getApiPath())) {
                CreatToken respose = result.getPublicrespson();
                if (Integer.parseInt(respose.getStatus()) == 1) {

                } else {

                }
            }else if ("dna/list".equals(result.getApiPath())){

                // The status is parsed as an int and compared to 1; any other value leaves the
                // previous list in place.
                Dnalist ainfo = result.getGetdnalist();
                if (Integer.parseInt(ainfo.getStatus())==1){
                    if (ainfo.getData()!=null){

                        dnaList =ainfo.getData().getList();
                        int size=dnaList.size();
                        // One slot per Dnainfo so the names keep the list's indices; a two-child
                        // list gives names at 0 and 1.
                        itemschildname = new String[size];

                        int count=0;
                        for(Dnainfo temd:dnaList){
                            itemschildname[count]=temd.getKids_name();
                            count++;
                        }

                    }
                }

            }
        }
    }

    @Override
    public void onFailed(String apiPath, Throwable ex) {

    }


    /**
     * The token carries the current session id and the device IMEI. The names array matches the
     * files by index, each name being the file's last path segment.
     */
    private void publicSearchNew(SearchDetailTrue test1,File[] testfile) throws IOException {


        CreatToken tk=new CreatToken();
        tk.setSessionId(ToolUtil.Current_Session);
        tk.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());

        String []files=new String[testfile.length];

        int count=0;
        for(File temp:testfile){
            files[count]=temp.getName();
            count++;
        }

        ApiCenter.getInstance().sendfile(new ApiConstant.ApiAppSearchAddParam(tk, test1), testfile, files);

    }




    private void createQun(SearchDetailTrue detail, File[]testfile) {


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }else if (v.getId() == R.id.iv_phone || v.getId() == R.id.lay_phone) {


            // With all three previews filled, no further picks are started.
            if (iv_photo_1.getDrawable() != null && iv_photo_2.getDrawable() != null && iv_photo_3.getDrawable() != null) {

                Toast.makeText(App.getInstance(), R.string.public_cama, Toast.LENGTH_SHORT).show();

            } else {


            selectImage();
            }
        } else if (v.getId() == R.id.tv_public) {

            //先处理的是检查逻辑
            if (selectdnainfo!=null&&!TextUtils.isEmpty(selectdnainfo.getKids_id())){




                // Every field except the child id is given a fixed value.
                SearchDetailTrue every = new SearchDetailTrue();
                // The kids id was checked to be non-empty above and is parsed as a long here.
                every.setChildId(Long.parseLong(selectdnainfo.getKids_id()));
                every.setLon(110);
                every.setLat(111);
                every.setDesc("test");

                every.setTime(1433);
                every.setProvince("huhan");
                every.setCity("changs");

                every.setAddress("address");
                every.setFee(0);
                // Counts the set file slots. Zero shows a hint; otherwise the first length slots
                // are copied, so one pick gives a one-element array holding files1.
                int length=0;
                if (files1!=null){
                    length++;
                }
                if (files2!=null){
                    length++;
                }
                if (files3!=null){
                    length++;
                }
               if (length==0){

                   Toast.makeText(App.getInstance(),R.string.public_cama_tip, Toast.LENGTH_SHORT).show();

               }else{
                   File []testfile =new File[length];
                   testfile[0]=files1;

                   if (length>1){
                       testfile[1]=files2;
                   }
                   if (length>2){
                       testfile[2]=files3;
                   }


                   createQun(every,testfile);
               }
            }else{


                Toast.makeText(App.getInstance(), R.string.public_select_child, Toast.LENGTH_SHORT).show();

            }


        }
    }


    /**
     * Launches the gallery picker; its result arrives in onActivityResult with
     * SELECT_IMAGE_REQUEST_CODE.
     */
    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SELECT_IMAGE_REQUEST_CODE);
    }


    /**
     * Handles only image picks that return data; other request codes fall to default.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_IMAGE_REQUEST_CODE:
                if (data != null) {
                    Log.d(TAG, "onActivityResult: " + data.getData().toString());

                    ContentResolver cr = PublishActivity.this.getContentResolver();
                    try {
                        Uri uri = data.getData();
                        // A picked image with no file path is skipped, as one that cannot be opened.
                        String path=getRealFilePath(this,uri);
                        if (path == null) return;
                        // The decoded bitmap feeds the preview only; the upload uses the File made
                        // from path.
                        InputStream inputStream = cr.openInputStream(uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        // Preview and file slots advance independently, each to its first empty
                        // one; when all are full, the result is dropped.
                        if (iv_photo_1.getDrawable() == null) {
                            iv_photo_1.setVisibility(View.VISIBLE);
                            iv_photo_1.setImageBitmap(bitmap);



                        } else if (iv_photo_2.getDrawable() == null) {
                            iv_photo_2.setVisibility(View.VISIBLE);
                            iv_photo_2.setImageBitmap(bitmap);
                        } else if (iv_photo_3.getDrawable() == null) {
                            iv_photo_3.setVisibility(View.VISIBLE);
                            iv_photo_3.setImageBitmap(bitmap);
                        }

                        if (files1==null){
                            files1=new File(path);
                        } else if (files2==null){
                            files2=new File(path);
                        } else if (files3==null){
                            files3=new File(path);
                        }



                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 从uri获取文件的真实路径
     */
    public String getRealFilePath(Context context, Uri contentUri) {
        // Maps a URI to a path. No scheme or the file scheme returns its path part, and the
        // content scheme reads the DATA column of the first row. Other schemes or empty results
        // return null, which onActivityResult treats as a skipped pick.
        if (null == contentUri) return null;
        String filePath = null;
        String scheme = contentUri.getScheme();
        if (scheme == null) {
            filePath = contentUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return filePath;
    }








}
