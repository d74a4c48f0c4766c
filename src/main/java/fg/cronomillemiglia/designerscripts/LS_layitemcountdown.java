/*
 * Lays out a three-row item without scaling its views: a header row of labels, a row with a text
 * field and buttons, and a row of check boxes and a two-option panel. Column widths come from the
 * item width, and the four value columns are packed toward the right. Each lower row copies the
 * left and width of the labels or buttons above it, so every statement relies on the ones before
 * it.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layitemcountdown{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues locLV, java.util.Map otherLVs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Column widths derived from the item width
String Timesize;
// Timesize is 17% of the width and kmsize is 80% of that, both kept as strings and parsed back at
// each use; width 600 gives 102 and 81.6.
Timesize = BA.NumberToString(0.17*width);
String kmsize;
kmsize = BA.NumberToString(Double.parseDouble(Timesize)*0.8);
views.get("lblnumber").vw.setLeft((int) (5d*scale));
views.get("lblnumber").vw.setWidth((int) ((0.12d*width)-((5d*scale))));
views.get("lblnumber").vw.setTop((int) (0d));
views.get("lblnumber").vw.setHeight((int) (25d*scale-(0d)));
views.get("lblstarttime").vw.setTop(views.get("lblnumber").vw.getTop());
views.get("lblstarttime").vw.setWidth((int) (Double.parseDouble(Timesize)));
// Reserves four columns of Timesize plus a 10*scale gap, and 50*scale more; width 600 and scale 1
// give 600 - (4*112 + 50) = 102.
views.get("lblstarttime").vw.setLeft((int) ((1d*width)-((Double.parseDouble(Timesize)+(10d*scale))*4+(50d*scale))));
views.get("lbltime").vw.setTop(views.get("lblnumber").vw.getTop());
views.get("lbltime").vw.setWidth((int) (Double.parseDouble(Timesize)));
// Each column starts after the previous one's width plus the gap: lbltime at 214, lblkm at 326,
// and lblkmh at 417, since 326 + 81.6 + 10 is truncated.
views.get("lbltime").vw.setLeft((int) (0d+views.get("lblstarttime").vw.getLeft()+Double.parseDouble(Timesize)+(10d*scale)));
views.get("lblkm").vw.setTop(views.get("lblnumber").vw.getTop());
views.get("lblkm").vw.setWidth((int) (Double.parseDouble(kmsize)));
views.get("lblkm").vw.setLeft((int) (0d+views.get("lbltime").vw.getLeft()+Double.parseDouble(Timesize)+(10d*scale)));
views.get("lblkmh").vw.setTop(views.get("lblnumber").vw.getTop());
views.get("lblkmh").vw.setWidth((int) (Double.parseDouble(kmsize)));
views.get("lblkmh").vw.setLeft((int) (0d+views.get("lblkm").vw.getLeft()+Double.parseDouble(kmsize)+(10d*scale)));
views.get("txtracename").vw.setTop((int) (27d*scale));
// The race-name field starts at 5*scale and stops 20*scale short of the start-time column, so it
// ends 15*scale before it; it is 82 wide in the example.
views.get("txtracename").vw.setWidth((int) ((views.get("lblstarttime").vw.getLeft())-((20d*scale))));
views.get("txtracename").vw.setLeft((int) (5d*scale));
views.get("btnstarttime").vw.setTop(views.get("txtracename").vw.getTop());
views.get("btnstarttime").vw.setLeft(views.get("lblstarttime").vw.getLeft());
// Right edge minus left equals the label's width, so each button lines up exactly under its label.
views.get("btnstarttime").vw.setWidth((int) ((0d+views.get("lblstarttime").vw.getLeft()+views.get("lblstarttime").vw.getWidth())-(0d+views.get("lblstarttime").vw.getLeft())));
views.get("btntime").vw.setTop(views.get("txtracename").vw.getTop());
views.get("btntime").vw.setLeft(views.get("lbltime").vw.getLeft());
views.get("btntime").vw.setWidth((int) ((0d+views.get("lbltime").vw.getLeft()+views.get("lbltime").vw.getWidth())-(0d+views.get("lbltime").vw.getLeft())));
views.get("btnkm").vw.setTop(views.get("txtracename").vw.getTop());
views.get("btnkm").vw.setLeft(views.get("lblkm").vw.getLeft());
views.get("btnkm").vw.setWidth((int) ((0d+views.get("lblkm").vw.getLeft()+views.get("lblkm").vw.getWidth())-(0d+views.get("lblkm").vw.getLeft())));
views.get("btnkmh").vw.setTop(views.get("txtracename").vw.getTop());
views.get("btnkmh").vw.setLeft(views.get("lblkmh").vw.getLeft());
views.get("btnkmh").vw.setWidth((int) ((0d+views.get("lblkmh").vw.getLeft()+views.get("lblkmh").vw.getWidth())-(0d+views.get("lblkmh").vw.getLeft())));
views.get("btndelete").vw.setTop(views.get("txtracename").vw.getTop());
// btndelete and lblcontextmenu are anchored from the right edge only; their widths are not set
// here.
views.get("btndelete").vw.setLeft((int) ((1d*width)-((95d*scale))));
views.get("lblcontextmenu").vw.setTop(views.get("txtracename").vw.getTop());
views.get("lblcontextmenu").vw.setLeft((int) ((1d*width)-((50d*scale))));
views.get("tbtn").vw.setTop((int) (70d*scale));
views.get("lblcount").vw.setTop(views.get("tbtn").vw.getTop());
views.get("lblcount").vw.setLeft((int) (45d*scale));
// lblcount ends exactly where the start-time column begins.
views.get("lblcount").vw.setWidth((int) ((0d+views.get("btnstarttime").vw.getLeft())-((45d*scale))));
views.get("cbxastart").vw.setTop(views.get("tbtn").vw.getTop());
views.get("cbxastart").vw.setLeft(views.get("btnstarttime").vw.getLeft());
views.get("cbxastart").vw.setWidth((int) ((0d+views.get("btnstarttime").vw.getLeft()+views.get("btnstarttime").vw.getWidth())-(0d+views.get("btnstarttime").vw.getLeft())));
views.get("cbxasplit").vw.setTop(views.get("tbtn").vw.getTop());
views.get("cbxasplit").vw.setLeft(views.get("btntime").vw.getLeft());
views.get("cbxasplit").vw.setWidth((int) ((0d+views.get("btntime").vw.getLeft()+views.get("btntime").vw.getWidth())-(0d+views.get("btntime").vw.getLeft())));
views.get("cbxselect").vw.setTop(views.get("tbtn").vw.getTop());
views.get("cbxselect").vw.setLeft((int) ((1d*width)-((50d*scale))));
views.get("pnlmodus").vw.setTop(views.get("tbtn").vw.getTop());
views.get("pnlmodus").vw.setLeft(views.get("btnkm").vw.getLeft());
// Spans from btnkm's left to btnkmh's right edge: 417 + 81 - 326 = 172 in the example.
views.get("pnlmodus").vw.setWidth((int) ((0d+views.get("btnkmh").vw.getLeft()+views.get("btnkmh").vw.getWidth())-(0d+views.get("btnkm").vw.getLeft())));
views.get("rbtncrono").vw.setLeft((int) (5d*scale));
// The radio buttons split pnlmodus in half with 5*scale margins on the outer sides: rbtncrono
// spans 5 to 86 and rbtntimer 86 to 167 in a 172-wide panel.
views.get("rbtncrono").vw.setWidth((int) ((views.get("pnlmodus").vw.getWidth()/2d)-((5d*scale))));
views.get("rbtncrono").vw.setTop((int) (0d));
// Both take pnlmodus's current height, which this method never sets.
views.get("rbtncrono").vw.setHeight((int) (views.get("pnlmodus").vw.getHeight()-(0d)));
views.get("rbtntimer").vw.setLeft((int) (views.get("pnlmodus").vw.getWidth()/2d));
views.get("rbtntimer").vw.setWidth((int) (views.get("pnlmodus").vw.getWidth()-((5d*scale))-((views.get("pnlmodus").vw.getWidth()/2d))));
views.get("rbtntimer").vw.setTop((int) (0d));
views.get("rbtntimer").vw.setHeight((int) (views.get("pnlmodus").vw.getHeight()-(0d)));

}
}
