// Stand-in for B4A's Common keywords: events and CallSub, dialogs, toasts, units, numbers, Sleep and Wait For.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final Colors Colors = new Colors();
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final DialogResponse DialogResponse = new DialogResponse();
	// The device's scale (density); BALayout.setDeviceScale keeps it.
	public static float Density = 1f;
	private static final Random random = new Random();

	// ---- events ----
	// The object that raised the event being handled.
	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	// component: a module class (static subs) or a class instance; see BA.callSub.
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return ba.callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return ba.callSub(component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return ba.callSub(component, sub, arg1, arg2);
	}

	// True unless the activity of that module (a class) is the resumed one.
	public static boolean IsPaused(BA ba, Object component) {
		Activity resumed = BA.getResumedActivity();
		return resumed == null || resumed.getClass() != component;
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Class<?> c = activity instanceof Class ? (Class<?>) activity : Class.forName(String.valueOf(activity));
		Context ctx = ba.findActivity();
		Intent i = new Intent(ctx != null ? ctx : BA.applicationContext, c);
		if (ctx == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		(ctx != null ? ctx : BA.applicationContext).startActivity(i);
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	// The sub goes on from its saved state after ms milliseconds (0: after the current message).
	public static void Sleep(BA ba, BA.ResumableSub sub, int ms) {
		ba.resumeLater(sub, ms);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
		ba.waitFor(event, sub, senderFilter);
	}

	// ---- dialogs and messages ----
	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	// A press raises "msgbox_result" (DialogResponse POSITIVE, CANCEL or NEGATIVE; back raises CANCEL) on ba,
	// with the returned dialog as sender. An empty button text leaves that button out.
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		Context ctx = ba.findActivity() != null ? ba.findActivity() : ba.context;
		AlertDialog.Builder b = new AlertDialog.Builder(ctx).setMessage(message).setTitle(title).setCancelable(cancelable);
		final Object[] dialog = new Object[1];
		DialogInterface.OnClickListener l = (d, which) -> ba.raiseEvent2(dialog[0], true, "msgbox_result", false, which);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		b.setOnCancelListener(d -> ba.raiseEvent2(dialog[0], true, "msgbox_result", false, DialogResponse.CANCEL));
		Bitmap bmp = icon == null ? null : (Bitmap) icon.getObjectOrNull();
		if (bmp != null)
			b.setIcon(new BitmapDrawable(ctx.getResources(), bmp));
		AlertDialog d = b.create();
		dialog[0] = d;
		Msgbox.show(d);
		return d;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void LogImpl(String logId, String message, int color) {
		Log.i("B4A", message);
	}

	// ---- units and screen ----
	public static int DipToCurrent(int length) {
		return (int) (BALayout.getDeviceScale() * length);
	}

	// A percentage of the activity's width / height (of the screen when there is no activity layout).
	public static int PerXToCurrent(float percentage, BA ba) {
		View v = activityLayout(ba);
		int w = v != null && v.getWidth() > 0 ? v.getWidth() : metrics(ba).widthPixels;
		return (int) (percentage / 100 * w);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		View v = activityLayout(ba);
		int h = v != null && v.getHeight() > 0 ? v.getHeight() : metrics(ba).heightPixels;
		return (int) (percentage / 100 * h);
	}

	private static View activityLayout(BA ba) {
		if (ba.vg != null)
			return ba.vg;
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? null : a.vg;
	}

	private static DisplayMetrics metrics(BA ba) {
		return (ba.context != null ? ba.context : BA.applicationContext).getResources().getDisplayMetrics();
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = metrics(ba);
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	// ---- values ----
	public static String GetType(Object o) {
		return o.getClass().getName();
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<>(Arrays.asList(array)));
		return l;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Abs(double n) {
		return Math.abs(n);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Sqrt(double n) {
		return Math.sqrt(n);
	}

	// A random int from min (included) to max (excluded).
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	// Rounds half up; "." is the decimal separator and "," the grouping one, whatever the device's locale.
	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
			boolean groupingUsed) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(Locale.US);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(number);
	}
}
