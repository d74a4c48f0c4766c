/*
 * Applies a scale rate of 0.3 to every view in the layout, with no further positioning.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lay2{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues locLV, java.util.Map otherLVs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

}
}
