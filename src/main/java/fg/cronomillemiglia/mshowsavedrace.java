/*
 * Lists saved race files ending in ".cmm" and lets the user load, share, delete or import them.
 * The files live either in the default external folder or in an external-storage root, depending
 * on the "IsDirDefaultExternal" preference. Activity lifecycle callbacks pass through a
 * process-wide BA object, which raises named events (activity_create, activity_resume, button
 * clicks) into the static underscore methods. Every activity_resume rebuilds the list with
 * _refreshlist. Handlers that must wait for a dialog or chooser run as ResumableSub state
 * machines: each returns while waiting and continues once the result arrives in the result array.
 */
package fg.cronomillemiglia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static fields mostCurrent, processBA, previousOne and isFirst are shared by every instance,
 * so a recreated activity reaches the same process state and can finish a stale instance.
 */
public class mshowsavedrace extends Activity implements B4AActivity {
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; every static
	 * event handler reaches the views through it.
	 */
	public static mshowsavedrace mostCurrent;
	/**
	 * Weak reference to an instance that was paused without finishing; the next onCreate finishes
	 * it if it is still alive and is not the new instance.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag as
	 * they are.
	 */
	public static boolean dontPause;
	/**
	 * True until the first activity_create has been raised, and passed to it as its first-time
	 * argument.
	 */
	static boolean isFirst = true;
	
    /**
     * Created once per process, in the first onCreate that finds it null; later instances reuse
     * it.
     */
    public static BA processBA;
    BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	
	private static boolean processGlobalsRun = false;
	
	@Override
	public void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return the new intent, not the one that first
		// started the activity.
		super.onNewIntent(intent);
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first creation in the process builds processBA, registers this class's event
		// subs through loadHtSubs and sets the layout scale from the screen density.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.cronomillemiglia", "fg.cronomillemiglia.mshowsavedrace");
	        processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A new instance finishes the previous one that onPause kept, so two copies of this
			// screen are never left running.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mshowsavedrace).");
				p.finish();
			}
		}
        // Events count as paused until afterFirstLayout clears the flag, so nothing reaches views
        // that do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, which is why the window setup comes
		// before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // The shared activity BA is dropped until afterFirstLayout installs the new one, so
        // nothing keeps using the old instance's BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted only when startFromActivity returns true; the same
        // WaitForLayout object is also handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static boolean afterFirstLayout;
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then runs afterFirstLayout once. The
	 * static afterFirstLayout flag stops any later runs.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so the loaded layout works with fixed
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then runs the globals before activity_create and
	 * activity_resume. globals creates fresh view wrappers that the layout loaded in
	 * activity_create then fills.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait was pending; the stale
        // one then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.cronomillemiglia", "fg.cronomillemiglia.mshowsavedrace");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.cronomillemiglia.mshowsavedrace", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mshowsavedrace) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish or replace the activity, so the instance is checked again
		// before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mshowsavedrace) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        
		// On API 11 and later the menu is rebuilt through reflection, so menu items added during
		// activity_create appear.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		MenuItem menuItem;
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			menuItem = menu.add(bmi.title);
			if (bmi.drawable != null)
				menuItem.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // Items flagged addToBar are shown in the action bar; setShowAsAction is
                    // called through reflection.
                    if (bmi.addToBar) {   
				        java.lang.reflect.Method m = MenuItem.class.getMethod("setShowAsAction", int.class);
				        m.invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // This item id raises activity_actionbarhomeclick; any other item gets the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, whatever the hook answers.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}   
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
       // The focus change is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title becomes the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return mshowsavedrace.class;
	}
    /**
     * Null means not yet checked: subExists runs once per instance, on the first key press, and
     * the answer is cached.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the Back key is handled in a posted runnable and reported as
			// consumed at once; other keys are handled inline.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. For Back, false finishes
		 * the activity; for other keys, false falls back to the default handling. Example: Back
		 * with false gives finish() and returns true.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
	            return true;
			}
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key presses: a null or true result consumes the key-up; false passes it
			// on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override public void onPause() {
		super.onPause();
        // The early returns cover an instance that never finished creating (_activity null) and
        // one that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause) { 
            BA.LogInfo("** Activity (mshowsavedrace) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (mshowsavedrace) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Only a real pause marks events paused and clears mostCurrent.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is no longer a candidate for that cleanup.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline; ResumeMessage checks again that this
        	// instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep it alive. activity_resume is
     * raised only when that activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			mshowsavedrace current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mshowsavedrace) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results go to processBA first; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which runs _globals to recreate this activity's view wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
    // One activity_permissionresult event is raised per permission, with granted true when the
    // result is 0 (PERMISSION_GRANTED).
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
}

/**
 * Runs the main class's process globals through reflection; any failure is rethrown as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public Common __c = null;
/**
 * _selectedindex is written by _btnsent_click. _fileextension is "" after _globals and ".cmm"
 * after activity_create, so the filter in _refreshlist must run after activity_create.
 */
public static int _selectedindex = 0;
public static String _fileextension = "";
/**
 * Each item's value is the file name string in the default external folder, or an
 * externalstorage._externalfile record otherwise.
 */
public fscustomlistview _clvstoredrace = null;
public PanelWrapper _pnlbuttons = null;
public ButtonWrapper _btnback = null;
public ButtonWrapper _btndeletall = null;
public ButtonWrapper _btnimport = null;
public fstoolbar _toolbar1 = null;
public clssharefile _sharefile = null;
public main mainModule = null;
public minputtimer inputTimer = null;
public starter starterModule = null;
public mallg generalModule = null;
public mbbl bblModule = null;
/**
 * Loading the layout fills the wrappers created by _globals. The extension is set here, before the
 * first activity_resume calls _refreshlist.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmShowSavedRace",mostCurrent.activityBA);
mostCurrent._toolbar1.setTitle(starter._language.getString("SavedRace"));
mostCurrent._toolbar1.setSubtitle("");
mostCurrent._sharefile._initialize(processBA);
mostCurrent._btnback.setText(BA.ObjectToCharSequence(starter._language.getString("strBack")));
mostCurrent._btnimport.setText(BA.ObjectToCharSequence("Import"));
mostCurrent._btndeletall.setText(BA.ObjectToCharSequence(starter._language.getString("DeletAll")));
_fileextension = ".cmm";
mbbl.scaleActivityFonts(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The list is rebuilt on every resume, so imports and deletions show when the screen returns.
 */
public static String  _activity_resume() throws Exception{
_refreshlist();
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _btndel_click() throws Exception{
// Each click starts a fresh ResumableSub at state 0 with a null parent; it runs until its first
// wait.
ResumableSub_btnDel_Click rsub = new ResumableSub_btnDel_Click(null);
rsub.resume(processBA, null);
}
public static void  _btndeletall_click() throws Exception{
ResumableSub_btnDeletAll_Click rsub = new ResumableSub_btnDeletAll_Click(null);
rsub.resume(processBA, null);
}
public static void  _btnimport_click() throws Exception{
ResumableSub_btnImport_Click rsub = new ResumableSub_btnImport_Click(null);
rsub.resume(processBA, null);
}
public static String  _btnsent_click() throws Exception{
// The pressed button's row index comes from the list view, and the row's stored value names the
// file to send.
int _index = _selectedindex = mostCurrent._clvstoredrace.getIndexOfView((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA)));
Object _value = mostCurrent._clvstoredrace.getItem(_index);
// In the default external folder the name string is sent directly. Otherwise the record is first
// copied to the internal folder and sent from there by its Name.
if (starter._preferencemanager.GetBoolean("IsDirDefaultExternal")) { 
mostCurrent._sharefile._sendfile(File.getDirDefaultExternal(),"",starter._language.getString("EMailText"),BA.ObjectToString(_value));
}else {
externalstorage._externalfile _ef = (externalstorage._externalfile)(_value);
// the external file is shared from the internal folder
main._externalstorage._copytointernal(_ef);
mostCurrent._sharefile._sendfile(File.getDirInternal(),"",starter._language.getString("EMailText"),_ef.Name);
}
return "";
}
public static void  _clvstoredrace_itemclick(int _index,Object _value) throws Exception{
ResumableSub_clvStoredRace_ItemClick rsub = new ResumableSub_clvStoredRace_ItemClick(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * Builds one row: a left label, then a send button and a delete button from the right. Example at
 * density 1 with width 360 and height 50: label from x=5 with width 220; send at x=225, 70 wide;
 * delete at x=300, 45 wide. The button event names route clicks to _btnsent_click and
 * _btndel_click.
 */
public static PanelWrapper  _createrow(String _itemtext,int _p_width,int _p_height) throws Exception{
PanelWrapper _rowpanel = new PanelWrapper();
LabelWrapper _rowlabel = new LabelWrapper();
ButtonWrapper _btnsent = new ButtonWrapper();
ButtonWrapper _btndel = new ButtonWrapper();
_rowpanel.Initialize(mostCurrent.activityBA,"");
_rowpanel.SetLayoutAnimated(0,0,0,_p_width,_p_height);
_btnsent = mbbl.createButton(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(57699)),20,(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),"btnSent");
_btndel = mbbl.createButton(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(61460)),20,(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME()),"btnDel");
_rowlabel.Initialize(mostCurrent.activityBA,"");
_rowlabel.setTypeface(mbbl._sans_serif_normal.getObject());
_rowlabel.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_rowlabel.setText(BA.ObjectToCharSequence(_itemtext));
_rowlabel.setTextSize(16.0F);
_rowlabel.setTextColor(Colors.Black);
_rowpanel.AddView(_rowlabel.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(2),_p_width-(Common.DipToCurrent(90)+_p_height),_p_height-Common.DipToCurrent(4));
_rowpanel.AddView(_btnsent.getObject(),_p_width-(Common.DipToCurrent(85)+_p_height),Common.DipToCurrent(5),Common.DipToCurrent(70),_p_height-Common.DipToCurrent(10));
_rowpanel.AddView(_btndel.getObject(),_p_width-(Common.DipToCurrent(10)+_p_height),Common.DipToCurrent(5),_p_height-Common.DipToCurrent(5),_p_height-Common.DipToCurrent(10));
// Below SDK 22 a bordered drawable is set before the white colour is applied.
if (mallg._getsdkversion(mostCurrent.activityBA)<22) { 
_rowpanel.setBackground(mallg._createborderdrawable(mostCurrent.activityBA,Colors.Transparent,Common.DipToCurrent(3),Common.DipToCurrent(1),Colors.LightGray).getObject());
 }
_rowpanel.setColor(Colors.White);
return _rowpanel;
}
// Reads a column of the content entry behind the given uri, "" when it is not found.
public static String  _querycolumn(String _column,String _uri) throws Exception{
SQL.CursorWrapper _cursor;
ContentResolverWrapper.UriWrapper _uriwrapper = new ContentResolverWrapper.UriWrapper();
ContentResolverWrapper _resolver = new ContentResolverWrapper();
String _value = "";
_resolver.Initialize("");
if (_uri.startsWith("content://media/")) { 
String _id = _uri.substring(_uri.lastIndexOf("/") + 1);
_uriwrapper.Parse(_uri);
_cursor = _resolver.Query(_uriwrapper,(String[]) Common.Null,"_id = ?",new String[] {_id},BA.ObjectToString(Common.Null));
}else {
_uriwrapper.Parse(_uri);
_cursor = _resolver.Query(_uriwrapper,(String[]) Common.Null,BA.ObjectToString(Common.Null),(String[]) Common.Null,BA.ObjectToString(Common.Null));
}
_cursor.setPosition(0);
// Only the first row is read. The first column whose name equals _column exactly gives the value;
// with no rows or no such column the result stays "".
if (_cursor.getRowCount() != 0) { 
final int limit = _cursor.getColumnCount() - 1;
for (int _i = 0; _i <= limit; _i++) {
if (_cursor.GetColumnName(_i) != null && _cursor.GetColumnName(_i).equals(_column)) { 
_value = _cursor.GetString2(_i);
break;
}
}
}
_cursor.Close();
return _value;
}
public static String  _globals() throws Exception{
mostCurrent._clvstoredrace = new fscustomlistview();
mostCurrent._pnlbuttons = new PanelWrapper();
mostCurrent._btnback = new ButtonWrapper();
mostCurrent._btndeletall = new ButtonWrapper();
_selectedindex = 0;
mostCurrent._btnimport = new ButtonWrapper();
_fileextension = "";
mostCurrent._toolbar1 = new fstoolbar();
mostCurrent._sharefile = new clssharefile();
return "";
}
/**
 * Copies the chosen content into _cmmfile, overwriting any existing file. Outside the default
 * external folder the copy passes through internal storage. Both import subs check for an existing
 * file and ask before calling this.
 */
public static String  _importcmm(String _dir,String _urifilename,String _cmmfile) throws Exception{
if (starter._preferencemanager.GetBoolean("IsDirDefaultExternal")) { 
File.OutputStreamWrapper _out = File.OpenOutput(File.getDirDefaultExternal(),_cmmfile,false);
File.InputStreamWrapper _in = File.OpenInput(_dir,_urifilename);
File.Copy2(_in.getObject(),_out.getObject());
_out.Close();
 }else {
File.OutputStreamWrapper _out = File.OpenOutput(File.getDirInternal(),_cmmfile,false);
File.InputStreamWrapper _in = File.OpenInput(_dir,_urifilename);
File.Copy2(_in.getObject(),_out.getObject());
_out.Close();
// the file goes to the external folder via a temporary internal copy
main._externalstorage._copyfile(File.getDirInternal(),_cmmfile,main._externalstorage._rootfile);
File.Delete(File.getDirInternal(),_cmmfile);
 }
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("strImportOK")),false);
_refreshlist();
return "";
}
public static void  _importtodefaultexternal(String _dir,String _urifilename,String _cmmfile) throws Exception{
ResumableSub_ImportToDefaultExternal rsub = new ResumableSub_ImportToDefaultExternal(null,_dir,_urifilename,_cmmfile);
rsub.resume(processBA, null);
}
public static void  _importtoexternalfolder(String _dir,String _urifilename,String _cmmfile) throws Exception{
ResumableSub_ImportToExternalFolder rsub = new ResumableSub_ImportToExternalFolder(null,_dir,_urifilename,_cmmfile);
rsub.resume(processBA, null);
}
public static String  _refreshlist() throws Exception{
// Clears the list and refills it. Names that do not end in the extension are skipped; the rest
// show without it, e.g. "race1.cmm" shows as "race1". An empty folder shows a toast.
List _fl = new List();
_fl.Initialize();
if (starter._preferencemanager.GetBoolean("IsDirDefaultExternal")) { 
_fl = File.ListFiles(File.getDirDefaultExternal());
 }else {
_fl = main._externalstorage._listfiles(main._externalstorage._rootfile);
 }
mostCurrent._clvstoredrace.Clear();
if (_fl.getSize()>0) { 
if (starter._preferencemanager.GetBoolean("IsDirDefaultExternal")) { 
// Plain names are sorted ascending; external records are sorted by their Name field.
_fl.Sort(true);
final int limit = _fl.getSize()-1;
for (int _i = 0; _i <= limit; _i++) {
String _strname = BA.ObjectToString(_fl.Get(_i));
if (_strname.endsWith(_fileextension)) { 
_strname = _strname.replace(_fileextension,"");
// Rows are 50 dip high and as wide as the list panel. The stored value keeps the full name, so
// delete, share and load use the real file.
mostCurrent._clvstoredrace._add(_createrow(_strname,mostCurrent._clvstoredrace._getlistpanel().getWidth(),Common.DipToCurrent(50)),_fl.Get(_i));
 }
 }
 }else {
_fl.SortType("Name",true);
final int limit = _fl.getSize()-1;
for (int _i = 0; _i <= limit; _i++) {
externalstorage._externalfile _ef = (externalstorage._externalfile)(_fl.Get(_i));
if (_ef.Name.endsWith(_fileextension)) { 
mostCurrent._clvstoredrace._add(_createrow(_ef.Name.replace(_fileextension,""),mostCurrent._clvstoredrace._getlistpanel().getWidth(),Common.DipToCurrent(50)),_fl.Get(_i));
 }
 }
 }
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("NoLapSaved")),true);
 }
return "";
}
public static String  _toolbar1_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
public static class ResumableSub_btnDel_Click extends BA.ResumableSub {
/**
 * State 0 reads the pressed row, asks for confirmation and waits for msgbox_result; state 11
 * stores the answer. On yes, the row is removed before its file is deleted from whichever storage
 * is active; any other answer ends at state 10.
 */
public ResumableSub_btnDel_Click(mshowsavedrace parent) {
this.parent = parent;
}
mshowsavedrace parent;
int _index = 0;
Object _strname = null;
int _result = 0;
externalstorage._externalfile _ef = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_index = 0;
_strname = new Object();
// Index and item are captured before the dialog, so the delete acts on the row that was pressed.
_index = mostCurrent._clvstoredrace.getIndexOfView((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA)));
_strname = mostCurrent._clvstoredrace.getItem(_index);
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language.getString("msgSicher")),BA.ObjectToCharSequence(starter._language.getString("Filewilldeleted")),starter._language.getString("strJa"),starter._language.getString("strNein"),"",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) mbbl.createIconBitmap(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(57346)),true,26.0F,Colors.Red).getObject()),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 1:
this.state = 10;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
continue;
case 3:
this.state = 4;
mostCurrent._clvstoredrace.removeAt(_index);
continue;
case 4:
this.state = 9;
if (starter._preferencemanager.GetBoolean("IsDirDefaultExternal")) { 
this.state = 6;
}else {
this.state = 8;
}
continue;
case 6:
this.state = 9;
File.Delete(File.getDirDefaultExternal(),BA.ObjectToString(_strname));
continue;
case 8:
this.state = 9;
_ef = (externalstorage._externalfile)(_strname);
main._externalstorage._removefile(_ef);
continue;
case 9:
this.state = 10;
continue;
case 10:
this.state = -1;
continue;
case 11:
this.state = 1;
// result[0] holds the dialog button that was pressed.
_result = (Integer) result[0];
continue;
default:
continue;
}
}
}
}
public static class ResumableSub_btnDeletAll_Click extends BA.ResumableSub {
/**
 * Returns without a dialog when the list is empty. On yes, walks the indexes from size-1 down to 0
 * and removes a row only when its file is deleted. Walking downward keeps lower indexes valid
 * after removeAt, e.g. 3 rows visit i=2, 1, 0.
 */
public ResumableSub_btnDeletAll_Click(mshowsavedrace parent) {
this.parent = parent;
}
mshowsavedrace parent;
Object _strname = null;
int _result = 0;
int _i = 0;
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_strname = new Object();
continue;
case 1:
this.state = 6;
if (mostCurrent._clvstoredrace._getsize()==0) { 
this.state = 3;
}
continue;
case 3:
this.state = 6;
return;
case 6:
this.state = 7;
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language.getString("DeletAllAsk")),BA.ObjectToCharSequence(starter._language.getString("DeletAll")),starter._language.getString("strJa"),starter._language.getString("strNein"),"",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) mbbl.createIconBitmap(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(57346)),true,26.0F,Colors.Red).getObject()),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 29;
return;
case 7:
this.state = 28;
if (_result==DialogResponse.POSITIVE) { 
this.state = 9;
}
continue;
case 9:
this.state = 10;
continue;
case 10:
this.state = 27;
// step6 is -1 and limit6 is 0, so the loop ends once _i drops below 0.
step6 = -1;
limit6 = 0;
_i = mostCurrent._clvstoredrace._getsize()-1;
this.state = 30;
continue;
case 12:
this.state = 13;
_strname = mostCurrent._clvstoredrace.getItem(_i);
continue;
case 13:
this.state = 26;
if (starter._preferencemanager.GetBoolean("IsDirDefaultExternal")) { 
this.state = 15;
}else {
this.state = 21;
}
continue;
case 15:
this.state = 16;
continue;
case 16:
this.state = 19;
if (File.Delete(File.getDirDefaultExternal(),BA.ObjectToString(_strname))) { 
this.state = 18;
}
continue;
case 18:
this.state = 19;
mostCurrent._clvstoredrace.removeAt(_i);
continue;
case 19:
this.state = 26;
continue;
case 21:
this.state = 22;
continue;
case 22:
this.state = 25;
if (main._externalstorage._removefile((externalstorage._externalfile)(_strname))) { 
this.state = 24;
}
continue;
case 24:
this.state = 25;
mostCurrent._clvstoredrace.removeAt(_i);
continue;
case 25:
this.state = 26;
continue;
case 26:
this.state = 31;
continue;
case 27:
this.state = 28;
continue;
case 28:
this.state = -1;
continue;
case 29:
this.state = 7;
_result = (Integer) result[0];
continue;
case 30:
this.state = 27;
// The loop test handles either step sign; when it fails, state 27 leaves the loop.
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 12;
continue;
case 31:
this.state = 30;
// Moves to the next lower index, then re-tests at state 30.
_i = 0 + _i + step6;
continue;
default:
continue;
}
}
}
}
public static class ResumableSub_btnImport_Click extends BA.ResumableSub {
/**
 * Opens a content chooser for any type and waits for cc_result, which fills success, dir and the
 * content URI. A cancel shows a toast. A name without the extension is ignored with no message;
 * otherwise the import sub matching the storage preference runs.
 */
public ResumableSub_btnImport_Click(mshowsavedrace parent) {
this.parent = parent;
}
mshowsavedrace parent;
Phone.ContentChooser _cc = null;
boolean _success = false;
String _dir = "";
String _urifilename = "";
String _cmmfile = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_cc = new Phone.ContentChooser();
_cc.Initialize("cc");
_cc.Show(processBA,"*/*",starter._language.getString("strOpen"));
Common.WaitFor("cc_result", processBA, this, null);
this.state = 17;
return;
case 1:
this.state = 16;
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}
continue;
case 3:
this.state = 4;
_cmmfile = _querycolumn("_display_name",_urifilename);
// Keeps only the part after the last "/", e.g. "Download/race1.cmm" becomes "race1.cmm".
_cmmfile = _cmmfile.substring(_cmmfile.lastIndexOf("/") + 1);
continue;
case 4:
this.state = 13;
if (_cmmfile.endsWith(_fileextension)) { 
this.state = 6;
}
continue;
case 6:
this.state = 7;
continue;
case 7:
this.state = 12;
if (starter._preferencemanager.GetBoolean("IsDirDefaultExternal")) { 
this.state = 9;
}else {
this.state = 11;
}
continue;
case 9:
this.state = 12;
_importtodefaultexternal(_dir,_urifilename,_cmmfile);
continue;
case 11:
this.state = 12;
_importtoexternalfolder(_dir,_urifilename,_cmmfile);
continue;
case 12:
this.state = 13;
continue;
case 13:
this.state = 16;
continue;
case 15:
this.state = 16;
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("strNoFileSelected")),false);
continue;
case 16:
this.state = -1;
continue;
case 17:
this.state = 1;
_success = (Boolean) result[0];
_dir = (String) result[1];
_urifilename = (String) result[2];
continue;
default:
continue;
}
}
}
}
public static class ResumableSub_clvStoredRace_ItemClick extends BA.ResumableSub {
/**
 * Reads the file's lines from the active storage. An empty list shows a message box; otherwise the
 * lines are parsed into starter._racelist and the activity finishes.
 */
public ResumableSub_clvStoredRace_ItemClick(mshowsavedrace parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
mshowsavedrace parent;
int _index;
Object _value;
List _lst = null;
String _filename = "";
externalstorage._externalfile _ef = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_lst = new List();
_filename = "";
_ef = new externalstorage._externalfile();
continue;
case 1:
this.state = 6;
if (starter._preferencemanager.GetBoolean("IsDirDefaultExternal")) { 
this.state = 3;
}else {
this.state = 5;
}
continue;
case 3:
this.state = 6;
_filename = BA.ObjectToString(_value);
_lst = File.ReadList(File.getDirDefaultExternal(),_filename);
continue;
case 5:
this.state = 6;
_ef = (externalstorage._externalfile)(_value);
_lst = main._externalstorage._listentries(_ef);
_filename = _ef.Name;
continue;
case 6:
this.state = 9;
if (_lst.getSize()==0) { 
this.state = 8;
}
continue;
case 8:
this.state = 9;
Common.MsgboxAsync(BA.ObjectToCharSequence(starter._language.getString("FileIsEmpty")),BA.ObjectToCharSequence(starter._language.getString("ImportNotAllowed")),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 14;
return;
case 9:
this.state = 10;
// mbbl.parseRaceList turns the read lines into the shared race list.
starter._racelist = mbbl.parseRaceList(mostCurrent.activityBA,_lst);
continue;
case 10:
this.state = 13;
if (starter._readfile.equals("")) { 
this.state = 12;
}
continue;
case 12:
this.state = 13;
// _readfile is set only while it is still "", to the name without its extension, e.g.
// "race1.cmm" gives "race1". Listed names all end in ".cmm", so lastIndexOf always finds a dot.
starter._readfile = _filename.substring(0,_filename.lastIndexOf("."));
continue;
case 13:
this.state = -1;
// Both flags are set to true just before the activity finishes.
minputtimer.busyFlag = true;
starter._inputflag = true;
mostCurrent._activity.Finish();
continue;
case 14:
// an empty file is not loaded
this.state = 9;
_result = (Integer) result[0];
return;
default:
continue;
}
}
}
}
public static class ResumableSub_ImportToDefaultExternal extends BA.ResumableSub {
/**
 * A file that is absent is imported at once. If it exists and the source document id lies in the
 * app's own files folder, a toast refuses the import. Otherwise the user is asked to overwrite;
 * yes deletes the old file and imports, and no does nothing.
 */
public ResumableSub_ImportToDefaultExternal(mshowsavedrace parent,String _dir,String _urifilename,String _cmmfile) {
this.parent = parent;
this._dir = _dir;
this._urifilename = _urifilename;
this._cmmfile = _cmmfile;
}
mshowsavedrace parent;
String _dir;
String _urifilename;
String _cmmfile;
int _result = 0;
private String _documentid;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
continue;
case 1:
this.state = 12;
if (Common.Not(File.Exists(File.getDirDefaultExternal(),_cmmfile))) { 
this.state = 3;
continue;
}
_documentid = _querycolumn("document_id",_urifilename);
// importing from the app's own folder is refused
if (_documentid.contains(B4AApplication.getPackageName()+"/files")) { 
this.state = 5;
}else {
this.state = 7;
}
continue;
case 3:
this.state = 12;
_importcmm(_dir,_urifilename,_cmmfile);
continue;
case 5:
this.state = 12;
// The "#" in the localized message is replaced with starter._importdirname.
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("WrongImportDirectory").replace("#",starter._importdirname)),true);
continue;
case 7:
this.state = 8;
Common.Msgbox2Async(BA.ObjectToCharSequence("'"+_cmmfile+"' "+starter._language.getString("strFileExist")),BA.ObjectToCharSequence(starter._language.getString("FileImport")),starter._language.getString("strJa"),starter._language.getString("strNein"),"",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) mbbl.createIconBitmap(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(57346)),true,26.0F,Colors.DarkGray).getObject()),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 8:
this.state = 11;
if (_result==DialogResponse.POSITIVE) { 
this.state = 10;
}
continue;
case 10:
this.state = 11;
// The existing file is deleted first, then the import writes the new copy.
File.Delete(File.getDirDefaultExternal(),_cmmfile);
_importcmm(_dir,_urifilename,_cmmfile);
continue;
case 11:
this.state = 12;
continue;
case 12:
this.state = -1;
continue;
case 13:
this.state = 8;
_result = (Integer) result[0];
continue;
default:
continue;
}
}
}
}
public static class ResumableSub_ImportToExternalFolder extends BA.ResumableSub {
/**
 * Same flow as ImportToDefaultExternal, but existence, refusal and deletion go through the
 * external-storage root folder and its Name.
 */
public ResumableSub_ImportToExternalFolder(mshowsavedrace parent,String _dir,String _urifilename,String _cmmfile) {
this.parent = parent;
this._dir = _dir;
this._urifilename = _urifilename;
this._cmmfile = _cmmfile;
}
mshowsavedrace parent;
String _dir;
String _urifilename;
String _cmmfile;
int _result = 0;
private String _documentid;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
continue;
case 1:
this.state = 12;
if (Common.Not(main._externalstorage._fileexists(main._externalstorage._rootfile,_cmmfile))) { 
this.state = 3;
continue;
}
_documentid = _querycolumn("document_id",_urifilename);
// importing from the target folder itself is refused
if (_documentid.contains(main._externalstorage._rootfile.Name)) { 
this.state = 5;
}else {
this.state = 7;
}
continue;
case 3:
this.state = 12;
_importcmm(_dir,_urifilename,_cmmfile);
continue;
case 5:
this.state = 12;
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language.getString("WrongImportDirectory").replace("#",starter._importdirname)),true);
continue;
case 7:
this.state = 8;
Common.Msgbox2Async(BA.ObjectToCharSequence("'"+_cmmfile+"' "+starter._language.getString("strFileExist")),BA.ObjectToCharSequence(starter._language.getString("FileImport")),starter._language.getString("strJa"),starter._language.getString("strNein"),"",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) mbbl.createIconBitmap(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(57346)),true,26.0F,Colors.DarkGray).getObject()),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 8:
this.state = 11;
if (_result==DialogResponse.POSITIVE) { 
this.state = 10;
}
continue;
case 10:
this.state = 11;
// The old file is removed from the root folder before _importcmm copies the new one in.
main._externalstorage._deletefile(main._externalstorage._rootfile,_cmmfile);
_importcmm(_dir,_urifilename,_cmmfile);
continue;
case 11:
this.state = 12;
continue;
case 12:
this.state = -1;
continue;
case 13:
this.state = 8;
_result = (Integer) result[0];
continue;
default:
continue;
}
}
}
}
}
