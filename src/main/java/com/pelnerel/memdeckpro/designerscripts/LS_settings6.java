/*
 * Designer script for this layout: sets the layout builder's scale rate to 0.3, then compares the
 * screen size with 4.5.
 */
package com.pelnerel.memdeckpro.designerscripts;

public class LS_settings6 {

	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);

	if ((anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()) < (4.5d)) {
	}
}
}
