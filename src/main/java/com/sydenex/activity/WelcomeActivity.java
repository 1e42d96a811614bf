/*
 * Splash screen that records the screen size, then tries an automatic login with the mobile number
 * and encrypted password saved in shared data. A Handler delays navigation by two seconds. It goes
 * to LoginActivity when nothing is saved or decryption fails, and to MainActivity after the
 * service reports success. Service exceptions, HTTP failures and network errors go to
 * LoginActivity at once.
 */
package com.sydenex.activity;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.sydenex.activity.login.LoginActivity;
import com.sydenex.constant.ConstantValues;
import com.sydenex.util.DecoderUtil;
import com.sydenex.util.ShareDataUtils;
import com.sydenex.util.StringUtil;
import com.raldero.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

    private String password;
    private String userMobile;
    private static final int GO_LOGIN_ACTIVITY = 0X110;
    private static final int GO_MAIN_ACTIVITY = 0X111;
    /**
     * Each message opens its target screen and then finishes this activity, so the splash does not
     * stay on the back stack.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_LOGIN_ACTIVITY:
                    goActivity(LoginActivity.class);
                    break;
                case GO_MAIN_ACTIVITY:
                    goActivity(MainActivity.class);
                    break;

            }
            finish();
        }
    };

    @Override
    protected void bindValues() {
        getScreenSize();
        userMobile = ShareDataUtils.getSharedStringData(mContext, "mobile");
        password = ShareDataUtils.getSharedStringData(mContext, "password");
        login();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages so a destroyed splash does not start another screen two
        // seconds later.
        handler.removeMessages(GO_LOGIN_ACTIVITY);
        handler.removeMessages(GO_MAIN_ACTIVITY);
    }

    private void getScreenSize() {
        // 保存屏幕尺寸信息
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int screenDpi = metrics.densityDpi;
        // Saved as pixel width, pixel height and density dpi under these keys.
        ShareDataUtils.setSharedIntData(this, "screen_width", screenWidth);
        ShareDataUtils.setSharedIntData(this, "screen_height", screenHeight);
        ShareDataUtils.setSharedIntData(this, "screen_dpi", screenDpi);
    }

    private void login() {
        if (StringUtil.isStringEmpty(userMobile)
                || StringUtil.isStringEmpty(password)) {
            handler.sendEmptyMessageDelayed(GO_LOGIN_ACTIVITY, 2000);
        } else {
            try {
                // The stored password is decrypted with the app key before being sent; the outcome
                // arrives through onSuccess or one of the error callbacks below.
                mService.login(userMobile, DecoderUtil.decrypt(ConstantValues.PASSWORD_ENCRIPT_KEY, password));
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessageDelayed(GO_LOGIN_ACTIVITY, 2000);
            }
        }
    }

    @Override
    public void onSuccess(Object obj, int requestCode) {
        // Uses none of the result data; it only schedules the move to MainActivity after the same
        // two-second splash delay.
        handler.sendEmptyMessageDelayed(GO_MAIN_ACTIVITY, 2000);
    }

    @Override
    public void onException(String errInfo, int exceptionCode, int requestCode) {
        super.onException(errInfo, exceptionCode, requestCode);
        goLoginActivity();
    }

    private void goLoginActivity() {
        goActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onFailure(HttpException error, String msg, int requestCode) {
        super.onFailure(error, msg, requestCode);
        goLoginActivity();
    }

    @Override
    public void onNetError() {
        super.onNetError();
        goLoginActivity();
    }
}
