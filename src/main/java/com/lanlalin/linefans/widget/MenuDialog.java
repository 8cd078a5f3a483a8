/*
 * Two-button dialog placed at the top-right of the screen. Both buttons share one
 * MenuDialogClickListener, which calls onConfirm or onCancel on the MenuActionListener set through
 * setListener and then dismisses the dialog.
 */
package com.lanlalin.linefans.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;

public class MenuDialog extends Dialog{

	Context context;
	
	public MenuDialog(Context context) {
		super(context, R.style.MyDialog);
		init(context);
	}

	MenuActionListener listener;
	public ImageView lowerButton;
	public ImageView upperButton;
	
	private void init(Context context){
		this.context=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_menu_layout, null);
		
		upperButton=(ImageView) view.findViewById(R.id.up_button);
		lowerButton=(ImageView) view.findViewById(R.id.down_button);
		
		// The shared listener reads this dialog's lowerButton, upperButton and listener fields
		// when a click happens, so setListener may be called after construction.
		MenuDialogClickListener listener=new MenuDialogClickListener(this);

		lowerButton.setOnClickListener(listener);
		upperButton.setOnClickListener(listener);
		
		Window win = getWindow();
		WindowManager.LayoutParams lp=win.getAttributes();
		win.setGravity(Gravity.TOP|Gravity.RIGHT);
		lp.x=0;
		// The vertical offset is 60 density-independent units below the top edge; at a screen
		// density of 3 this is 180 pixels.
		lp.y=(int) (AppState.getInstance().screenDensity*60);
		win.setAttributes(lp);

		
		setCanceledOnTouchOutside(true);
        
        setContentView(view);
		
	}
		
	public void setListener(MenuActionListener listener) {
		this.listener = listener;
	}
	
	
	
}
