package com.lanlalin.linefans.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;

/**
 * 回复项控件
 */
public class ReplyItemHolder {
    public View rootView;
    public ImageView avatar;// 图标
    public TextView nameView;// 名字
    public TextView timeView;// 时间
    public TextView contentView;// 内容
    public ImageView icon;
    // 图片
    public ImageView image;
    public TextView countView;
    // 性别
    public ImageView genderIcon;
    // 伪标题
    public TextView subtitle;
    // 伪图标
    public ImageView tagIcon;

    public RelativeLayout container;
    public RelativeLayout footer;
    public RelativeLayout bottomBar;
    public TextView replyCount;
    /**
     * These flags start true, and nothing in this class reads or changes them.
     */
    public boolean clickable = true;
    public boolean enabled = true;
    public ImageView moreIcon;

    /**
     * This constructor leaves every view field null, so the caller must assign them before use.
     */
    public ReplyItemHolder() {
    }

    /**
     * 构造函数
     * 
     * @param view
     */
    public ReplyItemHolder(View view) {
        // Every lookup searches rootView, so pass the inflated item view. An id missing from that
        // layout leaves its field null. An id found on another widget type throws
        // ClassCastException here.
        super();
        rootView = view;
        // 图标
        avatar = (ImageView) rootView.findViewById(R.id.avatar);
        // 名字
        nameView = (TextView) rootView.findViewById(R.id.name);
        timeView = (TextView) rootView.findViewById(R.id.time);
        // 内容
        contentView = (TextView) rootView.findViewById(R.id.content);
        icon = (ImageView) rootView.findViewById(R.id.icon);

        // 图片
        image = (ImageView) rootView.findViewById(R.id.image);
        countView = (TextView) rootView.findViewById(R.id.count);

        // 性别
        genderIcon = (ImageView) rootView.findViewById(R.id.genderIcon);
        // 伪标题
        subtitle = (TextView) rootView.findViewById(R.id.subtitle);
        // 伪图标
        tagIcon = (ImageView) rootView.findViewById(R.id.tagIcon);

        container = (RelativeLayout) rootView.findViewById(R.id.container);
        footer = (RelativeLayout) rootView.findViewById(R.id.footer);

        replyCount = (TextView) rootView.findViewById(R.id.replyCount);
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.bottomBar);
        moreIcon = (ImageView) rootView.findViewById(R.id.moreIcon);

    }
}
