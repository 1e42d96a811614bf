/*
 * Second step of password recovery. It shows the number taken from the "mobile" extra and verifies
 * the entered code against it; on REQUEST_COMMIT_VALICODE it opens SetPwdActivity with the number
 * and isForgetPwd set to true. A resend button requests a new "forgetpwd" code, and a 60-second
 * CountThread keeps it locked by handing each value to mHandler, which updates the button on the
 * UI thread. The volatile mThread names the one countdown allowed to run.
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
 * 找回密码
 *
 */
@ContentView(R.layout.activity_forgetpwd_two)
public class ForgetPasswordTwoActivity extends BaseActivity {
	@ViewInject(R.id.btn_next)
	private Button btnNext;
	@ViewInject(R.id.et_code)
	EditText etCode;
	@ViewInject(R.id.tv_mobile)
	private TextView tvMobile;
	@ViewInject(R.id.btn_get_valicode1)
	Button btnGetVerifyCode;
	
	String mobile;
	
	@Override
	protected void getData() {
		// Reads the number put by ForgetPasswordOneActivity; bindValues shows it, and every later
		// request uses it.
		mobile = getIntent().getStringExtra("mobile");
	}
	@Override
	protected void bindValues() {
		addTitle("找回密码", true);
		tvMobile.setText("您的手机号：" + mobile);
		 // The countdown starts on arrival because step one's success means a code was already
		 // sent.
		 mThread = new CountThread();
	     mThread.start();
	}
	
	@OnClick(R.id.btn_next)
	private void goSetPwd(View view){
		if(StringUtil.isStringEmpty(etCode.getText().toString())){
			showShortToast("验证码不能为空");
		}else{
			mService.verifyValicode(mobile, etCode.getText().toString());
		}
	}
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		// Replies with any other request code fall to default and do nothing, and this onSuccess
		// never calls the base handler.
		switch (requestCode) {
		case ConstantValues.REQUEST_COMMIT_VALICODE:
			Intent intent = new Intent(this, SetPwdActivity.class);
			intent.putExtra("mobile", mobile);
			intent.putExtra("isForgetPwd", true);
			goActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	public void onException(String errInfo, int exceptionCode, int requestCode) {
		// Only a wrong-code failure shows a message; other failures get no base handling.
		if(exceptionCode == ConstantValues.EXCEPTION_CODE_ERROR){
			showShortToast("验证码不正确");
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
    	mService.getRegisterValicode(mobile, "forgetpwd");
    	count = 60;
    	// Replacing mThread stops the previous countdown at its next check, and count restarts at
    	// 60.
    	mThread = new CountThread();
        mThread.start();
    }
    
    private Handler mHandler = new Handler() {
    	
        @Override
        public void handleMessage(android.os.Message msg) {
          // When arg1 is above zero, the button stays disabled and shows the remaining seconds,
          // for example 12 followed by the resend text. At zero it is re-enabled, switches to the
          // retry text and turns its text white.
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
    	// Runs from 60 down to 0 inclusive, one message per second, 61 in all, unless a newer
    	// countdown or closing the screen ends it.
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
