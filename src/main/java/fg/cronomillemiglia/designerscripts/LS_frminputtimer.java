/*
 * Lays out a timer-input screen after scaling. The toolbar height is picked by screen size and
 * orientation, two bottom panels copy it and sit at the bottom edge, and three buttons share one
 * bottom panel in thirds of the layout width. A timer panel fills the space between toolbar and
 * bottom panel, and a progress bar is centred in its panel. Later statements read sizes set by
 * earlier ones, so the toolbar must be sized first.
 */
package fg.cronomillemiglia.designerscripts;

import java.util.Map;

public class LS_frminputtimer{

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
// BTNTxt holds the button text size and Gewicht one third of the layout width, both kept as
// strings and parsed back with Double.parseDouble where used.
String BTNTxt="";
String Gewicht="";
vwaa.get("pnlstatusleiste").vw.setHeight(vwaa.get("toolbar1").vw.getHeight());
// Anchors the panel to the bottom: top is the layout height minus its own height, which was just
// copied from the toolbar.
vwaa.get("pnlstatusleiste").vw.setTop((int)(Height*1-vwaa.get("pnlstatusleiste").vw.getHeight()));
vwaa.get("pnlcancelselektmodus").vw.setHeight(vwaa.get("toolbar1").vw.getHeight());
vwaa.get("pnlcancelselektmodus").vw.setTop((int)(Height*1-vwaa.get("pnlcancelselektmodus").vw.getHeight()));
Double StatusliForm=Width*1.0;
// Layouts narrower than they are tall get text size 12, others 18; equal width and height takes
// the 18 branch.
if(StatusliForm<Height*1.0) {
BTNTxt="12";
}
else {
BTNTxt="18";
};
Gewicht=anywheresoftware.b4a.BA.NumberToString(StatusliForm/3.0);
vwaa.get("btnaddrace").vw.setTop(0);
vwaa.get("btnaddrace").vw.setHeight((int)(vwaa.get("pnlstatusleiste").vw.getHeight()-0));
// The buttons split the width at Gewicht, 2×Gewicht and 3×Gewicht with 5·Scale gaps and 10·Scale
// outer margins; with Width 1080 and Scale 3, add-race spans 30–345, add-timer 360–705 and save
// 720–1050.
vwaa.get("btnaddrace").vw.setLeft((int)(10d*Scale));
vwaa.get("btnaddrace").vw.setWidth((int)(Double.parseDouble(Gewicht)-5d*Scale-10d*Scale));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)(vwaa.get("btnaddrace").vw)).setTextSize((float)(Double.parseDouble(BTNTxt)));
vwaa.get("btnaddtimer").vw.setTop(0);
vwaa.get("btnaddtimer").vw.setHeight((int)(vwaa.get("pnlstatusleiste").vw.getHeight()-0));
vwaa.get("btnaddtimer").vw.setLeft((int)(vwaa.get("btnaddrace").vw.getLeft()+vwaa.get("btnaddrace").vw.getWidth()+5d*Scale));
vwaa.get("btnaddtimer").vw.setWidth((int)((Double.parseDouble(Gewicht))*2-5d*Scale-(vwaa.get("btnaddrace").vw.getLeft()+vwaa.get("btnaddrace").vw.getWidth()+5d*Scale)));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)(vwaa.get("btnaddtimer").vw)).setTextSize((float)(Double.parseDouble(BTNTxt)));
vwaa.get("btnsave").vw.setTop(0);
vwaa.get("btnsave").vw.setHeight((int)(vwaa.get("pnlstatusleiste").vw.getHeight()-0));
vwaa.get("btnsave").vw.setLeft((int)(vwaa.get("btnaddtimer").vw.getLeft()+vwaa.get("btnaddtimer").vw.getWidth()+5d*Scale));
vwaa.get("btnsave").vw.setWidth((int)(Double.parseDouble(Gewicht)*3-10d*Scale-(vwaa.get("btnaddtimer").vw.getLeft()+vwaa.get("btnaddtimer").vw.getWidth()+5d*Scale)));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)(vwaa.get("btnsave").vw)).setTextSize((float)(Double.parseDouble(BTNTxt)));
vwaa.get("pnlcronotimer").vw.setTop((int)(vwaa.get("toolbar1").vw.getTop()+vwaa.get("toolbar1").vw.getHeight()));
// Fills from the toolbar's bottom to the status panel's top, so the status panel must already be
// placed.
vwaa.get("pnlcronotimer").vw.setHeight((int)(vwaa.get("pnlstatusleiste").vw.getTop()-(vwaa.get("toolbar1").vw.getTop()+vwaa.get("toolbar1").vw.getHeight())));
vwaa.get("btncancelselektmodus").vw.setTop(0);
vwaa.get("btncancelselektmodus").vw.setHeight((int)(vwaa.get("pnlcancelselektmodus").vw.getHeight()-0));
vwaa.get("btncancelselektmodus").vw.setLeft((int)(10d*Scale));
// Uses the panel's width as left by scaling, since this script sets only that panel's height and
// top.
vwaa.get("btncancelselektmodus").vw.setWidth((int)(vwaa.get("pnlcancelselektmodus").vw.getWidth()-10d*Scale-10d*Scale));
((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)(vwaa.get("btncancelselektmodus").vw)).setTextSize((float)(Double.parseDouble(BTNTxt)));
// Centres the bar on the panel's vertical midpoint using the bar's own scaled height, with
// 50·Scale margins left and right.
vwaa.get("progressbar").vw.setTop((int)(vwaa.get("pnlprogressbar").vw.getTop()+vwaa.get("pnlprogressbar").vw.getHeight()/2-vwaa.get("progressbar").vw.getHeight()/2));
vwaa.get("progressbar").vw.setLeft((int)(50d*Scale));
vwaa.get("progressbar").vw.setWidth((int)(vwaa.get("pnlprogressbar").vw.getWidth()-50d*Scale-50d*Scale));
vwaa.get("lblprogress").vw.setLeft((int)(1d*Scale));
// The label is 3·Scale wide after a 1·Scale left inset, and its height leaves 1·Scale above and
// below within the progress bar's height.
vwaa.get("lblprogress").vw.setWidth((int)(4d*Scale-1d*Scale));
vwaa.get("lblprogress").vw.setTop((int)(1d*Scale));
vwaa.get("lblprogress").vw.setHeight((int)(vwaa.get("progressbar").vw.getHeight()-1d*Scale-1d*Scale));
}
}
