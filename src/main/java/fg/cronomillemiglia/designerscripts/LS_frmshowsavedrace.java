/*
 * Lays out a saved-race list screen after scaling. The toolbar height follows screen size and
 * orientation, a button panel copies that height and sits at the bottom, and the list fills the
 * space between. Three buttons split the panel width in thirds and share one text size chosen by
 * layout shape. Each placement reads values set just before it, so the order matters.
 */
package fg.cronomillemiglia.designerscripts;

import java.util.Map;

public class LS_frmshowsavedrace{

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
String Gewicht="";
Double StatusliForm=Width*1.0;
// Layouts narrower than they are tall use text size 12, others 18; Gewicht holds that size as a
// string here.
if(StatusliForm<Height*1.0) {
Gewicht="12";
}
else {
Gewicht="18";
};
vwaa.get("pnlbuttons").vw.setHeight(vwaa.get("toolbar1").vw.getHeight());
// Anchors the panel at the bottom: its top is the layout height minus the height just copied from
// the toolbar.
vwaa.get("pnlbuttons").vw.setTop((int)(Height*1.0-vwaa.get("pnlbuttons").vw.getHeight()));
vwaa.get("clvstoredrace").vw.setTop((int)(vwaa.get("toolbar1").vw.getTop()+vwaa.get("toolbar1").vw.getHeight()));
// The list spans from the toolbar's bottom to the button panel's top, so both must be placed
// first.
vwaa.get("clvstoredrace").vw.setHeight((int)(vwaa.get("pnlbuttons").vw.getTop()-(vwaa.get("toolbar1").vw.getTop()+vwaa.get("toolbar1").vw.getHeight())));
vwaa.get("btnback").vw.setTop(0);
vwaa.get("btnback").vw.setHeight((int)(vwaa.get("pnlbuttons").vw.getHeight()-0));
vwaa.get("btnback").vw.setLeft((int)(10d*Scale));
// Widths come from the panel's scaled width: with width 1080 and Scale 3, back spans 30–360,
// import 375–720 and delete-all 735–1050.
vwaa.get("btnback").vw.setWidth((int)(vwaa.get("pnlbuttons").vw.getWidth()/3d*1-10d*Scale));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)(vwaa.get("btnback").vw)).setTextSize((float)(Double.parseDouble(Gewicht)));
vwaa.get("btnimport").vw.setTop(0);
vwaa.get("btnimport").vw.setHeight((int)(vwaa.get("pnlbuttons").vw.getHeight()-0));
vwaa.get("btnimport").vw.setLeft((int)(vwaa.get("btnback").vw.getLeft()+vwaa.get("btnback").vw.getWidth()+5d*Scale));
vwaa.get("btnimport").vw.setWidth((int)(vwaa.get("pnlbuttons").vw.getWidth()/3d*2-(vwaa.get("btnback").vw.getLeft()+vwaa.get("btnback").vw.getWidth()+5d*Scale)));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)(vwaa.get("btnimport").vw)).setTextSize((float)(Double.parseDouble(Gewicht)));
vwaa.get("btndeletall").vw.setTop(0);
vwaa.get("btndeletall").vw.setHeight((int)(vwaa.get("pnlbuttons").vw.getHeight()-0));
vwaa.get("btndeletall").vw.setLeft((int)(vwaa.get("btnimport").vw.getLeft()+vwaa.get("btnimport").vw.getWidth()+5d*Scale));
// The last button takes whatever remains up to a 10·Scale right margin, absorbing rounding from
// the earlier int casts.
vwaa.get("btndeletall").vw.setWidth((int)(vwaa.get("pnlbuttons").vw.getWidth()-10d*Scale-(vwaa.get("btnimport").vw.getLeft()+vwaa.get("btnimport").vw.getWidth()+5d*Scale)));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)(vwaa.get("btndeletall").vw)).setTextSize((float)(Double.parseDouble(Gewicht)));
}
}
