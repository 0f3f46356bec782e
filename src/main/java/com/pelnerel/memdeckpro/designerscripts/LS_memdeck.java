/*
 * Builds the header: a full-width pnlheader, btnhome 90*scale wide and vertically centred in it,
 * and lbltitle placed right of btnhome at the button's height.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_memdeck{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlheader").vw.setWidth((int)(0 + 1.0*width));
views.get("btnhome").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("btnhome").vw.getHeight()/2);
views.get("btnhome").vw.setWidth((int)(0+ 90.0*scale));
// The title width reserves two btnhome widths plus 2*scale, so with width 720, scale 2 and btnhome
// 180 it is 720-(360+4)=356.
views.get("lbltitle").vw.setWidth((int)(0+ 1.0*width - (views.get("btnhome").vw.getWidth()*2.0 +scale*2.0)));
views.get("lbltitle").vw.setHeight((int)(0 + views.get("btnhome").vw.getHeight()));
views.get("lbltitle").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("lbltitle").vw.getHeight()/2);
views.get("lbltitle").vw.setLeft((int)(0 + 1.0*views.get("btnhome").vw.getLeft() + 1.0*views.get("btnhome").vw.getWidth() + scale*2.0));
}
}
