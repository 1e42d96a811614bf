/*
 * First step of changing the password for the logged-in user. Opening the screen asks the service
 * to send a code with purpose "changepwd" to the stored mobile and starts a 60-second countdown.
 * The entered code is verified against that mobile, and a REQUEST_COMMIT_VALICODE success opens
 * ChangePwdSecondActivity. CountThread posts each remaining second to mHandler, which locks or
 * unlocks the resend button on the UI thread, and mThread marks which countdown may keep running.
 */
package com.sydenex.activity.login;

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

@ContentView(R.layout.activity_forgetpwd_two)
public class ChangePwdFirstActivity extends BaseActivity{
	@ViewInject(R.id.et_code)
	EditText etCode;
	@ViewInject(R.id.tv_mobile)
	TextView tvMobile;
	@ViewInject(R.id.btn_get_valicode1)
	Button btnGetVerifyCode;
	
	@Override
	protected void bindValues() {
		// The code is requested as soon as the screen binds, with no button press needed.
		mService.getRegisterValicode(mUserInfo.getLoginInfo().getMobile(), "changepwd");
		addTitle("填写验证码", true);
		String temp = res.getString(R.string.info_alert_change_pwd);
		tvMobile.setText(String.format(temp, mUserInfo.getLoginInfo().getMobile()));
		 mThread = new CountThread();
	     mThread.start();
	}
	
	@OnClick(R.id.btn_next)
    private void goSetPwd(View view){
    	String code = etCode.getText().toString();
		if(StringUtil.isStringEmpty(code)){
			showShortToast("请输入验证码");
		}else{
			// Verification uses the stored login mobile, the same number the code was sent to.
			mService.verifyValicode(mUserInfo.getLoginInfo().getMobile(), code);
		}
    }
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		// Only a verified code advances; replies with any other request code get only the base
		// handling.
		if(requestCode == ConstantValues.REQUEST_COMMIT_VALICODE){
			goActivity(ChangePwdSecondActivity.class);
		}
	}
	
	 private volatile Thread mThread;
	 private int count = 60;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown ends at its next check.
		mThread = null;
	}

	 @OnClick(R.id.btn_get_valicode1)
	    private void getVerifyCode(View view){
	    	// A resend resets count to 60 and replaces mThread, which ends the older countdown at
	    	// its next loop check.
	    	mService.getRegisterValicode(mUserInfo.getLoginInfo().getMobile(), "changepwd");
	    	count = 60;
	    	mThread = new CountThread();
	        mThread.start();
	    }
	    
    private Handler mHandler = new Handler() {
    	
        @Override
        public void handleMessage(android.os.Message msg) {
          // Example: an arg1 of 45 shows 45 followed by the seconds-to-resend text, with the
          // button disabled. An arg1 of 0 restores the retry text, enables the button and turns
          // its text white.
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
      
    class CountThread extends Thread {
    
      @Override
      public void run() {
    	// From 60 down to 0 inclusive, sleeping one second after each message, so the button
    	// unlocks after about a minute. A newer countdown or closing the screen ends this one.
    	while (count >= 0 && mThread == this) {
    	  Message msg = Message.obtain();
    	  msg.arg1 = count;
    	  mHandler.sendMessage(msg);
    	  count--; 
    	  try {
    		 Thread.sleep(1000);
    	  } catch (InterruptedException e) {
    		e.printStackTrace();
    	  }
    	}
      }
    }
}
