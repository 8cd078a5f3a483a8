/*
 * Tag object that lets EmojiAdapter reuse a recycled ImageView cell.
 */
package com.lanlalin.linefans.adapter;

import android.widget.ImageView;

class EmojiViewHolder{

	ImageView imageView;
	final EmojiAdapter adapter;

	EmojiViewHolder(EmojiAdapter adapter) {
		this.adapter = adapter;
	}
	
}
