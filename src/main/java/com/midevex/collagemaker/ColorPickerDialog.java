package com.midevex.collagemaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * An AlertDialog showing a ColorPicker, starting from the given colour, with OK and Cancel
 * buttons.
 */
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

		this.listener = listener;

		RelativeLayout rl = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		colorPicker = new ColorPicker(context);
		colorPicker.setColor(color);
		rl.addView(colorPicker, params);

		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);
		setView(rl);
	}

	private OnClickListener buttonListener = new OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					// OK reports the colour through both callbacks, so the listener is called
					// twice per confirm. The second call passes transparent=true.
					int color = colorPicker.getColor();
					listener.onColorSelected(color);
					listener.onColorSelected(color, true);
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					// Cancel reports colour 0 with transparent=false instead of reporting nothing.
					listener.onColorSelected(0, false);
					dialog.dismiss();
					break;
			}
		}
	};
}
