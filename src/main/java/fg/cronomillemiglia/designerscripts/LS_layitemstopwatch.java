/*
 * Lays out one stopwatch list item. It has two rows: a number label with start-time and km labels
 * on the top row, and a race-name field, matching buttons and a delete button below. A checkbox
 * sits lower down. Positions come from fixed multiples of scale and fractions of the item width.
 * Buttons and the checkbox copy the left and width of views set earlier, so those earlier views
 * must be placed first.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layitemstopwatch {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Only the scale rate is set here; unlike the satellites layout, no general scaling call follows.
LayoutBuilder.setScaleRate(0.3);
views.get("lblnumber").vw.setLeft((int)((5d)*(scale)));
views.get("lblnumber").vw.setWidth((int)(0.2d * width - ((5d)*(scale))));
views.get("lblnumber").vw.setTop((int)((0)*(scale)));
views.get("lblnumber").vw.setHeight((int)((25d)*(scale) - ((0)*(scale))));
// The race-name field starts 27 times scale down, 2 below the number label's 25 high band, and
// ends at 32 percent of the width.
views.get("txtracename").vw.setTop((int)((27d)*(scale)));
views.get("txtracename").vw.setLeft((int)((5d)*(scale)));
views.get("txtracename").vw.setWidth((int)(0.32d * width - ((5d)*(scale))));
views.get("lblstarttime").vw.setTop((int)(0d+(double)views.get("lblnumber").vw.getTop()));
// The start-time label begins 10 times scale past the race-name field's right edge and ends at 62
// percent of the width. For example, with width 500 and scale 2 it spans 180 to 310.
views.get("lblstarttime").vw.setLeft((int)(0d+(double)views.get("txtracename").vw.getLeft()+(double)views.get("txtracename").vw.getWidth()+(10d)*(scale)));
views.get("lblstarttime").vw.setWidth((int)(0.62d * width - (0+(double)views.get("txtracename").vw.getLeft()+(double)views.get("txtracename").vw.getWidth()+(10d)*(scale))));
views.get("lblkm").vw.setTop((int)(0d+(double)views.get("lblnumber").vw.getTop()));
views.get("lblkm").vw.setLeft((int)(0d+(double)views.get("lblstarttime").vw.getLeft()+(double)views.get("lblstarttime").vw.getWidth()+(10d)*(scale)));
views.get("lblkm").vw.setWidth((int)(0.88d * width - (0+(double)views.get("lblstarttime").vw.getLeft()+(double)views.get("lblstarttime").vw.getWidth()+(10d)*(scale))));
views.get("btnstarttime").vw.setTop((int)(0d+(double)views.get("txtracename").vw.getTop()));
views.get("btnstarttime").vw.setLeft((int)(0d+(double)views.get("lblstarttime").vw.getLeft()));
// This expression reduces to the start-time label's width, so the button lines up exactly under
// the label on the race-name row.
views.get("btnstarttime").vw.setWidth((int)(0d+(double)views.get("lblstarttime").vw.getLeft()+(double)views.get("lblstarttime").vw.getWidth()-(double)views.get("lblstarttime").vw.getLeft()));
views.get("btnkm").vw.setTop((int)(0d+(double)views.get("txtracename").vw.getTop()));
views.get("btnkm").vw.setLeft((int)(0d+(double)views.get("lblkm").vw.getLeft()));
views.get("btnkm").vw.setWidth((int)(0d+(double)views.get("lblkm").vw.getLeft()+(double)views.get("lblkm").vw.getWidth()-(double)views.get("lblkm").vw.getLeft()));
views.get("btndelete").vw.setTop((int)(0d+(double)views.get("txtracename").vw.getTop()));
// Anchored 55 times scale in from the right edge, so the delete button keeps its place as the
// width changes.
views.get("btndelete").vw.setLeft((int)(1d * width - ((55d)*(scale))));
views.get("cbxastart").vw.setTop((int)((70d)*(scale)));
// Takes its left edge and width from the start-time button, which must already be placed.
views.get("cbxastart").vw.setLeft((int)(0d+(double)views.get("btnstarttime").vw.getLeft()));
views.get("cbxastart").vw.setWidth((int)(0d+(double)views.get("btnstarttime").vw.getLeft()+(double)views.get("btnstarttime").vw.getWidth()-(double)views.get("btnstarttime").vw.getLeft()));
}
}
