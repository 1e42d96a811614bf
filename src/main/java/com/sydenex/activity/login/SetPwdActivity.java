/*
 * Last step of sign-up or password reset: the user types a new password twice, and matching
 * non-empty entries go to forgetPwd when the isForgetPwd extra is true, otherwise to register,
 * both with the number from the mobile extra. Replies come back through onSuccess by request code:
 * a finished registration logs in with the same number and password, a login opens MainActivity
 * and closes the earlier sign-up screens, and a finished reset opens LoginActivity.
 */
package com.sydenex.activity.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sydenex.AppManager;
import com.sydenex.activity.BaseActivity;
import com.sydenex.activity.MainActivity;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.sydenex.constant.ConstantValues;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * @Description: 设置密码
 * 
 */
@ContentView(R.layout.activity_set_pwd)
public class SetPwdActivity extends BaseActivity {

	@ViewInject(R.id.et_pwd1)
	EditText etPwd1;
	@ViewInject(R.id.et_pwd2)
	EditText etPwd2;
	@ViewInject(R.id.btn_finish)
	Button btnFinish;
	@ViewInject(R.id.tv_info_alert)
	TextView tvInfoAlert;
	
	String mobile;
	boolean isForgetPwd;

	@Override
	protected void getData() {
		mobile = getIntent().getStringExtra("mobile");
		isForgetPwd = getIntent().getBooleanExtra("isForgetPwd", false);
	}

	@Override
	protected void bindValues() {
		addTitle("设置密码", false);
		tvInfoAlert.setText(StringUtil.getResourceString(res.getString(R.string.info_alert_setpwd),mobile));
	}
	// 禁用回退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is never called, so none of the default key handling runs, for any key.
		return false;
	}

	@OnClick(R.id.btn_finish)
	private void goMainActivity(View view) {
		String pwd1 = etPwd1.getText().toString();
		String pwd2 = etPwd2.getText().toString();
		if (!StringUtil.isStringEmpty(pwd1)&&!StringUtil.isStringEmpty(pwd2)) {
			if (!pwd1.equals(pwd2)) {
				showShortToast("两次输入的密码不一致");
			} else {
				if(isForgetPwd){
					mService.forgetPwd(mobile,pwd1);
				}else{
					mService.register(mobile,pwd1);
				}
			}
		}else{
			showShortToast("请输入两次密码");
		}

	}
	  @Override
	  public void onSuccess(Object obj, int requestCode) {
		  super.onSuccess(obj, requestCode);
		  switch (requestCode) {
		case ConstantValues.REQUEST_LOGIN:
			goActivity(MainActivity.class);
			AppManager.getAppManager().finishActivity(RegisterSecondActivity.class);
			AppManager.getAppManager().finishActivity(RegisterFirstActivity.class);
			this.finish();
			break;
		case ConstantValues.REQUEST_REGISTER:
			// Logs in with the field's current text; the REQUEST_LOGIN reply is handled by the
			// case above.
			mService.login(mobile, etPwd1.getText().toString());
			this.finish();
			break;
		case ConstantValues.REQUEST_FORGETPWD:
			goActivity(LoginActivity.class);
			this.finish();
			break;
		default:
			break;
		}
	  }
}
