/*
 * Launches a game of the package shown by the game screen: it walks the package's games in list
 * order and starts the first one marked installed, by package and activity name.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.GameItem;

import java.util.List;

/**
 * Installed-game icon: opens the first installed game of the package at its named activity.
 */
class GameIconClickListener implements View.OnClickListener {

	final GameActivity activity;

	GameIconClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (GameItem game : (List<GameItem>) activity.gamePackage.games) {
			if (game.installed) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setClassName(game.getBundle(), game.getActivity());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Logger.logFormat("打开 %s", game.getActivity());
				activity.startActivity(intent);
				// Returns after the first launch; if no game is installed, the click does nothing.
				return;
			}
		}
	}
}
