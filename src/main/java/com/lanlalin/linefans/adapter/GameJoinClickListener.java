/*
 * Click handler for a game's join button. It forwards the clicked game to GameActivity as a
 * Message with what set to 1.
 */
package com.lanlalin.linefans.adapter;

import android.os.Message;
import android.view.View;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.vo.GameItem;
import com.lanlalin.linefans.ui.GameActivity;

class GameJoinClickListener implements View.OnClickListener{
	final GameListAdapter adapter;
	private final GameItem game;

	GameJoinClickListener(GameListAdapter adapter, GameItem game) {
		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		// Message.obtain takes a message from the pool. Recipients must read what == 1 and cast
		// obj to GameItem.
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = game;
		XmppManager.getInstance().getApplication()
		.sendMsgToActivity(GameActivity.class, msg);
		
	}
	
}
