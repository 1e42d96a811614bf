/*
 * Fills one monthly salary row from a SalaryRecord. It writes the salary date as given and puts
 * the same project name into all three project fields. The salary, paid and remaining amounts
 * become text by appending an empty string.
 */
package com.sydenex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sydenex.bean.SalaryRecord;
import com.raldero.R;

import java.util.List;

public class SalaryLogAdapter extends DDBaseAdapter<SalaryRecord> {

	public SalaryLogAdapter(Context context, List<SalaryRecord> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}
 
	@Override
	public void convert(ViewHolder holder, SalaryRecord item) {
		TextView tvMonth = holder.getView(R.id.tv_month);
		tvMonth.setText(item.getSalaryDate());
		TextView project1 = holder.getView(R.id.project1);
		project1.setText(item.getProjectName());
		TextView project2 = holder.getView(R.id.project2);
		project2.setText(item.getProjectName());
		TextView project3 = holder.getView(R.id.project3);
		project3.setText(item.getProjectName());
		TextView tvSalary = holder.getView(R.id.tv_salary);
		// Appending "" turns the value into a string, so the call resolves to setText with a
		// CharSequence.
		tvSalary.setText(item.getSalary()+"");
		TextView tvPaid = holder.getView(R.id.tv_paid);
		tvPaid.setText(item.getPaid()+"");
		TextView tvRemain = holder.getView(R.id.tv_remain);
		tvRemain.setText(item.getUserRemain()+"");
	}
 
}
