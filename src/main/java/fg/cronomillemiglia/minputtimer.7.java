package fg.cronomillemiglia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

/**
 * Input screen for race rows. The static helpers reach the views through mostCurrent, so they need
 * a live instance with its views already loaded.
 */
public class minputtimer extends Activity implements B4AActivity{

	
	public static minputtimer mostCurrent;
	public static String statusText = "";
	public static boolean finishing;
	
	public static BA processBA;
    BA activityBA;

	public flm.b4a.scrollview2d.ScrollView2DWrapper scrollView = null;
	public fstoolbar _toolbar1 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlprogressbar = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblprogress = null;
	public anywheresoftware.b4a.objects.PanelWrapper _progressbar = null;
	public starter starterModule = null;
	public mbbl bblModule = null;

	// Shows the toggle button (view 13) of each row only where view 6 is visible and the race may be shown
	public static String refreshVisibility() throws Exception{
		final anywheresoftware.b4a.objects.PanelWrapper rli = new PanelWrapper();
		mbbl._raceproperty r = new mbbl._raceproperty();
		final CompoundButtonWrapper.ToggleButtonWrapper tbtn = new CompoundButtonWrapper.ToggleButtonWrapper();
		int endR = (int)(mostCurrent.scrollView.getPanel().getNumberOfViews()-1);
		int dw = 0;//dynamicIndexWatch
		// Visits every child of the scroll panel, so every child must carry a mbbl._raceproperty
		// tag. With no rows, endR is -1 and the loop is skipped.
		for (int i=0;i<=endR;i++){
		rli.setObject((ViewGroup) (mostCurrent.scrollView.getPanel().GetView(dw).getObject()));
		r = (mbbl._raceproperty) rli.getTag();
		tbtn.setObject((ToggleButton) (rli.GetView(13).getObject()));
			if (rli.GetView(6).getVisible()){
				tbtn.setVisible(isRaceVisible(tbtn,r.RaceNumber));
			}else{
				tbtn.setVisible(false);
			}
			// Keeps the row model in step with what is on screen.
			r.Visible  = tbtn.getVisible();
		dw++;
		}
		
		
		return "";
	}
	
	public static String showProgress(boolean show,double percentage) throws Exception{
		 mostCurrent._pnlprogressbar.BringToFront();
		 
		 mostCurrent._pnlprogressbar.setVisible(show);
		 int subWidth = Common.DipToCurrent(1);
		 // percentage is a fraction from 0 to 1, and 1dip is kept free at the end of the bar. For
		 // example, a 200 px bar at density 2 and 0.5 gives 0.5*(200-2) = 99 px.
		 mostCurrent._lblprogress.setWidth((int) (percentage *(mostCurrent._progressbar.getWidth()-subWidth)));

		return "";
	}
	public static String updateToolbarTitle() throws Exception{
		// Clearing the subtitle first stops an empty statusText from leaving an old subtitle in
		// place.
		mostCurrent._toolbar1.setSubtitle("");
		if (statusText.equals("")){
		
			mostCurrent._toolbar1.setTitle(starter.language.translate("strInput"));
		}else{
			mostCurrent._toolbar1.setTitle(starter.language.translate("strInput") + " -");
			mostCurrent._toolbar1.setSubtitle(statusText);
		}

		return "";
	}
	/**
	 * nodescription carries the new checked state of the toggle that raised the event.
	 */
	public static String _tbtn_checkedchange(boolean nodescription) throws Exception{
CompoundButtonWrapper.ToggleButtonWrapper t = new CompoundButtonWrapper.ToggleButtonWrapper();
		t = (CompoundButtonWrapper.ToggleButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.ToggleButtonWrapper(),(ToggleButton) Common.Sender(mostCurrent.activityBA));
		LabelWrapper lbl = new LabelWrapper();
		PanelWrapper row = new PanelWrapper();
		row = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(row,(ViewGroup) mbbl.getParentView(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)t.getObject())).getObject());
		mbbl._raceproperty r = (mbbl._raceproperty) row.getTag();
		// Compared before r.Checked is overwritten, so dataChanged is set only on a real change.
		boolean changed = r.Checked != nodescription;
		if (changed==true){
			starter.dataChanged = true;
		}
		

		
		lbl= (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) row.GetView(14).getObject());
		lbl.setText(BA.ObjectToCharSequence(""));
		r.Checked = nodescription;
		int gc =updateRace(r.RaceNumber,nodescription);
		// The count in view 14 appears only when it is above 1 and is blank otherwise.
		if( gc>1){
			
			lbl.setText(BA.ObjectToCharSequence("(" + BA.NumberToString(gc) + ")"));
		}
		return "";
	}
	public static String styleToggle(CompoundButtonWrapper.ToggleButtonWrapper tbtn,char enabled,char disabled)throws Exception{
		anywheresoftware.b4a.objects.drawable.BitmapDrawable bcdEnabled = new BitmapDrawable();
		anywheresoftware.b4a.objects.drawable.BitmapDrawable bcdDisabled = new BitmapDrawable();
		anywheresoftware.b4a.objects.drawable.StateListDrawable d = new StateListDrawable();
		
		tbtn.setChecked(false);
		// Empty on and off texts leave only the icon background visible.
		tbtn.setTextOff((CharSequence)(""));
		tbtn.setTextOn((CharSequence)(""));
		
	
	
		bcdEnabled.Initialize(mbbl.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(enabled), true, 26.0F, Common.Colors.Black).getObject());
		bcdDisabled.Initialize(mbbl.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(disabled), true, 26.0F, Common.Colors.Black).getObject());
	
		d.Initialize();
		d.AddState2(new int[] {android.R.attr.state_checked,android.R.attr.state_enabled},bcdEnabled.getObject());
		d.AddState2(new int[] {-android.R.attr.state_checked,android.R.attr.state_enabled},bcdDisabled.getObject());
		tbtn.setBackground(d.getObject());
		
		return "";
	}
	
	
	public static String _toolbar1_navigationitemclick() throws Exception{
		// Set before Finish so other code can tell this close was asked for.
		finishing = true;
		mostCurrent._activity.Finish();
		return "";
	}
	public static String _toolbar1_toolbarclick(Object ItemTag) throws Exception{
		String clickEvent = BA.ObjectToString(((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) ItemTag)).getTag());
		
	// The item tag's own tag names the handler, and "<tag>_Click" is called on this module.
	Common.CallSubNew(processBA,getObject(),clickEvent+"_Click");
		return "";
		}
	public static String _txtracename_textchanged(String Old, String New) throws Exception{
	EditTextWrapper txt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),(EditText) Common.Sender(mostCurrent.activityBA));
	try {
		// Fields without a race tag still mark the data as changed.
		if (txt.getTag() != null){
			((mbbl._raceproperty) txt.getTag()).RaceName = txt.getText();
		}
		starter.dataChanged = true;
	} catch (Exception e) {
		// Errors are logged and swallowed so typing keeps working.
		processBA.setLastException(e);
		Common.LogImpl("211993099", "txtRaceName_TextChanged= " + Common.LastException(mostCurrent.activityBA).getMessage(), 0);
	}
return "";
}

// Applies the autosplit setting to every row whose override box (view 15) is checked
public static String setAutoSplit(PanelWrapper rli,boolean isChecked) throws Exception{
	mbbl._raceproperty r = new mbbl._raceproperty();
	CompoundButtonWrapper.CheckBoxWrapper chka = new  CompoundButtonWrapper.CheckBoxWrapper();
	CompoundButtonWrapper.CheckBoxWrapper chk= new  CompoundButtonWrapper.CheckBoxWrapper();
	int endR = (int)(mostCurrent.scrollView.getPanel().getNumberOfViews()-1);
	int overridflag = 15;
	for (int i=0;i<=endR;i++){

		rli = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) mostCurrent.scrollView.getPanel().GetView(i).getObject());
		r = (mbbl._raceproperty) rli.getTag();
		chka= (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),(CheckBox) rli.GetView(overridflag).getObject());
		// Only rows whose override box (view 15) is checked take the setting.
		if ( chka.getChecked()){
		chk= (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),(CheckBox) rli.GetView(7).getObject());
	
		// View 7 mirrors the chosen setting.
		chk.setChecked(isChecked);
	if (isChecked){
		r.Autosplit  = starter.autosplitOn;
		}else{
			r.Autosplit  = starter.autosplitOff;
		}
	
				}
			}
	return "";
	}
// Sets the distance on every row whose override box is checked and recomputes time or speed
public static String updateDistance(PanelWrapper rli,double dist) throws Exception{

	mbbl._raceproperty r = new mbbl._raceproperty();
	clslockbutton kmlock = new clslockbutton();
	clslockbutton kmh = new clslockbutton();
	clslockbutton time = new clslockbutton();
	CompoundButtonWrapper.CheckBoxWrapper chka = new  CompoundButtonWrapper.CheckBoxWrapper();
	int endR = (int)(mostCurrent.scrollView.getPanel().getNumberOfViews()-1);
	int overridflag = 15;
	for (int i=0;i<=endR;i++){
		
		rli = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) mostCurrent.scrollView.getPanel().GetView(i).getObject());
		r = (mbbl._raceproperty) rli.getTag();
		chka= (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),(CheckBox) rli.GetView(overridflag).getObject());
		if ( chka.getChecked()){
		// Views 10, 11 and 4 must carry clslockbutton tags.
		kmlock=  (clslockbutton) rli.GetView(10).getTag();
		kmh=  (clslockbutton) rli.GetView(11).getTag();
		time=  (clslockbutton) rli.GetView(4).getTag();
		r.km = (double)(dist);
		// Distance is shown with exactly 3 decimals and no grouping.
		kmlock.setText(Common.NumberFormat2(dist, 1, 3, 3, false));
	
	// 3.6E06 ms per hour
	if (r.km>0 && r.kmh>0){
	
		// Speed wins when it is set: time is recomputed from it. For example, 120 km at 60 km/h
		// gives 120*3.6E06/60 = 7,200,000 ms, which is two hours.
		r.Timefield = (long)(r.km*3.6E06/r.kmh);
		time.setText(mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA, r.Timefield));
		}else  if (r.km > 0 && r.Timefield > 0 && r.kmh == 0){
			r.kmh =(double)(r.km*3.6E06 / (double) (r.Timefield));
			
				kmh.setText(Common.NumberFormat2(r.kmh, 1, 2, 2, false));
			  
			
		}else{
			r.kmh =(double)(0);
			kmh.setText(Common.NumberFormat2(r.kmh, 1, 2, 2, false));
			}
		}
	}
	return "";
	}

	
}
