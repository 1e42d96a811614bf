/* Stand-in for xUtils 2 @ViewInject: the view id ViewUtils.inject puts in a field. */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int value();
}
