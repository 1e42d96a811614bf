/*
 * Checks the wallet tab's amounts and its two record lists for a seeded user. rows waits until the
 * list holds the wanted number of data rows. It then flattens each row into its visible texts,
 * with add walking the child views depth-first, so a whole row can be compared as one string.
 */
package com.sydenex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.R;
import com.sydenex.AppCase;

import java.util.concurrent.Callable;

import org.junit.Test;

public class WalletFragmentTest extends AppCase {

	/** The visible texts of the list's rows, once it has this many. */
	private String rows(Activity a, final int count) throws Exception {
		final ListView list = (ListView) a.findViewById(R.id.lv_check_log);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter counts header and footer views too, so they are subtracted to leave
				// only data rows.
				return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count;
			}
		});
		StringBuilder s = new StringBuilder();
		for (int i = list.getHeaderViewsCount(); i < list.getHeaderViewsCount() + count; i++) {
			add(list.getAdapter().getView(i, null, list), s);
			s.append('\n');
		}
		return s.toString();
	}

	private void add(View v, StringBuilder s) {
		// Hidden TextViews are skipped, and each text is followed by a space, so every row's line
		// ends in a space before its newline.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			s.append(((TextView) v).getText()).append(' ');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				add(((ViewGroup) v).getChildAt(i), s);
			}
		}
	}

	@Test
	public void showsAmounts() throws Exception {
		Activity main = tab("13800000001", 1);
		// Backend sums salary for the total and paid for the paid amount, and remain is their
		// difference: 12500.00 - 10000.00 = 2500.00. The balance sums cash, with every payType
		// other than 2021 counted as negative.
		assertEquals("12500.00", text(main, R.id.tv_total));
		assertEquals("10000.00", text(main, R.id.tv_paid));
		assertEquals("2500.00", text(main, R.id.tv_remain));
		assertEquals("7000.00", text(main, R.id.tv_balance));
	}

	@Test
	public void wageLogListsRecords() throws Exception {
		Activity main = tab("13800000001", 1);
		tap(main, R.id.btn_getdetail);
		String rows = rows(next(main), 2);
		// Backend lists the stored wages in reverse, so the latest month comes first; only the
		// first row is compared in full.
		assertTrue(rows, rows.startsWith("2024-05 阳光花园一期 工资： 6500.00 阳光花园一期 已发： 4000.00 阳光花园一期 未发： 2500.00 \n2024-04 "));
	}

	@Test
	public void cashLogListsRecordsWithSigns() throws Exception {
		Activity main = tab("13800000001", 1);
		tap(main, R.id.btn_getmoneyrecords);
		String rows = rows(next(main), 3);
		// Amounts carry a sign for their direction; the times are matched only by their character
		// set.
		assertTrue(rows, rows.matches("提现到银行卡 [-0-9 :]+ -3000.00 \n五月工资 [-0-9 :]+ \\+4000.00 \n四月工资 [-0-9 :]+ \\+6000.00 \n"));
	}
}
