/*
 * Builds a paged container for B4A. Initialize creates one PanelWrapper per page at the given
 * size. An anonymous PagerAdapter hands those same panels to a ViewPagerEx, adding a panel when
 * its page is instantiated and detaching it when the page is destroyed. A page-selected event is
 * raised only if the caller defines the matching sub. ViewPagerEx ignores swipes while
 * PagingEnabled is false, yet ScrollTo still changes pages; Initialize must run first, since vp
 * stays null until then.
 */
package com.pelnerel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

@BA.ActivityObject
@BA.ShortName("StdViewPager")
public class StdViewPager {
	
	private ViewPagerEx vp;
	public void setPagingEnabled(boolean value) {
		vp.isPagingEnabled = value;
	}
	public boolean getPagingEnabled() {
		return vp.isPagingEnabled;
	}
	/**
	 * Indexed by page position and read by the adapter, so each panel, with its contents, is
	 * reused whenever its page comes back.
	 */
	public PanelWrapper[] Panels;
	public void Initialize (final BA ba, String EventName, final int NumberOfPages, int pageWidth, int pageHeight) {
		// Lower-cased once so the subExists check and the raised event name use the same form.
		EventName = EventName.toLowerCase(BA.cul);
		vp = new ViewPagerEx(ba.context);
		Panels = new PanelWrapper[NumberOfPages];
		for (int i = 0; i < Panels.length; i++) {
			Panels[i] = new PanelWrapper();
			Panels[i].Initialize(ba, "");
			Panels[i].getObject().setLayoutParams(new ViewGroup.LayoutParams(pageWidth, pageHeight));
		}
		PagerAdapter pa = new PagerAdapter() {
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(Panels[position].getObject());
				return Panels[position].getObject();
			}
			@Override
			public int getCount() {
				return NumberOfPages;
			}
			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The adapter returns the panel itself as the page key, so an identity comparison
				// matches a view to its page.
				return view ==  object;
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Only detaches the panel from the pager; it stays in Panels for the next
				// instantiateItem.
				Panels[position].RemoveView();
			}
		};
		vp.setAdapter(pa);
		if (ba.subExists(EventName + "_pageselected")) {
			// The anonymous listener can only capture a final local, hence the copy.
			final String fEventname = EventName;
			vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int arg0) {
					// Sends this wrapper as the sender and the newly selected page index as the
					// argument.
					ba.raiseEventFromUI(StdViewPager.this, fEventname + "_pageselected", arg0);
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
			});
		}
		
	}
	public ConcreteViewWrapper AsView() {
		return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), vp);
	}
	public void ScrollTo(int page, boolean animate) {
		// Works even with paging disabled, because the flag only gates touch handling.
		vp.setCurrentItem(page, animate);
		
	}
	public int getCurrentPage() {
		return vp.getCurrentItem();
	}
    private class ViewPagerEx extends ViewPager {

        public ViewPagerEx(Context context) {
            super(context);
        }

        public ViewPagerEx(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        private boolean isPagingEnabled = true;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Short-circuits when disabled, so super never sees the event and the pager neither
            // scrolls nor consumes it.
            return this.isPagingEnabled && super.onTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // Returning false here also keeps the pager from intercepting, so child views in the
            // pages still receive touches.
            return this.isPagingEnabled && super.onInterceptTouchEvent(event);
        }
    }

    
}
