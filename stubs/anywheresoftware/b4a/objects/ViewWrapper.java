// Stand-in for the B4A library's ViewWrapper: base of the view wrappers (position, colours, tag, events).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	private static final Map<View, String> names = Collections.synchronizedMap(new WeakHashMap<View, String>());
	protected BA ba;
	protected String eventName;

	/** Designer name of a view (set by LayoutBuilder) or the event name it was initialized with. */
	public static String nameOf(View v) {
		return v == null ? null : names.get(v);
	}

	public static void setName(View v, String name) {
		names.put(v, name);
	}

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
		if (eventName.length() > 0)
			names.putIfAbsent(getObject(), eventName);
	}

	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		final View v = getObject();
		if (v.getId() == View.NO_ID)
			v.setId(++lastId);
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(x -> ba.raiseEventFromUI(x, eventName + "_click"));
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEventFromUI(x, eventName + "_longclick");
				return true;
			});
		if (ba.subExists(eventName + "_focuschanged"))
			v.setOnFocusChangeListener((x, hasFocus) -> ba.raiseEventFromUI(x, eventName + "_focuschanged", hasFocus));
		if (ba.subExists(eventName + "_touch"))
			v.setOnTouchListener((x, e) -> {
				Object r = ba.raiseEvent2(x, false, eventName + "_touch", false, e.getAction(), e.getX(), e.getY());
				// a sub returning False lets the click and long click listeners see the touch
				return !(r instanceof Boolean) || (Boolean) r;
			});
	}

	/** The BALayout params of the view, created for a view that has no params yet. */
	BALayout.LayoutParams lp() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (p instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) p;
		if (p != null)
			return null;
		BALayout.LayoutParams n = new BALayout.LayoutParams(0, 0, 0, 0);
		getObject().setLayoutParams(n);
		return n;
	}

	/** Width or height in pixels: the params' value, the parent's for MATCH_PARENT, else the measured one. */
	static int dim(View v, boolean width) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		int d = p == null ? -2 : width ? p.width : p.height;
		if (d >= 0)
			return d;
		if (d == ViewGroup.LayoutParams.MATCH_PARENT && v.getParent() instanceof View)
			return dim((View) v.getParent(), width);
		return width ? v.getWidth() : v.getHeight();
	}

	void relayout() {
		getObject().requestLayout();
	}

	public int getLeft() {
		BALayout.LayoutParams p = lp();
		return p != null ? p.left : getObject().getLeft();
	}

	public void setLeft(int left) {
		BALayout.LayoutParams p = lp();
		if (p != null) {
			p.left = left;
			relayout();
		} else
			getObject().setLeft(left);
	}

	public int getTop() {
		BALayout.LayoutParams p = lp();
		return p != null ? p.top : getObject().getTop();
	}

	public void setTop(int top) {
		BALayout.LayoutParams p = lp();
		if (p != null) {
			p.top = top;
			relayout();
		} else
			getObject().setTop(top);
	}

	public int getWidth() {
		return dim(getObject(), true);
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams p = lp();
		if (p == null)
			p = getObject().getLayoutParams();
		p.width = width;
		relayout();
	}

	public int getHeight() {
		return dim(getObject(), false);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams p = lp();
		if (p == null)
			p = getObject().getLayoutParams();
		p.height = height;
		relayout();
	}

	public void SetLayout(int left, int top, int width, int height) {
		BALayout.LayoutParams p = lp();
		if (p == null) {
			ViewGroup.LayoutParams o = getObject().getLayoutParams();
			o.width = width;
			o.height = height;
		} else {
			p.left = left;
			p.top = top;
			p.width = width;
			p.height = height;
		}
		relayout();
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setPadding(int[] p) {
		getObject().setPadding(p[0], p[1], p[2], p[3]);
	}

	public void BringToFront() {
		View v = getObject();
		v.bringToFront();
		if (v.getParent() instanceof View)
			((View) v.getParent()).invalidate();
	}

	public void RemoveView() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}

	public void Invalidate() {
		getObject().invalidate();
	}
}
