/*
 * Checks the points tab (tab index 2) for seeded users: the balance, the rows of the points log,
 * the URL of the rules page, and exchanging points for phone credit, both when the balance covers
 * the exchange and when it does not.
 */
package com.sydenex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.R;
import com.sydenex.AppCase;

import java.util.concurrent.Callable;

import org.junit.Test;

public class CreditFragmentTest extends AppCase {

	@Test
	public void showsPointsAndLog() throws Exception {
		Activity main = tab("13800000001", 2);
		assertEquals("320", text(main, R.id.tv_mycredits));
		tap(main, R.id.tv_credit_record);
		Activity log = next(main);
		assertEquals("我的积分:320", text(log, R.id.tv_credit));
		final ListView list = (ListView) log.findViewById(R.id.lv_credit_log);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter's count includes header and footer views, so three log rows means
				// the headers plus the footers plus 3.
				return list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 3;
			}
		});
		String rows = "";
		for (int i = 0; i < 3; i++) {
			// Row positions start after the headers; a null convertView makes getView build a
			// fresh row.
			View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
			rows += ((TextView) row.findViewById(R.id.tv_content)).getText() + " " + ((TextView) row.findViewById(R.id.tv_money)).getText() + ";";
		}
		// Backend's point/record reverses the stored array, so the rows run from the last added to
		// the first.
		assertEquals("兑换话费 -30;全勤奖励 +150;全勤奖励 +200;", rows);
	}

	@Test
	public void rulesOpenInWebView() throws Exception {
		Activity main = tab("13800000001", 2);
		tap(main, R.id.tv_credit_rule);
		WebView web = (WebView) next(main).findViewById(R.id.wb);
		assertEquals("http://www.app.example/mobile/point/rule", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void exchangesPointsForPhoneCredit() throws Exception {
		Activity main = tab("13800000001", 2);
		tap(main, R.id.tv_credit30);
		Activity exchange = next(main);
		// This exchange costs 300 points: the user goes from 320 to 20, as the last assert checks
		// on the backend.
		assertEquals("我们将扣除您300个积分", text(exchange, R.id.tv_msg));
		tap(exchange, R.id.btn_exchange);
		assertEquals("扣除积分：300", text(next(exchange), R.id.tv_point));
		assertEquals(20, backend.user("13800000001").getInt("userPoint"));
	}

	@Test
	public void tooFewPointsAreRefused() throws Exception {
		// 50 points is below the 300 that this exchange needs.
		Activity main = tab("13800000003", 2);
		assertEquals("50", text(main, R.id.tv_mycredits));
		tap(main, R.id.tv_credit30);
		Activity exchange = next(main);
		tap(exchange, R.id.btn_exchange);
		toast("积分余额不足");
		assertNull(shadowOf(exchange).getNextStartedActivity());
		// After the refusal the backend balance must still be 50.
		assertEquals(50, backend.user("13800000003").getInt("userPoint"));
	}
}
