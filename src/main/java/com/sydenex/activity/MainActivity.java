/*
 * Builds the main screen's four tabs in a FragmentTabHost and rebuilds the visible tab when user
 * data comes back. bindValues pairs the fragments, titles and icons arrays by index. onRestart
 * asks the service for user info, and the answer with request code 300 recreates the current tab's
 * view.
 */
package com.sydenex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydenex.fragment.AccountFragment;
import com.sydenex.fragment.CheckFragment;
import com.sydenex.fragment.CreditFragment;
import com.sydenex.fragment.WalletFragment;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 主界面：考勤、钱包、信用、账户四个tab
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

	@ViewInject(android.R.id.tabhost)
	FragmentTabHost mTabHost;

	/**
	 * fragments, titles and icons must keep the same length and order, because the loop indexes
	 * all three by a position in fragments.
	 */
	private Class<?>[] fragments = { CheckFragment.class, WalletFragment.class,
			CreditFragment.class, AccountFragment.class };
	private int[] titles = { R.string.check, R.string.wallet, R.string.credit,
			R.string.account };
	private int[] icons = { R.drawable.table_check, R.drawable.table_wallet,
			R.drawable.table_credit, R.drawable.table_account };

	@Override
	protected void bindValues() {
		// setup must run before any addTab; R.id.realtabcontent is the container the tab fragments
		// go into.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		for (int i = 0; i < fragments.length; i++) {
			// tab的图标和文字
			View indicator = mInflater.inflate(R.layout.layout_main_item, null);
			((ImageView) indicator.findViewById(R.id.imageview))
					.setImageResource(icons[i]);
			((TextView) indicator.findViewById(R.id.textview))
					.setText(titles[i]);
			// The title text becomes the tab tag, and FragmentTabHost also uses it as the fragment
			// tag, which is how onSuccess finds the current fragment.
			mTabHost.addTab(mTabHost.newTabSpec(res.getString(titles[i]))
					.setIndicator(indicator), fragments[i], null);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mService.getUserInfo();
	}

	/** 用户信息更新后，重建当前tab的界面 */
	@Override
	public void onSuccess(Object obj, int requestCode) {
		if (requestCode == 300) {
			Fragment current = mFragmentManager.findFragmentByTag(mTabHost.getCurrentTabTag());
			// Detaching and re-attaching tears down and recreates the fragment's view, so its
			// onCreateView runs again and rereads the user. commitAllowingStateLoss lets the
			// commit go through even when the answer arrives after the activity saved its state.
			mFragmentManager.beginTransaction().detach(current).attach(current).commitAllowingStateLoss();
		}
	}
}
