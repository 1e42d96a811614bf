/*
 * Lists the logged-in user's projects, taken from the stored user info.
 */
package com.sydenex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sydenex.adapter.MyProjectAdapter;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_project)
public class MyProjectActivity extends BaseActivity{

	@ViewInject(R.id.lv_my_project) ListView lvProject;
	
	@Override
	protected void bindValues() {
		addTitle("我的项目", true);
		lvProject.setAdapter(new MyProjectAdapter(mContext, mUserInfo.getProjects(), R.layout.item_my_project, mUserInfo.getLoginInfo().getUserId()));
		lvProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only a project whose head id equals the current user's id opens its member list;
				// a tap on any other project does nothing. The position indexes the same list
				// given to the adapter.
				if(mUserInfo.getProjects().get(position).getHeadId().equals(mUserInfo.getLoginInfo().getUserId())){
					Intent intent=new Intent(MyProjectActivity.this, MemberActivity.class);
					intent.putExtra("id", mUserInfo.getProjects().get(position).getGroupId());
					goActivity(intent);
				}
			}
		});
	}
}
