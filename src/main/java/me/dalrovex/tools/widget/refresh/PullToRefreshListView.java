/*
 * ListView variant of the pull-to-refresh container. It adds its own "at top" test and an
 * edge-triggered callback for when the last row comes into view. Its adapter and item-click
 * setters pass straight through to the inner ListView.
 */
package me.dalrovex.tools.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新的 ListView；滚到最后一项时回调 OnLastItemVisibleListener。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private OnLastItemVisibleListener mOnLastItemVisibleListener;
	private boolean mLastVisible = false;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context);
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// 只在最后一项刚露出时通知一次
				boolean last = total > 0 && first + visible >= total;
				// The callback fires only when the list changes from not-last to last. For
				// example, with total 20, first 15 and visible 5, it fires once, and fires again
				// only after scrolling back up. An empty list never counts as last.
				if (last && !mLastVisible && mOnLastItemVisibleListener != null) {
					mOnLastItemVisibleListener.onLastItemVisible();
				}
				mLastVisible = last;
			}
		});
		return lv;
	}

	@Override
	protected boolean isReadyForPull() {
		ListView lv = getRefreshableView();
		// An empty or not-yet-laid-out list counts as being at its top, so pulling still works.
		if (lv.getCount() == 0 || lv.getChildCount() == 0) {
			return true;
		}
		View first = lv.getChildAt(0);
		// The first row must be both at position 0 and not scrolled up past the top padding.
		return lv.getFirstVisiblePosition() == 0 && first.getTop() >= lv.getPaddingTop();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}
}
