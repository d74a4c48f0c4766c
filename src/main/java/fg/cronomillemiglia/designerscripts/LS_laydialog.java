/*
 * Sets the scale rate to 0.3 and arranges the dialog panels without scaling them. It centers
 * pnldialogstyle, places pnlcustomdialog below pnlfristtransparent down to the bottom, and
 * stretches pnlviewholder from pnltitel's top to pnlbutton's top.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_laydialog{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues locLV, java.util.Map otherLVs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Center the dialog horizontally
views.get("pnldialogstyle").vw.setLeft((int) (1d*width*0.5-(views.get("pnldialogstyle").vw.getWidth()/2)));
views.get("pnlcustomdialog").vw.setTop((int) (0d+views.get("pnlfristtransparent").vw.getHeight()));
views.get("pnlcustomdialog").vw.setHeight((int) ((1d*height)-((0d+views.get("pnlfristtransparent").vw.getHeight()))));
views.get("pnlviewholder").vw.setTop(views.get("pnltitel").vw.getTop());
views.get("pnlviewholder").vw.setHeight((int) ((views.get("pnlbutton").vw.getTop())-((views.get("pnltitel").vw.getTop()))));

}
}
