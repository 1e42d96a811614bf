/*
 * Takes the user's balance out two ways, to a bank card or at the project office, and checks each
 * screen's amount rules and the backend balance afterwards. selectWay logs in and opens the screen
 * where the way is chosen.
 */
package com.sydenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListView;

import com.raldero.R;
import com.sydenex.AppCase;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class WithdrawTest extends AppCase {

	private Activity selectWay() throws Exception {
		login("13800000001");
		return open(SelectWayActivity.class);
	}

	@Test
	public void withdrawsToCard() throws Exception {
		Activity way = selectWay();
		tap(way, R.id.rl_choose_zj_way);
		Activity list = next(way);
		final ListView lv = (ListView) list.findViewById(R.id.lv_bank_cards);
		// The card list loads its rows after opening, so the test waits for the user's one card.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getChildCount() == 1;
			}
		});
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Activity withdraw = next(list);
		assertEquals(WithDrawMoneyActivity.class, withdraw.getClass());
		// The balance is shown with two decimals.
		assertEquals("可提现血汗钱：7000.00元", text(withdraw, R.id.tv_money));
		// An empty amount gets the invalid-amount toast.
		tap(withdraw, R.id.tv_take_count);
		toast("请输入正确的金额");
		// One cent over the balance is refused as too little money.
		type(withdraw, R.id.et_money, "7000.01");
		tap(withdraw, R.id.tv_take_count);
		toast("余额不足");
		type(withdraw, R.id.et_money, "100");
		tap(withdraw, R.id.tv_take_count);
		// The confirmation shows the amount as typed, while the backend balance drops by 100 to
		// two decimals.
		assertEquals("转出金额：100元", text(next(withdraw), R.id.tv_money));
		assertEquals("6900.00", backend.info("13800000001").getString("userBalance"));
		// The card number must not appear in the query of the payment save request.
		assertFalse(backend.query("/mobile/wallet/payment/save/1").containsKey("cardNum"));
	}

	@Test
	public void withdrawsAtProjectOffice() throws Exception {
		Activity way = selectWay();
		tap(way, R.id.rl_choose_xmb_way);
		Activity cash = next(way);
		assertEquals("可转出血汗钱：7000.00元", text(cash, R.id.tv_money));
		tap(cash, R.id.btn_transfer);
		toast("请输入正确的金额");
		// Zero passes the format check but has its own message.
		type(cash, R.id.et_money, "0");
		tap(cash, R.id.btn_transfer);
		toast("提现金额不能为0");
		type(cash, R.id.et_money, "7000.01");
		tap(cash, R.id.btn_transfer);
		toast("余额不足");
		type(cash, R.id.et_money, "500");
		tap(cash, R.id.btn_transfer);
		assertEquals("转出金额：500元", text(next(cash), R.id.tv_money));
		JSONArray log = backend.user("13800000001").getJSONArray("cash");
		// The cash log's last entry is the one just made, with the amount stored to two decimals.
		JSONObject last = log.getJSONObject(log.length() - 1);
		assertEquals("项目部提现 500.00", last.getString("payContent") + " " + last.getString("payAmount"));
		assertEquals("6500.00", backend.info("13800000001").getString("userBalance"));
	}
}
