/*
 * Scales all views, then fills the screen with webview1 from the top-left corner, leaving a strip
 * 45*scale high below it, so with height 1280 and scale 2 the view is 1190 high.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_introduction{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("webview1").vw.setLeft(0);
views.get("webview1").vw.setTop(0);
views.get("webview1").vw.setHeight((int)(0+ 1.0*height - 45.0*scale));
views.get("webview1").vw.setWidth((int)(0+ 1.0*width));
}
}
