/* Stand-in for xUtils 2 @OnItemClick: the AdapterView ids whose item clicks call the method (AdapterView, View, int, long). */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemClick {
	int[] value();
}
