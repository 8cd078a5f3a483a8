/*
 * Holds the views of one reply row, each looked up by ID from the root view passed to the
 * constructor. After the lookups, a second set of fields is pointed at the same view objects under
 * other names. Code written against either naming therefore reads and writes the same widgets. The
 * no-argument constructor leaves every view field null.
 */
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
     * Both flags start true and are not changed in this class.
     */
    public boolean clickable = true;
    public boolean enabled = true;
    public ImageView moreIcon;

    // 评论行(adapter.TopicDetailAdapter, widget.TopicAdapter)的控件；同一控件在两处叫法不同
    public View rowView, itemLayout;
    public TextView messageText, timeText, nickText, floorText, zanText, zanCountText;
    public TextView hintText, placeText, attachText;
    public ImageView portraitView, portraitFrame, portraitBackground, emptyIcon, hintImage;
    public ImageView zanButton, zanMark, vipIcon;
    public View zanLayout, placeLayout, attachLayout, divider, dividerView;
    public boolean showContent = true;

    /**
     * Leaves every view null; the fields must be assigned by hand before use.
     */
    public ReplyItemHolder() {
    }

    /**
     * 构造函数
     * 
     * @param view
     */
    public ReplyItemHolder(View view) {
        super();
        // findViewById returns null for any ID missing from the inflated layout, so fields for
        // absent views stay null.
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

        // From here on, only references are copied. For example, nickText, floorText and nameView
        // are one TextView, so setting text through any of them changes the same widget.
        rowView = itemLayout = rootView;
        messageText = contentView;
        timeText = timeView;
        nickText = floorText = nameView;
        zanText = zanCountText = countView;
        portraitView = avatar;
        // The like button is the gender icon view, not a separate widget.
        zanButton = genderIcon;
        hintText = (TextView) rootView.findViewById(R.id.empty_text);
        emptyIcon = hintImage = (ImageView) rootView.findViewById(R.id.hintImage);
        // Both names refer to the single view with ID chat_button.
        portraitFrame = portraitBackground = (ImageView) rootView.findViewById(R.id.chat_button);
        zanMark = vipIcon = (ImageView) rootView.findViewById(R.id.vip_badge);
        // zanLayout is the same RelativeLayout as container.
        zanLayout = container;
        placeLayout = attachLayout = rootView.findViewById(R.id.attach_layout);
        placeText = attachText = (TextView) rootView.findViewById(R.id.attach_text);
        // divider and dividerView share one lookup, so both are null together if the layout has no
        // divider.
        divider = dividerView = rootView.findViewById(R.id.divider);

    }
}
