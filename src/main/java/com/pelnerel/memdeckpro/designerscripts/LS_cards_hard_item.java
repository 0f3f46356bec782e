/*
 * Positions the parts of one card row inside pnlcarditem without calling scaleAll, so the pixel
 * offsets 30, 20 and 25 are applied unscaled. labelno anchors a chain: cardimage sits to its
 * right, cardname sits to the right of cardimage, and each of the three is vertically centred in
 * the row.
 */
package com.pelnerel.memdeckpro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_cards_hard_item{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
   int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("labelno").vw.setLeft(30);
views.get("labelno").vw.setHeight((int)(0 + views.get("pnlcarditem").vw.getHeight()-2.0));
// With a row 60 high, labelno becomes 58 high and its top is (60-58)/2=1.
views.get("labelno").vw.setTop((int)((views.get("pnlcarditem").vw.getHeight() - views.get("labelno").vw.getHeight())/2.0));
views.get("cardimage").vw.setLeft((int)(views.get("labelno").vw.getLeft() + views.get("labelno").vw.getWidth() + 20.0));
views.get("cardimage").vw.setTop((int)((views.get("pnlcarditem").vw.getHeight() - views.get("cardimage").vw.getHeight())/2.0));
views.get("cardname").vw.setLeft((int)(views.get("cardimage").vw.getLeft() + views.get("cardimage").vw.getWidth() + 25.0));
views.get("cardname").vw.setTop((int)((views.get("pnlcarditem").vw.getHeight() - views.get("cardname").vw.getHeight())/2.0));
}
}
