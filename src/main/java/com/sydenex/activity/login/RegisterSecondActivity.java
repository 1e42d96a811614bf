/*
 * Second sign-up step: shows the number from the mobile extra, sends the typed code for checking
 * and blocks the resend button during a countdown. A CountThread posts the shared count to
 * mHandler once a second, and the handler, bound to the main thread where the activity is built,
 * keeps the button disabled until a message carrying 0 arrives. A passed check opens
 * SetPwdActivity with the same number, and pressing resend requests a new code and starts a fresh
 * countdown from 60.
 */
package com.sydenex.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sydenex.activity.BaseActivity;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.sydenex.constant.ConstantValues;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * @Description:   填写验证码
 * 
 */
@ContentView(R.layout.activity_forgetpwd_two)
public class RegisterSecondActivity extends BaseActivity {
	@ViewInject(R.id.tv_mobile)TextView tvMobile;
	@ViewInject(R.id.et_code)EditText etCode;
	@ViewInject(R.id.btn_get_valicode1)Button btnGetVerifyCode;

	/**
	 * Shared with CountThread, which decrements it after each post, so a finished countdown leaves
	 * it at -1.
	 */
	private int count = 60;
	/**
	 * Read by CountThread on every pass; it is volatile so a write from the main thread is seen by
	 * the worker.
	 */
	private volatile Thread mThread ;
	
	String mobile;
	@Override
	protected void getData() {
		mobile = getIntent().getStringExtra("mobile");
	}
	@Override
	protected void bindValues() {
		addTitle("填写验证码",true);
		tvMobile.setText("您的手机号："+mobile);
		mThread = new CountThread();
		mThread.start();
	}
 
	@OnClick(R.id.btn_next)
	private void goSetPwd(View view){
		// Empty input stops here with a toast; otherwise the reply arrives in onSuccess or
		// onException.
		if(StringUtil.isStringEmpty(etCode.getText().toString())){
			showShortToast("验证码不能为空");
		}else{
			mService.verifyValicode(mobile,etCode.getText().toString());
		}
		
	}
	@Override
	public void onSuccess(Object obj, int requestCode) {
		switch (requestCode) {
		case ConstantValues.REQUEST_COMMIT_VALICODE:
			Intent intent = new Intent(RegisterSecondActivity.this,SetPwdActivity.class);
			   intent.putExtra("mobile",mobile);
			   goActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown ends at its next check.
		mThread = null;
	}

	@Override
	public void onException(String error, int type, int requestCode) {
		if(type==ConstantValues.EXCEPTION_CODE_ERROR){
			showShortToast("验证码不正确");
		}
	}
 
	/**
	 * Counts from the current value of count down to 0, one message per second. With count at 60
	 * that is 61 messages, 60 through 0, over about a minute. A newer countdown or closing the
	 * screen ends this one.
	 */
	class CountThread extends Thread {
		@Override
		public void run() {
			while (count >= 0 && mThread == this) {
				Message msg = Message.obtain();
				msg.arg1 = count;
				mHandler.sendMessage(msg);
				count--;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} // 1 秒
			}
		}
	}
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Uses the value carried in the message, not the field, which the worker has already
			// decremented by the time this runs.
			int count = msg.arg1;
			if (count > 0){
				btnGetVerifyCode.setClickable(false);
				btnGetVerifyCode.setEnabled(false);
				btnGetVerifyCode.setText(count + "秒后重发");
			}
			else{
				btnGetVerifyCode.setText("重新获取");
				btnGetVerifyCode.setClickable(true);
				btnGetVerifyCode.setEnabled(true);
				btnGetVerifyCode.setTextColor(Color.WHITE);
			}
		}
	};
	
	@OnClick(R.id.btn_get_valicode1)
	private void getVerifyCode(View view){
		mService.getRegisterValicode(mobile, "register");
		// Reset before the new thread starts: after a finished countdown count is -1, so the new
		// loop would fail its count >= 0 test at once.
		count = 60;
		mThread = new CountThread();
		mThread.start();
	}
}
