/*
 * Fills one bank card row with the holder name, the last four characters of the card number and a
 * label picked from the card type. In choose mode the selection image shows only on the row whose
 * position equals selectPosition, which starts at 0; setSelectPosition does not refresh the list,
 * so a new value shows only after rows are redrawn. Otherwise the same image slot gets the
 * input_more drawable.
 */
package com.sydenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydenex.bean.BankCard;
import com.raldero.R;

import java.util.List;

public class BankCardAdapter extends DDBaseAdapter<BankCard> {

	private int selectPosition;
	private boolean isChooseCard;
	public int getSelectPosition() {
		return selectPosition;
	}
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}
	public BankCardAdapter(Context context, List<BankCard> mDatas,
			int itemLayoutId, boolean isChooseCard) {
		super(context, mDatas, itemLayoutId);
		this.isChooseCard = isChooseCard;
	}
  
	@Override
	public void convert(ViewHolder holder, BankCard item) {
		holder.setText(R.id.tv_bank_name, item.getCardHolder());
		ImageView ivSelect = holder.getView(R.id.iv_bank_selected);
		if(isChooseCard){
			if(holder.getPosition()==selectPosition){
				ivSelect.setVisibility(View.VISIBLE);
			}else{
				ivSelect.setVisibility(View.GONE);
			}
		}else{
			holder.setImageResource(R.id.iv_bank_selected, R.drawable.input_more);
		}
		TextView tvCardNumAndType = holder.getView(R.id.tv_bank_type);
		// The card number must be at least four characters long; for example 6222000012345678
		// gives 尾号5678.
		String cardInfo ="尾号"+item.getCardNo().substring(item.getCardNo().length()-4, item.getCardNo().length());
		// Codes 5001 to 5003 each pick their own suffix; any other non-null code gets the last
		// one.
		if(item.getCardType().equals("5001")){
			cardInfo +="借记卡";
		}else if(item.getCardType().equals("5002")){
			cardInfo +="贷记卡";
		}else if(item.getCardType().equals("5003")){
			cardInfo +="预付费卡";
		}else{
			cardInfo +="准贷记卡";
		}
		
	
		tvCardNumAndType.setText(cardInfo);
	}

}
