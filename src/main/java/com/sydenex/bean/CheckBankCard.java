/*
 * Bank details returned by a card-number check. The constructor reads only bank name and card
 * type, so the card number and mobile stay null until callers set them.
 */
package com.sydenex.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** 校验后的银行卡信息 */
public class CheckBankCard implements Serializable {
	private String bankName;
	private String cardType;
	private String bankCardNum;// 用户输入的卡号
	public String mobile;// 银行预留手机号

	public String getBankName() {
		return bankName;
	}

	public String getCardType() {
		return cardType;
	}

	public String getBankCardNum() {
		return bankCardNum;
	}

	public void setBankCardNum(String bankCardNum) {
		this.bankCardNum = bankCardNum;
	}

	public CheckBankCard(JSONObject jsonObject) throws JSONException {
		bankName = jsonObject.getString("bankName");
		cardType = jsonObject.getString("cardType");
	}
}
