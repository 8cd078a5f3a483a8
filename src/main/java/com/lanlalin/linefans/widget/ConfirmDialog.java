/*
 * Shows a dialog with a title, a message and ok/cancel buttons, styled by R.style.dialog_style.
 * init inflates the layout and attaches one shared ConfirmDialogClickListener to both buttons.
 * That listener calls the optional ConfirmDialogListener and then dismisses the dialog. The
 * listener field is read at click time, so setListener may be called any time before a click.
 */
package com.lanlalin.linefans.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlalin.linefans.R;

/**
 * @ClassName: ConfirmDialog
 * @Description: 确认对话框
 */
public class ConfirmDialog extends Dialog {
	Context context;
	ConfirmDialogListener listener;

	public Button okButton, cancelButton;
	public TextView titleView, messageView;

	/**
	 * @Title: 构造函数
	 */
	public ConfirmDialog(Context context) {
		super(context, R.style.dialog_style);
		this.init(context);
	}

	/**
	 * @Title: 初始化
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_confirm_dialog, null);

		okButton = (Button) view.findViewById(R.id.dialog_ok);
		cancelButton = (Button) view.findViewById(R.id.dialog_cancel);
		titleView = (TextView) view.findViewById(R.id.dialog_title);
		messageView = (TextView) view.findViewById(R.id.dialog_message);
		// Default message, shown until setMessage replaces it.
		messageView.setText("不想干嘛?");
		ConfirmDialogClickListener listener = new ConfirmDialogClickListener(
				this);

		cancelButton.setOnClickListener(listener);
		okButton.setOnClickListener(listener);

		// A tap outside closes the dialog without calling onConfirm or onCancel, since only the
		// two button clicks reach the listener.
		this.setCanceledOnTouchOutside(true);
		setContentView(view);
	}

	/**
	 * @Title: 设置事件监听
	 */
	public void setListener(ConfirmDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * @Title: 设置标题内容
	 */
	public void setTitleText(String text) {
		titleView.setText(text);
	}

	/**
	 * @Title: 设置提示内容
	 */
	public void setMessage(String message) {
		messageView.setText(message);
	}
}
