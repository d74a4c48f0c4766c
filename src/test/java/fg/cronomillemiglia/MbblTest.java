/*
 * Checks the static helpers of mbbl against the BA of a running input screen. It covers saving and
 * loading the race list, header parsing, tick formatting, queries over race lists and over row
 * panels tagged with races, the lap-log details panel, buttons, icons and text fitting, font
 * scaling, device queries, and lap entries built from the starter's lap state. The helpers build
 * default race properties with chosen fields, wrap races in tagged panels as the input screen
 * does, and join the saved fields into one string for comparison. Tests that change starter fields
 * set all the fields they read, because every test starts a new process.
 */
package fg.cronomillemiglia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;

public class MbblTest extends AppTest {
	/** Starts the app and returns the input screen's BA. */
	static BA ba() {
		// Starting the input screen also sets up the starter's globals that the helpers read.
		startInput();
		return minputtimer.mostCurrent.activityBA;
	}

	static mbbl._raceproperty race(int nr, long time, double km, int split) throws Exception {
		// Starts from the defaults, so fields() compares default values for every field not set
		// here.
		mbbl._raceproperty r = mbbl.newDefaultRaceProperty(null);
		r.RaceNumber = nr;
		r.Timefield = time;
		r.km = km;
		r.Autosplit = split;
		return r;
	}

	static List list(Object... items) {
		return Common.ArrayToList(items);
	}

	/** Row panels tagged with the races, as the input screen keeps them. */
	static List rowsOf(BA ba, List races) {
		List rows = new List();
		rows.Initialize();
		for (int i = 0; i < races.getSize(); i++) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, "");
			p.setTag(races.Get(i));
			// The list holds the native views, whose tags the row queries read.
			rows.Add(p.getObject());
		}
		return rows;
	}

	static String fields(mbbl._raceproperty r) {
		// Save and load count as matching when this string matches; km is not part of it.
		return r.Starttime + "," + r.Timefield + "," + r.RaceNumber + "," + r.Autostart + "," + r.Autosplit + "," + r.RaceName
				+ "," + r.color + "," + r.index + "," + r.Checked + "," + r.Visible + "," + r.IsCountdown;
	}

	static String text(ViewGroup g, int i) {
		return text(g.getChildAt(i));
	}

	// The race list goes to Setup.ini (header + one map line a race) and comes back; readSplitFile joins fields.
	@Test
	public void raceListIsSavedAndLoaded() throws Exception {
		BA ba = ba();
		mbbl._raceproperty a = race(2, 600000, 10, starter.AUTOSPLIT_ON), b = race(3, 0, 0, 0);
		a.Starttime = 36000000;
		a.Autostart = starter.AUTOSTART_ON;
		a.RaceName = "Coppa";
		a.color = Colors.Red;
		a.index = 4;
		a.Checked = a.Visible = true;
		a.IsCountdown = false;
		starter._racelist = list(a, b);
		starter._readfile = "rally.cmm";
		mbbl.saveSetupFile(ba);
		List lines = File.ReadList(File.getDirInternal(), "Setup.ini");
		// Header line plus one line for each of the two races.
		assertEquals(3, lines.getSize());
		assertEquals("[" + B4AApplication.getVersionCode() + "]|rally.cmm", lines.Get(0));

		starter._racelist = null;
		starter._readfile = "";
		mbbl.loadSetupFile(ba, "Setup.ini");
		assertEquals("rally.cmm", starter._readfile);
		assertEquals(2, starter._racelist.getSize());
		assertEquals(fields(a), fields((mbbl._raceproperty) starter._racelist.Get(0)));
		assertEquals(fields(b), fields((mbbl._raceproperty) starter._racelist.Get(1)));

		File.WriteString(File.getDirInternal(), "split.txt", "a,b,c\nd\n");
		// Within each line the "," becomes mbbl._separator, and the line breaks stay.
		assertEquals("a" + mbbl._separator + "b" + mbbl._separator + "c\nd\n",
				mbbl.readSplitFile(ba, File.getDirInternal(), "split.txt", ","));
	}

	static String readFileOf(String... lines) throws Exception {
		// Set to "old" first, so the result shows whether parsing replaced the name, including
		// with "".
		starter._readfile = "old";
		List races = mbbl.parseRaceList(null, list((Object[]) lines));
		return starter._readfile + "/" + races.getSize();
	}

	// The header gives the file name (after the last "\") only with "|" and a name, and only when races follow.
	@Test
	public void headerNamesTheFileOnlyWhenItHasOne() throws Exception {
		String line = "{starttime=5, RaceName=Alps}";
		// Only the part after the last "\" is kept.
		assertEquals("alps.cmm/1", readFileOf("[5]|C:\\races\\alps.cmm", line));
		// With no "|" the name becomes "", and the race still loads.
		assertEquals("/1", readFileOf("[5]", line));
		// A header with no race lines leaves the name "".
		assertEquals("/0", readFileOf("[5]|alps.cmm"));
	}

	// Tick formatting, negative values with a leading "-" (zs without).
	@Test
	public void ticksAreFormatted() throws Exception {
		BA ba = null; // the formatting needs no module state
		long t = 3723045; // 1 h 2 min 3.045 s
		for (String sign : new String[]{"", "-"}) {
			long v = sign.isEmpty() ? t : -t;
			// 3.045 s shows as 03 seconds; hundredths are truncated, so 45 ms gives "04".
			assertEquals(sign + "01:02:03", mbbl._getconverttickto_hhmmss(ba, v));
			assertEquals(sign + "01:02:03.04", mbbl._getconverttickto_hhmmsszs(ba, v));
			assertEquals(sign + "02:03", mbbl._getconverttickto_mmss(ba, v));
			// mssz shows minutes without padding and one digit of tenths: 2:03.0.
			assertEquals(sign + "2:03.0", mbbl._getconverttickto_mssz(ba, v));
			assertEquals(sign + "2:03.04", mbbl._getconverttickto_msszz(ba, v));
			// zs gives no sign, even for the negative value.
			assertEquals("04", mbbl._getconverttickto_zs(ba, v));
		}
	}

	// Counts over the race list and over row panels tagged with the races.
	@Test
	public void raceListQueries() throws Exception {
		BA ba = ba();
		// Race numbers 1, 1, 2, 3 and 3; time and km double from row to row.
		List races = list(race(1, 1000, 1, 0), race(1, 2000, 2, 1), race(2, 4000, 4, 1),
				race(3, 8000, 8, 1), race(3, 16000, 16, 1));
		List rows = rowsOf(ba, races);
		assertEquals(3, mbbl.countRaces(ba, rows));
		assertEquals(2, mbbl.countRowsForRace(ba, rows, 1));
		// Race 3 fills rows 3 and 4, and the result is 4.
		assertEquals(4, mbbl.findRowByRaceNumber(ba, rows, 3));
		// Race 1 fills rows 0 and 1, and the result is 2, the index just after them.
		assertEquals(2, mbbl.findRaceRowIndex(ba, rows, 1));
		assertEquals(1, mbbl.countRaceProperties(ba, races, 2));
		// Race 3's km: 8 + 16 = 24.
		assertEquals(24.0, mbbl.sumRaceKm(ba, races, 3), 1e-9);
		starter._allautosplit = false;
		// Race 3's parts: 8000 + 16000 ms; both have autosplit on, so the flag becomes true.
		assertEquals(24000L, mbbl.sumRaceTime(ba, races, 3));
		assertTrue(starter._allautosplit);
	}

	// Not found: -1 (first row), 0 (last row); no rows: no races; a race with a part without autosplit.
	@Test
	public void queriesOnMissingRacesAndMixedAutosplit() throws Exception {
		BA ba = ba();
		List races = list(race(1, 1000, 1, 0), race(1, 2000, 2, 1));
		List rows = rowsOf(ba, races);
		assertEquals(-1, mbbl.findRowByRaceNumber(ba, rows, 9));
		assertEquals(0, mbbl.findRaceRowIndex(ba, rows, 9));
		assertEquals(0, mbbl.countRaces(ba, list()));
		starter._allautosplit = true;
		// Race 1 adds 1000 + 2000 ms; its first part has autosplit off, so the flag becomes false.
		assertEquals(3000L, mbbl.sumRaceTime(ba, races, 1));
		assertFalse(starter._allautosplit);
	}

	// A lap log file shown in layCustomListView: title, header, a one-line and a two-line lap row.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void detailsPanelShowsLapLog() throws Exception {
		BA ba = ba();
		ArrayList<String> log = new ArrayList<>();
		for (int i = 0; i < 12; i++)
			log.add(i == 4 ? "Stage 1,x" : "h" + i);
		// After the header: a lap with four fields gives a one-line row, and one whose second
		// field is a name gives a two-line row with a note.
		log.add("1,00:10:00.00,10.000,60.00");
		log.add("2,Coppa,00:20:00.00,20.000,60.00");
		java.io.File f = new java.io.File(main._externalstorage._rootfile.RealFile, "lap.log");
		java.nio.file.Files.write(f.toPath(), log);
		externalstorage._externalfile mfile = new externalstorage._externalfile();
		mfile.Initialize();
		mfile.Name = f.getName();
		mfile.RealFile = f;

		// Child 0 carries the fscustomlistview as its tag, child 1 is the title and child 2 the
		// four-column header.
		ViewGroup panel = (ViewGroup) mbbl.createDetailsPanel(ba, mfile, 600).getObject();
		assertEquals(s("Detailsoflap") + "\nStage 1", text(panel, 1));
		ViewGroup header = (ViewGroup) panel.getChildAt(2);
		assertEquals(4, header.getChildCount());
		assertEquals("Time", text(header, 1));
		float size = ((TextView) header.getChildAt(3)).getTextSize();
		// All header columns share the text size of the last column.
		for (int i = 0; i < 4; i++)
			assertEquals(size, ((TextView) header.getChildAt(i)).getTextSize(), 0.01);
		fscustomlistview lv = (fscustomlistview) panel.getChildAt(0).getTag();
		assertEquals(2, lv._getsize());
		ViewGroup one = (ViewGroup) lv._getpanel(0).getObject(), two = (ViewGroup) lv._getpanel(1).getObject();
		assertEquals(4, one.getChildCount());
		assertEquals("1|00:10:00.00|10.000|60.00", text(one, 0) + "|" + text(one, 1) + "|" + text(one, 2) + "|" + text(one, 3));
		assertEquals(6, two.getChildCount());
		assertEquals("2|00:20:00.00|20.000|60.00|" + s("strNote") + ":|Coppa", text(two, 0) + "|" + text(two, 1) + "|"
				+ text(two, 2) + "|" + text(two, 3) + "|" + text(two, 4) + "|" + text(two, 5));
		assertEquals(starter._rowheight, one.getLayoutParams().height);
		// A two-line lap row is twice _rowheight high.
		assertEquals(2 * starter._rowheight, two.getLayoutParams().height);
		assertEquals(Colors.Black, ((TextView) two.getChildAt(5)).getCurrentTextColor());
	}

	// Buttons, backgrounds and icons.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void buttonsBackgroundsAndIconsAreMade() throws Exception {
		BA ba = ba();
		ButtonWrapper bw = mbbl.createButton(ba, "Go", 20, mbbl._sans_serif_bold, "btngo");
		Button btn = (Button) bw.getObject();
		assertEquals("Go", text(btn));
		assertEquals(20f, bw.getTextSize(), 0.01);
		assertEquals(Colors.White, btn.getCurrentTextColor());
		// The background is a gradient with mbbl._color_darkgray's colors.
		assertArrayEquals(mbbl._color_darkgray, ((GradientDrawable) btn.getBackground()).getColors());

		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		p.SetLayoutAnimated(0, 0, 0, 100, 100);
		mbbl.setCircleBackground(ba, p, Colors.Red);
		GradientDrawable circle = (GradientDrawable) p.getObject().getBackground();
		// A 100-pixel square gets a corner radius of half its side, 50, and an elevation of 5 dip.
		assertEquals(50f, circle.getCornerRadius(), 0.01);
		assertEquals(Colors.Red, circle.getColors()[0]);
		assertEquals(Common.DipToCurrent(5), p.getObject().getElevation(), 0.01);

		Bitmap icon = mbbl.createIconDrawable(ba, "A", false, 26f, Colors.Red).getObject().getBitmap();
		// The icon bitmap is 32 dip wide.
		assertEquals(Common.DipToCurrent(32), icon.getWidth());
		assertTrue(hasPixel(icon, c -> Color.red(c) > 200 && Color.alpha(c) > 200));
		Bitmap app = mbbl.createAppIconBitmap(ba).getObject();
		assertEquals(Common.DipToCurrent(32), app.getHeight());
		assertTrue(hasPixel(app, c -> Color.alpha(c) > 0));
	}

	static boolean hasPixel(Bitmap b, java.util.function.IntPredicate test) {
		// Scans every pixel and stops at the first match.
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (test.test(b.getPixel(x, y)))
					return true;
		return false;
	}

	static ConcreteViewWrapper cv(View v) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(v);
		return w;
	}

	static LabelWrapper label(BA ba, PanelWrapper parent, int w, int h) throws Exception {
		LabelWrapper l = mbbl.createLabel(ba, "", Gravity.CENTER, 10);
		parent.AddView(l.getObject(), 0, 0, w, h);
		return l;
	}

	/** True when the label's text fits it (within the 10 dip margin of the width) at that size. */
	static boolean fits(BA ba, LabelWrapper l, float size, float heightScale) throws Exception {
		// The old size is put back, so checking a size leaves the label unchanged.
		float old = l.getTextSize();
		l.setTextSize(size);
		CanvasWrapper c = new CanvasWrapper();
		c.Initialize(l.getObject());
		// The text must be narrower than the width less 10 dip and no higher than the height times
		// the scale.
		boolean fits = mbbl.measureViewTextWidth(ba, cv(l.getObject()), size, c) < l.getWidth() - Common.DipToCurrent(10)
				&& new StringUtils().MeasureMultilineTextHeight(l.getObject(), l.getText()) <= l.getHeight() * heightScale;
		l.setTextSize(old);
		return fits;
	}

	// A label's text grows in steps of 2 while it fits, on one line; views turn; the parent is found.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void textIsFittedAndViewsTurn() throws Exception {
		BA ba = ba();
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		LabelWrapper l = label(ba, p, 400, 100);
		mbbl.fitTextToView(ba, cv(l.getObject()), "12:34", 1f, true);
		assertEquals("12:34", l.getText());
		assertEquals(1, l.getObject().getMaxLines());
		float size = l.getTextSize();
		// The chosen size is the largest in steps of 2 that fits: size fits, size + 2 does not.
		assertTrue(size > 6 && fits(ba, l, size, 1f) && !fits(ba, l, size + 2, 1f));

		View v = l.getObject();
		mbbl.rotateView(ba, cv(v), 30f);
		// The pivot is the center of the 400 by 100 label, 200 and 50, and the angle goes to
		// rotationY.
		assertEquals("200.0,50.0,30.0", v.getPivotX() + "," + v.getPivotY() + "," + v.getRotationY());
		mbbl.setViewRotationY(ba, cv(v), 45f);
		assertEquals(45f, v.getRotationY(), 0.01);
		assertSame(p.getObject(), mbbl.getParentView(ba, cv(v)).getObject());
	}

	// A button fits its height less 14 dip and ignores the scale; a label fits its height times the scale.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void buttonAndLabelFitDifferentHeights() throws Exception {
		BA ba = ba();
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		int h = Common.DipToCurrent(100);
		// 4000 pixels wide, so only the height limits the text size.
		LabelWrapper l = label(ba, p, 4000, h);
		ButtonWrapper b = mbbl.createButton(ba, "", 10, mbbl._sans_serif_normal, "");
		p.AddView(b.getObject(), 0, 0, 4000, h);
		mbbl.fitTextToView(ba, cv(l.getObject()), "8", 0.5f, false);
		mbbl.fitTextToView(ba, cv(b.getObject()), "8", 0.5f, false);
		assertTrue(fits(ba, l, l.getTextSize(), 0.5f) && !fits(ba, l, l.getTextSize() + 2, 0.5f));
		// The button's limit is its height less 14 dip, whatever scale was passed.
		assertTrue(new StringUtils().MeasureMultilineTextHeight(b.getObject(), "8") <= h - Common.DipToCurrent(14));
		b.setTextSize(b.getTextSize() + 2);
		assertTrue(new StringUtils().MeasureMultilineTextHeight(b.getObject(), "8") > h - Common.DipToCurrent(14));
	}

	// Font sizes are divided by the user's font scale and rounded, and only when it is not 1.
	@Test
	public void fontsScaleOnlyWhenTheFontScaleIsNot1() throws Exception {
		BA ba = ba();
		LabelWrapper al = mbbl.createLabel(ba, "a", Gravity.CENTER, 0);
		// One label is a direct child of the activity and one sits in a panel, so both scaling
		// paths are checked.
		minputtimer.mostCurrent._activity.getObject().addView(al.getObject(), 100, 100);
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		LabelWrapper pl = label(ba, p, 100, 100);
		for (int scale = 1; scale <= 2; scale++) {
			Settings.System.putFloat(ba.context.getContentResolver(), Settings.System.FONT_SCALE, scale);
			assertEquals(scale, mbbl.getFontScale(ba), 0.001);
			al.setTextSize(15.4f);
			pl.setTextSize(15.4f);
			mbbl.scaleActivityFonts(ba, minputtimer.mostCurrent._activity);
			mbbl.scalePanelFonts(ba, p);
			// At scale 2, 15.4 / 2 = 7.7 rounds to 8; at scale 1 the size stays 15.4, with no
			// rounding.
			float expected = scale == 1 ? 15.4f : 8f;
			assertEquals(expected, al.getTextSize(), 0.01);
			assertEquals(expected, pl.getTextSize(), 0.01);
		}
	}

	// Device id, network state (connected, disconnected, none), screen brightness.
	@Test
	public void deviceQueries() throws Exception {
		BA ba = ba();
		// The device id equals Build.SERIAL.
		assertEquals(Build.SERIAL, mbbl.getDeviceId(ba));
		// Robolectric reports a connected network by default; a disconnected or missing active
		// network gives false.
		assertTrue(mbbl.isNetworkConnected(ba));
		assertTrue(mbbl._isinternetconnected_old(ba));
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) ba.context.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(mbbl.isNetworkConnected(ba));
		cm.setActiveNetworkInfo(null);
		assertFalse(mbbl.isNetworkConnected(ba));
		mbbl.setScreenBrightness(ba, 0.3f);
		// Brightness goes to the window attributes of the current screen.
		assertEquals(0.3f, minputtimer.mostCurrent.getWindow().getAttributes().screenBrightness, 0.001);
	}

	/** Lap state of the starter: lap 1 of 1 active race, 12.345 km in 10 min. */
	static void lapState(boolean countdown) throws Exception {
		// A race with a 10 min Timefield and no km.
		mbbl._raceproperty r = race(1, 600000, 0, 0);
		r.RaceName = "Coppa";
		r.IsCountdown = countdown;
		starter._activeraces = list(r);
		starter._lapindex = 1;
		// 3723045 ms shows as 01:02:03.04, after the "+" prefix.
		starter._laptime = 3723045;
		starter._timeprefix = "+";
		// Distance in meters: 12345 shows as 12.345 km, and over 600000 ms elapsed that gives
		// 74.07 km/h.
		starter._distance = 12345;
		starter._elapsedtime = 600000;
		starter._racestart = 1000;
		starter._lapstarttime = 2000;
		starter._countdowntime = 3000;
		starter._location.setLatitude(45.5);
		starter._location.setLongitude(9.25);
	}

	static clscronolog lastLap() {
		return (clscronolog) starter._laps.Get(starter._laps.getSize() - 1);
	}

	// A lap entry built from the starter's race state joins the starter's laps.
	@Test
	public void lapJoinsTheLaps() throws Exception {
		BA ba = ba();
		lapState(false);
		// _lapindex is 1 while there are no laps, so one lap is added.
		mbbl.addLapToView(ba);
		assertEquals(1, starter._laps.getSize());
		clscronolog lap = lastLap();
		assertEquals("1|+01:02:03.04|12.345|74.07|Coppa|" + s("strNote") + ":", lap._lblinfo.getText() + "|"
				+ lap._lbltime.getText() + "|" + lap._lbldistance.getText() + "|" + lap._lblavaragespeed.getText() + "|"
				+ lap._lblracename.getText() + "|" + lap._lblnote.getText());
		assertEquals("1,1000,2000,45.5,9.25,false", lap._index + "," + lap._racestart + "," + lap._lapstart + ","
				+ lap._latitude + "," + lap._longitude + "," + lap._iscountdown);
		// The race is not a countdown, so the lap's countdown time stays 0 although
		// starter._countdowntime is 3000.
		assertEquals(0L, lap._countdowntime);
	}

	// No lap when the index equals the number of laps; a countdown race carries its times; no active race: no name.
	@Test
	public void lapEarlyReturnCountdownAndNoActiveRace() throws Exception {
		BA ba = ba();
		lapState(true);
		starter._lapindex = 0;
		mbbl.addLapToView(ba);
		assertEquals(0, starter._laps.getSize());

		starter._lapindex = 1;
		mbbl.addLapToView(ba);
		clscronolog lap = lastLap();
		// The countdown lap takes the starter's countdown time, the race's Timefield, and the race
		// start as its countdown race start.
		assertEquals("true,3000,600000,1000", lap._iscountdown + "," + lap._countdowntime + "," + lap._timefield + ","
				+ lap._countdownracestart);

		// Index 2 is past the only active race, so the lap gets no race name, no countdown and no
		// Timefield.
		starter._lapindex = 2;
		mbbl.addLapToView(ba);
		lap = lastLap();
		assertEquals(2, starter._laps.getSize());
		assertEquals("", lap._lblracename.getText());
		assertFalse(lap._iscountdown);
		assertEquals(0L, lap._timefield);
	}
}
