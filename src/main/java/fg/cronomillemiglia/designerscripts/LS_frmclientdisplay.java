/*
 * Positions and sizes the views of one screen by name, reading each view from the views map and
 * writing its left, top, width and height. LS_general first scales every view, sizes toolbar1 by
 * screen size and orientation, then centres clockandbattery in it and stacks the speed panels
 * between the toolbar and pnlclientmodus. LS_320x480_1 repeats the same panel layout with other
 * ratios and margins, right-aligns clockandbattery and never touches toolbar1's height or calls
 * scaleAll. Inside each method the statements form a chain: most sizes are read back from views
 * set a few lines earlier, so moving a block above the views it reads would use stale geometry.
 * Margins are constants multiplied by scale and cast to int, which drops the fraction.
 */
package fg.cronomillemiglia.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Holds only static layout methods and keeps no state; every value comes from the arguments and
 * from the current geometry of the views.
 */
public class LS_frmclientdisplay{

/**
 * Variant layout that reads toolbar1 and pnlclientmodus but never sets them, so both must already
 * have their final top and height. For a map that returns null on a missing key, any absent view
 * name makes the following vw access throw, so every named view must be present.
 */
public static void LS_320x480_1 (BA ba, View rootPanel, LayoutValues originalSize, Map layouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
        //clockandbattery
            double _cab = 0;
            // _cab is the common inner margin, 5 * scale: with scale 2 it is 10, so pnlspeedpilot
            // later sits 10 pixels inside pnlspeedholder on every side.
            _cab = 5d * scale;

            // Right-aligns clockandbattery against the width argument with a _cab gap and keeps
            // its existing width; width 720, view width 386 and _cab 10 give left 324.
            views.get("clockandbattery").vw.setLeft((int)(width * 1.0 - _cab - views.get("clockandbattery").vw.getWidth()));
        //pnlspeedholder
            views.get("pnlspeedholder").vw.setTop(views.get("toolbar1").vw.getHeight());
            // The height is the gap between the bottom of toolbar1 and the top of pnlclientmodus,
            // so both must be placed before this runs.
            views.get("pnlspeedholder").vw.setHeight(views.get("pnlclientmodus").vw.getTop() - views.get("toolbar1").vw.getHeight());
        //pnlspeedpilot
            views.get("pnlspeedpilot").vw.setLeft((int) _cab);
            // Width and height subtract _cab twice so the pilot panel is inset on both sides;
            // holder width 700 with _cab 10 gives width 680 at left 10.
            views.get("pnlspeedpilot").vw.setWidth((int)(views.get("pnlspeedholder").vw.getWidth() - _cab - _cab));
            views.get("pnlspeedpilot").vw.setTop((int) _cab);
            views.get("pnlspeedpilot").vw.setHeight((int)(views.get("pnlspeedholder").vw.getHeight() - _cab - _cab));
        //pnlavaragespeedindicator
            double _avsi = 0;
            // In this variant one _avsi of 1 * scale serves both as the indicator inset and as the
            // overlap between neighbouring panels further down.
            _avsi = 1d * scale;
            views.get("pnlavaragespeedindicator").vw.setTop((int) _avsi);
            // Height is 16% of the pilot height minus the top inset, so the indicator's bottom
            // edge lands at 16% of pnlspeedpilot.
            views.get("pnlavaragespeedindicator").vw.setHeight((int)(views.get("pnlspeedpilot").vw.getHeight() * 0.16 - _avsi));
            views.get("pnlavaragespeedindicator").vw.setLeft((int) _avsi);
            views.get("pnlavaragespeedindicator").vw.setWidth((int)(views.get("pnlspeedpilot").vw.getWidth() - _avsi - _avsi));
        //speedbar
            views.get("speedbar").vw.setLeft(0);
            // speedbar takes the full size of pnlavaragespeedindicator from 0, 0.
            views.get("speedbar").vw.setWidth((int)(views.get("pnlavaragespeedindicator").vw.getWidth() - 0.0));
            views.get("speedbar").vw.setTop(0);
            views.get("speedbar").vw.setHeight((int)(views.get("pnlavaragespeedindicator").vw.getHeight() - 0.0));
        //pnlseparatorli
            views.get("pnlseparatorli").vw.setTop((int)(views.get("pnlavaragespeedindicator").vw.getTop() + views.get("pnlavaragespeedindicator").vw.getHeight() - _avsi));
            views.get("pnlseparatorli").vw.setHeight((int)(views.get("pnlspeedpilot").vw.getHeight() * 0.58 - (views.get("pnlavaragespeedindicator").vw.getTop() + views.get("pnlavaragespeedindicator").vw.getHeight() - _avsi)));
            views.get("pnlseparatorli").vw.setLeft(0);
            // Half the pilot width plus _avsi: pilot width 680 and _avsi 2 give 342, reaching
            // _avsi past the midpoint.
            views.get("pnlseparatorli").vw.setWidth((int)((views.get("pnlspeedpilot").vw.getWidth() / 2.0) + _avsi - 0));
        //lblimposedaveragespeed
            double _lav = 0;
            // _lav is 30% of the separator height, passed through BA.NumberToString and back to
            // double; it becomes the height of every title label and the top of lblspeedstatus.
            // Separator height 202 gives 60.6, cast to 60 where used as a size.
            _lav = (double)(Double.parseDouble(BA.NumberToString(views.get("pnlseparatorli").vw.getHeight() * 0.3)));
            views.get("lblimposedaveragespeed").vw.setTop(0);
            views.get("lblimposedaveragespeed").vw.setHeight((int)(_lav - 0.0));
            views.get("lblimposedaveragespeed").vw.setLeft((int) _cab);
            // Takes 80% of the separator width less _cab; width 342 and _cab 10 give 263.6, cast
            // to 263.
            views.get("lblimposedaveragespeed").vw.setWidth((int)(views.get("pnlseparatorli").vw.getWidth() * 0.8 - _cab));
        //lblsettingspeedkm
            views.get("lblsettingspeedkm").vw.setTop(views.get("lblimposedaveragespeed").vw.getTop());
            double _lsp = 0;
            _lsp = 2d * scale;
            // Starts _lsp right of lblimposedaveragespeed, and the width on the next line runs to
            // _cab short of the separator width: with scale 2, left 10 + 263 + 4 = 277 and width
            // 342 - 10 - 277 = 55.
            views.get("lblsettingspeedkm").vw.setLeft((int)(views.get("lblimposedaveragespeed").vw.getLeft() + views.get("lblimposedaveragespeed").vw.getWidth() + _lsp));
            views.get("lblsettingspeedkm").vw.setWidth((int)(views.get("pnlseparatorli").vw.getWidth() - _cab - (views.get("lblimposedaveragespeed").vw.getLeft() + views.get("lblimposedaveragespeed").vw.getWidth() + _lsp)));
            views.get("lblsettingspeedkm").vw.setHeight(views.get("lblimposedaveragespeed").vw.getHeight());
        //lblsettingspeed
            views.get("lblsettingspeed").vw.setLeft((int) _cab);
            views.get("lblsettingspeed").vw.setWidth((int)(views.get("pnlseparatorli").vw.getWidth() - _cab - _cab));
            views.get("lblsettingspeed").vw.setTop((int)(views.get("lblimposedaveragespeed").vw.getTop() + views.get("lblimposedaveragespeed").vw.getHeight()));
            // lblsettingspeed takes everything below lblimposedaveragespeed; its height is chosen
            // so its bottom equals the separator's height.
            views.get("lblsettingspeed").vw.setHeight((int)(views.get("pnlseparatorli").vw.getHeight() - (views.get("lblimposedaveragespeed").vw.getTop() + views.get("lblimposedaveragespeed").vw.getHeight())));
        //pnlseparatorre
            views.get("pnlseparatorre").vw.setTop((int)(views.get("pnlavaragespeedindicator").vw.getTop() + views.get("pnlavaragespeedindicator").vw.getHeight() - _avsi));
            views.get("pnlseparatorre").vw.setHeight((int)(views.get("pnlseparatorli").vw.getTop() + views.get("pnlseparatorli").vw.getHeight() - (views.get("pnlavaragespeedindicator").vw.getTop() + views.get("pnlavaragespeedindicator").vw.getHeight() - _avsi)));
            // Starts _avsi left of pnlseparatorli's right edge, which is exactly the pilot
            // midpoint: 342 - 2 = 340, and the next line gives width 680 - 340 = 340.
            views.get("pnlseparatorre").vw.setLeft((int)(views.get("pnlseparatorli").vw.getLeft() + views.get("pnlseparatorli").vw.getWidth() - _avsi));
            views.get("pnlseparatorre").vw.setWidth((int)(views.get("pnlspeedpilot").vw.getWidth() - (views.get("pnlseparatorli").vw.getLeft() + views.get("pnlseparatorli").vw.getWidth() - _avsi)));
        //lbldeviationspeedtitel
            views.get("lbldeviationspeedtitel").vw.setTop(0);
            views.get("lbldeviationspeedtitel").vw.setHeight((int)(_lav - 0.0));
            views.get("lbldeviationspeedtitel").vw.setLeft((int) _cab);
            views.get("lbldeviationspeedtitel").vw.setWidth((int)(views.get("pnlseparatorre").vw.getWidth() - _cab - _cab));
        //lblinfoavaragespeed
            views.get("lblinfoavaragespeed").vw.setLeft((int) _cab);
            views.get("lblinfoavaragespeed").vw.setWidth((int)(views.get("pnlseparatorre").vw.getWidth() - _cab - _cab));
            views.get("lblinfoavaragespeed").vw.setTop((int)(views.get("lbldeviationspeedtitel").vw.getTop() + views.get("lbldeviationspeedtitel").vw.getHeight()));
            views.get("lblinfoavaragespeed").vw.setHeight((int)(views.get("pnlseparatorre").vw.getHeight() - (views.get("lbldeviationspeedtitel").vw.getTop() + views.get("lbldeviationspeedtitel").vw.getHeight())));
        //pnlspeedstatus
            views.get("pnlspeedstatus").vw.setLeft(0);
            // pnlspeedstatus repeats pnlseparatorli's width and begins at its bottom edge, filling
            // the pilot panel down to its bottom.
            views.get("pnlspeedstatus").vw.setWidth((int)((views.get("pnlspeedpilot").vw.getWidth() / 2.0) + _avsi - 0));
            views.get("pnlspeedstatus").vw.setTop((int)(views.get("pnlseparatorli").vw.getTop() + views.get("pnlseparatorli").vw.getHeight()));
            views.get("pnlspeedstatus").vw.setHeight((int)(views.get("pnlspeedpilot").vw.getHeight() - (views.get("pnlseparatorli").vw.getTop() + views.get("pnlseparatorli").vw.getHeight())));
        //pnldeviationdistance
            views.get("pnldeviationdistance").vw.setLeft((int)(views.get("pnlspeedstatus").vw.getLeft() + views.get("pnlspeedstatus").vw.getWidth() - _avsi));
            views.get("pnldeviationdistance").vw.setWidth((int)(views.get("pnlspeedpilot").vw.getWidth() - (views.get("pnlspeedstatus").vw.getLeft() + views.get("pnlspeedstatus").vw.getWidth() - _avsi)));
            views.get("pnldeviationdistance").vw.setTop((int)(views.get("pnlseparatorre").vw.getTop() + views.get("pnlseparatorre").vw.getHeight() - _avsi));
            views.get("pnldeviationdistance").vw.setHeight((int)(views.get("pnlspeedpilot").vw.getHeight() - (views.get("pnlseparatorre").vw.getTop() + views.get("pnlseparatorre").vw.getHeight() - _avsi)));
        //lbldeviationdistancetitel
            views.get("lbldeviationdistancetitel").vw.setTop(0);
            views.get("lbldeviationdistancetitel").vw.setHeight((int)(_lav - 0.0));
            views.get("lbldeviationdistancetitel").vw.setLeft((int) _cab);
            views.get("lbldeviationdistancetitel").vw.setWidth((int)(views.get("pnldeviationdistance").vw.getWidth() - _cab - _cab));
        //lbldeviationdistance
            views.get("lbldeviationdistance").vw.setLeft((int) _cab);
            views.get("lbldeviationdistance").vw.setWidth((int)(views.get("pnldeviationdistance").vw.getWidth() - _cab - _cab));
            views.get("lbldeviationdistance").vw.setTop((int)(views.get("lbldeviationdistancetitel").vw.getTop() + views.get("lbldeviationdistancetitel").vw.getHeight()));
            views.get("lbldeviationdistance").vw.setHeight((int)(views.get("pnldeviationdistance").vw.getHeight() - (views.get("lbldeviationdistancetitel").vw.getTop() + views.get("lbldeviationdistancetitel").vw.getHeight())));
        //lblspeedstatustitel
            views.get("lblspeedstatustitel").vw.setTop(0);
            views.get("lblspeedstatustitel").vw.setHeight((int)(_lav - 0.0));
            views.get("lblspeedstatustitel").vw.setLeft((int) _cab);
            views.get("lblspeedstatustitel").vw.setWidth((int)(views.get("pnlspeedstatus").vw.getWidth() - _cab - _cab));
        //pnlspeedpilot
            views.get("pnlspeedpilot").vw.setVisible(BA.parseBoolean("true"));
        //imgbluetoothinfo
            double _bti = 0;
            _bti = 48d * scale;
            // The icon is 60% of the status panel height, capped at 48 * scale; height 200 at
            // scale 2 gives min(120, 96) = 96. _bti is then reused as the 2 * scale right gap.
            views.get("imgbluetoothinfo").vw.setWidth((int) Math.min((views.get("pnlspeedstatus").vw.getHeight() * 0.6), _bti));
            _bti = 2d * scale;
            views.get("imgbluetoothinfo").vw.setLeft((int)(views.get("pnlspeedstatus").vw.getWidth() - _bti - views.get("imgbluetoothinfo").vw.getWidth()));
            // Made square by copying the width just set.
            views.get("imgbluetoothinfo").vw.setHeight((int) views.get("imgbluetoothinfo").vw.getWidth());
            views.get("imgbluetoothinfo").vw.setTop(0);
        //lblspeedstatusunits
            views.get("lblspeedstatusunits").vw.setHeight((int)(views.get("pnlspeedstatus").vw.getHeight() / (double)2.3));
            // This first top centres the units label within pnlspeedstatus; it is replaced once
            // lblspeedstatus has been placed.
            views.get("lblspeedstatusunits").vw.setTop((int)((views.get("pnlspeedstatus").vw.getHeight() - views.get("lblspeedstatusunits").vw.getHeight()) / (double)2));
            // Left is the status width minus the icon width, and the width below ends _cab from
            // the right: status width 342, icon 96 and _cab 10 give left 246 and width 86.
            views.get("lblspeedstatusunits").vw.setLeft((int)(views.get("pnlspeedstatus").vw.getWidth() - views.get("imgbluetoothinfo").vw.getWidth()));
            views.get("lblspeedstatusunits").vw.setWidth((int)(views.get("pnlspeedstatus").vw.getWidth() - _cab - (views.get("pnlspeedstatus").vw.getWidth() - views.get("imgbluetoothinfo").vw.getWidth())));
        //lblspeedstatus
            views.get("lblspeedstatus").vw.setTop((int) _lav);
            // lblspeedstatus fills the status panel below the title height _lav and stops _cab
            // before lblspeedstatusunits, which therefore has to be placed first.
            views.get("lblspeedstatus").vw.setHeight((int)(views.get("pnlspeedstatus").vw.getHeight() - _lav));
            views.get("lblspeedstatus").vw.setLeft((int) _cab);
            views.get("lblspeedstatus").vw.setWidth((int)(views.get("lblspeedstatusunits").vw.getLeft() - _cab - _cab));
            // Re-centres the units label on lblspeedstatus with integer halves: top 60, height 139
            // and units height 86 give 60 + 69 - 43 = 86. It has to stay after lblspeedstatus is
            // sized to use that geometry.
            views.get("lblspeedstatusunits").vw.setTop(views.get("lblspeedstatus").vw.getTop() + views.get("lblspeedstatus").vw.getHeight() / 2 - views.get("lblspeedstatusunits").vw.getHeight() / 2);
        //imgconnection
            views.get("imgconnection").vw.setWidth(views.get("imgconnection").vw.getHeight());
        //lblclientmodus
            double _lcm = 0;
            _lcm = 10d * scale;
            // lblclientmodus starts 10 * scale right of imgconnection and its width runs to the
            // right edge of pnlclientmodus, so imgconnection must be made square first.
            views.get("lblclientmodus").vw.setLeft((int)(views.get("imgconnection").vw.getLeft() + views.get("imgconnection").vw.getWidth() + _lcm));
            views.get("lblclientmodus").vw.setWidth((int)(views.get("pnlclientmodus").vw.getWidth() - (views.get("imgconnection").vw.getLeft() + views.get("imgconnection").vw.getWidth() + _lcm)));

}
/**
 * Sets the toolbar height itself, then repeats the panel chain with a 6 * scale indicator inset, a
 * 20% indicator and the split line at 60% of the pilot height.
 */
public static void LS_general (BA ba, View rootPanel, LayoutValues originalSize, Map layouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// scaleAll runs before any explicit sizing, so the sizes written below are the last values each
// view receives.
LayoutBuilder.scaleAll(views);
 // Toolbar height is 64 * scale when the reported screen size exceeds 6.5, otherwise 56 * scale in
 // portrait and 48 * scale in landscape; scale 2 on a small portrait screen gives 112.
 if ( 
  (LayoutBuilder.getScreenSize() >6.5) ){
views.get("toolbar1").vw.setHeight((int)((64d)*scale));
} else {if ((LayoutBuilder.isPortrait())) {
views.get("toolbar1").vw.setHeight((int)((56d)*scale));
}else 
    {
views.get("toolbar1").vw.setHeight((int)((48d)*scale));
};
};
        //clockandbattery
            views.get("clockandbattery").vw.setHeight((int)(views.get("toolbar1").vw.getHeight() - 10d * scale));
            views.get("clockandbattery").vw.setWidth((int)(views.get("clockandbattery").vw.getHeight() * 4.2));
            // Centres it horizontally with integer halving of its width: width 720 gives 360 - 193
            // = 167, and the top on the next line gives 56 - 46 = 10.
            views.get("clockandbattery").vw.setLeft((int)(width * 0.5 - views.get("clockandbattery").vw.getWidth() / 2));
            views.get("clockandbattery").vw.setTop((int)(views.get("toolbar1").vw.getHeight() / (double)2 - views.get("clockandbattery").vw.getHeight() / 2));
        //pnlspeedholder
            views.get("pnlspeedholder").vw.setTop(views.get("toolbar1").vw.getHeight());
            views.get("pnlspeedholder").vw.setHeight(views.get("pnlclientmodus").vw.getTop() - views.get("toolbar1").vw.getHeight());
        //pnlspeedpilot
            double _cab = 0;
            _cab = 5d * scale;
            views.get("pnlspeedpilot").vw.setLeft((int) _cab);
            views.get("pnlspeedpilot").vw.setWidth((int)(views.get("pnlspeedholder").vw.getWidth() - _cab - _cab));
            views.get("pnlspeedpilot").vw.setTop((int) _cab);
            views.get("pnlspeedpilot").vw.setHeight((int)(views.get("pnlspeedholder").vw.getHeight() - _cab - _cab));
        //pnlavaragespeedindicator
            double _avsi = 0;
            // _avsi takes three values in this method: 6 * scale as the indicator inset, 0 for
            // speedbar, then 1 * scale for every overlap from pnlseparatorli on.
            _avsi = 6d * scale;
            views.get("pnlavaragespeedindicator").vw.setTop((int) _avsi);
            // The bottom lands at 20% of the pilot height; pilot height 500 at scale 2 gives top
            // 12 and height 88, ending at 100.
            views.get("pnlavaragespeedindicator").vw.setHeight((int)(views.get("pnlspeedpilot").vw.getHeight() * 0.2 - _avsi));
            views.get("pnlavaragespeedindicator").vw.setLeft((int) _avsi);
            views.get("pnlavaragespeedindicator").vw.setWidth((int)(views.get("pnlspeedpilot").vw.getWidth() - _avsi - _avsi));
        //speedbar
            _avsi = 0;
            views.get("speedbar").vw.setLeft((int) _avsi);
            views.get("speedbar").vw.setWidth((int)(views.get("pnlavaragespeedindicator").vw.getWidth() - _avsi));
            _avsi = 0;
            views.get("speedbar").vw.setTop((int) _avsi);
            views.get("speedbar").vw.setHeight((int)(views.get("pnlavaragespeedindicator").vw.getHeight() - _avsi));
        //pnlseparatorli
            _avsi = 1d * scale;
            views.get("pnlseparatorli").vw.setTop((int)(views.get("pnlavaragespeedindicator").vw.getTop() + views.get("pnlavaragespeedindicator").vw.getHeight() - _avsi));
            // The bottom lands at 60% of the pilot height: with the indicator ending at 100 and
            // _avsi 2, top is 98 and height 300 - 98 = 202.
            views.get("pnlseparatorli").vw.setHeight((int)(views.get("pnlspeedpilot").vw.getHeight() * 0.6 - (views.get("pnlavaragespeedindicator").vw.getTop() + views.get("pnlavaragespeedindicator").vw.getHeight() - _avsi)));
            views.get("pnlseparatorli").vw.setLeft(0);
            views.get("pnlseparatorli").vw.setWidth((int)((views.get("pnlspeedpilot").vw.getWidth() / 2.0) + _avsi - 0));
        //lblimposedaveragespeed
            double _lav = 0;
            _lav = (double)(Double.parseDouble(BA.NumberToString(views.get("pnlseparatorli").vw.getHeight() * 0.3)));
            views.get("lblimposedaveragespeed").vw.setTop(0);
            views.get("lblimposedaveragespeed").vw.setHeight((int)(_lav - 0.0));
            views.get("lblimposedaveragespeed").vw.setLeft((int) _cab);
            views.get("lblimposedaveragespeed").vw.setWidth((int)(views.get("pnlseparatorli").vw.getWidth() * 0.8 - _cab));
        //lblsettingspeedkm
            views.get("lblsettingspeedkm").vw.setTop(views.get("lblimposedaveragespeed").vw.getTop());
            double _lsp = 0;
            _lsp = 2d * scale;
            views.get("lblsettingspeedkm").vw.setLeft((int)(views.get("lblimposedaveragespeed").vw.getLeft() + views.get("lblimposedaveragespeed").vw.getWidth() + _lsp));
            views.get("lblsettingspeedkm").vw.setWidth((int)(views.get("pnlseparatorli").vw.getWidth() - _cab - (views.get("lblimposedaveragespeed").vw.getLeft() + views.get("lblimposedaveragespeed").vw.getWidth() + _lsp)));
            views.get("lblsettingspeedkm").vw.setHeight(views.get("lblimposedaveragespeed").vw.getHeight());
        //lblsettingspeed
            views.get("lblsettingspeed").vw.setLeft((int) _cab);
            views.get("lblsettingspeed").vw.setWidth((int)(views.get("pnlseparatorli").vw.getWidth() - _cab - _cab));
            views.get("lblsettingspeed").vw.setTop((int)(views.get("lblimposedaveragespeed").vw.getTop() + views.get("lblimposedaveragespeed").vw.getHeight()));
            views.get("lblsettingspeed").vw.setHeight((int)(views.get("pnlseparatorli").vw.getHeight() - (views.get("lblimposedaveragespeed").vw.getTop() + views.get("lblimposedaveragespeed").vw.getHeight())));
        //pnlseparatorre
            views.get("pnlseparatorre").vw.setTop((int)(views.get("pnlavaragespeedindicator").vw.getTop() + views.get("pnlavaragespeedindicator").vw.getHeight() - _avsi));
            views.get("pnlseparatorre").vw.setHeight((int)(views.get("pnlseparatorli").vw.getTop() + views.get("pnlseparatorli").vw.getHeight() - (views.get("pnlavaragespeedindicator").vw.getTop() + views.get("pnlavaragespeedindicator").vw.getHeight() - _avsi)));
            views.get("pnlseparatorre").vw.setLeft((int)(views.get("pnlseparatorli").vw.getLeft() + views.get("pnlseparatorli").vw.getWidth() - _avsi));
            views.get("pnlseparatorre").vw.setWidth((int)(views.get("pnlspeedpilot").vw.getWidth() - (views.get("pnlseparatorli").vw.getLeft() + views.get("pnlseparatorli").vw.getWidth() - _avsi)));
        //lbldeviationspeedtitel
            views.get("lbldeviationspeedtitel").vw.setTop(0);
            views.get("lbldeviationspeedtitel").vw.setHeight((int)(_lav - 0.0));
            views.get("lbldeviationspeedtitel").vw.setLeft((int) _cab);
            views.get("lbldeviationspeedtitel").vw.setWidth((int)(views.get("pnlseparatorre").vw.getWidth() - _cab - _cab));
        //lblinfoavaragespeed
            views.get("lblinfoavaragespeed").vw.setLeft((int) _cab);
            views.get("lblinfoavaragespeed").vw.setWidth((int)(views.get("pnlseparatorre").vw.getWidth() - _cab - _cab));
            views.get("lblinfoavaragespeed").vw.setTop((int)(views.get("lbldeviationspeedtitel").vw.getTop() + views.get("lbldeviationspeedtitel").vw.getHeight()));
            views.get("lblinfoavaragespeed").vw.setHeight((int)(views.get("pnlseparatorre").vw.getHeight() - (views.get("lbldeviationspeedtitel").vw.getTop() + views.get("lbldeviationspeedtitel").vw.getHeight())));
        //pnlspeedstatus
            views.get("pnlspeedstatus").vw.setLeft(0);
            // Uses the same 1 * scale _avsi as pnlseparatorli, so the left column keeps one width;
            // in the example pnlspeedstatus spans from 300 to 500.
            views.get("pnlspeedstatus").vw.setWidth((int)((views.get("pnlspeedpilot").vw.getWidth() / 2.0) + _avsi - 0));
            views.get("pnlspeedstatus").vw.setTop((int)(views.get("pnlseparatorli").vw.getTop() + views.get("pnlseparatorli").vw.getHeight()));
            views.get("pnlspeedstatus").vw.setHeight((int)(views.get("pnlspeedpilot").vw.getHeight() - (views.get("pnlseparatorli").vw.getTop() + views.get("pnlseparatorli").vw.getHeight())));
        //pnldeviationdistance
            views.get("pnldeviationdistance").vw.setLeft((int)(views.get("pnlspeedstatus").vw.getLeft() + views.get("pnlspeedstatus").vw.getWidth() - _avsi));
            views.get("pnldeviationdistance").vw.setWidth((int)(views.get("pnlspeedpilot").vw.getWidth() - (views.get("pnlspeedstatus").vw.getLeft() + views.get("pnlspeedstatus").vw.getWidth() - _avsi)));
            views.get("pnldeviationdistance").vw.setTop((int)(views.get("pnlseparatorre").vw.getTop() + views.get("pnlseparatorre").vw.getHeight() - _avsi));
            views.get("pnldeviationdistance").vw.setHeight((int)(views.get("pnlspeedpilot").vw.getHeight() - (views.get("pnlseparatorre").vw.getTop() + views.get("pnlseparatorre").vw.getHeight() - _avsi)));
        //lbldeviationdistancetitel
            views.get("lbldeviationdistancetitel").vw.setTop(0);
            views.get("lbldeviationdistancetitel").vw.setHeight((int)(_lav - 0.0));
            views.get("lbldeviationdistancetitel").vw.setLeft((int) _cab);
            views.get("lbldeviationdistancetitel").vw.setWidth((int)(views.get("pnldeviationdistance").vw.getWidth() - _cab - _cab));
        //lbldeviationdistance
            views.get("lbldeviationdistance").vw.setLeft((int) _cab);
            views.get("lbldeviationdistance").vw.setWidth((int)(views.get("pnldeviationdistance").vw.getWidth() - _cab - _cab));
            views.get("lbldeviationdistance").vw.setTop((int)(views.get("lbldeviationdistancetitel").vw.getTop() + views.get("lbldeviationdistancetitel").vw.getHeight()));
            views.get("lbldeviationdistance").vw.setHeight((int)(views.get("pnldeviationdistance").vw.getHeight() - (views.get("lbldeviationdistancetitel").vw.getTop() + views.get("lbldeviationdistancetitel").vw.getHeight())));
        //lblspeedstatustitel
            views.get("lblspeedstatustitel").vw.setTop(0);
            views.get("lblspeedstatustitel").vw.setHeight((int)(_lav - 0.0));
            views.get("lblspeedstatustitel").vw.setLeft((int) _cab);
            views.get("lblspeedstatustitel").vw.setWidth((int)(views.get("pnlspeedstatus").vw.getWidth() - _cab - _cab));
        //pnlspeedpilot
            views.get("pnlspeedpilot").vw.setVisible(BA.parseBoolean("true"));
        //imgbluetoothinfo
            double _bti = 0;
            _bti = 48d * scale;
            // Same capped square icon as in the variant; its width feeds lblspeedstatusunits and,
            // through it, the width of lblspeedstatus.
            views.get("imgbluetoothinfo").vw.setWidth((int) Math.min((views.get("pnlspeedstatus").vw.getHeight() * 0.6), _bti));
            _bti = 2d * scale;
            views.get("imgbluetoothinfo").vw.setLeft((int)(views.get("pnlspeedstatus").vw.getWidth() - _bti - views.get("imgbluetoothinfo").vw.getWidth()));
            views.get("imgbluetoothinfo").vw.setHeight((int) views.get("imgbluetoothinfo").vw.getWidth());
            views.get("imgbluetoothinfo").vw.setTop(0);
        //lblspeedstatusunits
            views.get("lblspeedstatusunits").vw.setHeight((int)(views.get("pnlspeedstatus").vw.getHeight() / (double)2.3));
            views.get("lblspeedstatusunits").vw.setTop((int)((views.get("pnlspeedstatus").vw.getHeight() - views.get("lblspeedstatusunits").vw.getHeight()) / (double)2));
            views.get("lblspeedstatusunits").vw.setLeft((int)(views.get("pnlspeedstatus").vw.getWidth() - views.get("imgbluetoothinfo").vw.getWidth()));
            views.get("lblspeedstatusunits").vw.setWidth((int)(views.get("pnlspeedstatus").vw.getWidth() - _cab - (views.get("pnlspeedstatus").vw.getWidth() - views.get("imgbluetoothinfo").vw.getWidth())));
        //lblspeedstatus
            views.get("lblspeedstatus").vw.setTop((int) _lav);
            views.get("lblspeedstatus").vw.setHeight((int)(views.get("pnlspeedstatus").vw.getHeight() - _lav));
            views.get("lblspeedstatus").vw.setLeft((int) _cab);
            views.get("lblspeedstatus").vw.setWidth((int)(views.get("lblspeedstatusunits").vw.getLeft() - _cab - _cab));
            views.get("lblspeedstatusunits").vw.setTop(views.get("lblspeedstatus").vw.getTop() + views.get("lblspeedstatus").vw.getHeight() / 2 - views.get("lblspeedstatusunits").vw.getHeight() / 2);
        //imgconnection
            views.get("imgconnection").vw.setWidth(views.get("imgconnection").vw.getHeight());
        //lblclientmodus
            double _lcm = 0;
            _lcm = 10d * scale;
            // Places lblclientmodus 10 * scale right of the square imgconnection; its width is the
            // panel width minus that left edge, so it ends at pnlclientmodus's right edge.
            views.get("lblclientmodus").vw.setLeft((int)(views.get("imgconnection").vw.getLeft() + views.get("imgconnection").vw.getWidth() + _lcm));
            views.get("lblclientmodus").vw.setWidth((int)(views.get("pnlclientmodus").vw.getWidth() - (views.get("imgconnection").vw.getLeft() + views.get("imgconnection").vw.getWidth() + _lcm)));

}
}
