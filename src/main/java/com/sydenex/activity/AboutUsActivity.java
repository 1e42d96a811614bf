/*
 * Shows the app's version name under an "about us" title and falls back to the text 1.0 when the
 * package manager cannot find this app's package.
 */
package com.sydenex.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 关于我们
 */
@ContentView(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {

	@ViewInject(R.id.tv_version)
	TextView tvVersion;
	@Override
	protected void bindValues() {
		addTitle("关于我们", true);
		try {
			// Flags 0 asks only for basic package info, which is enough for versionName.
			String version = mContext
					.getPackageManager()
					.getPackageInfo(
							mContext.getPackageName(), 0).versionName;
			tvVersion.setText(version);
		} catch (PackageManager.NameNotFoundException e) {
			tvVersion.setText("1.0");
			e.printStackTrace();
		}
	}

	/**
	 * Unlike BaseActivity.onException, this always toasts errInfo, even for the JSON exception
	 * code.
	 */
	@Override
	public void onException(String errInfo, int exceptionCode, int requestCode) {
		showShortToast(errInfo);
	}

}
