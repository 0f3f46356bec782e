/*
 * Builds a header bar with btnhome at the left, btnmnemonic pinned to the right and lbltitle
 * between them, then stretches btnsave across the bottom of the screen. Buttons are vertically
 * centred on pnlheader. lbltitle's width and left depend on both buttons' final widths, so the
 * buttons must be sized before the title lines run.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_generic_layout{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlheader").vw.setWidth((int)(0 + 1.0*width));
views.get("btnhome").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("btnhome").vw.getHeight()/2);
views.get("btnmnemonic").vw.setWidth((int)(0+ 90.0*scale));
views.get("btnmnemonic").vw.setLeft((int)(0 + 1.0*width - views.get("btnmnemonic").vw.getWidth()));
views.get("btnmnemonic").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("btnmnemonic").vw.getHeight()/2);
// With width 720, scale 2 and both buttons 180 wide, the title gets 720-(180+180+12)=348 pixels.
views.get("lbltitle").vw.setWidth((int)(0+ 1.0*width - (1.0*views.get("btnhome").vw.getWidth() + 1.0*views.get("btnmnemonic").vw.getWidth()+6.0*scale)));
views.get("lbltitle").vw.setHeight((int)(0 + views.get("btnhome").vw.getHeight()));
views.get("lbltitle").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("lbltitle").vw.getHeight()/2);
// Starting the title 2*scale right of btnhome leaves the other 4*scale of the 6*scale gap between
// the title and btnmnemonic when btnhome sits at left 0.
views.get("lbltitle").vw.setLeft((int)(0 + 1.0*views.get("btnhome").vw.getLeft() + 1.0*views.get("btnhome").vw.getWidth() + 2.0*scale));
views.get("btnsave").vw.setLeft(0);
views.get("btnsave").vw.setWidth((int)(0 + 1.0*width));
views.get("btnsave").vw.setTop((int)(0 + 1.0*height - views.get("btnsave").vw.getHeight()));
}
}
