/*
 * Shows a chat tag as #name# in a TextView or hides it.
 */
package com.lanlalin.linefans.im;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lanlalin.linefans.image.Logger;

/***
 * 聊天中标签 工具类
 *
 */
public class TagViews {

    /***
     * 显示隐藏 Tag , 模式 判断
     *
     * @param tv
     * @param tagName
     * @param id
     * @param mode
     *            2隐藏，其他显示
     */
    public static void setTagText(final TextView tv, final String tagName,
                                  final int id, final int mode) {
        if (tv == null) {
            Logger.errorFormat("tv is null !");
            return;
        }
        tv.setVisibility(View.VISIBLE);
        // 如果为null 或"" 将相应的文字去掉并隐藏TextView
        if (tagName == null || tagName.trim().length() == 0 || id <= 0) {
            tv.setText("");
            tv.setTextColor(Color.WHITE);
            tv.setVisibility(View.INVISIBLE);
            return;
        }

        // 放入信息,并是显示或隐藏
        tv.setText(new StringBuilder("#").append(tagName).append("#").toString());
        if (mode != 2) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
    }
}
