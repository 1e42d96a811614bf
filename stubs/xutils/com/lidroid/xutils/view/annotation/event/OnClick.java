/* Stand-in for xUtils 2 @OnClick: the view ids whose clicks call the method (View). */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	int[] value();
}
