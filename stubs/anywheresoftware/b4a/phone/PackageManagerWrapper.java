// Stand-in for the B4A Phone library's PackageManager wrapper.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
	// The package's icon (the default app icon when it declares none).
	public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
		PackageManager pm = BA.applicationContext.getPackageManager();
		return pm.getApplicationInfo(packageName, 0).loadIcon(pm);
	}
}
