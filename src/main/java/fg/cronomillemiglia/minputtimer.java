package fg.cronomillemiglia;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

public class minputtimer extends Activity implements B4AActivity{
	public static boolean busyFlag;
	public static String statusText = "";
	public static int bottomPadding;
	public static int itemHeight;
	public static boolean refreshPending;
	public static boolean inputPending;
	public static minputtimer mostCurrent;
	public static BA processBA;
	ActivityWrapper _activity;
	BA activityBA;
	public ButtonWrapper _btnaddrace = null;
	public ButtonWrapper _btnaddtimer = null;
	public ScrollView2DWrapper scrollView = null;
	public PanelWrapper _pnlcronotimer = null;
	public fskeyboard keyboard = null;
	public ButtonWrapper _btnsave = null;
	public IME ime = null;
	public CanvasWrapper canvas = null;
	public ButtonWrapper _btncancelselektmodus = null;
	public fstextresizer textResizer = null;
	public fstoolbar _toolbar1 = null;
	public starter starterModule = null;
	public mallg allgModule = null;
	public mbbl bblModule = null;

	public static String _activity_create(boolean _firsttime) throws Exception{
		mostCurrent._activity.LoadLayout("frmInputTimer", mostCurrent.activityBA);
		
		mostCurrent._toolbar1.setTitle(mostCurrent.starterModule.language.getString("strInput"));
		mostCurrent._toolbar1.setSubtitle("");
		
		mostCurrent._toolbar1.addMenuItem(BA.ObjectToString(Common.Chr(0xF0C7)), "mnuSaveAs", true); 
		mostCurrent._toolbar1.addMenuItem(BA.ObjectToString(Common.Chr(0xF115)), "mnuOpen", true);  
		mostCurrent._toolbar1.addMenuItem(BA.ObjectToString(Common.Chr(0xF0F6)), "mnuNew", true);
		
		//FSKeyboard
		mostCurrent.keyboard._initialize (mostCurrent.activityBA,getObject(),
			(B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()),"key");
		mostCurrent.textResizer._initialize(mostCurrent.activityBA);
		mostCurrent.allgModule.setup(mostCurrent.activityBA); 
		//language
		mostCurrent._btnaddrace.setText(BA.ObjectToCharSequence(mostCurrent.starterModule.language.getString("strAddRace")));
		mostCurrent._btnaddtimer.setText(BA.ObjectToCharSequence(mostCurrent.starterModule.language.getString("strAddtimer")));
		mostCurrent._btnsave.setText(BA.ObjectToCharSequence("OK"));
		mostCurrent._btncancelselektmodus.setText(BA.ObjectToCharSequence(mostCurrent.starterModule.language.getString("strDisableSelectModus")));
		mostCurrent.canvas.Initialize(mostCurrent._activity.getObject());
		
		// This sets the time format for the whole process, as 24-hour time with seconds.
		DateTime.setTimeFormat("HH:mm:ss");
		itemHeight = Common.DipToCurrent(110);
		// The bottom padding is one item plus the header offset. For example, at density 2 the
		// item height is 220 px, and a header offset of 50 gives 270.
		bottomPadding = itemHeight + mostCurrent.starterModule.headerOffset;
		mostCurrent.scrollView.Initialize(mostCurrent.activityBA, mostCurrent._pnlcronotimer.getWidth(), mostCurrent._pnlcronotimer.getHeight(), "");
		mostCurrent._pnlcronotimer.AddView(mostCurrent.scrollView.getObject(), 0, 0, mostCurrent._pnlcronotimer.getWidth(), mostCurrent._pnlcronotimer.getHeight());
		mostCurrent.scrollView.ScrollbarsVisibility(true, true);
		mostCurrent.scrollView.FullScroll((byte) (2), false, false);
		// The scroll content starts with zero height.
		mostCurrent.scrollView.getPanel().setHeight(0);
		mostCurrent.scrollView.setColor(0xfff5f5f5);
		
		// The content is one screen wide only for large fonts outside portrait mode and twice the
		// width in every other case. For example, a 1080 px wide screen gives a 2160 px panel.
		if (mostCurrent.bblModule.isLargeFont(mostCurrent.activityBA)) {
			if (!mostCurrent.starterModule.preferenceManager.getPreference("rbtOrientationModus").equals(mostCurrent.starterModule.language.getString("Portrait")))
				mostCurrent.scrollView.getPanel().setWidth(Common.PerXToCurrent(100f, mostCurrent.activityBA));
			else
				mostCurrent.scrollView.getPanel().setWidth(Common.PerXToCurrent(100f, mostCurrent.activityBA)*2);
		} else {
			mostCurrent.scrollView.getPanel().setWidth(Common.PerXToCurrent(100f, mostCurrent.activityBA)*2);
		}
		// This is reset on create so that a pause saves unless input is later marked pending.
		inputPending = false;
		mostCurrent.ime.Initialize("ime1");
		mostCurrent.ime.AddHeightChangedEvent(mostCurrent.activityBA);

		mostCurrent.bblModule.scaleActivityFonts(mostCurrent.activityBA, mostCurrent._activity);
		return "";
	}
	
	public static boolean _activity_keypress(int keycode) throws Exception{
		// Back is consumed only to close the custom keyboard. Returning false lets the default
		// back handling run.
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
		
		if (mostCurrent.starterModule.timerList.getSize()>0) {
			mostCurrent.starterModule.pausedStatus = statusText;
		}
		else
			mostCurrent.starterModule.pausedStatus = "";
		// Timers are saved on pause only while no input is pending.
		if (!inputPending) {
			_saveTimers();
		}
		return "";
	}
	
	public static String _activity_permissionresult(String _permission,boolean _result) throws Exception{
		Common.LogImpl("211730945","Result=" + BA.ObjectToString(_result),0);
		if (Common.Not(_result)) {
			Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent.starterModule.language.getString("WRITE_EXTERNAL_STORAGE")), BA.ObjectToCharSequence(mostCurrent.starterModule.language.getString("PermissionDenied")), processBA);
			
		} 
		else
		{
			_onPermissionGranted();
		}
		return "";
	}
	
	
    public static String _activity_resume() throws Exception {
    	statusText = "";
    	// Each resume first leaves select mode.
    	_btncancelselektmodus_click();
    	if (busyFlag==true && mostCurrent.starterModule.timerList.getSize()>0) {
    		List createList = new List();
    		createList.Initialize();
    		// Copy the entries into a new list before clearing, because passing timerList itself
    		// and then clearing it would leave _addTimers with nothing to rebuild.
    		for (int index=0;index<=mostCurrent.starterModule.timerList.getSize()-1;index++) {
    			createList.Add(mostCurrent.starterModule.timerList.Get(index));
    		}
    		mostCurrent.starterModule.timerList.Clear();
    		_addTimers(createList, true);
    		// Clear the flag so the next resume takes the plain branch and does not rebuild again.
    		busyFlag = false;
    		mostCurrent.starterModule.pendingAction= refreshPending;
    	}
    	else {
    		if (mostCurrent.starterModule.timerList.getSize()>0)
    			_addTimers( mostCurrent.starterModule.timerList, false);
    	}
    	_refreshTimerView();
    	// Adding a timer is allowed only once the scroll panel holds at least one view.
    	if (mostCurrent.scrollView.getPanel().getNumberOfViews()>0)
    		mostCurrent._btnaddtimer.setEnabled(true);
    	else
    		mostCurrent._btnaddtimer.setEnabled(false);
		return "";
    }

    
	public static void _addCronoTimer( mbbl._raceproperty record, boolean resuming) throws Exception{
		new ResumableSub_AddCronoTimer(null,record,resuming).resume(processBA, null);
	}
}
