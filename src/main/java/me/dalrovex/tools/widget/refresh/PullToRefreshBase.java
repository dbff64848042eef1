/*
 * A vertical layout that puts a hint header, at height 0 when idle, above a refreshable view
 * created by the subclass. onInterceptTouchEvent takes over a downward drag only when
 * isReadyForPull() says the view is at its top. onTouchEvent then grows the header by half the
 * drag and, on release, either enters the refreshing state and calls the listener or collapses the
 * header. While refreshing, both touch handlers ignore events until onRefreshComplete() is called.
 */
package me.dalrovex.tools.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 下拉刷新容器：上面是提示条，下面是可刷新的视图（子类创建）。
 * 只有可刷新视图在顶部时才能下拉；松手时超过阈值就回调 OnRefreshListener。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/**
	 * The header grows by half the finger travel, so a 240px drag gives a 120px header.
	 */
	private static final float PULL_RATIO = 2f;

	protected T mRefreshableView;
	private TextView mHeader;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mRefreshing = false;
	private boolean mPulling = false;
	private float mStartY;
	private int mTouchSlop;
	/** 刷新阈值，也是刷新中提示条的高度 (px) */
	private int mHeaderHeight;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60dp, so the threshold is 120px at density 2, which needs a 240px drag.
		mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeader.setText("下拉刷新");
		// The header starts collapsed, at height 0.
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		T view = createRefreshableView(context, attrs);
		// Weight 1 gives the refreshable view all the height the header doesn't use.
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		// 赋值放在 addView 之后，之后 XML 里的子视图才会转交给 ScrollView
		mRefreshableView = view;
	}

	/** 创建可刷新的视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新的视图是否已滚到顶部 */
	protected boolean isReadyForPull() {
		// Default test for "at top", which subclasses can override. It only works for views that
		// scroll their own content.
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// For any refreshable view other than a ScrollView, later children are laid out below it
		// in this vertical layout.
		if (mRefreshableView instanceof ScrollView) {
			((ScrollView) mRefreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/** 只显示刷新中的状态，不回调监听（调用方自己发请求） */
	public void setRefreshing() {
		// Setting the flag also blocks both touch handlers until onRefreshComplete().
		mRefreshing = true;
		setHeader(mHeaderHeight, "正在刷新...");
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		setHeader(0, "下拉刷新");
	}

	private void setHeader(int height, String text) {
		LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
		// An upward drag past the start point gives a negative height, which is clamped to 0.
		lp.height = Math.max(0, height);
		mHeader.setLayoutParams(lp);
		mHeader.setText(text);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing, nothing is intercepted, so children receive every touch.
		if (mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = ev.getY();
			mPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The gesture is taken only on a downward move beyond the touch slop at the top.
			// Resetting mStartY makes the header grow from zero instead of jumping by the slop.
			if (!mPulling && ev.getY() - mStartY > mTouchSlop && isReadyForPull()) {
				mPulling = true;
				mStartY = ev.getY();
			}
			break;
		default:
			break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent.
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 空白处按下（子视图不接手）
			mStartY = ev.getY();
			// Returning false when the view is not at its top lets the gesture go elsewhere.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			mPulling = true;
			// For example, a 200px drag gives a 100px header, which is still below a 120px
			// threshold, so the text stays as the pull hint.
			int h = (int) ((ev.getY() - mStartY) / PULL_RATIO);
			setHeader(h, h >= mHeaderHeight ? "松开刷新" : "下拉刷新");
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Refresh fires only if this gesture pulled and the header reached the threshold.
			boolean fire = mPulling && mHeader.getLayoutParams().height >= mHeaderHeight;
			mPulling = false;
			if (fire) {
				setRefreshing();
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefresh(this);
				}
			} else {
				// A short pull collapses the header back to 0.
				onRefreshComplete();
			}
			return true;
		default:
			return true;
		}
	}
}
