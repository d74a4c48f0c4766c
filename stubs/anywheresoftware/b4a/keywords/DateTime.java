// Stand-in for B4A's DateTime keyword: ticks (ms) per hour and the process-wide time format.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static final long TicksPerHour = 3600_000L;
	private static String timeFormat = "HH:mm:ss";

	public static void setTimeFormat(String pattern) {
		timeFormat = pattern;
	}
}
