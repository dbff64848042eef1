/*
 * Shows a row of indicator dots that follows a ViewPager. updateCount rebuilds one ImageView per
 * page, highlighting the first one, and setViewPager installs a listener. On each page selection
 * the listener notifies an optional callback and then calls setPointPosition. lastSel remembers
 * the highlighted dot, so a selection changes only two images. Call updateCount with the page
 * count before pages are selected, or setPointPosition returns without doing anything.
 */
package me.dalrovex.tools.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.dalrovex.tools.R;

public class WeViewPagerPointCount extends LinearLayout {

	/**
	 * Index 0 is the selected drawable and index 1 the unselected one, so any replacement array
	 * needs at least two entries.
	 */
	private int[] reses = { R.drawable.circle_selected,
			R.drawable.circle_unselected };

	private Context context = null;

	int length = 0;

	public int[] getReses() {
		return reses;
	}

	public void setReses(int[] reses) {
		this.reses = reses;
	}

	public WeViewPagerPointCount(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public WeViewPagerPointCount(Context context) {
		super(context);
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public WeViewPagerPointCount(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public void updateCount(int length) {
		removeAllViews();
		// With zero or one page no dots are shown.
		if (length < 2) {
			return;
		}
		ivs = new ImageView[length];
		// 新建的指示点中第一个为选中状态
		lastSel = 0;
		for (int i = 0; i < ivs.length; i++) {
			ivs[i] = new ImageView(context);
			ivs[i].setPadding(5, 0, 0, 0);
			if (i == 0) {
				ivs[i].setImageResource(reses[0]);
			} else {
				ivs[i].setImageResource(reses[1]);
			}
			addView(ivs[i]);
		}
	}

	public void setPointPosition(int position) {
		if (ivs == null) {
			return;
		}
		ivs[lastSel].setImageResource(reses[1]);
		// The modulo wraps larger positions: with 5 dots, position 7 highlights dot 2.
		ivs[position % ivs.length].setImageResource(reses[0]);
		lastSel = position % ivs.length;
	}

	int lastSel = 0;
	ImageView[] ivs = null;
	private ViewPager viewPager = null;

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// This replaces any page-change listener already set on the pager.
		this.viewPager.setOnPageChangeListener(new MyOnItemSelectedListener());
	}

	class MyOnItemSelectedListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// The callback runs before the highlight moves.
			if (galleryChangeListenter != null) {
				galleryChangeListenter.onChange(position);
			}
			setPointPosition(position);
		}

	}

	private onGalleryChangeListenter galleryChangeListenter = null;

	public void setOnGalleryChangeListenter(
			onGalleryChangeListenter galleryChangeListenter) {
		this.galleryChangeListenter = galleryChangeListenter;
	}

	public interface onGalleryChangeListenter {
		public void onChange(int currentPositon);
	}
}
