/*
 * Value holder for one salary line item: a numeric type code, a work type, a company and an
 * amount. It is filled through the constructor or the setters and held in a Salary's list.
 */
package com.sydenex.bean;

/** 薪资明细 */
public class SalaryDetail {
	private int salaryType;
	private String workType;
	private String company;
	/**
	 * Held as a float, so amounts with cents may not be exact in binary; no rounding happens here.
	 */
	private float money;

	public int getSalaryType() {
		return salaryType;
	}

	public void setSalaryType(int salaryType) {
		this.salaryType = salaryType;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public SalaryDetail(int mSalaryType, String mWorkType, String mCompany,
			float mMoney) {
		salaryType = mSalaryType;
		workType = mWorkType;
		company = mCompany;
		money = mMoney;
	}

}
