/*
 * Sets the designer scale rate to 0.3 and moves or resizes no view, so all views keep their loaded
 * bounds.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_settings1{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
if (LayoutBuilder.getScreenSize() < 4.5) {
}}
}
