/*
 * Makes webview1 fill the parent: after scaling all views at rate 0.3, it sets left and top to 0
 * and width and height to the full width and height passed in.
 */
package com.pelnerel.memdeckpro.designerscripts;

public class LS_webview {

	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Runs first so the full-size values below are final.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
//BA.debugLineNum = 2;BA.debugLine="	views.Get(\"webview1\").vw.Left=0";
views.get("webview1").vw.setLeft((int)((0)));
//BA.debugLineNum = 3;BA.debugLine="	views.Get(\"webview1\").vw.Width=100%x-0";
views.get("webview1").vw.setWidth((int)((1)*width-0));
//BA.debugLineNum = 4;BA.debugLine="	views.Get(\"webview1\").vw.Top=0";
views.get("webview1").vw.setTop((int)((0)));
//BA.debugLineNum = 5;BA.debugLine="	views.Get(\"webview1\").vw.Height=100%y-0";
views.get("webview1").vw.setHeight((int)((1)*height-0));
}
}
