// Stand-in for agraham's Dialogs library InputDialog: a modal dialog with one text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
	private String input = "";
	private int inputType = InputType.TYPE_CLASS_TEXT;

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	// Shows the dialog with Input in its field and returns, once it is closed, the DialogResponse of the pressed
	// button (CANCEL when closed otherwise); Input then holds the field's text. Empty button texts leave that button out.
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		Context ctx = ba.findActivity() != null ? ba.findActivity() : ba.context;
		EditText field = new EditText(ctx);
		field.setInputType(inputType);
		field.setText(input);
		final int[] result = {DialogResponse.CANCEL};
		DialogInterface.OnClickListener l = (d, which) -> result[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setView(field);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ctx.getResources(), icon));
		Msgbox.showModal(b.create());
		input = field.getText().toString();
		return result[0];
	}
}
