/*
 * Supplies a WebView as the refreshable view. A pull may start only while the WebView's scrollY is
 * 0, using the base-class test, and the WebView itself is reached through getRefreshableView().
 */
package me.dalrovex.tools.widget.refresh.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import me.dalrovex.tools.widget.refresh.PullToRefreshBase;

/**
 * 下拉刷新的 WebView，只在页面滚到顶部时才能下拉。
 */
public class PullToRefreshWebView2 extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView2(Context context) {
		super(context);
	}

	public PullToRefreshWebView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		return new WebView(context);
	}
}
