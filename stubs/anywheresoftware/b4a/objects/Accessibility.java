// Stand-in for the B4A Accessibility library: reads the user's font scale setting.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Accessibility {
	public static class Accessibility2 {
		// The system font scale setting, else the current configuration's font scale.
		public static float GetUserFontScale() {
			Context c = BA.applicationContext;
			return Settings.System.getFloat(c.getContentResolver(), Settings.System.FONT_SCALE,
					c.getResources().getConfiguration().fontScale);
		}
	}
}
