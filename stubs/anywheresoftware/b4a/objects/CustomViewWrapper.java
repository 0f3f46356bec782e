// Stand-in for the B4A library's CustomViewWrapper: helpers for custom views created from a designer base panel.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
	/** Puts view where the base panel was (same parent, index, params and designer name) and drops the base. */
	public static void replaceBaseWithView2(PanelWrapper base, View view) {
		ViewGroup b = base.getObject();
		ViewGroup parent = (ViewGroup) b.getParent();
		int index = parent.indexOfChild(b);
		ViewGroup.LayoutParams lp = b.getLayoutParams();
		parent.removeView(b);
		view.setTag(b.getTag());
		String name = ViewWrapper.nameOf(b);
		if (name != null)
			ViewWrapper.setName(view, name);
		parent.addView(view, index, lp);
	}
}
