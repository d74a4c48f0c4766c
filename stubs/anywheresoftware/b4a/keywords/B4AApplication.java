// Stand-in for B4A's Application keyword: the app's package name and version code.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	public static String getPackageName() {
		return BA.applicationContext.getPackageName();
	}

	@SuppressWarnings("deprecation")
	public static int getVersionCode() throws PackageManager.NameNotFoundException {
		return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
	}
}
