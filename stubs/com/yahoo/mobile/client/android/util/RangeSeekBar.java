// Stand-in for the RangeSeekBar widget: an android View with a min and a max thumb dragged by touch along a numeric range.
package com.yahoo.mobile.client.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar<T extends Number> extends View {
	public static final Integer DEFAULT_MINIMUM = 0, DEFAULT_MAXIMUM = 100;

	public interface OnRangeSeekBarChangeListener<T> {
		void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius, gap;
	private T absoluteMin, absoluteMax;
	/** Selected values as fractions of the range. */
	private double normMin, normMax = 1;
	private boolean singleThumb, notifyWhileDragging, drawText = true;
	private String minLabel = "Min", maxLabel = "Max";
	private int textColor = Color.WHITE, labelColor = Color.GRAY;
	private OnRangeSeekBarChangeListener<T> listener;
	/** The thumb being dragged: 0 none, 1 min, 2 max. */
	private int dragged;

	@SuppressWarnings("unchecked")
	public RangeSeekBar(Context context) {
		super(context);
		float d = context.getResources().getDisplayMetrics().density;
		radius = 10 * d;
		gap = 6 * d;
		paint.setTextSize(14 * d);
		setRangeValues((T) DEFAULT_MINIMUM, (T) DEFAULT_MAXIMUM);
	}

	public void setRangeValues(T min, T max) {
		absoluteMin = min;
		absoluteMax = max;
		resetSelectedValues();
	}

	public void resetSelectedValues() {
		normMin = 0;
		normMax = 1;
		invalidate();
	}

	public T getAbsoluteMinValue() { return absoluteMin; }
	public T getAbsoluteMaxValue() { return absoluteMax; }
	public T getSelectedMinValue() { return toValue(normMin); }
	public T getSelectedMaxValue() { return toValue(normMax); }

	public void setSelectedMinValue(T value) {
		normMin = Math.min(normMax, toNorm(value));
		invalidate();
	}

	public void setSelectedMaxValue(T value) {
		// When the range's minimum equals its maximum, toNorm gives 0, so the max thumb sits at
		// the left end; the library widget puts it at the right end in that case.
		normMax = Math.max(normMin, toNorm(value));
		invalidate();
	}

	public boolean getSingleThumb() { return singleThumb; }
	public void setSingleThumb(boolean b) { singleThumb = b; invalidate(); }
	public boolean isNotifyWhileDragging() { return notifyWhileDragging; }
	public void setNotifyWhileDragging(boolean b) { notifyWhileDragging = b; }
	public boolean getDrawText() { return drawText; }
	public void setDrawText(boolean b) { drawText = b; invalidate(); }
	public String getMinLabel() { return minLabel; }
	public void setMinLabel(String s) { minLabel = s; invalidate(); }
	public String getMaxLabel() { return maxLabel; }
	public void setMaxLabel(String s) { maxLabel = s; invalidate(); }
	public int getTextColor() { return textColor; }
	public void setTextColor(int c) { textColor = c; invalidate(); }
	public int getLabelColor() { return labelColor; }
	public void setLabelColor(int c) { labelColor = c; invalidate(); }

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> l) {
		listener = l;
	}

	private double toNorm(T value) {
		double min = absoluteMin.doubleValue(), span = absoluteMax.doubleValue() - min;
		return span == 0 ? 0 : Math.max(0, Math.min(1, (value.doubleValue() - min) / span));
	}

	/** The value at a fraction of the range, in the number type of the range. */
	@SuppressWarnings("unchecked")
	private T toValue(double norm) {
		double v = absoluteMin.doubleValue() + norm * (absoluteMax.doubleValue() - absoluteMin.doubleValue());
		Number n;
		if (absoluteMin instanceof Integer) n = (int) Math.round(v);
		else if (absoluteMin instanceof Long) n = Math.round(v);
		else if (absoluteMin instanceof Short) n = (short) Math.round(v);
		else if (absoluteMin instanceof Byte) n = (byte) Math.round(v);
		else if (absoluteMin instanceof Float) n = (float) v;
		else n = v;
		return (T) n;
	}

	private float barLeft() { return getPaddingLeft() + paint.measureText(minLabel) + gap + radius; }
	private float barRight() { return getWidth() - getPaddingRight() - paint.measureText(maxLabel) - gap - radius; }
	private float xOf(double norm) { return (float) (barLeft() + norm * (barRight() - barLeft())); }

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int h = (int) (2 * radius + (drawText ? paint.getTextSize() + gap : 0) + 2 * gap);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth() + (int) (20 * radius), widthSpec), resolveSize(h, heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cy = drawText ? (getHeight() + paint.getTextSize() + gap) / 2 : getHeight() / 2f;
		float text = cy - paint.ascent() / 2 - paint.descent() / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(labelColor);
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(minLabel, getPaddingLeft(), text, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(maxLabel, getWidth() - getPaddingRight(), text, paint);
		canvas.drawRect(barLeft(), cy - radius / 5, barRight(), cy + radius / 5, paint);
		paint.setColor(0xFF33B5E5);
		canvas.drawRect(xOf(normMin), cy - radius / 5, xOf(normMax), cy + radius / 5, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		if (!singleThumb) drawThumb(canvas, 1, cy);
		drawThumb(canvas, 2, cy);
	}

	private void drawThumb(Canvas canvas, int which, float cy) {
		double norm = which == 1 ? normMin : normMax;
		float x = xOf(norm);
		paint.setColor(dragged == which ? 0xFF33B5E5 : Color.WHITE);
		// Thumbs here are plain circles with a white or blue fill and a ring in the label colour;
		// the library widget draws them from thumb images.
		canvas.drawCircle(x, cy, radius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(labelColor);
		canvas.drawCircle(x, cy, radius, paint);
		paint.setStyle(Paint.Style.FILL);
		if (drawText) {
			paint.setColor(textColor);
			canvas.drawText(String.valueOf(toValue(norm)), x, cy - radius - gap, paint);
		}
	}

	/** The thumb within reach of x, the nearer one when both are. */
	private int thumbAt(float x) {
		float dMin = singleThumb ? Float.MAX_VALUE : Math.abs(x - xOf(normMin)), dMax = Math.abs(x - xOf(normMax));
		// with both thumbs at the right end only the min thumb can move
		int t = dMin < dMax || (dMin == dMax && normMax == 1) ? 1 : 2;
		return Math.min(dMin, dMax) <= 2 * radius ? t : 0;
	}

	private void moveTo(float x) {
		double n = Math.max(0, Math.min(1, (x - barLeft()) / (barRight() - barLeft())));
		if (dragged == 1) normMin = Math.min(n, normMax);
		else normMax = Math.max(n, normMin);
		invalidate();
	}

	private void notifyListener() {
		if (listener != null) listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!isEnabled()) return false;
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				dragged = thumbAt(e.getX());
				if (dragged == 0) return false;
				if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
				// The thumb jumps to the finger on the first touch, and only the first pointer's x
				// is read; the library widget waits for the finger to pass the touch slop and
				// follows the pointer that pressed.
				moveTo(e.getX());
				return true;
			case MotionEvent.ACTION_MOVE:
				if (dragged == 0) return false;
				moveTo(e.getX());
				if (notifyWhileDragging) notifyListener();
				return true;
			case MotionEvent.ACTION_UP:
				if (dragged == 0) return false;
				moveTo(e.getX());
				dragged = 0;
				invalidate();
				notifyListener();
				return true;
			case MotionEvent.ACTION_CANCEL:
				dragged = 0;
				invalidate();
				return true;
		}
		return false;
	}
}
