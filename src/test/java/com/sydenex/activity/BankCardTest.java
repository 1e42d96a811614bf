/*
 * Drives the bank card screens against the fake backend and checks both the screens and the stored
 * user record. The cards helper logs in, opens the card list and waits for a set number of rows,
 * and each test starts from it. Listing and deleting, adding a card through the texted-code flow,
 * and the uncertified user's refusal each run from that list.
 */
package com.sydenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.raldero.R;
import com.sydenex.AppCase;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BankCardTest extends AppCase {

	/** Opens the card list as the wallet's 我的银行卡 button does and waits for its rows. */
	private Activity cards(String mobile, final int count) throws Exception {
		// Login must come first, because the list asks the backend for this user's cards when it
		// opens.
		login(mobile);
		Activity list = open(BindCardActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.lv_bank_cards);
		// Rows arrive after the list screen is shown, so the helper polls until the row count
		// matches instead of reading the list at once.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getChildCount() == count;
			}
		});
		return list;
	}

	@Test
	public void listsCardAndDeletesIt() throws Exception {
		Activity list = cards("13800000001", 1);
		ListView lv = (ListView) list.findViewById(R.id.lv_bank_cards);
		assertEquals("张建国", text(list, R.id.tv_bank_name));
		assertEquals("尾号3446借记卡", text(list, R.id.tv_bank_type));
		// Tapping the first row opens the card detail screen, which shows the same card label as
		// the list row.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		final Activity detail = next(list);
		assertEquals("尾号3446借记卡", text(detail, R.id.tv_bank_type));
		tap(detail, R.id.btn_delete_card);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Delete goes to the backend before the detail screen closes, so the record is only
		// checked once the screen is finishing.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return detail.isFinishing();
			}
		});
		assertEquals(0, backend.user("13800000001").getJSONArray("cards").length());
	}

	@Test
	public void addsCardAfterTextedCode() throws Exception {
		Activity list = cards("13800000001", 1);
		tap(list, R.id.btn_add_card);
		Activity add = next(list);
		assertEquals("张建国", text(add, R.id.tv_usermname));
		type(add, R.id.et_card_num, "6227001234567890121");
		tap(add, R.id.btn_next);
		Activity info = next(add);
		type(info, R.id.et_mobile, "13800000001");
		tap(info, R.id.btn_next);
		final Activity verify = next(info);
		type(verify, R.id.et_verify_code, code("13800000001"));
		tap(verify, R.id.btn_next);
		toast("绑定银行卡成功");
		assertEquals(true, verify.isFinishing());
		JSONArray cards = backend.user("13800000001").getJSONArray("cards");
		// Index 1 is the new card, since this user already had one card; the bank name is filled
		// in for the number entered.
		assertEquals("6227001234567890121", cards.getJSONObject(1).getString("cardNo"));
		assertEquals("中国建设银行", cards.getJSONObject(1).getString("bankName"));
		// The card number and the user's name must not appear in the query of the validate or save
		// requests.
		assertFalse(backend.query("/mobile/wallet/bankcard/validate").containsKey("cardNum"));
		assertFalse(backend.query("/mobile/wallet/bankcard/validate").containsKey("userName"));
		assertFalse(backend.query("/mobile/wallet/bankcard/save/1").containsKey("cardNum"));
	}

	@Test
	public void uncertifiedUserGetsNotice() throws Exception {
		// This user has no cards and is not certified, so adding a card shows a notice dialog and
		// opens no screen.
		Activity list = cards("13800000003", 0);
		tap(list, R.id.btn_add_card);
		assertEquals("实名验证通过后，才能添加银行卡", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(list).getNextStartedActivity());
	}
}
