/*
 * Lays out an edit screen with a header of btnhome at the left, btnnext at the right and lbltitle
 * between them, and with btndelete and btnsave splitting the bottom edge. The bottom row follows a
 * fixed order: btnsave's width is set, btndelete copies it, btndelete is aligned with pnltop's
 * left edge, and btnsave then starts at btndelete's right edge.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_memdeckedit{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlheader").vw.setWidth((int)(0 + 1.0*width));
views.get("btnhome").vw.setWidth((int)(0+ 90.0*scale));
views.get("btnhome").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("btnhome").vw.getHeight()/2);
views.get("btnnext").vw.setWidth((int)(0+ 90.0*scale));
views.get("btnnext").vw.setLeft((int)(0 + 1.0*width - views.get("btnnext").vw.getWidth()));
views.get("btnnext").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("btnnext").vw.getHeight()/2);
views.get("lbltitle").vw.setWidth((int)(0+ 1.0*width - (1.0*views.get("btnhome").vw.getWidth() + 1.0*views.get("btnnext").vw.getWidth()+6.0*scale)));
views.get("lbltitle").vw.setHeight((int)(0 + views.get("btnhome").vw.getHeight()));
views.get("lbltitle").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()/2 - views.get("lbltitle").vw.getHeight()/2);
views.get("lbltitle").vw.setLeft((int)(0 + 1.0*views.get("btnhome").vw.getLeft() + 1.0*views.get("btnhome").vw.getWidth() + 2.0*scale));
views.get("btnsave").vw.setTop((int)(0 + 1.0*height - views.get("btnsave").vw.getHeight()));
views.get("btndelete").vw.setTop((int)(0 + 1.0*height - views.get("btndelete").vw.getHeight()));
// With width 721 the value 360.5 is truncated to 360, so the two buttons cover 720 pixels.
views.get("btnsave").vw.setWidth((int)(0+ 1.0*width/2));
views.get("btndelete").vw.setWidth((int)(0 + views.get("btnsave").vw.getWidth()));
// A nonzero left on pnltop shifts both buttons right by that amount, which can push btnsave past
// the screen edge.
views.get("btndelete").vw.setLeft(views.get("pnltop").vw.getLeft());
// Has to run after btndelete's left and width are set, since btnsave's left is read from them.
views.get("btnsave").vw.setLeft(views.get("btndelete").vw.getLeft() + views.get("btndelete").vw.getWidth());
}
}
