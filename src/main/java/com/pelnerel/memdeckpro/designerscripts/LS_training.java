/*
 * Lays out the training screen from top to bottom after scaling all views. The header goes at the
 * top and imgqm sits just below it. Next come the card image with its next and previous copies,
 * then the index value and its suit image, then the card name and mnemonic rows. Two buttons are
 * pinned to the bottom of pnltop. Each position is computed from views placed earlier, so the
 * statements depend on the ones before them. btnhome and lbltitle end up centred vertically inside
 * pnlheader. Sizes not set here, such as pnltop's, keep their scaled designer values.
 */
package com.pelnerel.memdeckpro.designerscripts;

/**
 * Holds only a static script; nothing is instantiated or kept between calls.
 */
public class LS_training {

	/**
	 * views maps each designer view name to its wrapper. width and height are the parent's size,
	 * used for 100%x and 100%y, and scale multiplies fixed sizes such as 95*scale. Every name read
	 * must be in the map: LinkedHashMap.get returns null for a missing key, and the following .vw
	 * then throws. The imgcard height reads the lblcardname and lblcardmnemonic heights before
	 * they are set to 35*scale further down, so it uses their heights as left by scaleAll;
	 * reordering those statements changes the card size.
	 */
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Set ahead of scaleAll so the bulk scaling runs at this rate. The explicit statements that follow
// then override chosen positions and sizes. imgindexsuit's top works out to the label top plus
// half the height difference: a 60-tall label and a 40-tall suit put the suit 10 below the label
// top.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Worked case: scale 2, pnltop 1000 wide by 1600 tall, pnlheader 120, imgindexsuit 60, both text
// rows 70, and btnpause 100 tall. imgqm is 190 tall, and imgcard's height is min(1600 -
// (190+120+60+70+70+100+20), 0.55*1600) = min(970, 880) = 880. Its width is min(0.7*880, 1000-8) =
// 616 and its left is 500 - 308 = 192. imgnextcard starts at the card's centre, 500, and
// imgprevcard ends there, starting at 500 - 616 = -116; both sit 100 below the card's top.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
//BA.debugLineNum = 2;BA.debugLine="	views.Get(\"pnlheader\").vw.Top=0";
views.get("pnlheader").vw.setTop((int)((0)));
//BA.debugLineNum = 3;BA.debugLine="	views.Get(\"imgqm\").vw.Top=views.Get(\"pnlheader\").v";
views.get("imgqm").vw.setTop((int)((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight())));
//BA.debugLineNum = 4;BA.debugLine="	views.Get(\"imgqm\").vw.Height=95*scale";
views.get("imgqm").vw.setHeight((int)((95d*scale)));
//BA.debugLineNum = 5;BA.debugLine="	views.Get(\"imgqm\").vw.Width=80*scale";
views.get("imgqm").vw.setWidth((int)((80d*scale)));
//BA.debugLineNum = 6;BA.debugLine="	views.Get(\"imgqm\").vw.Left=(views.Get(\"pnltop\").vw";
views.get("imgqm").vw.setLeft((int)(((views.get("pnltop").vw.getWidth())/(double)2-views.get("imgqm").vw.getWidth()/2)));
//BA.debugLineNum = 7;BA.debugLine="	views.Get(\"imgcard\").vw.Top=views.Get(\"imgqm\").vw.";
views.get("imgcard").vw.setTop((int)((views.get("imgqm").vw.getTop())+(views.get("imgqm").vw.getHeight())+(5d*scale)));
//BA.debugLineNum = 9;BA.debugLine="	views.Get(\"imgcard\").vw.Height=Min(views.Get(\"pnlto";
views.get("imgcard").vw.setHeight((int)(Math.min((views.get("pnltop").vw.getHeight())-(views.get("imgqm").vw.getHeight()+views.get("pnlheader").vw.getHeight()+views.get("imgindexsuit").vw.getHeight()+views.get("lblcardname").vw.getHeight()+views.get("lblcardmnemonic").vw.getHeight()+views.get("btnpause").vw.getHeight()+10d*scale),(views.get("pnltop").vw.getHeight())*(0.55))));
//BA.debugLineNum = 10;BA.debugLine="	views.Get(\"imgcard\").vw.Width=Min(views.Get(\"imgcar";
views.get("imgcard").vw.setWidth((int)(Math.min((views.get("imgcard").vw.getHeight())*(0.7),(views.get("pnltop").vw.getWidth())-4d*scale)));
//BA.debugLineNum = 11;BA.debugLine="	views.Get(\"imgcard\").vw.Left=(views.Get(\"pnltop\").v";
views.get("imgcard").vw.setLeft((int)(((views.get("pnltop").vw.getWidth())/(double)2-views.get("imgcard").vw.getWidth()/2)));
//BA.debugLineNum = 13;BA.debugLine="	views.Get(\"imgnextcard\").vw.Top=views.Get(\"imgcard\"";
views.get("imgnextcard").vw.setTop((int)((views.get("imgcard").vw.getTop())+(50d*scale)));
//BA.debugLineNum = 14;BA.debugLine="	views.Get(\"imgnextcard\").vw.Width=views.Get(\"imgcar";
views.get("imgnextcard").vw.setWidth((int)(views.get("imgcard").vw.getWidth()));
//BA.debugLineNum = 15;BA.debugLine="	views.Get(\"imgnextcard\").vw.Left=views.Get(\"imgcard";
views.get("imgnextcard").vw.setLeft((int)((views.get("imgcard").vw.getLeft())+(views.get("imgcard").vw.getWidth())/(double)2));
//BA.debugLineNum = 16;BA.debugLine="	views.Get(\"imgnextcard\").vw.Height=views.Get(\"imgca";
views.get("imgnextcard").vw.setHeight((int)(views.get("imgcard").vw.getHeight()));
//BA.debugLineNum = 18;BA.debugLine="	views.Get(\"imgprevcard\").vw.Top=views.Get(\"imgcard\"";
views.get("imgprevcard").vw.setTop((int)((views.get("imgcard").vw.getTop())+(50d*scale)));
//BA.debugLineNum = 19;BA.debugLine="	views.Get(\"imgprevcard\").vw.Width=views.Get(\"imgcar";
views.get("imgprevcard").vw.setWidth((int)(views.get("imgcard").vw.getWidth()));
//BA.debugLineNum = 20;BA.debugLine="	views.Get(\"imgprevcard\").vw.Left=views.Get(\"imgnext";
views.get("imgprevcard").vw.setLeft((int)((views.get("imgnextcard").vw.getLeft())-(views.get("imgprevcard").vw.getWidth())));
//BA.debugLineNum = 21;BA.debugLine="	views.Get(\"imgprevcard\").vw.Height=views.Get(\"imgca";
views.get("imgprevcard").vw.setHeight((int)(views.get("imgcard").vw.getHeight()));
//BA.debugLineNum = 25;BA.debugLine="	views.Get(\"lblshowstackno\").vw.Left=views.Get(\"imgq";
views.get("lblshowstackno").vw.setLeft((int)((views.get("imgqm").vw.getLeft())+(views.get("imgqm").vw.getWidth())/2-views.get("lblshowstackno").vw.getWidth()/2));
//BA.debugLineNum = 26;BA.debugLine="	views.Get(\"lblshowstackno\").vw.Top=views.Get(\"imgca";
views.get("lblshowstackno").vw.setTop((int)((views.get("imgcard").vw.getTop())+(views.get("imgcard").vw.getHeight())/2-(15d*scale)-views.get("lblshowstackno").vw.getHeight()/2));
//BA.debugLineNum = 30;BA.debugLine="	views.Get(\"lblindexvalue\").vw.Top=views.Get(\"imgcar";
views.get("lblindexvalue").vw.setTop((int)((views.get("imgcard").vw.getTop())+(views.get("imgcard").vw.getHeight())));
//BA.debugLineNum = 31;BA.debugLine="	views.Get(\"lblindexvalue\").vw.Left=((views.Get(\"pnl";
views.get("lblindexvalue").vw.setLeft((int)(((views.get("pnltop").vw.getWidth())-(views.get("lblindexvalue").vw.getWidth()+views.get("imgindexsuit").vw.getWidth())/(double)2)/(double)2-views.get("lblindexvalue").vw.getWidth()/2));
//BA.debugLineNum = 32;BA.debugLine="	views.Get(\"imgindexsuit\").vw.Top=views.Get(\"lblinde";
views.get("imgindexsuit").vw.setTop((int)((views.get("lblindexvalue").vw.getTop())+(views.get("lblindexvalue").vw.getHeight())-((views.get("lblindexvalue").vw.getHeight()-views.get("imgindexsuit").vw.getHeight()))/(double)2-views.get("imgindexsuit").vw.getHeight()));
//BA.debugLineNum = 34;BA.debugLine="	views.Get(\"imgindexsuit\").vw.Left=views.Get(\"lblind";
views.get("imgindexsuit").vw.setLeft((int)((views.get("lblindexvalue").vw.getLeft())+(views.get("lblindexvalue").vw.getWidth())));
//BA.debugLineNum = 38;BA.debugLine="	views.Get(\"lblcardname\").vw.Top=views.Get(\"lblindex";
views.get("lblcardname").vw.setTop((int)((views.get("lblindexvalue").vw.getTop())+(views.get("lblindexvalue").vw.getHeight())));
//BA.debugLineNum = 40;BA.debugLine="	views.Get(\"lblcardname\").vw.Left=0";
views.get("lblcardname").vw.setLeft((int)((0)));
//BA.debugLineNum = 41;BA.debugLine="	views.Get(\"lblcardname\").vw.Width=100%x";
views.get("lblcardname").vw.setWidth((int)((1)*width));
//BA.debugLineNum = 42;BA.debugLine="	views.Get(\"lblcardname\").vw.Height=35*scale";
views.get("lblcardname").vw.setHeight((int)((35d*scale)));
//BA.debugLineNum = 44;BA.debugLine="	views.Get(\"lblcardmnemonic\").vw.Top=views.Get(\"lblc";
views.get("lblcardmnemonic").vw.setTop((int)((views.get("lblcardname").vw.getTop())+(views.get("lblcardname").vw.getHeight())));
//BA.debugLineNum = 46;BA.debugLine="	views.Get(\"lblcardmnemonic\").vw.Left=0";
views.get("lblcardmnemonic").vw.setLeft((int)((0)));
//BA.debugLineNum = 47;BA.debugLine="	views.Get(\"lblcardmnemonic\").vw.Width=100%x";
views.get("lblcardmnemonic").vw.setWidth((int)((1)*width));
//BA.debugLineNum = 48;BA.debugLine="	views.Get(\"lblcardmnemonic\").vw.Height=35*scale";
views.get("lblcardmnemonic").vw.setHeight((int)((35d*scale)));
//BA.debugLineNum = 54;BA.debugLine="	views.Get(\"btnclear\").vw.Width=100%x";
views.get("btnclear").vw.setWidth((int)((1)*width));
//BA.debugLineNum = 55;BA.debugLine="	views.Get(\"btnclear\").vw.Left=0";
views.get("btnclear").vw.setLeft((int)((0)));
//BA.debugLineNum = 56;BA.debugLine="	views.Get(\"btnclear\").vw.Top=views.Get(\"pnltop\").vw";
views.get("btnclear").vw.setTop((int)((views.get("pnltop").vw.getTop())+(views.get("pnltop").vw.getHeight())-views.get("btnclear").vw.getHeight()));
//BA.debugLineNum = 61;BA.debugLine="	views.Get(\"btnpause\").vw.Top=views.Get(\"pnltop\").vw";
views.get("btnpause").vw.setTop((int)((views.get("pnltop").vw.getTop())+(views.get("pnltop").vw.getHeight())-views.get("btnpause").vw.getHeight()));
//BA.debugLineNum = 62;BA.debugLine="	views.Get(\"btnpause\").vw.Left=views.Get(\"pnltop\").v";
views.get("btnpause").vw.setLeft((int)((views.get("pnltop").vw.getLeft())+(views.get("pnltop").vw.getWidth())/2-views.get("btnpause").vw.getWidth()/2));
//BA.debugLineNum = 65;BA.debugLine="	views.Get(\"btnhome\").vw.Top=views.Get(\"pnlheader\").v";
views.get("btnhome").vw.setTop((int)((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight())/2-views.get("btnhome").vw.getHeight()/2));
//BA.debugLineNum = 67;BA.debugLine="	views.Get(\"lbltitle\").vw.Top=views.Get(\"pnlheader\").v";
views.get("lbltitle").vw.setTop((int)((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight())/2-views.get("lbltitle").vw.getHeight()/2));
}
}
