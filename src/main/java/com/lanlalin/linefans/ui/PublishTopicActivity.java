/*
 * Screen for composing a topic over a background picture that starts as a random built-in
 * template; the user can swap in a gallery image or a camera photo. The TouchImageView reports
 * entering and leaving edit mode through onStateChanged. That method swaps the edit and done
 * buttons, shows or hides the text field and toggles the soft keyboard. First-use guide tips are
 * sent as message code 85 and drawn by onMessageReceived as a fading overlay, with AppState flags
 * limiting each tip to one showing.
 */
package com.lanlalin.linefans.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.BitmapCache;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.widget.GuideOverlay;
import com.lanlalin.linefans.widget.StateChangeListener;
import com.lanlalin.linefans.widget.TouchImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Random;

/**
 * 发布碰密界面
 * 
 */
public class PublishTopicActivity extends ActivitySupport implements
		StateChangeListener {

	private InputMethodManager inputMethodManager; // 软键盘管理

	private ImageView backgroundButton = null; // 关闭按钮
	private ImageView editButton = null; // 发布按钮
	private ImageView stickerButton = null; // 切换定位按钮
	private ImageView photoButton = null;
	private ImageView fontButton = null; // 切换主题按钮
	private ImageView doneButton = null;
	private ImageView cardButton = null; // 切换背景按钮

	TextView addressText = null; // 定位地址
	EditText contentEditText = null;
	TextView hintText = null; // 输入提示文字

	private RelativeLayout locationButtonLayout; // 刷新定位布局

	TouchImageView backgroundImage = null; // 主要区域
	/**
	 * Number of the built-in template in use, counting from 1; set to -1 once a picked or captured
	 * photo replaces it.
	 */
	public int templateIndex = -1; // 背景图片的index
	public int pendingFlag = 0;

	Bitmap selectedBitmap = null;

	/**
	 * Filled from the specialId launch extra in onCreate; stays -1 when that extra or the whole
	 * bundle is missing.
	 */
	long specialId = -1;
	private String addressStreet = null;

	boolean photoPicked = false;

	boolean canEdit = true;

	/**
	 * 通过系统应用选择按钮：退出之后加载图片
	 * 
	 * @param uri
	 * @return 返回图片
	 */
	private Bitmap loadBitmap(Uri uri) {
		Bitmap bitmap = null;
		try {
			InputStream is = getContentResolver().openInputStream(uri);
			ImageLoader.getDecodeOptions();
			bitmap = BitmapFactory.decodeStream(is, null,
					ImageLoader.getDecodeOptions());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 展示第一次使用提示 1：更换底图 2：上传照片 3：文字区域 4：位置切换 5：字体修改
	 */
	private void showFirstPlayTips() {
		addressText.setText(addressStreet);

		Message msg;
		// The tip depends on how many times this screen has been created: count 0 shows tip 1,
		// count 2 tip 4, count 4 tip 5, and other counts none. Each tip's AppState key is marked
		// before sending, so it appears at most once.
		if (AppState.getInstance().getPublishCount() == 0) {
			msg = new Message();
			msg.what = 85;
			msg.arg1 = 1; // 内置背景图
			if (!AppState.getInstance().isFirstPlayed(
					"publishfristplayfunction" + msg.arg1)) {
				AppState.getInstance().markFirstPlayed(
						"publishfristplayfunction" + msg.arg1);
				getEimApplication().sendMsgToCurrentActivity(msg);
			}

		} else if (AppState.getInstance().getPublishCount() == 2) {
			msg = new Message();
			msg.what = 85;
			msg.arg1 = 4; // 位置切换按钮
			if (!AppState.getInstance().isFirstPlayed(
					"publishfristplayfunction" + msg.arg1)) {
				AppState.getInstance().markFirstPlayed(
						"publishfristplayfunction" + msg.arg1);
				getEimApplication().sendMsgToCurrentActivity(msg);
			}
		} else if (AppState.getInstance().getPublishCount() == 4) {
			msg = new Message();
			msg.what = 85;
			msg.arg1 = 5; // 字体修改
			if (!AppState.getInstance().isFirstPlayed(
					"publishfristplayfunction" + msg.arg1)) {
				AppState.getInstance().markFirstPlayed(
						"publishfristplayfunction" + msg.arg1);
				getEimApplication().sendMsgToCurrentActivity(msg);
			}
		}
		// The count rises on every call, even when the tip was already marked or no tip applies.
		AppState.getInstance().setPublishCount(
				AppState.getInstance().getPublishCount() + 1);
	}

	byte[] compressToPng(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 初始化所有的变量赋值
	 */
	private void bindViews() {
		backgroundButton = (ImageView) this.findViewById(R.id.btn_close);
		editButton = (ImageView) this.findViewById(R.id.btn_publish);
		stickerButton = (ImageView) this.findViewById(R.id.btn_toggle_address);
		photoButton = (ImageView) this.findViewById(R.id.btn_choice);
		fontButton = (ImageView) this.findViewById(R.id.btn_toggle_theme);
		doneButton = (ImageView) this.findViewById(R.id.btn_send);
		cardButton = (ImageView) this.findViewById(R.id.btn_toggle_img);

		contentEditText = (EditText) findViewById(R.id.et_edit_text);
		hintText = (TextView) findViewById(R.id.tv_hint_text);
		addressText = (TextView) findViewById(R.id.tv_address);
		backgroundImage = (TouchImageView) findViewById(R.id.iv_pic);

		locationButtonLayout = (RelativeLayout) this
				.findViewById(R.id.relative_reLocate);

		backgroundImage.setStateChangeListener(this);

		// The editor starts hidden with only the edit button visible; onStateChanged toggles these
		// four views together.
		contentEditText.setVisibility(View.INVISIBLE);
		hintText.setVisibility(View.INVISIBLE);
		doneButton.setVisibility(View.INVISIBLE);
		
		editButton.setVisibility(View.VISIBLE);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void bindListeners() {
		backgroundButton.setOnClickListener(new PublishCloseClickListener(this));
		doneButton.setOnClickListener(new PublishResetClickListener(this));
		contentEditText.addTextChangedListener(new TopicTextWatcher(this));
		editButton.setOnClickListener(new PublishSubmitClickListener(this));
		cardButton.setOnClickListener(new PublishButtonClickListener(this));
		fontButton.setOnClickListener(new ThemeSwitchClickListener(this));
		stickerButton.setOnClickListener(new PlaceToggleClickListener(this));
		photoButton.setOnClickListener(new ShowDialogClickListener(this));
	}

	/**
	 * 设置默认背景图
	 */
	final void pickRandomBackground() {
		Random r = new Random();
		int newIndex = Math.abs(r.nextInt());
		// Math.abs keeps the remainder non-negative and + 1 maps it to 1..size, matching keys l_1
		// upward. For example, 5 templates and a draw of 12 give 12 % 5 + 1 = 3, so l_3.
		newIndex = (newIndex % BitmapCache.resourceIds.size()) + 1;
		templateIndex = newIndex;
		backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		backgroundImage.setImageResource(BitmapCache.resourceIds.get("l_"
				+ templateIndex));
	}

	private void hideKeyboard() {
		if (contentEditText != null) {
			inputMethodManager.hideSoftInputFromWindow(contentEditText
					.getWindowToken(), 0);
		}
	}

	private void showKeyboard() {
		if (contentEditText != null) {
			inputMethodManager.showSoftInput(contentEditText, 0);
		}
	}

	/**
	 * 启动相册
	 */
	final void pickImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// setAction replaces ACTION_PICK, so the intent sent is ACTION_GET_CONTENT for any image
		// type. Request code 2 is matched in onActivityResult.
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, 2);
	}

	private String tempImageName = "test.jpg";

	/**
	 * 拍照
	 */
	final void capturePhoto() {
		// The camera writes the full-size photo to tempImageName in the external storage root, so
		// storage must be mounted. Request code 1 tells onActivityResult to read that file back.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "" + tempImageName));
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(openCameraIntent, 1);
		} else
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG)
					.show();
	}

	@Override
	public void onStateChanged(boolean isEntering) {
		if (isEntering) {
			hintText.setVisibility(View.VISIBLE);
			contentEditText.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			doneButton.setVisibility(View.VISIBLE);

			showKeyboard();
		} else {
			hintText.setVisibility(View.INVISIBLE);
			contentEditText.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.VISIBLE);
			doneButton.setVisibility(View.INVISIBLE);

			hideKeyboard();

			// Leaving edit mode copies the typed text onto the background image, then shows tip 2
			// the first time this happens.
			backgroundImage.setTextString(contentEditText.getText().toString());
			Message msg = new Message();
			msg.what = 85;
			msg.arg1 = 2; // 上传照片按钮
			if (!AppState.getInstance().isFirstPlayed(
					"publishfristplayfunction" + msg.arg1)) {
				AppState.getInstance().markFirstPlayed(
						"publishfristplayfunction" + msg.arg1);
				getEimApplication().sendMsgToCurrentActivity(msg);
			}
		}
	}

	/**
	 * 接受活动返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case 2:
			selectedBitmap = loadBitmap(data.getData());
			break;
		}
		// For the camera, the saved file is loaded first when the result is RESULT_OK (-1). If the
		// returned intent carries a data URI or a data extra bitmap, that result replaces the file
		// bitmap.
		if (requestCode == 1 && resultCode == -1) {
			Uri uri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "" + tempImageName));
			selectedBitmap = loadBitmap(uri);
		}

		if (data != null && requestCode == 1) {
			Uri imageUri = data.getData();
			if (imageUri == null) {
				Bundle extras = data.getExtras();
				// With no URI and no extras, the method returns before any bitmap is applied,
				// including one loaded from the file above.
				if (extras == null) {
					Toast.makeText(getApplicationContext(), "photo error1",
							Toast.LENGTH_LONG).show();
					return;
				}
				selectedBitmap = (Bitmap) extras.get("data");
			} else {
				selectedBitmap = loadBitmap(imageUri);
			}
		}
		// selectedBitmap keeps its previous value when the request code matches none of the cases
		// above.
		if (selectedBitmap != null) {
			backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			backgroundImage.setImageBitmap(selectedBitmap);
			// FIT_CENTER shows the whole photo, unlike the CENTER_CROP used for templates;
			// templateIndex -1 records that no template is in use.
			templateIndex = -1;
		} else
			Toast.makeText(getApplicationContext(), "photo error2",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.topic);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
			specialId = bundle.getLong("specialId", -1);

		// A saved instance state supplies the street stored in it; only a fresh start reads the
		// current street from AppState.
		if (savedInstanceState != null) {
			this.addressStreet = savedInstanceState.getString("addressStreet");
		} else {
			this.addressStreet = AppState.getInstance().getStreet();
		}

		// bindViews must run first, because bindListeners, showFirstPlayTips and
		// pickRandomBackground all use the views it looks up.
		bindViews();
		bindListeners();
		showFirstPlayTips();

		pickRandomBackground();
	}

	@Override
	public boolean onMessageReceived(Message msg) {
		boolean processed = false;
		if (msg.what == 85) {
			View tiptxt2 = getLayoutInflater()
					.inflate(R.layout.first_play_wizard_text, null);
			RelativeLayout.LayoutParams layoutParams;
			int offsetX = 0;
			int offsetY = 0;
			View recyd = null;
			RelativeLayout messageContainer = (RelativeLayout) this
					.findViewById(R.id.content);
			TextView tips = (TextView) tiptxt2.findViewById(R.id.empty_text);

			// arg1 picks the anchor view and the tip text. Tip 3 has no anchor and is placed by a
			// vertical offset instead; for example, screenHeight 1920 gives 1920 / 2 - 150 = 810.
			if (msg.arg1 == 1) {
				recyd = cardButton;
				tips.setText("点击可以更换底图哦!");
			} else if (msg.arg1 == 2) {
				recyd = photoButton;
				tips.setText("亲也可以点这里上传自己喜欢的照片哦!");
			} else if (msg.arg1 == 3) {
				offsetY = AppState.getInstance().screenHeight / 2 - 150;
				tips.setText("在这里写下你想和碰友们分享的事情吧!");
			} else if (msg.arg1 == 4) { // 转化后位置ID
				recyd = locationButtonLayout;
				tips.setText("换到火星定位,爆料无压力!");
			} else if (msg.arg1 == 5) {
				recyd = fontButton;
				tips.setText("点这里可以更换字体和颜色哦!");
			}
			final GuideOverlay overlay = new GuideOverlay(getContext(),
					messageContainer, recyd, tiptxt2, offsetX, offsetY);
			layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The full-size overlay is added first, so the tip text added after it sits on top.
			messageContainer.addView(overlay, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			messageContainer.addView(tiptxt2, layoutParams);

			Animation noparameteranim = new AlphaAnimation(0, 1);
			noparameteranim.setDuration(300);
			overlay.startAnimation(noparameteranim);

			// The text fade starts 500 ms after the overlay's 300 ms fade begins, so the text
			// appears once the overlay is fully shown.
			Animation optionlayoutanim = new AlphaAnimation(0, 1);
			optionlayoutanim.setDuration(300);
			optionlayoutanim.setStartOffset(500);
			tiptxt2.startAnimation(optionlayoutanim);

		}
		return processed;
	}

}
