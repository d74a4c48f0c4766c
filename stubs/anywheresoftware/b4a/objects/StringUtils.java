// Stand-in for the B4A StringUtils library: measures the height of wrapped text.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class StringUtils {
	// Height in pixels of the text laid out with the view's paint over the view's inner width.
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		int width = Math.max(1, CanvasWrapper.viewSize(view, true) - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight());
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
				.setIncludePad(view.getIncludeFontPadding()).build();
		return layout.getHeight();
	}
}
