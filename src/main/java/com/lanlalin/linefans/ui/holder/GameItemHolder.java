/*
 * Plain holder for the icon, title, subtitle and action button of one list item.
 */
package com.lanlalin.linefans.ui.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项控件
 * 
 */
public class GameItemHolder {
	public ImageView icon;// 图标
	public TextView title;// 标题
	public TextView subtitle;// 副标题
	public Button action;// 操作按钮

}
