/*
 * Draws an indeterminate spinner: a faint full ring with a 90-degree arc on top. While spinning,
 * onDraw moves the arc 12 degrees each frame and posts the next frame 20 ms later, so the whole
 * animation loop lives in onDraw. spin() and stopSpinning() only set the flag and invalidate.
 * Stopping also resets the angle, so the next spin starts at the top again.
 */
package me.dalrovex.tools.widget.progresswheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈的加载指示：一个浅色圆环上转动的一段弧。spin() 开始，stopSpinning() 停止。
 */
public class ProgressWheel extends View {

	private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mBounds = new RectF();
	private boolean mSpinning = false;
	private float mAngle = 0;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both strokes are 4dp wide, for example 8px at density 2.
		float width = 4 * context.getResources().getDisplayMetrics().density;
		mRimPaint.setStyle(Paint.Style.STROKE);
		mRimPaint.setStrokeWidth(width);
		mRimPaint.setColor(0x33FFFFFF);
		mBarPaint.setStyle(Paint.Style.STROKE);
		mBarPaint.setStrokeWidth(width);
		mBarPaint.setStrokeCap(Paint.Cap.ROUND);
		mBarPaint.setColor(0xFFE8503A);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preferred size is 48dp square. resolveSize lets an exact or at-most size from the
		// parent take precedence.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	public void spin() {
		mSpinning = true;
		invalidate();
	}

	public void stopSpinning() {
		mSpinning = false;
		mAngle = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = mBarPaint.getStrokeWidth();
		// Strokes are centred on the path, so the oval is inset by one stroke width on each side
		// to keep the stroke inside the view.
		float d = Math.min(getWidth(), getHeight()) - 2 * inset;
		float left = (getWidth() - d) / 2, top = (getHeight() - d) / 2;
		mBounds.set(left, top, left + d, top + d);
		canvas.drawArc(mBounds, 0, 360, false, mRimPaint);
		if (mSpinning) {
			// Canvas angles start at 3 o'clock, so subtracting 90 starts the arc at 12 o'clock.
			canvas.drawArc(mBounds, mAngle - 90, 90, false, mBarPaint);
			// One turn takes 30 frames (360 / 12), which is at least 0.6 s at 20 ms per frame.
			mAngle = (mAngle + 12) % 360;
			// 下一帧继续转
			postInvalidateDelayed(20);
		}
	}
}
