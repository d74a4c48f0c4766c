package fg.cronomillemiglia;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

import java.lang.ref.WeakReference;

public class minputtimer extends Activity implements B4AActivity{
    /**
     * These sizes are static and shared by all instances of the activity. labelTextSize stays zero
     * until the first item has been measured.
     */
    public static int listItemHeight;
    public static int rowHeight;
    public static int labelTextSize;
    public static int buttonTextSize;
    public static int checkBoxTextSize;
	static boolean afterFirstLayout;
	public static minputtimer mostCurrent;
	public static BA processBA;
	ActivityWrapper _activity;
    BA activityBA;
	BALayout layout;

public ScrollView2DWrapper _scrollview = null;
public fstextresizer _resizer = null;
public starter _starter = null;
public mallg _allgmodule = null;
public mbbl _bblmodule = null;

    // Builds one timer item panel, appends it to the scroll view and, when updating, scrolls to the end.
    public static class ResumableSub_AddCronoTimer extends BA.ResumableSub {
        LabelWrapper _lblnumber = null;
        LabelWrapper _lblstarttime = null;
        LabelWrapper _lbltime = null;
        LabelWrapper _lblkm = null;
        LabelWrapper _lblkmh = null;
        LabelWrapper _lblcount = null;
        clslockbutton _btnstarttime = null;
        clslockbutton _btntime = null;
        clslockbutton _btnkm = null;
        clslockbutton _btnkmh = null;
        CompoundButtonWrapper.CheckBoxWrapper _cbxastart = null;
        CompoundButtonWrapper.CheckBoxWrapper _cbxasplit = null;
        CompoundButtonWrapper.CheckBoxWrapper _cbxselect = null;
        CompoundButtonWrapper.RadioButtonWrapper _rbtntimer = null;
        CompoundButtonWrapper.RadioButtonWrapper _rbtncrono = null;
        EditTextWrapper _txtracename = null;
        CompoundButtonWrapper.ToggleButtonWrapper _tbtn = null;
        PanelWrapper _pnlmodus = null;
        PanelWrapper _pnlwatch = null;
        minputtimer parent;
        mbbl._raceproperty _racetime;
        boolean _update;

        /**
         * The update flag decides whether the list scrolls to its end once the item has been
         * added.
         */
        public ResumableSub_AddCronoTimer(minputtimer parent, mbbl._raceproperty racetime, boolean update) {
            this.parent = parent;
            _racetime = racetime;
            _update = update;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // Each case sets the next state before doing its work. Returning leaves the state in
            // place for the next resume, and state -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _lblnumber = new LabelWrapper();
                        _lblstarttime = new LabelWrapper();
                        _lbltime = new LabelWrapper();
                        _lblkm = new LabelWrapper();
                        _lblkmh = new LabelWrapper();
                        _lblcount = new LabelWrapper();
                        _btnstarttime = new clslockbutton();
                        _btntime = new clslockbutton();
                        _btnkm = new clslockbutton();
                        _btnkmh = new clslockbutton();
                        _cbxastart = new CompoundButtonWrapper.CheckBoxWrapper();
                        _cbxasplit = new CompoundButtonWrapper.CheckBoxWrapper();
                        _cbxselect = new CompoundButtonWrapper.CheckBoxWrapper();
                        _rbtntimer = new CompoundButtonWrapper.RadioButtonWrapper();
                        _rbtncrono = new CompoundButtonWrapper.RadioButtonWrapper();
                        _txtracename = new EditTextWrapper();
                        _tbtn = new CompoundButtonWrapper.ToggleButtonWrapper();
                        _pnlmodus = new PanelWrapper();
                        _pnlwatch = new PanelWrapper();
                        _pnlwatch.Initialize(minputtimer.mostCurrent.activityBA, "pnlWatch");
                        _pnlwatch.SetLayoutAnimated(0, 0, 0,
                                minputtimer.mostCurrent._scrollview.getPanel().getWidth(), minputtimer.rowHeight);
                        _pnlwatch.setColor(Colors.White);
                        // The panel, both radio buttons and the note field all carry the same race
                        // object in their tag.
                        _pnlwatch.setTag(_racetime);
                        _pnlwatch.setElevation(Common.DipToCurrent(3));
                        _pnlwatch.LoadLayout("layItemCountDown", minputtimer.mostCurrent.activityBA);
                        continue;
                    case 1:
                        state = 4;
                        // Elevation is set on every version. Below SDK 22 a 1 dip light grey
                        // border is drawn in addition.
                        if (mallg._getsdkversion(minputtimer.mostCurrent.activityBA) < 22) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        // older devices get a drawn border instead of relying on elevation
                        state = 4;
                        _pnlwatch.setBackground(mallg._createborderdrawable(minputtimer.mostCurrent.activityBA, 0, 0,
                                Common.DipToCurrent(1), Colors.LightGray).getObject());
                        continue;
                    case 4:
                        state = 5;
                        // These child indices must match the view order in "layItemCountDown".
                        // Reordering that layout makes these casts fail or bind the wrong view.
                        _lblnumber = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnlwatch.GetView(0).getObject());
                        _lblstarttime = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnlwatch.GetView(1).getObject());
                        _lbltime = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnlwatch.GetView(2).getObject());
                        // These children hold a clslockbutton in their tag instead of being
                        // wrapped directly.
                        _btnstarttime = (clslockbutton) _pnlwatch.GetView(3).getTag();
                        _btntime = (clslockbutton) _pnlwatch.GetView(4).getTag();
                        _cbxastart = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                                (CheckBox) _pnlwatch.GetView(6).getObject());
                        _cbxasplit = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                                (CheckBox) _pnlwatch.GetView(7).getObject());
                        _lblkm = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnlwatch.GetView(8).getObject());
                        _lblkmh = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnlwatch.GetView(9).getObject());
                        _btnkm = (clslockbutton) _pnlwatch.GetView(10).getTag();
                        _btnkmh = (clslockbutton) _pnlwatch.GetView(11).getTag();
                        _txtracename = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) _pnlwatch.GetView(12).getObject());
                        _tbtn = (CompoundButtonWrapper.ToggleButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.ToggleButtonWrapper(),
                                (ToggleButton) _pnlwatch.GetView(13).getObject());
                        _lblcount = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnlwatch.GetView(14).getObject());
                        _cbxselect = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                                (CheckBox) _pnlwatch.GetView(15).getObject());
                        _pnlmodus = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) _pnlwatch.GetView(16).getObject());
                        _rbtncrono = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(),
                                (RadioButton) _pnlmodus.GetView(0).getObject());
                        _rbtncrono.setText(BA.ObjectToCharSequence(Common.Chr(62034)));
                        _rbtncrono.setTag(_racetime);
                        _rbtntimer = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(),
                                (RadioButton) _pnlmodus.GetView(1).getObject());
                        _rbtntimer.setText(BA.ObjectToCharSequence(Common.Chr(61463)));
                        _rbtntimer.setTag(_racetime);
                        _txtracename.setHint(starter._localization._gettext("strNote"));
                        _txtracename.setHintColor(Colors.LightGray);
                        _txtracename.setColor(Colors.RGB(230, 230, 230));
                        _txtracename.setTag(_racetime);
                        _txtracename.setText(BA.ObjectToCharSequence(_racetime.RaceName));
                        _lblnumber.setText(BA.ObjectToCharSequence(_racetime.RaceNumber));
                        _lblstarttime.setText(BA.ObjectToCharSequence(starter._localization._gettext("strStartTime")));
                        _lbltime.setText(BA.ObjectToCharSequence(starter._localization._gettext("strTimeField")));
                        List distanceUnits = starter._settings._distanceunits;
                        // The distance and speed unit lists are indexed with the same unit index,
                        // so both lists need an entry at that position.
                        _lblkm.setText(BA.ObjectToCharSequence(distanceUnits.Get(starter._settings._getunitindex())));
                        List speedUnits = starter._settings._speedunits;
                        _lblkmh.setText(BA.ObjectToCharSequence(speedUnits.Get(starter._settings._getunitindex())));
                        _btnstarttime._settext(mbbl._getconverttickto_hhmmsszs(minputtimer.mostCurrent.activityBA,
                                _racetime.Starttime));
                        _btnstarttime._eventname = "btnStartTime";
                        _btntime._settext(mbbl._getconverttickto_hhmmsszs(minputtimer.mostCurrent.activityBA,
                                _racetime.Timefield));
                        _btntime._eventname = "btnTime";
                        // At least one integer digit, exactly three decimals and no grouping, so
                        // 12.5 shows as "12.500".
                        _btnkm._settext(Common.NumberFormat2(_racetime.km, 1, 3, 3, false));
                        _btnkm._eventname = "btnKm";
                        // Two decimals, so 80 shows as "80.00".
                        _btnkmh._settext(Common.NumberFormat2(_racetime.kmh, 1, 2, 2, false));
                        _btnkmh._eventname = "btnKmh";
                        _cbxastart.setText(BA.ObjectToCharSequence(starter._localization._gettext("strEnableAutostart")));
                        _cbxastart.setVisible(true);
                        mallg._setcheckboximages(minputtimer.mostCurrent.activityBA, _cbxastart,
                                "checkbox_off.png", "checkbox_on.png", Common.DipToCurrent(20));
                        _cbxasplit.setText(BA.ObjectToCharSequence(starter._localization._gettext("strEnableAutosplit")));
                        _cbxasplit.setVisible(true);
                        mallg._setcheckboximages(minputtimer.mostCurrent.activityBA, _cbxasplit,
                                "checkbox_off.png", "checkbox_on.png", Common.DipToCurrent(20));
                        mallg._setcheckboximages(minputtimer.mostCurrent.activityBA, _cbxselect,
                                "checkbox_off.png", "checkbox_on.png", Common.DipToCurrent(20));
                        _cbxselect.setVisible(false);
                        // The select checkbox carries its item panel in its tag, not the race
                        // object.
                        _cbxselect.setTag(_pnlwatch.getObject());
                        minputtimer.setToggleGlyphs(_tbtn, Common.Chr(57672), Common.Chr(57693));
                        // The top is the panel's current height, so each item is placed below the
                        // previous one. The 5 dip left offset and the 10 dip narrower width leave
                        // a 5 dip margin on each side.
                        minputtimer.mostCurrent._scrollview.getPanel().AddView(_pnlwatch.getObject(), Common.DipToCurrent(5),
                                minputtimer.mostCurrent._scrollview.getPanel().getHeight(),
                                minputtimer.mostCurrent._scrollview.getPanel().getWidth() - Common.DipToCurrent(10),
                                minputtimer.rowHeight);
                        // The panel grows by listItemHeight while the item is only rowHeight tall,
                        // so the difference between the two sets the spacing. For example, with
                        // rowHeight 100 and listItemHeight 110, the second item starts at 110 and
                        // there is a 10 px gap.
                        minputtimer.mostCurrent._scrollview.getPanel().setHeight(
                                minputtimer.mostCurrent._scrollview.getPanel().getHeight() + minputtimer.listItemHeight);
                        continue;
                    case 5:
                        state = 8;
                        // The text sizes are static and shared by every item, with zero meaning
                        // not measured yet. The first item measures them and later items reuse
                        // them, so all rows get the same sizes.
                        if (minputtimer.labelTextSize == 0) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        // text sizes are measured once from the first item and reused for the following ones
                        state = 8;
                        // The text is fitted to a full-length "00:00:00.00" rather than the
                        // current value, so the measured size leaves room for the longest time
                        // text.
                        minputtimer.mostCurrent._resizer._fittext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _btntime._getbutton().getObject()), "00:00:00.00", 1.0F, true);
                        minputtimer.mostCurrent._resizer._fittext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _lblstarttime.getObject()), _lblstarttime.getText(), 1.0F, true);
                        minputtimer.mostCurrent._resizer._fittext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _cbxastart.getObject()), _cbxastart.getText(), 1.0F, true);
                        minputtimer.mostCurrent._resizer._fittext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _txtracename.getObject()), _txtracename.getHint(), 1.0F, true);
                        // These are read after fitting, so each one holds the size the resizer
                        // chose for that view. If a fit leaves labelTextSize at zero, the next
                        // item measures again.
                        minputtimer.labelTextSize = (int) _lblstarttime.getTextSize();
                        minputtimer.buttonTextSize = (int) _btntime._getbutton().getTextSize();
                        minputtimer.checkBoxTextSize = (int) _cbxastart.getTextSize();
                        continue;
                    case 8:
                        state = 9;
                        _lblnumber.setTextSize(minputtimer.labelTextSize);
                        _lblstarttime.setTextSize(minputtimer.labelTextSize);
                        _lbltime.setTextSize(minputtimer.labelTextSize);
                        _lblkm.setTextSize(minputtimer.labelTextSize);
                        _lblkmh.setTextSize(minputtimer.labelTextSize);
                        _lblcount.setTextSize(minputtimer.labelTextSize);
                        _btnstarttime._settextsize(minputtimer.buttonTextSize);
                        _btntime._settextsize(minputtimer.buttonTextSize);
                        _btnkm._settextsize(minputtimer.buttonTextSize);
                        _btnkmh._settextsize(minputtimer.buttonTextSize);
                        _cbxastart.setTextSize(minputtimer.checkBoxTextSize);
                        _cbxasplit.setTextSize(minputtimer.checkBoxTextSize);
                        _cbxselect.setTextSize(minputtimer.checkBoxTextSize);
                        _txtracename.setTextSize(minputtimer.labelTextSize);
                        continue;
                    case 9:
                        state = 14;
                        // Countdown races check the crono radio button and all others check the
                        // timer one, so exactly one of the pair starts checked.
                        if (_racetime.IsCountdown) {
                            state = 11;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 11:
                        state = 14;
                        _rbtncrono.setChecked(true);
                        continue;
                    case 13:
                        state = 14;
                        _rbtntimer.setChecked(true);
                        continue;
                    case 14:
                        state = 17;
                        if (_update) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        // The item is added, but the scroll is deferred. Sleep(0) returns from
                        // resume, and execution continues at state 18 in a later message, after
                        // the current one has finished.
                        Common.Sleep(minputtimer.mostCurrent.activityBA, this, 0);
                        state = 18;
                        return;
                    case 17:
                        state = -1;
                        continue;
                    case 18:
                        // After scrolling, state 17 moves to -1, which ends the sub.
                        state = 17;
                        minputtimer.mostCurrent._scrollview.FullScroll((byte) 1, true, false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    private static class ResumeMessage implements Runnable {
        /**
         * A weak reference, so a queued resume message does not keep a finished activity alive.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            minputtimer mostCurrent = minputtimer.mostCurrent;
            // The resume is delivered only if this message's activity is still the current one.
            if (mostCurrent != null && mostCurrent == activity.get()) {
                minputtimer.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (minputtimer) Resume **");
                // mostCurrent is read again before the event is raised. Activity_resume is raised
                // only while the activity is still current.
                if (mostCurrent != minputtimer.mostCurrent) {
                    return;
                }
                minputtimer.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

private class HandleKeyDelayed implements Runnable {
	int kc;
	@Override
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		// The keypress event is raised with the key code as its only argument.
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A null or true result counts as handled. Only an explicit false lets the Back key close
		// the activity, and any other key with a false result returns false.
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
			finish();
            return true;
		}
        return false;
	}
}

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The event name gets "_click" appended, and the item title is passed as the sender.
			// The click is always reported as consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		// The static flag makes afterFirstLayout run at most once. Later posts stop here, as do
		// posts made when no activity is current.
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		// A width of zero means the layout has not been measured, so the check is posted again
		// every 5 ms until it has.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
		}
		else {
			// The layout parameters are fixed to the measured size before afterFirstLayout runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}

}
