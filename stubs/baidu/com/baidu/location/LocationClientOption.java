/* Stand-in for the Baidu location SDK's LocationClientOption: the interval between fixes (ms). */
package com.baidu.location;

public class LocationClientOption {

	private int scanSpan;

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}
}
