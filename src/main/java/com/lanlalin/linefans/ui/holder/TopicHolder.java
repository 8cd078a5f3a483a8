/*
 * Binds a TopicItem to a square topic card. bindViews looks up the card's child views once and
 * stores this holder as the view's tag. bind or bindWithLayout then wraps the item in a
 * TopicCardItem and fills the icons, school tag, background image, styled text, time and counts.
 * bindViews must run before binding, since binding dereferences the looked-up views. The filter
 * type passed to TagViews depends both on setFilterType and on whether the topic's tag equals one
 * fixed string.
 */
package com.lanlalin.linefans.ui.holder;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TextStyle;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.im.TagViews;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.model.TopicCardItem;
import com.lanlalin.linefans.widget.StrokeTextView;

public class TopicHolder
{

    private void applyLayoutParams()
    {
        // Width and height both take screenWidth, making the card square; a 720px-wide screen, for
        // example, gives a 720x720 card. The -1 constructor values are overwritten.
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(-1, -1);
        param.width = AppState.getInstance().screenWidth;
        param.height = AppState.getInstance().screenWidth;
        rootView.setLayoutParams(param);
    }

    public void bind(TopicItem item)
    {
        // bind always applies the square layout.
        bindWithLayout(item, true);
    }

    public void bindViews(View convertView)
    {
        // Views are looked up only once
        if(bound )
        {
            return;
        } else
        {
            // Storing the holder as the tag lets a recycled view lead back to it.
            convertView.setTag(this);
            rootView = convertView;
            avatar = (ImageView)convertView.findViewById(R.id.home_item_iv1);
            contentView = (TextView)convertView.findViewById(R.id.msgContent);
            subtitle = (TextView)convertView.findViewById(R.id.time_or_place);
            replyCount = (TextView)convertView.findViewById(R.id.tv_topic_cmd_cnt);
            zanCount = (TextView)convertView.findViewById(R.id.tv_topic_zan_cnt);
            commentIcon = (ImageView)convertView.findViewById(R.id.iv_cmd_icon);
            zanIcon = (ImageView)convertView.findViewById(R.id.iv_zan_icon);
            moreButton = (ImageButton)convertView.findViewById(R.id.btn_topic_more);
            tagView = (TextView)convertView.findViewById(R.id.textView14);
            genderIcon = (ImageView)convertView.findViewById(R.id.iv_sexTag);
            // bound is never reset, so a holder stays tied to the first view it is given.
            bound = true;
            return;
        }
    }

    public void bindWithLayout(TopicItem item, boolean autoLayout)
    {
        // With false, the root view keeps its existing layout params.
        if(autoLayout)
            applyLayoutParams();
        TopicCardItem topic = new TopicCardItem(item);
	      if(topic != null)
		      {
		          TopicCache.getInstance().periodicSync(topic.id);
		      }
	      
	        // myCmdDone and myZanDone each choose between two drawables, one for the comment icon
	        // and one for the zan icon.
	        if(topic.myCmdDone)
	            commentIcon.setImageResource(0x7f0201e1);
	        else
	            commentIcon.setImageResource(0x7f0201e2);
	        if(topic.myZanDone)
	        {
	            zanIcon.setImageResource(0x7f0201f7);
	        } else
	        {
	            zanIcon.setImageResource(0x7f0201f8);
	        }
	        
	        String tagLabel = topic.schoolTag;
	        // For the special tag, the label becomes the current user's own school tag, and
	        // filterType becomes 2 unless it is already 1. Any other tag restores the value last
	        // given to setFilterType.
	        if(topic.schoolTag.equals("\u6240\u6709\u5B66\u6821"))
	        {
	            if(filterType != 1)
	                filterType = 2;
		                tagLabel = AppState.getInstance().getUserInfo().getSchoolTag();
	        } else
	        {
	            filterType = defaultFilter;
	        }
	        TagViews.setTagText(tagView, tagLabel, topic.schoolTagColor, filterType);
	        if(genderIcon != null)
	        {
	            // A sexTag of 0 selects one drawable, and any other value selects the second.
	            if(topic.sexTag == 0)
	                genderIcon.setImageResource(0x7f0202d7);
	            else
	                genderIcon.setImageResource(0x7f0202d8);
	        }
	        avatar.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
	        ImageLoader.displayWebImage(topic.bg, avatar, rootView.getContext());
	        int textStyleIndex = 0;
	        // A positive typeFaceId picks a style modulo the style count; for example, id 7 with 5
	        // styles gives index 2. Zero or a negative id uses style 0.
	        if(topic.typeFaceId > 0)
	            textStyleIndex = topic.typeFaceId % AppState.textStyles.size();
	        ((StrokeTextView)contentView).setMyTypeface(((TextStyle)AppState.textStyles.get(textStyleIndex)).typeface);
	        contentView.setTextColor(((TextStyle)AppState.textStyles.get(textStyleIndex)).foreColor);
	        ((StrokeTextView)contentView).setStrokColor(((TextStyle)AppState.textStyles.get(textStyleIndex)).backColor);
	        contentView.setText(topic.content);
	        subtitle.setText(topic.formatTimeAgo());
	        replyCount.setText(String.valueOf(topic.cmdCnt));
	        zanCount.setText(String.valueOf(topic.formatZanCount()));
    }

    /**
     * Sets both the current and the default filter to the same value.
     */
    public void setFilterType(int filterType)
    {
        this.filterType = filterType;
        defaultFilter = this.filterType;
    }

    public ImageView avatar;
    public TextView      contentView;
    public View          rootView;
    public TextView      subtitle;
    public ImageView   genderIcon;
    public ImageView   commentIcon;
    public ImageButton moreButton;
    public ImageView   zanIcon;
    public TextView      replyCount;
    public TextView      tagView;
    public TextView      zanCount;
    private boolean      bound;
    /**
     * Keeps the setFilterType value so that a card can return to it after a special-tag bind has
     * changed filterType.
     */
    private int          defaultFilter;
    private int          filterType;

    public TopicHolder()
    {
        filterType = 0;
        defaultFilter = 0;
        bound = false;
    }
}
