/*
 * Screen where the user picks one of their registered children, a date and time, and up to three
 * gallery images, then sends them as a new search entry. onCreate binds the views, registers with
 * ApiCenter and requests the child list. onSuccess turns the dna/list reply into dnaList and the
 * parallel name array itemschildname, which the child dialog uses. Image picks come back through
 * onActivityResult, which fills the first empty preview and the first null file slot. The publish
 * click needs a chosen child and at least one file, then goes through createQun to
 * publicSearchNew, which uploads through ApiCenter.sendfile.
 */
package com.raldazo.mitu.ui.activity.search;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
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
import com.raldazo.mitu.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PublicActivity extends AppCompatActivity implements ApiCallback, View.OnClickListener {

    protected ImageView iv_back;

    protected ImageView iv_photo_1;

    protected ImageView iv_photo_2;

    protected ImageView iv_photo_3;


    protected ImageView iv_phone;

    private Context mContext;
    /**
     * Kid names in the same order as dnaList, so a dialog item index picks the matching Dnainfo;
     * both are set together in onSuccess.
     */
    String[] itemschildname;

    List<Dnainfo> dnaList;
    /**
     * Child chosen in the name dialog; publishing is refused while it is null or has an empty kids
     * id.
     */
    Dnainfo selectdnainfo;


    private final String TAG = "PublicActivity";

    private TextView tv_public;

    private LinearLayout lay_phone;

    private static final int SELECT_IMAGE_REQUEST_CODE = 3;
    private static final int CAMERA_IMAGE_REQUEST_CODE = 4;
    private static final int CROP_IMAGE_REQUEST_CODE = 5;
    private File tmpPhoto;
    /**
     * Picked image files, filled strictly in the order files1, files2, files3 and never reset
     * here, so the non-null ones always form a prefix.
     */
    private File files1,files2,files3;

    /**
     * Read-only fields: onCreate removes their key listeners, so their text only comes from the
     * dialogs.
     */
    private EditText et_name, et_sex, et_nian, et_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_public = (TextView) findViewById(R.id.tv_public);
        tv_public.setOnClickListener(this);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
        iv_photo_1 = (ImageView) findViewById(R.id.iv_photo_1);
        iv_photo_2 = (ImageView) findViewById(R.id.iv_photo_2);
        iv_photo_3 = (ImageView) findViewById(R.id.iv_photo_3);
        lay_phone = (LinearLayout) findViewById(R.id.lay_phone);
        lay_phone.setOnClickListener(this);
        mContext=PublicActivity.this;

        et_name = (EditText) findViewById(R.id.et_name);
        // With no key listener typing is blocked, and the name field acts only as a trigger for
        // the child dialog.
        et_name.setKeyListener(null);
        et_sex = (EditText) findViewById(R.id.et_sex);
        et_sex.setKeyListener(null);
        et_nian = (EditText) findViewById(R.id.et_nian);
        et_nian.setKeyListener(null);
        et_time = (EditText) findViewById(R.id.et_time);
        et_time.setKeyListener(null);

        // Opens the child dialog when the field gains focus; until the dna/list reply has filled
        // dnaList, a toast is shown instead.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){

                    if (dnaList!=null&&dnaList.size()>0){

                        showchildselect();

                    }else{
                        Toast.makeText(App.getInstance(),R.string.public_dna_bing, Toast.LENGTH_SHORT).show();
                    }



                }
            }
        });


        // Same focus trigger for the date and time dialog, whose confirm button writes et_time.
        et_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){

                    showDatePickDlg();

                }
            }
        });



        // Registration comes before the request so the dna/list reply reaches onSuccess; onDestroy
        // removes it again.
        ApiCenter.getInstance().registerApiResponseCallBack(this);
        NetworkUtil.requestDnaList("1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
    }

    /**
     * Replies are told apart by API path. Only dna/list changes state: with status 1 and data
     * present it replaces dnaList and rebuilds itemschildname. A lost/add reply is read but
     * changes nothing here.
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

                Dnalist ainfo = result.getGetdnalist();
                if (Integer.parseInt(ainfo.getStatus())==1){
                    if (ainfo.getData()!=null){

                        dnaList =ainfo.getData().getList();
                        int size=dnaList.size();
                         // Sized to the list so each name sits at its Dnainfo's index; a
                         // three-child list yields names at 0, 1 and 2.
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
     * Builds the request token from the current session id and the device IMEI, then sends the
     * detail and the files with a name array parallel to the files. Each name comes from
     * File.getName, the last path segment, so two images with the same name in different folders
     * send the same name.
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

        Log.e(TAG, "publicSearchNew detail = " + test1.toString());
        ApiCenter.getInstance().sendfile(new ApiConstant.ApiAppSearchAddParam(tk, test1), testfile, files);

    }




    /**
     * Stamps the detail with a group id, set through both group setters, and hands it to
     * publicSearchNew; an IOException from there is only printed.
     */
    private void createQun(SearchDetailTrue detail, File[]testfile) {
        String desc = detail.getDesc().toString();
        String telrc[] = new String[1];
        telrc[0] = "13800001111";

        long groupid = 1234;
        try {
            detail.setGroup_id(groupid);
            detail.setGroupId(groupid);
            publicSearchNew(detail, testfile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }else if (v.getId() == R.id.iv_phone || v.getId() == R.id.lay_phone) {

            // Three filled previews mean every slot is used, so the picker is not opened.
            if (iv_photo_1.getDrawable() != null && iv_photo_2.getDrawable() != null && iv_photo_3.getDrawable() != null) {

                Toast.makeText(App.getInstance(), R.string.public_cama, Toast.LENGTH_SHORT).show();

            } else {
            selectImage();
            }
        } else if (v.getId() == R.id.tv_public) {

            // Publishing needs a child chosen in the dialog; its kids id is parsed as a long for
            // the detail.
            if (selectdnainfo!=null&&!TextUtils.isEmpty(selectdnainfo.getKids_id())){


                String temptime =et_time.getText().toString();



                // Stays 0 when Utils.stringToLong throws; the exception is printed and publishing
                // continues with that value.
                long time =0;
                try {
                    time = Utils.stringToLong(temptime, "yyyy-MM-dd HH:mm");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Apart from the child id and the parsed time, every field of the detail is set to
                // a fixed value here.
                SearchDetailTrue every = new SearchDetailTrue();
                every.setChildId(Long.parseLong(selectdnainfo.getKids_id()));
                every.setLon(110);
                every.setLat(111);
                every.setDesc("test");

                every.setTime(time);
                every.setProvince("huhan");
                every.setCity("changs");

                every.setAddress("address");
                every.setFee(0);
                // Counts the picked files. Zero shows a hint; otherwise the first length slots are
                // copied in order. With two picks, length is 2 and the array is {files1, files2},
                // which holds because slots fill as a prefix.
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
     * Opens the system image picker on external media; the chosen item comes back in
     * onActivityResult under SELECT_IMAGE_REQUEST_CODE.
     */
    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SELECT_IMAGE_REQUEST_CODE);
    }


    /**
     * Only image-pick results are handled, and only when data is present; other request codes fall
     * to default.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_IMAGE_REQUEST_CODE:
                if (data != null) {
                    Log.d(TAG, "onActivityResult: " + data.getData().toString());

                    ContentResolver cr = PublicActivity.this.getContentResolver();
                    try {
                        Uri uri = data.getData();
                        // A picked image with no file path is skipped, as one that cannot be opened.
                        String path=getRealFilePath(this,uri);
                        if (path == null) return;
                        // The bitmap is decoded only for the preview; the upload later uses the
                        // File built from path.
                        InputStream inputStream = cr.openInputStream(uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        // Preview and file slots are chosen separately, each taking its first
                        // empty position; if all three are full, nothing is stored.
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
        // Returns a filesystem path for a URI. With no scheme or the file scheme, it is the URI's
        // path part; with the content scheme, it is the DATA column of the first row. Any other
        // scheme, a missing row or a missing column yields null, which makes onActivityResult
        // ignore the pick.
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
                // Closed whether or not a row was read, so the cursor does not outlive the lookup.
                cursor.close();
            }
        }
        return filePath;
    }








    /**
     * Lists kid names in a bottom-anchored dialog. Choosing index which fills name and sex from
     * dnaList at that index, writes a fixed age text and stores the choice that the publish click
     * checks. Nothing is shown before itemschildname exists.
     */
    private void showchildselect(){

        if (itemschildname!=null){

            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.public_select_child)).setItems(itemschildname, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    et_name.setText(dnaList.get(which).getKids_name());
                    et_sex.setText(Utils.getSexStr(mContext,dnaList.get(which).getSex()));

                    et_nian.setText("3");


                    selectdnainfo=dnaList.get(which);
                }
            }).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogstyle);

            dialog.show();
        }

    }




/**
 * Shows a date picker and a 24-hour time picker in one dialog; confirming writes year-month-day
 * hour:minute into et_time, which the publish click parses.
 */
private void showDatePickDlg() {

    LayoutInflater inflater = LayoutInflater.from(PublicActivity.this);
    final View timepickerview = inflater.inflate(R.layout.dialog_date, null);
    final DatePicker st = (DatePicker) timepickerview.findViewById(R.id.st);
    final TimePicker et = (TimePicker) timepickerview.findViewById(R.id.et);
    et.setIs24HourView(true);
    // Starts the picker on the first day of the month it currently shows.
    st.updateDate(st.getYear(), st.getMonth(), 1);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.public_select_time));
    builder.setView(timepickerview);
    builder.setPositiveButton(getString(R.string.public_select_true), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // DatePicker months are zero-based, hence the +1: a month index of 4 is written as 5.
            // Parts are not zero-padded, so 9 hours 5 minutes gives 9:5.
            String temp=st.getYear()+"-"+(st.getMonth()+1)+"-"+st.getDayOfMonth()+" "+et.getCurrentHour() + ":"+ et.getCurrentMinute();


            et_time.setText(temp);
        }
    });
    builder.setNegativeButton(getString(R.string.public_select_cancel), null);

    AlertDialog dialog = builder.create();
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.dialogstyle);
    dialog.show();
}










}
