/*
 * Shows the signed-in user's profile screen. bindValues fills in the user number and first project
 * from the app-wide user. onResume refreshes the name, the verification label and the avatar each
 * time the screen comes back. The click handlers open the linked screens. mUserInfo is shared by
 * these steps, and onResume shows nothing until bindValues or the base class has set it.
 */
package com.sydenex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydenex.MyApp;
import com.sydenex.activity.AboutUsActivity;
import com.sydenex.activity.CertificationActivity;
import com.sydenex.activity.MyProjectActivity;
import com.sydenex.activity.OnVertificationActivity;
import com.sydenex.activity.SafeActivity;
import com.sydenex.activity.UserInfoActivity;
import com.sydenex.activity.VerifyInfoActivity;
import com.sydenex.activity.login.LoginActivity;
import com.sydenex.bean.Project;
import com.sydenex.util.ShareDataUtils;
import com.sydenex.util.StringUtil;
import com.sydenex.util.TBSBitmapUtil;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AccountFragment extends BaseFragment {

	@ViewInject(R.id.tv_logout)
	TextView tvLogOut;
	
	@ViewInject(R.id.iv_userface)
	ImageView ivUserface;
	
	@ViewInject(R.id.tv_name)
	TextView tvUserName;
	
	/**
	 * Starts the login screen, clears the stored login data, then finishes the host activity, so
	 * going back cannot reach this account screen again.
	 */
	@OnClick(R.id.tv_logout)
	public void Logout(View view) {
		goActivity(LoginActivity.class);
		ShareDataUtils.clearLoginInfo(getActivity());
		getActivity().finish();
	}
	
	@ViewInject(R.id.tv_usernumber)
	TextView tvUserNumber;
	
	@ViewInject(R.id.tv_project)
	TextView tvProject;
	
	@ViewInject(R.id.tv_isverify)
	TextView tvIsVerify;

	@Override
	protected int getLayoutID() {
		return R.layout.fragment_account;
	}
	
	@OnClick(R.id.ll_about_us) 
	private void aboutUs(View view){
		goActivity(AboutUsActivity.class);
	}
	
	@OnClick(R.id.ll_user_info)
	private void userInfo(View view){
		goActivity(UserInfoActivity.class);
	}
	
	@OnClick(R.id.rl_certification)
	private void goCertification(View view){
        // 6001 and 6003 are the codes onResume labels as in review and verified. Every other code,
        // including ones not in that switch, opens the certification form. Without a user nothing
        // opens.
        if(mUserInfo == null){
        	return;
        }
        if(mUserInfo.getIsVerify() == 6001){
        	goActivity(OnVertificationActivity.class);
        }else if(mUserInfo.getIsVerify() == 6003){
        	goActivity(VerifyInfoActivity.class);
        }else{
		  goActivity(CertificationActivity.class);
        }
	}
	
	@OnClick(R.id.tv_project)
	private void myProject(View view){
		goActivity(MyProjectActivity.class);
	}
	
	@OnClick(R.id.ll_safe)
	private void goSafe(View view){
		goActivity(SafeActivity.class);
	}
	
	@Override
	protected void bindValues() {
		// Falls back to the user held by the application object when the base class has not
		// supplied one.
		if(mUserInfo == null){
			mUserInfo = ((MyApp)getActivity().getApplication()).getUserInfo();
		}
		if(mUserInfo != null){
			tvUserNumber.setText("叮叮ID:" + mUserInfo.getUserNumber());
			// Only the first project's name is shown; an empty list leaves the project label as it
			// was.
			if(mUserInfo.getProjects().size() > 0){
				tvProject.setText(mUserInfo.getProjects().get(0).getProjectName());
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(mUserInfo != null){
			// An empty user name falls back to the mobile number from the login info.
			if(StringUtil.isStringEmpty(mUserInfo.getUserName())){
				tvUserName.setText(mUserInfo.getLoginInfo().getMobile());
			}else{
				tvUserName.setText(mUserInfo.getUserName());
			}
			String temp = "";
			// A code outside 6000 to 6003 leaves temp empty, so the label is cleared rather than
			// left stale.
			switch(mUserInfo.getIsVerify()){ 
	            case 6000:  
	            	temp = "未审核";  
	                break;  
	            case 6001:  
	            	temp = "审核中";  
	                break;  
	            case 6002:  
	            	temp = "未通过";  
	                break;  
	            case 6003:  
	            	temp = "已认证";  
	                break;  
			}  
			tvIsVerify.setText(temp);
			TBSBitmapUtil.from(getActivity()).displayImage(ivUserface, mUserInfo.getUserHeader());
		}
	}
}
