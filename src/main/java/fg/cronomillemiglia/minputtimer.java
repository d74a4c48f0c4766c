/*
 * Android screen for building and editing timed race rows. Each row is a panel in a
 * two-dimensional scroll view, its tag is an mbbl._raceproperty record, and its child views are
 * found by fixed position. WaitForLayout waits for a measured layout, then afterFirstLayout raises
 * globals, activity_create and activity_resume, and resume refills the rows from
 * starter._racelist. A touched lock key becomes _activekey and opens the on-screen keyboard, whose
 * result comes back through _key_getresult to update the record, recompute unlocked fields and
 * chain start times. refreshStatus renumbers rows after structural changes, and starter._bupdate
 * marks edits that OK, pause or Save As write out.
 */
package fg.cronomillemiglia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;

import com.maximus.id.id;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class minputtimer extends Activity implements B4AActivity{
	/**
	 * When set and rows exist, _activity_resume rebuilds the rows from a copy and clears the flag.
	 * While it is set, Open and Save As do nothing.
	 */
	public static boolean busyFlag;
	/**
	 * Name of the loaded or saved file, shown as toolbar subtitle by updateToolbarTitle and copied
	 * into starter._readfile on pause, OK and save. Each resume clears it, and the row fill
	 * restores it from starter._readfile when it finishes.
	 */
	public static String statusText = "";
	public static int bottomPadding;
	/**
	 * Copied into starter._inputflag after _activity_resume has rebuilt the rows while busyFlag
	 * was set.
	 */
	public static boolean refreshPending;
	/**
	 * While true, _activity_pause does not copy the rows into starter._racelist; _activity_create
	 * clears it.
	 */
	public static boolean inputPending;
	public static boolean isStatusBarHidden;
	public static int pendingCount = 0;
	public static int selectedIndex=0;
	public static int lastSelectedIndex=0;
	public static int visibleRaceCount=0;
	// background color of a selected race panel
	public static int highlightColor;
    /**
     * Cleared in _opensavedraces just before the saved-race list opens, and in _process_globals.
     */
    public static boolean _fileselected;
    /**
     * Prefilled as the default name in the Save As dialog.
     */
    public static String _filename = "";
    /**
     * Takes the value of starter._savedflag right before the saved-race list is opened.
     */
    public static boolean _savedflag;
	/**
	 * Set when the toolbar navigation item closes the screen.
	 */
	public static boolean finishing;
    /**
     * Vertical step between stacked rows, rowHeight plus starter.ROW_GAP. The scroll content grows
     * by this amount per added row, and _arrangepanels places visible rows at its multiples.
     */
    public static int listItemHeight;
    /**
     * Height of one row: 110 dip converted to pixels in _activity_create, so 220 at a display
     * scale of 2.
     */
    public static int rowHeight;
    /**
     * Zero until the first row is built. ResumableSub_AddCronoTimer then measures this and the two
     * sizes below once and applies them to every later row.
     */
    public static int labelTextSize;
    public static int buttonTextSize;
    public static int checkBoxTextSize;
	/**
	 * Set once WaitForLayout has seen a measured layout, so later posted runs stop; onCreate
	 * resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after the first create in the
	 * process.
	 */
	static boolean isFirst = true;
	/**
	 * Instance in front: set in onCreate and onResume, null after onPause. The static handlers
	 * reach views only through it.
	 */
	public static minputtimer mostCurrent;
	/**
	 * Created by the first instance of the process and reused by every later one.
	 */
	public static BA processBA;
	ActivityWrapper _activity;
	BA activityBA;
	BALayout layout;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * The view fields below are replaced by fresh wrappers in _globals, which runs before
	 * _activity_create loads the layout.
	 */
	public ButtonWrapper _btnaddrace = null;
	public ButtonWrapper _btnaddtimer = null;
	/**
	 * Its inner panel holds one row panel per timer in display order; a child index there is the
	 * row index used by every method here.
	 */
	public ScrollView2DWrapper scrollView = null;
	/**
	 * Host panel; the scroll view takes its size at create time and again when the soft keyboard
	 * closes.
	 */
	public PanelWrapper _pnlcronotimer = null;
	/**
	 * On-screen keyboard. _activity_create initialises it with this class and the event prefix
	 * "key", and its results arrive in _key_getresult.
	 */
	public fskeyboard keyboard = null;
	public ButtonWrapper _btnsave = null;
	/**
	 * Raises ime1_heightchanged when the soft keyboard changes the available height.
	 */
	public IME ime = null;
	public CanvasWrapper canvas = null;
	public ButtonWrapper _btncancelselektmodus = null;
	public fstextresizer textResizer = null;
	public fstoolbar _toolbar1 = null;
	/**
	 * Its visibility is the select-mode switch. While it shows, edits on a row whose select box is
	 * checked are spread to all rows with a checked select box.
	 */
	public PanelWrapper _pnlcancelselektmodus = null;
	/**
	 * Shown outside select mode and hidden while select mode is on.
	 */
	public PanelWrapper _pnlstatusleiste = null;
	/**
	 * Container that showProgress shows or hides. _lblprogress is its fill, and _progressbar gives
	 * the full width.
	 */
	public PanelWrapper _pnlprogressbar = null;
	public LabelWrapper _lblprogress = null;
	public PanelWrapper _progressbar = null;
    /**
     * Lock key being edited. Its panel is the row that keyboard results are written to, and its
     * event name says which field.
     */
    public clslockbutton _activekey = null;

    /**
     * Creates the shared process context on first use, installs an empty layout and leaves the
     * rest to WaitForLayout, which runs once the layout has a size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.cronomillemiglia", "fg.cronomillemiglia.minputtimer");
	        processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        // Marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
       	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activity context; afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout proceeds for this instance even after an earlier one completed.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The same runnable is passed to the starter helper. Only when the helper returns true is
        // the wait scheduled here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Builds the activity context once the layout is measured, then raises the globals, create and
	 * resume events in that order, since activity_create fills the wrappers that _globals created.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current meanwhile; then this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.cronomillemiglia", "fg.cronomillemiglia.minputtimer");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals run first, then activity globals, then activity_create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (minputtimer) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may change which instance is current, so this is checked again before
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (minputtimer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}

	/**
	 * Builds the options menu from the items collected by addMenuItem; with none, it returns false
	 * and no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems)
			menu.add(bmi.title).setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		return true;
	}

    /**
     * Collects menu items; the list is created on the first call, so an activity without items
     * keeps it null.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

    /**
     * Class used as the event target for CallSubNew and for the keyboard.
     */
    public static Class<?> getObject() {
		return minputtimer.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled on a later message and reported as consumed at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			HandleKeyDelayed hk = new HandleKeyDelayed();
			hk.kc = keyCode;
			BA.handler.post(hk);
			return true;
		}
		// Other keys are handled at once and count as consumed when the keypress sub returns true
		// or nothing.
		if (new HandleKeyDelayed().runDirectly(keyCode))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Raises activity_pause with whether the screen is finishing, then clears mostCurrent so that
	 * a pending ResumeMessage or WaitForLayout for this instance does nothing.
	 */
	@Override public void onPause() {
		super.onPause();
        // Nothing is reported before afterFirstLayout has run or while another instance is
        // current.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (minputtimer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        Msgbox.isDismissing = false;
	}

    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised on a later message, and only if this instance is still current by
        	// then.
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is forwarded to the process context, which routes it to the pending request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	    // Raises one activity_permissionresult per permission; a result code of 0 is Android's
	    // granted value and becomes true.
	    for (int i = 0;i < permissions.length;i++) {
	        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, new Object[] {permissions[i], grantResults[i] == 0});
	    }
	}

    /**
     * Raises the globals sub, _globals, which recreates the view wrappers and resets the counters.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	/**
	 * Calls initializeProcessGlobals on the package's main class by reflection; any failure, such
	 * as a missing class or method, becomes a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
	    try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
	    } catch (Exception e) {
	        throw new RuntimeException(e);
	    }
	}

	/**
	 * Loads the layout and sets texts, row sizes, the scroll view and the keyboard hooks.
	 * afterFirstLayout runs it once for each new instance, before activity_resume.
	 */
	public static String _activity_create(boolean _firsttime) throws Exception{
		mostCurrent._activity.LoadLayout("frmInputTimer", mostCurrent.activityBA);
		
		mostCurrent._toolbar1.setTitle(starter._language.getString("strInput"));
		mostCurrent._toolbar1.setSubtitle("");
		
		// Toolbar items are labelled with icon characters; the three items correspond to the subs
		// _mnusaveas_click, _mnuopen_click and _mnunew_click.
		mostCurrent._toolbar1.addMenuItem(BA.ObjectToString(Common.Chr(0xF0C7)), "mnuSaveAs", true); 
		mostCurrent._toolbar1.addMenuItem(BA.ObjectToString(Common.Chr(0xF115)), "mnuOpen", true);  
		mostCurrent._toolbar1.addMenuItem(BA.ObjectToString(Common.Chr(0xF0F6)), "mnuNew", true);
		
		//FSKeyboard
		mostCurrent.keyboard._initialize (mostCurrent.activityBA,getObject(),
			(B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()),"key");
		mostCurrent.textResizer._initialize(mostCurrent.activityBA);
		mallg.setup(mostCurrent.activityBA); 
		//language
		mostCurrent._btnaddrace.setText(BA.ObjectToCharSequence(starter._language.getString("strAddRace")));
		mostCurrent._btnaddtimer.setText(BA.ObjectToCharSequence(starter._language.getString("strAddtimer")));
		mostCurrent._btnsave.setText(BA.ObjectToCharSequence("OK"));
		mostCurrent._btncancelselektmodus.setText(BA.ObjectToCharSequence(starter._language.getString("strDisableSelectModus")));
		mostCurrent.canvas.Initialize(mostCurrent._activity.getObject());
		
		// DateTime's time format is process-wide, so all later time formatting uses hours, minutes
		// and seconds.
		DateTime.setTimeFormat("HH:mm:ss");
		// At a display scale of 2, rowHeight becomes 220 px and listItemHeight 220 plus
		// starter.ROW_GAP.
		rowHeight = Common.DipToCurrent(110);
		listItemHeight = rowHeight + starter.ROW_GAP;
		bottomPadding = rowHeight + starter.headerOffset;
		// The scroll view takes the host panel's full size and gets an empty event prefix.
		mostCurrent.scrollView.Initialize(mostCurrent.activityBA, mostCurrent._pnlcronotimer.getWidth(), mostCurrent._pnlcronotimer.getHeight(), "");
		mostCurrent._pnlcronotimer.AddView(mostCurrent.scrollView.getObject(), 0, 0, mostCurrent._pnlcronotimer.getWidth(), mostCurrent._pnlcronotimer.getHeight());
		mostCurrent.scrollView.ScrollbarsVisibility(true, true);
		mostCurrent.scrollView.FullScroll((byte) (2), false, false);
		// Content starts empty; each added row raises its height by listItemHeight.
		mostCurrent.scrollView.getPanel().setHeight(0);
		mostCurrent.scrollView.setColor(0xfff5f5f5);
		
		// The content panel is twice the screen width, except with large fonts when the
		// orientation preference differs from the Portrait string, where it is one screen wide.
		if (mbbl.isLargeFont(mostCurrent.activityBA)) {
			if (!starter._preferencemanager.GetString("rbtOrientationModus").equals(starter._language.getString("Portrait")))
				mostCurrent.scrollView.getPanel().setWidth(Common.PerXToCurrent(100f, mostCurrent.activityBA));
			else
				mostCurrent.scrollView.getPanel().setWidth(Common.PerXToCurrent(100f, mostCurrent.activityBA)*2);
		} else {
			mostCurrent.scrollView.getPanel().setWidth(Common.PerXToCurrent(100f, mostCurrent.activityBA)*2);
		}
		// Cleared so that a later pause copies the rows into starter._racelist.
		inputPending = false;
		mostCurrent.ime.Initialize("ime1");
		// Enables _ime1_heightchanged for soft keyboard changes.
		mostCurrent.ime.AddHeightChangedEvent(mostCurrent.activityBA);

		// Font scaling runs last, after every text has been set.
		mbbl.scaleActivityFonts(mostCurrent.activityBA, mostCurrent._activity);
		return "";
	}
	
	/**
	 * Back first closes the on-screen keyboard. Returning false lets HandleKeyDelayed finish the
	 * screen instead.
	 */
	public static boolean _activity_keypress(int keycode) throws Exception{
		if (keycode == Common.KeyCodes.KEYCODE_BACK) {
        	if (mostCurrent.keyboard.isShowing()) {
        		mostCurrent.keyboard.setShowing(false);
        		
       		return true;
        	}
    	}
		return false;
	}

	public static String _activity_pause(boolean _userclosed) throws Exception{
		//** wird automatisch beim umschalten des Bildschirm aufgerufen und beim verlassen der Aktivität**
		
		if (starter._racelist.getSize()>0) {
			// _readfile keeps the current file name only while the starter's list has races;
			// otherwise it is emptied.
			starter._readfile = statusText;
		}
		else
			starter._readfile = "";
		// With inputPending false, every row, timed or not, is copied into starter._racelist so
		// the next resume can rebuild it.
		if (!inputPending) {
			_saveTimers();
		}
		return "";
	}
	
	/**
	 * A denial shows a message; a grant reopens Save As through _onPermissionGranted.
	 */
	public static String _activity_permissionresult(String _permission,boolean _result) throws Exception{
		Common.LogImpl("211730945","Result=" + BA.ObjectToString(_result),0);
		if (Common.Not(_result)) {
			Common.MsgboxAsync(BA.ObjectToCharSequence(starter._language.getString("WRITE_EXTERNAL_STORAGE")), BA.ObjectToCharSequence(starter._language.getString("PermissionDenied")), processBA);
			
		} 
		else
		{
			_onPermissionGranted();
		}
		return "";
	}
	
	
    /**
     * Leaves select mode, then refills the rows from starter._racelist. With busyFlag set, the
     * rows count as changed and the flag is cleared; otherwise the list is passed directly, and
     * the fill removes the old views without clearing starter._racelist.
     */
    public static String _activity_resume() throws Exception {
    	statusText = "";
    	_btncancelselektmodus_click();
    	// This path passes true, so the fill sets starter._bupdate when it finishes.
    	if (busyFlag==true && starter._racelist.getSize()>0) {
    		List createList = new List();
    		createList.Initialize();
    		// Copy the entries into a new list before clearing, because passing _racelist itself
    		// and then clearing it would leave fillCronoTimer with nothing to rebuild.
    		for (int index=0;index<=starter._racelist.getSize()-1;index++) {
    			createList.Add(starter._racelist.Get(index));
    		}
    		starter._racelist.Clear();
    		fillCronoTimer(createList, true);
    		busyFlag = false;
    		starter._inputflag= refreshPending;
    	}
    	else {
    		if (starter._racelist.getSize()>0)
    			fillCronoTimer( starter._racelist, false);
    	}
    	// fillCronoTimer returns at its first Sleep, so at this point at most one row exists; the
    	// fill runs its own refresh after the last row.
    	refreshVisibility();
    	if (mostCurrent.scrollView.getPanel().getNumberOfViews()>0)
    		mostCurrent._btnaddtimer.setEnabled(true);
    	else
    		mostCurrent._btnaddtimer.setEnabled(false);
		return "";
    }

    
	/**
	 * Starts building one row. With resuming true it scrolls to the end after a zero sleep; with
	 * false the row is complete before the call returns.
	 */
	public static void _addCronoTimer( mbbl._raceproperty record, boolean resuming) throws Exception{
		new ResumableSub_AddCronoTimer(null,record,resuming).resume(processBA, null);
	}
// Adds a panel for the race that follows iniPr; with _positionfirst its timing settings are copied too.
public static boolean _addnextpanel(mbbl._raceproperty _inipr,boolean _positionfirst) throws Exception{
mbbl._raceproperty _pr = null;
_pr = new mbbl._raceproperty();
// A countdown row without time blocks the new row, and a toast says why.
if (Common.Not(_allcountdownsset())) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("msgTimeFieldNotSet")),anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.False;
 };
_pr = mbbl.newDefaultRaceProperty(mostCurrent.activityBA);
// The new row starts where the previous one ends: a start of 3,600,000 ms plus a time of 120,000
// gives 3,720,000.
_pr.Starttime = _inipr.Starttime+_inipr.Timefield;
// Same race number, so refreshStatus keeps the new row in the same race as a follow-up row.
_pr.RaceNumber = _inipr.RaceNumber;
// Follow-up rows carry no autostart; refreshStatus forces OFF for them as well.
_pr.Autostart = starter.AUTOSTART_OFF;
// The context menu passes true for Duplicate and false for Add. With false, the row keeps the
// timing defaults of newDefaultRaceProperty.
if (_positionfirst==anywheresoftware.b4a.keywords.Common.True) { 
_pr.Timefield = _inipr.Timefield;
_pr.km = _inipr.km;
_pr.kmh = _inipr.kmh;
_pr.IsCountdown = _inipr.IsCountdown;
_pr.Autosplit = _inipr.Autosplit;
 };
_addCronoTimer(_pr,anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Appends a new race after the last row, armed for autostart. starter._bupdate is set and rows are
 * renumbered in every case, even when the countdown check blocks the row.
 */
public static String  _addpanelsequential(mbbl._raceproperty _inipr) throws Exception{
PanelWrapper _p = null;
mbbl._raceproperty _pr = null;
_p = new PanelWrapper();
_pr = new mbbl._raceproperty();
_inipr.Autostart = starter.AUTOSTART_ARMED;
// The first row keeps the race number it came with.
if (mostCurrent.scrollView.getPanel().getNumberOfViews()==0) { 
_addCronoTimer(_inipr,anywheresoftware.b4a.keywords.Common.True);
 }else {
 // the last panel in the list holds the preceding race
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(mostCurrent.scrollView.getPanel().GetView((int) (mostCurrent.scrollView.getPanel().getNumberOfViews()-1)).getObject()));
_pr = (mbbl._raceproperty)(_p.getTag());
if (Common.Not(_allcountdownsset())) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("msgTimeFieldNotSet")),anywheresoftware.b4a.keywords.Common.False);
 }else {
// One above the last row's race number, e.g. 4 after race 3; refreshStatus renumbers races in
// order afterwards anyway.
_inipr.RaceNumber = _pr.RaceNumber+1;
_addCronoTimer(_inipr,anywheresoftware.b4a.keywords.Common.True);
 };
 };
starter._bupdate = anywheresoftware.b4a.keywords.Common.True;
refreshStatus();
return "";
}
/**
 * Adds a new race with default properties through _addpanelsequential.
 */
public static String  _btnaddrace_click() throws Exception{
mbbl._raceproperty _pr = null;
_pr = new mbbl._raceproperty();
_addpanelsequential(mbbl.newDefaultRaceProperty(mostCurrent.activityBA));
return "";
}
/**
 * Adds a follow-up row with default timing to the race of the last row; with no rows nothing
 * happens.
 */
public static String  _btnaddtimer_click() throws Exception{
PanelWrapper _p = null;
mbbl._raceproperty _pr = null;
_p = new PanelWrapper();
_pr = new mbbl._raceproperty();
if (mostCurrent.scrollView.getPanel().getNumberOfViews()==0) { 
return "";};
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(mostCurrent.scrollView.getPanel().GetView((int) (mostCurrent.scrollView.getPanel().getNumberOfViews()-1)).getObject()));
_pr = (mbbl._raceproperty)(_p.getTag());
// Edits are marked and rows renumbered only when the row was actually added.
if (_addnextpanel(_pr,anywheresoftware.b4a.keywords.Common.False)) { 
starter._bupdate = anywheresoftware.b4a.keywords.Common.True;
refreshStatus();
 };
return "";
}
/**
 * Hides the select-mode panel, shows the status bar and renumbers the rows, which also hides and
 * unchecks every select box.
 */
public static String  _btncancelselektmodus_click() throws Exception{
mostCurrent._pnlcancelselektmodus.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlstatusleiste.setVisible(anywheresoftware.b4a.keywords.Common.True);
refreshStatus();
return "";
}
/**
 * Starts the delete confirmation for the sender's row; the row is removed only after a Yes.
 */
public static void  _btndelete_click() throws Exception{
ResumableSub_btnDelete_Click rsub = new ResumableSub_btnDelete_Click(null);
rsub.resume(processBA, null);
}
/**
 * The sender is a clslockbutton, which becomes the active key and opens the keyboard.
 */
public static String  _btnrace_click() throws Exception{
_oninputbutton((clslockbutton) Common.Sender(mostCurrent.activityBA));
return "";
}
/**
 * Unlocks the keys at positions 4, 10 and 11 of the sender's row and then locks the sender, so of
 * those keys only the sender stays fixed when the others are recomputed.
 */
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
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(_lbutton.getPanel().getObject()));
_lbtnsave = (clslockbutton)(_p.GetView((int) (4)).getTag());
_lbtncancel = (clslockbutton)(_p.GetView((int) (10)).getTag());
_lbtnaddrace = (clslockbutton)(_p.GetView((int) (11)).getTag());
_lbtnsave._lock(anywheresoftware.b4a.keywords.Common.False);
_lbtncancel._lock(anywheresoftware.b4a.keywords.Common.False);
_lbtnaddrace._lock(anywheresoftware.b4a.keywords.Common.False);
_lbutton._lock(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Writes the timed rows only when something changed, then closes the screen; closing also runs
 * _activity_pause.
 */
public static String  _btnsave_click() throws Exception{
starter._readfile = statusText;
if (starter._bupdate) { 
_savetimedraces();};
mostCurrent._activity.Finish();
return "";
}
/**
 * Stores the autosplit choice in the row's record. In select mode, when the row's own box at
 * position 15 (held in _autostart) is checked, setAutoSplit gives the choice to every selected
 * row.
 */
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
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(mbbl.getParentView(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_chbx.getObject()))).getObject()));
_pr = (mbbl._raceproperty)(_p.getTag());
_autostart = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(_autostart, (CheckBox)(_p.GetView((int) (15)).getObject()));
if (_chbx.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_pr.Autosplit = starter.AUTOSPLIT_ON;}
else {
_pr.Autosplit = starter.AUTOSPLIT_OFF;};
if (mostCurrent._pnlcancelselektmodus.getVisible()==anywheresoftware.b4a.keywords.Common.True && _autostart.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
setAutoSplit(_p,_checked);};
starter._bupdate = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Checked stores ON and unchecked stores ARMED, so unchecking never turns a race's first row off.
 */
public static String  _cbxastart_checkedchange(boolean _checked) throws Exception{
mbbl._raceproperty _pr = null;
PanelWrapper _p = null;
CompoundButtonWrapper.CheckBoxWrapper _chbx = null;
_pr = new mbbl._raceproperty();
_p = new PanelWrapper();
_chbx = new CompoundButtonWrapper.CheckBoxWrapper();
_chbx = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(_chbx, (CheckBox)(Common.Sender(mostCurrent.activityBA)));
_pr = (mbbl._raceproperty)(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(mbbl.getParentView(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_chbx.getObject()))).getObject()))).getTag());
if (_chbx.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_pr.Autostart = starter.AUTOSTART_ON;}
else {
_pr.Autostart = starter.AUTOSTART_ARMED;};
starter._bupdate = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Colours the select box's row: the highlight when checked, otherwise the background for the
 * parity of its race number.
 */
public static String  _cbxselect_checkedchange(boolean _checked) throws Exception{
CompoundButtonWrapper.CheckBoxWrapper _chbx = null;
PanelWrapper _p = null;
_chbx = new CompoundButtonWrapper.CheckBoxWrapper();
_chbx = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(_chbx, (CheckBox)(Common.Sender(mostCurrent.activityBA)));
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_p, (ViewGroup)(_chbx.getParent()));
if (_checked) { 
_p.setColor(highlightColor);
 }else if (((mbbl._raceproperty)(_p.getTag())).RaceNumber % 2 == 1) { 
 // odd and even races get alternating backgrounds
_p.setColor(Colors.White);
 }else {
_p.setColor(-657956);
 };
return "";
}
	// Renumbers the race rows, recolours them and updates their checkboxes and lock buttons.
	public static String refreshStatus() throws Exception{
		mbbl._raceproperty p;
		p = new mbbl._raceproperty();

		// Disabled first so that an empty list leaves the button off.
		mostCurrent._btnaddtimer.setEnabled(false);
		if (mostCurrent.scrollView.getPanel().getNumberOfViews()==0){
			return "";
		}

		mostCurrent._btnaddtimer.setEnabled(true);

		int prevracenumber;
		// Seeded from the first row so that its race becomes race 1.
		prevracenumber=((mbbl._raceproperty) mostCurrent.scrollView.getPanel().GetView(0).getTag()).RaceNumber;
		int RaceCounter=1;
		// Position of the row within its race, starting at 1 and reset at each new race.
		int i1=1;
		for(int i=0  ;i<= mostCurrent.scrollView.getPanel().getNumberOfViews()-1 ;i++) {
			LabelWrapper lbl;
			lbl = new LabelWrapper();
			PanelWrapper panel;
			panel = new PanelWrapper();
			p = new mbbl._raceproperty();
			CompoundButtonWrapper.CheckBoxWrapper checkboxarmed;
			checkboxarmed = new CompoundButtonWrapper.CheckBoxWrapper();
			CompoundButtonWrapper.CheckBoxWrapper checkboxrecord1;
			checkboxrecord1 = new CompoundButtonWrapper.CheckBoxWrapper();
			CompoundButtonWrapper.CheckBoxWrapper checkboxrecord2;
			checkboxrecord2 = new CompoundButtonWrapper.CheckBoxWrapper();
			clslockbutton btnLock;
			btnLock = new clslockbutton();
			panel=(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent.scrollView.getPanel().GetView(i).getObject()));
			//recall tag of race-item
			p=(mbbl._raceproperty)panel.getTag();
			lbl=(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(panel.GetView(0).getObject()));
			checkboxarmed=(CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(panel.GetView(6).getObject()));
			checkboxrecord1=(CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(panel.GetView(7).getObject()));
			checkboxrecord2=(CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(panel.GetView(15).getObject()));
			// Every select box is hidden and unchecked here, so each refresh ends the select-mode
			// marks.
			checkboxrecord2.setVisible( false);
			checkboxrecord2.setChecked (false);

			// A new race starts only where the stored number differs from the previous row's: 4,
			// 4, 7 become 1/1, 1/2, 2/1, and 1, 2, 1 become three separate races.
			if(prevracenumber!=p.RaceNumber){
				//first record in this race
				RaceCounter=RaceCounter+1;
				prevracenumber=p.RaceNumber;
				i1=1;
			}
			//set proper background color
			int color;
			// Parity is taken from the new race counter, so neighbouring races always alternate.
			if(RaceCounter%2==1) {
				color = Colors.White;
			}
			else {
				color = -657956;
			}
			p.color=color;

			// A race's first row needs autostart, so OFF turns into ARMED there.
			if(i==0 || i1==1){
				if (p.Autostart == starter.AUTOSTART_OFF)
					p.Autostart=starter.AUTOSTART_ARMED;
			}
			//set raceheader checkbox
			if(i1==1 && p.Autostart != starter.AUTOSTART_OFF){
				checkboxarmed.setVisible( true);
				if(p.Autostart ==starter.AUTOSTART_ON)
					checkboxarmed.setChecked(true);
				else
					checkboxarmed.setChecked(false);
				btnLock=(clslockbutton)(panel.GetView(3).getTag());
				btnLock._lock(true);
			}else{
				p.Autostart = starter.AUTOSTART_OFF;
				checkboxarmed.setVisible( false);
				btnLock=(clslockbutton)(panel.GetView(3).getTag());
				btnLock._lock(false);
			}

			if(p.Autosplit == starter.AUTOSPLIT_ON)
				checkboxrecord1.setChecked(true);
			else
				checkboxrecord1.setChecked( false);

			// Panel position, read by getDistanceMeters and by the context menu.
			p.index=i;
			// Renumbered in place; all later lookups by race number use these numbers.
			p.RaceNumber=RaceCounter;
			//RaceNo/RecordNo
			lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(RaceCounter)+"/" + BA.NumberToString(i1)));
			panel.setColor(color);
			panel.setTag(p);

			//next record in race
			i1=i1+1;
		}
		// Reapplies the toggle visibility, which depends on the new numbers, and restacks the
		// rows.
		fillCronoTimer_refresh();

		return "";
	}

	/**
	 * Starts the resumable fill, which returns after the first row and adds the rest on later
	 * messages.
	 */
	public static void fillCronoTimer(List recordslist, boolean inputtimer) throws Exception {
		new ResumableSub_FillCronoTimer(null,recordslist,inputtimer).resume(processBA, null);
	}

	/**
	 * Adds row height plus gap until the sum passes the scroll offset: heights 200, gap 10 and
	 * offset 450 give 210, 420, 630, so row 2. Hidden rows count as well, and with no rows it
	 * returns -1.
	 */
	public static int indexAtScrollPosition( ScrollView2DWrapper scrollView) throws Exception{
		int y = 0;
	    for(int i=0;i< scrollView.getPanel().getNumberOfViews();i++)
	    	{y=y+ scrollView.getPanel().GetView(i).getHeight() +  starter.ROW_GAP;
	    	if(y> scrollView.getVerticalScrollPosition()){
	    		return i;
	    }
	    }
	    return  scrollView.getPanel().getNumberOfViews()-1;
	}

	// Index of the last row that is completely visible.
	public static int lastVisibleIndex( ScrollView2DWrapper scrollView)throws Exception{
	    int firstIndex = indexAtScrollPosition(scrollView);
	    int y = 0;
	    for(int i=0;i< scrollView.getPanel().getNumberOfViews();i++)
	    {
	    	y=y+ scrollView.getPanel().GetView(i).getHeight() +  starter.ROW_GAP;
	        if (i>=firstIndex){
	        	// Keeps summing past the first visible row until a row reaches the bottom edge,
	        	// then returns the one before: offset 450, view height 700 and rows of 210 reach
	        	// 1260 at row 5, giving 4. It never returns less than the first visible row.
	        	if (y >=  scrollView.getVerticalScrollPosition()+ scrollView.getHeight()){
	        		return (int) Common.Max(i-1,firstIndex);
	        }
	    }
	    }
	    return  scrollView.getPanel().getNumberOfViews()-1;
	}

	/**
	 * Start time of the first row carrying the race number, or 0 when none does.
	 */
	public static long getStartTime(int _raceno) throws Exception{
		PanelWrapper _mitem = new PanelWrapper();
		mbbl._raceproperty p;
		p=new mbbl._raceproperty();
		for(int vcounter = 0;vcounter<= mostCurrent.scrollView.getPanel().getNumberOfViews()-1;vcounter++){
			_mitem=(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent.scrollView.getPanel().GetView(vcounter).getObject()));

			p=(mbbl._raceproperty)(_mitem.getTag());
		if(_raceno == p.RaceNumber)
		 return p.Starttime;
		}
		return 0;
	}

	/**
	 * Sums, in meters, the distances of the race's rows whose panel position is below the given
	 * one: rows of 12.5 and 7.25 km give 19,750. The fraction is truncated.
	 */
	public static long getDistanceMeters(int raceno,int index_in_race) throws Exception{
		PanelWrapper _mitem = new PanelWrapper();
		mbbl._raceproperty p = new mbbl._raceproperty();
		double distanceKMeter;
		distanceKMeter=0;
		for(int vcounter = 0;vcounter<=mostCurrent.scrollView.getPanel().getNumberOfViews()-1;vcounter++){
					_mitem=(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent.scrollView.getPanel().GetView(vcounter).getObject()));
					p=(mbbl._raceproperty)(_mitem.getTag());
					if(p.RaceNumber == raceno)
					{
						if(p.index < index_in_race){
							distanceKMeter = distanceKMeter + p.km;
						}
					}
				}
			return (long) (distanceKMeter*1000);
	}

	/**
	 * Recreates the view wrappers and resets counters and the highlight colour; raised by
	 * initializeGlobals before each activity_create.
	 */
	public static String _globals() throws Exception{
		mostCurrent._btnaddrace = new ButtonWrapper();
		mostCurrent._btnaddtimer = new ButtonWrapper();
		mostCurrent.scrollView = new ScrollView2DWrapper();
		mostCurrent._pnlcronotimer = new PanelWrapper();
		rowHeight=0;
		bottomPadding=0;

		mostCurrent._activekey = new clslockbutton();
		mostCurrent._pnlstatusleiste = new PanelWrapper();
		isStatusBarHidden=false;
		pendingCount=0;
		selectedIndex=0;
		lastSelectedIndex=0;

		mostCurrent.keyboard = new fskeyboard();
		mostCurrent._btnsave = new ButtonWrapper();
		mostCurrent.ime = new IME();
		mostCurrent.canvas = new CanvasWrapper();

		mostCurrent._btncancelselektmodus = new ButtonWrapper();
		mostCurrent._pnlcancelselektmodus = new PanelWrapper();
		highlightColor=Colors.RGB(192, 248,246);
		mostCurrent.textResizer = new fstextresizer();
		mostCurrent._toolbar1 = new fstoolbar();
		mostCurrent._pnlprogressbar = new PanelWrapper();
		mostCurrent._lblprogress = new LabelWrapper();
		mostCurrent._progressbar = new PanelWrapper();
		visibleRaceCount=0;
        return "";
	}

	/**
	 * Shrinking gives the scroll view the new height; otherwise it returns to the host height less
	 * 14 dip, e.g. an 800 px host at scale 2 gives 772.
	 */
	public static String _ime1_heightchanged(int newHeight,int oldHeight) throws Exception{
		if (newHeight<oldHeight)
			mostCurrent.scrollView.setHeight(newHeight);
		else
			mostCurrent.scrollView.setHeight(mostCurrent._pnlcronotimer.getHeight()-Common.DipToCurrent( 14));
		return "";
	}

	/**
	 * True when the row lies between the first row past the scroll offset and the last fully shown
	 * row.
	 */
	public static boolean isIndexVisible( ScrollView2DWrapper scrollView, int  index)throws Exception{
		return (index>= indexAtScrollPosition(scrollView) && index<= lastVisibleIndex(scrollView));
	}
    // False when a countdown race still has no time set.
    public static boolean _allcountdownsset()
            throws Exception {
        // The content panel is read as an iterable list of its row views.
        BA.IterableList panel = mostCurrent.scrollView.getPanel();
        int size = panel.getSize();
        for (int i = 0; i < size; i++) {
            mbbl._raceproperty tag = (mbbl._raceproperty) ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) panel.Get(i))).getTag();
            if (tag.Timefield == 0L && tag.IsCountdown) {
                return false;
            }
        }
        return true;
    }

    // True when the race number occurs more than once; unchecks the toggle if a visible duplicate exists.
    public static boolean _checkduplicaterace(CompoundButtonWrapper.ToggleButtonWrapper toggle,
            int raceNumber) throws Exception {
        int numberOfViews = mostCurrent.scrollView.getPanel()
                .getNumberOfViews();
        int last = numberOfViews - 1;
        int matches = 0;
        for (int i = 0; i <= last; i++) {
            PanelWrapper row = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) mostCurrent.scrollView.getPanel()
                    .GetView(i).getObject());
            // Matches are counted over all rows, but only a visible second or later match unchecks
            // the toggle; race 3 on three rows counts 3 and returns true.
            if (((mbbl._raceproperty) row.getTag()).RaceNumber == raceNumber && ++matches > 1 && row.getVisible()) {
                toggle.setChecked(false);
            }
        }
        return matches > 1;
    }

    /**
     * Codes 1 and 4 only store the value, 2 and 5 store it and move to the next row, and 3 stores
     * it and moves to the previous row; any other code is ignored.
     */
    public static String _key_getresult(int code, long value) throws Exception {
        if (code != 1) {
            if (code == 2) {
                _keyresultnext(value);
                return "";
            }
            if (code == 3) {
                _keyresultprevious(value);
                return "";
            }
            if (code != 4) {
                if (code != 5) {
                    return "";
                }
                _keyresultnext(value);
                return "";
            }
        }
        _keyresultsettime(value);
        return "";
    }

    /**
     * Opens the option list for the row of the tapped label.
     */
    public static void _lblcontextmenu_click() throws Exception {
        new ResumableSub_lblContextMenu_Click(null).resume(processBA, null);
    }

    /**
     * Clears all rows after the user confirms.
     */
    public static void _mnunew_click() throws Exception {
        new ResumableSub_mnuNew_Click(null).resume(processBA, null);
    }

    /**
     * Ignored while busyFlag is set.
     */
    public static String _mnuopen_click() throws Exception {
        if (busyFlag) {
            return "";
        }
        _opensavedraces();
        return "";
    }

    /**
     * Asks for a file name and saves every row under it. It does nothing while busy or with no
     * rows.
     */
    public static String _mnusaveas_click() throws Exception {
        InputDialog dialog = new InputDialog();
        if (busyFlag) {
            return "";
        }
        if (mostCurrent.scrollView.getPanel()
                .getNumberOfViews() == 0) {
            return "";
        }
        dialog.setInput(_filename);
        dialog.setInputType(1);
        int result = dialog.Show(starter._language.getString("strInputFileName"), starter._language.getString("strSaveAs"),
                "OK", starter._language.getString("strCancel"), "", mostCurrent.activityBA, (Bitmap) Common.Null);
        // The positive button is "OK". Cancel or dismiss saves nothing.
        if (result == DialogResponse.POSITIVE) {
            // Slashes become dots and surrounding spaces are dropped, so " a/b " is saved as
            // a.b.cmm.
            String name = dialog.getInput().replace("/", ".").trim();
            if (!name.equals("")) {
                // The IsDirDefaultExternal preference chooses the external default folder;
                // otherwise the file ends in the storage root held by main._externalstorage.
                if (starter._preferencemanager.GetBoolean("IsDirDefaultExternal")) {
                    saveToExternal(dialog,
                            name);
                } else {
                    saveToInternal(dialog,
                            name);
                }
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("strNameIsEmpty")),
                        false);
            }
        }
        return "";
    }

    /**
     * Opens the saved-race list after copying the saved flag and clearing the selection flag.
     */
    public static String _opensavedraces()
            throws Exception {
        _savedflag = starter._savedflag;
        _fileselected = false;
        Common.StartActivity(processBA, mshowsavedrace.getObject());
        return "";
    }

    public static String _process_globals() throws Exception {
        _fileselected = false;
        _savedflag = false;
        _filename = "";
        return "";
    }

    /**
     * The radio's tag is the row's record, so the countdown flag is set on it directly whenever
     * this button's state changes.
     */
    public static String _rbtncrono_checkedchange(boolean _checked) throws Exception {
        ((mbbl._raceproperty) ((CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(),
                (RadioButton) Common.Sender(mostCurrent.activityBA))).getTag()).IsCountdown = true;
        starter._bupdate = true;
        return "";
    }

    /**
     * Clears the countdown flag on the record in the radio's tag whenever this button's state
     * changes.
     */
    public static String _rbtntimer_checkedchange(boolean _checked) throws Exception {
        ((mbbl._raceproperty) ((CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(),
                (RadioButton) Common.Sender(mostCurrent.activityBA))).getTag()).IsCountdown = false;
        starter._bupdate = true;
        return "";
    }

    // Hides or shows every panel after the first with the given race number; returns the position of the last hidden one.
    public static int _hideduplicates(int raceNumber,
            boolean hide) throws Exception {
        int last = mostCurrent.scrollView.getPanel()
                .getNumberOfViews() - 1;
        int lastHidden = 0;
        int matches = 0;
        for (int i = 0; i <= last; i++) {
            PanelWrapper wrapper = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) mostCurrent.scrollView.getPanel()
                    .GetView(i).getObject());
            mbbl._raceproperty tag = (mbbl._raceproperty) wrapper.getTag();
            if (tag.RaceNumber == raceNumber) {
                // The first matching row is never changed: race 2 on three rows with hide set
                // hides the second and third and returns 3, while showing returns 0 unless the
                // first is hidden.
                if (++matches > 1) {
                    if (hide) {
                        wrapper.setVisible(false);
                    } else {
                        wrapper.setVisible(true);
                    }
                }
                if (Common.Not(wrapper.getVisible())) {
                    lastHidden = matches;
                }
            }
            // Every row's record keeps its current visibility, which _rebuildpanels later uses to
            // restore toggles.
            tag.Visible = wrapper.getVisible();
        }
        // Restacks the rows so that hidden ones leave no gap.
        _arrangepanels();
        return lastHidden;
    }

    // Rebuilds the race panels from the given list and restores the toggle states of visible ones.
    public static String _rebuildpanels(List list)
            throws Exception {
        PanelWrapper panel = mostCurrent.scrollView.getPanel();
        // The listed panels are used only for their records. Each record gets a new panel built
        // synchronously, since _addCronoTimer with false never sleeps.
        panel.setHeight(0);
        mostCurrent.scrollView.getPanel()
                .RemoveAllViews();
        int last = list.getSize() - 1;
        for (int i = 0; i <= last; i++) {
            _addCronoTimer((mbbl._raceproperty) ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) list.Get(i))).getTag(), false);
        }
        _arrangepanels();
        int size = panel.getSize();
        for (int i = 0; i < size; i++) {
            PanelWrapper wrapper = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) panel.Get(i));
            mbbl._raceproperty tag = (mbbl._raceproperty) wrapper.getTag();
            // Visible rows get their toggle back from the stored Checked flag; hidden rows keep
            // the unchecked toggle that styleToggle gives every new row.
            if (tag.Visible) {
                ((CompoundButtonWrapper.ToggleButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.ToggleButtonWrapper(),
                        (ToggleButton) wrapper.GetView(13).getObject())).setChecked(tag.Checked);
            }
        }
        return "";
    }

    // Rebuilds the race panels from the given list, then renumbers them.
    public static String _rebuildtimerlist(List list) throws Exception {
        _rebuildpanels(list);
        return refreshStatus();
    }

    // When something changed, collects the races that have a time and hands them to mbbl.
    public static String _savetimedraces()
            throws Exception {
        if (starter._bupdate) {
            starter._racelist.Clear();
            int last = minputtimer.mostCurrent.scrollView.getPanel()
                    .getNumberOfViews() - 1;
            for (int i = 0; i <= last; i++) {
                mbbl._raceproperty tag = (mbbl._raceproperty) ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) minputtimer.mostCurrent.scrollView.getPanel()
                        .GetView(i).getObject())).getTag();
                // Rows without time are left out, so a row at 0 ms is not written to the setup.
                if (tag.Timefield > 0L) {
                    starter._racelist.Add(tag);
                }
            }
            mbbl.saveSetupFile(mostCurrent.activityBA);
        }
        return "";
    }
    /**
     * Saves all rows as the name plus .cmm in the external default folder, e.g. Stage1 as
     * Stage1.cmm, asking first when that file exists.
     */
    public static String saveToExternal(InputDialog id, String result) throws Exception {

        if(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), result+".cmm")){

        	final int res = id.Show("'"+result+"' " + starter._language.getString("strFileExist"),
        			starter._language.getString("strSaveAs"),
        			starter._language.getString("strJa"),
        			starter._language.getString("strNein"),"",
        			mostCurrent.activityBA,
        			mbbl.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(0xE002)), true, 26f,Common.Colors.White).getObject());

    		// Any answer but Yes keeps the old file and saves nothing.
    		if(res != DialogResponse.POSITIVE) {
    			return "";
    		}

	    	}
	    	// Marks edits so OK still writes the setup, and copies every row into
	    	// starter._racelist, which racesToMaps turns into the file's lines.
	    	starter._bupdate = true;
    		statusText = result;
			_saveTimers();
			File.WriteList(File.getDirDefaultExternal(), statusText+ ".cmm", mbbl.racesToMaps(mostCurrent.activityBA, starter._racelist,statusText));
			// Records the new name in starter._readfile and shows it in the toolbar.
			finishSave();
	    	anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence(starter._language.getString("strFileSaved")), false);
	    	return "";
    }

    /**
     * Same as saveToExternal, but the target is the root held by main._externalstorage, reached
     * through a copy written to internal storage first.
     */
    public static String saveToInternal(InputDialog id, String result) throws Exception {

	   	//check for existing files with same name
	   	if(main._externalstorage._fileexists(main._externalstorage._rootfile, result+".cmm")){

	   		// The old copy in _rootfile is deleted only after the user confirms.
	   		int res = id.Show("'"+result+"' " + starter._language.getString("strFileExist"),
        			starter._language.getString("strSaveAs"),
        			starter._language.getString("strJa"),
        			starter._language.getString("strNein"),"",
        			mostCurrent.activityBA,
        			mbbl.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(0xE002)), true, 26f,Common.Colors.White).getObject());

        			if(res != DialogResponse.POSITIVE) { return ""; }
        			main._externalstorage._deletefile(main._externalstorage._rootfile, result+".cmm");

	    	}
	    	starter._bupdate = true;
    		statusText = result;
			_saveTimers();
			// The file is first written to internal storage and then copied by _copyfile into
			// _rootfile. The internal copy is deleted afterwards.
			File.WriteList(File.getDirInternal(), statusText+ ".cmm", mbbl.racesToMaps(mostCurrent.activityBA, starter._racelist,statusText));
			main._externalstorage._copyfile(File.getDirInternal(), statusText + ".cmm", main._externalstorage._rootfile);

			if(anywheresoftware.b4a.keywords.Common.File.Exists(File.getDirInternal(), statusText+".cmm")) anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), statusText+".cmm");

			finishSave();

	    	anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence(starter._language.getString("strFileSaved")), false);
	    	return "";
    }

    /**
     * Swaps a race with its neighbour by number, with the next higher one when up is true and the
     * next lower one otherwise, then rebuilds the rows in race order and restores the scroll
     * offset.
     */
    public static String moveRace(boolean up, List pnls, mbbl._raceproperty rp, int scrollpos) throws Exception {
        int rn;
        int temprn;
        int d;

        mbbl._raceproperty rpTag = new mbbl._raceproperty();
        PanelWrapper pnlAktuell = new PanelWrapper();

        rn = rp.RaceNumber;

        d = mbbl.countRaces(mostCurrent.activityBA,pnls);
        if(up){
        	temprn = rn +1;
        }else{
        	temprn = rn -1;
        }

        //swap the race numbers of the moved race and its neighbour, 0 marks the moved one
        for (int x = 0; x <= pnls.getSize() - 1; x++) {
            pnlAktuell = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) pnls.Get(x));
            rpTag = (mbbl._raceproperty) pnlAktuell.getTag();
            // For race 3 moved up, its rows become 0, race 4's rows take 3, and the second loop
            // gives the marked rows 4; a row set to 0 here cannot match the following test.
            if (rpTag.RaceNumber == rn){
                rpTag.RaceNumber = 0;
            }
            if (rpTag.RaceNumber == temprn){
                rpTag.RaceNumber = rn;
            }
        }
        for (int x = 0; x <= pnls.getSize() - 1; x++) {
            pnlAktuell = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) pnls.Get(x));
            rpTag = (mbbl._raceproperty) pnlAktuell.getTag();
            if (rpTag.RaceNumber == 0){
                rpTag.RaceNumber = temprn;
            }
        }

        //sort again
        List nPanels = new List();
        nPanels.Initialize();
        // Collects rows race by race from 0 to d, keeping their order within each race.
        for (int i= 0; i<=d; i++){
        	for (int x = 0; x <= pnls.getSize() - 1; x++) {
        		pnlAktuell = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) pnls.Get(x));
        		if (((mbbl._raceproperty) pnlAktuell.getTag()).RaceNumber ==  i){
        			nPanels.Add(pnls.Get(x));
        		}
        	}
        }
        _rebuildpanels(nPanels);
        refreshStatus();
        // Restores the scroll position that _rebuildpanels would otherwise lose.
        mostCurrent.scrollView.setVerticalScrollPosition(scrollpos);
		starter._bupdate = true;
		return "";
    }

    public static String updateRaceRow(long TimeTick) throws Exception {
    	//writes the new km value to the selected row, recalculates the dependent fields and refreshes the status

        clslockbutton kmhKey = new clslockbutton();
        clslockbutton timeKey = new clslockbutton();
        mbbl._raceproperty rp = new mbbl._raceproperty();
        PanelWrapper pnlAktuell = new PanelWrapper();
        CompoundButtonWrapper.CheckBoxWrapper cb = new CompoundButtonWrapper.CheckBoxWrapper();

        //get values from selected panel
        pnlAktuell = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activekey.getPanel().getObject())));
        rp = (mbbl._raceproperty)(pnlAktuell.getTag());
        kmhKey = (clslockbutton)(pnlAktuell.GetView(11).getTag());
        timeKey = (clslockbutton)(pnlAktuell.GetView(4).getTag());

        cb = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) pnlAktuell.GetView(15).getObject());

        // A metric keyboard gives the distance from the race start in meters, so earlier rows'
        // distances are subtracted: 30,000 after 19,750 leaves 10,250, i.e. 10.25 km. Zero or less
        // is rejected with a toast.
        if (mostCurrent.keyboard.isMetric() == true) {
        	TimeTick = TimeTick - getDistanceMeters(rp.RaceNumber,rp.index);
        	if (TimeTick<=0){
        		anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence(starter._language.getString("KmInputErrors")), true);
        		return "";
        	}
        	rp.km = TimeTick/1000.0;
        } else {
        	// Otherwise the value is taken as thousandths of the distance unit.
        	rp.km = TimeTick/1000.0;
        }

        mostCurrent._activekey.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(rp.km, 1, 3, 3, false));

        // Speed follows when its key is unlocked: 10.25 km over 1,800,000 ms gives 10.25 ×
        // 3,600,000 / 1,800,000 = 20.5.
        if (anywheresoftware.b4a.keywords.Common.Not(kmhKey.isLocked()) ==true && rp.km > 0 && rp.Timefield > 0 ){
        	rp.kmh = rp.km*DateTime.TicksPerHour/rp.Timefield;
        	kmhKey.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(rp.kmh, 1, 2, 2, false));
        }
        // Time follows from distance and speed when its key is unlocked; right after a fresh speed
        // it gives back about the same time.
        if(anywheresoftware.b4a.keywords.Common.Not(timeKey.isLocked()) ==true && rp.km > 0 && rp.kmh>0){
        	rp.Timefield = (long) (rp.km*DateTime.TicksPerHour/rp.kmh);
        	timeKey.setText(mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA,rp.Timefield));
        }

	   // In select mode with this row's select box checked, the distance is applied to every
	   // selected row.
	   if (mostCurrent._pnlcancelselektmodus.getVisible() && cb.getChecked()){
		   updateDistance(pnlAktuell,rp.km);
		}
	   starter._bupdate = true;
	   // Start times of the later rows in the race follow the changed row.
	   _updateracetimers(rp.RaceNumber);
	   return "";
    }

/**
 * Applies a speed entry to the active row, then derives distance and time where their keys are
 * unlocked; _keyresultsettime marks the edit.
 */
public static String  _applydistance(long _value) throws Exception{
mbbl._raceproperty _pr = null;
clslockbutton _btntime = null;
clslockbutton _btnkm = null;
PanelWrapper _buttonpanel = null;
clslockbutton _btnstarttime = null;
CompoundButtonWrapper.CheckBoxWrapper _chkusecancel = null;
_buttonpanel = new PanelWrapper();
_btnstarttime = new clslockbutton();
_btntime = new clslockbutton();
_btnkm = new clslockbutton();
_pr = new mbbl._raceproperty();
_chkusecancel = new CompoundButtonWrapper.CheckBoxWrapper();
_buttonpanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activekey.getPanel().getObject()));
_pr = (mbbl._raceproperty)(_buttonpanel.getTag());
_btntime = (clslockbutton)(_buttonpanel.GetView((int) (4)).getTag());
_btnkm = (clslockbutton)(_buttonpanel.GetView((int) (10)).getTag());
_chkusecancel.setObject((android.widget.CheckBox)(_buttonpanel.GetView((int) (15)).getObject()));
 // the entered value is the speed in hundredths
_pr.kmh = _value/(double)100;
mostCurrent._activekey.setText(Common.NumberFormat2(_pr.kmh,1,2,2,Common.False));
// Example: 45.5 km/h over 1,800,000 ms gives 45.5 × 1,800,000 / 3,600,000 = 22.75 km.
if (_btnkm.isLocked()==Common.False && _pr.kmh>0 && _pr.Timefield>0) { 
 // Timefield is in milliseconds
_pr.km = _pr.kmh*_pr.Timefield/(double)Common.DateTime.TicksPerHour;
_btnkm.setText(Common.NumberFormat2(_pr.km,1,3,3,Common.False));
 };
// With distance and speed known, time = distance × 3,600,000 / speed, so 22.75 at 45.5 gives
// 1,800,000 ms.
if (_btntime.isLocked()==Common.False && _pr.km>0 && _pr.kmh>0) { 
_pr.Timefield = (long) (_pr.km*Common.DateTime.TicksPerHour/(double)_pr.kmh);
_btntime.setText(mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA,_pr.Timefield));
 };
// In select mode with this row's select box checked, the speed goes to every selected row.
if (mostCurrent._pnlcancelselektmodus.getVisible() && _chkusecancel.getChecked()) { 
_setlistkmh(_buttonpanel,_pr.kmh);
 };
starter.RaceStarted = Common.True;
_updateracetimers(_pr.RaceNumber);
return "";
}
/**
 * Applies a time entry to the start time for the start key, otherwise to the time field, and then
 * derives speed or distance for unlocked keys.
 */
public static String  _setelapsedtime(long _elapsedtime) throws Exception{
mbbl._raceproperty _pr = null;
clslockbutton _btnkmh = null;
clslockbutton _btnkm = null;
PanelWrapper _buttonpanel = null;
CompoundButtonWrapper.CheckBoxWrapper _chkusecancel = null;
long _tmptime = 0L;
_buttonpanel = new PanelWrapper();
_pr = new mbbl._raceproperty();
_chkusecancel = new CompoundButtonWrapper.CheckBoxWrapper();
_buttonpanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activekey.getPanel().getObject()));
_pr = (mbbl._raceproperty)(_buttonpanel.getTag());
_chkusecancel.setObject((android.widget.CheckBox)(_buttonpanel.GetView((int) (15)).getObject()));
 // an empty start time is only taken when the race is not started automatically
if (_elapsedtime>0 || (mostCurrent._activekey._eventname.equals("btnStartTime") && _pr.Autostart!=starter.AUTOSTART_ON)) { 
// A zero start time clears the start, while a zero for the time key changes nothing.
if (mostCurrent._activekey._eventname.equals("btnStartTime")) { 
_pr.Starttime = _elapsedtime;
mostCurrent._activekey.setText(mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA,_elapsedtime));
 }else {
if (mostCurrent.keyboard.isActive()) { 
_tmptime = 0L;
// The value counts from the race's first start: first start 36,000,000, this row's start
// 36,600,000 and an entry of 900,000 give 300,000. Zero or less is rejected.
_tmptime = (long) (_elapsedtime-(_pr.Starttime-getStartTime(_pr.RaceNumber)));
if (_tmptime<=0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("InputErrors")),Common.True);
return "";
 }else {
_pr.Timefield = _tmptime;
 };
 }else {
// With the keyboard inactive, the value is the time field itself.
_pr.Timefield = _elapsedtime;
 };
 // distance is known
if (_pr.km>0) { 
_btnkmh = new clslockbutton();
_btnkmh = (clslockbutton)(_buttonpanel.GetView((int) (11)).getTag());
// Only an unlocked speed key is recomputed; a locked one keeps its value.
if (_btnkmh.isLocked()==Common.False) { 
_pr.kmh = _pr.km*Common.DateTime.TicksPerHour/(double)_pr.Timefield;
_btnkmh.setText(Common.NumberFormat2(_pr.kmh,1,2,2,Common.False));
 };
 };
 // speed is known
if (_pr.kmh>0) { 
_btnkm = new clslockbutton();
_btnkm = (clslockbutton)(_buttonpanel.GetView((int) (10)).getTag());
if (_btnkm.isLocked()==Common.False) { 
_pr.km = _pr.kmh*_pr.Timefield/(double)Common.DateTime.TicksPerHour;
_btnkm.setText(Common.NumberFormat2(_pr.km,1,3,3,Common.False));
 };
 };
// In select mode with this row's select box checked, the time goes to every selected row.
if (mostCurrent._pnlcancelselektmodus.getVisible() && _chkusecancel.getChecked()) { 
_setlisttimefield(_buttonpanel,_pr.Timefield);
 };
// The key shows the stored time field, which after the offset above can differ from the typed
// value.
mostCurrent._activekey.setText(mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA,_pr.Timefield));
 };
 };
starter.RaceStarted = Common.True;
_updateracetimers(_pr.RaceNumber);
return "";
}
/**
 * Remembers the touched key and opens the on-screen keyboard, with a type chosen from the key's
 * event name.
 */
public static String  _oninputbutton(clslockbutton _keytouched) throws Exception{
String _chkdefaulttag = "";
int _useftmtitle = 0;
int _usekeytype = 0;
_useftmtitle = (int) (0);
_chkdefaulttag = BA.ObjectToString(_keytouched._eventname);
mostCurrent._activekey = _keytouched;
_usekeytype = (int) (5);
// "" uses type 0, btnStartTime type 1, btnTime 1 in select mode and 4 otherwise, btnKm 2 in select
// mode and 5 otherwise, btnKmh 3, and anything else 0; only btnTime sets title mode 2.
switch (BA.switchObjectToInt(_chkdefaulttag,(Object)(""),(Object)("btnStartTime"),(Object)("btnTime"),(Object)("btnKm"),(Object)("btnKmh"))) {
case 0: {
_usekeytype = (int) (0);
 break; }
case 1: {
_usekeytype = (int) (1);
 break; }
case 2: {
mostCurrent.keyboard.setTitle(starter._language.getString("TimeFromStartTime"));
_useftmtitle = (int) (2);
if (mostCurrent._pnlcancelselektmodus.getVisible()) { 
_usekeytype = (int) (1);
 }else {
_usekeytype = (int) (4);
 };
 break; }
case 3: {
mostCurrent.keyboard.setTitle(starter._language.getString("DistanceFromStart"));
if (mostCurrent._pnlcancelselektmodus.getVisible()) { 
_usekeytype = (int) (2);
 }else {
_usekeytype = (int) (5);
 };
// The distance key shows the current distance unit as its value, while the speed key sets the
// speed unit as default.
mostCurrent.keyboard.setValue(BA.ObjectToString(starter._settings._distanceunits.Get(starter._settings._getunitindex())));
 break; }
case 4: {
mostCurrent.keyboard.setDefault(BA.ObjectToString(starter._settings._speedunits.Get(starter._settings._getunitindex())));
_usekeytype = (int) (3);
 break; }
default: {
_usekeytype = (int) (0);
 break; }
}
;
// The system soft keyboard is hidden so that only the on-screen one shows.
mostCurrent.ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent.keyboard.setUseTitle(_useftmtitle);
mostCurrent.keyboard.Show(mostCurrent._activekey.getText(),_usekeytype);
return "";
}
	// Shows the toggle button (view 13) of each row only where view 6 is visible and the race may be shown
	public static String refreshVisibility() throws Exception{
		final anywheresoftware.b4a.objects.PanelWrapper rli = new PanelWrapper();
		mbbl._raceproperty r = new mbbl._raceproperty();
		final CompoundButtonWrapper.ToggleButtonWrapper tbtn = new CompoundButtonWrapper.ToggleButtonWrapper();
		int endR = (int)(mostCurrent.scrollView.getPanel().getNumberOfViews()-1);
		for (int i=0;i<=endR;i++){
		rli.setObject((ViewGroup) (mostCurrent.scrollView.getPanel().GetView(i).getObject()));
		r = (mbbl._raceproperty) rli.getTag();
		tbtn.setObject((ToggleButton) (rli.GetView(13).getObject()));
			if (rli.GetView(6).getVisible()){
				// The toggle appears only when the race number occurs on more than one row, and
				// _checkduplicaterace may also uncheck it.
				tbtn.setVisible(_checkduplicaterace(tbtn,r.RaceNumber));
			}else{
				tbtn.setVisible(false);
			}
			// Stored for _rebuildpanels, which restores toggle states only where this is true.
			r.Visible  = tbtn.getVisible();
		}
		
		
		return "";
	}
	
	/**
	 * Shows or hides the progress panel and sets the fill to the fraction of the bar width less 1
	 * dip: 0.5 on a 401 px bar at scale 1 gives 200.
	 */
	public static String showProgress(boolean show,double percentage) throws Exception{
		 mostCurrent._pnlprogressbar.BringToFront();
		 
		 mostCurrent._pnlprogressbar.setVisible(show);
		 int subWidth = Common.DipToCurrent(1);
		 mostCurrent._lblprogress.setWidth((int) (percentage *(mostCurrent._progressbar.getWidth()-subWidth)));

		return "";
	}
	/**
	 * Shows the plain title when no file is named; otherwise the title with a dash and the file
	 * name as subtitle.
	 */
	public static String updateToolbarTitle() throws Exception{
		mostCurrent._toolbar1.setSubtitle("");
		if (statusText.equals("")){
		
			mostCurrent._toolbar1.setTitle(starter._language.getString("strInput"));
		}else{
			mostCurrent._toolbar1.setTitle(starter._language.getString("strInput") + " -");
			mostCurrent._toolbar1.setSubtitle(statusText);
		}

		return "";
	}
	public static String _tbtn_checkedchange(boolean _checked) throws Exception{
CompoundButtonWrapper.ToggleButtonWrapper t = new CompoundButtonWrapper.ToggleButtonWrapper();
		t = (CompoundButtonWrapper.ToggleButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.ToggleButtonWrapper(),(ToggleButton) Common.Sender(mostCurrent.activityBA));
		LabelWrapper lbl = new LabelWrapper();
		PanelWrapper row = new PanelWrapper();
		row = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(row,(ViewGroup) mbbl.getParentView(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)t.getObject())).getObject());
		mbbl._raceproperty r = (mbbl._raceproperty) row.getTag();
		// Compared before r.Checked is overwritten, so _bupdate is set only on a real change.
		boolean changed = r.Checked != _checked;
		if (changed==true){
			starter._bupdate = true;
		}
		

		
		// The count label is cleared, then shows the match number from _hideduplicates when above
		// 1, e.g. "(3)" for a race on three rows.
		lbl= (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) row.GetView(14).getObject());
		lbl.setText(BA.ObjectToCharSequence(""));
		r.Checked = _checked;
		int gc =_hideduplicates(r.RaceNumber,_checked);
		if( gc>1){
			
			lbl.setText(BA.ObjectToCharSequence("(" + BA.NumberToString(gc) + ")"));
		}
		return "";
	}
	/**
	 * Replaces the toggle's text with icons: one drawable for checked and enabled, another for
	 * unchecked and enabled. The toggle starts unchecked.
	 */
	public static String styleToggle(CompoundButtonWrapper.ToggleButtonWrapper tbtn,char enabled,char disabled)throws Exception{
		anywheresoftware.b4a.objects.drawable.BitmapDrawable bcdEnabled = new BitmapDrawable();
		anywheresoftware.b4a.objects.drawable.BitmapDrawable bcdDisabled = new BitmapDrawable();
		anywheresoftware.b4a.objects.drawable.StateListDrawable d = new StateListDrawable();
		
		tbtn.setChecked(false);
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
	
	
	/**
	 * Marks finishing and closes the screen.
	 */
	public static String _toolbar1_navigationitemclick() throws Exception{
		finishing = true;
		mostCurrent._activity.Finish();
		return "";
	}
	/**
	 * Calls the sub named by the clicked item's tag plus "_Click", so a tag X calls X_Click.
	 */
	public static String _toolbar1_toolbarclick(Object ItemTag) throws Exception{
		String clickEvent = BA.ObjectToString(((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) ItemTag)).getTag());
		
	Common.CallSubNew(processBA,getObject(),clickEvent+"_Click");
		return "";
		}
	/**
	 * Copies the text into the record held in the field's tag and marks an edit; errors are
	 * logged, not thrown.
	 */
	public static String _txtracename_textchanged(String Old, String New) throws Exception{
	EditTextWrapper txt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),(EditText) Common.Sender(mostCurrent.activityBA));
	try {
		if (txt.getTag() != null){
			((mbbl._raceproperty) txt.getTag()).RaceName = txt.getText();
		}
		starter._bupdate = true;
	} catch (Exception e) {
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
	int overrideBox = 15;
	for (int i=0;i<=endR;i++){

		rli = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) mostCurrent.scrollView.getPanel().GetView(i).getObject());
		r = (mbbl._raceproperty) rli.getTag();
		chka= (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),(CheckBox) rli.GetView(overrideBox).getObject());
		// Both the row's autosplit box and its record follow the value; rows without a checked
		// select box keep theirs.
		if ( chka.getChecked()){
		chk= (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),(CheckBox) rli.GetView(7).getObject());
	
		chk.setChecked(isChecked);
	if (isChecked){
		r.Autosplit  = starter.AUTOSPLIT_ON;
		}else{
			r.Autosplit  = starter.AUTOSPLIT_OFF;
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
	int overrideBox = 15;
	for (int i=0;i<=endR;i++){
		
		rli = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) mostCurrent.scrollView.getPanel().GetView(i).getObject());
		r = (mbbl._raceproperty) rli.getTag();
		chka= (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),(CheckBox) rli.GetView(overrideBox).getObject());
		if ( chka.getChecked()){
		kmlock=  (clslockbutton) rli.GetView(10).getTag();
		kmh=  (clslockbutton) rli.GetView(11).getTag();
		time=  (clslockbutton) rli.GetView(4).getTag();
		r.km = dist;
		kmlock.setText(Common.NumberFormat2(dist, 1, 3, 3, false));
	
	// Speed wins over time: at 20 km/h a distance of 10 gives 1,800,000 ms; without speed but with
	// 1,800,000 ms a speed of 20 follows; with neither, speed is reset to 0. Lock keys are not
	// consulted here.
	if (r.km>0 && r.kmh>0){
	
		r.Timefield = (long)(r.km*DateTime.TicksPerHour/r.kmh);
		time.setText(mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA, r.Timefield));
		}else  if (r.km > 0 && r.Timefield > 0 && r.kmh == 0){
			r.kmh =r.km*DateTime.TicksPerHour / (double) (r.Timefield);
			
				kmh.setText(Common.NumberFormat2(r.kmh, 1, 2, 2, false));
			  
			
		}else{
			r.kmh =0;
			kmh.setText(Common.NumberFormat2(r.kmh, 1, 2, 2, false));
			}
		}
	}
	return "";
	}

	
    // Context menu of a timer row: add, duplicate, move up, move down or select.
    public static class ResumableSub_lblContextMenu_Click extends BA.ResumableSub {
        public ResumableSub_lblContextMenu_Click(minputtimer parent) {
            this.parent = parent;
        }
        minputtimer parent;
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
                        // The tapped label's parent panel is the clicked row.
                        _pnlselected = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) _lbl.getParent());
                        continue;
                    case 1:
                        state = 6;
                        // In select mode the menu ends without doing anything.
                        if (minputtimer.mostCurrent._pnlcancelselektmodus.getVisible()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        return;
                    case 6:
                        state = 7;
                        // Saves the clicked row's timing values for a swap with a neighbour.
                        // _index is its 1-based position, so in _lst the row itself sits at _index
                        // − 1.
                        _oldtimefield = (_oldracetime = (mbbl._raceproperty) _pnlselected.getTag()).Timefield;
                        _oldracename = _oldracetime.RaceName;
                        _oldkmselected = _oldracetime.km;
                        _oldkmhselected = _oldracetime.kmh;
                        _oldcbxasplit = _oldracetime.Autosplit;
                        _oldiscountdown = _oldracetime.IsCountdown;
                        _index = _oldracetime.index + 1;
                        _intscrollposition = minputtimer.mostCurrent.scrollView.getVerticalScrollPosition();
                        _tbtn = new CompoundButtonWrapper.ToggleButtonWrapper();
                        _tbtn = (CompoundButtonWrapper.ToggleButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.ToggleButtonWrapper(),
                                (ToggleButton) _pnlselected.GetView(13).getObject());
                        continue;
                    case 7:
                        state = 10;
                        // A countdown row without time blocks every option.
                        if (_oldracetime.Timefield == 0L && _oldracetime.IsCountdown) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("msgTimeFieldNotSet")),
                                false);
                        return;
                    case 10:
                        state = 11;
                        _lst.Initialize();
                        continue;
                    case 11:
                        state = 14;
                        // Copies all row panels, in order, into _lst through the loop states 74,
                        // 13 and 75.
                        this.step32 = 1;
                        limit32 = minputtimer.mostCurrent.scrollView.getPanel()
                                .getNumberOfViews() - 1;
                        _i = 0;
                        state = 74;
                        continue;
                    case 13:
                        state = 75;
                        _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) minputtimer.mostCurrent.scrollView.getPanel()
                                .GetView(_i).getObject());
                        _lst.Add(_pnl.getObject());
                        continue;
                    case 14:
                        {
                            state = 15;
                            String[] options = new String[5];
                            options[0] = starter._language.getString("strAddtimer");
                            options[1] = starter._language.getString("strDuplicateTimer");
                            options[2] = starter._language.getString("strUp");
                            options[3] = starter._language.getString("strDown");
                            options[4] = starter._language.getString("strSelect");
                            // The dialog returns the chosen position 0 to 4; any other value, such
                            // as a cancel, ends the sub.
                            _ret = id.InputList1(Common.ArrayToList(options), "Option", minputtimer.mostCurrent.activityBA);
                            continue;
                        }
                    case 15:
                        {
                            state = 73;
                            int selected = _ret;
                            // 0 Add and 1 Duplicate go to state 17, 2 Up to 44, 3 Down to 54 and 4
                            // Select to 64.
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
                        // A checked visible toggle is cleared before the new row is added.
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
                        // When _addnextpanel returns false, nothing is inserted and _bupdate stays
                        // unchanged.
                        if (minputtimer._addnextpanel(_oldracetime, _duplicate)) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        // the newly added row is the last view of the panel
                        _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) minputtimer.mostCurrent.scrollView.getPanel()
                                .GetView(minputtimer.mostCurrent.scrollView.getPanel()
                                .getNumberOfViews() - 1).getObject());
                        // _addnextpanel appends the new row as the last view. Inserting it into _lst
                        // at _index and rebuilding places it visually right below the clicked row.
                        _lst.InsertAt(_index, _pnl.getObject());
                        minputtimer._rebuildtimerlist(_lst);
                        continue;
                    case 30:
                        state = 37;
                        // If the new row is the last one, the view scrolls to the end after a zero
                        // sleep: clicking the last of 6 rows gives _index 6, which equals 7 − 1
                        // after the insert.
                        if (_index
                                == minputtimer.mostCurrent.scrollView.getPanel()
                                .getNumberOfViews() - 1) {
                            state = 32;
                            continue;
                        }
                        // A new row that isn't visible is brought into view by scrolling one
                        // rowHeight past the saved position. Otherwise the position saved before
                        // the rebuild is restored.
                        if (Common.Not(minputtimer.isIndexVisible(minputtimer.mostCurrent.scrollView,
                                _index))) {
                            state = 34;
                            continue;
                        }
                        state = 36;
                        continue;
                    case 32:
                        state = 37;
                        Common.Sleep(minputtimer.mostCurrent.activityBA, this, 0);
                        state = 76;
                        return;
                    case 34:
                        state = 37;
                        minputtimer.mostCurrent.scrollView.SmoothScrollTo(0,
                                _intscrollposition + minputtimer.rowHeight);
                        continue;
                    case 36:
                        state = 37;
                        minputtimer.mostCurrent.scrollView.SmoothScrollTo(0,
                                _intscrollposition);
                        continue;
                    case 37:
                        state = 38;
                        starter._bupdate = true;
                        continue;
                    case 38:
                        state = 41;
                        // A duplicate carries the time field, so the race's later start times are
                        // chained again.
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
                            // Up moves the whole race to the next lower number when it is not race
                            // 1 and either the row's Autostart is above 0 with its toggle checked
                            // or the race has one row. Otherwise the row trades timing with the
                            // row above when _index lies past the row found by
                            // findRowByRaceNumber, else the move is refused.
                            if (_oldracetime.RaceNumber <= 1 || _oldracetime.Autostart <= 0 || !_tbtn.getChecked()) {
                                if (_oldracetime.RaceNumber > 1) {
                                    if (mbbl.countRowsForRace(minputtimer.mostCurrent.activityBA, _lst,
                                            _oldracetime.RaceNumber) == 1) {
                                        break l2;
                                    }
                                }
                                int currentIndex = _index;
                                if (currentIndex > mbbl.findRowByRaceNumber(minputtimer.mostCurrent.activityBA, _lst,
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
                        minputtimer.moveRace(false,
                                _lst, _oldracetime, _intscrollposition);
                        continue;
                    case 49:
                        // swap the timer settings with the row above
                        state = 52;
                        // The row above is at _index − 2 in _lst. Only time, name, distance,
                        // speed, autosplit and countdown swap; start time, race number and
                        // autostart stay with each position.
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
                        // Restores the offset lost in the rebuild, then chains the race's start
                        // times again.
                        minputtimer.mostCurrent.scrollView.setVerticalScrollPosition(_intscrollposition);
                        minputtimer._updateracetimers(_oldracetime.RaceNumber);
                        starter._bupdate = true;
                        continue;
                    case 51:
                        state = 52;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("strNotAllowed")),
                                false);
                        continue;
                    case 52:
                        state = 73;
                        continue;
                    case 54:
                        state = 55;
                        // Race count from mbbl.countRaces; a race numbered this high cannot move
                        // down.
                        _n = mbbl.countRaces(minputtimer.mostCurrent.activityBA, _lst);
                        continue;
                    case 55:
                        state = 62;
                        l3: {
                            // Down mirrors up: the race moves to the next higher number when below
                            // _n and either armed with its toggle checked or a single row;
                            // otherwise the row trades with the row below when _index lies before
                            // the position from findRaceRowIndex, else the move is refused.
                            if (_oldracetime.RaceNumber >= _n || _oldracetime.Autostart <= 0 || !_tbtn.getChecked()) {
                                if (_oldracetime.RaceNumber < _n) {
                                    if (mbbl.countRowsForRace(minputtimer.mostCurrent.activityBA, _lst,
                                            _oldracetime.RaceNumber) == 1) {
                                        break l3;
                                    }
                                }
                                int currentIndex = _index;
                                if (currentIndex < mbbl.findRaceRowIndex(minputtimer.mostCurrent.activityBA, _lst,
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
                        minputtimer.moveRace(true,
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
                        minputtimer.mostCurrent.scrollView.setVerticalScrollPosition(_intscrollposition);
                        minputtimer._updateracetimers(_oldracetime.RaceNumber);
                        starter._bupdate = true;
                        continue;
                    case 61:
                        state = 62;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("strNotAllowed")),
                                false);
                        continue;
                    case 62:
                        state = 73;
                        continue;
                    case 64:
                        state = 65;
                        // The clicked row's select box is checked and shown; the loop that follows
                        // shows the box on every row of the same race, and state 72 starts select
                        // mode.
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
                        limit117 = minputtimer.mostCurrent.scrollView.getPanel()
                                .getNumberOfViews() - 1;
                        _i = 0;
                        state = 77;
                        continue;
                    case 67:
                        state = 68;
                        _racetime = (mbbl._raceproperty) (_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) minputtimer.mostCurrent.scrollView.getPanel()
                                .GetView(_i).getObject())).getTag();
                        continue;
                    case 68:
                        state = 71;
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
                        // Select mode on: the cancel panel shows and the status bar hides.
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
                            // Loop test for either step sign; with step 1 it visits rows 0 through
                            // the last.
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
                        // After the zero sleep the view scrolls to the end, then the flow
                        // continues at state 37.
                        minputtimer.mostCurrent.scrollView.FullScroll((byte) 1,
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
        /**
         * When true, the sub sleeps once after adding the row and then scrolls to the end.
         */
        boolean _update;

        public ResumableSub_AddCronoTimer(minputtimer parent, mbbl._raceproperty racetime, boolean update) {
            this.parent = parent;
            _racetime = racetime;
            _update = update;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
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
                        // The record becomes the panel's tag; handlers find it again through
                        // getTag on the row.
                        _pnlwatch.Initialize(minputtimer.mostCurrent.activityBA, "pnlWatch");
                        _pnlwatch.SetLayoutAnimated(0, 0, 0,
                                minputtimer.mostCurrent.scrollView.getPanel().getWidth(), minputtimer.rowHeight);
                        _pnlwatch.setColor(Colors.White);
                        _pnlwatch.setTag(_racetime);
                        _pnlwatch.setElevation(Common.DipToCurrent(3));
                        _pnlwatch.LoadLayout("layItemCountDown", minputtimer.mostCurrent.activityBA);
                        continue;
                    case 1:
                        state = 4;
                        // Below SDK 22, a 1 dip light gray border drawable becomes the panel
                        // background.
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
                        // Child positions of the loaded layout: 0 number, 1 and 2 captions, 3
                        // start time key, 4 time key, 6 autostart box, 7 autosplit box, 8 and 9
                        // unit labels, 10 distance key, 11 speed key, 12 name field, 13 toggle, 14
                        // count label, 15 select box, 16 mode panel.
                        _lblnumber = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnlwatch.GetView(0).getObject());
                        _lblstarttime = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnlwatch.GetView(1).getObject());
                        _lbltime = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) _pnlwatch.GetView(2).getObject());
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
                        // The radios and the name field get the same record as tag, so their
                        // handlers change it without looking up the row.
                        _rbtncrono.setTag(_racetime);
                        _rbtntimer = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(),
                                (RadioButton) _pnlmodus.GetView(1).getObject());
                        _rbtntimer.setText(BA.ObjectToCharSequence(Common.Chr(61463)));
                        _rbtntimer.setTag(_racetime);
                        _txtracename.setHint(starter._language.getString("strNote"));
                        _txtracename.setHintColor(Colors.LightGray);
                        _txtracename.setColor(Colors.RGB(230, 230, 230));
                        _txtracename.setTag(_racetime);
                        _txtracename.setText(BA.ObjectToCharSequence(_racetime.RaceName));
                        _lblnumber.setText(BA.ObjectToCharSequence(_racetime.RaceNumber));
                        _lblstarttime.setText(BA.ObjectToCharSequence(starter._language.getString("strStartTime")));
                        _lbltime.setText(BA.ObjectToCharSequence(starter._language.getString("strTimeField")));
                        List distanceUnits = starter._settings._distanceunits;
                        _lblkm.setText(BA.ObjectToCharSequence(distanceUnits.Get(starter._settings._getunitindex())));
                        List speedUnits = starter._settings._speedunits;
                        _lblkmh.setText(BA.ObjectToCharSequence(speedUnits.Get(starter._settings._getunitindex())));
                        _btnstarttime.setText(mbbl._getconverttickto_hhmmsszs(minputtimer.mostCurrent.activityBA,
                                _racetime.Starttime));
                        // Event names tell _oninputbutton, _keyresultsettime and _moveinput which
                        // field a key edits.
                        _btnstarttime._eventname = "btnStartTime";
                        _btntime.setText(mbbl._getconverttickto_hhmmsszs(minputtimer.mostCurrent.activityBA,
                                _racetime.Timefield));
                        _btntime._eventname = "btnTime";
                        _btnkm.setText(Common.NumberFormat2(_racetime.km, 1, 3, 3, false));
                        _btnkm._eventname = "btnKm";
                        _btnkmh.setText(Common.NumberFormat2(_racetime.kmh, 1, 2, 2, false));
                        _btnkmh._eventname = "btnKmh";
                        _cbxastart.setText(BA.ObjectToCharSequence(starter._language.getString("strEnableAutostart")));
                        _cbxastart.setVisible(true);
                        mallg._setcheckboximages(minputtimer.mostCurrent.activityBA, _cbxastart,
                                "checkbox_off.png", "checkbox_on.png", Common.DipToCurrent(20));
                        _cbxasplit.setText(BA.ObjectToCharSequence(starter._language.getString("strEnableAutosplit")));
                        _cbxasplit.setVisible(true);
                        mallg._setcheckboximages(minputtimer.mostCurrent.activityBA, _cbxasplit,
                                "checkbox_off.png", "checkbox_on.png", Common.DipToCurrent(20));
                        mallg._setcheckboximages(minputtimer.mostCurrent.activityBA, _cbxselect,
                                "checkbox_off.png", "checkbox_on.png", Common.DipToCurrent(20));
                        // The select box starts hidden; its tag is the row panel.
                        _cbxselect.setVisible(false);
                        _cbxselect.setTag(_pnlwatch.getObject());
                        minputtimer.styleToggle(_tbtn, Common.Chr(57672), Common.Chr(57693));
                        // Added at the current content height, 5 dip in and 10 dip narrower than
                        // the content; after two rows appended this way, the third goes to 2 ×
                        // listItemHeight.
                        minputtimer.mostCurrent.scrollView.getPanel().AddView(_pnlwatch.getObject(), Common.DipToCurrent(5),
                                minputtimer.mostCurrent.scrollView.getPanel().getHeight(),
                                minputtimer.mostCurrent.scrollView.getPanel().getWidth() - Common.DipToCurrent(10),
                                minputtimer.rowHeight);
                        // Content grows by listItemHeight, leaving starter.ROW_GAP below each row.
                        minputtimer.mostCurrent.scrollView.getPanel().setHeight(
                                minputtimer.mostCurrent.scrollView.getPanel().getHeight() + minputtimer.listItemHeight);
                        continue;
                    case 5:
                        state = 8;
                        if (minputtimer.labelTextSize == 0) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        // text sizes are measured once from the first item and reused for the following ones
                        state = 8;
                        minputtimer.mostCurrent.textResizer._fittext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _btntime._getbutton().getObject()), "00:00:00.00", 1.0F, true);
                        minputtimer.mostCurrent.textResizer._fittext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _lblstarttime.getObject()), _lblstarttime.getText(), 1.0F, true);
                        minputtimer.mostCurrent.textResizer._fittext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _cbxastart.getObject()), _cbxastart.getText(), 1.0F, true);
                        minputtimer.mostCurrent.textResizer._fittext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _txtracename.getObject()), _txtracename.getHint(), 1.0F, true);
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
                        // The countdown flag picks which of the two radios starts checked.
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
                        // Only with _update does it sleep and scroll; without it the whole row is
                        // built before the call returns.
                        if (_update) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        Common.Sleep(minputtimer.mostCurrent.activityBA, this, 0);
                        state = 18;
                        return;
                    case 17:
                        state = -1;
                        continue;
                    case 18:
                        state = 17;
                        minputtimer.mostCurrent.scrollView.FullScroll((byte) 1, true, false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Raises activity_resume later, only if the instance that posted it is still current; the weak
     * reference does not keep a closed instance alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            minputtimer mostCurrent = minputtimer.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                minputtimer.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (minputtimer) Resume **");
                if (mostCurrent != minputtimer.mostCurrent) {
                    return;
                }
                minputtimer.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

/**
 * Raises the keypress event: true or no result consumes the key, false with Back finishes the
 * screen, and false for other keys is returned to the caller.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;
	@Override
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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

	/**
	 * Raises the item's event name plus "_click" with the title as sender and reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

/**
 * Polls every 5 ms until the layout has a width, fixes the layout to its measured size and runs
 * afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
		}
		else {
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}

	// Adds the rows of a list one by one, showing the progress, then renumbers them and shows the file name.
	public static class ResumableSub_FillCronoTimer extends BA.ResumableSub {
		minputtimer parent;
		List _recordslist;
		boolean _inputtimer;
		int _i = 0;

		public ResumableSub_FillCronoTimer(minputtimer parent, List recordslist, boolean inputtimer) {
			this.parent = parent;
			_recordslist = recordslist;
			_inputtimer = inputtimer;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						// Old rows go and the content height restarts at 0; rows are then added
						// one per resume.
						mostCurrent.scrollView.getPanel().RemoveAllViews();
						mostCurrent.scrollView.getPanel().setHeight(0);
						_i = 0;
						continue;
					case 1:
						state = 3;
						if (_i < _recordslist.getSize()) {
							state = 2;
						}
						continue;
					case 2:
						// Sleep(0) lets the progress bar draw before the next row is added.
						state = 1;
						_addCronoTimer((mbbl._raceproperty) _recordslist.Get(_i), false);
						_i = _i + 1;
						// Progress is rows done over total: 1 of 4 gives 0.25, the last row 1.0.
						showProgress(true, _i / (double) _recordslist.getSize());
						Common.Sleep(mostCurrent.activityBA, this, 0);
						return;
					case 3:
						state = -1;
						showProgress(false, 0);
						// Rows loaded from a file differ from the saved setup, so OK saves them.
						if (_inputtimer) {
							starter._bupdate = true;
						}
						// The refresh runs once, after all rows exist, and the toolbar then shows
						// starter._readfile as file name.
						refreshStatus();
						statusText = starter._readfile;
						updateToolbarTitle();
						continue;
				}
			}
		}
	}

	/**
	 * Reapplies toggle visibility, which relies on the final race numbers, then restacks the rows.
	 */
	public static String fillCronoTimer_refresh() throws Exception {
		refreshVisibility();
		_arrangepanels();
		return "";
	}

	// Stacks the visible rows from the top, one listItemHeight apart, and sizes the scroll panel to them.
	public static String _arrangepanels() throws Exception {
		int top = 0;
		PanelWrapper panel = mostCurrent.scrollView.getPanel();
		for (int i = 0; i < panel.getNumberOfViews(); i++) {
			ConcreteViewWrapper row = panel.GetView(i);
			// Three rows with the middle one hidden get tops 0 and listItemHeight, and the content
			// becomes 2 × listItemHeight.
			if (row.getVisible()) {
				row.setTop(top);
				top = top + listItemHeight;
			}
		}
		panel.setHeight(top);
		return "";
	}

	// Deletes the row of the pressed delete button after its confirmation.
	public static class ResumableSub_btnDelete_Click extends BA.ResumableSub {
		minputtimer parent;
		PanelWrapper _row = null;
		int _result = 0;

		public ResumableSub_btnDelete_Click(minputtimer parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						// The sender's parent is the row to delete.
						_row = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) ((View) Common.Sender(mostCurrent.activityBA)).getParent());
						Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language.getString("msgSicher")), BA.ObjectToCharSequence(starter._language.getString("strDelete")), starter._language.getString("strJa"), starter._language.getString("strNein"), "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) mbbl.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(57346)), true, 26.0F, Colors.Red).getObject()), processBA, false);
						// Resumes at state 1 with the button result in result[0].
						Common.WaitFor("msgbox_result", processBA, this, null);
						state = 1;
						return;
					case 1:
						state = -1;
						_result = (Integer) result[0];
						if (_result == DialogResponse.POSITIVE) {
							// The race number is read before the row is removed; afterwards the
							// rows are renumbered and start times chained again.
							int raceNumber = ((mbbl._raceproperty) _row.getTag()).RaceNumber;
							_row.RemoveView();
							starter._bupdate = true;
							refreshStatus();
							_updateracetimers(raceNumber);
						}
						continue;
				}
			}
		}
	}

	// Removes every row after its confirmation.
	public static class ResumableSub_mnuNew_Click extends BA.ResumableSub {
		minputtimer parent;

		public ResumableSub_mnuNew_Click(minputtimer parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language.getString("msgSicher")), BA.ObjectToCharSequence(starter._language.getString("strNew")), starter._language.getString("strJa"), starter._language.getString("strNein"), "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) mbbl.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(57346)), true, 26.0F, Colors.Red).getObject()), processBA, false);
						Common.WaitFor("msgbox_result", processBA, this, null);
						return;
					case 1:
						state = -1;
						if ((Integer) result[0] == DialogResponse.POSITIVE) {
							// Clears the rows, the file name and the read file, and marks an edit
							// so OK writes the empty setup.
							mostCurrent.scrollView.getPanel().RemoveAllViews();
							mostCurrent.scrollView.getPanel().setHeight(0);
							statusText = "";
							starter._readfile = "";
							starter._bupdate = true;
							refreshStatus();
							updateToolbarTitle();
						}
						continue;
				}
			}
		}
	}

	// Sets the value of the pressed key: a time, a distance or a speed.
	public static String _keyresultsettime(long value) throws Exception {
		// Start and time keys take a time, the distance key goes to updateRaceRow and the speed
		// key to _applydistance; any other event name only marks an edit.
		switch (BA.switchObjectToInt(mostCurrent._activekey._eventname, "btnStartTime", "btnTime", "btnKm", "btnKmh")) {
			case 0:
			case 1:
				_setelapsedtime(value);
				break;
			case 2:
				updateRaceRow(value);
				break;
			case 3:
				_applydistance(value);
				break;
		}
		starter._bupdate = true;
		return "";
	}

	/**
	 * Stores the value, then opens the same key on the next visible row.
	 */
	public static String _keyresultnext(long value) throws Exception {
		_keyresultsettime(value);
		_moveinput(1);
		return "";
	}

	/**
	 * Stores the value, then opens the same key on the previous visible row.
	 */
	public static String _keyresultprevious(long value) throws Exception {
		_keyresultsettime(value);
		_moveinput(-1);
		return "";
	}

	// Opens the keyboard on the same key of the next (1) or previous (-1) visible row; hides it past the ends.
	public static String _moveinput(int direction) throws Exception {
		PanelWrapper panel = mostCurrent.scrollView.getPanel();
		// Starts beside the active row and skips hidden rows; past either end the keyboard closes.
		int i = panel.IndexOfView(mostCurrent._activekey.getPanel().getObject()) + direction;
		while (i >= 0 && i < panel.getNumberOfViews() && !panel.GetView(i).getVisible()) {
			i = i + direction;
		}
		if (i < 0 || i >= panel.getNumberOfViews()) {
			mostCurrent.keyboard.setShowing(false);
			return "";
		}
		int child = BA.switchObjectToInt(mostCurrent._activekey._eventname, "btnStartTime", "btnTime", "btnKm", "btnKmh");
		PanelWrapper row = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) panel.GetView(i).getObject());
		// A row out of view is scrolled to its top first.
		if (Common.Not(isIndexVisible(mostCurrent.scrollView, i))) {
			mostCurrent.scrollView.setVerticalScrollPosition(row.getTop());
		}
		// Positions 3, 4, 10 and 11 hold the start time, time, distance and speed keys, in the
		// order of the event names.
		_oninputbutton((clslockbutton) row.GetView(new int[] {3, 4, 10, 11}[child]).getTag());
		return "";
	}

	// The start time of each further timer of a race is the previous start plus its time field.
	public static String _updateracetimers(int raceNumber) throws Exception {
		mbbl._raceproperty previous = null;
		for (int i = 0; i < mostCurrent.scrollView.getPanel().getNumberOfViews(); i++) {
			PanelWrapper row = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent.scrollView.getPanel().GetView(i).getObject());
			mbbl._raceproperty r = (mbbl._raceproperty) row.getTag();
			if (r.RaceNumber != raceNumber) {
				continue;
			}
			if (previous != null) {
				// Start 36,000,000 with time 600,000 gives the next row 36,600,000. Rows of other
				// races in between are skipped, and the race's first row keeps its start.
				r.Starttime = previous.Starttime + previous.Timefield;
				((clslockbutton) row.GetView(3).getTag()).setText(mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA, r.Starttime));
			}
			previous = r;
		}
		return "";
	}

	// Sets the speed on every selected row and recomputes its distance or time.
	public static String _setlistkmh(PanelWrapper rli, double kmh) throws Exception {
		for (int i = 0; i < mostCurrent.scrollView.getPanel().getNumberOfViews(); i++) {
			rli = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent.scrollView.getPanel().GetView(i).getObject());
			mbbl._raceproperty r = (mbbl._raceproperty) rli.getTag();
			if (!((CheckBox) rli.GetView(15).getObject()).isChecked()) {
				continue;
			}
			r.kmh = kmh;
			((clslockbutton) rli.GetView(11).getTag()).setText(Common.NumberFormat2(r.kmh, 1, 2, 2, false));
			// Time wins over distance: 40 km/h over 1,800,000 ms gives 20 km; only without time is
			// the time taken from the distance. Lock keys are not consulted.
			if (r.Timefield > 0 && r.kmh > 0) {
				r.km = r.kmh * r.Timefield / (double) DateTime.TicksPerHour;
				((clslockbutton) rli.GetView(10).getTag()).setText(Common.NumberFormat2(r.km, 1, 3, 3, false));
			} else if (r.km > 0 && r.kmh > 0) {
				r.Timefield = (long) (r.km * DateTime.TicksPerHour / r.kmh);
				((clslockbutton) rli.GetView(4).getTag()).setText(mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA, r.Timefield));
			}
			// Chains start times again for each selected row's race.
			_updateracetimers(r.RaceNumber);
		}
		return "";
	}

	// Sets the time on every selected row and recomputes its speed or distance.
	public static String _setlisttimefield(PanelWrapper rli, long timefield) throws Exception {
		for (int i = 0; i < mostCurrent.scrollView.getPanel().getNumberOfViews(); i++) {
			rli = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent.scrollView.getPanel().GetView(i).getObject());
			mbbl._raceproperty r = (mbbl._raceproperty) rli.getTag();
			if (!((CheckBox) rli.GetView(15).getObject()).isChecked()) {
				continue;
			}
			r.Timefield = timefield;
			((clslockbutton) rli.GetView(4).getTag()).setText(mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA, r.Timefield));
			// Distance wins over speed: 20 km over 1,800,000 ms gives 40 km/h; only without
			// distance does a known speed give the distance.
			if (r.km > 0 && r.Timefield > 0) {
				r.kmh = r.km * DateTime.TicksPerHour / (double) r.Timefield;
				((clslockbutton) rli.GetView(11).getTag()).setText(Common.NumberFormat2(r.kmh, 1, 2, 2, false));
			} else if (r.kmh > 0) {
				r.km = r.kmh * r.Timefield / (double) DateTime.TicksPerHour;
				((clslockbutton) rli.GetView(10).getTag()).setText(Common.NumberFormat2(r.km, 1, 3, 3, false));
			}
			_updateracetimers(r.RaceNumber);
		}
		return "";
	}

	// All rows, in their order, go to the starter's race list.
	public static String _saveTimers() throws Exception {
		// Unlike _savetimedraces, rows without time are kept and no change check is made.
		starter._racelist.Clear();
		for (int i = 0; i < mostCurrent.scrollView.getPanel().getNumberOfViews(); i++) {
			starter._racelist.Add(mostCurrent.scrollView.getPanel().GetView(i).getTag());
		}
		return "";
	}

	/**
	 * Records the file name in starter._readfile and updates the toolbar title.
	 */
	public static String finishSave() throws Exception {
		starter._readfile = statusText;
		updateToolbarTitle();
		return "";
	}

	/**
	 * Runs Save As again once the requested permission is granted.
	 */
	public static String _onPermissionGranted() throws Exception {
		_mnusaveas_click();
		return "";
	}
}
