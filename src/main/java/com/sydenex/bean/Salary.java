/*
 * Presents one month's salary details as a flat, position-indexed sequence whose first row is the
 * month label.
 */
package com.sydenex.bean;

import java.util.ArrayList;

public class Salary {
	/** 日期 */
	private String month;
	private ArrayList<SalaryDetail> salaryDetails;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public ArrayList<SalaryDetail> getSalaryDetails() {
		return salaryDetails;
	}

	public void setSalaryDetails(ArrayList<SalaryDetail> salaryDetails) {
		this.salaryDetails = salaryDetails;
	}

	public Salary(String mMonth, ArrayList<SalaryDetail> mSalaryDetails) {
		month = mMonth;
		salaryDetails = mSalaryDetails;
	}

	/**
	 * One extra row for the month header, so three details give a count of 4; salaryDetails must
	 * not be null.
	 */
	public int getItemCount() {
		return salaryDetails.size() + 1;
	}

	/**
	 * Position 0 gives the month string and position n gives detail n-1, so callers must check the
	 * type of the result.
	 */
	public Object getItem(int position) {
		return position == 0 ? month : salaryDetails.get(position - 1);// 日期 或 薪资明细
	}

}
