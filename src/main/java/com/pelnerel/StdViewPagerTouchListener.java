/*
 * Touch listener that returns true from onTouch for every event, so the view it is attached to
 * treats each touch as consumed.
 */
package com.pelnerel;

import android.view.MotionEvent;
import android.view.View;

class StdViewPagerTouchListener implements android.view.View.OnTouchListener {
	final StdViewPager pager;

	StdViewPagerTouchListener(StdViewPager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true; //disable touch
	}
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		return false;	
	}
	
}
