/*
 * Draws an upload-progress overlay on top of the normal image. After the image is painted, a
 * translucent black band covers the top (1 - percent) share of the view, and the whole-number
 * percentage can be drawn at its center. Setting percent repaints at once.
 */
package me.dalrovex.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UploadImageView extends ImageView {

	float percent = 1;
	boolean showText = true;
	int tipTextSize = 16;

	public UploadImageView(Context context) {
		super(context);
	}

	public UploadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UploadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public float getPercent() {
		return percent;
	}

	/**
	 * 设置加载百分比，大于等于1不显示覆盖层，小于0不显示百分比文字
	 * 
	 * @param percent
	 */
	public void setPercent(float percent) {
		this.percent = percent;
		invalidate();
	}

	public boolean isShowText() {
		return showText;
	}

	/**
	 * 是否显示百分比
	 * 
	 * @param showText
	 */
	public void setShowText(boolean showText) {
		this.showText = showText;
	}

	public int getTipTextSize() {
		return tipTextSize;
	}

	/**
	 * 百分比文字大小
	 * 
	 * @param tipTextSize
	 */
	public void setTipTextSize(int tipTextSize) {
		this.tipTextSize = tipTextSize;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// At 1 or above the image is left uncovered, so a finished upload looks plain.
		if (percent >= 1) {
			return;
		}
		Rect rect = new Rect();
		this.getDrawingRect(rect);// 获取控件坐标
		// 重新计算rect大小
		Rect newR = new Rect(rect);
		// Height 200 with percent 0.25 gives bottom = top + 150, so the dark band shrinks from the
		// bottom up as progress rises.
		newR.bottom = (int) (newR.top + (newR.bottom - newR.top) * (1 - percent));
		Paint paint = new Paint();
		paint.setColor(0x70000000);
		canvas.drawRect(newR, paint);
		// Negative values keep the full overlay but skip the text; the negated test also exits on
		// NaN.
		if (!(percent >= 0)) {
			return;
		}
		if (showText) {
			Paint fontPaint = new Paint();
			fontPaint.setColor(Color.WHITE);
			fontPaint.setAntiAlias(true);
			fontPaint.setTextSize(tipTextSize);
			// The cast truncates, so 0.456 shows "45%".
			canvas.drawText((int) (percent * 100) + "%", rect.centerX(),
					rect.centerY(), fontPaint);
		}
	}
}
