/*
 * Lists the members of the group whose id comes from the intent extra id. getData asks the service
 * for the members and turns off both pull gestures. onSuccess wraps the returned list in a new
 * adapter, replacing any earlier one.
 */
package com.sydenex.activity;

import com.sydenex.adapter.MyMemberAdapter;
import com.sydenex.bean.Member;
import com.sydenex.view.xlistview.XListView;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.activity_check_log)
public class MemberActivity extends BaseActivity{

	@ViewInject(R.id.lv_check_log) XListView lvMembers;
	String groupId;
	ArrayList<Member> members;
	
	@Override
	protected void getData() {
		super.getData();
		groupId=getIntent().getStringExtra("id");
		mService.getMembers(groupId+"");
		lvMembers.setPullLoadEnable(false);
		lvMembers.setPullRefreshEnable(false);
	}

	@Override
	protected void bindValues() {
		addTitle("我的项目", true);
	}
	
	@Override
	public void onSuccess(Object obj, int requestCode) {
		super.onSuccess(obj, requestCode);
		members=(ArrayList<Member>) obj;
		lvMembers.setAdapter(new MyMemberAdapter(mContext, members, R.layout.item_my_project));
	}
}
