/*
 * Shows the icons of one icon package as a grid of square ImageViews. The constructor picks the
 * package by its index in AppState's icon page info, so that info must already be loaded. For each
 * cell, getView builds an image URL from the web image root, the package id and the icon's file
 * name, and hands it to ImageLoader. Each cell is sized to 50dp and tagged with its position, so
 * click handlers can read back which icon was chosen.
 */
package com.lanlalin.linefans.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.vo.IconItem;
import com.lanlalin.linefans.network.vo.IconPackage;

public class IconPackAdapter extends BaseAdapter{
	private IconPackage iconPackage;
	private LayoutInflater inflater;
	private Context context;
	
	public IconPackAdapter(Context context, int position) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Casts the list element at position to IconPackage; the index must be within the loaded
		// package list.
		iconPackage = (IconPackage) AppState.getInstance().getIconPageInfo().getPackages().get(position);
	}
	@Override
	public int getCount() {
		return iconPackage.getIcons().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		if (convertView == null) {
			convertView = new ImageView(context);
			imageView = (ImageView) convertView;
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			imageView = (ImageView) convertView;

		}
		// Elements of the package's icon list are cast to IconItem, in the same order that
		// getCount counts.
		IconItem item = (IconItem) iconPackage.getIcons().get(position);
		
		XmppManager manager = XmppManager.getInstance();
		// For example, a root of R, package id 3 and file a.png give R/iconpack/3/a.png.
		String url = String.format("%s/iconpack/%d/%s", manager.getApplication()
				.getWebImageUrlRoot(), iconPackage.getId(), item.getFile());
		ImageLoader.displayWithTag(url, imageView,
				context);
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		
		AbsListView.LayoutParams params = new AbsListView.LayoutParams((int) (50*dm.density), (int) (50*dm.density));
		imageView.setLayoutParams(params);
		
		// The tag holds the adapter position as an Integer, replacing any earlier tag on a
		// recycled view.
		convertView.setTag(position);

		return convertView;
	}
}
