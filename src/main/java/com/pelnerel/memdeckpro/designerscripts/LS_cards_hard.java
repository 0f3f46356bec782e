/*
 * Lays out a screen with a header strip, a title, a list (clv) and three equal buttons along the
 * bottom edge, after first scaling every view by the 0.3 scale rate. Each button's left edge is
 * computed from the previous button's final left and width, so the row has to be built in the
 * order btnsave, btnclearall, btncancel.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_cards_hard{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Every name used here must be a key in views, because get returns null for a missing key and the
// .vw access then throws NullPointerException.
views.get("pnlheader").vw.setLeft((int)(0 + 0.0*width));
views.get("pnlheader").vw.setTop((int)(0 + 0.0*height));
views.get("pnlheader").vw.setWidth((int)(0 + 1.0*width));
views.get("lbltitle").vw.setWidth((int)(0 + 1.0*width));
views.get("lbltitle").vw.setLeft((int)(0 + 0.0*width));
views.get("btnsave").vw.setLeft(0);
// At width 720 each button gets (int)(0.33*720)=237, so the three span 711 pixels and leave 9
// uncovered at the right.
views.get("btnsave").vw.setWidth((int)(0 + 0.33*width));
// Bottom-aligns using the button's current height, which this script does not change after
// scaling.
views.get("btnsave").vw.setTop((int)(0 + 1.0*height - views.get("btnsave").vw.getHeight()));
views.get("btnclearall").vw.setLeft(views.get("btnsave").vw.getLeft() + views.get("btnsave").vw.getWidth());
views.get("btnclearall").vw.setWidth((int)(0 + 0.33*width));
views.get("btnclearall").vw.setTop((int)(0 + 1.0*height - views.get("btnclearall").vw.getHeight()));
views.get("btncancel").vw.setLeft(views.get("btnclearall").vw.getLeft() + views.get("btnclearall").vw.getWidth());
views.get("btncancel").vw.setWidth((int)(0 + 0.33*width));
views.get("btncancel").vw.setTop((int)(0 + 1.0*height - views.get("btncancel").vw.getHeight()));
views.get("clv").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight());
// This top replaces the one just set from the header, so clv's bottom edge ends up touching
// btnclearall's top, and clv keeps its scaled height.
views.get("clv").vw.setTop(views.get("btnclearall").vw.getTop() - views.get("clv").vw.getHeight());
}
}
