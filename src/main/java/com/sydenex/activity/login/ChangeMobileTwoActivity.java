/*
 * Second step of changing the bound phone: the user enters the code sent to the new number, the
 * code is verified, and on success the service is asked to update the mobile. While the resend
 * button stays locked, a background CountThread counts down from 60 and hands each value to
 * mHandler, which updates the button on the UI thread. The shared mThread field decides which
 * countdown is live. When the update succeeds, the new number is saved in memory and in shared
 * data, and both steps close.
 */
package com.sydenex.activity.login;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sydenex.AppManager;
import com.sydenex.activity.BaseActivity;
import com.sydenex.util.ShareDataUtils;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.sydenex.constant.ConstantValues;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_forgetpwd_two)
public class ChangeMobileTwoActivity extends BaseActivity{
	@ViewInject(R.id.et_code)
	EditText etCode;
	@ViewInject(R.id.tv_mobile)
	TextView tvMobile;
	String mobile;
	@ViewInject(R.id.btn_get_valicode1)
	Button btnGetVerifyCode;
	
	@Override
	protected void getData() {
		if (getIntent() != null) {
			// The number comes from the "data" extra that ChangeMobileOneActivity puts. bindValues
			// formats it into the label, so mobile must already be set here before binding.
			mobile = getIntent().getExtras().getString("data");
		}
	}
	
	@Override
	protected void bindValues() {
		addTitle("更换绑定手机", true);
		String temp = res.getString(R.string.info_alert_change_pwd);
		tvMobile.setText(String.format(temp, mobile));
		 // Opening the screen starts the countdown, since reaching this step means step one's code
		 // request already succeeded.
		 mThread = new CountThread();
	     mThread.start();
	}
	
	@OnClick(R.id.btn_next)
    private void goSetPwd(View view){
    	String code = etCode.getText().toString();
		if(StringUtil.isStringEmpty(code)){
			showShortToast("验证码不能为空");
		}else{
			mService.verifyValicode(mobile, code);
		}
    }
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		// Two replies chain here: a verified code triggers updateMobile, and that call's success,
		// REQUEST_BIND_PHONE, ends the flow. Other request codes get only the base handling.
		if(requestCode == ConstantValues.REQUEST_COMMIT_VALICODE){
			mService.updateMobile(mobile);
		}
		if(requestCode == ConstantValues.REQUEST_BIND_PHONE){
			Toast.makeText(mContext, "更换绑定手机成功", Toast.LENGTH_SHORT).show();
			mUserInfo.getLoginInfo().setMobile(mobile);
			ShareDataUtils.setSharedStringData(mContext, "mobile", mobile);
			// Closing step one as well as this screen returns the user to whatever screen opened
			// the change.
			AppManager.getAppManager().finishActivity(ChangeMobileOneActivity.class);
			finish();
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
	    	// Resetting count and replacing mThread makes any running countdown stop at its next
	    	// check, so only the new thread drives the button.
	    	mService.getRegisterValicode(mobile, "changemobile");
	    	count = 60;
	    	mThread = new CountThread();
	        mThread.start();
	    }
	    
    /**
     * A Handler built with no arguments is tied to the looper of the thread that creates the
     * activity, which is the main thread. So CountThread never touches the button itself; it only
     * sends messages here.
     */
    private Handler mHandler = new Handler() {
    	
        @Override
        public void handleMessage(android.os.Message msg) {
          int count = msg.arg1;
          if (count > 0) {
        	  btnGetVerifyCode.setClickable(false);
        	  btnGetVerifyCode.setEnabled(false);
        	  btnGetVerifyCode.setText(count + "后重试");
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
    	// Counts 60 down to 0 inclusive: 61 messages, one per second, and the last one (0)
    	// re-enables the button. A newer countdown or closing the screen ends this one.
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
