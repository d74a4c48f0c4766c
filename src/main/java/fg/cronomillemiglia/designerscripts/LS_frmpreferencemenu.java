/*
 * Sizes a preferences layout: after scaling, the toolbar height is set from screen size and
 * orientation, and the screen view is stretched from the toolbar's bottom edge to the full layout
 * height.
 */
package fg.cronomillemiglia.designerscripts;

import java.util.Map;

public class LS_frmpreferencemenu{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwaa, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwaa);
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
vwaa.get("toolbar1").vw.setHeight((int)(64d*Scale));
}else {
if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) {
vwaa.get("toolbar1").vw.setHeight((int)(56d*Scale));
}else {
vwaa.get("toolbar1").vw.setHeight((int)(48d*Scale));
};
}
vwaa.get("screen").vw.setTop((int)(vwaa.get("toolbar1").vw.getTop()+vwaa.get("toolbar1").vw.getHeight()));
// With Height 1280 and a 112 px toolbar at top 0, the screen view starts at 112 and is 1168 tall.
vwaa.get("screen").vw.setHeight((int)(Height*1-(vwaa.get("toolbar1").vw.getTop()+vwaa.get("toolbar1").vw.getHeight())));
}
}
