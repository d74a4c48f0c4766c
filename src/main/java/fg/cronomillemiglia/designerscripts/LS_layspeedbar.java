/*
 * Lays out a symmetric bar meter. A narrow middle panel is centred, ten tall bars run outward from
 * it on each side, and nine short bars sit along the bottom under the first nine bars of each
 * side. The one static method looks each view up by name in viewWrappers, scales everything, and
 * then overwrites width, left, height and, for the short bars, top, from the given Width, Height
 * and Scale. Order matters: each bar's left is computed from the neighbour placed just before it,
 * and each short bar copies the left of a tall bar, so the tall rows must be placed first.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_layspeedbar {
    
/**
 * Width and Height are the container size and Scale multiplies the fixed gaps. Every view name
 * used below must be present in viewWrappers; if a name is missing, get returns no wrapper and the
 * first call on it throws out of this method.
 */
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View rootHolder, anywheresoftware.b4a.keywords.LayoutValues lv,
        java.util.Map panelHelpers,
        java.util.Map<java.lang.String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> viewWrappers,
        int Width, int Height, float Scale) throws Exception{
// Scaling runs before the explicit settings, so any width, left, height or top set below replaces
// the scaled value. Properties never set here keep their scaled values: the tops of the tall bars
// and of pnlmidle, and the heights of pnlleft9 and pnlright9.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(((double)(0.3)));
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(viewWrappers);
// middle panel, centered horizontally
viewWrappers.get("pnlmidle").vw.setWidth((int) (Width*0.08));
// Centres the middle panel using integer division of its width. Example: Width 1000 gives width 80
// and left 500 - 40 = 460. An odd width such as 81 rounds the half down to 40.
viewWrappers.get("pnlmidle").vw.setLeft((int) (Width*0.5-viewWrappers.get("pnlmidle").vw.getWidth()/2));
// gap between bars, bar width and the heights of the upper and lower rows
final String slicespace = BA.NumberToString((3*(double)Scale));
// Bar width is half the screen, minus half the middle panel, minus 11 gaps, split across 10 bars.
// The 11 gaps are one beside the middle panel, nine between bars, and one at the outer edge.
// Example: Width 1000, Scale 1 gives (500 - 40 - 33) / 10 = 42.7. Each set below casts this to
// int, so the bars are 42 wide.
final String width0 = BA.NumberToString((Width*0.5-viewWrappers.get("pnlmidle").vw.getWidth()/(double)2-(double)(Double.parseDouble(slicespace))*11)/(double)10);
// Tall bars take 60% of the height. Example: Height 100 gives 60.
final String height0 = BA.NumberToString((Height*0.6));
// Short bars take 35% of the height minus a 5*Scale margin. Example: Height 100, Scale 1 gives 30.
final String height0n = BA.NumberToString((Height*0.35-5*(double)Scale));
// upper bars on the left, each one placed left of the previous one
viewWrappers.get("pnlleft0").vw.setWidth((int) (Double.parseDouble(width0)));
// Each left bar's left is the previous left minus the gap minus its own width, so its width must
// be set first. Example: 460 - 3 - 42 = 415. After ten steps pnlleft9 starts at 460 - 10*45 = 10,
// so the 7 pixels lost to truncation widen the outer margin beyond the 3-pixel gap.
viewWrappers.get("pnlleft0").vw.setLeft((int) (viewWrappers.get("pnlmidle").vw.getLeft()-(double)(Double.parseDouble(slicespace))-viewWrappers.get("pnlleft0").vw.getWidth()));
viewWrappers.get("pnlleft0").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlleft1").vw.setWidth((int) (Double.parseDouble(width0)));
// Reads pnlleft0's left, which was just set, so reordering these blocks would chain from stale
// positions.
viewWrappers.get("pnlleft1").vw.setLeft((int) (viewWrappers.get("pnlleft0").vw.getLeft()-(double)(Double.parseDouble(slicespace))-viewWrappers.get("pnlleft1").vw.getWidth()));
viewWrappers.get("pnlleft1").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlleft2").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft2").vw.setLeft((int) (viewWrappers.get("pnlleft1").vw.getLeft()-(double)(Double.parseDouble(slicespace))-viewWrappers.get("pnlleft2").vw.getWidth()));
viewWrappers.get("pnlleft2").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlleft3").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft3").vw.setLeft((int) (viewWrappers.get("pnlleft2").vw.getLeft()-(double)(Double.parseDouble(slicespace))-viewWrappers.get("pnlleft3").vw.getWidth()));
viewWrappers.get("pnlleft3").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlleft4").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft4").vw.setLeft((int) (viewWrappers.get("pnlleft3").vw.getLeft()-(double)(Double.parseDouble(slicespace))-viewWrappers.get("pnlleft4").vw.getWidth()));
viewWrappers.get("pnlleft4").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlleft5").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft5").vw.setLeft((int) (viewWrappers.get("pnlleft4").vw.getLeft()-(double)(Double.parseDouble(slicespace))-viewWrappers.get("pnlleft5").vw.getWidth()));
viewWrappers.get("pnlleft5").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlleft6").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft6").vw.setLeft((int) (viewWrappers.get("pnlleft5").vw.getLeft()-(double)(Double.parseDouble(slicespace))-viewWrappers.get("pnlleft6").vw.getWidth()));
viewWrappers.get("pnlleft6").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlleft7").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft7").vw.setLeft((int) (viewWrappers.get("pnlleft6").vw.getLeft()-(double)(Double.parseDouble(slicespace))-viewWrappers.get("pnlleft7").vw.getWidth()));
viewWrappers.get("pnlleft7").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlleft8").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft8").vw.setLeft((int) (viewWrappers.get("pnlleft7").vw.getLeft()-(double)(Double.parseDouble(slicespace))-viewWrappers.get("pnlleft8").vw.getWidth()));
viewWrappers.get("pnlleft8").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlleft9").vw.setWidth((int) (Double.parseDouble(width0)));
// pnlleft9 is the outermost tall bar, and no short bar is placed beneath it.
viewWrappers.get("pnlleft9").vw.setLeft((int) (viewWrappers.get("pnlleft8").vw.getLeft()-(double)(Double.parseDouble(slicespace))-viewWrappers.get("pnlleft9").vw.getWidth()));
// lower bars on the left, aligned with the upper ones and anchored 5*Scale above the bottom
viewWrappers.get("pnlleft10").vw.setWidth((int) (Double.parseDouble(width0)));
// Short bars copy the left of the tall bar ten positions lower, so each lines up under its
// partner: pnlleft10 under pnlleft0, up to pnlleft18 under pnlleft8.
viewWrappers.get("pnlleft10").vw.setLeft(viewWrappers.get("pnlleft0").vw.getLeft());
viewWrappers.get("pnlleft10").vw.setHeight((int) (Double.parseDouble(height0n)));
// Bottom-anchors the bar using the height set on the line before, so height must precede top.
// Example: Height 100, Scale 1, height 30 gives top 100 - 5 - 30 = 65. The space between the two
// rows depends on the tall bars' scaled top, which is not set here.
viewWrappers.get("pnlleft10").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlleft10").vw.getHeight()));
viewWrappers.get("pnlleft11").vw.setWidth((int) (Double.parseDouble(width0)));
// Same alignment as above, taking pnlleft1's position computed in the tall-row chain.
viewWrappers.get("pnlleft11").vw.setLeft(viewWrappers.get("pnlleft1").vw.getLeft());
viewWrappers.get("pnlleft11").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlleft11").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlleft11").vw.getHeight()));
viewWrappers.get("pnlleft12").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft12").vw.setLeft(viewWrappers.get("pnlleft2").vw.getLeft());
viewWrappers.get("pnlleft12").vw.setHeight((int) (Double.parseDouble(height0n)));
// Every short bar on this side repeats the same bottom-anchored top, so all of them share one
// baseline.
viewWrappers.get("pnlleft12").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlleft12").vw.getHeight()));
viewWrappers.get("pnlleft13").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft13").vw.setLeft(viewWrappers.get("pnlleft3").vw.getLeft());
viewWrappers.get("pnlleft13").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlleft13").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlleft13").vw.getHeight()));
viewWrappers.get("pnlleft14").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft14").vw.setLeft(viewWrappers.get("pnlleft4").vw.getLeft());
viewWrappers.get("pnlleft14").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlleft14").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlleft14").vw.getHeight()));
viewWrappers.get("pnlleft15").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft15").vw.setLeft(viewWrappers.get("pnlleft5").vw.getLeft());
viewWrappers.get("pnlleft15").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlleft15").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlleft15").vw.getHeight()));
viewWrappers.get("pnlleft16").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft16").vw.setLeft(viewWrappers.get("pnlleft6").vw.getLeft());
viewWrappers.get("pnlleft16").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlleft16").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlleft16").vw.getHeight()));
viewWrappers.get("pnlleft17").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft17").vw.setLeft(viewWrappers.get("pnlleft7").vw.getLeft());
viewWrappers.get("pnlleft17").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlleft17").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlleft17").vw.getHeight()));
viewWrappers.get("pnlleft18").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlleft18").vw.setLeft(viewWrappers.get("pnlleft8").vw.getLeft());
viewWrappers.get("pnlleft18").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlleft18").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlleft18").vw.getHeight()));
// upper bars on the right, each one placed right of the previous one
viewWrappers.get("pnlright0").vw.setWidth((int) (Double.parseDouble(width0)));
// The right side starts at the middle panel's right edge plus one gap. Example: 460 + 80 + 3 =
// 543.
viewWrappers.get("pnlright0").vw.setLeft((int) (viewWrappers.get("pnlmidle").vw.getLeft()+viewWrappers.get("pnlmidle").vw.getWidth()+(double)(Double.parseDouble(slicespace))));
viewWrappers.get("pnlright0").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlright1").vw.setWidth((int) (Double.parseDouble(width0)));
// Each right bar starts one width plus one gap past the previous one, mirroring the left chain.
// Example: 543 + 42 + 3 = 588.
viewWrappers.get("pnlright1").vw.setLeft((int) (viewWrappers.get("pnlright0").vw.getLeft()+viewWrappers.get("pnlright0").vw.getWidth()+(double)(Double.parseDouble(slicespace))));
viewWrappers.get("pnlright1").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlright2").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright2").vw.setLeft((int) (viewWrappers.get("pnlright1").vw.getLeft()+viewWrappers.get("pnlright1").vw.getWidth()+(double)(Double.parseDouble(slicespace))));
viewWrappers.get("pnlright2").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlright3").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright3").vw.setLeft((int) (viewWrappers.get("pnlright2").vw.getLeft()+viewWrappers.get("pnlright2").vw.getWidth()+(double)(Double.parseDouble(slicespace))));
viewWrappers.get("pnlright3").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlright4").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright4").vw.setLeft((int) (viewWrappers.get("pnlright3").vw.getLeft()+viewWrappers.get("pnlright3").vw.getWidth()+(double)(Double.parseDouble(slicespace))));
viewWrappers.get("pnlright4").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlright5").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright5").vw.setLeft((int) (viewWrappers.get("pnlright4").vw.getLeft()+viewWrappers.get("pnlright4").vw.getWidth()+(double)(Double.parseDouble(slicespace))));
viewWrappers.get("pnlright5").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlright6").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright6").vw.setLeft((int) (viewWrappers.get("pnlright5").vw.getLeft()+viewWrappers.get("pnlright5").vw.getWidth()+(double)(Double.parseDouble(slicespace))));
viewWrappers.get("pnlright6").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlright7").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright7").vw.setLeft((int) (viewWrappers.get("pnlright6").vw.getLeft()+viewWrappers.get("pnlright6").vw.getWidth()+(double)(Double.parseDouble(slicespace))));
viewWrappers.get("pnlright7").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlright8").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright8").vw.setLeft((int) (viewWrappers.get("pnlright7").vw.getLeft()+viewWrappers.get("pnlright7").vw.getWidth()+(double)(Double.parseDouble(slicespace))));
viewWrappers.get("pnlright8").vw.setHeight((int) (Double.parseDouble(height0)));
viewWrappers.get("pnlright9").vw.setWidth((int) (Double.parseDouble(width0)));
// pnlright9 lands at 543 + 9*45 = 948 and ends at 990, leaving a 10-pixel edge that matches
// pnlleft9's 10-pixel start on the other side.
viewWrappers.get("pnlright9").vw.setLeft((int) (viewWrappers.get("pnlright8").vw.getLeft()+viewWrappers.get("pnlright8").vw.getWidth()+(double)(Double.parseDouble(slicespace))));
// lower bars on the right, aligned with the upper ones and anchored 5*Scale above the bottom
viewWrappers.get("pnlright10").vw.setWidth((int) (Double.parseDouble(width0)));
// Short bars on the right copy their partner's left, so pnlright0 through pnlright8 must already
// be placed.
viewWrappers.get("pnlright10").vw.setLeft(viewWrappers.get("pnlright0").vw.getLeft());
viewWrappers.get("pnlright10").vw.setHeight((int) (Double.parseDouble(height0n)));
// Same bottom anchoring as the left short bars, keeping both sides on the same baseline.
viewWrappers.get("pnlright10").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlright10").vw.getHeight()));
viewWrappers.get("pnlright11").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright11").vw.setLeft(viewWrappers.get("pnlright1").vw.getLeft());
viewWrappers.get("pnlright11").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlright11").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlright11").vw.getHeight()));
viewWrappers.get("pnlright12").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright12").vw.setLeft(viewWrappers.get("pnlright2").vw.getLeft());
viewWrappers.get("pnlright12").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlright12").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlright12").vw.getHeight()));
viewWrappers.get("pnlright13").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright13").vw.setLeft(viewWrappers.get("pnlright3").vw.getLeft());
viewWrappers.get("pnlright13").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlright13").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlright13").vw.getHeight()));
viewWrappers.get("pnlright14").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright14").vw.setLeft(viewWrappers.get("pnlright4").vw.getLeft());
viewWrappers.get("pnlright14").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlright14").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlright14").vw.getHeight()));
viewWrappers.get("pnlright15").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright15").vw.setLeft(viewWrappers.get("pnlright5").vw.getLeft());
viewWrappers.get("pnlright15").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlright15").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlright15").vw.getHeight()));
viewWrappers.get("pnlright16").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright16").vw.setLeft(viewWrappers.get("pnlright6").vw.getLeft());
viewWrappers.get("pnlright16").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlright16").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlright16").vw.getHeight()));
viewWrappers.get("pnlright17").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright17").vw.setLeft(viewWrappers.get("pnlright7").vw.getLeft());
viewWrappers.get("pnlright17").vw.setHeight((int) (Double.parseDouble(height0n)));
viewWrappers.get("pnlright17").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlright17").vw.getHeight()));
viewWrappers.get("pnlright18").vw.setWidth((int) (Double.parseDouble(width0)));
viewWrappers.get("pnlright18").vw.setLeft(viewWrappers.get("pnlright8").vw.getLeft());
viewWrappers.get("pnlright18").vw.setHeight((int) (Double.parseDouble(height0n)));
// The last short bar sits under pnlright8; pnlright9 has no partner, mirroring the left side.
viewWrappers.get("pnlright18").vw.setTop((int) (Height*1.0-5*(double)Scale-viewWrappers.get("pnlright18").vw.getHeight()));
// Returns without a value; all results are applied directly to the views held in viewWrappers.
return;
}
}
