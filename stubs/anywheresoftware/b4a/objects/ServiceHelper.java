// Stand-in for B4A's ServiceHelper: the starter service is run in-process before the first activity is created.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;

import anywheresoftware.b4a.BA;

import java.lang.ref.WeakReference;

public class ServiceHelper {
	public static class StarterHelper {
		private static WeakReference<Context> startedFor = new WeakReference<>(null);

		// The first time for this application: main.initializeProcessGlobals(), then the starter module's
		// _service_create() and _service_start(null) (<package>.starter, static subs). Returns true: the caller
		// then posts its runnable.
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStart, boolean unused) {
			Context app = activity.getApplicationContext();
			if (startedFor.get() == app)
				return true;
			startedFor = new WeakReference<>(app);
			try {
				Class.forName(processBA.packageName + ".main").getMethod("initializeProcessGlobals").invoke(null);
				Class<?> starter = Class.forName(processBA.packageName + ".starter");
				starter.getMethod("_service_create").invoke(null);
				starter.getMethod("_service_start", Object.class).invoke(null, (Object) null);
			} catch (Exception e) {
				throw BA.toRuntime(e);
			}
			return true;
		}
	}
}
