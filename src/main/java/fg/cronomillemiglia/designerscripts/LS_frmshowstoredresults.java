/*
 * Lays out the stored-results screen. After scaling every view, it sets toolbar1's height, docks
 * pnlbuttons to the bottom at that same height, and stretches clvstoredemail into the space
 * between them. It then splits pnlbuttons into two side-by-side buttons whose text size follows
 * the layout's shape. Later statements read sizes set by earlier ones, so their order matters.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frmshowstoredresults{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues locLV, java.util.Map otherLVs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// scaleAll uses the rate set on the line before, so setScaleRate must come first.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Toolbar height depends on screen size and orientation
if (LayoutBuilder.getScreenSize() > 6.5 ){
views.get("toolbar1").vw.setHeight((int) (64d*scale));}
else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait())) ){
views.get("toolbar1").vw.setHeight((int) (56d*scale));}
else {
views.get("toolbar1").vw.setHeight((int) (48d*scale));}
views.get("pnlbuttons").vw.setHeight(views.get("toolbar1").vw.getHeight());
// Example: height 1000, scale 2, portrait toolbar at top 0 gives toolbar and panel 112 high, panel
// top 888, list top 112 and list height 776.
views.get("pnlbuttons").vw.setTop((int) (1d*height-views.get("pnlbuttons").vw.getHeight()));
views.get("clvstoredemail").vw.setTop((int) (0d+views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()));
views.get("clvstoredemail").vw.setHeight((int) ((views.get("pnlbuttons").vw.getTop())-((0d+views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()))));
// Button text size: smaller in portrait, larger in landscape
String texttallly;
// A square layout, where width equals height, falls to the else branch and gets 18.
if (1d*width < 1d*height){
texttallly = "12";
}else {
texttallly = "18";
};
views.get("btnback").vw.setTop(0);
views.get("btnback").vw.setHeight((int) (views.get("pnlbuttons").vw.getHeight() - (0d)));
views.get("btnback").vw.setLeft((int) (10d*scale));
views.get("btnback").vw.setWidth((int) (((views.get("pnlbuttons").vw.getWidth()/2d)-((5d*scale)))-((10d*scale))));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btnback").vw).setTextSize((float)(Double.parseDouble(texttallly)));
views.get("btndeletall").vw.setTop(0);
views.get("btndeletall").vw.setHeight((int) (views.get("pnlbuttons").vw.getHeight() - (0d)));
// With a 720-wide panel and scale 2, btnback spans 20 to 350 and this button 370 to 700. This
// button starts from half the layout width, not the panel width, so the halves match only when
// pnlbuttons is as wide as the layout.
views.get("btndeletall").vw.setLeft((int) ((5d*scale)+(1d*width*0.5)));
views.get("btndeletall").vw.setWidth((int) ((views.get("pnlbuttons").vw.getWidth())-((10d*scale))-((5d*scale)+(1d*width*0.5))));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btndeletall").vw).setTextSize((float)(Double.parseDouble(texttallly)));

}
}
