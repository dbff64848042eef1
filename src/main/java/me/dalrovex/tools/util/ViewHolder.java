/*
 * Caches child-view lookups per row view and offers shortcuts that fill those children with text
 * or images. get keeps a SparseArray keyed by view id in the row's tag, so findViewById runs once
 * per found id per row. Every setter resolves its child through get, acts only when the child
 * exists, and returns that child, which may be null.
 */
package me.dalrovex.tools.util;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The row's tag is taken over for the cache, so any other object already in the tag makes
		// this cast throw.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		// A null lookup is stored and then read back as a miss, so an absent id is searched again
		// on every call.
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
	
	public static TextView setText(View view, int id, String text) {
		TextView tv = get(view, id);
		if (null != tv) {
			tv.setText(text);
		}
		return tv;
	}
	
	public static ImageView setImage(View view, int id, String url) {
		ImageView iv = get(view, id);
		if (null != iv) {
			ImageLoadHelper.displayImage(url, iv);
		}
		return iv;
	}
	
	public static ImageView setImage(View view, int id, int img) {
		ImageView iv = get(view, id);
		// Resource id 0 counts as no image and leaves the current drawable unchanged.
		if (null != iv && img != 0) {
			iv.setImageResource(img);
		}
		return iv;
	}
	
	/**
	 * 给定宽高（宽高参数当前未使用）
	 * @param view
	 * @param id
	 * @param url
	 * @param width
	 * @param height
	 */
	public static ImageView setImage(View view, int id, String url, int width, int height) {
		ImageView iv = get(view, id);
		if (null != iv) {
			ImageLoadHelper.displayImage(url, iv);
		}
		return iv;
	}
	
	public static ImageView setImageWithSmall(View view, int id, String url, int width, int height) {
		ImageView iv = get(view, id);
		if (null != iv) {
			ImageLoadHelper.displayImage(url, iv, width, height);
		}
		return iv;
	}
	
	/**
	 * 给定默认显示的图片
	 * @param view
	 * @param id
	 * @param url
	 * @param tempImg
	 */
	public static ImageView setImage(View view, int id, String url, int tempImg) {
		ImageView iv = get(view, id);
		if (null != iv) {
			ImageLoadHelper.displayImage(url, iv, tempImg);
		}
		return iv;
	}
	
	public static ImageView setHeadImage(View view, int id, String url) {
		ImageView iv = get(view, id);
		if (null != iv) {
			// Avatars in rows always use a corner radius of 5, passed straight to the rounded
			// displayer.
			ImageLoadHelper.displayRoundAvatar(url, iv, 5);
		}
		return iv;
	}
}
