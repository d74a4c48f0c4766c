/*
 * Scales all views by a rate of 0.3, then overrides toolbar1's height: 64 on screens above 6.5,
 * otherwise 56 in portrait and 48 in landscape, each multiplied by scale.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lay1{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues locLV, java.util.Map otherLVs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Toolbar height depends on screen size and orientation
if (LayoutBuilder.getScreenSize() > 6.5 ){
views.get("toolbar1").vw.setHeight((int) (64d*scale));}
else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait())) ){
// The int cast truncates, so a scale of 1.5 gives 84.
views.get("toolbar1").vw.setHeight((int) (56d*scale));}
else {
views.get("toolbar1").vw.setHeight((int) (48d*scale));}

}
}
