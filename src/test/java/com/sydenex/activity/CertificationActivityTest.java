/*
 * Walks the identity-certification screen through photo upload, submission, the rejected and
 * certified views, and its input checks. The photo helper acts as the camera app: it writes a JPEG
 * where the screen's capture intent asked, delivers RESULT_OK and waits for the upload toast. Each
 * test opens the screen from the Account tab.
 */
package com.sydenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.raldero.R;
import com.sydenex.AppCase;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CertificationActivityTest extends AppCase {

	/** The screen the Account tab's certification row opens. */
	private Activity certification(Activity main) throws Exception {
		tap(main, R.id.rl_certification);
		return next(main);
	}

	/** Takes a photo with the camera button: the camera app writes a JPEG where it was asked to. */
	private void photo(Activity screen, int button, String toast) throws Exception {
		tap(screen, button);
		// The screen starts the camera for a result and passes the file it wants in EXTRA_OUTPUT;
		// the screen reads the photo back from that path.
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream file = new FileOutputStream(out.getPath());
		Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		file.close();
		// The result carries no data, so the screen has only the file written above to go on.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		toast(toast);
	}

	@Test
	public void threePhotosAndSubmitPutCertificationUnderReview() throws Exception {
		Activity main = tab("13800000003", 3);
		final Activity cert = certification(main);
		// A user with no earlier submission sees no rejection banner.
		assertEquals(View.GONE, cert.findViewById(R.id.ll_info_alert).getVisibility());
		photo(cert, R.id.iv_show_demo_front, "身份证正面上传成功");
		photo(cert, R.id.iv_show_demo_back, "身份证背面上传成功");
		photo(cert, R.id.iv_show_demo_front_hands, "上传成功");
		type(cert, R.id.et_true_name, "张三");
		type(cert, R.id.et_card_num, "11010519900101123X");
		tap(cert, R.id.bt_submit);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return cert.isFinishing();
			}
		});
		JSONObject user = backend.user("13800000003");
		assertEquals(6001, user.getInt("isVerify"));
		assertEquals("张三 11010519900101123X", user.getString("userName") + " " + user.getString("userCardid"));
		// The in-hand photo is stored under a path that carries the user's id.
		assertTrue(user.getString("inhand").startsWith("/upload/idcard/3-inhand-"));
		// After submitting, the same row opens OnVertificationActivity instead of the form.
		assertEquals(OnVertificationActivity.class, certification(main).getClass());
	}

	@Test
	public void rejectedShowsReasonAndCertifiedShowsMaskedNumber() throws Exception {
		final Activity rejected = certification(tab("13800000002", 3));
		assertEquals(View.VISIBLE, rejected.findViewById(R.id.ll_info_alert).getVisibility());
		final String reason = backend.user("13800000002").getString("verifyReason");
		// The banner shows at once, but the reason text is filled in later, so the test waits
		// until it matches the stored reason.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return reason.equals(text(rejected, R.id.tv_info));
			}
		});
		// A certified user sees the ID number with its middle digits masked.
		assertEquals("身份证号   110**********234", text(certification(tab("13800000001", 3)), R.id.tv_cardid));
	}

	@Test
	public void submitRulesGiveTheirMessages() throws Exception {
		Activity cert = certification(tab("13800000003", 3));
		// The first case has no photos yet and still gets the ID message, so the field checks come
		// before the photo check; the last case passes every field check and stops at the missing
		// front photo.
		String[][] cases = { { "张三", "", "身份证号码不能为空！" }, { "张三", "11010519900101", "身份证号码格式不正确！" },
				{ "", "110105199001011234", "真实姓名不能为空" }, { "张三", "110105199001011234", "请上传身份证正面照" } };
		for (String[] c : cases) {
			type(cert, R.id.et_true_name, c[0]);
			type(cert, R.id.et_card_num, c[1]);
			tap(cert, R.id.bt_submit);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
	}
}
