/*
 * Lays out the main screen: a full-width header holding btnhome at the left, btnnext at the right
 * and lbltitle between them, and pnlbody filling everything below the header. btnhome's height
 * comes from pnlheader, and both lbltitle and btnnext copy it, so btnhome must be sized first.
 * lbltitle's width uses btnnext's scaled width, which this script does not resize.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlheader").vw.setWidth((int)(0 + 1.0*width));
views.get("btnhome").vw.setTop(0);
// Leaves 4*scale of the header below the button, so a header 100 high with scale 2 gives a button
// 92 high.
views.get("btnhome").vw.setHeight((int)(0 + views.get("pnlheader").vw.getHeight()-4.0*scale));
views.get("btnhome").vw.setWidth((int)(0+ 95.0*scale));
views.get("lbltitle").vw.setWidth((int)(0+ 1.0*width - (1.0*views.get("btnhome").vw.getWidth() + 1.0*views.get("btnnext").vw.getWidth()+6.0*scale)));
views.get("lbltitle").vw.setHeight((int)(0 + views.get("btnhome").vw.getHeight()));
views.get("lbltitle").vw.setTop(views.get("btnhome").vw.getTop() + views.get("btnhome").vw.getHeight()/2 - views.get("lbltitle").vw.getHeight()/2);
views.get("lbltitle").vw.setLeft((int)(0 + 1.0*views.get("btnhome").vw.getLeft() + 1.0*views.get("btnhome").vw.getWidth() + 2.0*scale));
views.get("btnnext").vw.setLeft((int)(0 + 1.0*width - views.get("btnnext").vw.getWidth()));
views.get("btnnext").vw.setHeight((int)(0 + views.get("btnhome").vw.getHeight()));
views.get("btnnext").vw.setTop(views.get("btnhome").vw.getTop() + views.get("btnhome").vw.getHeight()/2 - views.get("btnnext").vw.getHeight()/2);
// pnlbody's height plus the header's height equals the screen height only while pnlheader's top is
// 0, because pnlbody's top is taken from the header's bottom edge.
views.get("pnlbody").vw.setHeight((int)(0+ 1.0*height - views.get("pnlheader").vw.getHeight()));
views.get("pnlbody").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight());
views.get("pnlbody").vw.setLeft(0);
views.get("pnlbody").vw.setWidth((int)(0 + 1.0*width));
}
}
