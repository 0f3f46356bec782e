/*
 * Scales all views, then resizes btnimage to 90% of pnlplay's width and 60% of its height, centres
 * it in the panel, and stretches btnhelp across the full screen width.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_play{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("btnimage").vw.setLeft(views.get("pnlplay").vw.getLeft() + views.get("pnlplay").vw.getWidth()/2 - views.get("btnimage").vw.getWidth()/2);
views.get("btnimage").vw.setTop(views.get("pnlplay").vw.getTop() + views.get("pnlplay").vw.getHeight()/2 - views.get("btnimage").vw.getHeight()/2);
views.get("btnimage").vw.setWidth((int)(0 + 0.9*views.get("pnlplay").vw.getWidth()));
views.get("btnimage").vw.setHeight((int)(0 + 0.6*views.get("pnlplay").vw.getHeight()));
// Re-centres after the resize using offsets relative to pnlplay, not its position on screen, so a
// 600 by 1000 panel gives a 540 by 600 image at left 30 and top 200.
views.get("btnimage").vw.setLeft((int)((views.get("pnlplay").vw.getWidth() - views.get("btnimage").vw.getWidth())/2.0));
views.get("btnimage").vw.setTop((int)((views.get("pnlplay").vw.getHeight() - views.get("btnimage").vw.getHeight())/2.0));
views.get("btnhelp").vw.setWidth((int)(0 + 1.0*width));
views.get("btnhelp").vw.setLeft(0);
}
}
