/*
 * Holds one bound bank card parsed from JSON. The constructor requires id, holder, number and
 * type, and throws JSONException if any of them is missing or of the wrong type.
 */
package com.sydenex.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** 已绑定的银行卡 */
public class BankCard implements Serializable {
	private int id;
	private String cardHolder;// 持卡人
	private String cardNo;// 卡号
	private String cardType;// 卡类型

	public int getId() {
		return id;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public BankCard(JSONObject jsonObject) throws JSONException {
		id = jsonObject.getInt("id");
		cardHolder = jsonObject.getString("cardHolder");
		cardNo = jsonObject.getString("cardNo");
		cardType = jsonObject.getString("cardType");
	}
}
