/*
 * Click handler for a game's icon in GameListAdapter; it only logs the game's activity value.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.GameItem;

class GameInfoClickListener implements View.OnClickListener{
	final GameListAdapter adapter;
	private final GameItem game;

	GameInfoClickListener(GameListAdapter adapter,GameItem game) {
		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		Logger.logFormat("打开斗地主 " + game.getActivity());
		
	}
	
}
