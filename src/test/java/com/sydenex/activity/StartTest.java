/*
 * Starting from the launcher with no stored login shows the splash with the app name and then goes
 * to the login screen.
 */
package com.sydenex.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldero.R;
import com.sydenex.AppCase;
import com.sydenex.activity.login.LoginActivity;

import org.junit.Test;

public class StartTest extends AppCase {

	@Test
	public void startWithoutStoredLoginOpensLogin() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity welcome = open(WelcomeActivity.class, launch);
		// The splash's only content is a text view with the app name, the first child of the
		// content root.
		assertEquals(welcome.getString(R.string.app_name), ((TextView) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0)).getText());
		assertEquals(LoginActivity.class, next(welcome).getClass());
	}
}
