/*
 * Routes a MenuDialog click by view id. The lower button calls onConfirm and the upper button
 * calls onCancel, each only if a listener is set; any click dismisses the dialog.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

class MenuDialogClickListener implements View.OnClickListener{
	
	final MenuDialog dialog;
	
	MenuDialogClickListener(MenuDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==dialog.lowerButton.getId()){
			if(dialog.listener!=null){
				dialog.listener.onConfirm();
			}
		}else if(v.getId()==dialog.upperButton.getId()){
			if(dialog.listener!=null){
				dialog.listener.onCancel();
			}
		}
		dialog.dismiss();
	}
}
