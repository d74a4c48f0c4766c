// Stand-in for B4A's Gravity constants (android.view.Gravity values).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int CENTER = android.view.Gravity.CENTER;
	public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	public static final int LEFT = android.view.Gravity.LEFT;
	public static final int RIGHT = android.view.Gravity.RIGHT;
}
