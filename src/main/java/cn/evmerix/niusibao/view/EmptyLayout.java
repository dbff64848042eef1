/*
 * Placeholder view driven by setErrorType, where each state sets a centered message and the
 * visibility. One internal click handler forwards taps to the listener given to
 * setOnLayoutClickListener, but only while the state is anything other than loading.
 */
package cn.evmerix.niusibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Covers a list while it loads, fails or is empty; hidden once there is data. A tap calls the
 * layout click listener (a retry) except while loading.
 */
public class EmptyLayout extends FrameLayout {

	public static final int NETWORK_ERROR = 1;
	public static final int NETWORK_LOADING = 2;
	public static final int NODATA = 3;
	public static final int HIDE_LAYOUT = 4;

	private final TextView mText;
	/**
	 * Starts as loading, which the constructor also applies, so a new layout shows the loading
	 * text and ignores taps.
	 */
	private int mErrorState = NETWORK_LOADING;
	private View.OnClickListener mListener;

	public EmptyLayout(Context context) {
		this(context, null);
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// White is set only when XML gave no background, so the placeholder covers what lies
		// beneath.
		if (getBackground() == null) {
			setBackgroundColor(0xFFFFFFFF);
		}
		mText = new TextView(context);
		mText.setGravity(Gravity.CENTER);
		addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// This internal listener applies the loading gate; replacing it through setOnClickListener
		// would drop that gate.
		super.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mErrorState != NETWORK_LOADING && mListener != null) {
					mListener.onClick(v);
				}
			}
		});
		setErrorType(NETWORK_LOADING);
	}

	public void setOnLayoutClickListener(View.OnClickListener listener) {
		mListener = listener;
	}

	public void setErrorType(int type) {
		mErrorState = type;
		switch (type) {
		case NETWORK_ERROR:
			mText.setText("网络错误，点击重新加载");
			break;
		case NODATA:
			mText.setText("暂无数据");
			break;
		case HIDE_LAYOUT:
			// Keeps the previous text, since the view is gone anyway.
			break;
		// An unknown type shows the loading text, but mErrorState keeps the value passed in, so
		// taps still reach the listener.
		default:
			mText.setText("加载中...");
			break;
		}
		setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
	}

	public int getErrorState() {
		return mErrorState;
	}
}
