package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_settings2{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Aligns the plus checkbox with the random checkbox, and puts minus 120 dip to the right of
// position.
views.get("s2_cb_plus").vw.setLeft(views.get("s2_cb_random").vw.getLeft());
views.get("s2_cb_minus").vw.setLeft((int)(views.get("s2_rb_position").vw.getLeft() + 120.0*scale));
if (LayoutBuilder.getScreenSize() < 4.5) {
}}
}
