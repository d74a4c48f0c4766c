package fg.cronomillemiglia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

public class minputtimer extends Activity implements B4AActivity {
    public static boolean _fileselected;
    public static String _filename = "";
    public static boolean _savedflag;
    public static minputtimer mostCurrent;
    public static BA processBA;
    BA activityBA;
    public ScrollView2DWrapper _scrollview = null;
    public starter _starter = null;
    public mshowsavedrace _mshowsavedrace = null;
    public mbbl _mbbl = null;

    // False when a countdown race still has no time set.
    public static boolean _allcountdownsset()
            throws Exception {
        new PanelWrapper();
        BA.IterableList panel = mostCurrent._scrollview.getPanel();
        int size = panel.getSize();
        for (int i = 0; i < size; i++) {
            mbbl._raceproperty tag = (mbbl._raceproperty) ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) panel.Get(i))).getTag();
            // Only countdown races need a time. A timer race with 0 does not block, and an empty
            // list counts as all set.
            if (tag.Timefield == 0L && tag.IsCountdown) {
                return false;
            }
        }
        return true;
    }

    // True when the race number occurs more than once; unchecks the toggle if a visible duplicate exists.
    public static boolean _checkduplicaterace(CompoundButtonWrapper.ToggleButtonWrapper wrapper,
            int i) throws Exception {
        new mbbl._raceproperty();
        new PanelWrapper();
        int numberOfViews = mostCurrent._scrollview.getPanel()
                .getNumberOfViews();
        boolean z = true;
        int i1 = numberOfViews - 1;
        int i2 = 0;
        for (int i3 = 0; i3 <= i1; i3++) {
            PanelWrapper wrapper1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) mostCurrent._scrollview.getPanel()
                    .GetView(i3).getObject());
            // The count rises only when the race number matches, and visibility is checked only
            // once it passes 1. The first panel with the number never unchecks the toggle; any
            // later visible one does.
            if (((mbbl._raceproperty) wrapper1.getTag()).RaceNumber == i && ++i2 > 1 && wrapper1.getVisible()) {
                wrapper.setChecked(false);
            }
        }
        // Returns true for two or more matches even when all but the first are hidden, and then
        // the toggle is left checked.
        return i2 <= 1 ? false : z;
    }

    public static String _key_getresult(int i, long l) throws Exception {
        // Codes 1 and 4 set the time, 2 and 5 go to the next race, 3 goes back, and any other code
        // is ignored.
        if (i != 1) {
            if (i == 2) {
                _keyresultnext(l);
                return "";
            }
            if (i == 3) {
                _keyresultprevious(l);
                return "";
            }
            if (i != 4) {
                if (i != 5) {
                    return "";
                }
                _keyresultnext(l);
                return "";
            }
        }
        _keyresultsettime(l);
        return "";
    }

    public static void _lblcontextmenu_click() throws Exception {
        new ResumableSub_lblContextMenu_Click(null).resume(processBA, null);
    }

    public static void _mnunew_click() throws Exception {
        new ResumableSub_mnuNew_Click(null).resume(processBA, null);
    }

    public static String _mnuopen_click() throws Exception {
        if (mostCurrent._filestate._getisbusy()) {
            return "";
        }
        _opensavedraces();
        return "";
    }

    public static String _mnusaveas_click() throws Exception {
        InputDialog dialog = new InputDialog();
        if (mostCurrent._filestate._getisbusy()) {
            return "";
        }
        // With no race panels there is nothing to save, so the dialog is not shown.
        if (mostCurrent._scrollview.getPanel()
                .getNumberOfViews() == 0) {
            return "";
        }
        dialog.setInput(_filename);
        dialog.setInputType(1);
        starter starter1 = mostCurrent._starter;
        String s = starter._language._translate("strInputFileName");
        starter starter2 = mostCurrent._starter;
        String s1 = starter._language._translate("strSaveAs");
        starter starter3 = mostCurrent._starter;
        int i = dialog.Show(s, s1, "OK", starter._language._translate("strCancel"), "",
                mostCurrent.activityBA, (Bitmap) Common.Null);
        DialogResponse response = Common.DialogResponse;
        // -1 is the positive-button result, here the "OK" button. Cancel or dismiss saves nothing.
        if (i == -1) {
            // Slashes become dots and the ends are trimmed, so " a/b " is saved as "a.b". A name
            // of only spaces counts as empty.
            String s2 = dialog.getInput().replace("/", ".").trim();
            if (!s2.equals("")) {
                starter starter4 = mostCurrent._starter;
                // The setting chooses whether the file goes to external or internal storage.
                if (starter._settings._getboolean("IsDirDefaultExternal")) {
                    _saveasexternal(dialog,
                            s2);
                } else {
                    _saveasinternal(dialog,
                            s2);
                }
            } else {
                starter starter4 = mostCurrent._starter;
                Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._translate("strNameIsEmpty")),
                        false);
            }
        }
        return "";
    }

    public static String _opensavedraces()
            throws Exception {
        starter starter1 = mostCurrent._starter;
        // The starter's saved flag is copied, and _fileselected is cleared before each opening of
        // the saved-race list.
        _savedflag = starter._savedflag;
        _fileselected = false;
        BA processBA = minputtimer.processBA;
        mshowsavedrace mshowsavedrace1 = mostCurrent._mshowsavedrace;
        Common.StartActivity(processBA, mshowsavedrace.getObject());
        return "";
    }

    public static String _process_globals() throws Exception {
        _fileselected = false;
        _savedflag = false;
        _filename = "";
        return "";
    }

    public static String _rbtncrono_checkedchange(boolean z) throws Exception {
        new CompoundButtonWrapper.RadioButtonWrapper();
        ((mbbl._raceproperty) ((CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(),
                (RadioButton) Common.Sender(mostCurrent.activityBA))).getTag()).IsCountdown = true;
        starter starter1 = mostCurrent._starter;
        // Marking the data modified makes _savetimedraces rebuild and save the timed list.
        starter._modified = true;
        return "";
    }

    public static String _rbtntimer_checkedchange(boolean z) throws Exception {
        new CompoundButtonWrapper.RadioButtonWrapper();
        ((mbbl._raceproperty) ((CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(),
                (RadioButton) Common.Sender(mostCurrent.activityBA))).getTag()).IsCountdown = false;
        starter starter1 = mostCurrent._starter;
        starter._modified = true;
        return "";
    }

    // Hides or shows every panel after the first with the given race number; returns the position of the last hidden one.
    public static int _hideduplicates(int i,
            boolean z) throws Exception {
        new mbbl._raceproperty();
        new PanelWrapper();
        int i1 = mostCurrent._scrollview.getPanel()
                .getNumberOfViews() - 1;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 <= i1; i4++) {
            PanelWrapper wrapper = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) mostCurrent._scrollview.getPanel()
                    .GetView(i4).getObject());
            mbbl._raceproperty tag = (mbbl._raceproperty) wrapper.getTag();
            if (tag.RaceNumber == i) {
                // The first match always stays as it is. Only the second and later ones are hidden
                // or shown.
                if (++i3 > 1) {
                    if (z) {
                        wrapper.setVisible(false);
                    } else {
                        wrapper.setVisible(true);
                    }
                }
                // The count of the last hidden match is kept. It is 0 when none is hidden, and 1
                // if the first match was already hidden.
                if (Common.Not(wrapper.getVisible())) {
                    i2 = i3;
                }
            }
            // The tag mirrors the panel's visibility, so _rebuildpanels restores toggles only for
            // panels shown at rebuild time.
            tag.Visible = wrapper.getVisible();
        }
        _refreshlayout();
        return i2;
    }

    // Rebuilds the race panels from the given list and restores the toggle states of visible ones.
    public static String _rebuildpanels(List list)
            throws Exception {
        new PanelWrapper();
        PanelWrapper panel = mostCurrent._scrollview.getPanel();
        int i = 0;
        // The content height is reset before the old panels are removed, and _arrangepanels sizes
        // it again afterwards.
        panel.setHeight(0);
        mostCurrent._scrollview.getPanel()
                .RemoveAllViews();
        int i1 = list.getSize() - 1;
        for (int i2 = 0; i2 <= i1; i2++) {
            // New panels take the tags of the listed panels, in list order.
            _addracepanel((mbbl._raceproperty) ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) list.Get(i2))).getTag(), false);
        }
        _arrangepanels();
        new PanelWrapper();
        BA.IterableList panel1 = mostCurrent._scrollview.getPanel();
        int size = panel1.getSize();
        for (; i < size; i++) {
            PanelWrapper wrapper = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) panel1.Get(i));
            mbbl._raceproperty tag = (mbbl._raceproperty) wrapper.getTag();
            if (tag.Visible) {
                new CompoundButtonWrapper.ToggleButtonWrapper();
                ((CompoundButtonWrapper.ToggleButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.ToggleButtonWrapper(),
                        (ToggleButton) wrapper.GetView(13).getObject())).setChecked(tag.Checked);
            }
        }
        return "";
    }

    // When something changed, collects the races that have a time and hands them to mbbl.
    public static String _savetimedraces()
            throws Exception {
        new PanelWrapper();
        new mbbl._raceproperty();
        starter starter1 = minputtimer.mostCurrent._starter;
        // Without a change nothing is rebuilt or saved.
        if (starter._modified) {
            starter starter2 = minputtimer.mostCurrent._starter;
            starter._timedraces.Clear();
            int i = minputtimer.mostCurrent._scrollview.getPanel()
                    .getNumberOfViews() - 1;
            for (int i1 = 0; i1 <= i; i1++) {
                mbbl._raceproperty tag = (mbbl._raceproperty) ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) minputtimer.mostCurrent._scrollview.getPanel()
                        .GetView(i1).getObject())).getTag();
                // Races with no time (0) are left out of the saved list. Order follows the panel
                // order.
                if (tag.Timefield > 0L) {
                    starter starter3 = minputtimer.mostCurrent._starter;
                    starter._timedraces.Add(tag);
                }
            }
            minputtimer mostCurrent = minputtimer.mostCurrent;
            mbbl mbbl1 = mostCurrent._mbbl;
            mbbl._saveraces(mostCurrent.activityBA);
        }
        return "";
    }
}
