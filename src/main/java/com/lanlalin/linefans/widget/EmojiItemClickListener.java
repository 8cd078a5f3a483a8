/*
 * Appends the tapped emoji's name, wrapped in square brackets, to the end of the comment input.
 */
package com.lanlalin.linefans.widget;

import android.view.View;
import android.widget.AdapterView;

import com.ixlefen.EmojiTable;

/**
 * @ClassName: EmojiItemClickListener
 * @Description: 表情图标按下监听
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	final CommentPanel owner;

	EmojiItemClickListener(CommentPanel panel) {
		owner = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid position indexes getEmojiNames directly, so the adapter must list emojis in the
		// same order.
		String name = "[" + EmojiTable.getEmojiNames()[position] + "]";
		owner.inputEdit.getText().append(name);
	}
}
