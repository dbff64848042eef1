/*
 * A fragment base on BaseFragment, without the title support, that has the same URL-segment
 * builder, reflective HTTP-result dispatch and cancel broadcast as BaseFrag. getLayoutRes returns
 * 0 here, so a subclass that needs a layout must override it.
 */
package cn.evmerix.niusibao.base;

import android.content.Intent;

import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.http.IHttpResponListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

import me.dalrovex.tools.base.BaseFragment;

public abstract class BaseFragNoTitle extends BaseFragment implements IHttpResponListener {
	@Override
	protected int getLayoutRes() {
		// 0 is never a valid Android resource id; subclasses override this to provide a layout.
		return 0;
	}
	
	/**
	 * Example: {"page":"2"} gives "/page/2"; with several keys the order follows HashMap
	 * iteration, and a null map gives "".
	 */
	protected String getAppend(HashMap<String, String> params) {
		if (params == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		Set<String> keys = params.keySet();
		for (String key : keys) {
			sb.append("/" + key + "/" + params.get(key));
		}
		return sb.toString();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onHttpRespon(String action, String data) {
		Class<?> cls = this.getClass();
		// Only actions containing this fragment's fully qualified class name are handled, and the
		// first @HttpRespon String field equal to the action picks the method.
		if(action.contains(cls.getName())){
			//有关本类的回调
			try {
				Field[] fields = cls.getDeclaredFields(); // 该类中的所有字段
				if (fields != null) {

					for (Field f : fields) {
						f.setAccessible(true);

						if(f.isAnnotationPresent(HttpRespon.class)){
							//本类有标注此字段为http请求
							String act = (String) f.get(this);
							if(action.equals(act)){
								//找到本类的该状态的回调
								HttpRespon httpRespon = f.getAnnotation(HttpRespon.class);
								String httpMethodName = httpRespon.value();
								Method method = cls.getDeclaredMethod(httpMethodName, String.class);
								method.setAccessible(true);
								// The named method must be declared in the subclass and take a
								// single String; any reflection failure is printed and dropped.
								method.invoke(this, data);
								//若本类已经找到回调，那么不需要再寻找了
								return;

							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 *取消某请求的发送
	 *
	 * @param action 请求的动作
	 */
	public void cancelRequest(String action) {
		Intent toMain = new Intent("cn.evmerix.niusibao.http.jsonhttphandler.handle.cancel");
		toMain.addCategory("cn.evmerix.niusibao");
		toMain.putExtra("ACTION_NAME", action);
		// Needs the fragment to be attached, or getActivity() returns null.
		getActivity().sendBroadcast(toMain);
	}

}
