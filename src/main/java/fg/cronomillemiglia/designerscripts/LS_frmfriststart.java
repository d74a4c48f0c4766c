/*
 * Positions the views of one layout after the layout builder has scaled them. It picks a toolbar
 * panel's height from screen size and orientation, fits a text label inside it, and stacks a panel
 * and a web view between the toolbar's bottom edge and a button. Each step reads heights written
 * by earlier ones, so the statements must run in this order.
 */
package fg.cronomillemiglia.designerscripts;

import java.util.Map;

public class LS_frmfriststart{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwaa, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwaa);
// Screens above 6.5 get the tallest toolbar; smaller ones choose by orientation, e.g. Scale 2 in
// landscape gives 96 px.
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
vwaa.get("pnltoolbar").vw.setHeight((int)(64d*Scale));
}else {
if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) {
vwaa.get("pnltoolbar").vw.setHeight((int)(56d*Scale));
}else {
vwaa.get("pnltoolbar").vw.setHeight((int)(48d*Scale));
};
}
vwaa.get("lblinfotext").vw.setTop((int)(10d*Scale));
// Label keeps a 10·Scale gap above and below inside the toolbar, so the toolbar height must be set
// first.
vwaa.get("lblinfotext").vw.setHeight((int)(vwaa.get("pnltoolbar").vw.getHeight()-10d*Scale-10d*Scale));
vwaa.get("pnlnext").vw.setTop((int)(vwaa.get("pnltoolbar").vw.getTop()+vwaa.get("pnltoolbar").vw.getHeight()));
// Fills the gap down to 5·Scale above the button, whose top comes only from scaling.
vwaa.get("pnlnext").vw.setHeight((int)(vwaa.get("btnnext").vw.getTop()-5d*Scale-(vwaa.get("pnltoolbar").vw.getTop()+vwaa.get("pnltoolbar").vw.getHeight())));
vwaa.get("webview1").vw.setTop((int)(vwaa.get("pnltoolbar").vw.getTop()+vwaa.get("pnltoolbar").vw.getHeight()));
vwaa.get("webview1").vw.setHeight((int)(vwaa.get("btnnext").vw.getTop()-5d*Scale-(vwaa.get("pnltoolbar").vw.getTop()+vwaa.get("pnltoolbar").vw.getHeight())));
}
}
