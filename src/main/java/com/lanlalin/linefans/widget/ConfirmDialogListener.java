package com.lanlalin.linefans.widget;

/**
 * @ClassName: ConfirmDialogListener
 * @Description: 确认对话框事件监听
 */
public interface ConfirmDialogListener {
	/**
	 * onConfirm is for the OK button; onCancel is for the cancel button only, not an outside
	 * touch.
	 */
	public void onConfirm();

	public void onCancel();
}
