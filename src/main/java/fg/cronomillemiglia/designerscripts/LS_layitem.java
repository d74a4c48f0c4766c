/*
 * Scales all views by 0.3, ends lbl at 55% of the item width, and widens button1 to fill the gap
 * between lbl and switch1, whose left comes from scaling alone.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layitem{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues locLV, java.util.Map otherLVs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("lbl").vw.setLeft((int) (5d*scale));
views.get("lbl").vw.setWidth((int) ((0.55d*width)-((5d*scale))));
views.get("button1").vw.setLeft((int) (0d+views.get("lbl").vw.getLeft()+views.get("lbl").vw.getWidth()));
// For width 400 and scale 1, lbl spans 5 to 220; with switch1 at 330, button1 is 110 wide.
views.get("button1").vw.setWidth((int) ((views.get("switch1").vw.getLeft())-((0d+views.get("lbl").vw.getLeft()+views.get("lbl").vw.getWidth()))));

}
}
