/*
 * Fixes btnsave at 50*scale high and full width on the bottom edge of pnlsettings, then makes clv1
 * fill the space from the top edge down to btnsave.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_settings{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("btnsave").vw.setHeight((int)(0 + 50.0*scale));
views.get("btnsave").vw.setWidth((int)(0 + 1.0*width));
views.get("btnsave").vw.setLeft(0);
views.get("btnsave").vw.setTop(views.get("pnlsettings").vw.getTop() + views.get("pnlsettings").vw.getHeight() - views.get("btnsave").vw.getHeight());
views.get("clv1").vw.setWidth((int)(0 + 1.0*width));
views.get("clv1").vw.setTop(0);
// The height is btnsave's top minus clv1's top of 0, so btnsave must be placed first; a
// pnlsettings bottom at 1000 with scale 2 gives 900.
views.get("clv1").vw.setHeight(views.get("btnsave").vw.getTop() - views.get("clv1").vw.getTop());
}
}
