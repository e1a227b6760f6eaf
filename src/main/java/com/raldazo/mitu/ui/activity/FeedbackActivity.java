/*
 * Collects a feedback entry: a category picked from a radio group, free text, a contact field and
 * up to six photo thumbnails. onCreate wires every view, and tapping the picture area rebuilds the
 * GalleryFinal configuration and opens the multi-select picker. The picker reports back through
 * mOnHanlderResultCallback, which stores the chosen list and fills the thumbnail slots in order.
 * The stored list is fed back to the picker on the next tap so earlier choices stay selected.
 * feedbackType is shared state written only by the radio listener.
 */
package com.raldazo.mitu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.hyphenate.chatuidemo.DemoApplication;
import com.hyphenate.chatuidemo.video.util.UILImageLoader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.raldazo.mitu.R;

import java.util.List;

public class FeedbackActivity extends AbsBaseActivity {

	/**
	 * Category codes kept in feedbackType; TYPE_DEF means the user has not changed the radio
	 * selection yet.
	 */
	private static final int TYPE_DEF = 0;
	private static final int TYPE_OPINION = 1;
	private static final int TYPE_REPORT = 2;
	private static final int TYPE_BUG = 3;
	private static final int TYPE_OTHER = 4;
	
	private Button feedback_submit_bt;
	
	private EditText feedback_edit_text;
	private EditText feedback_edit_text_qq;
	
	private GFImageView feedback_layout_iv_pic_0;
	private GFImageView feedback_layout_iv_pic_1;
	private GFImageView feedback_layout_iv_pic_2;
	private GFImageView feedback_layout_iv_pic_3;
	private GFImageView feedback_layout_iv_pic_4;
	private GFImageView feedback_layout_iv_pic_5;
	private RelativeLayout feedback_layout_pic;
	private RadioGroup radioGroup;
	
	/**
	 * Request code passed to GalleryFinal.openGalleryMuti; the callback receives it back as
	 * reqeustCode.
	 */
	private static final int REQUEST_CODE_GALLERY = 0;
	private CoreConfig mCoreConfig;
	private FunctionConfig mFunctionConfig;
	/**
	 * Null until the first successful pick, then replaced wholesale by each later result list.
	 */
	private List<PhotoInfo> MyPhotoInfoList;
	
	private int feedbackType = TYPE_DEF;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		
		// iv_back is not declared here, so it comes from AbsBaseActivity; finishing also delivers
		// any result set by the submit button.
		iv_back = (ImageView) this.findViewById(R.id.feedback_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FeedbackActivity.this.finish();
			}
		});
		
		feedback_submit_bt = (Button) this.findViewById(R.id.feedback_submit_bt);
		

		// The listener reads the text fields only at click time, so it is fine that they are
		// looked up further down in onCreate.
		feedback_submit_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				feedback_edit_text.getText().toString();
				feedback_edit_text_qq.getText().toString();
				
				Intent mIntent =new Intent();
				// Marks the result RESULT_OK with an empty Intent; the activity stays open, and
				// the result reaches the caller only once it finishes.
				FeedbackActivity.this.setResult(RESULT_OK, mIntent);
				
			}
		});
		
		
		radioGroup = (RadioGroup) this.findViewById(R.id.feedback_radio_group);
		
		// Runs before the change listener is attached, so this initial check does not rewrite
		// feedbackType. With the field's initial TYPE_DEF it falls through to the first button,
		// the same one as TYPE_OPINION.
		switch(feedbackType){
		case TYPE_DEF :
		case TYPE_OPINION :
			radioGroup.check(R.id.feedback_tab_checkbox_0);
			break; 
		case TYPE_REPORT :
			radioGroup.check(R.id.feedback_tab_checkbox_1);
			break; 
		case TYPE_BUG :
			radioGroup.check(R.id.feedback_tab_checkbox_2);
			break;
		case TYPE_OTHER :
			radioGroup.check(R.id.feedback_tab_checkbox_3); 
			break; 
		
		}
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				   // Once the user picks any button, feedbackType can never return to TYPE_DEF,
				   // since the first button maps to TYPE_OPINION. Unknown ids leave the value
				   // unchanged.
				   switch (checkedId) { 
				   case R.id.feedback_tab_checkbox_0:
				            feedbackType=TYPE_OPINION;
				            break; 
				    case R.id.feedback_tab_checkbox_1: 
				          feedbackType=TYPE_REPORT;
				        break; 
				    case R.id.feedback_tab_checkbox_2: 
				          feedbackType=TYPE_BUG;
				        break; 
				    case R.id.feedback_tab_checkbox_3: 
				          feedbackType=TYPE_OTHER;
				        break;
					} 
			}
		});
		
		feedback_edit_text=(EditText) this.findViewById(R.id.feedback_edit_text_def);
		feedback_edit_text_qq=(EditText) this.findViewById(R.id.feedback_edit_text_qq);
		
		feedback_layout_pic=(RelativeLayout) this.findViewById(R.id.feedback_layout_pic);
		feedback_layout_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every tap builds a fresh theme, function config and core config and re-runs
				// GalleryFinal.init before opening, so the picker always sees the current
				// selection.
				ThemeConfig theme = new ThemeConfig.Builder().build();
				FunctionConfig.Builder funConBuilder = new FunctionConfig.Builder();
				funConBuilder.setMutiSelectMaxSize(DemoApplication.MAXSIZE);
				// 是否打开摄像机
				funConBuilder.setEnableCamera(true);
				// 是否打开编辑
				funConBuilder.setEnableEdit(true);
				// 是否打开裁切
				funConBuilder.setEnableCrop(true);
				// 是否打开旋转
				funConBuilder.setEnableRotate(true);
				// Passing the previous result pre-selects those photos; an empty list is skipped
				// just like null.
				if (MyPhotoInfoList != null && MyPhotoInfoList.size() > 0) {
					
					// 全自定义  已选
					//设置已经选择列表信息
					funConBuilder.setSelected(MyPhotoInfoList);
				}
				
				// 是否裁剪矩形
				funConBuilder.setCropSquare(true);
				// 是否开启预览功能
				funConBuilder.setEnablePreview(true);
				mFunctionConfig = funConBuilder.build();
				ImageLoader imageloader = new UILImageLoader();
				
				mCoreConfig = new CoreConfig.Builder(FeedbackActivity.this, imageloader, theme).setFunctionConfig(mFunctionConfig).setNoAnimcation(true).build();
				GalleryFinal.init(mCoreConfig);
				// MAXSIZE caps both the builder's selection size and this call; it must stay at or
				// below six, because only six thumbnail slots exist.
				GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, DemoApplication.MAXSIZE, mOnHanlderResultCallback);
				// Configures the global Universal Image Loader singleton; this runs after the
				// picker has been opened, on every tap.
				initImageLoader(FeedbackActivity.this);
				
			}
		});
		
		feedback_layout_iv_pic_0=(GFImageView) this.findViewById(R.id.feedback_layout_iv_pic_0);
		feedback_layout_iv_pic_1=(GFImageView) this.findViewById(R.id.feedback_layout_iv_pic_1);
		feedback_layout_iv_pic_2=(GFImageView) this.findViewById(R.id.feedback_layout_iv_pic_2);
		feedback_layout_iv_pic_3=(GFImageView) this.findViewById(R.id.feedback_layout_iv_pic_3);
		feedback_layout_iv_pic_4=(GFImageView) this.findViewById(R.id.feedback_layout_iv_pic_4);
		feedback_layout_iv_pic_5=(GFImageView) this.findViewById(R.id.feedback_layout_iv_pic_5);
		
		// All slots start hidden and appear only when the picker returns photos.
		feedback_layout_iv_pic_0.setVisibility(View.GONE);
		feedback_layout_iv_pic_1.setVisibility(View.GONE);
		feedback_layout_iv_pic_2.setVisibility(View.GONE);
		feedback_layout_iv_pic_3.setVisibility(View.GONE);
		feedback_layout_iv_pic_4.setVisibility(View.GONE);
		feedback_layout_iv_pic_5.setVisibility(View.GONE);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	// 选择好照片 回调 
	 private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
			@Override
			public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
				
				// A null result is ignored, leaving the earlier list and thumbnails as they were.
				if (resultList != null) {
					//记录已选   全自定义使用
					MyPhotoInfoList = resultList;
					
					// Hides every slot first so a shorter new result clears leftovers: after four
					// photos then two, slots 2 and 3 end up hidden.
					feedback_layout_iv_pic_0.setVisibility(View.GONE);
					feedback_layout_iv_pic_1.setVisibility(View.GONE);
					feedback_layout_iv_pic_2.setVisibility(View.GONE);
					feedback_layout_iv_pic_3.setVisibility(View.GONE);
					feedback_layout_iv_pic_4.setVisibility(View.GONE);
					feedback_layout_iv_pic_5.setVisibility(View.GONE);
					
					UILImageLoader uIL=new UILImageLoader();
					// Slot i shows photo i; any photo past index 5 falls to the default branch and
					// gets no thumbnail, though it stays in MyPhotoInfoList.
					for (int i = 0; i < resultList.size(); i++) {
						PhotoInfo mPi = resultList.get(i);
						switch(i){
						case 0 :
							feedback_layout_iv_pic_0.setVisibility(View.VISIBLE);
							// The decode size is the view's current width and height, and
							// ic_gf_default_photo is shown while the image loads.
							uIL.displayImage(FeedbackActivity.this, mPi.getPhotoPath(), feedback_layout_iv_pic_0, getResources().getDrawable(R.drawable.ic_gf_default_photo), feedback_layout_iv_pic_0.getWidth(), feedback_layout_iv_pic_0.getHeight());
							break; 
						case 1 :
							feedback_layout_iv_pic_1.setVisibility(View.VISIBLE);
							uIL.displayImage(FeedbackActivity.this, mPi.getPhotoPath(), feedback_layout_iv_pic_1, getResources().getDrawable(R.drawable.ic_gf_default_photo), feedback_layout_iv_pic_1.getWidth(), feedback_layout_iv_pic_1.getHeight());
							break;
						case 2 :
							feedback_layout_iv_pic_2.setVisibility(View.VISIBLE);
							uIL.displayImage(FeedbackActivity.this, mPi.getPhotoPath(), feedback_layout_iv_pic_2, getResources().getDrawable(R.drawable.ic_gf_default_photo), feedback_layout_iv_pic_2.getWidth(), feedback_layout_iv_pic_2.getHeight());
							break;
						case 3 :
							feedback_layout_iv_pic_3.setVisibility(View.VISIBLE);
							uIL.displayImage(FeedbackActivity.this, mPi.getPhotoPath(), feedback_layout_iv_pic_3, getResources().getDrawable(R.drawable.ic_gf_default_photo), feedback_layout_iv_pic_3.getWidth(), feedback_layout_iv_pic_3.getHeight());
							break;
						case 4 :
							feedback_layout_iv_pic_4.setVisibility(View.VISIBLE);
							uIL.displayImage(FeedbackActivity.this, mPi.getPhotoPath(), feedback_layout_iv_pic_4, getResources().getDrawable(R.drawable.ic_gf_default_photo), feedback_layout_iv_pic_4.getWidth(), feedback_layout_iv_pic_4.getHeight());
							break;
						case 5 :
							feedback_layout_iv_pic_5.setVisibility(View.VISIBLE);
							uIL.displayImage(FeedbackActivity.this, mPi.getPhotoPath(), feedback_layout_iv_pic_5, getResources().getDrawable(R.drawable.ic_gf_default_photo), feedback_layout_iv_pic_5.getWidth(), feedback_layout_iv_pic_5.getHeight());
							break;
						default :
							break;
						}
					}
				}
			}

			@Override
			public void onHanlderFailure(int requestCode, String errorMsg) {
			}
		};

	//初始化图片管理 
	private void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
		// Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below normal UI work.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		// Keeps only one decoded size per image in the memory cache instead of one per requested
		// size.
		config.denyCacheImageMultipleSizesInMemory();
		// Disk cache files are named by the MD5 hash of the image URI, which gives fixed-length,
		// filesystem-safe names.
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 20 × 1024 × 1024 = 20,971,520 bytes of disk cache.
		config.diskCacheSize(20 * 1024 * 1024); // 20 MiB
		// LIFO makes the most recently requested images load first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		// The builder is constructed from this activity rather than from the context argument.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.build());
	}
	
}
