/*
 * Fills one credit record row with point data. The tv_status label shows only for status 3001, and
 * the time is the occurringTime string parsed as a long and formatted by StringUtil. The points
 * get a minus sign for point type 4021 and a plus sign for any other value, null included.
 */
package com.sydenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sydenex.bean.CreditRecord;
import com.sydenex.util.StringUtil;
import com.raldero.R;

import java.util.List;

/***
 * 
 * @功能描述: 信用流水-adapter
 *
 */
public class CreditRecordAdapter extends DDBaseAdapter<CreditRecord> {

	public CreditRecordAdapter(Context context, List<CreditRecord> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, CreditRecord item) {
		holder.getView(R.id.tv_status).setVisibility(item.getCurrentStatus()==3001?View.VISIBLE:View.GONE);
		TextView tvContent = holder.getView(R.id.tv_content);
		tvContent.setText(item.getPointContent());
		TextView tvTime = holder.getView(R.id.tv_time);
		// occurringTime must hold a decimal number, or Long.valueOf throws.
		tvTime.setText(StringUtil.getFormatTime(Long.valueOf(item.getOccurringTime())));
		TextView tvMoney = holder.getView(R.id.tv_money);
		if(!"4021".equals(item.getPointType())){
			tvMoney.setText("+"+item.getPoint());
		}else{
			tvMoney.setText("-"+item.getPoint());
		}
	}
 
}
