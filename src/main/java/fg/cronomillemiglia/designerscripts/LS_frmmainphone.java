/*
 * Sizes and positions a screen of named views, looked up in vwlist, from the given width, height
 * and scale. After a global auto-scale pass, it picks the toolbar height from screen size and
 * orientation. It then stacks the main panels vertically and fills each panel with its children
 * from the outside in. Each statement reads sizes that earlier statements wrote, so the order of
 * the lines is part of the logic: moving a line can make a child read a parent's old, auto-scaled
 * size. Two string temporaries, param and param2, carry shared row and button sizes between groups
 * and are reassigned along the way.
 */
package fg.cronomillemiglia.designerscripts;

import java.util.Map;

public class LS_frmmainphone {

/**
 * Runs top to bottom on each call, with no branching past the toolbar choice. Every fixed margin
 * is multiplied by scale, so 5d*scale is five scaled units, e.g. 15 px at scale 3. Each name
 * looked up must be present in vwlist: for an absent key Map.get returns null and the chained call
 * throws. Each (int) cast truncates toward zero, so a computed 230.4 becomes 230.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, 
Map lvs, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwlist, int width, int height, float scale) throws Exception{
// The rate 0.3 is set before scaleAll so the pass uses it. Dimensions that are not overwritten
// later, such as the pnlhaeder height and the imgnightmode size, keep the value this pass gives
// them.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwlist); 
// Screens reported larger than 6.5 get a 64-unit toolbar whatever the orientation; smaller ones
// choose by orientation below.
if(anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6.5)
 {
 vwlist.get("toolbar1").vw.setHeight((int)(64*scale));
 }else
 {
  // The portrait flag is turned into a string and back into a boolean. Portrait gives 56 units and
  // landscape 48, e.g. 168 or 144 px at scale 3.
  if(anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait())))
 {
 vwlist.get("toolbar1").vw.setHeight((int)(56*scale));
 }
 else
{
 vwlist.get("toolbar1").vw.setHeight((int)(48*scale));
 }
 }
 // scale appears in both numerator and denominator and cancels, so the crono panel is 96/320 = 0.3
 // of the width, e.g. 324 px on a width of 1080.
 vwlist.get("pnlcrono").vw.setHeight((int)(width*1d*(96d*scale)/(320d*scale)));
 // The four stacked panels take 12, 35, 26 and 40 percent of the height, 113 percent together, so
 // their stack is taller than height. With height 1920 they get 230, 672, 499 and 768 px.
 vwlist.get("pnltimerlist").vw.setHeight((int)(height*0.12d));
 vwlist.get("pnlscrview").vw.setHeight((int)(height*0.35d));
 vwlist.get("pnlmapviewer").vw.setHeight((int)(height*0.26d));
 vwlist.get("pnlstatusleiste").vw.setHeight((int)(110d*scale));
 // Half the toolbar height, which must already be final at this point, e.g. 84 px from a 168-px
 // toolbar.
 vwlist.get("lblstatusleiste").vw.setHeight((int)(vwlist.get("toolbar1").vw.getHeight()/2d));
 vwlist.get("pnlspeedholder").vw.setHeight((int)(height*0.4d));
 // Places pnlcrono directly under the toolbar, using the toolbar's current top as set by the
 // scaling pass.
 vwlist.get("pnlcrono").vw.setTop((int)(0d + vwlist.get("toolbar1").vw.getTop() + vwlist.get("toolbar1").vw.getHeight()));
 // The timer list starts the vertical stack at 0. Each following panel starts one pixel above the
 // previous bottom, so neighbours overlap by a pixel. With height 1920 the speed holder top is
 // 229, the map viewer 996 and the scroll view panel 1494.
 vwlist.get("pnltimerlist").vw.setTop((int)(0));
 vwlist.get("pnlspeedholder").vw.setTop((int)(0d + vwlist.get("pnltimerlist").vw.getTop() + vwlist.get("pnltimerlist").vw.getHeight() - 1d));
 vwlist.get("pnlspeedpilot").vw.setTop((int)(0));
 vwlist.get("pnlspeedstatus").vw.setTop((int)(0d + vwlist.get("pnlspeedpilot").vw.getTop() + vwlist.get("pnlspeedpilot").vw.getHeight() - 1d));
 vwlist.get("pnlmapviewer").vw.setTop((int)(0d + vwlist.get("pnlspeedholder").vw.getTop() + vwlist.get("pnlspeedholder").vw.getHeight() - 1d));
 vwlist.get("pnlscrview").vw.setTop((int)(0d + vwlist.get("pnlmapviewer").vw.getTop() + vwlist.get("pnlmapviewer").vw.getHeight() - 1d));
 // Pins the label to the bottom edge (1920 − 84 = 1836), and the next line puts the status panel
 // directly above it (1836 − 330 = 1506 at scale 3). The label height must be set before these two
 // lines read it.
 vwlist.get("lblstatusleiste").vw.setTop((int)(0d + height - vwlist.get("lblstatusleiste").vw.getHeight()));
 vwlist.get("pnlstatusleiste").vw.setTop((int)(0d + vwlist.get("lblstatusleiste").vw.getTop() - vwlist.get("pnlstatusleiste").vw.getHeight()));
 vwlist.get("pnlcrono").vw.setLeft((int)(0));
 // Full-width panels are made one scale unit wider than width, e.g. 1080 + 3 = 1083 px, and every
 // full-width sibling below uses the same formula.
 vwlist.get("pnlcrono").vw.setWidth((int)(0d + width*1d + scale*1d - 0));
 vwlist.get("pnltimerlist").vw.setLeft((int)(0));
 vwlist.get("pnltimerlist").vw.setWidth((int)(0d + width*1d + scale*1d - 0));
 vwlist.get("pnlscrview").vw.setLeft((int)(0));
 vwlist.get("pnlscrview").vw.setWidth((int)(0d + width*1d + scale*1d - 0));
 vwlist.get("pnlmapviewer").vw.setLeft((int)(0));
 vwlist.get("pnlmapviewer").vw.setWidth((int)(0d + width*1d + scale*1d - 0));
 vwlist.get("pnlstatusleiste").vw.setLeft((int)(0));
 vwlist.get("pnlstatusleiste").vw.setWidth((int)(0d + width*1d + scale*1d - 0));
 vwlist.get("lblstatusleiste").vw.setLeft((int)(0));
 vwlist.get("lblstatusleiste").vw.setWidth((int)(0d + width*1d + scale*1d - 0));
 vwlist.get("pnlspeedholder").vw.setLeft((int)(0));
 vwlist.get("pnlspeedholder").vw.setWidth((int)(0d + width*1d + scale*1d - 0));
 vwlist.get("pnlspeedpilot").vw.setLeft((int)(5d*scale));
 // The speed pilot panel is inset 5 units on every side of the speed holder, so it needs the
 // holder's final width and height from above, e.g. 1083 − 30 = 1053 by 768 − 30 = 738 at scale 3.
 vwlist.get("pnlspeedpilot").vw.setWidth((int)(0d + vwlist.get("pnlspeedholder").vw.getWidth() - 5d*scale - 5d*scale));
 vwlist.get("pnlspeedpilot").vw.setTop((int)(5d*scale));
 vwlist.get("pnlspeedpilot").vw.setHeight((int)(0d + vwlist.get("pnlspeedholder").vw.getHeight() - 5d*scale - 5d*scale));
 vwlist.get("pnlfeature").vw.setWidth((int)(1d*width*1d));
 // pnlfeature is as tall as the bottom of the stacked panels, 1494 + 672 = 2166 px in the example,
 // so it covers the whole stack.
 vwlist.get("pnlfeature").vw.setHeight((int)(0d + vwlist.get("pnlscrview").vw.getTop() + vwlist.get("pnlscrview").vw.getHeight()));
 vwlist.get("scvpanel").vw.setLeft((int)(0));
 vwlist.get("scvpanel").vw.setWidth((int)(0d + width*1d + scale*1d - 0));
 // scvpanel spans from one unit above the crono bottom to one unit below the status panel top,
 // overlapping both edges. Its height repeats the top expression rather than reading the top back.
 vwlist.get("scvpanel").vw.setTop((int)(0d + vwlist.get("pnlcrono").vw.getTop() + vwlist.get("pnlcrono").vw.getHeight() - scale*1d));
 vwlist.get("scvpanel").vw.setHeight((int)(0d + vwlist.get("pnlstatusleiste").vw.getTop() + 1d*scale - (vwlist.get("pnlcrono").vw.getTop() + vwlist.get("pnlcrono").vw.getHeight() - scale*1d)));
 // Ten units shorter than the toolbar and 4.2 times as wide as tall, right-aligned with a 5-unit
 // margin and centred vertically on the toolbar. A 168-px toolbar at scale 3 gives 138 high, 579
 // wide, left 486 and top 15.
 vwlist.get("clockandbattery").vw.setHeight((int)(0d + vwlist.get("toolbar1").vw.getHeight() - 10d*scale));
 vwlist.get("clockandbattery").vw.setWidth((int)(0d + vwlist.get("clockandbattery").vw.getHeight()*4.2d));
 vwlist.get("clockandbattery").vw.setLeft((int)(0d + width*1d - 5d*scale - vwlist.get("clockandbattery").vw.getWidth()));
 // toolbar height/2d is a double while the view's height/2 is integer division, so an odd height
 // loses half a pixel before the subtraction.
 vwlist.get("clockandbattery").vw.setTop((int)(0d + vwlist.get("toolbar1").vw.getHeight()/2d - vwlist.get("clockandbattery").vw.getHeight()/2));
 vwlist.get("pnlclock").vw.setHeight((int)(0d + vwlist.get("toolbar1").vw.getHeight() - 14d*scale));
 vwlist.get("pnlclock").vw.setTop((int)(0d + vwlist.get("toolbar1").vw.getHeight()/2d - vwlist.get("pnlclock").vw.getHeight()/2));
 // param holds the icon size, the smaller of 32 units and the clock panel height, stored as a
 // string that each user parses back. With pnlclock at 168 − 42 = 126 px and scale 3 it is min(96,
 // 126) = 96.
 String param = anywheresoftware.b4a.BA.NumberToString(Math.min(32d*scale, vwlist.get("pnlclock").vw.getHeight()));
 // The width grows by param on top of the current, auto-scaled width rather than being set
 // outright. The left edge is then computed from this new width so the panel ends 10 units from
 // the right.
 vwlist.get("pnlclock").vw.setWidth((int)(0d + vwlist.get("pnlclock").vw.getWidth() + Double.parseDouble(param)));
 vwlist.get("pnlclock").vw.setLeft((int)(0d + width*1d - 10d*scale - vwlist.get("pnlclock").vw.getWidth()));
 // The battery state label sits in the top half of pnlclock, right-aligned 2 units from its edge.
 // The battery icon shares its width and right edge and fills the bottom half down to a 5-unit
 // margin. With pnlclock at 126 px and scale 3 both are 48 px high, at tops 15 and 63.
 vwlist.get("lblbatterystate").vw.setWidth((int)(Double.parseDouble(param)));
 vwlist.get("lblbatterystate").vw.setLeft((int)(0d + vwlist.get("pnlclock").vw.getWidth() - 2d*scale - vwlist.get("lblbatterystate").vw.getWidth()));
 vwlist.get("lblbatterystate").vw.setTop((int)(5d*scale));
 vwlist.get("lblbatterystate").vw.setHeight((int)(0d + vwlist.get("pnlclock").vw.getHeight()/2d - 5d*scale));
 vwlist.get("lblbatteryicon").vw.setWidth((int)(Double.parseDouble(param)));
 vwlist.get("lblbatteryicon").vw.setLeft((int)(0d + vwlist.get("lblbatterystate").vw.getLeft() + vwlist.get("lblbatterystate").vw.getWidth() - vwlist.get("lblbatteryicon").vw.getWidth()));
 vwlist.get("lblbatteryicon").vw.setTop((int)(0d + vwlist.get("lblbatterystate").vw.getTop() + vwlist.get("lblbatterystate").vw.getHeight()));
 vwlist.get("lblbatteryicon").vw.setHeight((int)(0d + vwlist.get("pnlclock").vw.getHeight() - 5d*scale - (vwlist.get("lblbatterystate").vw.getTop() + vwlist.get("lblbatterystate").vw.getHeight())));
 // The GPS image is a param-sized square placed 5 units left of the battery icon, whose left edge
 // must already be set.
 vwlist.get("imggpsstatus").vw.setTop((int)(2d*scale));
 vwlist.get("imggpsstatus").vw.setHeight((int)(Double.parseDouble(param)));
 vwlist.get("imggpsstatus").vw.setWidth((int)(Double.parseDouble(param)));
 vwlist.get("imggpsstatus").vw.setLeft((int)(0d + vwlist.get("lblbatteryicon").vw.getLeft() - 5d*scale - vwlist.get("imggpsstatus").vw.getWidth()));
 // The digital clock fills from 5 units in to 5 units before the GPS image, inset 2 units top and
 // bottom.
 vwlist.get("dclock").vw.setLeft((int)(5d*scale));
 vwlist.get("dclock").vw.setWidth((int)(0d + vwlist.get("imggpsstatus").vw.getLeft() - 5d*scale - 5d*scale));
 vwlist.get("dclock").vw.setTop((int)(2d*scale));
 vwlist.get("dclock").vw.setHeight((int)(0d + vwlist.get("pnlclock").vw.getHeight() - 2d*scale - 2d*scale));
 // The race-time label takes the top third of pnlcrono and spans to 55 percent of the width. With
 // width 1080, scale 3 and pnlcrono at 324 px it is 573 wide and 108 high at top 21.
 vwlist.get("lbltotalracetime").vw.setTop((int)(7d*scale));
 vwlist.get("lbltotalracetime").vw.setLeft((int)(7d*scale));
 vwlist.get("lbltotalracetime").vw.setWidth((int)(0.55d*1d*width - 7d*scale));
 vwlist.get("lbltotalracetime").vw.setHeight((int)(0d + vwlist.get("pnlcrono").vw.getHeight()/3d));
 // lblcrono sits under the race-time label, spans to 75 percent of the width and fills to 7 units
 // above the crono bottom: top 129, height 324 − 21 − 129 = 174 in the example.
 vwlist.get("lblcrono").vw.setLeft((int)(7d*scale));
 vwlist.get("lblcrono").vw.setWidth((int)(0.75d*1d*width - 7d*scale));
 vwlist.get("lblcrono").vw.setTop((int)(0d + vwlist.get("lbltotalracetime").vw.getTop() + vwlist.get("lbltotalracetime").vw.getHeight()));
 vwlist.get("lblcrono").vw.setHeight((int)(0d + vwlist.get("pnlcrono").vw.getHeight() - 7d*scale - (vwlist.get("lbltotalracetime").vw.getTop() + vwlist.get("lbltotalracetime").vw.getHeight())));
 // lblcrono2 shares lblcrono's top, starts 5 units to its right and stops 7 units from the right
 // edge; its height is lblcrono's divided by 1.4. In the example: left 21 + 789 + 15 = 825, width
 // 1080 − 21 − 825 = 234, height 124.
 vwlist.get("lblcrono2").vw.setTop((int)(0d + vwlist.get("lblcrono").vw.getTop()));
 vwlist.get("lblcrono2").vw.setLeft((int)(0d + vwlist.get("lblcrono").vw.getLeft() + vwlist.get("lblcrono").vw.getWidth() + 5d*scale));
 vwlist.get("lblcrono2").vw.setWidth((int)(0d + 1d*width - 7d*scale - (vwlist.get("lblcrono").vw.getLeft() + vwlist.get("lblcrono").vw.getWidth() + 5d*scale)));
 vwlist.get("lblcrono2").vw.setHeight((int)(0d + vwlist.get("lblcrono").vw.getHeight()/1.4d));
 // The count label copies the race-time label's top and height. It fills from 5 units after that
 // label to 10 units before the crono panel's right edge.
 vwlist.get("lblcronocount").vw.setTop((int)(0d + vwlist.get("lbltotalracetime").vw.getTop()));
 vwlist.get("lblcronocount").vw.setLeft((int)(0d + vwlist.get("lbltotalracetime").vw.getLeft() + vwlist.get("lbltotalracetime").vw.getWidth() + 5d*scale));
 vwlist.get("lblcronocount").vw.setWidth((int)(0d + vwlist.get("pnlcrono").vw.getWidth() - 10d*scale - (vwlist.get("lbltotalracetime").vw.getLeft() + vwlist.get("lbltotalracetime").vw.getWidth() + 5d*scale)));
 vwlist.get("lblcronocount").vw.setHeight((int)(0d + vwlist.get("lbltotalracetime").vw.getHeight()));
 // Keeps the night-mode image's scaled size and anchors it 7 units from the crono panel's
 // bottom-right corner, so its size comes only from the scaling pass.
 vwlist.get("imgnightmode").vw.setLeft((int)(0d + vwlist.get("pnlcrono").vw.getLeft() + vwlist.get("pnlcrono").vw.getWidth() - vwlist.get("imgnightmode").vw.getWidth() - 7d*scale));
 vwlist.get("imgnightmode").vw.setTop((int)(0d + vwlist.get("pnlcrono").vw.getHeight() - 7d*scale - vwlist.get("imgnightmode").vw.getHeight()));
 // Inset 7 units on every side of the timer list panel.
 vwlist.get("lblnopreview").vw.setLeft((int)(7d*scale));
 vwlist.get("lblnopreview").vw.setWidth((int)(0d + vwlist.get("pnltimerlist").vw.getWidth() - 7d*scale - 7d*scale));
 vwlist.get("lblnopreview").vw.setTop((int)(7d*scale));
 vwlist.get("lblnopreview").vw.setHeight((int)(0d + vwlist.get("pnltimerlist").vw.getHeight() - 7d*scale - 7d*scale));
 vwlist.get("lbltextsize").vw.setLeft((int)(0));
 // One third of the timer list width after removing 14 units, e.g. (1083 − 42) / 3 = 347 px.
 vwlist.get("lbltextsize").vw.setWidth((int)((0d + vwlist.get("pnltimerlist").vw.getWidth() - 14d*scale)/3d - 0));
 vwlist.get("lbltextsize").vw.setTop((int)(7d*scale));
 vwlist.get("lbltextsize").vw.setHeight((int)(0d + vwlist.get("pnltimerlist").vw.getHeight() - 7d*scale - 7d*scale));
 vwlist.get("pnlhaeder").vw.setTop((int)(7d*scale));
 // The height is written back unchanged, so the auto-scaled header height stands and the scroll
 // view below starts from it.
 vwlist.get("pnlhaeder").vw.setHeight((int)(0d + vwlist.get("pnlhaeder").vw.getHeight()));
 vwlist.get("pnlhaeder").vw.setLeft((int)(7d*scale));
 vwlist.get("pnlhaeder").vw.setWidth((int)(0d + vwlist.get("pnlscrview").vw.getWidth() - 8d*scale - 7d*scale));
 // The three header columns cover 20–45, 45–70 and 70–95 percent of the width. With width 1080
 // they start at 216, 486 and 756 px, each 270 px wide, and keep their scaled heights.
 vwlist.get("lblheader1").vw.setLeft((int)(0.2d*width));
 vwlist.get("lblheader1").vw.setWidth((int)(0.45d*1d*width - 0.2d*width));
 vwlist.get("lblheader1").vw.setHeight((int)(0d + vwlist.get("lblheader1").vw.getHeight()));
 vwlist.get("lblheader2").vw.setLeft((int)(0.45d*1d*width));
 vwlist.get("lblheader2").vw.setWidth((int)(0.7d*1d*width - 0.45d*1d*width));
 vwlist.get("lblheader2").vw.setHeight((int)(0d + vwlist.get("lblheader2").vw.getHeight()));
 vwlist.get("lblheader3").vw.setLeft((int)(0.7d*1d*width));
 vwlist.get("lblheader3").vw.setWidth((int)(0.95d*1d*width - 0.7d*1d*width));
 vwlist.get("lblheader3").vw.setHeight((int)(0d + vwlist.get("lblheader3").vw.getHeight()));
 // The scroll view matches the header's horizontal extent (7 units left, 8 units right). It starts
 // one unit below the header and fills to 7 units above the panel bottom.
 vwlist.get("scrview").vw.setLeft((int)(7d*scale));
 vwlist.get("scrview").vw.setWidth((int)(0d + vwlist.get("pnlscrview").vw.getWidth() - 8d*scale - 7d*scale));
 vwlist.get("scrview").vw.setTop((int)(0d + vwlist.get("pnlhaeder").vw.getTop() + vwlist.get("pnlhaeder").vw.getHeight() + scale*1d));
 vwlist.get("scrview").vw.setHeight((int)(0d + vwlist.get("pnlscrview").vw.getHeight() - 7d*scale - (vwlist.get("pnlhaeder").vw.getTop() + vwlist.get("pnlhaeder").vw.getHeight() + scale*1d)));
 String param2 = anywheresoftware.b4a.BA.NumberToString((0.21d*1d*width/2d - 5d*scale) * 2d);
 if(Double.parseDouble(param2) > (1d*vwlist.get("pnlstatusleiste").vw.getHeight() - 14d*scale))
{
 param2 = anywheresoftware.b4a.BA.NumberToString((1d*vwlist.get("pnlstatusleiste").vw.getHeight() - 14d*scale));
 }
 // A square button, one unit inside the status label at top and bottom and right-aligned 5 units
 // within the label's width. Its width is copied from the height just set.
 vwlist.get("imgbluetoothbutton").vw.setHeight((int)(0d + vwlist.get("lblstatusleiste").vw.getHeight() - 2d*scale));
 vwlist.get("imgbluetoothbutton").vw.setTop((int)(0d + vwlist.get("lblstatusleiste").vw.getTop() + scale*1d));
 vwlist.get("imgbluetoothbutton").vw.setWidth((int)(0d + vwlist.get("imgbluetoothbutton").vw.getHeight()));
 vwlist.get("imgbluetoothbutton").vw.setLeft((int)(0d + vwlist.get("lblstatusleiste").vw.getWidth() - 5d*scale - vwlist.get("imgbluetoothbutton").vw.getWidth()));
 // pnltotal takes the right half of the map viewer, starting one unit past the middle and ending 8
 // units before the right edge of width. It is inset 7 units on top and 8 at the bottom, giving
 // 499 − 45 = 454 px high at scale 3.
 vwlist.get("pnltotal").vw.setTop((int)(7d*scale));
 vwlist.get("pnltotal").vw.setHeight((int)(0d + vwlist.get("pnlmapviewer").vw.getHeight() - 8d*scale - 7d*scale));
 vwlist.get("pnltotal").vw.setLeft((int)(0d + vwlist.get("pnlmapviewer").vw.getWidth()/2d + scale*1d));
 vwlist.get("pnltotal").vw.setWidth((int)(0d + 1d*width - 8d*scale - (vwlist.get("pnlmapviewer").vw.getWidth()/2d + scale*1d)));
 // param is reused as the caption row height, 15 percent of pnltotal's height (68.1 px in the
 // example). The four caption labels in pnltotal and pnlavarage share it.
 param = anywheresoftware.b4a.BA.NumberToString((vwlist.get("pnltotal").vw.getHeight()*0.15d));
 vwlist.get("lbldistancetext").vw.setLeft((int)(10d*scale));
 vwlist.get("lbldistancetext").vw.setWidth((int)(0d + vwlist.get("pnltotal").vw.getWidth() - 5d*scale - 10d*scale));
 vwlist.get("lbldistancetext").vw.setTop((int)(0));
 vwlist.get("lbldistancetext").vw.setHeight((int)(0d + Double.parseDouble(param) - 0));
 // The arrow is 30 units wide at the left under the caption, and the value label takes the rest of
 // the width minus 5 units. Both end at pnltotal's vertical middle.
 vwlist.get("lbltotaldistancearrow").vw.setLeft((int)(0));
 vwlist.get("lbltotaldistancearrow").vw.setWidth((int)(0d + 30d*scale - 0));
 vwlist.get("lbltotaldistancearrow").vw.setTop((int)(0d + vwlist.get("lbldistancetext").vw.getTop() + vwlist.get("lbldistancetext").vw.getHeight()));
 vwlist.get("lbltotaldistancearrow").vw.setHeight((int)(0d + vwlist.get("pnltotal").vw.getHeight()/2d - (vwlist.get("lbldistancetext").vw.getTop() + vwlist.get("lbldistancetext").vw.getHeight())));
 vwlist.get("lbltotaldistance").vw.setLeft((int)(0d + vwlist.get("lbltotaldistancearrow").vw.getLeft() + vwlist.get("lbltotaldistancearrow").vw.getWidth()));
 vwlist.get("lbltotaldistance").vw.setWidth((int)(0d + vwlist.get("pnltotal").vw.getWidth() - 5d*scale - (vwlist.get("lbltotaldistancearrow").vw.getLeft() + vwlist.get("lbltotaldistancearrow").vw.getWidth())));
 vwlist.get("lbltotaldistance").vw.setTop((int)(0d + vwlist.get("lbldistancetext").vw.getTop() + vwlist.get("lbldistancetext").vw.getHeight()));
 vwlist.get("lbltotaldistance").vw.setHeight((int)(0d + vwlist.get("pnltotal").vw.getHeight()/2d - (vwlist.get("lbldistancetext").vw.getTop() + vwlist.get("lbldistancetext").vw.getHeight())));
 vwlist.get("lblavaragespeedtext").vw.setLeft((int)(10d*scale));
 vwlist.get("lblavaragespeedtext").vw.setWidth((int)(0d + vwlist.get("pnltotal").vw.getWidth() - 5d*scale - 10d*scale));
 // Starts at the middle of pnltotal. The height expression reduces to param, so this caption
 // matches the upper one.
 vwlist.get("lblavaragespeedtext").vw.setTop((int)(0d + vwlist.get("pnltotal").vw.getHeight()/2d));
 vwlist.get("lblavaragespeedtext").vw.setHeight((int)(0d + vwlist.get("pnltotal").vw.getHeight()/2d + Double.parseDouble(param) - vwlist.get("pnltotal").vw.getHeight()/2d));
 vwlist.get("lbltotalavaragespeed").vw.setLeft((int)(0));
 vwlist.get("lbltotalavaragespeed").vw.setWidth((int)(0d + vwlist.get("pnltotal").vw.getWidth() - 5d*scale - 0));
 // The average speed value fills from the lower caption to the bottom of pnltotal.
 vwlist.get("lbltotalavaragespeed").vw.setTop((int)(0d + vwlist.get("lblavaragespeedtext").vw.getTop() + vwlist.get("lblavaragespeedtext").vw.getHeight()));
 vwlist.get("lbltotalavaragespeed").vw.setHeight((int)(0d + vwlist.get("pnltotal").vw.getHeight() - (vwlist.get("lblavaragespeedtext").vw.getTop() + vwlist.get("lblavaragespeedtext").vw.getHeight())));
 // pnlavarage is the left half of the map viewer, 7 units in, with the same vertical insets as
 // pnltotal, so both panels get equal heights.
 vwlist.get("pnlavarage").vw.setTop((int)(7d*scale));
 vwlist.get("pnlavarage").vw.setHeight((int)(0d + vwlist.get("pnlmapviewer").vw.getHeight() - 8d*scale - 7d*scale));
 vwlist.get("pnlavarage").vw.setLeft((int)(7d*scale));
 vwlist.get("pnlavarage").vw.setWidth((int)(0d + vwlist.get("pnlmapviewer").vw.getWidth()/2d - 7d*scale));
 // Same caption-and-value layout as pnltotal, but here the captions are inset 5 units on both
 // sides and the values run from 0.
 vwlist.get("lbldistancetexttmp").vw.setLeft((int)(5d*scale));
 vwlist.get("lbldistancetexttmp").vw.setWidth((int)(0d + vwlist.get("pnlavarage").vw.getWidth() - 5d*scale - 5d*scale));
 vwlist.get("lbldistancetexttmp").vw.setTop((int)(0));
 vwlist.get("lbldistancetexttmp").vw.setHeight((int)(0d + Double.parseDouble(param) - 0));
 vwlist.get("lbldistance").vw.setLeft((int)(0));
 vwlist.get("lbldistance").vw.setWidth((int)(0d + vwlist.get("pnlavarage").vw.getWidth() - 5d*scale - 0));
 vwlist.get("lbldistance").vw.setTop((int)(0d + vwlist.get("lbldistancetexttmp").vw.getTop() + vwlist.get("lbldistancetexttmp").vw.getHeight()));
 vwlist.get("lbldistance").vw.setHeight((int)(0d + vwlist.get("pnlavarage").vw.getHeight()/2d - (vwlist.get("lbldistancetexttmp").vw.getTop() + vwlist.get("lbldistancetexttmp").vw.getHeight())));
 vwlist.get("lblavaragespeedtexttmp").vw.setLeft((int)(5d*scale));
 vwlist.get("lblavaragespeedtexttmp").vw.setWidth((int)(0d + vwlist.get("pnlavarage").vw.getWidth() - 5d*scale - 5d*scale));
 vwlist.get("lblavaragespeedtexttmp").vw.setTop((int)(0d + vwlist.get("pnlavarage").vw.getHeight()/2d));
 vwlist.get("lblavaragespeedtexttmp").vw.setHeight((int)(0d + vwlist.get("pnlavarage").vw.getHeight()/2d + Double.parseDouble(param) - vwlist.get("pnlavarage").vw.getHeight()/2d));
 vwlist.get("lblavaragespeed").vw.setLeft((int)(0));
 vwlist.get("lblavaragespeed").vw.setWidth((int)(0d + vwlist.get("pnlavarage").vw.getWidth() - 5d*scale - 0));
 vwlist.get("lblavaragespeed").vw.setTop((int)(0d + vwlist.get("lblavaragespeedtexttmp").vw.getTop() + vwlist.get("lblavaragespeedtexttmp").vw.getHeight()));
 // Reads pnltotal's height, which equals pnlavarage's, so the value still fills to pnlavarage's
 // bottom.
 vwlist.get("lblavaragespeed").vw.setHeight((int)(0d + vwlist.get("pnltotal").vw.getHeight() - (vwlist.get("lblavaragespeedtexttmp").vw.getTop() + vwlist.get("lblavaragespeedtexttmp").vw.getHeight())));
 // Spans from 15 percent of the width to 15 units before the middle, with height in the fixed
 // ratio 31:205 (scale cancels). In the example that is width 540 − 45 − 162 = 333 and height 50
 // px.
 vwlist.get("lblresetdistance").vw.setLeft((int)(0.15d*width));
 vwlist.get("lblresetdistance").vw.setWidth((int)(0.5d*1d*width - 15d*scale - 0.15d*width));
 vwlist.get("lblresetdistance").vw.setHeight((int)(0d + 31d*scale*vwlist.get("lblresetdistance").vw.getWidth()/(205d*scale)));
 vwlist.get("lblresetdistance").vw.setTop((int)(2d*scale));
 // A divider at the middle of the map viewer with the same vertical insets as the two halves; its
 // width expression reduces to one scale unit.
 vwlist.get("pnlseparator").vw.setTop((int)(7d*scale));
 vwlist.get("pnlseparator").vw.setHeight((int)(0d + vwlist.get("pnlmapviewer").vw.getHeight() - 8d*scale - 7d*scale));
 vwlist.get("pnlseparator").vw.setLeft((int)(0d + vwlist.get("pnlmapviewer").vw.getWidth()/2d));
 vwlist.get("pnlseparator").vw.setWidth((int)(0d + vwlist.get("pnlmapviewer").vw.getWidth()/2d + scale*1d - vwlist.get("pnlmapviewer").vw.getWidth()/2d));
 // Placed 5 units below pnlcrono and as tall as it.
 vwlist.get("lbltime").vw.setTop((int)(0d + vwlist.get("pnlcrono").vw.getTop() + vwlist.get("pnlcrono").vw.getHeight() + 5d*scale));
 vwlist.get("lbltime").vw.setHeight((int)(vwlist.get("pnlcrono").vw.getHeight()));
 vwlist.get("lbltime").vw.setLeft((int)(5d*scale));
 vwlist.get("lbltime").vw.setWidth((int)(0d + width*1d - 5d*scale - 5d*scale));
 // Placed 20 units below lbltime and as tall as it, with a 16:9 shape. It is centred on
 // pnlautostart's width, which only the scaling pass sets.
 vwlist.get("btncancel").vw.setTop((int)(0d + vwlist.get("lbltime").vw.getTop() + vwlist.get("lbltime").vw.getHeight() + 20d*scale));
 vwlist.get("btncancel").vw.setHeight((int)(0d + vwlist.get("lbltime").vw.getHeight()));
 vwlist.get("btncancel").vw.setWidth((int)(0d + vwlist.get("btncancel").vw.getHeight()*16d/9d));
 vwlist.get("btncancel").vw.setLeft((int)(0d + vwlist.get("pnlautostart").vw.getWidth()/2d - vwlist.get("btncancel").vw.getWidth()/2));
 // The indicator takes the top 24 percent of the speed pilot panel minus 6 units, inset 6 units on
 // each side, e.g. 738 × 0.24 − 18 = 159 px at top 18. The speed bar fills it exactly.
 vwlist.get("pnlavaragespeedindicator").vw.setTop((int)(6d*scale));
 vwlist.get("pnlavaragespeedindicator").vw.setHeight((int)(0d + vwlist.get("pnlspeedpilot").vw.getHeight()*0.24d - 6d*scale));
 vwlist.get("pnlavaragespeedindicator").vw.setLeft((int)(6d*scale));
 vwlist.get("pnlavaragespeedindicator").vw.setWidth((int)(0d + vwlist.get("pnlspeedpilot").vw.getWidth() - 6d*scale - 6d*scale));
 vwlist.get("speedbar").vw.setLeft((int)(0));
 vwlist.get("speedbar").vw.setWidth((int)(0d + vwlist.get("pnlavaragespeedindicator").vw.getWidth() - 0));
 vwlist.get("speedbar").vw.setTop((int)(0));
 vwlist.get("speedbar").vw.setHeight((int)(0d + vwlist.get("pnlavaragespeedindicator").vw.getHeight() - 0));
 // The left block starts one unit above the indicator bottom and ends at 62 percent of the pilot
 // height; it is half the pilot width plus one unit. In the example that gives top 174 and height
 // 457 − 174 = 283.
 vwlist.get("pnlseparatorli").vw.setTop((int)(0d + vwlist.get("pnlavaragespeedindicator").vw.getTop() + vwlist.get("pnlavaragespeedindicator").vw.getHeight() - scale*1d));
 vwlist.get("pnlseparatorli").vw.setHeight((int)(0d + vwlist.get("pnlspeedpilot").vw.getHeight()*0.62d - (vwlist.get("pnlavaragespeedindicator").vw.getTop() + vwlist.get("pnlavaragespeedindicator").vw.getHeight() - scale*1d)));
 vwlist.get("pnlseparatorli").vw.setLeft((int)(0));
 vwlist.get("pnlseparatorli").vw.setWidth((int)(0d + vwlist.get("pnlspeedpilot").vw.getWidth()/2d + scale*1d - 0));
 // param2 now holds the title row height, 30 percent of pnlseparatorli's height (84.9 px in the
 // example). Four title labels use it, and it also offsets lblspeedstatus.
 param2 = anywheresoftware.b4a.BA.NumberToString((vwlist.get("pnlseparatorli").vw.getHeight()*0.3d));
 vwlist.get("lblimposedaveragespeed").vw.setTop((int)(0));
 vwlist.get("lblimposedaveragespeed").vw.setHeight((int)(0d + Double.parseDouble(param2) - 0));
 // The imposed-speed label takes 80 percent of the block width minus 5 units. The unit label
 // follows 2 units after it and stops 5 units from the block edge.
 vwlist.get("lblimposedaveragespeed").vw.setLeft((int)(5d*scale));
 vwlist.get("lblimposedaveragespeed").vw.setWidth((int)(0d + vwlist.get("pnlseparatorli").vw.getWidth()*0.8d - 5d*scale));
 vwlist.get("lblsettingspeedkm").vw.setTop((int)(0d + vwlist.get("lblimposedaveragespeed").vw.getTop()));
 vwlist.get("lblsettingspeedkm").vw.setLeft((int)(0d + vwlist.get("lblimposedaveragespeed").vw.getLeft() + vwlist.get("lblimposedaveragespeed").vw.getWidth() + 2d*scale));
 vwlist.get("lblsettingspeedkm").vw.setWidth((int)(0d + vwlist.get("pnlseparatorli").vw.getWidth() - 5d*scale - (vwlist.get("lblimposedaveragespeed").vw.getLeft() + vwlist.get("lblimposedaveragespeed").vw.getWidth() + 2d*scale)));
 vwlist.get("lblsettingspeedkm").vw.setHeight((int)(0d + vwlist.get("lblimposedaveragespeed").vw.getHeight()));
 vwlist.get("lblsettingspeed").vw.setLeft((int)(5d*scale));
 vwlist.get("lblsettingspeed").vw.setWidth((int)(0d + vwlist.get("pnlseparatorli").vw.getWidth() - 5d*scale - 5d*scale));
 vwlist.get("lblsettingspeed").vw.setTop((int)(0d + vwlist.get("lblimposedaveragespeed").vw.getTop() + vwlist.get("lblimposedaveragespeed").vw.getHeight()));
 vwlist.get("lblsettingspeed").vw.setHeight((int)(0d + vwlist.get("pnlseparatorli").vw.getHeight() - (vwlist.get("lblimposedaveragespeed").vw.getTop() + vwlist.get("lblimposedaveragespeed").vw.getHeight())));
 // The right block shares the left block's top and bottom, overlaps it by one unit at the seam and
 // runs to the pilot panel's right edge.
 vwlist.get("pnlseparatorre").vw.setTop((int)(0d + vwlist.get("pnlavaragespeedindicator").vw.getTop() + vwlist.get("pnlavaragespeedindicator").vw.getHeight() - scale*1d));
 vwlist.get("pnlseparatorre").vw.setHeight((int)(0d + vwlist.get("pnlseparatorli").vw.getTop() + vwlist.get("pnlseparatorli").vw.getHeight() - (vwlist.get("pnlavaragespeedindicator").vw.getTop() + vwlist.get("pnlavaragespeedindicator").vw.getHeight() - scale*1d)));
 vwlist.get("pnlseparatorre").vw.setLeft((int)(0d + vwlist.get("pnlseparatorli").vw.getLeft() + vwlist.get("pnlseparatorli").vw.getWidth() - scale*1d));
 vwlist.get("pnlseparatorre").vw.setWidth((int)(0d + vwlist.get("pnlspeedpilot").vw.getWidth() - (vwlist.get("pnlseparatorli").vw.getLeft() + vwlist.get("pnlseparatorli").vw.getWidth() - scale*1d)));
 vwlist.get("lbldeviationspeedtitel").vw.setTop((int)(0));
 vwlist.get("lbldeviationspeedtitel").vw.setHeight((int)(0d + Double.parseDouble(param2) - 0));
 vwlist.get("lbldeviationspeedtitel").vw.setLeft((int)(5d*scale));
 vwlist.get("lbldeviationspeedtitel").vw.setWidth((int)(0d + vwlist.get("pnlseparatorre").vw.getWidth() - 5d*scale - 5d*scale));
 vwlist.get("lblinfoavaragespeed").vw.setLeft((int)(5d*scale));
 vwlist.get("lblinfoavaragespeed").vw.setWidth((int)(0d + vwlist.get("pnlseparatorre").vw.getWidth() - 5d*scale - 5d*scale));
 vwlist.get("lblinfoavaragespeed").vw.setTop((int)(0d + vwlist.get("lbldeviationspeedtitel").vw.getTop() + vwlist.get("lbldeviationspeedtitel").vw.getHeight()));
 vwlist.get("lblinfoavaragespeed").vw.setHeight((int)(0d + vwlist.get("pnlseparatorre").vw.getHeight() - (vwlist.get("lbldeviationspeedtitel").vw.getTop() + vwlist.get("lbldeviationspeedtitel").vw.getHeight())));
 // The lower left block sits directly under pnlseparatorli and fills to the pilot bottom. The
 // lower right block overlaps it, and the right block above, by one unit each.
 vwlist.get("pnlspeedstatus").vw.setLeft((int)(0));
 vwlist.get("pnlspeedstatus").vw.setWidth((int)(0d + vwlist.get("pnlspeedpilot").vw.getWidth()/2d + scale*1d - 0));
 vwlist.get("pnlspeedstatus").vw.setTop((int)(0d + vwlist.get("pnlseparatorli").vw.getTop() + vwlist.get("pnlseparatorli").vw.getHeight()));
 vwlist.get("pnlspeedstatus").vw.setHeight((int)(0d + vwlist.get("pnlspeedpilot").vw.getHeight() - (vwlist.get("pnlseparatorli").vw.getTop() + vwlist.get("pnlseparatorli").vw.getHeight())));
 vwlist.get("pnldeviationdistance").vw.setLeft((int)(0d + vwlist.get("pnlspeedstatus").vw.getLeft() + vwlist.get("pnlspeedstatus").vw.getWidth() - scale*1d));
 vwlist.get("pnldeviationdistance").vw.setWidth((int)(0d + vwlist.get("pnlspeedpilot").vw.getWidth() - (vwlist.get("pnlspeedstatus").vw.getLeft() + vwlist.get("pnlspeedstatus").vw.getWidth() - scale*1d)));
 vwlist.get("pnldeviationdistance").vw.setTop((int)(0d + vwlist.get("pnlseparatorre").vw.getTop() + vwlist.get("pnlseparatorre").vw.getHeight() - scale*1d));
 vwlist.get("pnldeviationdistance").vw.setHeight((int)(0d + vwlist.get("pnlspeedpilot").vw.getHeight() - (vwlist.get("pnlseparatorre").vw.getTop() + vwlist.get("pnlseparatorre").vw.getHeight() - scale*1d)));
 vwlist.get("lbldeviationdistancetitel").vw.setTop((int)(0));
 vwlist.get("lbldeviationdistancetitel").vw.setHeight((int)(0d + Double.parseDouble(param2) - 0));
 vwlist.get("lbldeviationdistancetitel").vw.setLeft((int)(5d*scale));
 vwlist.get("lbldeviationdistancetitel").vw.setWidth((int)(0d + vwlist.get("pnldeviationdistance").vw.getWidth() - 5d*scale - 5d*scale));
 vwlist.get("lbldeviationdistance").vw.setLeft((int)(5d*scale));
 vwlist.get("lbldeviationdistance").vw.setWidth((int)(0d + vwlist.get("pnldeviationdistance").vw.getWidth() - 5d*scale - 5d*scale));
 vwlist.get("lbldeviationdistance").vw.setTop((int)(0d + vwlist.get("lbldeviationdistancetitel").vw.getTop() + vwlist.get("lbldeviationdistancetitel").vw.getHeight()));
 vwlist.get("lbldeviationdistance").vw.setHeight((int)(0d + vwlist.get("pnldeviationdistance").vw.getHeight() - (vwlist.get("lbldeviationdistancetitel").vw.getTop() + vwlist.get("lbldeviationdistancetitel").vw.getHeight())));
 vwlist.get("lblspeedstatustitel").vw.setTop((int)(0));
 vwlist.get("lblspeedstatustitel").vw.setHeight((int)(0d + Double.parseDouble(param2) - 0));
 vwlist.get("lblspeedstatustitel").vw.setLeft((int)(5d*scale));
 vwlist.get("lblspeedstatustitel").vw.setWidth((int)(0d + vwlist.get("pnlspeedstatus").vw.getWidth() - 5d*scale - 5d*scale));
 // A square icon, the smaller of 60 percent of the panel height and 48 units, placed top-right
 // with a 2-unit margin.
 vwlist.get("imgbluetoothinfo").vw.setWidth((int)(Math.min(0d + vwlist.get("pnlspeedstatus").vw.getHeight()*0.6d, 48d*scale)));
 vwlist.get("imgbluetoothinfo").vw.setLeft((int)(0d + vwlist.get("pnlspeedstatus").vw.getWidth() - 2d*scale - vwlist.get("imgbluetoothinfo").vw.getWidth()));
 vwlist.get("imgbluetoothinfo").vw.setHeight((int)(vwlist.get("imgbluetoothinfo").vw.getWidth()));
 vwlist.get("imgbluetoothinfo").vw.setTop((int)(0));
 // The units label is 1/2.3 of the panel height and starts where the icon starts; its width
 // reduces to the icon width minus 5 units.
 vwlist.get("lblspeedstatusunits").vw.setHeight((int)(0d + vwlist.get("pnlspeedstatus").vw.getHeight()/2.3d));
 vwlist.get("lblspeedstatusunits").vw.setTop((int)(0d + vwlist.get("pnlspeedstatus").vw.getHeight()/2d - vwlist.get("lblspeedstatusunits").vw.getHeight()/2d));
 vwlist.get("lblspeedstatusunits").vw.setLeft((int)(0d + vwlist.get("pnlspeedstatus").vw.getWidth() - vwlist.get("imgbluetoothinfo").vw.getWidth()));
 vwlist.get("lblspeedstatusunits").vw.setWidth((int)(0d + vwlist.get("pnlspeedstatus").vw.getWidth() - 5d*scale - (vwlist.get("pnlspeedstatus").vw.getWidth() - vwlist.get("imgbluetoothinfo").vw.getWidth())));
 // Starts right under the title row (param2) and fills the rest of the panel. Its right edge stops
 // 10 units before the units label, which must be placed first.
 vwlist.get("lblspeedstatus").vw.setTop((int)(0d + Double.parseDouble(param2)));
 vwlist.get("lblspeedstatus").vw.setHeight((int)(0d + vwlist.get("pnlspeedstatus").vw.getHeight() - Double.parseDouble(param2)));
 vwlist.get("lblspeedstatus").vw.setLeft((int)(5d*scale));
 vwlist.get("lblspeedstatus").vw.setWidth((int)(0d + vwlist.get("lblspeedstatusunits").vw.getLeft() - 5d*scale - 5d*scale));
 // Re-centres the units label on lblspeedstatus, replacing the earlier centring on the panel, so
 // it must follow lblspeedstatus's placement. Integer division halves both heights.
 vwlist.get("lblspeedstatusunits").vw.setTop((int)(0d + vwlist.get("lblspeedstatus").vw.getTop() + vwlist.get("lblspeedstatus").vw.getHeight()/2 - vwlist.get("lblspeedstatusunits").vw.getHeight()/2));
 // Right-hand 47 percent of the status panel, 5 units from its right edge and inset 5 units
 // vertically. At scale 3 that is 0.47 × 1083 = 509 px, left 1083 − 15 − 509 = 559.
 vwlist.get("pnldistanceregulator").vw.setTop((int)(5d*scale));
 vwlist.get("pnldistanceregulator").vw.setHeight((int)(0d + vwlist.get("pnlstatusleiste").vw.getHeight() - 5d*scale - 5d*scale));
 vwlist.get("pnldistanceregulator").vw.setWidth((int)(0.47d*1d*vwlist.get("pnlstatusleiste").vw.getWidth()));
 vwlist.get("pnldistanceregulator").vw.setLeft((int)(0d + vwlist.get("pnlstatusleiste").vw.getWidth() - 5d*scale - vwlist.get("pnldistanceregulator").vw.getWidth()));
 // The label occupies the top 35 percent of the left half. b4xplusminus1 fills the left half below
 // it, to 2 units above the bottom.
 vwlist.get("lbldistanceregulator").vw.setLeft((int)(2d*scale));
 vwlist.get("lbldistanceregulator").vw.setWidth((int)(0d + vwlist.get("pnldistanceregulator").vw.getWidth()/2d - 2d*scale));
 vwlist.get("lbldistanceregulator").vw.setTop((int)(0));
 vwlist.get("lbldistanceregulator").vw.setHeight((int)(0d + vwlist.get("pnldistanceregulator").vw.getHeight()*0.35d - 0));
 vwlist.get("b4xplusminus1").vw.setTop((int)(0d + vwlist.get("lbldistanceregulator").vw.getTop() + vwlist.get("lbldistanceregulator").vw.getHeight()));
 vwlist.get("b4xplusminus1").vw.setHeight((int)(0d + vwlist.get("pnldistanceregulator").vw.getHeight() - 2d*scale - (vwlist.get("lbldistanceregulator").vw.getTop() + vwlist.get("lbldistanceregulator").vw.getHeight())));
 vwlist.get("b4xplusminus1").vw.setLeft((int)(0));
 vwlist.get("b4xplusminus1").vw.setWidth((int)(0d + vwlist.get("pnldistanceregulator").vw.getWidth()/2d - 0));
 // The width is computed from the left edge set first (254 px, giving 509 − 15 − 254 = 240). The
 // left is then reset to 3 units from the right edge (509 − 9 − 240 = 260), so the order of these
 // lines matters.
 vwlist.get("pnlplusminus").vw.setTop((int)(3d*scale));
 vwlist.get("pnlplusminus").vw.setHeight((int)(0d + vwlist.get("pnldistanceregulator").vw.getHeight() - 3d*scale - 3d*scale));
 vwlist.get("pnlplusminus").vw.setLeft((int)(0d + vwlist.get("b4xplusminus1").vw.getLeft() + vwlist.get("b4xplusminus1").vw.getWidth()));
 vwlist.get("pnlplusminus").vw.setWidth((int)(0d + vwlist.get("pnldistanceregulator").vw.getWidth() - 5d*scale - (vwlist.get("b4xplusminus1").vw.getLeft() + vwlist.get("b4xplusminus1").vw.getWidth())));
 vwlist.get("pnlplusminus").vw.setLeft((int)(0d + vwlist.get("pnldistanceregulator").vw.getWidth() - 3d*scale - vwlist.get("pnlplusminus").vw.getWidth()));
 // The plus button takes the right half of pnlplusminus and the minus button the left half, both
 // full height.
 vwlist.get("btnplusmeter").vw.setLeft((int)(0d + vwlist.get("pnlplusminus").vw.getWidth()/2d));
 vwlist.get("btnplusmeter").vw.setWidth((int)(0d + vwlist.get("pnlplusminus").vw.getWidth() - vwlist.get("pnlplusminus").vw.getWidth()/2d));
 vwlist.get("btnplusmeter").vw.setTop((int)(0));
 vwlist.get("btnplusmeter").vw.setHeight((int)(0d + vwlist.get("pnlplusminus").vw.getHeight() - 0));
 vwlist.get("btnminusmeter").vw.setLeft((int)(0));
 vwlist.get("btnminusmeter").vw.setWidth((int)(0d + vwlist.get("pnlplusminus").vw.getWidth()/2d - 0));
 vwlist.get("btnminusmeter").vw.setTop((int)(0));
 vwlist.get("btnminusmeter").vw.setHeight((int)(0d + vwlist.get("pnlplusminus").vw.getHeight() - 0));
 // param2 now holds half the space left of the regulator after removing 40 units, the budget for
 // one button: (559 − 120) / 2 = 219.5 px.
 param2 = anywheresoftware.b4a.BA.NumberToString(((1d*vwlist.get("pnldistanceregulator").vw.getLeft() - 40d*scale)/2d));
 // The height is the smaller of a 15:9 fit to that budget and half the status panel minus 19
 // units, so two rows of buttons fit. In the example: min(131.7, 136.5) gives 131, width 131 × 15
 // / 9 gives 218, left 559 − 30 − 218 = 311.
 vwlist.get("btnstart").vw.setHeight((int)(Math.min(Double.parseDouble(param2)*9/15d, (0d + vwlist.get("pnlstatusleiste").vw.getHeight() - 19d*scale)/2d)));
 vwlist.get("btnstart").vw.setWidth((int)(0d + vwlist.get("btnstart").vw.getHeight()*15d/9d));
 vwlist.get("btnstart").vw.setLeft((int)(0d + vwlist.get("pnldistanceregulator").vw.getLeft() - 10d*scale - vwlist.get("btnstart").vw.getWidth()));
 vwlist.get("btnstart").vw.setTop((int)(7d*scale));
 // Reset, stop and pause copy the start button's size. Reset sits top-left, stop bottom-left and
 // pause under start, each 7 units from the panel's top or bottom edge.
 vwlist.get("btnreset").vw.setHeight((int)(vwlist.get("btnstart").vw.getHeight()));
 vwlist.get("btnreset").vw.setWidth((int)(vwlist.get("btnstart").vw.getWidth()));
 vwlist.get("btnreset").vw.setLeft((int)(10d*scale));
 vwlist.get("btnreset").vw.setTop((int)(7d*scale));
 vwlist.get("btnstop").vw.setWidth((int)(vwlist.get("btnreset").vw.getWidth()));
 vwlist.get("btnstop").vw.setHeight((int)(vwlist.get("btnreset").vw.getHeight()));
 vwlist.get("btnstop").vw.setLeft((int)(10d*scale));
 vwlist.get("btnstop").vw.setTop((int)(0d + vwlist.get("pnlstatusleiste").vw.getHeight() - 7d*scale - vwlist.get("btnstop").vw.getHeight()));
 vwlist.get("btnpause").vw.setHeight((int)(vwlist.get("btnreset").vw.getHeight()));
 vwlist.get("btnpause").vw.setWidth((int)(vwlist.get("btnreset").vw.getWidth()));
 vwlist.get("btnpause").vw.setLeft((int)(vwlist.get("btnstart").vw.getLeft()));
 vwlist.get("btnpause").vw.setTop((int)(0d + vwlist.get("pnlstatusleiste").vw.getHeight() - 7d*scale - vwlist.get("btnpause").vw.getHeight()));
 // Centres the spinner on width and height using its scaled size; integer division halves its
 // width and height.
 vwlist.get("spinkitview1").vw.setLeft((int)(0.5d*1d*width - vwlist.get("spinkitview1").vw.getWidth()/2));
 vwlist.get("spinkitview1").vw.setTop((int)(0d + height*0.5d - vwlist.get("spinkitview1").vw.getHeight()/2));
}
}
