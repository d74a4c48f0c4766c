// Stand-in for the "id" dialogs library: a modal list to pick one item from.
package com.maximus.id;

import android.app.AlertDialog;
import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;

public class id {
	// Returns the index of the item picked, DialogResponse.CANCEL (-3) when the list is closed without a pick.
	public static int InputList1(List items, String title, BA ba) {
		Context ctx = ba.findActivity() != null ? ba.findActivity() : ba.context;
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		final int[] result = {DialogResponse.CANCEL};
		Msgbox.showModal(new AlertDialog.Builder(ctx).setTitle(title).setItems(texts, (d, which) -> result[0] = which).create());
		return result[0];
	}
}
