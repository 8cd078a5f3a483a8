/*
 * Builds a confirmation dialog for blacklisting one target. It inflates the dialog layout, finds
 * the confirm and cancel buttons, and gives both one BlackListClickListener, which reads the
 * public button and target fields.
 */
package com.lanlalin.linefans.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanlalin.linefans.R;

public class BlackListDialog extends Dialog {

	/**
	 * Public so the listener can compare the clicked view's id against them.
	 */
	public Button confirmButton;
	public Button cancelButton;
	private Context context;
	/**
	 * Copied into the AddToBlackList request when the user confirms.
	 */
	public String target;

	public BlackListDialog(Context context,String target) {
		super(context, 2131296305);
		this.context = context;
		this.target = target;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View layout = inflater.inflate(2130903077, null);
		cancelButton = (Button) layout.findViewById(R.id.cancel_button);
		confirmButton = (Button) layout.findViewById(R.id.confirm_button);
		
		BlackListClickListener listener = new BlackListClickListener(this);
		confirmButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
		
		// A touch outside closes the dialog without blacklisting, like cancel.
		this.setCanceledOnTouchOutside(true);
		this.setContentView(layout);
	}
}
