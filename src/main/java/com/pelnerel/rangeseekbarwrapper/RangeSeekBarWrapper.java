/*
 * Exposes a RangeSeekBar to B4A code as a view. Initialize, InitializeAsSingleThumb and
 * Initialize2 differ in how they set singleThumb and the range, and all three end in _initialize.
 * That method builds the bar on ba.context, applies single-thumb mode, turns on
 * notify-while-dragging and hooks the change event. DesignerCreateView instead fills the
 * properties from the designer map and puts the bar in place of the base panel. Left, Top, Width
 * and Height work on the bar's BALayout.LayoutParams; the other properties pass straight through
 * to the bar.
 */
package com.pelnerel.rangeseekbarwrapper;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.yahoo.mobile.client.android.util.RangeSeekBar;

@BA.ShortName("RangeSeekBar")
@BA.Version(1.02f)
public class RangeSeekBarWrapper<T extends Number> extends ViewWrapper<RangeSeekBar<T>> implements Common.DesignerCustomView {
	/**
	 * Read only inside _initialize, so it must be set before that call to take effect; the
	 * SingleThumb property later writes to the bar, not to this field.
	 */
	boolean singleThumb = false;

	@SuppressWarnings("UnusedDeclaration")
	public void Initialize(BA ba, final String eventName) {
		_initialize(ba,null,eventName);
	}

	@SuppressWarnings("UnusedDeclaration")
	public void InitializeAsSingleThumb(BA ba, final String eventName) {
		singleThumb = true;
		_initialize(ba,null,eventName);
	}

	@SuppressWarnings("UnusedDeclaration")
	public void Initialize2(BA ba, T min, T max, boolean singleThumb, final String eventName) {
		this.singleThumb = singleThumb;
		_initialize(ba,null,eventName);
		// The bar is created inside _initialize, so the range can only be applied after that call.
		getObject().setRangeValues(min,max);

	}

	@BA.Hide
	@Override
	public void _initialize(BA ba, Object activityClass, final String eventName) {
		this.ba = ba;
		setObject(new RangeSeekBar<T>(ba.context));

		// In single-thumb mode the selected minimum is moved to the bar's DEFAULT_MINIMUM
		// constant; the raw-type cast lets that constant be passed whatever T is.
		if(singleThumb) {
			getObject().setSingleThumb(true);
			((RangeSeekBar) getObject()).setSelectedMinValue(RangeSeekBar.DEFAULT_MINIMUM);
		}

		getObject().setNotifyWhileDragging(true);
		// The prefix is lowercased once with BA.cul, so an event name "Seek" leads addListeners to
		// look for "seek_change".
		addListeners(eventName.toLowerCase(BA.cul));
	}

	void addListeners(final String eventName) {
		// The listener is attached only when the matching sub exists; without it, value changes
		// raise no event.
		if(ba.subExists(eventName + "_change")) {
			getObject().setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<T>() {
				@Override
				public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue) {
					// The event carries no parameters; a handler reads the new values through
					// getSelectedMinValue and getSelectedMaxValue.
					ba.raiseEvent2(getObject(),true,eventName + "_change",true,(Object[]) null);
				}
			});
		}
	}

	public String getMinLabelText() {
		return getObject().getMinLabel();
	}

	public void setMinLabelText(String minLabel) {
		getObject().setMinLabel(minLabel);
	}

	public String getMaxLabelText() {
		return getObject().getMaxLabel();
	}

	public void setMaxLabelText(String maxLabel) {
		getObject().setMaxLabel(maxLabel);
	}

	public boolean getSingleThumb() {
		return getObject().getSingleThumb();
	}

	public void setSingleThumb(boolean flag) {
		getObject().setSingleThumb(flag);
	}

	public int getTextColor() {
		return getObject().getTextColor();
	}

	public void setTextColor(int textColor) {
		getObject().setTextColor(textColor);
	}

	public int getLabelColor() {
		return getObject().getLabelColor();
	}

	public void setLabelColor(int mLabelAndLineColor) {
		getObject().setLabelColor(mLabelAndLineColor);
	}

	/**
	 * The DrawNumber property maps to the bar's DrawText setting.
	 */
	public boolean getDrawNumber() {
		return getObject().getDrawText();
	}

	public void setDrawNumber(boolean flag) {
		getObject().setDrawText(flag);
	}

	public void setRangeValues(T minValue, T maxValue) {
		getObject().setRangeValues(minValue,maxValue);
	}

	public void resetSelectedValues() {
		getObject().resetSelectedValues();
	}

	public boolean getNotifyWhileDragging() {
		return getObject().isNotifyWhileDragging();
	}

	public void setNotifyWhileDragging(boolean flag) {
		getObject().setNotifyWhileDragging(flag);
	}

	public T getAbsoluteMinValue() {
		return getObject().getAbsoluteMinValue();
	}

	public T getAbsoluteMaxValue() {
		return getObject().getAbsoluteMaxValue();
	}

	public T getSelectedMinValue() {
		return getObject().getSelectedMinValue();
	}

	public void setSelectedMinValue(T value) {
		getObject().setSelectedMinValue(value);
	}

	public T getSelectedMaxValue() {
		return getObject().getSelectedMaxValue();
	}

	public void setSelectedMaxValue(T value) {
		getObject().setSelectedMaxValue(value);
	}

	/**
	 * Uses BALayout.LayoutParams, the type that the Left, Top, Width and Height accessors cast to,
	 * so a bar added this way supports them.
	 */
	void AddToParent(ViewGroup Parent,@BA.Pixel int left,@BA.Pixel int top,@BA.Pixel int width,@BA.Pixel int height) {
		Parent.addView(getObject(), new BALayout.LayoutParams(left,top,width,height));
	}

	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {

		// The props values are cast without checks, so a missing or wrongly typed entry throws
		// here.
		this.setRangeValues((T) props.Get("Min"),(T) props.Get("Max"));
		// SingleThumb from the designer goes to the bar directly: it leaves the singleThumb field
		// unchanged and skips the DEFAULT_MINIMUM step from _initialize.
		this.setSingleThumb((Boolean)props.Get("SingleThumb"));
		this.setMinLabelText((String) props.Get("MinLabel"));
		this.setMaxLabelText((String) props.Get("MaxLabel"));
		this.setTextColor((Integer) props.Get("NumberColor"));
		this.setLabelColor((Integer) props.Get("LabelColor"));
		this.setDrawNumber((Boolean) props.Get("ShowDrawNumber"));
		this.setNotifyWhileDragging((Boolean) props.Get("NotifyWhileDragging"));
		// The bar takes the designer base panel's place, index and layout params, which the
		// Left, Top, Width and Height properties below read.
		CustomViewWrapper.replaceBaseWithView2(base,getObject());

	}

	/**
	 * Each setter edits the layout params in place and asks the parent to lay out again. It needs
	 * the bar attached to a parent whose params are BALayout.LayoutParams; otherwise the cast or
	 * the getParent() call fails.
	 */
	public void setLeft(int left) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
		lp.left = left;
		getObject().getParent().requestLayout();
	}

	/**
	 * Getters return the stored params, not the measured size, so a value just set reads back at
	 * once, before layout runs.
	 */
	public int getLeft() {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
		return lp.left;
	}

	public void setTop(int top) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
		lp.top = top;
		getObject().getParent().requestLayout();
	}

	public int getTop() {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
		return lp.top;
	}

	public void setWidth(int Width) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
		lp.width = Width;
		getObject().getParent().requestLayout();
	}

	public int getWidth() {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
		return lp.width;
	}

	public void setHeight(int height) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
		lp.height = height;
		getObject().getParent().requestLayout();
	}

	public int getHeight() {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) getObject().getLayoutParams();
		return lp.height;
	}
}
