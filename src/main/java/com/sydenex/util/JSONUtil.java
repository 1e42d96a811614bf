/*
 * Turns server JSON text and arrays into the app's bean objects. getReturnCode reads the status
 * field of a response, and parseLoginInfo passes a whole response object to a UserInfo. Each list
 * parser maps a JSONArray element by element to one bean type, passing each element's JSONObject
 * to that bean's constructor. Malformed input reaches the caller as a JSONException.
 */
package com.sydenex.util;

import com.sydenex.bean.BankCard;
import com.sydenex.bean.CashLog;
import com.sydenex.bean.CheckLog;
import com.sydenex.bean.CreditRecord;
import com.sydenex.bean.Member;
import com.sydenex.bean.SalaryRecord;
import com.sydenex.bean.UserInfo;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

	public static final int getReturnCode(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		// -100 is returned when the response has no code field, so it stands for an absent code; a
		// code that is present but not numeric still throws.
		int returnCode = -100;
		if (json.has("code")) {
			returnCode = json.getInt("code");
		}

		return returnCode;
	}

	public static final UserInfo parseLoginInfo(String returnData) throws JSONException, ParseException {


		JSONObject jsonObject = new JSONObject(returnData);
		// The UserInfo constructor reads the login fields from the whole response object, and this
		// method also declares ParseException.
		return new UserInfo(jsonObject);
	}

	public static ArrayList<BankCard> parseGetBankCards(JSONArray array) throws JSONException {
		ArrayList<BankCard> members = new ArrayList<BankCard>();
		// Elements keep their array order, and an empty array gives an empty list. An element that
		// is not an object makes getJSONObject throw, and the partial list is discarded.
		for(int i=0;i<array.length();i++){
			members.add(new BankCard(array.getJSONObject(i)));
		}
		return members;
	}

	public static ArrayList<Member> parseGetMembers(JSONArray array) throws JSONException {
		ArrayList<Member> members = new ArrayList<Member>();
		for(int i=0;i<array.length();i++){
			members.add(new Member(array.getJSONObject(i)));
		}
		return members;
	}

	public static ArrayList<CreditRecord> parseGetCreditRecord(JSONArray array) throws JSONException {
		ArrayList<CreditRecord> creditRecords = new ArrayList<CreditRecord>();
		for(int i=0;i<array.length();i++){
			creditRecords.add(new CreditRecord(array.getJSONObject(i)));
		}
		return creditRecords;
	}

	public static ArrayList<CheckLog> parseGetCheckLog(JSONArray array) throws JSONException {
		ArrayList<CheckLog> creditRecords = new ArrayList<CheckLog>();
		for(int i=0;i<array.length();i++){
			creditRecords.add(new CheckLog(array.getJSONObject(i)));
		}
		return creditRecords;
	}

	public static ArrayList<CashLog> parseGetCashRecord(JSONArray array) throws JSONException {
		ArrayList<CashLog> creditRecords = new ArrayList<CashLog>();
		for(int i=0;i<array.length();i++){
			creditRecords.add(new CashLog(array.getJSONObject(i)));
		}
		return creditRecords;
	}
	public static ArrayList<SalaryRecord> parseGetSalaryRecord(JSONArray array) throws JSONException {
		ArrayList<SalaryRecord> creditRecords = new ArrayList<SalaryRecord>();
		for(int i=0;i<array.length();i++){
			creditRecords.add(new SalaryRecord(array.getJSONObject(i)));
		}
		return creditRecords;
	}
}
