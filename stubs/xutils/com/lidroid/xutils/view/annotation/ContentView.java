/* Stand-in for xUtils 2 @ContentView: the layout ViewUtils.inject sets on an activity. */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {
	int value();
}
