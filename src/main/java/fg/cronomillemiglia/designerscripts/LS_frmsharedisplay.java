/*
 * Applies the layout builder's scaling, at rate 0.3, to every view of the layout and sets no
 * positions or sizes of its own.
 */
package fg.cronomillemiglia.designerscripts;

import java.util.Map;

public class LS_frmsharedisplay{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwaa, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwaa);
}
}
