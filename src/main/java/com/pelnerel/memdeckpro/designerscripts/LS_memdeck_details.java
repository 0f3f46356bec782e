/*
 * Lays out a detail screen with a header of btnhome at the left, btnmnemonic at the right, both
 * 90*scale wide, and lbltitle between them, plus a full-width btnsave along the bottom. Both
 * buttons are sized before lbltitle is computed, because the title's width subtracts their widths
 * and its left edge follows btnhome.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_memdeck_details{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlheader").vw.setWidth((int)(0 + 1.0*width));
views.get("btnhome").vw.setWidth((int)(0+ 90.0*scale));
// Centring uses the height left by scaleAll, so setting the width first does not move the button
// vertically.
views.get("btnhome").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("btnhome").vw.getHeight()/2);
views.get("btnmnemonic").vw.setWidth((int)(0+ 90.0*scale));
views.get("btnmnemonic").vw.setLeft((int)(0 + 1.0*width - views.get("btnmnemonic").vw.getWidth()));
views.get("btnmnemonic").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("btnmnemonic").vw.getHeight()/2);
// With width 1080, scale 3 and both buttons 270 wide, the title gets 1080-(270+270+18)=522.
views.get("lbltitle").vw.setWidth((int)(0+ 1.0*width - (1.0*views.get("btnhome").vw.getWidth() + 1.0*views.get("btnmnemonic").vw.getWidth()+6.0*scale)));
views.get("lbltitle").vw.setHeight((int)(0 + views.get("btnhome").vw.getHeight()));
views.get("lbltitle").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("lbltitle").vw.getHeight()/2);
views.get("lbltitle").vw.setLeft((int)(0 + 1.0*views.get("btnhome").vw.getLeft() + 1.0*views.get("btnhome").vw.getWidth() + 2.0*scale));
views.get("btnsave").vw.setLeft(0);
views.get("btnsave").vw.setWidth((int)(0 + 1.0*width));
// btnsave keeps its scaled height and is bottom-aligned by subtracting that height from the screen
// height.
views.get("btnsave").vw.setTop((int)(0 + 1.0*height - views.get("btnsave").vw.getHeight()));
}
}
