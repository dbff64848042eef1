/*
 * Lists store entries for a ListView, one row per OwnStoreBean showing its name and address.
 * getView reuses recycled rows through a Holder kept in the row's tag, so views are looked up only
 * when a row is first inflated. removeAllItem and addItems change the backing list and then notify
 * the ListView to redraw. onHttpRespon routes an HTTP response to a method of this class by
 * reflection, using @HttpRespon fields.
 */
package cn.evmerix.niusibao.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.bean.OwnStoreBean;
import cn.evmerix.niusibao.http.IHttpResponListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OwnStoreAdapter extends BaseAdapter implements IHttpResponListener {

	private ArrayList<OwnStoreBean> infos;
	private Context mContext;
	public String store_name="";
	public String store_id="";

	public OwnStoreAdapter(Context context) {
		mContext = context;
		infos = new ArrayList<OwnStoreBean>();
	}
	/**
	 * Keeps the caller's list itself rather than a copy, so removeAllItem and addItems also change
	 * the caller's list.
	 */
	public OwnStoreAdapter(Context context, ArrayList<OwnStoreBean> infos) {
		mContext = context;
		this.infos = infos;
	}
	@Override
	public int getCount() {
		return infos.size();
	}
	@Override
	public OwnStoreBean getItem(int position) {
		return infos.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View contain, ViewGroup parent) {
		final Holder holder;
		// A null row means nothing is recycled yet. The row is inflated and its holder is stored
		// in the tag; otherwise the saved holder is reused.
		if (contain == null) {
			holder = new Holder();
			contain = LayoutInflater.from(mContext).inflate(R.layout.list_own_store, null);
			holder.ownstore_store = (TextView) contain.findViewById(R.id.tv_ownstore_store);
			holder.tv_addr=(TextView) contain.findViewById(R.id.tv_addr);
			contain.setTag(holder);
		} else {
			holder = (Holder) contain.getTag();
		}
		//显示门店名称和地址
		holder.ownstore_store.setText(infos.get(position).getName());
		holder.tv_addr.setText(infos.get(position).getAddress());
		return contain;
	}


	class Holder {
		TextView ownstore_store;
		TextView tv_addr;
	}
	/**
	 * 清空所有元素并刷新ListView
	 */
	public void removeAllItem() {
		if (infos != null) {
			infos.clear();
			this.notifyDataSetChanged();
		}

	}
	/**
	 * 添加元素并刷新ListView
	 */
	public void addItems(List<OwnStoreBean> data) {
		if (infos != null && data != null) {
			infos.addAll(data);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public void onHttpRespon(String action, String data) {
		Class cls = getClass();
		if (action.contains(cls.getName())) {
			try {
				Field[] fields = cls.getDeclaredFields();
				if (fields != null) {
					for (Field field : fields) {
						field.setAccessible(true);
						if (field.isAnnotationPresent(HttpRespon.class)) {
							String act = (String) field.get(this);
							if (action.equals(act)) {
								String methodName = field.getAnnotation(HttpRespon.class).value();
								Method m = cls.getDeclaredMethod(methodName, String.class);
								m.setAccessible(true);
								m.invoke(this, data);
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

}
