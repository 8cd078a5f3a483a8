/*
 * List adapter for the face-pack store. Each row shows a pack's icon, its name and a buy button
 * whose label follows the download state and pack type. Rows are recycled through FaceViewHolder
 * in the view tag. Every bind attaches fresh click listeners: one for the buy button and one for
 * the whole row, which opens the pack detail screen.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.vo.IconPackage;
import com.nostra13.universalimageloader.core.ImageLoader;

class FaceAdapter extends BaseAdapter {

	FaceAdapter(FaceActivity faceActivity) {
		activity = faceActivity;
	}

	final FaceActivity activity;
	@Override
	public int getCount() {
		return activity.packages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the pack object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder;
        
        // A new row is inflated only when no recycled view is offered; otherwise the holder cached
        // in the tag spares the findViewById lookups.
        if (convertView == null) {
            holder = new FaceViewHolder(activity);
            
            convertView = activity.getLayoutInflater().inflate(R.layout.item_face, null);
            holder.text = (TextView) convertView.findViewById(R.id.txt);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.button = (Button) convertView.findViewById(R.id.btn_buy);
            
            convertView.setTag(holder);
        } else {
            holder = (FaceViewHolder) convertView.getTag();
        }
        
		IconPackage pack = (IconPackage) activity.iconPageInfo.getPackages().get(position);
		// The url is root, "iconpack", pack id, then icon file: root "R", id 12 and icon "a.png"
		// give "R/iconpack/12/a.png".
		String url = String.format("%s/iconpack/%d/%s", XmppManager.getInstance().getApplication().getWebImageUrlRoot(), 
				pack.getId(), pack.getHighQualityIcon());
		
		// FaceImageLoadListener fades an image in only the first time its url loads, so scrolling
		// back to a row shows no animation again.
		ImageLoader.getInstance().displayImage(url, holder.image, activity.getEimApplication().getDisplayImageOptions(), new FaceImageLoadListener());
				
		holder.text.setText(pack.getName());
		
		// AppState keys downloads by the pack id as a string; a downloaded pack gets a disabled
		// button whatever its type.
		if (AppState.getInstance().isFaceDownloaded(pack.getId()+"")) {
			holder.button.setText("己下载");
			holder.button.setEnabled(false);
		} else {
			holder.button.setEnabled(true);
			// Type 0 is labelled free, 1 members only, and 2 shows the price in coins, for example
			// "30金币".
			if (pack.getType() == 0) {
				holder.button.setText("免费");
			} else if (pack.getType() == 1) {
				holder.button.setText("会员专属");
			} else if (pack.getType() == 2) {
				holder.button.setText(pack.getPriceInCoin()+"金币");
			}
		}
		
		// Both listeners are rebuilt on every bind, so a recycled row acts on the pack and
		// position now shown, not the ones it held before.
		holder.button.setOnClickListener(new FaceBuyClickListener(this, pack));
        
		convertView.setOnClickListener(new FaceItemClickListener(this, position));
        return convertView;
	}
	
}
