/*
 * Edits the user's nickname. The field starts with the stored name and save sends it to the
 * service. On success the stored name is updated and the new name is returned under username with
 * RESULT_OK.
 */
package com.sydenex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_nickname)
public class NickNameActivity extends BaseActivity{

	@ViewInject(R.id.et_name) EditText etName;
	
	@Override
	protected void bindValues() {
		etName.setText(mUserInfo.getUserNickname());
	}
	
	@OnClick(R.id.iv_clear)
	public void clear(View v){
		etName.setText("");
	}
	
	@OnClick(R.id.tv_back)
	private void finish(View v){
		// Resolves to the no-argument Activity finish, not to this method.
		finish();
	}
	
	@OnClick(R.id.tv_save)
	private void save(View v){
		if(StringUtil.isStringEmpty(etName.getText().toString())){
			showShortToast("昵称不能为空");
			return;
		}
		// A name that isn't empty is sent as typed; the text is read again in onSuccess.
		mService.updateUserName(etName.getText().toString());
	}
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		showShortToast("更新成功");
		mUserInfo.setUserNickname(etName.getText().toString());
		Intent intent=new Intent();
		intent.putExtra("username", etName.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}
}
