// Stand-in for B4A's ViewWrapper: the base of the view wrappers (pixel position and size, visibility, colour, tag, click).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	// Creates the view (newView) and wires its events.
	public void Initialize(BA ba, String eventName) {
		setObject(newView(ba.context));
		innerInitialize(ba, eventName);
	}

	protected T newView(Context context) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot create its view.");
	}

	// Wires the events whose subs exist in ba's module; here <event>_click.
	public void innerInitialize(final BA ba, String eventName) {
		final String e = eventName.toLowerCase(BA.cul);
		if (ba.subExists(e + "_click"))
			getObject().setOnClickListener(v -> ba.raiseEvent(v, e + "_click"));
	}

	// The size a view has or is about to get: its layout params, else its laid-out size.
	public static int widthOf(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : v.getWidth();
	}

	public static int heightOf(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : v.getHeight();
	}

	private ViewGroup.LayoutParams params() {
		T v = getObject();
		if (v.getLayoutParams() == null)
			v.setLayoutParams(new BALayout.LayoutParams(0, 0, v.getWidth(), v.getHeight()));
		return v.getLayoutParams();
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = params();
		return lp instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp).x : getObject().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = params();
		return lp instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp).y : getObject().getTop();
	}

	public int getWidth() {
		return widthOf(getObject());
	}

	public int getHeight() {
		return heightOf(getObject());
	}

	// left/top apply inside a BALayout (AbsoluteLayout params); width/height in any parent.
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// In this stub, duration is ignored and the new position and size apply at once. B4A
		// instead animates the change over that many milliseconds.
		ViewGroup.LayoutParams lp = params();
		if (lp instanceof AbsoluteLayout.LayoutParams) {
			((AbsoluteLayout.LayoutParams) lp).x = left;
			((AbsoluteLayout.LayoutParams) lp).y = top;
		}
		lp.width = width;
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public void setLeft(int left) {
		SetLayoutAnimated(0, left, getTop(), params().width, params().height);
	}

	public void setTop(int top) {
		SetLayoutAnimated(0, getLeft(), top, params().width, params().height);
	}

	public void setWidth(int width) {
		SetLayoutAnimated(0, getLeft(), getTop(), width, params().height);
	}

	public void setHeight(int height) {
		SetLayoutAnimated(0, getLeft(), getTop(), params().width, height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	// A GradientDrawable background (rounded corners, border) keeps its shape and takes the colour.
	public void setColor(int color) {
		Drawable bg = getObject().getBackground();
		if (bg instanceof GradientDrawable)
			((GradientDrawable) bg.mutate()).setColor(color);
		else
			getObject().setBackgroundColor(color);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	public Object getParent() {
		return getObject().getParent();
	}
}
