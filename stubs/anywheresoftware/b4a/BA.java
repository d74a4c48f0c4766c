// Stand-in for the B4A runtime's BA: one module's event dispatcher (its subs, Sender, paused state, pending Wait Fors).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Application applicationContext;
	public static final Locale cul = Locale.US;

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final String packageName;
	public final String className;
	public final SharedProcessBA sharedProcessBA;
	// A class instance's BA: that instance, the Sender of the subs that it calls with CallSub.
	private Object instance;

	// State shared by a module's process BA and its activity BAs.
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean paused;
		public Object sender;
		public Exception lastException;
		Class<?> module;
		final HashMap<String, Method> subs = new HashMap<>();
		final ArrayList<WaitingSub> waitFors = new ArrayList<>();
		final HashMap<Integer, IOnActivityResult> results = new HashMap<>();
		final ArrayList<Runnable> whilePaused = new ArrayList<>();
	}

	private static class WaitingSub {
		String event;
		Object senderFilter;
		ResumableSub sub;
		BA ba;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent data);
	}

	// A sub that can stop at Sleep / Wait For and go on later from its saved state.
	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String pkg, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.packageName = pkg;
		this.className = className;
		this.sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
		if (context != null && context.getApplicationContext() instanceof Application) {
			track((Application) context.getApplicationContext());
			BALayout.setDeviceScale(context.getResources().getDisplayMetrics().density);
		}
	}

	// A class instance's BA, on its module's context and state.
	public BA(BA ba, Object instance) {
		this(ba.context, ba.vg, ba, ba.packageName, ba.className);
		this.instance = instance;
	}

	// ---- the resumed activity (Common.IsPaused reads it) ----
	private static WeakReference<Activity> resumed = new WeakReference<>(null);

	private static void track(Application app) {
		if (app == applicationContext)
			return;
		applicationContext = app;
		resumed = new WeakReference<>(null);
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity a) { resumed = new WeakReference<>(a); }
			public void onActivityPaused(Activity a) { if (resumed.get() == a) resumed = new WeakReference<>(null); }
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}

	public static Activity getResumedActivity() {
		return resumed.get();
	}

	// This BA's activity, else the module's current activity (for dialogs and activity results).
	public Activity findActivity() {
		if (activity != null)
			return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	// ---- subs and events ----
	// Subs are the module's static methods "_name", keyed by the lower-case name without "_".
	public void loadHtSubs(Class<?> module) {
		sharedProcessBA.module = module;
		sharedProcessBA.subs.clear();
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				m.setAccessible(true);
				sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public Class<?> getModule() {
		if (sharedProcessBA.module == null) {
			try {
				loadHtSubs(Class.forName(className));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		return sharedProcessBA.module;
	}

	public boolean subExists(String sub) {
		getModule();
		return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	// Calls the module's sub for the event (or resumes a sub waiting for it) with sender as Common.Sender.
	// Nothing is raised while the module's activity is paused unless allowDuringPause.
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		SharedProcessBA s = sharedProcessBA;
		if (s.paused && !allowDuringPause)
			return null;
		event = event.toLowerCase(cul);
		Object previous = s.sender;
		s.sender = sender;
		try {
			WaitingSub w = takeWaitFor(event, sender);
			if (w != null) {
				w.sub.resume(w.ba, params);
				return null;
			}
			getModule();
			Method m = s.subs.get(event);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return m.invoke(null, convertArgs(m, params));
		} catch (Exception e) {
			throw toRuntime(e);
		} finally {
			s.sender = previous;
		}
	}

	// Raised from a later message of the main looper; while the module's activity is paused, kept until it resumes.
	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				if (sharedProcessBA.paused)
					sharedProcessBA.whilePaused.add(this);
				else
					raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
	}

	// CallSub: this module's own subs are raised as its events; else the sub "_<sub>" (any case) of a module class
	// (static) or of a class instance is called; null when missing.
	public Object callSub(Object component, String sub, Object... params) {
		if (component == sharedProcessBA.module)
			return raiseEvent(instance, sub, params);
		Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
		Object target = component instanceof Class ? null : component;
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().equalsIgnoreCase("_" + sub) && (target != null || Modifier.isStatic(m.getModifiers()))) {
				try {
					m.setAccessible(true);
					return m.invoke(target, convertArgs(m, params));
				} catch (Exception e) {
					throw toRuntime(e);
				}
			}
		}
		return null;
	}

	// Wait For: the next raise of the event (from senderFilter, if not null) resumes the sub instead of calling a sub.
	public void waitFor(String event, ResumableSub sub, Object senderFilter) {
		WaitingSub w = new WaitingSub();
		w.event = event.toLowerCase(cul);
		w.senderFilter = senderFilter;
		w.sub = sub;
		w.ba = this;
		sharedProcessBA.waitFors.add(w);
	}

	private WaitingSub takeWaitFor(String event, Object sender) {
		for (WaitingSub w : sharedProcessBA.waitFors) {
			if (w.event.equals(event) && (w.senderFilter == null || w.senderFilter == sender)) {
				sharedProcessBA.waitFors.remove(w);
				return w;
			}
		}
		return null;
	}

	public void resumeLater(final ResumableSub sub, long delayMs) {
		handler.postDelayed(() -> {
			try {
				sub.resume(BA.this, null);
			} catch (Exception e) {
				throw toRuntime(e);
			}
		}, delayMs);
	}

	private static Object[] convertArgs(Method m, Object[] params) {
		Class<?>[] types = m.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++)
			args[i] = convert(params != null && i < params.length ? params[i] : null, types[i]);
		return args;
	}

	private static Object convert(Object o, Class<?> t) {
		if (t == boolean.class)
			return o != null && ObjectToBoolean(o);
		if (t.isPrimitive()) {
			if (t == long.class)
				return o == null ? 0L : ObjectToLongNumber(o);
			double d = o == null ? 0 : ObjectToNumber(o);
			if (t == int.class) return (int) d;
			if (t == float.class) return (float) d;
			if (t == short.class) return (short) d;
			if (t == byte.class) return (byte) d;
			if (t == char.class) return (char) d;
			return d;
		}
		if (o == null || t.isInstance(o))
			return o;
		if (t == String.class)
			return ObjectToString(o);
		return o;
	}

	public static RuntimeException toRuntime(Throwable e) {
		while (e instanceof InvocationTargetException && e.getCause() != null)
			e = e.getCause();
		if (e instanceof RuntimeException)
			return (RuntimeException) e;
		if (e instanceof Error)
			throw (Error) e;
		return new RuntimeException(e);
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
		while (!paused && !sharedProcessBA.whilePaused.isEmpty())
			handler.post(sharedProcessBA.whilePaused.remove(0));
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	/**
	 * Always false in this stub, so generated code never takes its debug-shell branch; the B4A
	 * runtime returns true when the app runs in its rapid-debug shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	// ---- activity results ----
	private static int nextRequestCode = 1;

	// Starts the intent from the module's activity; its result goes to callback (see onActivityResult).
	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		Activity a = findActivity();
		if (a == null)
			throw new IllegalStateException("No activity to start " + intent + " from.");
		int code = nextRequestCode;
		nextRequestCode = nextRequestCode % 0xFFFF + 1;
		sharedProcessBA.results.put(code, callback);
		a.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult callback = sharedProcessBA.results.remove(requestCode);
		if (callback != null)
			callback.ResultArrived(resultCode, data);
	}

	// ---- conversions used by the generated code ----
	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(int n) {
		return Integer.toString(n);
	}

	public static String NumberToString(long n) {
		return Long.toString(n);
	}

	public static String NumberToString(float n) {
		return NumberToString((double) n);
	}

	// Whole numbers print without ".0".
	public static String NumberToString(double n) {
		if (n == Math.rint(n) && Math.abs(n) < 1e15)
			return Long.toString((long) n);
		return Double.toString(n);
	}

	public static double ObjectToNumber(Object o) {
		if (o == null)
			return 0;
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		String s = String.valueOf(o).trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		String s = String.valueOf(o).trim();
		if (s.equalsIgnoreCase("true"))
			return true;
		if (s.equalsIgnoreCase("false"))
			return false;
		throw new IllegalArgumentException("Not a boolean: " + s);
	}

	public static boolean parseBoolean(String s) {
		return ObjectToBoolean(s);
	}

	// Index of the first value equal to test (numbers by value), -1 when none is.
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number ? ((Number) test).doubleValue() == ((Number) v).doubleValue()
					: test == null ? v == null : test.equals(v))
				return i;
		}
		return -1;
	}

	// The enum constant of that name, null when there is none.
	public static <T extends Enum<T>> T getEnumFromString(Class<T> type, String name) {
		for (T t : type.getEnumConstants())
			if (t.name().equals(name))
				return t;
		return null;
	}

	// "[field=value, ...]" over the public instance fields of a type.
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				sb.append(f.getName()).append("=?");
			}
		}
		return sb.append(']').toString();
	}
}
