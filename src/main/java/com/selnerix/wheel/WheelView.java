/*
 * Vertical picker that draws the adapter's item views around a highlighted band, positioned by
 * mCurrent, the index in the band, and mOffset, the pixels moved from it. Drags call scrollBy
 * directly. On release, a fast ACTION_UP starts a Scroller fling and anything else calls justify;
 * both animations advance through animationStep, posted once per frame. A fling that runs out or
 * reaches the first or last item is followed by justify, which slides mOffset back to 0 and then
 * tells listeners the scroll finished. Adapter changes and setCurrentItem cancel any animation and
 * reset the offset.
 */
package com.selnerix.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.selnerix.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It is dragged or flung and always settles on one item; scrolling
 * listeners hear when a user scroll starts and when it has settled. setCurrentItem moves without
 * telling them. Items are the adapter's views, drawn in place; the selection band is drawn on top.
 */
public class WheelView extends View {

	/**
	 * onMeasure asks for five item heights plus padding.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private static final int JUSTIFY_DURATION = 200;
	/**
	 * Milliseconds between animation frames, roughly 60 per second.
	 */
	private static final int FRAME_DELAY = 16;

	private WheelViewAdapter mAdapter;
	private int mCount = 0;
	private int mCurrent = 0;
	/** Scroll distance from the current item in px; above 0 the items have moved down */
	private float mOffset = 0;
	/** 0 = measure again from the first item */
	private int mItemHeight = 0;

	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
	/** Parent handed to the adapter for its item views; never attached */
	private final LinearLayout mHolder;
	/**
	 * The view in slot k of one draw is passed back as convertView for slot k of the next, and the
	 * adapter's returned view replaces it.
	 */
	private final List<View> mRecycled = new ArrayList<View>();
	private final Paint mBandPaint = new Paint();
	private final Paint mLinePaint = new Paint();

	private final Scroller mScroller;
	private VelocityTracker mVelocity;
	private final int mTouchSlop;
	private final int mMinFling;
	private final int mMaxFling;
	private float mDownY;
	private float mLastY;
	private int mLastScrollerY;
	private boolean mDragging = false;
	/** Listeners were told the scroll started and not yet that it finished */
	private boolean mScrolling = false;
	/**
	 * True while the Scroller runs a snap from justify rather than a fling; animationStep uses it
	 * to pick what follows the end.
	 */
	private boolean mJustifying = false;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// onChanged keeps recycled views; onInvalidated drops them so the adapter builds new
			// ones.
			dataChanged(false);
		}

		@Override
		public void onInvalidated() {
			dataChanged(true);
		}
	};

	private final Runnable mAnimation = new Runnable() {
		@Override
		public void run() {
			animationStep();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHolder = new LinearLayout(context);
		mHolder.setOrientation(LinearLayout.VERTICAL);
		mScroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		mTouchSlop = config.getScaledTouchSlop();
		mMinFling = config.getScaledMinimumFlingVelocity();
		mMaxFling = config.getScaledMaximumFlingVelocity();
		mBandPaint.setColor(0x10000000);
		mLinePaint.setColor(0xFFCCCCCC);
		mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (mAdapter != adapter) {
			if (mAdapter != null) {
				mAdapter.unregisterDataSetObserver(mObserver);
			}
			mAdapter = adapter;
			if (adapter != null) {
				adapter.registerDataSetObserver(mObserver);
			}
		}
		// Runs even when the same adapter is set again, resetting position, offset and measured
		// height.
		dataChanged(true);
	}

	/** Re-reads the item count; the current index is kept within it. */
	private void dataChanged(boolean dropViews) {
		stopAnimation();
		mOffset = 0;
		mDragging = false;
		mScrolling = false;
		mCount = mAdapter == null ? 0 : mAdapter.getItemsCount();
		// With 10 items at index 8 and a new count of 5, the wheel moves to index 4; with no items
		// it is 0.
		mCurrent = clamp(mCurrent);
		// Zero makes itemHeight measure item 0 again, and requestLayout lets onMeasure pick up the
		// new height.
		mItemHeight = 0;
		if (dropViews) {
			mRecycled.clear();
		}
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrent;
	}

	/** Moves straight to index (kept within the items); scrolling listeners are not called. */
	public void setCurrentItem(int index) {
		stopAnimation();
		mOffset = 0;
		mDragging = false;
		mScrolling = false;
		mCurrent = clamp(index);
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	private int clamp(int index) {
		return mCount == 0 ? 0 : Math.max(0, Math.min(index, mCount - 1));
	}

	private int itemHeight() {
		if (mItemHeight == 0) {
			// Only item 0 is measured, so every row is given its height.
			View v = mCount > 0 ? mAdapter.getItem(0, null, mHolder) : null;
			if (v != null) {
				// a fixed layout_height in the item layout wins
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				v.measure(unspecified, lp != null && lp.height > 0
						? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : unspecified);
				mItemHeight = v.getMeasuredHeight();
			}
			if (mItemHeight <= 0) {
				// Fallback of 40 dp, 120 px at density 3, used when there is no item or it
				// measures to zero.
				mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
			}
		}
		return mItemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (80 * getResources().getDisplayMetrics().density);
		int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int ih = itemHeight();
		int width = getWidth();
		float center = getHeight() / 2f;
		float bandTop = center - ih / 2f;
		canvas.drawRect(0, bandTop, width, bandTop + ih, mBandPaint);
		// Rows drawn on each side of the current one: half the rows that fit, plus 2 for rows
		// sliding in at the edges. A 300 px view with 60 px items gives 300/60/2+2 = 4, so nine
		// rows from mCurrent-4 to mCurrent+4.
		int half = getHeight() / ih / 2 + 2;
		int used = 0;
		for (int i = mCurrent - half; i <= mCurrent + half && mCount > 0; i++) {
			if (i < 0 || i >= mCount) {
				continue;
			}
			View convert = used < mRecycled.size() ? mRecycled.get(used) : null;
			View v = mAdapter.getItem(i, convert, mHolder);
			if (v == null) {
				continue;
			}
			if (used < mRecycled.size()) {
				mRecycled.set(used, v);
			} else {
				mRecycled.add(v);
			}
			used++;
			// Items are laid out at the band size and drawn by hand; the translate places row i at
			// (i - mCurrent) item heights from the band, plus the offset.
			v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(ih, MeasureSpec.EXACTLY));
			v.layout(0, 0, width, ih);
			canvas.save();
			canvas.translate(0, bandTop + (i - mCurrent) * ih + mOffset);
			v.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, bandTop, width, bandTop, mLinePaint);
		canvas.drawLine(0, bandTop + ih, width, bandTop + ih, mLinePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || mCount == 0) {
			return false;
		}
		if (mVelocity == null) {
			mVelocity = VelocityTracker.obtain();
		}
		mVelocity.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = ev.getY();
			stopAnimation();
			// a touch that stops a running scroll carries it on as a drag
			mDragging = mScrolling;
			// Keeps an enclosing scrolling parent from taking the vertical drag away.
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The drag begins only past the touch slop, and mLastY is reset then so the slop
			// distance itself is not scrolled.
			if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				mDragging = true;
				mLastY = ev.getY();
				startScrolling();
			}
			if (mDragging) {
				scrollBy(ev.getY() - mLastY);
				mLastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Pixels per second, capped at the maximum fling speed; positive means the finger
			// moved down.
			mVelocity.computeCurrentVelocity(1000, mMaxFling);
			float vy = mVelocity.getYVelocity();
			mVelocity.recycle();
			mVelocity = null;
			if (mDragging) {
				mDragging = false;
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(vy) > mMinFling) {
					mJustifying = false;
					mLastScrollerY = 0;
					// The Scroller runs along y from 0 with wide bounds; animationStep feeds only
					// the change since mLastScrollerY into scrollBy.
					mScroller.fling(0, 0, 0, (int) vy, 0, 0, -1000000, 1000000);
					post(mAnimation);
				} else {
					justify();
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	/** Moves the items by dy px; returns true when it hit the first or last item. */
	private boolean scrollBy(float dy) {
		int ih = itemHeight();
		mOffset += dy;
		// Past half an item the index steps and the offset moves back one item height: with 60 px
		// items, an offset of 70 at index 5 becomes index 4 with offset 10.
		while (mOffset > ih / 2f && mCurrent > 0) {
			mCurrent--;
			mOffset -= ih;
		}
		while (mOffset < -ih / 2f && mCurrent < mCount - 1) {
			mCurrent++;
			mOffset += ih;
		}
		boolean edge = false;
		// At the first item a positive offset, and at the last a negative one, would show space
		// past the end, so the offset is zeroed and reported as an edge.
		if ((mCurrent == 0 && mOffset > 0) || (mCurrent == mCount - 1 && mOffset < 0)) {
			mOffset = 0;
			edge = true;
		}
		invalidate();
		return edge;
	}

	private void animationStep() {
		if (mScroller.computeScrollOffset()) {
			int y = mScroller.getCurrY();
			boolean edge = scrollBy(y - mLastScrollerY);
			mLastScrollerY = y;
			// A fling that hits an edge is cut short, but a snap keeps going until its Scroller
			// finishes.
			if (!edge || mJustifying) {
				// next frame
				postDelayed(mAnimation, FRAME_DELAY);
				return;
			}
			mScroller.forceFinished(true);
		}
		// After a snap the listeners are told the scroll finished; after a fling a snap follows.
		if (mJustifying) {
			finishScrolling();
		} else {
			justify();
		}
	}

	/** Scrolls the nearest item into the band, then tells the listeners. */
	private void justify() {
		// The snap distance reverses the offset: an offset of 12.6 px gives a 13 px scroll upward,
		// and the 0.4 px leftover is cleared when finishScrolling zeroes mOffset.
		int distance = Math.round(-mOffset);
		if (distance == 0) {
			finishScrolling();
			return;
		}
		mJustifying = true;
		mLastScrollerY = 0;
		mScroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
		post(mAnimation);
	}

	private void stopAnimation() {
		removeCallbacks(mAnimation);
		mScroller.forceFinished(true);
		mJustifying = false;
	}

	private void startScrolling() {
		if (!mScrolling) {
			mScrolling = true;
			for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
				l.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		mJustifying = false;
		mOffset = 0;
		invalidate();
		if (mScrolling) {
			mScrolling = false;
			for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
				l.onScrollingFinished(this);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes pending frames so the Runnable does not run after the view leaves the window.
		stopAnimation();
		super.onDetachedFromWindow();
	}
}
