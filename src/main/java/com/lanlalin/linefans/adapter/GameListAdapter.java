/*
 * Shows a list of GameItem rows with an icon, name, category and join button. Rows are built from
 * row_game and cached in a GameItemHolder kept in the row's tag. Each bind attaches new
 * GameInfoClickListener and GameJoinClickListener instances that capture the row's current game,
 * so a recycled row acts on the game it now shows. The adapter implements ListAdapter directly and
 * ignores data set observers, so changes to the games list are not pushed to the view.
 */
package com.lanlalin.linefans.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.network.vo.GameItem;
import com.lanlalin.linefans.ui.holder.GameItemHolder;

import java.util.List;

public class GameListAdapter implements ListAdapter {
	
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Raw list whose elements must be GameItem; getView casts them without checking.
	 */
	private List games;

	public GameListAdapter(Context context, List games) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.games = games;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		
	}

	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0 and hasStableIds is false, so the list cannot track rows by id.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		GameItemHolder holder=null;
		final GameItem game = (GameItem)getItem(position);

		if(row ==null){
			row = inflater.inflate(R.layout.row_game, null);
			 holder = new GameItemHolder();
			row.setTag(holder);
			holder.icon = (ImageView) row.findViewById(R.id.gameIcon);
			holder.title = (TextView) row.findViewById(R.id.gameName);
			holder.subtitle = (TextView) row.findViewById(R.id.gameCategory);
			holder.action = (Button) row.findViewById(R.id.join);
		}else{
			holder = (GameItemHolder) row.getTag();
		}
		
		// Icon URL is the application's web image root, a slash, then the game's icon path.
		String url = String.format("%s/%s", XmppManager.getInstance()
				.getApplication().getWebImageUrlRoot(), game.getIcon());
	
		// Loads the image into the recycled icon view; displayWithTag receives the URL together
		// with the target view.
		ImageLoader.displayWithTag(url,
				holder.icon, context);
		holder.icon.setOnClickListener(new GameInfoClickListener(this, game));
		holder.title.setText(game.getName());
		holder.subtitle.setText(game.getCat());
		holder.action.setOnClickListener(new GameJoinClickListener(this, game));
		
		return row;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

}
