/*
 * Positions the views of one screen from the layout width, height and scale, using two methods.
 * LS_320x480_1 stacks pnlinfomanual above pnletallonage at full width. LS_general scales all
 * views, then places the two panels side by side between toolbar1 and a bottom pnlbutton, and lays
 * out three buttons. Each statement reads the current left, top, width or height of views set by
 * earlier statements, so reordering lines changes the result. Every name used must be a key in the
 * views map: a missing key makes views.get return null, and the .vw access then throws a
 * NullPointerException.
 */
package fg.cronomillemiglia.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_frmetallonage{

/**
 * Sets the scale rate but calls no scaleAll, so any view not set below keeps its current bounds,
 * and pnletallonage's height depends on whatever top pnlbutton already has.
 */
public static void LS_320x480_1(anywheresoftware.b4a.BA ba,android.view.View vw,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map userDefinedValues,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height,float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.objects.ViewWrapper<?> viewWrapper = views.get("pnlinfomanual").vw;
double viewWrapperTop;
// pnlinfomanual starts 10*scale below toolbar1's bottom; toolbar1 itself is not positioned in this
// method.
viewWrapperTop=views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()+10d*scale;
viewWrapper.setTop((int)viewWrapperTop);
viewWrapper = views.get("pnlinfomanual").vw;
double viewWrapperHeight;
// The height makes the panel end 5*scale above 45% of the layout height, e.g. height 480, scale 1,
// toolbar top 0 and height 56 give top 66, height 216-5-66=145 and bottom 211.
viewWrapperHeight=height*0.45-5d*scale-(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()+10d*scale);
viewWrapper.setHeight((int)viewWrapperHeight);
viewWrapper = views.get("pnlinfomanual").vw;
double viewWrapperLeft;
viewWrapperLeft=10d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("pnlinfomanual").vw;
double viewWrapperWidth;
// Leaves a margin of 10*scale on each side, so 320 wide at scale 1 gives a width of 300.
viewWrapperWidth=width*1.0-10d*scale-10d*scale;
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("webview1").vw;
// webview1 gets a left and top of 5*scale and is 10*scale narrower and shorter than pnlinfomanual,
// whose width and height must already be set above for these reads.
viewWrapperLeft=5d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("webview1").vw;
viewWrapperWidth=views.get("pnlinfomanual").vw.getWidth()-5d*scale-5d*scale;
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("webview1").vw;
viewWrapperTop=5d*scale;
viewWrapper.setTop((int)viewWrapperTop);
viewWrapper = views.get("webview1").vw;
viewWrapperHeight=views.get("pnlinfomanual").vw.getHeight()-5d*scale-5d*scale;
viewWrapper.setHeight((int)viewWrapperHeight);
viewWrapper = views.get("pnletallonage").vw;
viewWrapperLeft=10d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("pnletallonage").vw;
viewWrapperWidth=width*1.0-10d*scale-10d*scale;
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("pnletallonage").vw;
// pnletallonage begins 5*scale below pnlinfomanual's bottom, so that panel's top and height must
// be set first.
viewWrapperTop=views.get("pnlinfomanual").vw.getTop()+views.get("pnlinfomanual").vw.getHeight()+5d*scale;
viewWrapper.setTop((int)viewWrapperTop);
viewWrapper = views.get("pnletallonage").vw;
// The height runs down to 10*scale above pnlbutton's top; if that top is less than this start plus
// 10*scale, the height is zero or negative.
viewWrapperHeight=views.get("pnlbutton").vw.getTop()-(10d*scale)-(views.get("pnlinfomanual").vw.getTop()+views.get("pnlinfomanual").vw.getHeight()+5d*scale);
viewWrapper.setHeight((int)viewWrapperHeight);
viewWrapper = views.get("lblinitialcicumferencetext").vw;
viewWrapperLeft=10d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("lblinitialcicumferencetext").vw;
// Each of the four caption labels is 70% of pnletallonage's width less its 10*scale left margin,
// e.g. 300*0.7-10=200 at scale 1.
viewWrapperWidth=views.get("pnletallonage").vw.getWidth()*0.7-10d*scale;
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("lblreferencecalibrationdistancetext").vw;
viewWrapperLeft=10d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("lblreferencecalibrationdistancetext").vw;
viewWrapperWidth=views.get("pnletallonage").vw.getWidth()*0.7-10d*scale;
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("lblmeasureddistancetext").vw;
viewWrapperLeft=10d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("lblmeasureddistancetext").vw;
viewWrapperWidth=views.get("pnletallonage").vw.getWidth()*0.7-10d*scale;
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("lblwheelcircumferenceuponcalibrationtext").vw;
viewWrapperLeft=10d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("lblwheelcircumferenceuponcalibrationtext").vw;
viewWrapperWidth=views.get("pnletallonage").vw.getWidth()*0.7-10d*scale;
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("lblinitialcicumference").vw;
// Each value view starts 5*scale right of its caption, so the caption's left and width must be set
// before it.
viewWrapperLeft=views.get("lblinitialcicumferencetext").vw.getLeft()+views.get("lblinitialcicumferencetext").vw.getWidth()+5d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("lblinitialcicumference").vw;
// The width ends the value view 10*scale short of pnletallonage's width: with a panel of 300, a
// caption left of 10 and a caption width of 200, the left is 215 and the width is 300-10-215=75.
viewWrapperWidth=views.get("pnletallonage").vw.getWidth()-10d*scale-(views.get("lblinitialcicumferencetext").vw.getLeft()+views.get("lblinitialcicumferencetext").vw.getWidth()+5d*scale);
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("btnreferencecalibrationdistance").vw;
viewWrapperLeft=views.get("lblreferencecalibrationdistancetext").vw.getLeft()+views.get("lblreferencecalibrationdistancetext").vw.getWidth()+5d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("btnreferencecalibrationdistance").vw;
viewWrapperWidth=views.get("pnletallonage").vw.getWidth()-10d*scale-(views.get("lblreferencecalibrationdistancetext").vw.getLeft()+views.get("lblreferencecalibrationdistancetext").vw.getWidth()+5d*scale);
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("lblmeasureddistance").vw;
viewWrapperLeft=views.get("lblmeasureddistancetext").vw.getLeft()+views.get("lblmeasureddistancetext").vw.getWidth()+5d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("lblmeasureddistance").vw;
viewWrapperWidth=views.get("pnletallonage").vw.getWidth()-10d*scale-(views.get("lblmeasureddistancetext").vw.getLeft()+views.get("lblmeasureddistancetext").vw.getWidth()+5d*scale);
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("lblwheelcircumferenceuponcalibration").vw;
viewWrapperLeft=views.get("lblwheelcircumferenceuponcalibrationtext").vw.getLeft()+views.get("lblwheelcircumferenceuponcalibrationtext").vw.getWidth()+5d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("lblwheelcircumferenceuponcalibration").vw;
viewWrapperWidth=views.get("pnletallonage").vw.getWidth()-10d*scale-(views.get("lblwheelcircumferenceuponcalibrationtext").vw.getLeft()+views.get("lblwheelcircumferenceuponcalibrationtext").vw.getWidth()+5d*scale);
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("pnlseparator").vw;
viewWrapperLeft=10d*scale;
viewWrapper.setLeft((int)viewWrapperLeft);
viewWrapper = views.get("pnlseparator").vw;
viewWrapperWidth=views.get("pnletallonage").vw.getWidth()-10d*scale-10d*scale;
viewWrapper.setWidth((int)viewWrapperWidth);
viewWrapper = views.get("pnlseparator").vw;
// pnlseparator sits 2*scale below lblmeasureddistancetext, whose top is not set here, so it
// follows that label's existing vertical position.
viewWrapperTop=views.get("lblmeasureddistancetext").vw.getTop()+views.get("lblmeasureddistancetext").vw.getHeight()+2d*scale;
viewWrapper.setTop((int)viewWrapperTop);
viewWrapper = views.get("pnlseparator").vw;
// The (int) cast truncates, so a scale below 1 gives a height of 0.
viewWrapperHeight=1d*scale;
viewWrapper.setHeight((int)viewWrapperHeight);
}public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View vw,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map userDefinedValues,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height,float scale) throws Exception{
// Here scaleAll runs first, and each explicit setting below replaces the scaled value for that
// view.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		// The button text size is held as a string and parsed with Double.parseDouble when it is
		// applied to each button.
		String textSize;
		// The toolbar height is 64*scale when getScreenSize exceeds 6.5, otherwise 56*scale in
		// portrait and 48*scale in landscape. isPortrait's boolean goes through String.valueOf and
		// back through BA.ObjectToBoolean. The panels and pnlbutton all derive from this height.
		if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
			views.get("toolbar1").vw.setHeight((int)(64d*scale));
		} else if(BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) {
			views.get("toolbar1").vw.setHeight((int)(56d*scale));
		} else {
			views.get("toolbar1").vw.setHeight((int)(48d*scale));
		};
	// smaller button text when the screen is taller than wide
	if ((width*1.0) < (height*1.0)) {
		textSize = "12";
	} else {
		textSize = "18";
	};
	// pnletallonage fills the left 55% of the width: the left is 10*scale and the width is
	// 0.55*width-10*scale, e.g. 1280 wide at scale 2 gives a left of 20 and a width of about 684.
	views.get("pnletallonage").vw.setLeft((int)(10d*scale));
	views.get("pnletallonage").vw.setWidth((int)(width*0.55-10d*scale));
	views.get("pnletallonage").vw.setTop((int)(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()+10d*scale));
	// Both panels span from 10*scale below the toolbar to 10*scale above the top that pnlbutton
	// gets further down (the screen bottom less the toolbar height).
	views.get("pnletallonage").vw.setHeight((int)(height*1.0-views.get("toolbar1").vw.getHeight()-10d*scale-(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()+10d*scale)));
	// pnlinfomanual takes the same top and height as pnletallonage, so both panels line up.
	views.get("pnlinfomanual").vw.setTop((int)(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()+10d*scale));
	// For example, height 720, scale 2 and a landscape toolbar with top 0 and height 96 give top
	// 116, height 720-96-20-116=488 and bottom 604.
	views.get("pnlinfomanual").vw.setHeight((int)(height*1.0-views.get("toolbar1").vw.getHeight()-10d*scale-(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()+10d*scale)));
	// pnlinfomanual begins 10*scale right of pnletallonage and ends 10*scale before the right
	// edge; with the numbers above, the left is 724 and the width is 1280-20-724=536.
	views.get("pnlinfomanual").vw.setLeft((int)(views.get("pnletallonage").vw.getLeft()+views.get("pnletallonage").vw.getWidth()+10d*scale));
	views.get("pnlinfomanual").vw.setWidth((int)(width*1.0-10d*scale-(views.get("pnletallonage").vw.getLeft()+views.get("pnletallonage").vw.getWidth()+10d*scale)));
	// webview1, the captions, the value views and the separator follow the same rules as in
	// LS_320x480_1, but against the side-by-side panel sizes set above.
	views.get("webview1").vw.setLeft((int)(5d*scale));
	views.get("webview1").vw.setWidth((int)(views.get("pnlinfomanual").vw.getWidth()-5d*scale-5d*scale));
	views.get("webview1").vw.setTop((int)(5d*scale));
	views.get("webview1").vw.setHeight((int)(views.get("pnlinfomanual").vw.getHeight()-5d*scale-5d*scale));
	views.get("lblinitialcicumferencetext").vw.setLeft((int)(10d*scale));
	views.get("lblinitialcicumferencetext").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth()*0.7-10d*scale));
	views.get("lblreferencecalibrationdistancetext").vw.setLeft((int)(10d*scale));
	views.get("lblreferencecalibrationdistancetext").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth()*0.7-10d*scale));
	views.get("lblmeasureddistancetext").vw.setLeft((int)(10d*scale));
	views.get("lblmeasureddistancetext").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth()*0.7-10d*scale));
	views.get("lblwheelcircumferenceuponcalibrationtext").vw.setLeft((int)(10d*scale));
	views.get("lblwheelcircumferenceuponcalibrationtext").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth()*0.7-10d*scale));
	views.get("lblinitialcicumference").vw.setLeft((int)(views.get("lblinitialcicumferencetext").vw.getLeft()+views.get("lblinitialcicumferencetext").vw.getWidth()+5d*scale));
	views.get("lblinitialcicumference").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth()-10d*scale-(views.get("lblinitialcicumferencetext").vw.getLeft()+views.get("lblinitialcicumferencetext").vw.getWidth()+5d*scale)));
	views.get("btnreferencecalibrationdistance").vw.setLeft((int)(views.get("lblreferencecalibrationdistancetext").vw.getLeft()+views.get("lblreferencecalibrationdistancetext").vw.getWidth()+5d*scale));
	views.get("btnreferencecalibrationdistance").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth()-10d*scale-(views.get("lblreferencecalibrationdistancetext").vw.getLeft()+views.get("lblreferencecalibrationdistancetext").vw.getWidth()+5d*scale)));
	views.get("lblmeasureddistance").vw.setLeft((int)(views.get("lblmeasureddistancetext").vw.getLeft()+views.get("lblmeasureddistancetext").vw.getWidth()+5d*scale));
	views.get("lblmeasureddistance").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth()-10d*scale-(views.get("lblmeasureddistancetext").vw.getLeft()+views.get("lblmeasureddistancetext").vw.getWidth()+5d*scale)));
	views.get("lblwheelcircumferenceuponcalibration").vw.setLeft((int)(views.get("lblwheelcircumferenceuponcalibrationtext").vw.getLeft()+views.get("lblwheelcircumferenceuponcalibrationtext").vw.getWidth()+5d*scale));
	views.get("lblwheelcircumferenceuponcalibration").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth()-10d*scale-(views.get("lblwheelcircumferenceuponcalibrationtext").vw.getLeft()+views.get("lblwheelcircumferenceuponcalibrationtext").vw.getWidth()+5d*scale)));
	views.get("pnlseparator").vw.setLeft((int)(10d*scale));
	views.get("pnlseparator").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth()-10d*scale-10d*scale));
	views.get("pnlseparator").vw.setTop((int)(views.get("lblmeasureddistancetext").vw.getTop()+views.get("lblmeasureddistancetext").vw.getHeight()+2d*scale));
	views.get("pnlseparator").vw.setHeight((int)(1d*scale));
	// pnlbutton copies toolbar1's height and is pinned to the bottom, which matches the
	// height-minus-toolbar bound used for both panels and leaves the 10*scale gap above it.
	views.get("pnlbutton").vw.setHeight(views.get("toolbar1").vw.getHeight());
	views.get("pnlbutton").vw.setTop((int)(height*1.0-views.get("pnlbutton").vw.getHeight()));
	// The three buttons get top 0 and pnlbutton's full height, so pnlbutton's height must be set
	// before them.
	views.get("btnreset").vw.setTop((int)(0));
	views.get("btnreset").vw.setHeight((int)(views.get("pnlbutton").vw.getHeight()-0d));
	// btnreset spans 0.35*width to 0.65*width, a centred 30% band: at 1280 wide, roughly a left of
	// 448 and a width of 384.
	views.get("btnreset").vw.setLeft((int)(width*0.35));
	// Next the text size is set through a cast to DesignerTextSizeMethod, which throws
	// ClassCastException if the wrapper does not implement it.
	views.get("btnreset").vw.setWidth((int)(width*0.65-width*0.35));
	((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("btnreset").vw).setTextSize((float)(Double.parseDouble(textSize)));
	views.get("btncancel").vw.setTop((int)(0));
	views.get("btncancel").vw.setHeight((int)(views.get("pnlbutton").vw.getHeight()-0d));
	// btncancel's width is set before its left, because the left is computed from that width.
	views.get("btncancel").vw.setWidth(views.get("btnreset").vw.getWidth());
	// Placed 10*scale left of btnreset: about 448-20-384=44 with the numbers above.
	views.get("btncancel").vw.setLeft((int)(views.get("btnreset").vw.getLeft()-10d*scale-views.get("btncancel").vw.getWidth()));
	((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("btncancel").vw).setTextSize((float)(Double.parseDouble(textSize)));
	views.get("btnok").vw.setTop((int)(0));
	views.get("btnok").vw.setHeight((int)(views.get("pnlbutton").vw.getHeight()-0d));
	// btnok starts 10*scale right of btnreset's right edge, about 448+384+20=852, and has the same
	// width.
	views.get("btnok").vw.setLeft((int)(views.get("btnreset").vw.getLeft()+views.get("btnreset").vw.getWidth()+10d*scale));
	views.get("btnok").vw.setWidth(views.get("btnreset").vw.getWidth());
	((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)views.get("btnok").vw).setTextSize((float)(Double.parseDouble(textSize)));

}
}
