/*
 * Alert dialog that shows a colour wheel filling a RelativeLayout, starting at the given colour,
 * with OK and Cancel buttons that share one click handler. OK passes the picker's current colour
 * to the listener through its one-argument method.
 */
package com.midevex.collagemaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.larswerkman.holocolorpicker.ColorPicker;

public class ColorPickerDialog extends AlertDialog {
	public interface ColorPickerListener {
		public void onColorSelected(int newColor);
		public void onColorSelected(int newColor, Boolean transparent);
	}

	private final ColorPickerListener listener;
	private ColorPicker colorPicker;
	Context context;

	public ColorPickerDialog(Context context, int color, ColorPickerListener listener) {
		super(context);
		this.context = context;

		// The listener must be non-null: OK calls it without a null check.
		this.listener = listener;

		RelativeLayout rl = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Kept in a field because the OK handler reads its colour after the constructor has
		// finished.
		colorPicker = new ColorPicker(context);
		colorPicker.setColor(color);
		rl.addView(colorPicker, params);

		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);
		setView(rl);
	}

	/**
	 * Field initializers run right after super(context), so this listener already exists when the
	 * constructor passes it to setButton.
	 */
	private OnClickListener buttonListener = new OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					// OK reports the colour once.
					int color = colorPicker.getColor();
					listener.onColorSelected(color);
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					// Cancel reports nothing, so the current colour stays.
					dialog.dismiss();
					break;
			}
		}
	};
}
