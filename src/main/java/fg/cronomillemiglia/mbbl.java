/*
 * Static helpers that load and save a list of race settings, turn millisecond counts into clock
 * text, and build the labels, buttons, rows, panels and icons of the lap views. Saved races flow
 * from loadSetupFile through parseRaceList and parseMapString into _raceproperty objects, and back
 * out through saveSetupFile and racesToMaps as a header line plus one map per race. Most methods
 * read or write state on the starter service reached through the static current instance: race
 * list, file name, row height, label text size, laps and the autosplit flag. _process_globals has
 * to run before createLabel, createButton or createHeaderPanel, because those read the typefaces
 * and colour arrays it sets, which are null until then. Text fitting and font scaling work on
 * views that already have their size, measuring with a canvas built on the view itself.
 */
package fg.cronomillemiglia;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;


public class mbbl {
    /**
     * Single instance of the module; the static methods reach the starter service through its
     * field, so that field must be set before they run.
     */
    private static mbbl current = new mbbl();
    /**
     * Placed between the split pieces of each line in readSplitFile; its text is set in
     * _process_globals.
     */
    public static String _separator = "";
    /**
     * Typefaces built in _process_globals with style 1 (bold) and 0 (normal); createLabel and
     * createHeaderPanel use the normal one.
     */
    public static TypefaceWrapper _sans_serif_bold = null;
    public static TypefaceWrapper _sans_serif_normal = null;
    /**
     * Two-entry colour arrays passed to GradientDrawable; equal entries, as in the dark grey pair,
     * give a solid fill, and createButton uses that pair.
     */
    public static int[] _color_darkgray = null;
    public static int[] _color_gray = null;


    /**
     * Holds one touch on a button: the button, its x and y position and the action code.
     */
    public static class _toucharg {
        public boolean IsInitialized;
        public ButtonWrapper btn;
        public float x;
        public float y;
        public int ACTION;
    
		/**
		 * Resets every field; btn gets a new wrapper with no view behind it yet.
		 */
		public void Initialize() {
            IsInitialized = true;
            btn = new ButtonWrapper();
            x = 0f;
            y = 0f;
            ACTION = 0;
        }

		@Override
		 public String toString() {
			  return BA.TypeToString(this, false);
		 }
	}

    /**
     * Settings of one race entry; several entries may share a RaceNumber, and the summing and
     * counting helpers below group them by that number.
     */
    public static class _raceproperty {
        public boolean IsInitialized;
        public int index;
        public String RaceName;
        public long Starttime;
        public long Timefield;
        public int RaceNumber;
        public int Autostart;
        public int Autosplit;
        public boolean Checked;
        public double km;
        public double kmh;
        public int color;
        public boolean Visible;
        public boolean IsCountdown;
        
		/**
		 * Zero, empty and false for every field; newDefaultRaceProperty and newEmptyRaceProperty
		 * start from here and then change a few fields.
		 */
		public void Initialize() {
            IsInitialized = true;
            index = 0;
            RaceName = "";
            Starttime = 0L;
            Timefield = 0L;
            RaceNumber = 0;
            Autostart = 0;
            Autosplit = 0;
            km = 0;
            kmh = 0;
            color = 0;
            Checked = false;
            Visible = false;
            IsCountdown = false;
        }

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

    /**
     * The module exists only as static code, so no object is handed out.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Module references of the instance; the static helpers here use only starterService, through
	 * current.
	 */
	public Common __c = null;
	public main mainActivity = null;
	public minputtimer inputTimer = null;
	public starter starterService = null;
	public mshowsavedrace showSavedRace = null;
	public mallg generalModule = null;

	// The first line holds the header "[version]|file", every further line one race as a map string.
	public static List parseRaceList(BA ba, List lines) throws Exception {
		// The list must hold at least one line, since the header at index 0 is read without a size
		// check; loadSetupFile calls this only for a non-empty list.
		List temp = new List();
		String line = BA.ObjectToString(lines.Get(0));
		String readFile;
		// Only the text after the first "|" counts, cut to what follows the last backslash; for
		// "[12]|C:\x\a.txt" the last backslash is at index 4, so the name becomes "a.txt", and a
		// header without "|" gives an empty name.
		if (line.contains("|")) {
			String[] parts = Regex.Split("\\|", line);
			if (parts.length > 1) {
				int lastSeparator = parts[1].contains("\\") ? parts[1].lastIndexOf("\\") + 1 : 0;
				readFile = parts[1].trim().replace("", "").replace("", "").substring(lastSeparator);
			} else {
				readFile = "";
			}
		} else {
			readFile = "";
		}
		// A header with no race lines after it clears the stored file name instead of keeping the
		// parsed one.
		if (lines.getSize() > 1) {
			current.starterService._readfile = readFile;
		} else {
			current.starterService._readfile = "";
		}
		temp.Initialize();
		int last = lines.getSize() - 1;
		// Index 0 is the header, so races are read from index 1 to the end.
		for (int startnumber = 1; startnumber <= last; startnumber++) {
			// Starting from the defaults means a key missing from the line keeps RaceNumber 1 and
			// IsCountdown true.
			_raceproperty thisRace = newDefaultRaceProperty(ba);
			Map raceMap = parseMapString(ba, BA.ObjectToString(lines.Get(startnumber)));
			BA.IterableList keys = raceMap.Keys();
			int size = keys.getSize();
			for (int k = 0; k < size; k++) {
				String curKey = BA.ObjectToString(keys.Get(k));
				// The matched key's position picks the case and an unknown key gives -1, which
				// falls to default, so extra keys are ignored; matching is case sensitive, and
				// "starttime" is lowercase to match racesToMaps.
				switch (BA.switchObjectToInt(curKey, "starttime", "Timefield", "RaceNumber", "Autostart", "Autosplit", "",
						"", "RaceName", "color", "index", "Checked", "Visible", "IsCountdown")) {
					case 0:
						// parseMapString stores every value as text, so each case converts it to
						// the field's type.
						thisRace.Starttime = BA.ObjectToLongNumber(raceMap.Get(curKey));
						break;
					case 1:
						thisRace.Timefield = BA.ObjectToLongNumber(raceMap.Get(curKey));
						break;
					case 2:
						thisRace.RaceNumber = (int) BA.ObjectToNumber(raceMap.Get(curKey));
						break;
					case 3:
						thisRace.Autostart = (int) BA.ObjectToNumber(raceMap.Get(curKey));
						break;
					case 4:
						thisRace.Autosplit = (int) BA.ObjectToNumber(raceMap.Get(curKey));
						break;
					case 5:
						thisRace.km = BA.ObjectToNumber(raceMap.Get(curKey));
						break;
					case 6:
						thisRace.kmh = BA.ObjectToNumber(raceMap.Get(curKey));
						break;
					case 7:
						thisRace.RaceName = BA.ObjectToString(raceMap.Get(curKey));
						break;
					case 8:
						thisRace.color = (int) BA.ObjectToNumber(raceMap.Get(curKey));
						break;
					case 9:
						thisRace.index = (int) BA.ObjectToNumber(raceMap.Get(curKey));
						break;
					case 10:
						thisRace.Checked = BA.ObjectToBoolean(raceMap.Get(curKey));
						break;
					case 11:
						thisRace.Visible = BA.ObjectToBoolean(raceMap.Get(curKey));
						break;
					case 12:
						thisRace.IsCountdown = BA.ObjectToBoolean(raceMap.Get(curKey));
						break;
					default:
						break;
				}
			}
			// Each line adds one entry, so the result holds one race fewer than the input has
			// lines.
			temp.Add(thisRace);
		}
		return temp;
	}

	// Builds one row of the lap list; rows with more than four fields get a second line with note and race name.
	public static String buildLapRow(BA ba, fscustomlistview listview, String s, int listviewwidth) throws Exception {
		clscronolog lapRow = new clscronolog();
		// A record with exactly four fields makes a one-line row; any other count takes the second
		// branch, which reads five fields, so such a record needs at least five.
		String[] p = Regex.Split(",", s);
		lapRow._initialize(ba);
		int top = 0;
		// Columns are fractions of the given width; for 400 the info label starts at 10 dip with
		// width 40, time at 40 with width 140, distance at 180 with width 100, and speed at 280
		// with width 100 minus 10 dip.
		double width = listviewwidth;
		if (p.length == 4) {
			lapRow._lblinfo = createLabel(ba, p[0], Gravity.CENTER, current.starterService._labeltextsize);
			lapRow._lbltime = createLabel(ba, p[1], Gravity.CENTER_VERTICAL + Gravity.RIGHT, current.starterService._labeltextsize);
			lapRow._lbldistance = createLabel(ba, p[2], Gravity.CENTER_VERTICAL + Gravity.RIGHT, current.starterService._labeltextsize);
			lapRow._lblavaragespeed = createLabel(ba, p[3], Gravity.CENTER_VERTICAL + Gravity.RIGHT, current.starterService._labeltextsize);
			int timeLeft = (int) (0.1 * width);
			lapRow._panel.AddView(lapRow._lblinfo.getObject(), Common.DipToCurrent(10), 0, timeLeft, current.starterService._rowheight);
			lapRow._panel.AddView(lapRow._lbltime.getObject(), timeLeft, 0, (int) (0.35 * width), current.starterService._rowheight);
			double quarter = width * 0.25;
			lapRow._panel.AddView(lapRow._lbldistance.getObject(), (int) (0.45 * width), 0, (int) quarter, current.starterService._rowheight);
			lapRow._panel.AddView(lapRow._lblavaragespeed.getObject(), (int) (width * 0.7), 0, (int) (quarter - Common.DipToCurrent(10)), current.starterService._rowheight);
		} else {
			// The data line moves down one row height so the note and race name can sit on the top
			// line at y 0.
			top = current.starterService._rowheight;
			lapRow._lblinfo = createLabel(ba, p[0], Gravity.CENTER, current.starterService._labeltextsize);
			lapRow._lblracename = createLabel(ba, p[1], Gravity.CENTER_VERTICAL + Gravity.LEFT, current.starterService._labeltextsize);
			lapRow._lbltime = createLabel(ba, p[2], Gravity.CENTER_VERTICAL + Gravity.RIGHT, current.starterService._labeltextsize);
			lapRow._lbldistance = createLabel(ba, p[3], Gravity.CENTER_VERTICAL + Gravity.RIGHT, current.starterService._labeltextsize);
			lapRow._lblavaragespeed = createLabel(ba, p[4], Gravity.CENTER_VERTICAL + Gravity.RIGHT, current.starterService._labeltextsize);
			String note = current.starterService._language.getString("strNote") + ":";
			lapRow._lblnote = createLabel(ba, note, Gravity.CENTER_VERTICAL + Gravity.LEFT, current.starterService._labeltextsize);
			int timeLeft = (int) (0.1 * width);
			lapRow._panel.AddView(lapRow._lblinfo.getObject(), Common.DipToCurrent(10), top, timeLeft, current.starterService._rowheight);
			lapRow._panel.AddView(lapRow._lbltime.getObject(), timeLeft, top, (int) (0.35 * width), current.starterService._rowheight);
			double quarter = width * 0.25;
			int quarterWidth = (int) quarter;
			lapRow._panel.AddView(lapRow._lbldistance.getObject(), (int) (0.45 * width), top, quarterWidth, current.starterService._rowheight);
			lapRow._panel.AddView(lapRow._lblavaragespeed.getObject(), (int) (0.7 * width), top, (int) (quarter - Common.DipToCurrent(10)), current.starterService._rowheight);
			// The note starts 5 dip in and is a quarter of the width; the race name starts at that
			// quarter and spans half the width.
			lapRow._panel.AddView(lapRow._lblnote.getObject(), Common.DipToCurrent(5), 0, quarterWidth, current.starterService._rowheight);
			lapRow._panel.AddView(lapRow._lblracename.getObject(), quarterWidth, 0, (int) (width * 0.5), current.starterService._rowheight);
		}
		// The panel is as wide as the list view's base right now, not the passed width, and one
		// row tall for four fields or two rows tall otherwise.
		int listWidth = listview._getbase().getWidth();
		lapRow._panel.SetLayoutAnimated(0, 0, 0, listWidth, top + current.starterService._rowheight);
		// No value is attached to the item; the panel alone is stored in the list.
		listview._add(lapRow._panel, Common.Null);
		return "";
	}

	/**
	 * The colour argument is cast to int[], so it must be such an array, as _color_darkgray is;
	 * the gradient runs top to bottom with corners rounded by 5 pixels.
	 */
	public static String setButtonGradient(BA ba, ButtonWrapper btn, Object color) throws Exception {
		GradientDrawable gd = new GradientDrawable();
		gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), (int[]) color);
		gd.setCornerRadius(5.0F);
		btn.setBackground(gd.getObject());
		return "";
	}

	/**
	 * Each line is split with sep as a regular expression and joined again with _separator;
	 * "a;b;c" with sep ";" becomes a, b and c with _separator between them and a line break after
	 * c.
	 */
	public static String readSplitFile(BA ba, String path, String file, String sep) throws Exception {
		StringBuilderWrapper text = new StringBuilderWrapper();
		text.Initialize();
		List temp = File.ReadList(path, file);
		int lastLine = temp.getSize() - 1;
		for (int lines = 0; lines <= lastLine; lines++) {
			String[] parts = Regex.Split(sep, BA.ObjectToString(temp.Get(lines)));
			int lastPiece = parts.length - 1;
			for (int pieces = 0; pieces <= lastPiece; pieces++) {
				// Only the last piece of a line gets the line break, so every input line ends the
				// output with exactly one.
				if (pieces < parts.length - 1) {
					text.Append(parts[pieces] + _separator);
				} else {
					text.Append(parts[pieces] + "\n");
				}
			}
		}
		return text.ToString();
	}

	// Parses a string of the form "{key=value, key=value}" into a map. Entries part only at a comma
	// that a key and "=" follow, and a key ends at its first "=", so a value may hold both.
	public static Map parseMapString(BA ba, String s) throws Exception {
		Map parsed = new Map();
		parsed.Initialize();
		// An empty string gives an empty map; otherwise the first and last characters are dropped
		// without checking that they are braces, so the input needs at least two characters.
		if (!s.equals("")) {
			String inner = s.substring(1, s.length() - 1);
			// For "{a=1, b=x,y}" the inner text "a=1, b=x,y" splits only before "b=", because ",y"
			// has no "=" after it, giving "a=1" and "b=x,y".
			String[] p = Regex.Split(",\\s*(?=\\w*=)", inner);
			int last = p.length - 1;
			for (int i = 0; i <= last; i++) {
				// The limit of 2 keeps any later "=" inside the value; a piece with no "=" gets an
				// empty value, and a repeated key keeps the last value put.
				String[] p2 = p[i].split("=", 2);
				if (p2.length == 2) {
					parsed.Put(p2[0].trim(), p2[1].trim());
				} else {
					parsed.Put(p2[0].trim(), "");
				}
			}
		}
		return parsed;
	}

	/**
	 * Both gradient colours are the same, so the fill is solid; a corner radius of half the width
	 * makes a square panel round, and the width is read now, so an unlaid-out panel with width 0
	 * gets square corners.
	 */
	public static String setCircleBackground(BA ba, PanelWrapper p, int Color) throws Exception {
		GradientDrawable gd = new GradientDrawable();
		gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, ""), new int[]{Color, Color});
		gd.setCornerRadius((float) (p.getWidth() / 2.0));
		p.setBackground(gd.getObject());
		// Elevation of 5 dip casts a shadow under the panel.
		p.setElevation(Common.DipToCurrent(5));
		return "";
	}

	/**
	 * Builds what saveSetupFile writes: a header "[versionCode]|readfile", which parseRaceList
	 * reads back, followed by one map per race.
	 */
	public static List racesToMaps(BA ba, List races, String readfile) throws Exception {
		List mapped = new List();
		Map map = new Map();
		mapped.Initialize();
		mapped.Add("[" + BA.NumberToString(B4AApplication.getVersionCode()) + "]|" + readfile);
		int last = races.getSize() - 1;
		for (int numbers = 0; numbers <= last; numbers++) {
			_raceproperty thisRace = (_raceproperty) races.Get(numbers);
			// Initializing on each pass gives every race its own underlying map before it is
			// filled and added.
			map.Initialize();
			// Keys match the switch in parseRaceList, including the lowercase "starttime".
			map.Put("starttime", thisRace.Starttime);
			map.Put("Timefield", thisRace.Timefield);
			map.Put("RaceNumber", thisRace.RaceNumber);
			map.Put("Autostart", thisRace.Autostart);
			map.Put("Autosplit", thisRace.Autosplit);
			map.Put("", thisRace.km);
			map.Put("", thisRace.kmh);
			map.Put("RaceName", thisRace.RaceName);
			map.Put("color", thisRace.color);
			map.Put("index", thisRace.index);
			map.Put("Checked", thisRace.Checked);
			map.Put("Visible", thisRace.Visible);
			map.Put("IsCountdown", thisRace.IsCountdown);
			mapped.Add(map.getObject());
		}
		return mapped;
	}

	public static double getScreenDiagonal(BA ba) throws Exception {
		Reflection r = new Reflection();
		// processBA is used when present and ba otherwise, so the context lookup works from an
		// activity or from a service.
		r.Target = r.GetContext(ba.processBA == null ? ba : ba.processBA);
		r.Target = r.RunMethod("getResources");
		r.Target = r.RunMethod("getDisplayMetrics");
		// Both fields come from the display metrics object reached by the two reflection calls
		// above.
		double metricsX = BA.ObjectToNumber(r.GetField(""));
		double metricsY = BA.ObjectToNumber(r.GetField(""));
		LayoutValues v = Common.GetDeviceLayoutValues(ba);
		// Screen width and height in pixels are each divided by one of those fields and combined
		// with Pythagoras; with both fields at 400 on a 1080 by 1920 screen, the result is
		// sqrt(2.7² + 4.8²) ≈ 5.51.
		return Common.Sqrt(Common.Power(v.Width / metricsX, 2.0) + Common.Power(v.Height / metricsY, 2.0));
	}

	public static float getFontScale(BA ba) throws Exception {
		// The user's font scale from the accessibility settings; 1.0 means no scaling, and the
		// scaling and icon helpers divide sizes by it.
		return Accessibility.Accessibility2.GetUserFontScale();
	}

	public static CanvasWrapper.BitmapWrapper createAppIconBitmap(BA ba) throws Exception {
		CanvasWrapper.BitmapWrapper bitmap1 = new CanvasWrapper.BitmapWrapper();
		// A 32 by 32 dip mutable bitmap; the app icon is drawn stretched over the whole of it.
		bitmap1.InitializeMutable(Common.DipToCurrent(32), Common.DipToCurrent(32));
		CanvasWrapper.RectWrapper r = new CanvasWrapper.RectWrapper();
		r.Initialize(0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
		CanvasWrapper c = new CanvasWrapper();
		c.Initialize2(bitmap1.getObject());
		PackageManagerWrapper pm = new PackageManagerWrapper();
		c.DrawDrawable(pm.GetApplicationIcon(B4AApplication.getPackageName()), r.getObject());
		return bitmap1;
	}

	public static String _getconverttickto_hhmmss(BA ba, long TickValue) throws Exception {
		// The sign is split off and the absolute value formatted; hours wrap at 24, so 3,723,000
		// ms gives "01:02:03" and 90,000,000 ms gives "01:00:00".
		long value = (long) Common.Abs(TickValue);
		String nn = TickValue < 0L ? "-" : "";
		double n = value;
		// NumberFormat with at least two integer digits pads each part, and the int casts cut off
		// the fractions.
		return nn + Common.NumberFormat((int) (n / 3.6E06 % 24.0), 2, 0) + ":"
				+ Common.NumberFormat((int) (n / 60000.0 % 60.0), 2, 0) + ":"
				+ Common.NumberFormat((int) (n / 1000.0 % 60.0), 2, 0);
	}

	public static String _getconverttickto_hhmmsszs(BA ba, long TickValue) throws Exception {
		long value = (long) Common.Abs(TickValue);
		String nn = TickValue < 0L ? "-" : "";
		double n = value;
		// Adds hundredths from the value divided by 10, modulo 100; 3,723,456 ms gives
		// "01:02:03.45".
		return nn + Common.NumberFormat((int) (n / 3.6E06 % 24.0), 2, 0) + ":"
				+ Common.NumberFormat((int) (n / 60000.0 % 60.0), 2, 0) + ":"
				+ Common.NumberFormat((int) (n / 1000.0 % 60.0), 2, 0) + "."
				+ Common.NumberFormat((int) (n / 10.0 % 100.0), 2, 0);
	}

	public static String _getconverttickto_mmss(BA ba, long TickValue) throws Exception {
		long value = (long) Common.Abs(TickValue);
		String nn = TickValue < 0L ? "-" : "";
		double n = value;
		// Hours are dropped because minutes wrap at 60; 3,723,000 ms gives "02:03".
		return nn + Common.NumberFormat((int) (n / 60000.0 % 60.0), 2, 0) + ":"
				+ Common.NumberFormat((int) (n / 1000.0 % 60.0), 2, 0);
	}

	public static String _getconverttickto_mssz(BA ba, long TickValue) throws Exception {
		long value = (long) Common.Abs(TickValue);
		String nn = TickValue < 0L ? "-" : "";
		double n = value;
		// The millisecond part is padded to three digits so its first character is the tenths
		// digit even below 100; 65,432 ms gives "1:05.4", and 45 ms left over gives "045", so
		// tenths "0".
		int lastpart = (int) (value % 1000L);
		return nn + Common.NumberFormat((int) (n / 60000.0 % 60.0), 1, 0) + ":"
				+ Common.NumberFormat((int) (n / 1000.0 % 60.0), 2, 0) + "."
				+ Common.NumberFormat(lastpart, 3, 0).substring(0, 1);
	}

	public static String _getconverttickto_msszz(BA ba, long TickValue) throws Exception {
		long value = (long) Common.Abs(TickValue);
		String nn = TickValue < 0L ? "-" : "";
		double n = value;
		int lastpart = (int) (value % 1000L);
		// Same as above with two digits kept; 65,432 ms gives "1:05.43".
		return nn + Common.NumberFormat((int) (n / 60000.0 % 60.0), 1, 0) + ":"
				+ Common.NumberFormat((int) (n / 1000.0 % 60.0), 2, 0) + "."
				+ Common.NumberFormat(lastpart, 3, 0).substring(0, 2);
	}

	public static String _getconverttickto_zs(BA ba, long TickValue) throws Exception {
		// Only the hundredths digits come back, and no sign; -1,234 ms gives "23".
		double n = Common.Abs(TickValue);
		return Common.NumberFormat((int) (n / 10.0 % 100.0), 2, 0);
	}

	public static int countRaceProperties(BA ba, List lst, int RaceNR) throws Exception {
		// RaceNR here is a position in the list, not a race number; the entry at that position is
		// counted too, so the result is at least 1, and an out-of-range position throws.
		_raceproperty origRace = (_raceproperty) lst.Get(RaceNR);
		int last = lst.getSize() - 1;
		int counter = 0;
		for (int item = 0; item <= last; item++) {
			if (((_raceproperty) lst.Get(item)).RaceNumber == origRace.RaceNumber) {
				counter++;
			}
		}
		return counter;
	}

	public static String getDeviceId(BA ba) throws Exception {
		Reflection r = new Reflection();
		// The SDK level is read through reflection; below 9 a random id is kept in internal
		// storage, and otherwise the build serial is returned.
		if ((int) BA.ObjectToNumber(r.GetStaticField("android.os.Build$VERSION", "SDK_INT")) < 9) {
			// older devices: keep a random id in the internal storage
			if (File.Exists(File.getDirInternal(), "")) {
				return File.ReadString(File.getDirInternal(), "");
			}
			// Rnd excludes its upper bound, so the id lies between 0x10000000 and one below
			// 0x7FFFFFFF.
			int id = Common.Rnd(0x10000000, 0x7FFFFFFF);
			File.WriteString(File.getDirInternal(), "", BA.NumberToString(id));
			return BA.NumberToString(id);
		}
		return BA.ObjectToString(r.GetStaticField("android.os.Build", "SERIAL"));
	}

	/**
	 * Each item is a panel whose tag must be a _raceproperty; the result is the 1-based position
	 * of the last panel with the race number, or 0 if none matches, so matches at positions 2 and
	 * 5 give 6.
	 */
	public static int findRaceRowIndex(BA ba, List lst, int RaceNR) throws Exception {
		int last = lst.getSize() - 1;
		int counter = 0;
		for (int numbers = 0; numbers <= last; numbers++) {
			PanelWrapper tmpPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) lst.Get(numbers));
			if (((_raceproperty) tmpPanel.getTag()).RaceNumber == RaceNR) {
				counter = numbers + 1;
			}
		}
		return counter;
	}

	/**
	 * Unlike findRaceRowIndex, this stops at the first match and returns its 1-based position, or
	 * -1 when nothing matches.
	 */
	public static int findRowByRaceNumber(BA ba, List items, int raceNumber) throws Exception {
		int last = items.getSize() - 1;
		for (int i = 0; i <= last; i++) {
			PanelWrapper rowPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) items.Get(i));
			if (((_raceproperty) rowPanel.getTag()).RaceNumber == raceNumber) {
				return i + 1;
			}
		}
		return -1;
	}

	/**
	 * The count goes up each time a panel's race number differs from the running count, so it only
	 * counts races correctly when the numbers run from 1 upward in order; 1,1,2,2,3 gives 3, but
	 * 1,1,3 gives 2.
	 */
	public static int countRaces(BA ba, List panels) throws Exception {
		int last = panels.getSize() - 1;
		int tmp = 0;
		for (int numbers = 0; numbers <= last; numbers++) {
			PanelWrapper thisPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) panels.Get(numbers));
			if (((_raceproperty) thisPanel.getTag()).RaceNumber != tmp) {
				tmp++;
			}
		}
		return tmp;
	}

	/**
	 * The parent is fetched through reflection and cast to View, so a view whose parent is not a
	 * View makes the cast throw.
	 */
	public static ConcreteViewWrapper getParentView(BA ba, ConcreteViewWrapper cvw) throws Exception {
		Reflection r = new Reflection();
		r.Target = cvw.getObject();
		return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) r.RunMethod("getParent"));
	}

	/**
	 * Counts the panels tagged with this race number, in any order.
	 */
	public static int countRowsForRace(BA ba, List panels, int racenumber) throws Exception {
		int last = panels.getSize() - 1;
		int tmp = 0;
		for (int numbers = 0; numbers <= last; numbers++) {
			PanelWrapper thisPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) panels.Get(numbers));
			if (((_raceproperty) thisPanel.getTag()).RaceNumber == racenumber) {
				tmp++;
			}
		}
		return tmp;
	}

	/**
	 * Adds the km of every entry with this race number; unlike countRaceProperties, RaceNR here is
	 * the number, not a position.
	 */
	public static double sumRaceKm(BA ba, List races, int RaceNR) throws Exception {
		int last = races.getSize() - 1;
		double kmcounter = 0.0;
		for (int i = 0; i <= last; i++) {
			_raceproperty thisProp = (_raceproperty) races.Get(i);
			if (thisProp.RaceNumber == RaceNR) {
				kmcounter += thisProp.km;
			}
		}
		return kmcounter;
	}

	// Also records in the starter service whether every part of the race has the autosplit value set.
	public static long sumRaceTime(BA ba, List races, int RaceNR) throws Exception {
		// Besides the time sum, counts the matching entries and those whose Autosplit equals
		// AUTOSPLIT_ON, so the flag can be set from the two counts.
		int last = races.getSize() - 1;
		long timecounter = 0L;
		int runningclocks = 0;
		int settedautosplits = 0;
		for (int i = 0; i <= last; i++) {
			_raceproperty thisProp = (_raceproperty) races.Get(i);
			if (thisProp.RaceNumber == RaceNR) {
				timecounter += thisProp.Timefield;
				runningclocks++;
				if (thisProp.Autosplit == current.starterService.AUTOSPLIT_ON) {
					settedautosplits++;
				}
			}
		}
		// With no matching entries both counts are 0, so the flag becomes true and the method
		// returns 0.
		if (runningclocks == settedautosplits) {
			current.starterService._allautosplit = true;
		} else {
			current.starterService._allautosplit = false;
		}
		return timecounter;
	}

	public static String loadSetupFile(BA ba, String filename) throws Exception {
		// Reads from internal storage under the given name; an empty file leaves the current race
		// list as it was.
		List lines = File.ReadList(File.getDirInternal(), filename);
		if (lines.getSize() > 0) {
			current.starterService._racelist = parseRaceList(ba, lines);
		}
		return "";
	}

	public static String saveSetupFile(BA ba) throws Exception {
		String dirInternal = File.getDirInternal();
		List races = current.starterService._racelist;
		// Always writes "Setup.ini" in internal storage, one line per list entry, which is the
		// form parseRaceList and parseMapString read back.
		File.WriteList(dirInternal, "Setup.ini", racesToMaps(ba, races, current.starterService._readfile));
		return "";
	}

	public static boolean isNetworkConnected(BA ba) throws Exception {
		Reflection r = new Reflection();
		r.Target = r.GetContext(ba.processBA != null ? ba.processBA : ba);
		// The connectivity system service answers getActiveNetworkInfo with null when no network
		// is active, and that case returns false.
		r.Target = r.RunMethod2("getSystemService", "connectivity", "java.lang.String");
		r.Target = r.RunMethod("getActiveNetworkInfo");
		if (r.Target != null) {
			// True also while the connection is still being set up.
			return BA.ObjectToBoolean(r.RunMethod("isConnectedOrConnecting"));
		}
		return false;
	}

	public static boolean _isinternetconnected_old(BA ba) throws Exception {
		// A server socket on port 0 is opened only to ask for the device's IP, then closed before
		// returning.
		SocketWrapper.ServerSocketWrapper server = new SocketWrapper.ServerSocketWrapper();
		server.Initialize(ba.processBA != null ? ba.processBA : ba, 0, "");
		// Counts as connected when the phone reports mobile data as CONNECTED or the socket finds
		// an IP that is not empty.
		boolean connected = Phone.GetDataState().equals("CONNECTED") || !server.GetMyIP().equals("");
		server.Close();
		return connected;
	}

	public static boolean isLargeFont(BA ba) throws Exception {
		// Compares the value from getScreenDiagonal with 4.69; the 5.51 of the example there gives
		// true.
		return getScreenDiagonal(ba) > 4.69;
	}

	/**
	 * The panel gets no size here; the caller sets it when adding it, as createDetailsPanel does
	 * with 30 dip of height.
	 */
	public static PanelWrapper createHeaderPanel(BA ba, int listViewWidth) throws Exception {
		PanelWrapper result = new PanelWrapper();
		LabelWrapper[] labels = new LabelWrapper[4];
		result.Initialize(ba, "");
		result.setColor(Colors.LightGray);
		// Header labels use black text on light grey, unlike the white text of createLabel.
		labels[0] = createStyledLabel(ba, "", 12, Colors.Black, _sans_serif_normal, Gravity.CENTER);
		labels[1] = createStyledLabel(ba, "Time", 12, Colors.Black, _sans_serif_normal, Gravity.CENTER);
		labels[2] = createStyledLabel(ba, "", 12, Colors.Black, _sans_serif_normal, Gravity.CENTER);
		labels[3] = createStyledLabel(ba, "\u00d8 Speed", 12, Colors.Black, _sans_serif_normal, Gravity.CENTER);
		double width = listViewWidth;
		// Same column fractions as buildLapRow, but with 5 dip instead of 10 at the left and right
		// edges.
		int timeLeft = (int) (0.1 * width);
		result.AddView(labels[0].getObject(), Common.DipToCurrent(5), 0, timeLeft, Common.DipToCurrent(30));
		result.AddView(labels[1].getObject(), timeLeft, 0, (int) (0.35 * width), Common.DipToCurrent(30));
		double quarter = 0.25 * width;
		result.AddView(labels[2].getObject(), (int) (0.45 * width), 0, (int) quarter, Common.DipToCurrent(30));
		result.AddView(labels[3].getObject(), (int) (width * 0.7), 0, (int) (quarter - Common.DipToCurrent(5)), Common.DipToCurrent(30));
		// Only the speed label is fitted, after AddView has given it its width and height, as a
		// single line at full height.
		fitTextToView(ba,
				(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) labels[3].getObject()),
				labels[3].getText(), 1.0F, true);
		// The other three labels copy the fitted size, so the whole header shares one text size.
		labels[2].setTextSize(labels[3].getTextSize());
		labels[1].setTextSize(labels[3].getTextSize());
		labels[0].setTextSize(labels[3].getTextSize());
		return result;
	}

	public static float measureViewTextWidth(BA ba, ConcreteViewWrapper consView, float TextSize, CanvasWrapper canvas) throws Exception {
		// Button extends TextView, so the button test must come first; any view that is not a
		// button is cast to TextView and must be one.
		if (consView.getObjectOrNull() instanceof Button) {
			ButtonWrapper btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) consView.getObject());
			return canvas.MeasureStringWidth(btn.getText(), btn.getTypeface(), TextSize);
		}
		LabelWrapper lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) consView.getObject());
		return canvas.MeasureStringWidth(lbl.getText(), lbl.getTypeface(), TextSize);
	}

	/**
	 * The pivot moves to the centre from the current size before rotating around the vertical
	 * axis; a view with size 0 turns around its corner.
	 */
	public static String rotateView(BA ba, ConcreteViewWrapper v, float AngleDegrees) throws Exception {
		JavaObject jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), v.getObject());
		double x = v.getWidth();
		double y = v.getHeight();
		jo.RunMethod("setPivotX", new Object[]{(float) (x / 2.0)});
		jo.RunMethod("setPivotY", new Object[]{(float) (y / 2.0)});
		jo.RunMethod("setRotationY", new Object[]{AngleDegrees});
		return "";
	}

	/**
	 * White text on the dark grey gradient; _process_globals must have run, since _color_darkgray
	 * is null before it.
	 */
	public static ButtonWrapper createButton(BA ba, String Text, int TextSize, TypefaceWrapper tf, String EventName) throws Exception {
		ButtonWrapper button = new ButtonWrapper();
		button.Initialize(ba, EventName);
		button.setTextColor(Colors.White);
		button.setTypeface(tf.getObject());
		button.setText(BA.ObjectToCharSequence(Text));
		button.setTextSize(TextSize);
		setButtonGradient(ba, button, _color_darkgray);
		return button;
	}

	/**
	 * White normal sans-serif text; _sans_serif_normal must be set by _process_globals first, and
	 * createDetailsPanel later turns these labels black.
	 */
	public static LabelWrapper createLabel(BA ba, String Label, int gravity, int txtsize) throws Exception {
		LabelWrapper tmplbl = new LabelWrapper();
		tmplbl.Initialize(ba, "");
		tmplbl.setTypeface(_sans_serif_normal.getObject());
		tmplbl.setTextSize(txtsize);
		tmplbl.setTextColor(Colors.White);
		tmplbl.setText(BA.ObjectToCharSequence(Label));
		tmplbl.setGravity(gravity);
		return tmplbl;
	}

	/**
	 * Every style value comes from the caller, so no module globals are needed.
	 */
	public static LabelWrapper createStyledLabel(BA ba, String Label, int textSize, int textColor, TypefaceWrapper style, int gravity) throws Exception {
		LabelWrapper tmplabel = new LabelWrapper();
		tmplabel.Initialize(ba, "");
		tmplabel.setTypeface(style.getObject());
		tmplabel.setGravity(gravity);
		tmplabel.setText(BA.ObjectToCharSequence(Label));
		tmplabel.setTextSize(textSize);
		tmplabel.setTextColor(textColor);
		return tmplabel;
	}

	public static _raceproperty newDefaultRaceProperty(BA ba) throws Exception {
		_raceproperty temp = new _raceproperty();
		temp.Initialize();
		// Only RaceNumber 1 and IsCountdown true differ from what Initialize already set;
		// parseRaceList uses this as the base for each line.
		temp.Starttime = 0L;
		temp.Timefield = 0L;
		temp.RaceNumber = 1;
		temp.Autostart = 0;
		temp.Checked = false;
		temp.Visible = false;
		temp.IsCountdown = true;
		temp.RaceName = "";
		return temp;
	}

	public static _raceproperty newEmptyRaceProperty(BA ba) throws Exception {
		_raceproperty temp = new _raceproperty();
		temp.Initialize();
		// Unlike the default property, this keeps RaceNumber 0 and IsCountdown false, uses a white
		// colour and an index of -1.
		temp.color = Colors.White;
		temp.Autosplit = 0;
		temp.Autostart = 0;
		temp.index = -1;
		return temp;
	}

	public static PanelWrapper createDetailsPanel(BA ba, Object mfile, int panelWidth) throws Exception {
		PanelWrapper result = new PanelWrapper();
		LabelWrapper title = new LabelWrapper();
		List content;
		// With the preference set, mfile is a file name inside the logs folder of the default
		// external directory; otherwise it must be an _externalfile read through the external
		// storage module.
		if (current.starterService._preferencemanager.GetBoolean("IsDirDefaultExternal")) {
			content = File.ReadList(File.getDirDefaultExternal() + "/logs", BA.ObjectToString(mfile));
		} else {
			externalstorage._externalfile externalFile = (externalstorage._externalfile) mfile;
			content = main._externalstorage._listentries(externalFile);
		}
		result.Initialize(ba, "");
		// Height is 70% of the screen height; the loaded layout's first view carries the custom
		// list view in its tag.
		result.SetLayoutAnimated(0, 0, 0, panelWidth, Common.PerYToCurrent(70.0F, ba));
		result.LoadLayout("layCustomListView", ba);
		// the fifth line holds the title of the lap
		String[] parts = Regex.Split(",", BA.ObjectToString(content.Get(4)));
		title.Initialize(ba, "");
		title.setTextColor(Colors.Black);
		title.setText(BA.ObjectToCharSequence(current.starterService._language.getString("Detailsoflap")
				+ "\n" + parts[0]));
		fscustomlistview lv = (fscustomlistview) result.GetView(0).getTag();
		// Title takes the top 50 dip, the header the next 30 dip, and the list the rest from 80
		// dip down.
		result.AddView(title.getObject(), 0, 0, panelWidth, Common.DipToCurrent(50));
		result.AddView(createHeaderPanel(ba, panelWidth).getObject(), 0, Common.DipToCurrent(50), panelWidth,
				Common.DipToCurrent(30));
		lv._getbase().SetLayoutAnimated(0, 0, Common.DipToCurrent(80), panelWidth, result.getHeight() - Common.DipToCurrent(80));
		int lastLine = content.getSize() - 1;
		for (int i = 12; i <= lastLine; i++) {
			buildLapRow(ba, lv, BA.ObjectToString(content.Get(i)), panelWidth);
		}
		int lastRow = lv._getsize() - 1;
		// Rows get a white background and every child label black text, which works because each
		// child added by buildLapRow is a label.
		for (int i = 0; i <= lastRow; i++) {
			PanelWrapper lvrow = lv._getpanel(i);
			lvrow.setColor(Colors.White);
			int size = lvrow.getSize();
			for (int j = 0; j < size; j++) {
				LabelWrapper lblItem = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
						(TextView) lvrow.Get(j));
				lblItem.setTextColor(Colors.Black);
			}
		}
		return result;
	}

	public static String _process_globals() throws Exception {
		// The separator text comes from main's decoding helper.
		_separator = main.decodeString(new byte[]{}, 925056);
		_sans_serif_bold = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
				TypefaceWrapper.CreateNew(TypefaceWrapper.SANS_SERIF, 1));
		_sans_serif_normal = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
				TypefaceWrapper.CreateNew(TypefaceWrapper.SANS_SERIF, 0));
		// Both colour arrays feed GradientDrawable; equal entries in the first give a solid fill.
		_color_darkgray = new int[]{-8355712, -8355712};
		_color_gray = new int[]{Colors.LightGray, Colors.Gray};
		return "";
	}

	public static String addLapToView(BA ba) throws Exception {
		clscronolog myLap = new clscronolog();
		long lapTime = current.starterService._laptime;
		double prepDistance = current.starterService._distance;
		// Nothing is added while the lap list's size equals _lapindex; when the index is one above
		// the size, the add below grows the list to match, so a repeat call with the same index
		// stops here.
		if (current.starterService._lapindex == current.starterService._laps.getSize()) {
			return "";
		}
		myLap._initialize(ba);
		myLap._racestart = current.starterService._racestart;
		myLap._latitude = current.starterService._location.getLatitude();
		myLap._longitude = current.starterService._location.getLongitude();
		// Time is formatted with hundredths and gets _timeprefix in front.
		String basicformattedTime = _getconverttickto_hhmmsszs(ba, lapTime);
		if (!basicformattedTime.equals("")) {
			basicformattedTime = current.starterService._timeprefix + basicformattedTime;
		}
		myLap._lblinfo = createLabel(ba, BA.NumberToString(current.starterService._lapindex), Gravity.CENTER,
				current.starterService._labeltextsize);
		myLap._lbltime = createLabel(ba, basicformattedTime, Gravity.CENTER_VERTICAL + Gravity.RIGHT,
				current.starterService._labeltextsize);
		// The distance divided by 1000, with exactly three decimals and no grouping: 12,345.6
		// becomes "12.346".
		String distance = Common.NumberFormat2(prepDistance / 1000.0, 1, 3, 3, false);
		myLap._lbldistance = createLabel(ba, distance, Gravity.CENTER_VERTICAL + Gravity.RIGHT,
				current.starterService._labeltextsize);
		double elapsed = current.starterService._elapsedtime;
		// Distance over elapsed time times 3600, two decimals: 1000 over 60,000 gives "60.00". The
		// division is in double, so an elapsed time of 0 gives infinity or NaN, not an exception.
		String speed = Common.NumberFormat2(prepDistance / elapsed * 3600.0, 1, 2, 2, false);
		myLap._lblavaragespeed = createLabel(ba, speed, Gravity.CENTER_VERTICAL + Gravity.RIGHT,
				current.starterService._labeltextsize);
		myLap._index = current.starterService._lapindex;
		// The lap start is copied only when positive; otherwise the value from _initialize stays.
		if (current.starterService._lapstarttime > 0L) {
			myLap._lapstart = current.starterService._lapstarttime;
		}
		_raceproperty source = new _raceproperty();
		boolean isCountdown;
		// _lapindex counts from 1 into the active races; past the end, or with no active races,
		// the lap gets an empty race name and no countdown, and an index of 0 would reach position
		// -1.
		if (current.starterService._lapindex <= current.starterService._activeraces.getSize()
				&& current.starterService._activeraces.getSize() > 0) {
			source = (_raceproperty) current.starterService._activeraces.Get(current.starterService._lapindex - 1);
			myLap._lblracename = createLabel(ba, source.RaceName, Gravity.CENTER_VERTICAL + Gravity.LEFT,
					current.starterService._labeltextsize);
			isCountdown = source.IsCountdown;
		} else {
			myLap._lblracename = createLabel(ba, "", Gravity.CENTER_VERTICAL + Gravity.LEFT,
					current.starterService._labeltextsize);
			isCountdown = false;
		}
		myLap._iscountdown = isCountdown;
		// Countdown values are copied only for countdown laps.
		if (isCountdown) {
			myLap._countdowntime = current.starterService._countdowntime;
			myLap._timefield = source.Timefield;
			myLap._countdownracestart = current.starterService._racestart;
		}
		String note = current.starterService._language.getString("strNote") + ":";
		myLap._lblnote = createLabel(ba, note, Gravity.CENTER_VERTICAL + Gravity.LEFT,
				current.starterService._labeltextsize);
		// The lap is stored even while main is paused; only the view update waits for main to be
		// active.
		current.starterService._laps.Add(myLap);
		BA processBA = ba.processBA == null ? ba : ba.processBA;
		if (Common.Not(Common.IsPaused(processBA, main.getObject()))) {
			Common.CallSubNew2(processBA, main.getObject(), "AddViewToScrollView", myLap);
		}
		return "";
	}

	public static String setScreenBrightness(BA ba, float target) throws Exception {
		// The target goes to the phone brightness setting unchanged, using the process context
		// when there is one.
		Phone.SetScreenBrightness(ba.processBA != null ? ba.processBA : ba, target);
		return "";
	}

	// Grows the text size in steps of 2 until the text no longer fits height or width.
	public static String fitButtonText(BA ba, ButtonWrapper btn, String Text, CanvasWrapper canvas) throws Exception {
		StringUtils su = new StringUtils();
		// 14 dip of the height is kept free for the button's padding.
		int h = btn.getHeight() - Common.DipToCurrent(14);
		int w = btn.getWidth();
		btn.setText(BA.ObjectToCharSequence(Text));
		// Fitting starts from size 6 and grows by 2; if 6, 8 and 10 fit and 12 is too tall or too
		// wide, the button ends at 10.
		btn.setTextSize(6.0F);
		float newSize = btn.getTextSize();
		int textHeight = su.MeasureMultilineTextHeight(btn.getObject(), BA.ObjectToCharSequence(Text));
		// This first width measurement is not used; the loop measures again at each size.
		measureViewTextWidth(ba,
				(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) btn.getObject()),
				newSize, canvas);
		// If the text at size 6 is already taller than h, the loop never runs and the size stays
		// 6.
		while (textHeight <= h) {
			newSize += 2.0F;
			btn.setTextSize(newSize);
			textHeight = su.MeasureMultilineTextHeight(btn.getObject(), BA.ObjectToCharSequence(Text));
			// Too wide means reaching the width minus 10 dip; either limit steps back to the last
			// size that fit.
			if ((int) measureViewTextWidth(ba,
					(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) btn.getObject()),
					newSize, canvas) >= w - Common.DipToCurrent(10) || textHeight > h) {
				btn.setTextSize(newSize - 2.0F);
				break;
			}
		}
		return "";
	}

	/**
	 * Each text size is divided by the user font scale and rounded to a whole number, so 18 at
	 * scale 1.15 becomes 16; running this twice on the same views divides twice.
	 */
	public static String scaleActivityFonts(BA ba, ActivityWrapper act) throws Exception {
		float scale = getFontScale(ba);
		if (scale != 1.0F) {
			BA.IterableList all = act.GetAllViewsRecursive();
			int size = all.getSize();
			for (int i = 0; i < size; i++) {
				ConcreteViewWrapper cv = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
						(View) all.Get(i));
				// Views of the AppCompatTextView type keep their size.
				if (!Common.GetType(cv.getObject()).equals("android.support.v7.widget.AppCompatTextView")) {
					if (cv.getObjectOrNull() instanceof TextView) {
						LabelWrapper lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
								(TextView) cv.getObject());
						double textSize = lbl.getTextSize();
						// Grouping is off and there are no decimals, so parseDouble can read the
						// text, even for sizes of 1000 or more.
						lbl.setTextSize((float) Double.parseDouble(Common.NumberFormat2(textSize / scale, 1, 0, 0, false)));
					} else if (cv.getObjectOrNull() instanceof Button) {
						ButtonWrapper btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
								(Button) cv.getObject());
						double textSize = btn.getTextSize();
						btn.setTextSize((float) Double.parseDouble(Common.NumberFormat2(textSize / scale, 1, 0, 0, false)));
					}
				}
			}
		}
		return "";
	}

	/**
	 * Same as scaleActivityFonts for one panel's views, without the AppCompatTextView exception.
	 */
	public static String scalePanelFonts(BA ba, PanelWrapper pnl) throws Exception {
		float scale = getFontScale(ba);
		if (scale != 1.0F) {
			BA.IterableList all = pnl.GetAllViewsRecursive();
			int size = all.getSize();
			for (int i = 0; i < size; i++) {
				ConcreteViewWrapper cv = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
						(View) all.Get(i));
				if (cv.getObjectOrNull() instanceof TextView) {
					LabelWrapper lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
							(TextView) cv.getObject());
					double textSize = lbl.getTextSize();
					lbl.setTextSize((float) Double.parseDouble(Common.NumberFormat2(textSize / scale, 1, 0, 0, false)));
				} else if (cv.getObjectOrNull() instanceof Button) {
					ButtonWrapper btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
							(Button) cv.getObject());
					double textSize = btn.getTextSize();
					btn.setTextSize((float) Double.parseDouble(Common.NumberFormat2(textSize / scale, 1, 0, 0, false)));
				}
			}
		}
		return "";
	}

	// Grows the text size in steps of 2 until the text no longer fits the scaled height or the width.
	public static String fitLabelText(BA ba, LabelWrapper lbl, String Text, float scaleFactor, CanvasWrapper canvas) throws Exception {
		StringUtils su = new StringUtils();
		// The usable height is the label height times scaleFactor: 40 pixels at 0.8 gives 32.
		int h = (int) (lbl.getHeight() * scaleFactor);
		int w = lbl.getWidth();
		// A negative width, as the fill and wrap layout values give, returns before the text is
		// set, so the label keeps its old text and size.
		if (lbl.getWidth() < 0) {
			return "";
		}
		lbl.setText(BA.ObjectToCharSequence(Text));
		lbl.setTextSize(6.0F);
		float newSize = lbl.getTextSize();
		int textHeight = su.MeasureMultilineTextHeight(lbl.getObject(), BA.ObjectToCharSequence(Text));
		measureViewTextWidth(ba,
				(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) lbl.getObject()),
				newSize, canvas);
		// If the text at size 6 is already taller than h, the size stays 6.
		while (textHeight <= h) {
			newSize += 2.0F;
			lbl.setTextSize(newSize);
			textHeight = su.MeasureMultilineTextHeight(lbl.getObject(), BA.ObjectToCharSequence(Text));
			// Either limit, width within 10 dip of the edge or height above h, steps back to the
			// last size that fit.
			if ((int) measureViewTextWidth(ba,
					(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) lbl.getObject()),
					newSize, canvas) >= w - Common.DipToCurrent(10) || textHeight > h) {
				lbl.setTextSize(newSize - 2.0F);
				break;
			}
		}
		return "";
	}

	/**
	 * Rotates around the vertical axis at the current pivot, without moving it to the centre as
	 * rotateView does.
	 */
	public static String setViewRotationY(BA ba, ConcreteViewWrapper v, float AngleDegrees) throws Exception {
		((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), v.getObject()))
				.RunMethod("setRotationY", new Object[]{AngleDegrees});
		return "";
	}

	/**
	 * The view must have a setSingleLine method, as TextView and its subclasses do.
	 */
	public static String setSingleLine(BA ba, ConcreteViewWrapper v, boolean SingleLine) throws Exception {
		((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), v.getObject()))
				.RunMethod("setSingleLine", new Object[]{SingleLine});
		return "";
	}

	public static String fitTextToView(BA ba, ConcreteViewWrapper cv, String Text, float scale, boolean SingleLine) throws Exception {
		// The canvas is built on the view itself, so measurements use that view's metrics.
		CanvasWrapper canvas = new CanvasWrapper();
		// Single-line mode is set first, so the later height measurements match it.
		setSingleLine(ba, cv, SingleLine);
		if (cv.getObjectOrNull() instanceof Button) {
			ButtonWrapper btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
					(Button) cv.getObject());
			canvas.Initialize(btn.getObject());
			// Buttons ignore the scale argument and keep their fixed 14 dip reserve; only labels
			// use it.
			fitButtonText(ba, btn, Text, canvas);
		} else {
			LabelWrapper lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
					(TextView) cv.getObject());
			canvas.Initialize(lbl.getObject());
			fitLabelText(ba, lbl, Text, scale, canvas);
		}
		return "";
	}

	public static B4XViewWrapper.B4XBitmapWrapper createIconBitmap(BA ba, String letter, boolean MaterialIcons, float fontSize, int Color) throws Exception {
		PanelWrapper p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba.processBA == null ? ba : ba.processBA, "").getObject());
		// The icon is drawn on a 32 by 32 dip panel turned into a bitmap.
		p.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
		B4XCanvas cvs = new B4XCanvas();
		cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject()));
		TypefaceWrapper tf;
		if (MaterialIcons) {
			tf = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS());
		} else {
			tf = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME());
		}
		Typeface typeface = tf.getObject();
		double fontScale = getFontScale(ba);
		// The font size is divided by the user font scale to counter it, so at scale 1.25 a size
		// of 20 becomes 16.
		B4XViewWrapper.B4XFont xfnt = B4XViewWrapper.XUI.CreateFont(typeface, (float) (fontSize / fontScale));
		B4XCanvas.B4XRect r = cvs.MeasureText(letter, xfnt);
		double centerY = cvs.getTargetRect().getCenterY();
		double textHeight = r.getHeight();
		double textTop = r.getTop();
		// The y value is the baseline that centres the measured text box: with centre 48, top -30
		// and height 34 it is 48 - 17 + 30 = 61; CENTER alignment centres it across.
		cvs.DrawText(ba.processBA != null ? ba.processBA : ba, letter, cvs.getTargetRect().getCenterX(),
				(int) (centerY - textHeight / 2.0 - textTop), xfnt, Color, BA.getEnumFromString(Paint.Align.class, "CENTER"));
		B4XViewWrapper.B4XBitmapWrapper res = cvs.CreateBitmap();
		// The canvas is released after the bitmap is made, so the bitmap outlives it.
		cvs.Release();
		return res;
	}

	public static BitmapDrawable createIconDrawable(BA ba, String letter, boolean MaterialIcons, float fontSize, int Color) throws Exception {
		BitmapDrawable bd = new BitmapDrawable();
		// Wraps the bitmap from createIconBitmap as a drawable with the same arguments.
		bd.Initialize(createIconBitmap(ba, letter, MaterialIcons, fontSize, Color).getObject());
		return bd;
	}
}
