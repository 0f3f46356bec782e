// Stand-in for the B4A library's HorizontalScrollViewWrapper: a HorizontalScrollView around an inner panel
// (a BALayout, which measures as wide as its children when the scroll view leaves its width open).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		// The panel wraps its children here; B4A's Initialize sets its width.
		if (!keepOldObject) {
			HorizontalScrollView hsv = new HorizontalScrollView(ba.context);
			hsv.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			setObject(hsv);
		}
		super.innerInitialize(ba, eventName, true);
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}

	public void FullScroll(boolean right) {
		getObject().fullScroll(right ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
	}
}
