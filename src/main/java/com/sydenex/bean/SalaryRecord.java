/*
 * One salary entry parsed from JSON with every key required. Amounts stay as strings, so
 * StringUtil.getShowPrice must parse them and throws NumberFormatException on non-numeric text.
 */
package com.sydenex.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** 工资记录 */
public class SalaryRecord {
	private String salaryDate;
	private String projectName;
	private String salary;
	private String paid;// 已支付
	private String userRemain;// 可提现

	public String getSalaryDate() {
		return salaryDate;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getSalary() {
		return salary;
	}

	public String getPaid() {
		return paid;
	}

	public String getUserRemain() {
		return userRemain;
	}

	public SalaryRecord(JSONObject jsonObject) throws JSONException {
		salaryDate = jsonObject.getString("salaryDate");
		projectName = jsonObject.getString("projectName");
		salary = jsonObject.getString("salary");
		paid = jsonObject.getString("paid");
		userRemain = jsonObject.getString("userRemain");
	}
}
