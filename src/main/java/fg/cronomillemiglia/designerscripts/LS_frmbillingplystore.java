/*
 * Applies the general layout for this screen by scaling the views in the map, after a scale rate
 * of 0.3 is set.
 */
package fg.cronomillemiglia.designerscripts;

public class LS_frmbillingplystore{

public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View vw,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map userDefinedValues,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height,float scale) throws Exception{
// The order matters because scaleAll reads the rate set here.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}
