package fg.cronomillemiglia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class minputtimer extends Activity implements B4AActivity{
	public static String statusText = "";
	// background color of a selected race panel
	public static int _selectedcolor;
	public static minputtimer mostCurrent;
	public static BA processBA;
	BA activityBA;
	public PanelWrapper _pnlcancelselektmodus = null;
	public starter starterModule = null;
	public mbbl bblModule = null;

// Adds a panel for the race that follows iniPr; with _positionfirst its timing settings are copied too.
public static boolean _addnextpanel(mbbl._raceproperty _inipr,boolean _positionfirst) throws Exception{
mbbl._raceproperty _pr = null;
_pr = new mbbl._raceproperty();
if (Common.Not(_istimefieldset())) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(starter.language._translate("msgTimeFieldNotSet")),anywheresoftware.b4a.keywords.Common.False);
// No panel is added when the time field is unset; callers use False to skip marking the list as
// changed.
return anywheresoftware.b4a.keywords.Common.False;
 };
_pr = mostCurrent.bblModule._newdefaultraceproperty(mostCurrent.activityBA);
// The new start time is the previous start plus its time field, e.g. start 100 and field 30 give
// 130. The race number stays the same, so this adds another timer to the same race.
_pr.Starttime = _inipr.Starttime+_inipr.Timefield;
_pr.RaceNumber = _inipr.RaceNumber;
_pr.Autostart = mostCurrent.starterModule._autostart_initial;
// With _positionfirst False, only start time, race number and autostart come from iniPr; all other
// settings keep the defaults of a new race property.
if (_positionfirst==anywheresoftware.b4a.keywords.Common.True) { 
_pr.Timefield = _inipr.Timefield;
_pr.km = _inipr.km;
_pr.kmh = _inipr.kmh;
_pr.IsCountdown = _inipr.IsCountdown;
_pr.Autosplit = _inipr.Autosplit;
 };
_addpanel(_pr,anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _addpanelsequential(mbbl._raceproperty _inipr) throws Exception{
PanelWrapper _p = null;
mbbl._raceproperty _pr = null;
_p = new PanelWrapper();
_pr = new mbbl._raceproperty();
// This overwrites Autostart on the caller's object, not on a copy.
_inipr.Autostart = mostCurrent.starterModule._autostart_unselected;
// The first race is added without the time field check and keeps whatever race number iniPr
// already has.
if (mostCurrent._scrollview.getPanel().getNumberOfViews()==0) { 
_addpanel(_inipr,anywheresoftware.b4a.keywords.Common.True);
 }else {
 // the last panel in the list holds the preceding race
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(mostCurrent._scrollview.getPanel().GetView((int) (mostCurrent._scrollview.getPanel().getNumberOfViews()-1)).getObject()));
_pr = (mbbl._raceproperty)(_p.getTag());
if (Common.Not(_istimefieldset())) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(starter.language._translate("msgTimeFieldNotSet")),anywheresoftware.b4a.keywords.Common.False);
 }else {
// Each later race gets the last panel's race number plus one, so numbering depends on panels being
// in race order.
_inipr.RaceNumber = _pr.RaceNumber+1;
_addpanel(_inipr,anywheresoftware.b4a.keywords.Common.True);
 };
 };
starter._bupdate = anywheresoftware.b4a.keywords.Common.True;
_refreshstatus();
return "";
}
public static String  _btnaddrace_click() throws Exception{
mbbl._raceproperty _pr = null;
_pr = new mbbl._raceproperty();
_addpanelsequential(mostCurrent.bblModule._newdefaultraceproperty(mostCurrent.activityBA));
return "";
}
public static String  _btnaddtimer_click() throws Exception{
PanelWrapper _p = null;
mbbl._raceproperty _pr = null;
_p = new PanelWrapper();
_pr = new mbbl._raceproperty();
// With no panels there is no race to attach a timer to, so nothing happens.
if (mostCurrent._scrollview.getPanel().getNumberOfViews()==0) { 
return "";};
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(mostCurrent._scrollview.getPanel().GetView((int) (mostCurrent._scrollview.getPanel().getNumberOfViews()-1)).getObject()));
_pr = (mbbl._raceproperty)(_p.getTag());
if (_addnextpanel(_pr,anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent.starterModule._bupdate = anywheresoftware.b4a.keywords.Common.True;
_refreshstatus();
 };
return "";
}
public static String  _btncancelselektmodus_click() throws Exception{
// Leaving selection mode swaps the cancel bar back to the status bar.
mostCurrent._pnlcancelselektmodus.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlstatusleiste.setVisible(anywheresoftware.b4a.keywords.Common.True);
_refreshstatus();
return "";
}
public static void  _btndelete_click() throws Exception{
// The deletion runs as a resumable sub, so it may still be pending when this method returns.
ResumableSub_btnDelete_Click rsub = new ResumableSub_btnDelete_Click(null);
rsub.resume(processBA, null);
}
public static String  _btnrace_click() throws Exception{
_lockracebutton((clslockbutton) Common.Sender(mostCurrent.activityBA));
return "";
}
public static String  _btnrace_lock(boolean _islock) throws Exception{
clslockbutton _lbutton = null;
clslockbutton _lbtnsave = null;
clslockbutton _lbtncancel = null;
clslockbutton _lbtnaddrace = null;
PanelWrapper _p = null;
_lbutton = (clslockbutton) Common.Sender(mostCurrent.activityBA);
_lbtnsave = new clslockbutton();
_lbtncancel = new clslockbutton();
_lbtnaddrace = new clslockbutton();
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(_lbutton._getparent().getObject()));
// This relies on the panel's child order: children 4, 10 and 11 must carry the lock objects of the
// save, cancel and add-race buttons in their tags.
_lbtnsave = (clslockbutton)(_p.GetView((int) (4)).getTag());
_lbtncancel = (clslockbutton)(_p.GetView((int) (10)).getTag());
_lbtnaddrace = (clslockbutton)(_p.GetView((int) (11)).getTag());
_lbtnsave._lock(anywheresoftware.b4a.keywords.Common.False);
_lbtncancel._lock(anywheresoftware.b4a.keywords.Common.False);
_lbtnaddrace._lock(anywheresoftware.b4a.keywords.Common.False);
// The other three are unlocked first, then the pressed button is locked.
_lbutton._lock(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnsave_click() throws Exception{
// The status text is handed to the starter before the activity finishes, so it outlives this
// activity.
mostCurrent.starterModule._laststatustext = statusText;
// Saving happens only when something set the update flag.
if (mostCurrent.starterModule._bupdate) { 
_savepanellist();};
mostCurrent._activity.Finish();
return "";
}
public static String  _cbxasplit_checkedchange(boolean _checked) throws Exception{
mbbl._raceproperty _pr = null;
PanelWrapper _p = null;
CompoundButtonWrapper.CheckBoxWrapper _chbx = null;
CompoundButtonWrapper.CheckBoxWrapper _autostart = null;
_pr = new mbbl._raceproperty();
_p = new PanelWrapper();
_chbx = new CompoundButtonWrapper.CheckBoxWrapper();
_autostart = new CompoundButtonWrapper.CheckBoxWrapper();
_chbx = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(_chbx, (CheckBox)(Common.Sender(mostCurrent.activityBA)));
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(mostCurrent.bblModule._getchbxparent(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_chbx.getObject()))).getObject()));
_pr = (mbbl._raceproperty)(_p.getTag());
// Child 15 of the race panel must be the autostart checkbox.
_autostart = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(_autostart, (CheckBox)(_p.GetView((int) (15)).getObject()));
if (_chbx.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_pr.Autosplit = mostCurrent.starterModule._autosplit_selected;}
else {
_pr.Autosplit = mostCurrent.starterModule._autosplit_unselected;};
// Whether the cancel panel is visible decides whether selection mode is active; the selection
// handler only runs for races that have autostart checked.
if (mostCurrent._pnlcancelselektmodus.getVisible()==anywheresoftware.b4a.keywords.Common.True && _autostart.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_cbxselect_checkedchangerobo(_p,_checked);};
mostCurrent.starterModule._bupdate = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _cbxastart_checkedchange(boolean _checked) throws Exception{
mbbl._raceproperty _pr = null;
PanelWrapper _p = null;
CompoundButtonWrapper.CheckBoxWrapper _chbx = null;
_pr = new mbbl._raceproperty();
_p = new PanelWrapper();
_chbx = new CompoundButtonWrapper.CheckBoxWrapper();
_chbx = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(_chbx, (CheckBox)(Common.Sender(mostCurrent.activityBA)));
_pr = (mbbl._raceproperty)(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(mostCurrent.bblModule._getchbxparent(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_chbx.getObject()))).getObject()))).getTag());
if (_chbx.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_pr.Autostart = mostCurrent.starterModule._autostart_selected;}
else {
_pr.Autostart = mostCurrent.starterModule._autostart_unselected;};
mostCurrent.starterModule._bupdate = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _cbxselect_checkedchange(boolean _checked) throws Exception{
CompoundButtonWrapper.CheckBoxWrapper _chbx = null;
PanelWrapper _p = null;
_chbx = new CompoundButtonWrapper.CheckBoxWrapper();
_chbx = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(_chbx, (CheckBox)(Common.Sender(mostCurrent.activityBA)));
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(_chbx.getParent()));
if (_checked) { 
_p.setColor(_selectedcolor);
 }else if (((mbbl._raceproperty)(_p.getTag())).RaceNumber % 2 == 1) { 
 // odd and even races get alternating backgrounds
_p.setColor(Colors.White);
 }else {
_p.setColor(-657956);
 };
return "";
}
}
