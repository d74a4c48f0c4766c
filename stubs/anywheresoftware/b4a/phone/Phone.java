// Stand-in for the B4A Phone library: screen brightness, data connection state and the content chooser.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;

public class Phone {
	// Sets the brightness of the module's current activity window: 0 to 1, or a negative value for the user's setting.
	public static void SetScreenBrightness(BA ba, float value) {
		Activity activity = ba.findActivity();
		if (activity == null)
			throw new IllegalStateException("SetScreenBrightness needs an activity");
		Window w = activity.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.screenBrightness = value;
		w.setAttributes(lp);
	}

	// "CONNECTED" when the active network is connected, else "DISCONNECTED".
	@SuppressWarnings("deprecation")
	public static String GetDataState() {
		// B4A's GetDataState reports the phone's mobile data state (CONNECTED, CONNECTING,
		// DISCONNECTED or SUSPENDED), while this stub looks at whatever network is active, Wi-Fi
		// included, and only ever returns CONNECTED or DISCONNECTED.
		ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected() ? "CONNECTED" : "DISCONNECTED";
	}

	// Lets the user pick a content item; raises <event>_Result(success, dir, fileName) with dir "ContentDir" and the uri as file name.
	public static class ContentChooser {
		private static final String CONTENT_DIR = "ContentDir";
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase();
		}

		public void Show(final BA ba, String mimeType, String title) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType(mimeType);
			pick.addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				@Override
				public void ResultArrived(int resultCode, Intent data) {
					if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
						ba.raiseEventFromUI(ContentChooser.this, eventName + "_result", true, CONTENT_DIR, data.getData().toString());
					else
						ba.raiseEventFromUI(ContentChooser.this, eventName + "_result", false, "", "");
				}
			}, Intent.createChooser(pick, title));
		}
	}
}
