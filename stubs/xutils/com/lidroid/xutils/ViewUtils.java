/* Stand-in for xUtils 2 ViewUtils: content view, @ViewInject fields, @OnClick/@OnItemClick methods. */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Activity activity) {
		ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
		if (contentView != null) {
			activity.setContentView(contentView.value());
		}
		inject(activity, activity.getWindow().getDecorView());
	}

	/** 在 view 中查找控件（Fragment 用） */
	public static void inject(Object target, View view) {
		// 自身及父类，直到 android 的类为止
		for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
			try {
				for (Field field : c.getDeclaredFields()) {
					ViewInject inject = field.getAnnotation(ViewInject.class);
					if (inject != null) {
						field.setAccessible(true);
						field.set(target, view.findViewById(inject.value()));
					}
				}
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			// Only @OnClick and @OnItemClick are wired here, while xUtils 2 also has event
			// annotations such as @OnLongClick.
			for (Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick != null) {
					for (int id : onClick.value()) {
						View v = view.findViewById(id);
						if (v != null) {
							v.setOnClickListener(new Listener(target, method));
						}
					}
				}
				OnItemClick onItemClick = method.getAnnotation(OnItemClick.class);
				if (onItemClick != null) {
					for (int id : onItemClick.value()) {
						View v = view.findViewById(id);
						if (v instanceof AdapterView) {
							((AdapterView<?>) v).setOnItemClickListener(new Listener(target, method));
						}
					}
				}
			}
		}
	}

	private static class Listener implements View.OnClickListener, AdapterView.OnItemClickListener {
		private Object target;
		private Method method;

		Listener(Object target, Method method) {
			this.target = target;
			this.method = method;
			method.setAccessible(true);
		}

		@Override
		public void onClick(View v) {
			call(v);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			call(parent, view, position, id);
		}

		private void call(Object... args) {
			try {
				method.invoke(target, args);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
