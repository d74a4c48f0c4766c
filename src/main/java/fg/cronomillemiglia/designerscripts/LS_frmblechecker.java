/*
 * Centres imgble and lblinfo horizontally across the layout width. A scale rate is set, but no
 * views are scaled here.
 */
package fg.cronomillemiglia.designerscripts;

public class LS_frmblechecker{

public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View vw,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map userDefinedValues,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height,float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.objects.ViewWrapper<?> viewWrapper = views.get("imgble").vw;
double viewWrapperLeft;
// Left is half the width less half the view's width, e.g. 720 and 200 give 360-100=260;
// getWidth()/2 is integer division, so an odd view width loses half a pixel.
viewWrapperLeft=width*0.5-(views.get("imgble").vw.getWidth()/2);
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("lblinfo").vw;
viewWrapperLeft=width*0.5-(views.get("lblinfo").vw.getWidth()/2);
viewWrapper.setLeft((int)viewWrapperLeft);

}
}
