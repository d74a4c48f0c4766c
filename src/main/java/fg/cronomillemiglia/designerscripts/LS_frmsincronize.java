/*
 * Scales every view by a rate of 0.3, sizes toolbar1 from screen size and orientation, then fills
 * the rest of the screen below it with the sincronize view.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frmsincronize{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues locLV, java.util.Map otherLVs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Toolbar height depends on screen size and orientation
if (LayoutBuilder.getScreenSize() > 6.5 ){
views.get("toolbar1").vw.setHeight((int) (64d*scale));}
else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait())) ){
views.get("toolbar1").vw.setHeight((int) (56d*scale));}
else {
views.get("toolbar1").vw.setHeight((int) (48d*scale));}
// Both lines use the toolbar height just set, so they must follow the branch above. With height
// 800 and a 112-high toolbar at top 0, sincronize gets top 112 and height 688.
views.get("sincronize").vw.setTop((int) (0d+views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()));
views.get("sincronize").vw.setHeight((int) ((1d*height)-((0d+views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()))));

}
}
