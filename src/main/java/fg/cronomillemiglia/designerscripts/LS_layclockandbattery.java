/*
 * Lays out the clock panel at runtime: battery labels stack down the right edge, the GPS icon sits
 * left of them, and the clock labels fill the remaining width. The layout is one ordered pass, and
 * each view reads the bounds of views placed before it, so reordering the blocks uses stale
 * positions.
 */
package fg.cronomillemiglia.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layclockandbattery{
public static void LS_general (BA ba,View parent,LayoutValues LV, Map AdditionalLayoutInfoMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int changeX, int changeY, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);


// The shared size is 32 dip, capped by changeY. For example, with scale 2 and changeY 50, the
// result is min(64, 50) = 50.
double lblbatterywidth = Math.min (32d * (scale), (changeY) * (1d));
views.get("lblbatterystate").vw.setWidth((int) Double.parseDouble(BA.NumberToString(lblbatterywidth)));

// This puts the label's right edge 2*scale inside the panel's right edge. The width must already
// be set, because it is read here.
views.get("lblbatterystate").vw.setLeft((int)(views.get("pnlclock").vw.getWidth() - 2d * scale - views.get("lblbatterystate").vw.getWidth()));
views.get("lblbatterystate").vw.setTop((int)(5d * scale));
// The state label spans the top half of the panel, less the 5*scale top margin.
views.get("lblbatterystate").vw.setHeight((int)(views.get("pnlclock").vw.getHeight() / 2.0 - 5d * scale));

views.get("lblbatteryicon").vw.setWidth((int) Double.parseDouble(BA.NumberToString(lblbatterywidth)));
// The icon is right-aligned with the state label and placed directly beneath it.
views.get("lblbatteryicon").vw.setLeft(views.get("lblbatterystate").vw.getLeft() + views.get("lblbatterystate").vw.getWidth() - views.get("lblbatteryicon").vw.getWidth());
views.get("lblbatteryicon").vw.setTop(views.get("lblbatterystate").vw.getTop() + views.get("lblbatterystate").vw.getHeight());
// The icon's height runs from the state label's bottom to 5*scale above the panel's bottom.
views.get("lblbatteryicon").vw.setHeight((int)(views.get("pnlclock").vw.getHeight() - 5d * scale - (views.get("lblbatterystate").vw.getTop() + views.get("lblbatterystate").vw.getHeight())));

views.get("lblbatteryplugged").vw.setWidth((int) Double.parseDouble(BA.NumberToString(lblbatterywidth)));
views.get("lblbatteryplugged").vw.setLeft(views.get("lblbatterystate").vw.getLeft() + views.get("lblbatterystate").vw.getWidth() - views.get("lblbatteryplugged").vw.getWidth());
views.get("lblbatteryplugged").vw.setTop((int)(views.get("lblbatteryicon").vw.getTop() + 2d * scale));
// The plugged label overlays the icon, inset 2*scale at top and bottom, so its height is the
// icon's height minus 4*scale.
views.get("lblbatteryplugged").vw.setHeight((int)(views.get("lblbatteryicon").vw.getTop() + views.get("lblbatteryicon").vw.getHeight() - 2d * scale - (views.get("lblbatteryicon").vw.getTop() + 2d * scale)));

views.get("imggpsstatus").vw.setTop((int)(2d * scale));
views.get("imggpsstatus").vw.setHeight((int) Double.parseDouble(BA.NumberToString(lblbatterywidth)));
views.get("imggpsstatus").vw.setWidth((int) Double.parseDouble(BA.NumberToString(lblbatterywidth)));
// The GPS image is a square of the shared size, placed 5*scale left of the icon. It must be placed
// before lblclock, which reads its left.
views.get("imggpsstatus").vw.setLeft((int)(views.get("lblbatteryicon").vw.getLeft() - 5d * scale - views.get("imggpsstatus").vw.getWidth()));

views.get("lblclock").vw.setLeft((int)(5d * scale));
views.get("lblclock").vw.setWidth((int)(views.get("imggpsstatus").vw.getLeft() - 5d * scale - 5d * scale));

views.get("lblclockmanuell").vw.setLeft((int)(5d * scale));
// Unlike lblclock, this label ends 5*scale before the battery icon rather than before the GPS
// image.
views.get("lblclockmanuell").vw.setWidth((int)(views.get("lblbatteryicon").vw.getLeft() - 5d * scale - 5d * scale));
}
}
