/*
 * Feeds the special subject screen's list. Row 0 is a header with the subject image, the subject
 * name and the publish and share buttons; every other row is one topic card. Rows come from the id
 * list in TopicCache's subjectInfo, read at draw time rather than copied. Each bind attaches new
 * listeners that capture the row's TopicCardItem and open the detail, send a like or show the
 * options dialog.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.holder.ButtonRowHolder;
import com.lanlalin.linefans.ui.holder.TopicHolder;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class TopicListAdapter extends BaseAdapter {

      /**
       * The owning screen, used to inflate rows, for its context, and for the topic id list that
       * the listeners pass on.
       */
      final SpecialPingMiActivity activity;

      TopicListAdapter(SpecialPingMiActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public int getCount() {
         int cnt = TopicCache.getInstance().subjectInfo.getIds().size();

         // Both branches give the id count plus one header row: 0 ids give 1 row, and 3 ids give
         // 4.
         return cnt == 0 ? 1 : cnt + 1;
      }

      @Override
      public Object getItem(int position) {
         // Rows are not exposed as items, so callers get null here and id 0 for every position.
         return null;
      }

      @Override
      public long getItemId(int position) {
         return 0;
      }

      @Override
      public int getViewTypeCount() {
         // With two view types the list recycles header rows and topic rows separately, so the
         // getTag casts below get the matching holder type.
         return 2;
      }

      @Override
      public int getItemViewType(int position) {
         // 0: 按钮列, 1: 话题列
         return position == 0 ? 0 : 1;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {

         if (getItemViewType(position) == 0) {
            ButtonRowHolder holder;
            if (convertView == null) {
               holder = new ButtonRowHolder();
               // Inflating with a null parent means the layout's root params are not applied.
               convertView = activity.getLayoutInflater().inflate(R.layout.special_ping_mi_button_row_item, null);

               holder.leftButton = (Button) convertView.findViewById(R.id.special_ping_mi_button2);
               holder.rightButton = (Button) convertView.findViewById(R.id.special_ping_mi_button1);
               holder.icon = (ImageView) convertView.findViewById(R.id.special_ping_mi_type_image);
               holder.title = (TextView) convertView.findViewById(R.id.special_ping_mi_title);
               // The holder is kept as the tag so that a recycled header row skips findViewById.
               convertView.setTag(holder);
            } else {
               holder = (ButtonRowHolder) convertView.getTag();
            }

            // 话题基本信息
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.displayImage(TopicCache.getInstance().subjectInfo.description, holder.icon, activity.context);
            holder.title.setText(TopicCache.getInstance().subjectInfo.name);

            // 设置按钮事件
            holder.leftButton.setOnClickListener(new PublishClickListener2(this));
            holder.rightButton.setOnClickListener(new ShareClickListener(this));
         } else if (getItemViewType(position) == 1) {
            TopicHolder holder;
            if (convertView == null) {
               holder = new TopicHolder();
               convertView = activity.getLayoutInflater().inflate(R.layout.topic_item3, null);
               holder.bindViews(convertView);
            } else {
               // A recycled topic row relies on bindViews having stored the holder as the view's
               // tag.
               holder = (TopicHolder) convertView.getTag();
            }

            // 获取一个话题项
            Logger.verboseFormat("specialTopicTopics   ... size = %d (i-1)=%d", TopicCache.getInstance().subjectInfo
                     .getIds().size(), position - 1);
            // Row i shows id i-1 because row 0 is the header. For example, row 3 shows
            // getIds().get(2).
            long id = TopicCache.getInstance().subjectInfo.getIds().get(position - 1);
            // The card is rebuilt from the cached topic on every bind, and each listener below
            // gets this new item, so a recycled row does not keep the previous row's topic.
            TopicItem topic = TopicCache.getInstance().getTopic(id);
            TopicCardItem item = new TopicCardItem(topic);
            holder.bind(item.toTopicItem());

            // 打开评论
            convertView.setOnClickListener(new TopicItemClickListener2(this, item));

            // 打开评论
            holder.commentIcon.setOnClickListener(new TopicOpenListener(this, item));

            // 赞帖子
            holder.zanIcon.setOnClickListener(new ZanClickListener(this, item));

            // 显示操作对话框
            holder.moreButton.setOnClickListener(new TopicMoreClickListener(this, item));
         }
         return convertView;
      }
   }
