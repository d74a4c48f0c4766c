/*
 * Lays out the main screen's views for the current display by writing each view's left, top, width
 * and height in pixels. After the library scales every view, the toolbar height is chosen first,
 * and all vertical space is then derived from what remains below it. The screen splits into a left
 * half holding the chrono, timer list and map viewer, and a right half holding the speed pilot and
 * status bar. Each child view is then placed inside its parent's bounds. Every step reads sizes
 * written by earlier steps, so the order of the statements is part of the layout.
 */
package fg.cronomillemiglia.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Holds only the static layout routine; nothing is kept between calls, and the only state is the
 * bounds stored on the views themselves.
 */
public class LS_frmmain {

// Designer script of the main form: scales all views, then lays them out relative to the
// available width, height and scale.
public static void LS_general(BA ba, View v, LayoutValues lv, Map unscaledValues, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The library scaling runs first, so every later explicit bound overwrites it; properties never
// set below, such as lblscroll's width or imgnightmode's size, keep their scaled values and feed
// into later formulas. Every key read below must be present in views, since a missing one makes
// get return null and the call that follows throws.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Toolbar height depends on the screen size and orientation
if (LayoutBuilder.getScreenSize()>6.5) {
// The toolbar height is the base for most vertical sizes; with scale 2 it is 128 px on a large
// screen, 112 in portrait and 96 otherwise.
views.get("toolbar1").vw.setHeight((int) (scale*64.0));
 }else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
views.get("toolbar1").vw.setHeight((int) (scale*56.0));
 }else {
views.get("toolbar1").vw.setHeight((int) (scale*48.0));
 }
// Both panels are forced visible here, which overrides any visibility stored in the layout.
views.get("pnlspeedpilot").vw.setVisible(BA.parseBoolean("true"));
views.get("pnlspeedstatus").vw.setVisible(BA.parseBoolean("true"));
// Height available below the toolbar
String maxh = BA.NumberToString(1.0*height-views.get("toolbar1").vw.getHeight());
// With maxh 672 the chrono panel gets 201 px and the timer list 134 px, half of it in total for
// the left column; the speed holder gets 423 px (0.63) in the right column.
views.get("pnlcrono").vw.setHeight((int) (Double.parseDouble(maxh)*0.3));
views.get("pnltimerlist").vw.setHeight((int) (Double.parseDouble(maxh)*0.2));
// The status label is half the toolbar's height, 64 px for a 128 px toolbar.
views.get("lblstatusleiste").vw.setHeight((int) (views.get("toolbar1").vw.getHeight()/2.0));
views.get("pnlspeedholder").vw.setHeight((int) (Double.parseDouble(maxh)*0.63));
// The chrono panel starts directly below the toolbar, at 128 when the toolbar's top is 0; the
// speed holder shares that top.
views.get("pnlcrono").vw.setTop(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight());
views.get("pnlspeedholder").vw.setTop(views.get("pnlcrono").vw.getTop());
views.get("pnlspeedpilot").vw.setTop(0);
// The timer list starts 1*scale above the chrono's bottom edge, so the two panels overlap by one
// scaled pixel: 128+201-2 = 327.
views.get("pnltimerlist").vw.setTop((int) (views.get("pnlcrono").vw.getTop()+views.get("pnlcrono").vw.getHeight()-1.0*scale));
// The status label is pinned to the bottom of the screen: 800-64 = 736.
views.get("lblstatusleiste").vw.setTop((int) (1.0*height-views.get("lblstatusleiste").vw.getHeight()));
views.get("pnlstatusleiste").vw.setTop(views.get("pnlspeedholder").vw.getTop()+views.get("pnlspeedholder").vw.getHeight());
// The status panel fills the gap between the speed holder and the status label: top 128+423 = 551,
// height 736-551 = 185.
views.get("pnlstatusleiste").vw.setHeight(views.get("lblstatusleiste").vw.getTop()-(views.get("pnlspeedholder").vw.getTop()+views.get("pnlspeedholder").vw.getHeight()));
views.get("pnlmapviewer").vw.setTop(views.get("pnltimerlist").vw.getTop()+views.get("pnltimerlist").vw.getHeight());
// The map viewer takes the rest of the left column down to 1*scale below the status label's top:
// top 327+134 = 461, height 736+2-461 = 277.
views.get("pnlmapviewer").vw.setHeight((int) (views.get("lblstatusleiste").vw.getTop()+1.0*scale-(views.get("pnltimerlist").vw.getTop()+views.get("pnltimerlist").vw.getHeight())));
// Left column: crono, timer list and map viewer take half of the width
views.get("pnlcrono").vw.setLeft(0);
// Each left-column panel is exactly half the width, 640 px at width 1280.
views.get("pnlcrono").vw.setWidth((int) (Double.parseDouble("0.5")*width-0.0));
views.get("pnltimerlist").vw.setLeft(0);
views.get("pnltimerlist").vw.setWidth((int) (Double.parseDouble("0.5")*width-0.0));
views.get("pnlmapviewer").vw.setLeft(0);
views.get("pnlmapviewer").vw.setWidth((int) (Double.parseDouble("0.5")*width-0.0));
// Right column: status bar and speed holder
views.get("pnlstatusleiste").vw.setLeft(views.get("pnlcrono").vw.getLeft()+views.get("pnlcrono").vw.getWidth());
// The right column starts where the chrono ends and reaches 1*scale past the right screen edge:
// 1280+2-640 = 642.
views.get("pnlstatusleiste").vw.setWidth((int) (1.0*width+1.0*scale-(views.get("pnlcrono").vw.getLeft()+views.get("pnlcrono").vw.getWidth())));
views.get("lblstatusleiste").vw.setLeft(0);
// The status label spans the whole width, under both columns.
views.get("lblstatusleiste").vw.setWidth((int) (1.0*width-0.0));
views.get("pnlspeedholder").vw.setLeft(views.get("pnlcrono").vw.getLeft()+views.get("pnlcrono").vw.getWidth());
views.get("pnlspeedholder").vw.setWidth((int) (1.0*width+1.0*scale-(views.get("pnlcrono").vw.getLeft()+views.get("pnlcrono").vw.getWidth())));
// The speed pilot is inset by 5*scale on every side of the speed holder: width 642-20 = 622 and,
// later, height 423-20 = 403.
views.get("pnlspeedpilot").vw.setLeft((int) (5.0*scale));
views.get("pnlspeedpilot").vw.setWidth((int) (views.get("pnlspeedholder").vw.getWidth()-5.0*scale-5.0*scale));
views.get("pnlspeedpilot").vw.setTop((int) (5.0*scale));
views.get("pnlspeedpilot").vw.setHeight((int) (views.get("pnlspeedholder").vw.getHeight()-5.0*scale-5.0*scale));
// Only large screens get a fixed scroll-holder height of 30*scale; on other screens the scaled
// height from the layout stays.
if (LayoutBuilder.getScreenSize()>6.5) {
views.get("pnlscrollholder").vw.setHeight((int) (30.0*scale));
 }
views.get("pnlscrollholder").vw.setLeft((int) (7.0*scale));
views.get("pnlscrollholder").vw.setTop(0);
// lblscroll always matches the scroll holder's height, so the scroll view below inherits whichever
// height the screen-size branch left.
views.get("lblscroll").vw.setHeight(views.get("pnlscrollholder").vw.getHeight());
// lblscroll is centered horizontally in the scroll holder; its width divided by 2 is integer
// division, so an odd width rounds the offset down.
views.get("lblscroll").vw.setLeft((int) (views.get("pnlscrollholder").vw.getWidth()/2.0-views.get("lblscroll").vw.getWidth()/2));
// The scroll panel's top sits lblscroll's height above the map viewer's bottom; its height is the
// map viewer's plus lblscroll's minus 7*scale, so with 277 and 60 it is 323 at top 461+277-60 =
// 678.
views.get("pnlscrview").vw.setTop(views.get("pnlmapviewer").vw.getTop()+views.get("pnlmapviewer").vw.getHeight()-views.get("lblscroll").vw.getHeight());
views.get("pnlscrview").vw.setHeight((int) ((views.get("pnlmapviewer").vw.getHeight()+views.get("lblscroll").vw.getHeight())-7.0*scale));
views.get("pnlscrview").vw.setLeft(0);
// The scroll panel has the same half-screen width as the left column.
views.get("pnlscrview").vw.setWidth((int) (Double.parseDouble("0.5")*width-0.0));
// Crono panel
views.get("lbltotalracetime").vw.setTop((int) (7.0*scale));
views.get("lbltotalracetime").vw.setLeft((int) (7.0*scale));
// The total race time label takes 54% of the half width minus the margin: 0.54*1280*0.5-14 = 331
// px; its height is a third of the chrono panel, 201/3 = 67.
views.get("lbltotalracetime").vw.setWidth((int) (0.54*width*Double.parseDouble("0.5")-7.0*scale));
views.get("lbltotalracetime").vw.setHeight((int) (views.get("pnlcrono").vw.getHeight()/3.0));
views.get("lblcrono").vw.setLeft((int) (7.0*scale));
views.get("lblcrono").vw.setWidth((int) (Double.parseDouble("0.5")*(0.75*width)-7.0*scale));
views.get("lblcrono").vw.setTop(views.get("lbltotalracetime").vw.getTop()+views.get("lbltotalracetime").vw.getHeight());
// lblcrono fills from below the race time label to 7*scale above the chrono's bottom: top 14+67 =
// 81, height 201-14-81 = 106, width 0.5*960-14 = 466.
views.get("lblcrono").vw.setHeight((int) (views.get("pnlcrono").vw.getHeight()-7.0*scale-(views.get("lbltotalracetime").vw.getTop()+views.get("lbltotalracetime").vw.getHeight())));
views.get("lblcrono2").vw.setTop(views.get("lblcrono").vw.getTop());
views.get("lblcrono2").vw.setLeft((int) (views.get("lblcrono").vw.getLeft()+views.get("lblcrono").vw.getWidth()+5.0*scale));
// lblcrono2 sits 5*scale right of lblcrono and ends 7*scale before half the screen width: left
// 490, width 640-14-490 = 136, height 106/1.4 = 75.
views.get("lblcrono2").vw.setWidth((int) (1.0*width*Double.parseDouble("0.5")-7.0*scale-(views.get("lblcrono").vw.getLeft()+views.get("lblcrono").vw.getWidth()+5.0*scale)));
views.get("lblcrono2").vw.setHeight((int) (views.get("lblcrono").vw.getHeight()/1.4));
views.get("lblcronocount").vw.setTop(views.get("lbltotalracetime").vw.getTop());
views.get("lblcronocount").vw.setLeft((int) (views.get("lbltotalracetime").vw.getLeft()+views.get("lbltotalracetime").vw.getWidth()+5.0*scale));
// The counter fills the row to the right of the race time label: left 14+331+10 = 355, width
// 640-14-355 = 271.
views.get("lblcronocount").vw.setWidth((int) (views.get("pnlcrono").vw.getWidth()-7.0*scale-(views.get("lbltotalracetime").vw.getLeft()+views.get("lbltotalracetime").vw.getWidth()+5.0*scale)));
views.get("lblcronocount").vw.setHeight(views.get("lbltotalracetime").vw.getHeight());
// The night-mode image keeps its scaled size and is pinned 7*scale from the chrono panel's right
// and bottom edges.
views.get("imgnightmode").vw.setLeft((int) (views.get("pnlcrono").vw.getLeft()+views.get("pnlcrono").vw.getWidth()-views.get("imgnightmode").vw.getWidth()-7.0*scale));
views.get("imgnightmode").vw.setTop((int) (views.get("pnlcrono").vw.getHeight()-7.0*scale-views.get("imgnightmode").vw.getHeight()));
// Timer list
views.get("lblnopreview").vw.setLeft((int) (7.0*scale));
// The no-preview label fills the timer list, minus 7*scale on each side.
views.get("lblnopreview").vw.setWidth((int) (views.get("pnltimerlist").vw.getWidth()-7.0*scale-7.0*scale));
views.get("lblnopreview").vw.setTop((int) (7.0*scale));
views.get("lblnopreview").vw.setHeight((int) (views.get("pnltimerlist").vw.getHeight()-7.0*scale-7.0*scale));
views.get("lbltextsize").vw.setLeft(0);
// lbltextsize is a third of the timer list's inner width minus 4*scale: (640-28)/3-8 = 196 px.
views.get("lbltextsize").vw.setWidth((int) ((views.get("pnltimerlist").vw.getWidth()-scale*14.0)/3.0-4.0*scale-0.0));
views.get("lbltextsize").vw.setTop((int) (9.0*scale));
views.get("lbltextsize").vw.setHeight((int) (views.get("pnltimerlist").vw.getHeight()-9.0*scale-9.0*scale));
// Totals panel in the map viewer
views.get("pnltotal").vw.setTop((int) (7.0*scale));
// The totals panel fills the right half of the map viewer, minus the margins: height 277-15*2 =
// 247, left 320+2 = 322, width 640-16-322 = 302.
views.get("pnltotal").vw.setHeight((int) (views.get("pnlmapviewer").vw.getHeight()-8.0*scale-7.0*scale));
views.get("pnltotal").vw.setLeft((int) (views.get("pnlmapviewer").vw.getWidth()/2.0+1.0*scale));
views.get("pnltotal").vw.setWidth((int) (views.get("pnlmapviewer").vw.getWidth()-8.0*scale-(views.get("pnlmapviewer").vw.getWidth()/2.0+1.0*scale)));
// Height of the title labels in the totals and average panels
String maxhtitle = BA.NumberToString(views.get("pnltotal").vw.getHeight()*0.15);
views.get("lbldistancetext").vw.setLeft((int) (10.0*scale));
views.get("lbldistancetext").vw.setWidth((int) (views.get("pnltotal").vw.getWidth()-5.0*scale-10.0*scale));
views.get("lbldistancetext").vw.setTop(0);
views.get("lbldistancetext").vw.setHeight((int) (Double.parseDouble(maxhtitle)-0.0));
views.get("lbltotaldistancearrow").vw.setLeft(0);
views.get("lbltotaldistancearrow").vw.setWidth((int) (30.0*scale-0.0));
views.get("lbltotaldistancearrow").vw.setTop(views.get("lbldistancetext").vw.getTop()+views.get("lbldistancetext").vw.getHeight());
// The distance row fills the upper half below the title: top 37, height 247/2.0-37 = 86.
views.get("lbltotaldistancearrow").vw.setHeight((int) (views.get("pnltotal").vw.getHeight()/2.0-(views.get("lbldistancetext").vw.getTop()+views.get("lbldistancetext").vw.getHeight())));
views.get("lbltotaldistance").vw.setLeft(views.get("lbltotaldistancearrow").vw.getLeft()+views.get("lbltotaldistancearrow").vw.getWidth());
views.get("lbltotaldistance").vw.setWidth((int) (views.get("pnltotal").vw.getWidth()-5.0*scale-(views.get("lbltotaldistancearrow").vw.getLeft()+views.get("lbltotaldistancearrow").vw.getWidth())));
views.get("lbltotaldistance").vw.setTop(views.get("lbldistancetext").vw.getTop()+views.get("lbldistancetext").vw.getHeight());
views.get("lbltotaldistance").vw.setHeight((int) (views.get("pnltotal").vw.getHeight()/2.0-(views.get("lbldistancetext").vw.getTop()+views.get("lbldistancetext").vw.getHeight())));
views.get("lblavaragespeedtext").vw.setLeft((int) (10.0*scale));
views.get("lblavaragespeedtext").vw.setWidth((int) (views.get("pnltotal").vw.getWidth()-5.0*scale-10.0*scale));
views.get("lblavaragespeedtext").vw.setTop((int) (views.get("pnltotal").vw.getHeight()/2.0));
// The half-height terms cancel, so the speed title's height is just maxhtitle, 37, starting at the
// panel's middle row, 123.
views.get("lblavaragespeedtext").vw.setHeight((int) (views.get("pnltotal").vw.getHeight()/2.0+Double.parseDouble(maxhtitle)-views.get("pnltotal").vw.getHeight()/2.0));
views.get("lbltotalavaragespeed").vw.setLeft(0);
views.get("lbltotalavaragespeed").vw.setWidth((int) (views.get("pnltotal").vw.getWidth()-5.0*scale-0.0));
views.get("lbltotalavaragespeed").vw.setTop(views.get("lblavaragespeedtext").vw.getTop()+views.get("lblavaragespeedtext").vw.getHeight());
// The total average speed label takes what is left below its title: 247-(123+37) = 87.
views.get("lbltotalavaragespeed").vw.setHeight(views.get("pnltotal").vw.getHeight()-(views.get("lblavaragespeedtext").vw.getTop()+views.get("lblavaragespeedtext").vw.getHeight()));
// Average panel in the map viewer
views.get("pnlavarage").vw.setTop((int) (7.0*scale));
views.get("pnlavarage").vw.setHeight((int) (views.get("pnlmapviewer").vw.getHeight()-8.0*scale-7.0*scale));
views.get("pnlavarage").vw.setLeft((int) (7.0*scale));
// The average panel mirrors the totals panel in the left half of the map viewer: left 14, width
// 320-14 = 306.
views.get("pnlavarage").vw.setWidth((int) (views.get("pnlmapviewer").vw.getWidth()/2.0-7.0*scale));
views.get("lbldistancetexttmp").vw.setLeft((int) (5.0*scale));
views.get("lbldistancetexttmp").vw.setWidth((int) (views.get("pnlavarage").vw.getWidth()-5.0*scale-5.0*scale));
views.get("lbldistancetexttmp").vw.setTop(0);
views.get("lbldistancetexttmp").vw.setHeight((int) (Double.parseDouble(maxhtitle)-0.0));
views.get("lbldistance").vw.setLeft(0);
views.get("lbldistance").vw.setWidth((int) (views.get("pnlavarage").vw.getWidth()-5.0*scale-0.0));
views.get("lbldistance").vw.setTop(views.get("lbldistancetexttmp").vw.getTop()+views.get("lbldistancetexttmp").vw.getHeight());
views.get("lbldistance").vw.setHeight((int) (views.get("pnlavarage").vw.getHeight()/2.0-(views.get("lbldistancetexttmp").vw.getTop()+views.get("lbldistancetexttmp").vw.getHeight())));
views.get("lblavaragespeedtexttmp").vw.setLeft((int) (5.0*scale));
views.get("lblavaragespeedtexttmp").vw.setWidth((int) (views.get("pnlavarage").vw.getWidth()-5.0*scale-5.0*scale));
views.get("lblavaragespeedtexttmp").vw.setTop((int) (views.get("pnlavarage").vw.getHeight()/2.0));
views.get("lblavaragespeedtexttmp").vw.setHeight((int) (views.get("pnlavarage").vw.getHeight()/2.0+Double.parseDouble(maxhtitle)-views.get("pnlavarage").vw.getHeight()/2.0));
views.get("lblavaragespeed").vw.setLeft(0);
views.get("lblavaragespeed").vw.setWidth((int) (views.get("pnlavarage").vw.getWidth()-5.0*scale-0.0));
views.get("lblavaragespeed").vw.setTop(views.get("lblavaragespeedtexttmp").vw.getTop()+views.get("lblavaragespeedtexttmp").vw.getHeight());
// The height is taken from pnltotal, which is computed with the same formula as pnlavarage, so the
// result is the same as using pnlavarage's own height.
views.get("lblavaragespeed").vw.setHeight(views.get("pnltotal").vw.getHeight()-(views.get("lblavaragespeedtexttmp").vw.getTop()+views.get("lblavaragespeedtexttmp").vw.getHeight()));
views.get("lblresetdistance").vw.setLeft((int) (Double.parseDouble("0.5")*(0.15*width)));
views.get("lblresetdistance").vw.setWidth((int) (Double.parseDouble("0.5")*(0.5*width)-15.0*scale-0.15*width*Double.parseDouble("0.5")));
// The height keeps a 31:205 ratio to the width, since the scale factors cancel: a width of
// 0.5*640-30-96 = 194 gives 31*194/205 = 29.
views.get("lblresetdistance").vw.setHeight((int) (scale*31.0*views.get("lblresetdistance").vw.getWidth()/(205.0*scale)));
views.get("lblresetdistance").vw.setTop((int) (scale*2.0));
// Line separator
views.get("pnlseparator").vw.setTop((int) (7.0*scale));
views.get("pnlseparator").vw.setHeight((int) (views.get("pnlmapviewer").vw.getHeight()-8.0*scale-7.0*scale));
views.get("pnlseparator").vw.setLeft((int) (views.get("pnlmapviewer").vw.getWidth()/2.0));
// The separator is 1*scale wide, because the half-width terms cancel: 2 px at scale 2, placed at
// the map viewer's middle.
views.get("pnlseparator").vw.setWidth((int) (views.get("pnlmapviewer").vw.getWidth()/2.0+1.0*scale-views.get("pnlmapviewer").vw.getWidth()/2.0));
// Clock and battery indicator, centered in the toolbar
views.get("clockandbattery").vw.setHeight((int) (views.get("toolbar1").vw.getHeight()-10.0*scale));
// The clock and battery block is 10*scale shorter than the toolbar and 4.7 times as wide as it is
// high: height 108, width 507, left 640-253 = 387, top 64-54 = 10.
views.get("clockandbattery").vw.setWidth((int) (views.get("clockandbattery").vw.getHeight()*4.7));
views.get("clockandbattery").vw.setLeft((int) (0.5*width-views.get("clockandbattery").vw.getWidth()/2));
views.get("clockandbattery").vw.setTop((int) (views.get("toolbar1").vw.getHeight()/2.0-views.get("clockandbattery").vw.getHeight()/2));
views.get("pnlclock").vw.setHeight((int) (views.get("toolbar1").vw.getHeight()-scale*14.0));
views.get("pnlclock").vw.setTop((int) (views.get("toolbar1").vw.getHeight()/2.0-views.get("pnlclock").vw.getHeight()/2));
// clockwidth is the smaller of 32*scale and the clock panel's height: min(64, 100) = 64 for a 128
// px toolbar.
String clockwidth = BA.NumberToString(Math.min(32.0*scale, views.get("pnlclock").vw.getHeight()));
// clockwidth is added to the clock panel's current width rather than replacing it, so the result
// depends on the width left by the scaling step.
views.get("pnlclock").vw.setWidth((int) (views.get("pnlclock").vw.getWidth()+Double.parseDouble(clockwidth)));
views.get("pnlclock").vw.setLeft((int) (0.5*width-views.get("pnlclock").vw.getWidth()/2));
views.get("lblbatterystate").vw.setWidth((int) Double.parseDouble(clockwidth));
// The battery state label is right-aligned 2*scale inside the clock panel and takes the upper
// half, minus 5*scale at the top.
views.get("lblbatterystate").vw.setLeft((int) (views.get("pnlclock").vw.getWidth()-scale*2.0-views.get("lblbatterystate").vw.getWidth()));
views.get("lblbatterystate").vw.setTop((int) (5.0*scale));
views.get("lblbatterystate").vw.setHeight((int) (views.get("pnlclock").vw.getHeight()/2.0-5.0*scale));
views.get("lblbatteryicon").vw.setWidth((int) Double.parseDouble(clockwidth));
// The battery icon lines up with the battery label's right edge and fills the space below it down
// to 5*scale above the panel's bottom.
views.get("lblbatteryicon").vw.setLeft(views.get("lblbatterystate").vw.getLeft()+views.get("lblbatterystate").vw.getWidth()-views.get("lblbatteryicon").vw.getWidth());
views.get("lblbatteryicon").vw.setTop(views.get("lblbatterystate").vw.getTop()+views.get("lblbatterystate").vw.getHeight());
views.get("lblbatteryicon").vw.setHeight((int) (views.get("pnlclock").vw.getHeight()-5.0*scale-(views.get("lblbatterystate").vw.getTop()+views.get("lblbatterystate").vw.getHeight())));
views.get("imggpsstatus").vw.setTop((int) (scale*2.0));
views.get("imggpsstatus").vw.setHeight((int) Double.parseDouble(clockwidth));
views.get("imggpsstatus").vw.setWidth((int) Double.parseDouble(clockwidth));
// The GPS icon is a square clockwidth wide, placed 5*scale left of the battery icon.
views.get("imggpsstatus").vw.setLeft((int) (views.get("lblbatteryicon").vw.getLeft()-5.0*scale-views.get("imggpsstatus").vw.getWidth()));
views.get("dclock").vw.setLeft((int) (5.0*scale));
// The digital clock fills from 5*scale to 5*scale before the GPS icon, so it shrinks when
// clockwidth grows.
views.get("dclock").vw.setWidth((int) (views.get("imggpsstatus").vw.getLeft()-5.0*scale-5.0*scale));
views.get("dclock").vw.setTop((int) (scale*2.0));
views.get("dclock").vw.setHeight((int) (views.get("pnlclock").vw.getHeight()-scale*2.0-scale*2.0));
// The Bluetooth button is a square 2*scale shorter than the status label, centered vertically and
// 5*scale from the right: height 60, top 738, left 1280-10-60 = 1210.
views.get("imgbluetoothbutton").vw.setHeight((int) (views.get("lblstatusleiste").vw.getHeight()-scale*2.0));
views.get("imgbluetoothbutton").vw.setTop((int) (views.get("lblstatusleiste").vw.getTop()+1.0*scale));
views.get("imgbluetoothbutton").vw.setWidth(views.get("imgbluetoothbutton").vw.getHeight());
views.get("imgbluetoothbutton").vw.setLeft((int) (views.get("lblstatusleiste").vw.getWidth()-5.0*scale-views.get("imgbluetoothbutton").vw.getWidth()));
// Scroll view header and list
views.get("pnlhaeder").vw.setTop(views.get("pnlscrollholder").vw.getHeight());
views.get("pnlhaeder").vw.setLeft((int) (7.0*scale));
views.get("pnlhaeder").vw.setWidth((int) (views.get("pnlscrview").vw.getWidth()-7.0*scale-7.0*scale));
views.get("lblheader1").vw.setLeft((int) (0.11*width));
// The header columns are fixed fractions of the whole width: 0.11-0.22, 0.22-0.33 and 0.33-0.47,
// so at 1280 they are 140, 140 and 179 px wide.
views.get("lblheader1").vw.setWidth((int) (0.22*width-0.11*width));
views.get("lblheader1").vw.setHeight(views.get("lblheader1").vw.getHeight());
views.get("lblheader2").vw.setLeft((int) (0.22*width));
views.get("lblheader2").vw.setWidth((int) (0.33*width-0.22*width));
views.get("lblheader2").vw.setHeight(views.get("lblheader2").vw.getHeight());
views.get("lblheader3").vw.setLeft((int) (0.33*width));
views.get("lblheader3").vw.setWidth((int) (0.47*width-0.33*width));
views.get("lblheader3").vw.setHeight(views.get("lblheader3").vw.getHeight());
views.get("scrview").vw.setLeft((int) (7.0*scale));
views.get("scrview").vw.setWidth((int) (views.get("pnlscrview").vw.getWidth()-8.0*scale-7.0*scale));
// The list fills the scroll panel below the header, with 7*scale kept at the bottom and 8*scale on
// the right.
views.get("scrview").vw.setTop(views.get("pnlhaeder").vw.getTop()+views.get("pnlhaeder").vw.getHeight());
views.get("scrview").vw.setHeight((int) (views.get("pnlscrview").vw.getHeight()-7.0*scale-(views.get("pnlhaeder").vw.getTop()+views.get("pnlhaeder").vw.getHeight())));
views.get("lbltime").vw.setTop((int) (0.2*height));
views.get("lbltime").vw.setHeight((int) (0.25*height));
views.get("lbltime").vw.setLeft((int) (0.25*width));
views.get("lbltime").vw.setWidth((int) (0.75*width-0.25*width));
// The cancel button sits 30*scale below the time label and has a 16:9 ratio: height 200 at height
// 800 gives width 355; it is centered on pnlautostart's width, which this script does not set.
views.get("btncancel").vw.setTop((int) (views.get("lbltime").vw.getTop()+views.get("lbltime").vw.getHeight()+30.0*scale));
views.get("btncancel").vw.setHeight((int) (0.25*height));
views.get("btncancel").vw.setWidth((int) (views.get("btncancel").vw.getHeight()*16.0/9.0));
views.get("btncancel").vw.setLeft((int) (views.get("pnlautostart").vw.getWidth()/2.0-views.get("btncancel").vw.getWidth()/2));
// Speed pilot
views.get("pnlavaragespeedindicator").vw.setTop((int) (6.0*scale));
// The average-speed indicator takes 30% of the speed pilot's height, minus a 6*scale inset:
// 403*0.3-12 = 108, width 622-24 = 598.
views.get("pnlavaragespeedindicator").vw.setHeight((int) (views.get("pnlspeedpilot").vw.getHeight()*0.3-6.0*scale));
views.get("pnlavaragespeedindicator").vw.setLeft((int) (6.0*scale));
views.get("pnlavaragespeedindicator").vw.setWidth((int) (views.get("pnlspeedpilot").vw.getWidth()-6.0*scale-6.0*scale));
views.get("speedbar").vw.setLeft(0);
// The speed bar covers the whole indicator.
views.get("speedbar").vw.setWidth((int) (views.get("pnlavaragespeedindicator").vw.getWidth()-0.0));
views.get("speedbar").vw.setTop(0);
views.get("speedbar").vw.setHeight((int) (views.get("pnlavaragespeedindicator").vw.getHeight()-0.0));
views.get("pnlseparatorli").vw.setTop((int) (views.get("pnlavaragespeedindicator").vw.getTop()+views.get("pnlavaragespeedindicator").vw.getHeight()-1.0*scale));
// The left separator starts 1*scale above the indicator's bottom and runs to 65% of the speed
// pilot's height: top 118, height 261-118 = 143, width 311+2 = 313.
views.get("pnlseparatorli").vw.setHeight((int) (views.get("pnlspeedpilot").vw.getHeight()*0.65-(views.get("pnlavaragespeedindicator").vw.getTop()+views.get("pnlavaragespeedindicator").vw.getHeight()-1.0*scale)));
views.get("pnlseparatorli").vw.setLeft(0);
views.get("pnlseparatorli").vw.setWidth((int) (views.get("pnlspeedpilot").vw.getWidth()/2.0+1.0*scale-0.0));
// maxhseparatorli, 30% of the left separator's height (42.9 for 143), is the shared title height
// of all four speed-pilot cells.
String maxhseparatorli = BA.NumberToString(views.get("pnlseparatorli").vw.getHeight()*0.3);
views.get("lblimposedaveragespeed").vw.setTop(0);
views.get("lblimposedaveragespeed").vw.setHeight((int) (Double.parseDouble(maxhseparatorli)-0.0));
views.get("lblimposedaveragespeed").vw.setLeft((int) (5.0*scale));
// The imposed-speed title takes 80% of the cell, and the unit label beside it gets the rest after
// a 2*scale gap.
views.get("lblimposedaveragespeed").vw.setWidth((int) (views.get("pnlseparatorli").vw.getWidth()*0.8-5.0*scale));
views.get("lblsettingspeedkm").vw.setTop(views.get("lblimposedaveragespeed").vw.getTop());
views.get("lblsettingspeedkm").vw.setLeft((int) (views.get("lblimposedaveragespeed").vw.getLeft()+views.get("lblimposedaveragespeed").vw.getWidth()+scale*2.0));
views.get("lblsettingspeedkm").vw.setWidth((int) (views.get("pnlseparatorli").vw.getWidth()-5.0*scale-(views.get("lblimposedaveragespeed").vw.getLeft()+views.get("lblimposedaveragespeed").vw.getWidth()+scale*2.0)));
views.get("lblsettingspeedkm").vw.setHeight(views.get("lblimposedaveragespeed").vw.getHeight());
views.get("lblsettingspeed").vw.setLeft((int) (5.0*scale));
views.get("lblsettingspeed").vw.setWidth((int) (views.get("pnlseparatorli").vw.getWidth()-5.0*scale-5.0*scale));
views.get("lblsettingspeed").vw.setTop(views.get("lblimposedaveragespeed").vw.getTop()+views.get("lblimposedaveragespeed").vw.getHeight());
views.get("lblsettingspeed").vw.setHeight(views.get("pnlseparatorli").vw.getHeight()-(views.get("lblimposedaveragespeed").vw.getTop()+views.get("lblimposedaveragespeed").vw.getHeight()));
views.get("pnlseparatorre").vw.setTop((int) (views.get("pnlavaragespeedindicator").vw.getTop()+views.get("pnlavaragespeedindicator").vw.getHeight()-1.0*scale));
// The right separator ends where the left one does, so both share top 118 and height 143; it
// starts 1*scale left of the left separator's right edge, at 311, width 622-311 = 311.
views.get("pnlseparatorre").vw.setHeight((int) ((views.get("pnlseparatorli").vw.getTop()+views.get("pnlseparatorli").vw.getHeight())-(views.get("pnlavaragespeedindicator").vw.getTop()+views.get("pnlavaragespeedindicator").vw.getHeight()-1.0*scale)));
views.get("pnlseparatorre").vw.setLeft((int) (views.get("pnlseparatorli").vw.getLeft()+views.get("pnlseparatorli").vw.getWidth()-1.0*scale));
views.get("pnlseparatorre").vw.setWidth((int) (views.get("pnlspeedpilot").vw.getWidth()-(views.get("pnlseparatorli").vw.getLeft()+views.get("pnlseparatorli").vw.getWidth()-1.0*scale)));
views.get("lbldeviationspeedtitel").vw.setTop(0);
views.get("lbldeviationspeedtitel").vw.setHeight((int) (Double.parseDouble(maxhseparatorli)-0.0));
views.get("lbldeviationspeedtitel").vw.setLeft((int) (5.0*scale));
views.get("lbldeviationspeedtitel").vw.setWidth((int) (views.get("pnlseparatorre").vw.getWidth()-5.0*scale-5.0*scale));
views.get("lblinfoavaragespeed").vw.setLeft((int) (5.0*scale));
views.get("lblinfoavaragespeed").vw.setWidth((int) (views.get("pnlseparatorre").vw.getWidth()-5.0*scale-5.0*scale));
views.get("lblinfoavaragespeed").vw.setTop(views.get("lbldeviationspeedtitel").vw.getTop()+views.get("lbldeviationspeedtitel").vw.getHeight());
views.get("lblinfoavaragespeed").vw.setHeight(views.get("pnlseparatorre").vw.getHeight()-(views.get("lbldeviationspeedtitel").vw.getTop()+views.get("lbldeviationspeedtitel").vw.getHeight()));
views.get("pnlspeedstatus").vw.setLeft(0);
// The speed status cell fills the lower left from the left separator's bottom: top 261, height
// 403-261 = 142.
views.get("pnlspeedstatus").vw.setWidth((int) (views.get("pnlspeedpilot").vw.getWidth()/2.0+1.0*scale-0.0));
views.get("pnlspeedstatus").vw.setTop(views.get("pnlseparatorli").vw.getTop()+views.get("pnlseparatorli").vw.getHeight());
views.get("pnlspeedstatus").vw.setHeight(views.get("pnlspeedpilot").vw.getHeight()-(views.get("pnlseparatorli").vw.getTop()+views.get("pnlseparatorli").vw.getHeight()));
views.get("pnldeviationdistance").vw.setLeft((int) (views.get("pnlspeedstatus").vw.getLeft()+views.get("pnlspeedstatus").vw.getWidth()-1.0*scale));
views.get("pnldeviationdistance").vw.setWidth((int) (views.get("pnlspeedpilot").vw.getWidth()-(views.get("pnlspeedstatus").vw.getLeft()+views.get("pnlspeedstatus").vw.getWidth()-1.0*scale)));
views.get("pnldeviationdistance").vw.setTop((int) (views.get("pnlseparatorre").vw.getTop()+views.get("pnlseparatorre").vw.getHeight()-1.0*scale));
// The deviation cell starts 1*scale above the right separator's bottom and fills the rest: top
// 259, height 144, left 311.
views.get("pnldeviationdistance").vw.setHeight((int) (views.get("pnlspeedpilot").vw.getHeight()-(views.get("pnlseparatorre").vw.getTop()+views.get("pnlseparatorre").vw.getHeight()-1.0*scale)));
views.get("lbldeviationdistancetitel").vw.setTop(0);
views.get("lbldeviationdistancetitel").vw.setHeight((int) (Double.parseDouble(maxhseparatorli)-0.0));
views.get("lbldeviationdistancetitel").vw.setLeft((int) (5.0*scale));
views.get("lbldeviationdistancetitel").vw.setWidth((int) (views.get("pnldeviationdistance").vw.getWidth()-5.0*scale-5.0*scale));
views.get("lbldeviationdistance").vw.setLeft((int) (5.0*scale));
views.get("lbldeviationdistance").vw.setWidth((int) (views.get("pnldeviationdistance").vw.getWidth()-5.0*scale-5.0*scale));
views.get("lbldeviationdistance").vw.setTop(views.get("lbldeviationdistancetitel").vw.getTop()+views.get("lbldeviationdistancetitel").vw.getHeight());
views.get("lbldeviationdistance").vw.setHeight(views.get("pnldeviationdistance").vw.getHeight()-(views.get("lbldeviationdistancetitel").vw.getTop()+views.get("lbldeviationdistancetitel").vw.getHeight()));
views.get("lblspeedstatustitel").vw.setTop(0);
views.get("lblspeedstatustitel").vw.setHeight((int) (Double.parseDouble(maxhseparatorli)-0.0));
views.get("lblspeedstatustitel").vw.setLeft((int) (5.0*scale));
views.get("lblspeedstatustitel").vw.setWidth((int) (views.get("pnlspeedstatus").vw.getWidth()-5.0*scale-5.0*scale));
views.get("pnlspeedpilot").vw.setVisible(BA.parseBoolean("true"));
// The Bluetooth info icon is 60% of the status cell's height, capped at 48*scale: min(85.2, 96) =
// 85, square, right-aligned 2*scale from the edge.
views.get("imgbluetoothinfo").vw.setWidth((int) Math.min(views.get("pnlspeedstatus").vw.getHeight()*0.6, 48.0*scale));
views.get("imgbluetoothinfo").vw.setLeft((int) (views.get("pnlspeedstatus").vw.getWidth()-scale*2.0-views.get("imgbluetoothinfo").vw.getWidth()));
views.get("imgbluetoothinfo").vw.setHeight(views.get("imgbluetoothinfo").vw.getWidth());
views.get("imgbluetoothinfo").vw.setTop(0);
views.get("lblspeedstatusunits").vw.setHeight((int) (views.get("pnlspeedstatus").vw.getHeight()/2.3));
// This first vertical centering is replaced after lblspeedstatus is placed; only the height of
// 142/2.3 = 61 is kept.
views.get("lblspeedstatusunits").vw.setTop((int) ((views.get("pnlspeedstatus").vw.getHeight()-views.get("lblspeedstatusunits").vw.getHeight())/2.0));
views.get("lblspeedstatusunits").vw.setLeft(views.get("pnlspeedstatus").vw.getWidth()-views.get("imgbluetoothinfo").vw.getWidth());
// The units label starts at the cell width minus the icon width, 228, and ends 5*scale before the
// edge: width 313-10-228 = 75.
views.get("lblspeedstatusunits").vw.setWidth((int) (views.get("pnlspeedstatus").vw.getWidth()-5.0*scale-(views.get("pnlspeedstatus").vw.getWidth()-views.get("imgbluetoothinfo").vw.getWidth())));
views.get("lblspeedstatus").vw.setTop((int) Double.parseDouble(maxhseparatorli));
views.get("lblspeedstatus").vw.setHeight((int) (views.get("pnlspeedstatus").vw.getHeight()-Double.parseDouble(maxhseparatorli)));
views.get("lblspeedstatus").vw.setLeft((int) (5.0*scale));
// The speed value fills from 5*scale to 5*scale before the units label: 228-20 = 208 wide,
// starting below the title at 42 with height 142-42.9 = 99.
views.get("lblspeedstatus").vw.setWidth((int) (views.get("lblspeedstatusunits").vw.getLeft()-5.0*scale-5.0*scale));
// The units label is re-centered on the speed value with integer halves: 42+99/2-61/2 = 42+49-30 =
// 61.
views.get("lblspeedstatusunits").vw.setTop(views.get("lblspeedstatus").vw.getTop()+views.get("lblspeedstatus").vw.getHeight()/2-views.get("lblspeedstatusunits").vw.getHeight()/2);
// Status bar
views.get("pnldistanceregulator").vw.setTop((int) (5.0*scale));
views.get("pnldistanceregulator").vw.setHeight((int) (views.get("pnlstatusleiste").vw.getHeight()-5.0*scale-5.0*scale));
// The distance regulator is 47% of the status panel's width, right-aligned with 5*scale: width
// 301, left 642-10-301 = 331, height 185-20 = 165.
views.get("pnldistanceregulator").vw.setWidth((int) (views.get("pnlstatusleiste").vw.getWidth()*0.47));
views.get("pnldistanceregulator").vw.setLeft((int) (views.get("pnlstatusleiste").vw.getWidth()-5.0*scale-views.get("pnldistanceregulator").vw.getWidth()));
views.get("lbldistanceregulator").vw.setLeft((int) (scale*2.0));
views.get("lbldistanceregulator").vw.setWidth((int) (views.get("pnldistanceregulator").vw.getWidth()/2.0-scale*2.0));
views.get("lbldistanceregulator").vw.setTop(0);
// The regulator label takes 35% of the regulator height, 57 of 165, over the left half minus
// 2*scale.
views.get("lbldistanceregulator").vw.setHeight((int) (views.get("pnldistanceregulator").vw.getHeight()*0.35-0.0));
views.get("b4xplusminus1").vw.setTop(views.get("lbldistanceregulator").vw.getTop()+views.get("lbldistanceregulator").vw.getHeight());
views.get("b4xplusminus1").vw.setHeight((int) (views.get("pnldistanceregulator").vw.getHeight()-scale*2.0-(views.get("lbldistanceregulator").vw.getTop()+views.get("lbldistanceregulator").vw.getHeight())));
views.get("b4xplusminus1").vw.setLeft(0);
// b4xplusminus1 fills the left half below the label: top 57, height 165-4-57 = 104, width 150.
views.get("b4xplusminus1").vw.setWidth((int) (views.get("pnldistanceregulator").vw.getWidth()/2.0-0.0));
views.get("pnlplusminus").vw.setTop((int) (scale*3.0));
views.get("pnlplusminus").vw.setHeight((int) (views.get("pnldistanceregulator").vw.getHeight()-scale*3.0-scale*3.0));
views.get("pnlplusminus").vw.setLeft(views.get("b4xplusminus1").vw.getLeft()+views.get("b4xplusminus1").vw.getWidth());
views.get("pnlplusminus").vw.setWidth((int) (views.get("pnldistanceregulator").vw.getWidth()-5.0*scale-(views.get("b4xplusminus1").vw.getLeft()+views.get("b4xplusminus1").vw.getWidth())));
// The plus/minus panel is first sized from b4xplusminus1's right edge, width 301-10-150 = 141,
// then moved so its right edge is 3*scale from the regulator's edge: left 301-6-141 = 154.
views.get("pnlplusminus").vw.setLeft((int) (views.get("pnldistanceregulator").vw.getWidth()-scale*3.0-views.get("pnlplusminus").vw.getWidth()));
views.get("btnplusmeter").vw.setLeft((int) (views.get("pnlplusminus").vw.getWidth()/2.0));
// The minus and plus buttons split the plus/minus panel into halves at width/2.0, 70 px each for
// 141.
views.get("btnplusmeter").vw.setWidth((int) (views.get("pnlplusminus").vw.getWidth()-views.get("pnlplusminus").vw.getWidth()/2.0));
views.get("btnplusmeter").vw.setTop(0);
views.get("btnplusmeter").vw.setHeight((int) (views.get("pnlplusminus").vw.getHeight()-0.0));
views.get("btnminusmeter").vw.setLeft(0);
views.get("btnminusmeter").vw.setWidth((int) (views.get("pnlplusminus").vw.getWidth()/2.0-0.0));
views.get("btnminusmeter").vw.setTop(0);
views.get("btnminusmeter").vw.setHeight((int) (views.get("pnlplusminus").vw.getHeight()-0.0));
// Width available for the start/reset buttons left of the distance regulator
String maxwstart = BA.NumberToString((views.get("pnlstatusleiste").vw.getWidth()-views.get("pnldistanceregulator").vw.getLeft()-scale*20.0)/2.0);
// The start button height is the smaller of a 9:15 fit to maxwstart and half the panel height
// minus 19*scale: min(81.3, 73.5) = 73; its width is 73*15/9 = 121.
views.get("btnstart").vw.setHeight((int) Math.min(Double.parseDouble(maxwstart)*9.0/15.0, (views.get("pnlstatusleiste").vw.getHeight()-scale*19.0)/2.0));
views.get("btnstart").vw.setWidth((int) (views.get("btnstart").vw.getHeight()*15.0/9.0));
// The start button ends 10*scale left of the regulator, at 331-20-121 = 190; reset, stop and pause
// copy its size.
views.get("btnstart").vw.setLeft((int) (views.get("pnldistanceregulator").vw.getLeft()-10.0*scale-views.get("btnstart").vw.getWidth()));
views.get("btnstart").vw.setTop((int) (7.0*scale));
views.get("btnreset").vw.setHeight(views.get("btnstart").vw.getHeight());
views.get("btnreset").vw.setWidth(views.get("btnstart").vw.getWidth());
views.get("btnreset").vw.setLeft((int) (10.0*scale));
views.get("btnreset").vw.setTop((int) (7.0*scale));
views.get("btnstop").vw.setWidth(views.get("btnreset").vw.getWidth());
views.get("btnstop").vw.setHeight(views.get("btnreset").vw.getHeight());
views.get("btnstop").vw.setLeft((int) (10.0*scale));
// Stop and pause sit 7*scale above the status panel's bottom, 185-14-73 = 98, under reset and
// start respectively.
views.get("btnstop").vw.setTop((int) (views.get("pnlstatusleiste").vw.getHeight()-7.0*scale-views.get("btnstop").vw.getHeight()));
views.get("btnpause").vw.setHeight(views.get("btnreset").vw.getHeight());
views.get("btnpause").vw.setWidth(views.get("btnreset").vw.getWidth());
// Pause shares the start button's column, so it has to be placed after start.
views.get("btnpause").vw.setLeft(views.get("btnstart").vw.getLeft());
views.get("btnpause").vw.setTop((int) (views.get("pnlstatusleiste").vw.getHeight()-7.0*scale-views.get("btnpause").vw.getHeight()));
// Loading indicator centered on the screen
views.get("spinkitview1").vw.setLeft((int) (0.5*width-views.get("spinkitview1").vw.getWidth()/2));
views.get("spinkitview1").vw.setTop((int) (height*0.5-views.get("spinkitview1").vw.getHeight()/2));
}
}
