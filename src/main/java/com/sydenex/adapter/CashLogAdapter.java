/*
 * Fills one cash bill row from a CashLog. The tv_status label shows only for status 3001, and the
 * time is the occurringTime string parsed as a long and formatted by StringUtil. The amount gets a
 * plus sign for pay type 2021 and a minus sign for any other value, null included.
 */
package com.sydenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sydenex.bean.CashLog;
import com.sydenex.util.StringUtil;
import com.raldero.R;

import java.util.List;

/***
 * 
 * 现金账单adapter
 * 
 *
 */
public class CashLogAdapter extends DDBaseAdapter<CashLog> {

	public CashLogAdapter(Context context, List<CashLog> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, CashLog item) {
		holder.getView(R.id.tv_status).setVisibility(item.getCurrentStatus()==3001?View.VISIBLE:View.GONE);
		TextView tvContent = holder.getView(R.id.tv_content);
		tvContent.setText(item.getPayContent());
		TextView tvTime = holder.getView(R.id.tv_time);
		// occurringTime must hold a decimal number, or Long.valueOf throws.
		tvTime.setText(StringUtil.getFormatTime(Long.valueOf(item.getOccurringTime())));
		TextView tvMoney = holder.getView(R.id.tv_money);
		if(!"2021".equals(item.getPayType())){
			tvMoney.setText("-"+item.getPayAmount());
		}else{
			tvMoney.setText("+"+item.getPayAmount());
		}
	}

}
