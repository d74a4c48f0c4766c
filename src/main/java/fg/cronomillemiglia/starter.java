/*
 * Keeps the state that every screen of the process reads and writes in static fields: a
 * translation lookup over the app's string resources, reads from the preference file, the unit
 * lists, the race list being edited with its file name and flags, pixel sizes, and the running lap
 * state. _process_globals puts every field back to its starting value. _service_create makes sure
 * a BA exists, initializes the globals, and then fills the race list from Setup.ini in the
 * internal folder when that file exists. The Android callbacks onCreate and onStartCommand hand
 * over to these static methods and rethrow their checked exceptions unchecked.
 */
package fg.cronomillemiglia;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The starter service holds the process-wide state shared by the screens: the translation lookup,
 * the preference store, the units, the race list being edited and the lap state. All members are
 * static; the service itself only loads the last saved race list when it is created.
 */
public class starter extends Service {
	/**
	 * Built only while it is null, by onCreate or _service_create, so setting it to null makes the
	 * next creation build a new one.
	 */
	public static BA processBA;

	// Autostart and autosplit values stored in mbbl._raceproperty.Autostart / .Autosplit.
	public static final int AUTOSTART_OFF = 0;
	public static final int AUTOSTART_ARMED = 1;
	public static final int AUTOSTART_ON = 2;
	public static final int AUTOSPLIT_OFF = 0;
	public static final int AUTOSPLIT_ON = 1;

	// Translation lookup over res/values/strings.xml: the key is the resource name.
	public static class _languagelookup {
		// A missing key comes back unchanged, so a screen shows the key instead of failing.
		public String getString(String key) {
			Context ctx = BA.applicationContext;
			// Returns before any resource lookup: a null key becomes "", while an empty key or a
			// missing application context gives back the key as it is.
			if (ctx == null || key == null || key.length() == 0)
				return key == null ? "" : key;
			Resources res = ctx.getResources();
			// getIdentifier looks the resource up by name at run time and returns 0 when no string
			// resource has that name.
			int id = res.getIdentifier(key, "string", ctx.getPackageName());
			if (id == 0)
				return key;
			return res.getString(id);
		}
	}

	// The default SharedPreferences of the app.
	public static class _preferencestore {
		/**
		 * Opened again on every call, so each read sees the values stored at that moment; it uses
		 * BA.applicationContext directly, so a context must be set before any Get call.
		 */
		private SharedPreferences prefs() {
			Context ctx = BA.applicationContext;
			return ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		}

		// False when the key is missing; a value stored as text counts when it reads "true".
		public boolean GetBoolean(String key) {
			// Reads through getAll instead of getBoolean, so a value stored under another type
			// gives no ClassCastException; Boolean.parseBoolean ignores case, so "TRUE" gives true
			// and "yes" gives false.
			Object v = prefs().getAll().get(key);
			if (v instanceof Boolean)
				return (Boolean) v;
			return v != null && Boolean.parseBoolean(String.valueOf(v));
		}

		// "" when the key is missing.
		public String GetString(String key) {
			// Any stored type is turned into text with String.valueOf, so a stored int 3 comes
			// back as "3".
			Object v = prefs().getAll().get(key);
			return v == null ? "" : String.valueOf(v);
		}
	}

	// Distance and speed units; both lists are read at the same index.
	public static class _unitsettings {
		public List _distanceunits;
		public List _speedunits;
		/**
		 * Index into both lists: 0 gives "km" and "km/h", 1 gives "mi" and "mph". The two lists
		 * must keep the same length and order.
		 */
		public int _unitindex;

		public _unitsettings() {
			_distanceunits = new List();
			_distanceunits.Initialize();
			_distanceunits.Add("km");
			_distanceunits.Add("mi");
			_speedunits = new List();
			_speedunits.Initialize();
			_speedunits.Add("km/h");
			_speedunits.Add("mph");
			_unitindex = 0;
		}

		public int _getunitindex() {
			return _unitindex;
		}
	}

	/**
	 * These three stay null until _process_globals runs.
	 */
	public static _languagelookup _language = null;
	public static _preferencestore _preferencemanager = null;
	public static _unitsettings _settings = null;

	// Set when race rows changed and the list has to be saved.
	public static boolean _bupdate = false;
	// List of mbbl._raceproperty: the race list the input screen edits and the saved-races screen fills.
	public static List _racelist = null;
	// Name of the file last read, shown as subtitle and written in file headers.
	public static String _readfile = "";
	public static boolean _savedflag = false;
	public static boolean _inputflag = false;
	public static String _importdirname = "";
	public static boolean RaceStarted = false;

	// Sizes in pixels, except the label text size.
	public static int ROW_GAP = 0;
	public static int _rowheight = 0;
	public static int _labeltextsize = 0;
	public static int headerOffset = 0;

	// Lap state read by mbbl.addLapToView.
	public static List _laps = null;
	public static int _lapindex = 0;
	public static long _laptime = 0L;
	public static long _lapstarttime = 0L;
	public static double _distance = 0;
	public static long _elapsedtime = 0L;
	public static long _racestart = 0L;
	public static long _countdowntime = 0L;
	public static List _activeraces = null;
	public static String _timeprefix = "";
	public static Location _location = null;
	public static boolean _allautosplit = false;

	/**
	 * Every field is reset here, so a call in the middle of a race drops the race list, the laps
	 * and the lap counters.
	 */
	public static String _process_globals() throws Exception {
		_language = new _languagelookup();
		_preferencemanager = new _preferencestore();
		_settings = new _unitsettings();
		_bupdate = false;
		_racelist = new List();
		_racelist.Initialize();
		_readfile = "";
		_savedflag = false;
		_inputflag = false;
		_importdirname = externalstorage.FOLDERNAME;
		RaceStarted = false;
		// With no application context the density counts as 1; at density 2, ROW_GAP becomes 20,
		// _rowheight 60 and headerOffset 50 pixels, while the label text size stays 14 unscaled.
		float density = BA.applicationContext == null ? 1f
				: BA.applicationContext.getResources().getDisplayMetrics().density;
		ROW_GAP = Math.round(10 * density);
		_rowheight = Math.round(30 * density);
		_labeltextsize = 14;
		headerOffset = Math.round(25 * density);
		_laps = new List();
		_laps.Initialize();
		_lapindex = 0;
		_laptime = 0L;
		_lapstarttime = 0L;
		_distance = 0;
		_elapsedtime = 0L;
		_racestart = 0L;
		_countdowntime = 0L;
		_activeraces = new List();
		_activeraces.Initialize();
		_timeprefix = "";
		// A Location with an empty provider name, so there is always an object whose latitude and
		// longitude can be set and read without a null check.
		_location = new Location("");
		_allautosplit = false;
		return "";
	}

	// Loads the race list saved by mbbl.saveSetupFile, when there is one.
	public static String _service_create() throws Exception {
		// Also builds the BA here, so this method works without onCreate, provided an application
		// context exists.
		if (processBA == null && BA.applicationContext != null)
			processBA = new BA(BA.applicationContext, null, null, "fg.cronomillemiglia", "fg.cronomillemiglia.starter");
		main.initializeProcessGlobals();
		// Without Setup.ini the race list keeps whatever the globals were set to.
		if (File.Exists(File.getDirInternal(), "Setup.ini"))
			mbbl.loadSetupFile(processBA, "Setup.ini");
		return "";
	}

	/**
	 * Start commands do nothing besides returning "".
	 */
	public static String _service_start(Object intent) throws Exception {
		return "";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Uses the service's own application context when no BA was built earlier in the process.
		if (processBA == null)
			processBA = new BA(getApplicationContext(), null, null, "fg.cronomillemiglia", "fg.cronomillemiglia.starter");
		try {
			_service_create();
		} catch (Exception e) {
			// The service callbacks cannot throw checked exceptions, so a failure while loading
			// stops creation with an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			_service_start(intent);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// START_NOT_STICKY: after the system kills the process, the service is not recreated
		// unless it is started again.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
}
