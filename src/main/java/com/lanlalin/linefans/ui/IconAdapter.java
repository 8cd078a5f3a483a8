/*
 * Grid adapter that shows every icon in the pack open in FaceActivity1. It recycles rows through
 * an IconViewHolder in the view tag and loads each icon image by url, with a fade-in the first
 * time a url loads.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.vo.IconItem;
import com.nostra13.universalimageloader.core.ImageLoader;

class IconAdapter extends BaseAdapter {

	IconAdapter(FaceActivity1 faceActivity) {
		activity = faceActivity;
	}

	final FaceActivity1 activity;
	@Override
	public int getCount() {
		return activity.iconPackage.getIcons().size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read straight from iconPackage.getIcons() by position, so getItem and getItemId
		// carry no data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconViewHolder holder;
        
        // Only a new view is inflated and given a holder; a recycled view's holder comes back from
        // its tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_icon, null);
            
            holder = new IconViewHolder(activity);
            
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            
            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }
        
		IconItem pack = (IconItem) activity.iconPackage.getIcons().get(position);
		// The url uses the pack's id and the icon's file: root "R", pack 7 and file "x.png" give
		// "R/iconpack/7/x.png".
		String url = String.format("%s/iconpack/%d/%s", XmppManager.getInstance().getApplication().getWebImageUrlRoot(), 
				activity.iconPackage.getId(), pack.getFile());

		ImageLoader.getInstance().displayImage(url, holder.image, activity.getEimApplication().getDisplayImageOptions(), new IconImageLoadListener());
        
        return convertView;
	}
}
