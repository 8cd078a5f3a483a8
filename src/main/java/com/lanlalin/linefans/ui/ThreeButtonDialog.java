/*
 * Dialog with left and right image buttons and a center button, built from a fixed style and
 * layout. One shared ThreeButtonClickListener forwards clicks to the listener given through
 * setListener and closes the dialog. Touching outside also cancels it.
 */
package com.lanlalin.linefans.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.lanlalin.linefans.R;

public class ThreeButtonDialog extends Dialog {

	public ImageButton leftButton;
	public ImageButton rightButton;
	public Button centerButton;
	ThreeButtonListener listener;

	public ThreeButtonDialog(Context context) {
		super(context, 0x7f090031);
		View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(0x7f030026,
				null);
		super.setContentView(view);
		leftButton = (ImageButton) view.findViewById(R.id.message_go_button);
		rightButton = (ImageButton) view.findViewById(R.id.message_concel_button);
		centerButton = (Button) view.findViewById(R.id.message_button);
		// setListener must be called before any button is clicked, because the click handler calls
		// listener directly.
		ThreeButtonClickListener clickListener = new ThreeButtonClickListener(this);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		centerButton.setOnClickListener(clickListener);
		super.setCanceledOnTouchOutside(true);
	}

	public void setListener(ThreeButtonListener threeButtonListener) {
		listener = threeButtonListener;
	}
}
