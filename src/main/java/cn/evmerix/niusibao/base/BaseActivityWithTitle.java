/*
 * Base activity that sets its layout from getLayoutRes when created and routes HTTP callbacks by
 * reflection to handler methods of the concrete subclass. doBack runs the onFinish hook before
 * finishing.
 */
package cn.evmerix.niusibao.base;

import android.os.Bundle;
import android.view.View;

import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.http.IHttpResponListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 带标题栏的页面：设置 getLayoutRes 的布局；init 由子类自己调用。
 * 请求的回调按 @HttpRespon 字段的值分发给同名的私有方法。
 */
public abstract class BaseActivityWithTitle extends BaseTitle implements IHttpResponListener {

	protected abstract int getLayoutRes();

	@Override
	protected abstract void init();

	@Override
	protected abstract void update(boolean isShowLoading);

	protected void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutRes());
	}

	/** 标题栏返回按钮（android:onClick="doBack"） */
	public void doBack(View view) {
		onFinish();
		finish();
	}

	/** 离开页面前的回调 */
	public void onFinish() {
	}

	@Override
	public void onHttpRespon(String action, String data) {
		Class<?> cls = getClass();
		// A response whose action does not contain this runtime class's name belongs to another
		// screen and is dropped.
		if (!action.contains(cls.getName())) {
			return;
		}
		try {
			// Only fields declared on the concrete class are scanned, not inherited ones. The
			// first annotated field whose value equals the action picks the handler, which is a
			// private method taking one String. Lookup or invocation errors are printed and
			// swallowed.
			for (Field f : cls.getDeclaredFields()) {
				f.setAccessible(true);
				if (f.isAnnotationPresent(HttpRespon.class) && action.equals(f.get(this))) {
					Method method = cls.getDeclaredMethod(f.getAnnotation(HttpRespon.class).value(), String.class);
					method.setAccessible(true);
					method.invoke(this, data);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
