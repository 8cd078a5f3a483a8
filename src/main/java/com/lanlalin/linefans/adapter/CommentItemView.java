/*
 * Row view that inflates commentator_item into itself and exposes an avatar and a content area.
 * initViews converts the padding sizes from dp once, at construction. setback picks an avatar from
 * the shared BitmapCache icon list, and setsel switches the content padding between selected and
 * unselected forms.
 */
package com.lanlalin.linefans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.BitmapCache;
import com.lanlalin.linefans.image.DensityUtil;
import com.lanlalin.linefans.ui.model.EvaluateItem;
import com.lanlalin.linefans.widget.CircleImageView;

public class CommentItemView extends RelativeLayout {
	final TopicDetailAdapter owner;
	/**
	 * Pixel values for 8, 2 and 5 dp, filled in by initViews before any padding call can use them.
	 */
	int padding;
	int topPadding;
	int sidePadding;
	Context context;
	public CircleImageView avatar;
	RelativeLayout contentLayout;

	public CommentItemView(TopicDetailAdapter owner, Context context) {
		super(context);
		this.owner = owner;
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		padding = DensityUtil.dipToPx(this.context, 8);
		topPadding = DensityUtil.dipToPx(this.context, 2);
		sidePadding = DensityUtil.dipToPx(this.context, 5);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.commentator_item, this);
		avatar = (CircleImageView) findViewById(R.id.avatar);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
	}

	public void setback(EvaluateItem comment) {
		// The modulo wraps a non-negative color index into the icon list; with 6 icons, index 8
		// selects icon 2.
		avatar.setImageResource((Integer) BitmapCache.indexIcons.get(comment.bgColorIdx % BitmapCache.indexIcons.size()));
	}

	public void setsel(boolean select) {
		if (select) {
			// Selected rows get narrower sides and top but keep the 8 dp bottom; unselected rows
			// get 8 dp on all four sides.
			contentLayout.setPadding(sidePadding, topPadding, sidePadding, padding);
		} else {
			contentLayout.setPadding(padding, padding, padding, padding);
		}
	}
}
