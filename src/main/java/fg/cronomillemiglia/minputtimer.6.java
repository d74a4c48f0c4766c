package fg.cronomillemiglia;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;

public class minputtimer extends Activity implements B4AActivity{
	public static minputtimer mostCurrent;
	BA activityBA;
    public clslockbutton _activekey = null;
public fskeyboard _ftm = null;
public IME _ime = null;
public PanelWrapper _pnlcancelselektmodus = null;
public starter _starter = null;
public mbbl _bbl = null;

public static String  _applydistance(long _junkfield) throws Exception{
mbbl._raceproperty _regter = null;
clslockbutton _btntime = null;
clslockbutton _btnkm = null;
PanelWrapper _buttonpanel = null;
clslockbutton _btnstarttime = null;
CompoundButtonWrapper.CheckBoxWrapper _chkusecancel = null;
_buttonpanel = new PanelWrapper();
_btnstarttime = new clslockbutton();
_btntime = new clslockbutton();
_btnkm = new clslockbutton();
_regter = new mbbl._raceproperty();
_chkusecancel = new CompoundButtonWrapper.CheckBoxWrapper();
// The panel tag holds the race record; the lock buttons and checkbox are found by child position
// (4 time, 10 km, 15 checkbox), so reordering the panel's views breaks these lookups.
_buttonpanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activekey.getPanel().getObject()));
_regter = (mbbl._raceproperty)(_buttonpanel.getTag());
_btntime = (clslockbutton)(_buttonpanel.GetView((int) (4)).getTag());
_btnkm = (clslockbutton)(_buttonpanel.GetView((int) (10)).getTag());
_chkusecancel.setObject((android.widget.CheckBox)(_buttonpanel.GetView((int) (15)).getObject()));
 // the entered value is the speed in hundredths
_regter.kmh = (double) (_junkfield/(double)100);
mostCurrent._activekey.setText(Common.NumberFormat2(_regter.kmh,(int) (1),(int) (2),(int) (2),Common.False));
// Distance is derived only when its button is unlocked and both inputs are positive, e.g. 50 km/h
// over 1,800,000 ms gives 25 km.
if (_btnkm.isLocked()==Common.False && _regter.kmh>0 && _regter.Timefield>0) { 
 // Timefield is in milliseconds
_regter.km = _regter.kmh*_regter.Timefield/(double)Common.DateTime.TicksPerHour;
_btnkm.setText(Common.NumberFormat2(_regter.km,(int) (1),(int) (3),(int) (3),Common.False));
 };
if (_btntime.isLocked()==Common.False && _regter.km>0 && _regter.kmh>0) { 
// Runs after the distance step, so it uses the km just derived; 25 km at 50 km/h gives 1,800,000
// ms, with the fraction of a millisecond cut by the cast.
_regter.Timefield = (long) (_regter.km*Common.DateTime.TicksPerHour/(double)_regter.kmh);
_btntime.setText(mostCurrent._bbl._getconverttickto_hhmmsszs(mostCurrent.activityBA,_regter.Timefield));
 };
if (mostCurrent._pnlcancelselektmodus.getVisible() && _chkusecancel.getChecked()) { 
_setlistkmh(_buttonpanel,_regter.kmh);
 };
mostCurrent._starter.RaceStarted = Common.True;
_startrace(_regter.RaceNumber);
return "";
}
public static String  _setelapsedtime(long _elapsedtime) throws Exception{
mbbl._raceproperty _regter = null;
clslockbutton _btnkmh = null;
clslockbutton _btnkm = null;
PanelWrapper _buttonpanel = null;
CompoundButtonWrapper.CheckBoxWrapper _chkusecancel = null;
long _tmptime = 0L;
_buttonpanel = new PanelWrapper();
_regter = new mbbl._raceproperty();
_chkusecancel = new CompoundButtonWrapper.CheckBoxWrapper();
_buttonpanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activekey.getPanel().getObject()));
_regter = (mbbl._raceproperty)(_buttonpanel.getTag());
_chkusecancel.setObject((android.widget.CheckBox)(_buttonpanel.GetView((int) (15)).getObject()));
 // an empty start time is only taken when the race is not started automatically
if (_elapsedtime>0 || (mostCurrent._activekey.name.equals("btnStartTime") && _regter.Autostart!=mostCurrent._starter.AUTOSTART_VALUE)) { 
if (mostCurrent._activekey.name.equals("btnStartTime")) { 
_regter.Starttime = _elapsedtime;
mostCurrent._activekey.setText(mostCurrent._bbl._getconverttickto_hhmmsszs(mostCurrent.activityBA,_elapsedtime));
 }else {
if (mostCurrent._ftm.isActive()) { 
_tmptime = 0L;
// The entered value is taken relative to the start time less the race offset; a result of zero or
// less is refused, and the early return also skips starting the race.
_tmptime = (long) (_elapsedtime-(_regter.Starttime-_getraceoffset(_regter.RaceNumber)));
if (_tmptime<=0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter.language.translate("InputErrors")),Common.True);
return "";
 }else {
_regter.Timefield = _tmptime;
 };
 }else {
_regter.Timefield = _elapsedtime;
 };
 // distance is known
if (_regter.km>0) { 
_btnkmh = new clslockbutton();
_btnkmh = (clslockbutton)(_buttonpanel.GetView((int) (11)).getTag());
if (_btnkmh.isLocked()==Common.False) { 
_regter.kmh = _regter.km*Common.DateTime.TicksPerHour/(double)_regter.Timefield;
_btnkmh.setText(Common.NumberFormat2(_regter.kmh,(int) (1),(int) (2),(int) (2),Common.False));
 };
 };
 // speed is known
if (_regter.kmh>0) { 
_btnkm = new clslockbutton();
_btnkm = (clslockbutton)(_buttonpanel.GetView((int) (10)).getTag());
if (_btnkm.isLocked()==Common.False) { 
_regter.km = _regter.kmh*_regter.Timefield/(double)Common.DateTime.TicksPerHour;
_btnkm.setText(Common.NumberFormat2(_regter.km,(int) (1),(int) (3),(int) (3),Common.False));
 };
 };
if (mostCurrent._pnlcancelselektmodus.getVisible() && _chkusecancel.getChecked()) { 
_setlisttimefield(_buttonpanel,_regter.Timefield);
 };
mostCurrent._activekey.setText(mostCurrent._bbl._getconverttickto_hhmmsszs(mostCurrent.activityBA,_regter.Timefield));
 };
 };
// This also runs when the check above ignored the input.
mostCurrent._starter.RaceStarted = Common.True;
_startrace(_regter.RaceNumber);
return "";
}
public static String  _oninputbutton(clslockbutton _keytouched) throws Exception{
String _chkdefaulttag = "";
int _useftmtitle = 0;
int _usekeytype = 0;
_useftmtitle = (int) (0);
_chkdefaulttag = BA.ObjectToString(_keytouched.name);
// The key is kept so the value handlers can later find its panel and name.
mostCurrent._activekey = _keytouched;
_usekeytype = (int) (5);
// The case index follows the order of this list; an unlisted name falls to key type 0.
switch (BA.switchObjectToInt(_chkdefaulttag,(Object)(""),(Object)("btnStartTime"),(Object)("btnTime"),(Object)("btnKm"),(Object)("btnKmh"))) {
case 0: {
_usekeytype = (int) (0);
 break; }
case 1: {
_usekeytype = (int) (1);
 break; }
case 2: {
mostCurrent._ftm.setTitle(mostCurrent._starter.language.translate("TimeFromStartTime"));
_useftmtitle = (int) (2);
if (mostCurrent._pnlcancelselektmodus.getVisible()) { 
_usekeytype = (int) (1);
 }else {
_usekeytype = (int) (4);
 };
 break; }
case 3: {
mostCurrent._ftm.setTitle(mostCurrent._starter.language.translate("DistanceFromStart"));
if (mostCurrent._pnlcancelselektmodus.getVisible()) { 
_usekeytype = (int) (2);
 }else {
_usekeytype = (int) (5);
 };
mostCurrent._ftm.setValue(BA.ObjectToString(mostCurrent._starter.speedUnits.speedList.Get(mostCurrent._starter.speedUnits.getSelectedIndex())));
 break; }
case 4: {
mostCurrent._ftm.setDefault(BA.ObjectToString(mostCurrent._starter.speedUnits.distanceList.Get(mostCurrent._starter.speedUnits.getSelectedIndex())));
_usekeytype = (int) (3);
 break; }
default: {
_usekeytype = (int) (0);
 break; }
}
;
// The system keyboard is hidden so it does not cover the custom input.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._ftm.setUseTitle(_useftmtitle);
mostCurrent._ftm.Show(mostCurrent._activekey.getText(),_usekeytype);
return "";
}
}
