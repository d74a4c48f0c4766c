/*
 * Positions two views to fill the width of the pnlprivacypolicy panel after the designer scaling
 * pass. The checkbox is inset 5 dip from the left, and the web view takes the full width from x =
 * 0.
 */
package fg.cronomillemiglia.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmprivacypolicy{
public static void LS_general (BA ba,View parent,LayoutValues LV, Map AdditionalLayoutInfoMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int changeX, int changeY, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Width is the panel width minus the same 5*scale inset, so left plus width equals the panel
// width.
views.get("cbxprivacypolicy").vw.setLeft((int)((5d) * (scale)));
views.get("cbxprivacypolicy").vw.setWidth((int)((views.get("pnlprivacypolicy").vw.getWidth()) - ((5d) * (scale))));


views.get("wbvprivacypolicy").vw.setLeft((int)((0)));
views.get("wbvprivacypolicy").vw.setWidth((int)((views.get("pnlprivacypolicy").vw.getWidth()) - ((0))));
}
}
