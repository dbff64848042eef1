/*
 * Supplies a plain ScrollView as the refreshable view. The base class puts later-added children
 * into it, and the base scrollY test decides when a pull can start.
 */
package me.dalrovex.tools.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新的 ScrollView。XML 里写在它下面的子视图放进内部的 ScrollView（只能有一个）。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}
}
