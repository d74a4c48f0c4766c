package fg.cronomillemiglia;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import com.maximus.id.id;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

public class minputtimer extends Activity implements B4AActivity {
    public static int _rowheight;
    public static minputtimer mostCurrent;
    BA activityBA;
    public ScrollView2DWrapper _scvtimers = null;
    public PanelWrapper _pnlstatusleiste = null;
    public PanelWrapper _pnlcancelselektmodus = null;
    public starter _starter = null;
    public mbbl _mbbl = null;

    // Context menu of a timer row: add, duplicate, move up, move down or select.
    public static class ResumableSub_lblContextMenu_Click extends BA.ResumableSub {
        int limit117;
        int limit32;
        int step117;
        int step32;
        LabelWrapper _lbl = null;
        mbbl._raceproperty _racetime = null;
        mbbl._raceproperty _oldracetime = null;
        id _input = null;
        int _ret = 0;
        PanelWrapper _pnl = null;
        PanelWrapper _pnlselected = null;
        int _index = 0;
        List _lst = null;
        int _intscrollposition = 0;
        long _oldtimefield = 0L;
        String _oldracename = "";
        double _oldkmselected = 0.0;
        double _oldkmhselected = 0.0;
        int _oldcbxasplit = 0;
        boolean _oldiscountdown = false;
        CompoundButtonWrapper.ToggleButtonWrapper _tbtn = null;
        int _i = 0;
        boolean _duplicate = false;
        int _n = 0;
        CompoundButtonWrapper.CheckBoxWrapper _cbxselect = null;

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _lbl = new LabelWrapper();
                        // The sender is the label that was clicked; its parent panel is the timer
                        // row whose tag holds the race properties.
                        _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) Common.Sender(minputtimer.mostCurrent.activityBA));
                        _racetime = new mbbl._raceproperty();
                        _oldracetime = new mbbl._raceproperty();
                        _input = new id();
                        _ret = 0;
                        _pnl = new PanelWrapper();
                        _pnlselected = new PanelWrapper();
                        _index = 0;
                        _lst = new List();
                        _intscrollposition = 0;
                        _oldtimefield = 0L;
                        _oldracename = "";
                        _oldkmselected = 0.0;
                        _oldkmhselected = 0.0;
                        _oldcbxasplit = 0;
                        _oldiscountdown = false;
                        _pnlselected = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) _lbl.getParent());
                        continue;
                    case 1:
                        state = 6;
                        // While selection mode is active (its cancel panel is shown), the context
                        // menu does nothing.
                        if (minputtimer.mostCurrent._pnlcancelselektmodus.getVisible()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        return;
                    case 6:
                        state = 7;
                        // Snapshot the row's settings into the old* locals before any branch runs.
                        // The up and down swaps overwrite _oldracetime's fields first, then write
                        // these saved values into the neighbour's tag.
                        _oldtimefield = (_oldracetime = (mbbl._raceproperty) _pnlselected.getTag()).Timefield;
                        _oldracename = _oldracetime.RaceName;
                        _oldkmselected = _oldracetime.km;
                        _oldkmhselected = _oldracetime.kmh;
                        _oldcbxasplit = _oldracetime.Autosplit;
                        _oldiscountdown = _oldracetime.IsCountdown;
                        // _index is one past the row's own position in _lst: the row itself is
                        // _lst.Get(_index - 1), the row above is _index - 2 and the row below is
                        // _index. For example, index 3 gives _index 4, so InsertAt(4) places a new
                        // row directly beneath it.
                        _index = _oldracetime.index + 1;
                        _intscrollposition = minputtimer.mostCurrent._scvtimers.getVerticalScrollPosition();
                        _tbtn = new CompoundButtonWrapper.ToggleButtonWrapper();
                        _tbtn = (CompoundButtonWrapper.ToggleButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.ToggleButtonWrapper(),
                                (ToggleButton) _pnlselected.GetView(13).getObject());
                        continue;
                    case 7:
                        state = 10;
                        // A countdown with no time set cannot be added, duplicated, moved or
                        // selected. The toast ends the sub before the menu opens.
                        if (_oldracetime.Timefield == 0L && _oldracetime.IsCountdown) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._translator._gettext("msgTimeFieldNotSet")),
                                false);
                        return;
                    case 10:
                        state = 11;
                        // _lst mirrors the current row order of the scroll panel. With no rows the
                        // loop runs zero times and _lst stays empty.
                        _lst.Initialize();
                        continue;
                    case 11:
                        state = 14;
                        this.step32 = 1;
                        limit32 = minputtimer.mostCurrent._scvtimers.getPanel()
                                .getNumberOfViews() - 1;
                        _i = 0;
                        state = 74;
                        continue;
                    case 13:
                        state = 75;
                        _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) minputtimer.mostCurrent._scvtimers.getPanel()
                                .GetView(_i).getObject());
                        _lst.Add(_pnl.getObject());
                        continue;
                    case 14:
                        {
                            state = 15;
                            String[] options = new String[5];
                            options[0] = starter._translator._gettext("strAddtimer");
                            options[1] = starter._translator._gettext("strDuplicateTimer");
                            options[2] = starter._translator._gettext("strUp");
                            options[3] = starter._translator._gettext("strDown");
                            options[4] = starter._translator._gettext("strSelect");
                            // _ret is the chosen option's position, 0 to 4 in the order above. Any
                            // other value ends the sub without action.
                            _ret = id.InputList1(Common.ArrayToList(options), "Option", minputtimer.mostCurrent.activityBA);
                            continue;
                        }
                    case 15:
                        {
                            state = 73;
                            int selected = _ret;
                            // Add and duplicate share one path; _duplicate set in state 20 tells
                            // them apart.
                            if (selected != 0 && selected != 1) {
                                if (selected != 2) {
                                    if (selected != 3) {
                                        if (selected != 4) {
                                            continue;
                                        }
                                        state = 64;
                                        continue;
                                    }
                                    state = 54;
                                    continue;
                                }
                                state = 44;
                                continue;
                            }
                            state = 17;
                            continue;
                        }
                    case 17:
                        state = 18;
                        _duplicate = false;
                        continue;
                    case 18:
                        state = 23;
                        if (_ret == 1) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 23;
                        _duplicate = true;
                        continue;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = 27;
                        // A visible, checked toggle on the clicked row is unchecked before a timer
                        // is added.
                        if (_tbtn.getVisible() && _tbtn.getChecked()) {
                            state = 26;
                        }
                        continue;
                    case 26:
                        state = 27;
                        _tbtn.setChecked(false);
                        continue;
                    case 27:
                        state = 42;
                        // When _addtimer returns false, nothing is inserted and _datachanged stays
                        // unchanged.
                        if (minputtimer._addtimer(_oldracetime, _duplicate)) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        // the newly added row is the last view of the panel
                        _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) minputtimer.mostCurrent._scvtimers.getPanel()
                                .GetView(minputtimer.mostCurrent._scvtimers.getPanel()
                                .getNumberOfViews() - 1).getObject());
                        // _addtimer appends the new row as the last view. Inserting it into _lst
                        // at _index and rebuilding places it visually right below the clicked row.
                        _lst.InsertAt(_index, _pnl.getObject());
                        minputtimer._rebuildtimerlist(_lst);
                        continue;
                    case 30:
                        state = 37;
                        // If the new row ended up last, yield once with Sleep(0) so the rebuilt
                        // layout is in place. State 76 then scrolls fully and returns to state 37.
                        if (_index
                                == minputtimer.mostCurrent._scvtimers.getPanel()
                                .getNumberOfViews() - 1) {
                            state = 32;
                            continue;
                        }
                        // A new row that isn't visible is brought into view by scrolling one
                        // _rowheight past the saved position. Otherwise the position saved before
                        // the rebuild is restored.
                        if (Common.Not(minputtimer._isrowvisible(minputtimer.mostCurrent._scvtimers,
                                _index))) {
                            state = 34;
                            continue;
                        }
                        state = 36;
                        continue;
                    case 32:
                        state = 37;
                        // Returning here suspends the sub; the framework resumes it in state 76
                        // after the message queue has been processed.
                        Common.Sleep(minputtimer.mostCurrent.activityBA, this, 0);
                        state = 76;
                        return;
                    case 34:
                        state = 37;
                        minputtimer.mostCurrent._scvtimers.SmoothScrollTo(0,
                                _intscrollposition + minputtimer._rowheight);
                        continue;
                    case 36:
                        state = 37;
                        minputtimer.mostCurrent._scvtimers.SmoothScrollTo(0,
                                _intscrollposition);
                        continue;
                    case 37:
                        state = 38;
                        // Reached after every successful add or duplicate, whichever scroll branch
                        // ran.
                        starter._datachanged = true;
                        continue;
                    case 38:
                        state = 41;
                        // Only a duplicate refreshes the race's timers here; a plain add does not.
                        if (_duplicate) {
                            state = 40;
                        }
                        continue;
                    case 40:
                        state = 41;
                        minputtimer._updateracetimers(_oldracetime.RaceNumber);
                        continue;
                    case 41:
                        state = 42;
                        continue;
                    case 42:
                        state = 73;
                        continue;
                    case 44:
                        state = 45;
                        continue;
                    case 45:
                        state = 52;
                        l2: {
                            // The whole race moves instead of one timer when the race isn't the
                            // first, Autostart is positive and the toggle is checked. It also
                            // moves when the race isn't the first and has exactly one timer.
                            // Otherwise only a swap within the race is possible.
                            if (_oldracetime.RaceNumber <= 1 || _oldracetime.Autostart <= 0 || !_tbtn.getChecked()) {
                                if (_oldracetime.RaceNumber > 1) {
                                    if (mbbl._gettimercount(minputtimer.mostCurrent.activityBA, _lst,
                                            _oldracetime.RaceNumber) == 1) {
                                        break l2;
                                    }
                                }
                                // A swap upward is allowed only while the row is past the first
                                // index of its race. At the top of its race the user gets a toast
                                // instead.
                                int currentIndex = _index;
                                if (currentIndex > mbbl._getfirstindexofrace(minputtimer.mostCurrent.activityBA, _lst,
                                        _oldracetime.RaceNumber)) {
                                    state = 49;
                                    continue;
                                }
                                state = 51;
                                continue;
                            }
                        }
                        state = 47;
                        continue;
                    case 47:
                        state = 52;
                        minputtimer._moverace(false,
                                _lst, _oldracetime, _intscrollposition);
                        continue;
                    case 49:
                        // swap the timer settings with the row above
                        state = 52;
                        // The swap exchanges only the tag contents (Timefield, RaceName, km, kmh,
                        // Autosplit, IsCountdown), and the panels keep their order. RaceNumber,
                        // index and Autostart stay with each row, so a swap never moves a timer
                        // into another race.
                        _racetime = (mbbl._raceproperty) (_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) _lst.Get(_index - 2))).getTag();
                        _oldracetime.Timefield = _racetime.Timefield;
                        _oldracetime.RaceName = _racetime.RaceName;
                        _oldracetime.km = _racetime.km;
                        _oldracetime.kmh = _racetime.kmh;
                        _oldracetime.Autosplit = _racetime.Autosplit;
                        _oldracetime.IsCountdown = _racetime.IsCountdown;
                        _racetime.Timefield = _oldtimefield;
                        _racetime.RaceName = _oldracename;
                        _racetime.km = _oldkmselected;
                        _racetime.kmh = _oldkmhselected;
                        _racetime.Autosplit = _oldcbxasplit;
                        _racetime.IsCountdown = _oldiscountdown;
                        minputtimer._rebuildtimerlist(_lst);
                        // Rebuilding the list can reset the scroll offset, so the position
                        // captured before the menu is put back.
                        minputtimer.mostCurrent._scvtimers.setVerticalScrollPosition(_intscrollposition);
                        // The swap changes timer order inside the race, so that race's timers are
                        // refreshed.
                        minputtimer._updateracetimers(_oldracetime.RaceNumber);
                        starter._datachanged = true;
                        continue;
                    case 51:
                        state = 52;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._translator._gettext("strNotAllowed")),
                                false);
                        continue;
                    case 52:
                        state = 73;
                        continue;
                    case 54:
                        state = 55;
                        _n = mbbl._getracecount(minputtimer.mostCurrent.activityBA, _lst);
                        continue;
                    case 55:
                        state = 62;
                        l3: {
                            // Mirror of the move-up rule, with the race count _n as the upper
                            // bound. A race numbered _n or higher never moves down as a whole.
                            if (_oldracetime.RaceNumber >= _n || _oldracetime.Autostart <= 0 || !_tbtn.getChecked()) {
                                if (_oldracetime.RaceNumber < _n) {
                                    if (mbbl._gettimercount(minputtimer.mostCurrent.activityBA, _lst,
                                            _oldracetime.RaceNumber) == 1) {
                                        break l3;
                                    }
                                }
                                // A swap downward is allowed only before the last index of the
                                // race. The last row of a race gets a toast.
                                int currentIndex = _index;
                                if (currentIndex < mbbl._getlastindexofrace(minputtimer.mostCurrent.activityBA, _lst,
                                        _oldracetime.RaceNumber)) {
                                    state = 59;
                                    continue;
                                }
                                state = 61;
                                continue;
                            }
                        }
                        state = 57;
                        continue;
                    case 57:
                        state = 62;
                        minputtimer._moverace(true,
                                _lst, _oldracetime, _intscrollposition);
                        continue;
                    case 59:
                        // swap the timer settings with the row below
                        state = 62;
                        _racetime = (mbbl._raceproperty) (_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) _lst.Get(_index))).getTag();
                        _oldracetime.Timefield = _racetime.Timefield;
                        _oldracetime.RaceName = _racetime.RaceName;
                        _oldracetime.km = _racetime.km;
                        _oldracetime.kmh = _racetime.kmh;
                        _oldracetime.Autosplit = _racetime.Autosplit;
                        _oldracetime.IsCountdown = _racetime.IsCountdown;
                        _racetime.Timefield = _oldtimefield;
                        _racetime.RaceName = _oldracename;
                        _racetime.km = _oldkmselected;
                        _racetime.kmh = _oldkmhselected;
                        _racetime.Autosplit = _oldcbxasplit;
                        _racetime.IsCountdown = _oldiscountdown;
                        minputtimer._rebuildtimerlist(_lst);
                        minputtimer.mostCurrent._scvtimers.setVerticalScrollPosition(_intscrollposition);
                        minputtimer._updateracetimers(_oldracetime.RaceNumber);
                        starter._datachanged = true;
                        continue;
                    case 61:
                        state = 62;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._translator._gettext("strNotAllowed")),
                                false);
                        continue;
                    case 62:
                        state = 73;
                        continue;
                    case 64:
                        state = 65;
                        // Select mode: the clicked row's checkbox (child 15) is checked and shown.
                        // The loop below only makes visible the checkboxes of the other rows in
                        // the same race.
                        _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) _lst.Get(_index - 1));
                        _cbxselect = new CompoundButtonWrapper.CheckBoxWrapper();
                        (_cbxselect = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                                (CheckBox) _pnl.GetView(15).getObject())).setChecked(true);
                        _cbxselect.setVisible(true);
                        continue;
                    case 65:
                        state = 72;
                        this.step117 = 1;
                        limit117 = minputtimer.mostCurrent._scvtimers.getPanel()
                                .getNumberOfViews() - 1;
                        _i = 0;
                        state = 77;
                        continue;
                    case 67:
                        state = 68;
                        _racetime = (mbbl._raceproperty) (_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) minputtimer.mostCurrent._scvtimers.getPanel()
                                .GetView(_i).getObject())).getTag();
                        continue;
                    case 68:
                        state = 71;
                        // Rows of other races keep their checkbox hidden, which limits a selection
                        // to one race.
                        if (_racetime.RaceNumber == _oldracetime.RaceNumber) {
                            state = 70;
                        }
                        continue;
                    case 70:
                        state = 71;
                        _cbxselect = new CompoundButtonWrapper.CheckBoxWrapper();
                        (_cbxselect = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                                (CheckBox) _pnl.GetView(15).getObject())).setVisible(true);
                        continue;
                    case 71:
                        state = 78;
                        continue;
                    case 72:
                        state = 73;
                        // Showing this panel is what makes later context-menu clicks return at
                        // state 1.
                        minputtimer.mostCurrent._pnlcancelselektmodus.setVisible(true);
                        minputtimer.mostCurrent._pnlstatusleiste.setVisible(false);
                        continue;
                    case 73:
                        state = -1;
                        continue;
                    case 74:
                        {
                            state = 14;
                            int step32 = this.step32;
                            // Generated For loop with step 1: _i runs from 0 to the view count
                            // minus 1, and not at all when the panel has no views.
                            if (step32 > 0 && _i <= limit32 || step32 < 0 && _i >= limit32) {
                                state = 13;
                            }
                            continue;
                        }
                    case 75:
                        state = 74;
                        _i = _i + 0 + this.step32;
                        continue;
                    case 76:
                        state = 37;
                        minputtimer.mostCurrent._scvtimers.FullScroll((byte) 1,
                                true, false);
                        continue;
                    case 77:
                        {
                            state = 72;
                            int step117 = this.step117;
                            if (step117 > 0 && _i <= limit117 || step117 < 0 && _i >= limit117) {
                                state = 67;
                            }
                            continue;
                        }
                    case 78:
                        state = 77;
                        _i = _i + 0 + this.step117;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
