/*
 * Fills project rows and marks the viewer's role. When the stored userId equals the project's
 * headId, the row gets the 施工组长 label in blue and a visible more icon. Otherwise it gets 施工员 in
 * black, with the icon hidden but still taking space.
 */
package com.sydenex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydenex.bean.Project;
import com.raldero.R;

import java.util.List;

public class MyProjectAdapter extends DDBaseAdapter<Project> {
 
	private String userId;
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
 
	public MyProjectAdapter(Context context, List<Project> mDatas,
			int itemLayoutId,String userID) {
		super(context, mDatas, itemLayoutId);
		this.userId = userID;
	}
  
	@Override
	public void convert(ViewHolder holder, Project item) {
		TextView tvProjectName = holder.getView(R.id.tv_project_name);
		tvProjectName.setText(item.getProjectName());
		TextView tvGroup = holder.getView(R.id.tv_group_name);
		tvGroup.setText(item.getGroupName());
		TextView tvCap= holder.getView(R.id.tv_cap);
		ImageView ivMore = holder.getView(R.id.iv_more);
		// userId must be non-null, since equals is called on it. A value from setUserId shows only
		// on rows bound after the call.
		if(userId.equals(item.getHeadId())){
			tvCap.setText("施工组长");
			tvCap.setTextColor(Color.parseColor("#2984ea"));
			ivMore.setVisibility(View.VISIBLE);
		}else{
			tvCap.setText("施工员");
			tvCap.setTextColor(Color.BLACK);
			ivMore.setVisibility(View.INVISIBLE);
		}
	}

}
