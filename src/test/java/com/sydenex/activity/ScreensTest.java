/*
 * Opens screens that nothing else links to and checks the info dialog's button routing.
 */
package com.sydenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.raldero.R;
import com.sydenex.AppCase;
import com.sydenex.util.InfoAlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends AppCase {

	@Test
	public void aboutUsShowsTheManifestVersion() throws Exception {
		Activity about = open(AboutUsActivity.class);
		assertEquals("关于我们", text(about, R.id.tv_title));
		// The version text comes from the manifest's version name.
		assertEquals("1.0.1", text(about, R.id.tv_version));
	}

	@Test
	public void unlinkedScreensOpen() throws Exception {
		assertEquals("选择银行卡", text(open(ChooseBankActivity.class), R.id.tv_title));
		Activity rule = open(CreditRuleActivity.class);
		assertEquals("积分规则", text(rule, R.id.tv_title));
		assertTrue(rule.findViewById(R.id.wv).isShown());
	}

	@Test
	public void infoAlertRoutesItsButtons() throws Exception {
		final StringBuilder taps = new StringBuilder();
		InfoAlertDialog alert = new InfoAlertDialog(open(AboutUsActivity.class), "确定要删除这张银行卡吗？");
		// The first listener is for cancel and the second for confirm.
		alert.setOnClick(v -> taps.append("cancel "), v -> taps.append("confirm "));
		Dialog shown = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除这张银行卡吗？", ((TextView) shown.findViewById(R.id.tv_info)).getText().toString());
		// Confirm and cancel each call their own listener, and the dialog is still showing after
		// both, so a tap does not dismiss it by itself.
		shown.findViewById(R.id.tv_confirm).performClick();
		shown.findViewById(R.id.tv_cancel).performClick();
		assertEquals("confirm cancel ", taps.toString());
		assertTrue(shown.isShowing());
	}
}
