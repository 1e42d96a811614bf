/*
 * Exercises the four-tab main screen: each tag shows its fragment inside the real tab content, and
 * coming back to the screen reloads the user from the backend.
 */
package com.sydenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.raldero.R;
import com.sydenex.AppCase;
import com.sydenex.fragment.AccountFragment;
import com.sydenex.fragment.CheckFragment;
import com.sydenex.fragment.CreditFragment;
import com.sydenex.fragment.WalletFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppCase {

	@Test
	public void tabsShowTheirFragments() throws Exception {
		login("13800000001");
		MainActivity main = open(MainActivity.class);
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		String[] tags = { "考勤", "钱包", "积分", "我的" };
		Class<?>[] shown = { CheckFragment.class, WalletFragment.class, CreditFragment.class, AccountFragment.class };
		assertEquals("考勤", tabs.getCurrentTabTag());
		for (int i = 0; i < tags.length; i++) {
			tabs.setCurrentTabByTag(tags[i]);
			// Tab switches commit their fragment transactions through the main looper, so it is
			// idled before the fragment is looked up.
			shadowOf(Looper.getMainLooper()).idle();
			Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
			assertEquals(shown[i], f.getClass());
			assertTrue(f.isVisible());
			// Each fragment's view is hosted in realtabcontent, not in the tab host's own content
			// frame.
			assertEquals(main.findViewById(R.id.realtabcontent), f.getView().getParent());
		}
		// Going back to the first tab shows its fragment again and detaches the one that was
		// showing.
		tabs.setCurrentTab(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("考勤").isVisible());
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("我的").isDetached());
	}

	@Test
	public void comingBackShowsTheRefreshedUser() throws Exception {
		login("13800000002");
		// A controller is kept so the test can drive pause, stop, restart and resume by hand.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", text(main, R.id.tv_mycredits));
		// The backend record is changed while the screen is open; nothing shown changes until the
		// screen comes back.
		backend.user("13800000002").put("userPoint", 860).put("isVerify", 6003).put("userName", "李晓明");
		tap(main, R.id.tv_credit_record);
		// The credit record screen is opened, the main screen is stopped behind it, then that
		// screen is finished and the main screen restarted, as a real return would do.
		controller.pause().stop();
		next(main).finish();
		controller.restart().resume();
		// The reload is asynchronous, so the credits text is polled until it shows the new points.
		waitUntil(() -> "860".equals(text(main, R.id.tv_mycredits)));
		tabs.setCurrentTab(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("李晓明", text(main, R.id.tv_name));
		assertEquals("已认证", text(main, R.id.tv_isverify));
	}
}
