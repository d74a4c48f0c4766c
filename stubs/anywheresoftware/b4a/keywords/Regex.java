// Stand-in for B4A's Regex keyword: splitting text by a regular expression.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	// Empty trailing fields are kept: "a,b," gives 3 parts.
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text, -1);
	}
}
