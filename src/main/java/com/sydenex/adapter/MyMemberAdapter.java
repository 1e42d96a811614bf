/*
 * Fills member rows with the user name, keeping tv_cap and iv_more hidden but still taking space,
 * and shows a group name only on the row at position 0.
 */
package com.sydenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sydenex.bean.Member;
import com.raldero.R;

import java.util.List;

/***
 * 我的成员adapter
 * 
 *
 */
public class MyMemberAdapter extends DDBaseAdapter<Member> {

	public MyMemberAdapter(Context context, List<Member> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, Member item) {
		holder.getView(R.id.tv_cap).setVisibility(View.INVISIBLE);
		holder.getView(R.id.iv_more).setVisibility(View.INVISIBLE);
		TextView tvGroupName = holder.getView(R.id.tv_group_name);
		tvGroupName.setText(item.getUserName());
		TextView tvProjectName = holder.getView(R.id.tv_project_name);
		// Visibility is set on every bind, so a reused row view cannot keep the position-0 group
		// name.
		tvProjectName.setVisibility(holder.getPosition()==0?View.VISIBLE:View.GONE); 
	    if(holder.getPosition()==0){
	    	tvProjectName.setText(item.getGroupName());
	    }
		
	}  

}
