/*
 * Collects the data for the real-name check: an ID number, a real name and three photos (ID front,
 * ID back, and the user holding the ID). Each photo goes through the same chain: a click starts
 * the camera with its own request code, onActivityResult reads the saved file path,
 * BitmapCompressTask shrinks the image off the main thread, and mHandler shows it and starts the
 * upload. Each upload's success callback stores the returned URL in urlFront, urlBack or
 * urlPerson. Submitting is allowed only after all three URLs are set.
 */
package com.sydenex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydenex.constant.ConstantValues;
import com.sydenex.util.BitmapUtil;
import com.sydenex.util.FileUtils;
import com.sydenex.util.MobileUtil;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.UUID;

/**
 * 类描述：实名认证    Activity <br/>
 */
@ContentView(R.layout.activity_certification)
public class CertificationActivity extends BaseActivity {

	/**
	 * Message "what" codes that tell mHandler which image view and upload tag a compressed bitmap
	 * belongs to.
	 */
	private static final int PIC_FRONT = 100;
	private static final int PIC_BACK = 101;
	private static final int PIC_PERSON = 102;

	/**
	 * Camera request codes; onActivityResult maps each one to its photo path field and PIC_ code.
	 */
	private static final int REQUEST_IDCARD_FRONT = 301;
	private static final int REQUEST_IDCARD_BACK = 302;
	private static final int REQUEST_IDCARD_PERSON = 303;

	@ViewInject(R.id.iv_idcard_front)
	ImageView ivFront;
	@ViewInject(R.id.iv_back)
	ImageView ivBack;
	@ViewInject(R.id.iv_person)
	ImageView ivPerson;

	@ViewInject(R.id.et_true_name)
	EditText etTrueName;
	@ViewInject(R.id.et_card_num)
	EditText etIDCardNum;
	@ViewInject(R.id.ll_info_alert)
	LinearLayout llInfoAlert;
	@ViewInject(R.id.tv_info)
	TextView tvInfo;
	@ViewInject(R.id.close_info)
	ImageView closeInfo;

	/**
	 * Folder for new photos; each shot adds a random UUID file name, so retakes never reuse a
	 * name.
	 */
	String pathString = ConstantValues.DINGDING_PATH + '/' + ConstantValues.IMAGE_FILE + '/';
	private String picIDCardFront;
	private String picIDCardBack;
	private String picIDCardPerson;

	/**
	 * Server URLs of uploaded photos, filled only by onSuccess; each keeps the last successful
	 * upload until a newer one succeeds.
	 */
	private String urlFront;
	private String urlBack;
	private String urlPerson;

	@Override
	protected void bindValues() {
		addTitle("实名认证", true);
		// 6002: 认证失败，查询失败原因
		if (mUserInfo.getIsVerify() == 6002) {
			mService.queryValidateInfo();
			llInfoAlert.setVisibility(View.VISIBLE);
		} else {
			llInfoAlert.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.close_info)
	public void closeVerifyReason(View v) {
		llInfoAlert.setVisibility(View.GONE);
	}

	/**
	 * 认证
	 */
	@OnClick(R.id.bt_submit)
	public void Certification(View v) {
		// Checks run in order and stop at the first failure, so only one toast appears: ID empty,
		// ID format, name, then the three photo URLs.
		String card_num = etIDCardNum.getText().toString();
		if (StringUtil.isStringEmpty(card_num)) {
			showShortToast("身份证号码不能为空！");
			return;
		}
		if (!StringUtil.isIDCardNum(card_num)) {
			showShortToast("身份证号码格式不正确！");
			return;
		}
		String true_name = etTrueName.getText().toString();
		if (StringUtil.isStringEmpty(true_name)) {
			showShortToast("真实姓名不能为空");
			return;
		}
		if (StringUtil.isStringEmpty(urlFront)) {
			showShortToast("请上传身份证正面照");
			return;
		}
		if (StringUtil.isStringEmpty(urlBack)) {
			showShortToast("请上传身份证背面照");
			return;
		}
		if (StringUtil.isStringEmpty(urlPerson)) {
			showShortToast("请上传手持身份证照");
			return;
		}

		// On success, onSuccess handles REQUEST_VALIDATE_INFO by setting the status to 6001 and
		// closing the screen.
		mService.addValidateInfo(urlFront, urlBack, urlPerson, true_name, card_num);
	}

	/**
	 * 拍摄身份证正面
	 */
	@OnClick(R.id.iv_show_demo_front)
	public void takePic(View v) {
		FileUtils.getRootPath();
		// This generated path is replaced in onActivityResult by the "pic_locate" preference
		// value, so the file that gets compressed is the one stored there.
		picIDCardFront = pathString + UUID.randomUUID() + ".jpg";
		MobileUtil.goCamera(mContext, REQUEST_IDCARD_FRONT, picIDCardFront);
	}

	/**
	 * 拍摄身份证背面
	 */
	@OnClick(R.id.iv_show_demo_back)
	public void takePicBack(View v) {
		picIDCardBack = pathString + UUID.randomUUID() + ".jpg";
		MobileUtil.goCamera(mContext, REQUEST_IDCARD_BACK, picIDCardBack);
	}

	/**
	 * 拍摄手持身份证照
	 */
	@OnClick(R.id.iv_show_demo_front_hands)
	public void takePicHands(View v) {
		picIDCardPerson = pathString + UUID.randomUUID() + ".jpg";
		MobileUtil.goCamera(mContext, REQUEST_IDCARD_PERSON, picIDCardPerson);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed camera result is ignored, so the path field keeps the value set
		// when the camera was started.
		if (resultCode == RESULT_OK) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			switch (requestCode) {
			case REQUEST_IDCARD_FRONT:
				picIDCardFront = sp.getString("pic_locate", "");
				new BitmapCompressTask(PIC_FRONT).execute(picIDCardFront);
				break;
			case REQUEST_IDCARD_BACK:
				picIDCardBack = sp.getString("pic_locate", "");
				new BitmapCompressTask(PIC_BACK).execute(picIDCardBack);
				break;
			case REQUEST_IDCARD_PERSON:
				picIDCardPerson = sp.getString("pic_locate", "");
				new BitmapCompressTask(PIC_PERSON).execute(picIDCardPerson);
				break;
			}
		}
	}

	/**
	 * Runs on the thread that created the activity, so the image views are updated on the UI
	 * thread; the string passed with the bitmap tells the upload which photo it is.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bitmap temp = (Bitmap) msg.obj;
			switch (msg.what) {
			case PIC_FRONT:
				ivFront.setImageBitmap(temp);
				mService.updateIDCard(temp, "front");
				break;
			case PIC_BACK:
				ivBack.setImageBitmap(temp);
				mService.updateIDCard(temp, "back");
				break;
			case PIC_PERSON:
				ivPerson.setImageBitmap(temp);
				mService.updateIDCard(temp, "inhand");
				break;
			}
		}
	};

	/**
	 * Shrinks the photo at params[0] in the background, then posts the bitmap to mHandler tagged
	 * with picType.
	 */
	class BitmapCompressTask extends AsyncTask<String, Integer, Bitmap> {

		private int picType;

		public BitmapCompressTask(int picType) {
			this.picType = picType;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return BitmapUtil.getSmallBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			Message msg = Message.obtain();
			msg.what = picType;
			msg.obj = result;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		switch (requestCode) {
		case ConstantValues.REQUEST_UPLOAD_FRONT:
			urlFront = obj.toString();
			showShortToast("身份证正面上传成功");
			break;
		case ConstantValues.REQUEST_UPLOAD_BACK:
			urlBack = obj.toString();
			showShortToast("身份证背面上传成功");
			break;
		case ConstantValues.REQUEST_UPLOAD_PERSON:
			urlPerson = obj.toString();
			showShortToast("上传成功");
			break;
		case ConstantValues.REQUEST_VALIDATE_INFO:
			mUserInfo.setIsVerify(6001);
			finish();
			break;
		case ConstantValues.REQUEST_QUERY_VALIDATE_INFO:
			// Expects a map with a "verifyReason" entry; its text fills the alert that bindValues
			// made visible.
			HashMap<String, Object> map = (HashMap<String, Object>) obj;
			String message = map.get("verifyReason").toString();
			mUserInfo.setIsVerify(6002);
			tvInfo.setText(message);
			break;
		default:
			break;
		}
	}
}
