// Stand-in for the B4A library's B4XViewWrapper (B4XView) and its XUI: one wrapper for any view.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	private ConcreteViewWrapper vw() {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(view());
		return w;
	}

	private static B4XViewWrapper wrap(Object o) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(o);
		return w;
	}

	public int getTop() {
		return vw().getTop();
	}

	public void setTop(int top) {
		vw().setTop(top);
	}

	public int getWidth() {
		return vw().getWidth();
	}

	public int getHeight() {
		return vw().getHeight();
	}

	/** Moves and resizes the view; the change is applied at once whatever the duration. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		vw().SetLayout(left, top, width, height);
	}

	public boolean getVisible() {
		return vw().getVisible();
	}

	public void setVisible(boolean visible) {
		vw().setVisible(visible);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public String getText() {
		return String.valueOf(((TextView) view()).getText());
	}

	public void setText(CharSequence text) {
		((TextView) view()).setText(text);
	}

	public void setTextColor(int color) {
		((TextView) view()).setTextColor(color);
	}

	public void setColor(int color) {
		if (view().getBackground() instanceof GradientDrawable)
			((GradientDrawable) view().getBackground().mutate()).setColor(color);
		else
			view().setBackgroundColor(color);
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable g = new GradientDrawable();
		g.setColor(color);
		g.setStroke(borderWidth, borderColor);
		g.setCornerRadius(cornerRadius);
		view().setBackground(g);
	}

	public B4XViewWrapper GetView(int index) {
		return wrap(((ViewGroup) view()).getChildAt(index));
	}

	public int getNumberOfViews() {
		return ((ViewGroup) view()).getChildCount();
	}

	public void RemoveAllViews() {
		((ViewGroup) view()).removeAllViews();
	}

	public void LoadLayout(String layoutFile, BA ba) {
		LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) view());
	}

	public void setScrollViewOffsetY(int offset) {
		((ScrollView) view()).scrollTo(0, offset);
	}

	public static class XUI {
		public static final int Color_Transparent = 0, Color_White = 0xFFFFFFFF;
		public static final int DialogResponse_Positive = -1, DialogResponse_Cancel = -3, DialogResponse_Negative = -2;

		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			return wrap(p.getObject());
		}

		/** Whether the module (activity class or class instance) has the sub; the parameter count is not checked. */
		public static boolean SubExists(BA ba, Object component, String sub, int numberOfParameters) {
			if (component == null)
				return false;
			Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
			String name = "_" + sub.toLowerCase(BA.cul);
			for (Method m : c.getMethods())
				if (m.getName().equals(name))
					return true;
			return false;
		}
	}
}
