/*
 * Places the satellite-status screen's views for the current screen size, orientation and scale.
 * The toolbar height is picked first, then a row of four equal-width labels goes just under it,
 * then a two-label status row, then five column labels that run to the bottom of the screen. Each
 * row's top and each column's left edge is read from views placed earlier, so the statements must
 * run in this order. Every view is looked up by its key in the views map.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmsatellites {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Sets the scale rate and applies general scaling before the explicit positions below, so these
// later values win for the properties they set.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Toolbar height depends on screen size and orientation
if (LayoutBuilder.getScreenSize()> 6.5) { 
views.get("toolbar1").vw.setHeight((int)((64d)*(scale)));
 }else if(BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
views.get("toolbar1").vw.setHeight((int)((56d)*(scale)));
 }else {
views.get("toolbar1").vw.setHeight((int)((48d)*(scale)));
 };
// All four labels in this row start at the toolbar's bottom edge, so they must follow the toolbar
// height above.
views.get("lbllatitude").vw.setTop((int)(0d+(double)views.get("toolbar1").vw.getTop()+(double)views.get("toolbar1").vw.getHeight()));
views.get("lbllongitude").vw.setTop((int)(0d+(double)views.get("toolbar1").vw.getTop()+(double)views.get("toolbar1").vw.getHeight()));
views.get("lblaltitude").vw.setTop((int)(0d+(double)views.get("toolbar1").vw.getTop()+(double)views.get("toolbar1").vw.getHeight()));
views.get("lbltime").vw.setTop((int)(0d+(double)views.get("toolbar1").vw.getTop()+(double)views.get("toolbar1").vw.getHeight()));
// Splits the width into quarters. With width 400, latitude covers 0 to 100, longitude 100 to 200,
// altitude 200 to 300 and time 300 to 400. Each width is its right boundary minus its left, so the
// labels touch with no gap.
views.get("lbllatitude").vw.setLeft((int)((0)*(width)));
views.get("lbllatitude").vw.setWidth((int)(0.25d * width - ((0)*(width))));
views.get("lbllongitude").vw.setLeft((int)((25d * width / 100)));
views.get("lbllongitude").vw.setWidth((int)(0.5d * width - ((25d * width / 100))));
views.get("lblaltitude").vw.setLeft((int)((50d * width / 100)));
views.get("lblaltitude").vw.setWidth((int)(0.75d * width - ((50d * width / 100))));
views.get("lbltime").vw.setLeft((int)((75d * width / 100)));
views.get("lbltime").vw.setWidth((int)(1d * width - ((75d * width / 100))));
// The status row sits one percent of the height below the latitude label. It reads that label's
// height, which is not set in this method. For example, height 800 gives an 8 pixel gap.
views.get("lblsatellitesnb").vw.setTop((int)(0d+(double)views.get("lbllatitude").vw.getTop()+(double)views.get("lbllatitude").vw.getHeight()+0.01d*height));
views.get("lblsatellitesnb").vw.setLeft((int)((0)*(width)));
views.get("lblsatellitesnb").vw.setWidth((int)(0.5d * width - ((0)*(width))));
views.get("lblsatellitesvalid").vw.setTop((int)(0d+(double)views.get("lbllatitude").vw.getTop()+(double)views.get("lbllatitude").vw.getHeight()+0.01d*height));
// Leaves a gap from 50 to 55 percent of the width between the two status labels. The valid label
// runs to the right edge.
views.get("lblsatellitesvalid").vw.setLeft((int)((0.55d * width)));
views.get("lblsatellitesvalid").vw.setWidth((int)(1d * width - ((0.55d * width))));
// The five column labels start one percent of the height below the status row. Each height is the
// screen height minus that top, so each column reaches the bottom edge.
views.get("lblsatellitesindex").vw.setTop((int)(0d+(double)views.get("lblsatellitesnb").vw.getTop()+(double)views.get("lblsatellitesnb").vw.getHeight()+0.01d*height));
views.get("lblsatellitesindex").vw.setHeight((int)(1d * height - (0d+(double)views.get("lblsatellitesnb").vw.getTop()+(double)views.get("lblsatellitesnb").vw.getHeight()+0.01d*height)));
views.get("lblsatellitesazimuth").vw.setTop((int)(0d+(double)views.get("lblsatellitesnb").vw.getTop()+(double)views.get("lblsatellitesnb").vw.getHeight()+0.01d*height));
views.get("lblsatellitesazimuth").vw.setHeight((int)(1d * height - (0d+(double)views.get("lblsatellitesnb").vw.getTop()+(double)views.get("lblsatellitesnb").vw.getHeight()+0.01d*height)));
views.get("lblsatelliteselevation").vw.setTop((int)(0d+(double)views.get("lblsatellitesnb").vw.getTop()+(double)views.get("lblsatellitesnb").vw.getHeight()+0.01d*height));
views.get("lblsatelliteselevation").vw.setHeight((int)(1d * height - (0d+(double)views.get("lblsatellitesnb").vw.getTop()+(double)views.get("lblsatellitesnb").vw.getHeight()+0.01d*height)));
views.get("lblsatellitesused").vw.setTop((int)(0d+(double)views.get("lblsatellitesnb").vw.getTop()+(double)views.get("lblsatellitesnb").vw.getHeight()+0.01d*height));
views.get("lblsatellitesused").vw.setHeight((int)(1d * height - (0d+(double)views.get("lblsatellitesnb").vw.getTop()+(double)views.get("lblsatellitesnb").vw.getHeight()+0.01d*height)));
views.get("lblsatellitess_n").vw.setTop((int)(0d+(double)views.get("lblsatellitesnb").vw.getTop()+(double)views.get("lblsatellitesnb").vw.getHeight()+0.01d*height));
views.get("lblsatellitess_n").vw.setHeight((int)(1d * height - (0d+(double)views.get("lblsatellitesnb").vw.getTop()+(double)views.get("lblsatellitesnb").vw.getHeight()+0.01d*height)));
// Each column's left edge is the previous column's right edge plus 5 times scale, and it ends at a
// fixed fraction of the width (0.16, 0.38, 0.6, 0.75, 0.95). With width 400 and scale 2, index
// spans 20 to 64 and azimuth spans 74 to 152. Each column must therefore be set before the one
// after it.
views.get("lblsatellitesindex").vw.setLeft((int)((10d)*(scale)));
views.get("lblsatellitesindex").vw.setWidth((int)(0.16d * width - ((10d)*(scale))));
views.get("lblsatellitesazimuth").vw.setLeft((int)(0d+(double)views.get("lblsatellitesindex").vw.getLeft()+(double)views.get("lblsatellitesindex").vw.getWidth()+(5d)*(scale)));
views.get("lblsatellitesazimuth").vw.setWidth((int)(0.38d * width - (0+(double)views.get("lblsatellitesindex").vw.getLeft()+(double)views.get("lblsatellitesindex").vw.getWidth()+(5d)*(scale))));
views.get("lblsatelliteselevation").vw.setLeft((int)(0d+(double)views.get("lblsatellitesazimuth").vw.getLeft()+(double)views.get("lblsatellitesazimuth").vw.getWidth()+(5d)*(scale)));
views.get("lblsatelliteselevation").vw.setWidth((int)(0.6d * width - (0+(double)views.get("lblsatellitesazimuth").vw.getLeft()+(double)views.get("lblsatellitesazimuth").vw.getWidth()+(5d)*(scale))));
views.get("lblsatellitesused").vw.setLeft((int)(0d+(double)views.get("lblsatelliteselevation").vw.getLeft()+(double)views.get("lblsatelliteselevation").vw.getWidth()+(5d)*(scale)));
views.get("lblsatellitesused").vw.setWidth((int)(0.75d * width - (0+(double)views.get("lblsatelliteselevation").vw.getLeft()+(double)views.get("lblsatelliteselevation").vw.getWidth()+(5d)*(scale))));
views.get("lblsatellitess_n").vw.setLeft((int)(0d+(double)views.get("lblsatellitesused").vw.getLeft()+(double)views.get("lblsatellitesused").vw.getWidth()+(5d)*(scale)));
views.get("lblsatellitess_n").vw.setWidth((int)(0.95d * width - (0+(double)views.get("lblsatellitesused").vw.getLeft()+(double)views.get("lblsatellitesused").vw.getWidth()+(5d)*(scale))));
}
}
