// Start command for the app (mvn -B -q test -Dtest=Phone -Dsurefire.failIfNoSpecifiedTests=false): a Robolectric phone against the Backend stand-in; prints the screen the splash lands on.
package stub.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydenex.bean.LoginInfo;
import com.sydenex.util.ShareDataUtils;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Phone {

	@Test
	public void start() throws Exception {
		Backend backend = Backend.start();
		Application app = RuntimeEnvironment.getApplication();
		String mobile = System.getProperty("mobile");
		if (mobile != null) {// -Dmobile -Dpassword：像以前登录过的手机那样保存号码和密码
			ShareDataUtils.saveLoginId(app, new LoginInfo(new JSONObject().put("userId", "").put("token", "").put("mobile", mobile)),
					System.getProperty("password"), mobile);
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		intent = run(splash, 100);
		Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		run(screen, 20);
		System.out.println("Screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		backend.stop();
	}

	/** 运行主线程的消息（每轮0.1秒）并等后台请求，直到打开下一个界面 */
	private Intent run(Activity activity, int rounds) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < rounds && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
			next = shadowOf(activity).getNextStartedActivity();
		}
		return next;
	}

	/** 显示着的文字（空的输入框显示其提示） */
	private void print(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
			if (text != null && text.length() > 0) {
				System.out.println("  " + text);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
