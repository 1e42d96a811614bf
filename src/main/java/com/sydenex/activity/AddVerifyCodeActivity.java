/*
 * Final step of binding a card. It shows the masked mobile number, runs a 60-second resend
 * countdown, and enables the bind button only for 4-character input. It verifies the code and then
 * sends bindCard with the full card. When the bind succeeds, it closes the two earlier screens and
 * itself. The countdown runs on a worker thread that posts the remaining seconds to a main-thread
 * Handler, and the mThread field marks which thread is the live countdown.
 */
package com.sydenex.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sydenex.AppManager;
import com.sydenex.bean.CheckBankCard;
import com.raldero.R;
import com.sydenex.constant.ConstantValues;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/***
 * 填写验证码
 * 
 */
@ContentView(R.layout.activity_verifycode)
public class AddVerifyCodeActivity extends BaseActivity {

	@ViewInject(R.id.tv_verify_mobile)
	TextView tvVerifyMobile;
	@ViewInject(R.id.et_verify_code)
	EditText etVerifyCode;
	@ViewInject(R.id.btn_next)
	Button btnNext;

	@ViewInject(R.id.btn_get_valicode)
	Button btnGetVerifyCode;

	CheckBankCard mBankCard;

	/**
	 * A CountThread keeps looping only while this field still points to it, so replacing the field
	 * or clearing it stops the old thread at its next check, within about a second.
	 */
	private volatile Thread mThread;

	@Override
	protected void getData() {
		if (getIntent() != null) {
			mBankCard = (CheckBankCard) getIntent().getSerializableExtra(
					"data");
		}
	}

	@OnClick(R.id.btn_get_valicode)
	private void getVerifyCode(View v) {
		// Reuses the mobile and the "bindcard" purpose sent by the previous screen, then restarts
		// the count at 60 on a new thread.
		mService.getRegisterValicode(mBankCard.mobile, "bindcard");
		count = 60;
		mThread = new CountThread();
		mThread.start();
	}

	/**
	 * Decremented by the running CountThread and reset to 60 by getVerifyCode.
	 */
	private int count = 60;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown ends at its next check.
		mThread = null;
	}

	@Override
	protected void bindValues() {
		addTitle("填写校验码", true);
		btnNext.setText("绑定");
		// 隐藏手机号第4到7位
		String mobile = mBankCard.mobile.substring(0, 3) + "****"
				+ mBankCard.mobile.substring(7);
		tvVerifyMobile.setText("请输入手机号" + mobile + "收到的短信校验码");
		etVerifyCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Exactly 4 characters enable the bind button; 3 or 5 disable it.
				if (s.length() == 4) {
					btnNext.setEnabled(true);
				} else
					btnNext.setEnabled(false);

			}
		});
		// The first countdown starts as soon as the screen opens, because the previous screen has
		// already requested the code.
		mThread = new CountThread();
		mThread.start();
	}

	@OnClick(R.id.btn_next)
	private void goNext(View view) {
		if (mBankCard != null) {
			mService.verifyValicode(mBankCard.mobile, etVerifyCode.getText()
					.toString());
		}
	}

	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		// Two requests share this callback. The code check chains bindCard with the full card. The
		// bind success closes both earlier screens through AppManager and then this one. Other
		// request codes, such as the resend's, do nothing.
		switch (requestCode) {
		case ConstantValues.REQUEST_COMMIT_VALICODE:// 验证码验证
			mService.bindCard(mBankCard);
			break;
		case ConstantValues.REQUEST_BIND_CARD:// 绑定
			showShortToast("绑定银行卡成功");
			AppManager.getAppManager()
					.finishActivity(AddBankCardInfoActivity.class);
			AppManager.getAppManager().finishActivity(AddCardActivity.class);
			finish();
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 carries the seconds left: 60 down to 1 disable the button and show the count,
			// and 0 re-enables it with white text.
			int count = msg.arg1;
			if (count > 0) {
				btnGetVerifyCode.setClickable(false);
				btnGetVerifyCode.setEnabled(false);
				btnGetVerifyCode.setText(count + "秒后重发");
			} else {
				btnGetVerifyCode.setText("重新获取");
				btnGetVerifyCode.setClickable(true);
				btnGetVerifyCode.setEnabled(true);
				btnGetVerifyCode.setTextColor(Color.WHITE);
			}
		};
	};

	/**
	 * 倒计时
	 */
	class CountThread extends Thread {
		@Override
		public void run() {

			// Sends count down to 0 once a second. From 60 that is 61 messages, and the last one
			// restores the button. A newer countdown or closing the screen ends this one.
			while (count >= 0 && mThread == this) {
				Message msg = Message.obtain();
				msg.arg1 = count;
				mHandler.sendMessage(msg);
				count--;
				try {
					// The sleep spaces the messages one second apart; an interrupt is only logged
					// and the loop goes on.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
