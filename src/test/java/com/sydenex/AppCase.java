package com.sydenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sydenex.service.DDService;
import com.sydenex.util.DecoderUtil;
import com.sydenex.util.ShareDataUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;

/** Shared steps of the job tests: the backend stand-in, the main looper, screens and texted codes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	protected Backend backend;
	protected MyApp app;
	/** The screens this test opened, closed after it so that their countdowns can't post into the next test's windows. */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start();
		app = (MyApp) RuntimeEnvironment.getApplication();
	}

	@After
	public void stopBackend() {
		for (ActivityController<?> screen : opened) {
			screen.pause().stop().destroy();
		}
		backend.stop();
	}

	/** Runs the main looper (and its clock) until the condition holds; the app's requests answer there. */
	protected void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** Logs in through the app's own service, as LoginActivity does, so MyApp holds the user. */
	protected void login(final String mobile) throws Exception {
		new DDService(app, new Callbacks()).login(mobile, "123456");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return app.getUserInfo() != null && mobile.equals(ShareDataUtils.getSharedStringData(app, "mobile"));
			}
		});
	}

	/** Logs in and shows this tab of the main screen. */
	protected Activity tab(String mobile, int tab) throws Exception {
		login(mobile);
		Activity main = open(com.sydenex.activity.MainActivity.class);
		((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	protected <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent(app, cls));
	}

	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
		opened.add(screen);
		return screen.get();
	}

	/** Waits for the screen to start another one and opens that. */
	protected Activity next(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return open(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
	}

	protected void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits for a toast with this text. */
	protected void toast(final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The code in the last text message the backend sent to this number, as its owner reads it. */
	protected String code(String mobile) {
		Matcher m = Pattern.compile("\\d{4}").matcher(backend.lastText(mobile));
		m.find();
		return m.group();
	}

	/** A callback that ignores every answer, for calls whose effect is read elsewhere. */
	public static class Callbacks implements com.sydenex.inte.IDingDingCallBack {
		public void onException(String msg, int code, int requestCode) {
		}

		public void onNetError() {
		}

		public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg, int requestCode) {
		}

		public void onSuccess(Object result, int requestCode) {
		}
	}
}
