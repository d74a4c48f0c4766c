// Stand-in for B4A's DateTime keyword: ticks (ms) per hour; nothing here formats times, so the time format is not kept.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static final long TicksPerHour = 3600_000L;

	public static void setTimeFormat(String pattern) {
	}
}
