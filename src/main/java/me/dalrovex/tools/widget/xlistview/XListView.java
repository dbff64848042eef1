/*
 * A ListView with a pull-down refresh header and a load-more footer, both handled in onTouchEvent.
 * Each move changes the header height by the drag divided by 1.8, and at the bottom an upward drag
 * is only counted in mPullUp. On release, a header at or past the threshold starts a refresh, and
 * a counted pull at or past the footer height starts loading, as does a click on the footer. The
 * caller ends each state with stopRefresh() or stopLoadMore().
 */
package me.dalrovex.tools.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 刷新头始终是第 0 行（不可选），底部是"查看更多"（不可选），两者在构造时各加一次，
 * 之后多次 setAdapter 都保留。头部的显示只靠调整高度，从不移除。
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * A 90px finger move changes the header by 50px. With a 120px threshold at density 2, a
	 * refresh needs 216px of travel.
	 */
	private static final float PULL_RATIO = 1.8f;

	private TextView mHeaderText;
	private TextView mFooterText;
	private IXListViewListener mListener;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = false;
	private boolean mRefreshing = false;
	private boolean mLoading = false;
	/** 刷新阈值、刷新中头部高度、底部高度 (px) */
	private int mHeaderHeight;
	private int mFooterHeight;
	/**
	 * -1 means no move has been recorded since the last release.
	 */
	private float mLastY = -1;
	/**
	 * Upward pull at the bottom, in pixels. Only the footer text reacts to it, while the footer
	 * height stays the same.
	 */
	private float mPullUp = 0;
	/** 本次手势拉过头部，抬手时不能再当成点击 */
	private boolean mPulled = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		mHeaderHeight = (int) (60 * density);
		mFooterHeight = (int) (48 * density);

		mHeaderText = newBar(context, "下拉刷新", Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		// The bottom padding keeps the text 20dp above the header's lower edge as the header
		// grows.
		mHeaderText.setPadding(0, 0, 0, (int) (20 * density));
		// The parent is the wrapper LinearLayout from newBar. false makes the header row
		// unselectable.
		addHeaderView((View) mHeaderText.getParent(), null, false);
		setHeaderDividersEnabled(false);

		mFooterText = newBar(context, "查看更多", Gravity.CENTER);
		mFooterText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView((View) mFooterText.getParent(), null, false);
		// The footer starts collapsed and only appears through setPullLoadEnable(true).
		setBarHeight(mFooterText, 0);
	}

	/** 文字条包在 LinearLayout 里，这样改文字条的高度（可为 0）就能收起它 */
	private static TextView newBar(Context context, String hint, int gravity) {
		LinearLayout box = new LinearLayout(context);
		TextView tv = new TextView(context);
		tv.setText(hint);
		tv.setGravity(gravity);
		// The bar starts at height 0, and setBarHeight later changes this LayoutParams height.
		box.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		return tv;
	}

	private static void setBarHeight(TextView bar, int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bar.getLayoutParams();
		// Negative heights from an upward drag are clamped to 0.
		lp.height = Math.max(0, height);
		bar.setLayoutParams(lp);
	}

	private static int barHeight(TextView bar) {
		return bar.getLayoutParams().height;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// A header that is refreshing stays visible until stopRefresh().
		if (!enable && !mRefreshing) {
			setBarHeight(mHeaderText, 0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			// Disabling also clears any loading state, so stopLoadMore() isn't needed afterwards.
			mLoading = false;
			mFooterText.setText("查看更多");
		}
		setBarHeight(mFooterText, enable ? mFooterHeight : 0);
	}

	/** 显示刷新中的头部，不回调 onRefresh（调用方自己发请求） */
	public void showRefreshState() {
		mRefreshing = true;
		mHeaderText.setText("正在刷新...");
		setBarHeight(mHeaderText, mHeaderHeight);
		// Scrolls to row 0 so the refreshing header can be seen.
		setSelection(0);
	}

	/** 没在刷新时调用也无妨 */
	public void stopRefresh() {
		mRefreshing = false;
		mHeaderText.setText("下拉刷新");
		setBarHeight(mHeaderText, 0);
	}

	public void stopLoadMore() {
		if (mLoading) {
			mLoading = false;
			mFooterText.setText("查看更多");
		}
	}

	private void startLoadMore() {
		// Both footer clicks and pull releases end up here, and this check prevents a second
		// onLoadMore while one is running.
		if (!mEnablePullLoad || mLoading) {
			return;
		}
		mLoading = true;
		mFooterText.setText("正在加载...");
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPullUp = 0;
			mPulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no recorded position starts from where the finger is now, so its first
			// delta is 0.
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			// The delta is measured from the previous event rather than from the touch-down, and
			// uses raw screen Y.
			float dy = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int shown = barHeight(mHeaderText);
			// The condition shown > 0 lets an upward drag shrink a header that is partly pulled
			// out.
			if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
					&& (shown > 0 || dy > 0)) {
				// 下拉：拉高头部
				setBarHeight(mHeaderText, shown + (int) (dy / PULL_RATIO));
				mHeaderText.setText(barHeight(mHeaderText) >= mHeaderHeight ? "松开刷新" : "下拉刷新");
				setSelection(0);
				mPulled = true;
				// Returning here skips ListView's own scrolling while the header is being pulled.
				return true;
			}
			if (mEnablePullLoad && !mLoading && getLastVisiblePosition() == getCount() - 1
					&& (mPullUp > 0 || dy < 0)) {
				// 在底部上拉
				mPullUp = Math.max(0, mPullUp - dy / PULL_RATIO);
				mFooterText.setText(mPullUp >= mFooterHeight ? "松开载入更多" : "查看更多");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			// During a refresh, the header is left at full height.
			if (!mRefreshing) {
				if (mEnablePullRefresh && barHeight(mHeaderText) >= mHeaderHeight) {
					mRefreshing = true;
					mHeaderText.setText("正在刷新...");
					setBarHeight(mHeaderText, mHeaderHeight);
					if (mListener != null) {
						mListener.onRefresh();
					}
				} else {
					setBarHeight(mHeaderText, 0);
				}
			}
			// For example, at density 2 the footer height is 96px, so a load needs about 173px of
			// upward finger travel.
			if (mPullUp >= mFooterHeight) {
				startLoadMore();
			} else if (!mLoading) {
				mFooterText.setText("查看更多");
			}
			mPullUp = 0;
			if (mPulled) {
				mPulled = false;
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
