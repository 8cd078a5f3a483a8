/*
 * Renders one chat message row, choosing one of seven layouts by type at construction and binding
 * a ChatMessage into it. Types 1 and 5 use the primary bubble and icon resources, and types 2 and
 * 6 use the alternate ones. Types 5 and 6 are voice rows with a duration-sized container, a play
 * animation and an unread dot. Types other than 5 and 6 instead get their text with scaled icons
 * through AppState. Type 0 gets only the bubble. A VoiceItemListener given through setListener
 * hears about bound text items and voice taps.
 */
package com.lanlalin.linefans.ui.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.BitmapCache;
import com.lanlalin.linefans.bitmap.BubbleItem;
import com.lanlalin.linefans.image.DensityUtil;
import com.lanlalin.linefans.ui.base.EimApplication;
import com.lanlalin.linefans.ui.item.DbVoiceread;
import com.lanlalin.linefans.ui.model.ChatMessage;

import java.util.Map;

public class VoiceItemView extends RelativeLayout
{
    /**
     * Set only when a voice row of type 5 or 6 is bound; setPlaying depends on it.
     */
    AnimationDrawable  animation;
    public TextView    bubble;
    public ImageView   badge;
    public TextView    nameLabel;
    public ImageView   colorBar;
    RelativeLayout      container;
    Context                 context;
    int                         itemId;
    public ImageView   flagIcon;
    VoiceItemListener      listener;
    /**
     * Guards startAnimation and stopAnimation so each acts only on a change of state.
     */
    public boolean       playing = false;
    ImageView           statusIcon;
    int                                  type;
    public ChatMessage                   item;
    public ImageView     typeIcon;
    public ImageView     voiceIcon;

    public VoiceItemView(Context context, int type)
    {
        super(context);
        setup(context, type);
    }

    private void setup(Context context, int type2) {
        this.context = context;
        LayoutInflater layoutinflater;
        type = type2;
            // A type outside 0 to 6 inflates nothing, so the lookups below return null.
            layoutinflater= (LayoutInflater) context.getSystemService("layout_inflater");
            switch(type)
            {
            case 0:
                layoutinflater.inflate(0x7f03005c, this);
                break;
            case 1:
                layoutinflater.inflate(0x7f03005d, this);
                break;
            case 2:
                layoutinflater.inflate(0x7f03005e, this);
                break;
            case 3:
                layoutinflater.inflate(0x7f03005f, this);
                break;
            case 4:
                layoutinflater.inflate(0x7f030060, this);
                break;
            case 5:
                layoutinflater.inflate(0x7f030061, this);
                break;
            case 6:
                layoutinflater.inflate(0x7f030062, this);
                break;
            }
            bubble = (TextView)findViewById(R.id.bubble);
            // Type 0 has only a bubble, and its other view fields stay null; statusIcon and
            // container are looked up only for types 5 and 6.
            if(type != 0)  
            {
                nameLabel = (TextView)findViewById(R.id.name_label);
                badge = (ImageView)findViewById(R.id.label_sub_badge);
                typeIcon = (ImageView)findViewById(R.id.avatar);
                colorBar = (ImageView)findViewById(R.id.label_meta);
                flagIcon = (ImageView)findViewById(R.id.country_flag);
                if(type == 5 || type == 6)
                {
                    voiceIcon = (ImageView)findViewById(R.id.curve);
                    statusIcon = (ImageView)findViewById(R.id.voice_status);
                    container = (RelativeLayout)findViewById(R.id.voice_container);
                }
            }
        
    }

    private void startAnimation()
    {
        if(!playing)
        {
            animation.start();
            playing = true;
        }
    }

    /**
     * Queries for a DbVoiceread row whose voiceNameString equals the content. A found row means
     * the voice was already marked read, and a database error counts as not saved.
     */
    private boolean isVoiceSaved(String voiceNameString) {

    	try
        {
            DbVoiceread sk = EimApplication.getDbUtilsInstance().a(DbVoiceread.class, com.lidroid.xutils.db.b.k.a("voiceNameString", "=", voiceNameString));
            if(sk != null) {
            	return true;
            }
        }
        catch(com.lidroid.xutils.b.b e)
        {
            return false;
        }
        return false;
	}

	private void stopAnimation()
    {
        if(playing)
        {
            // setVisible with restart true resets the drawable to its first frame before stopping,
            // so a stopped icon rests on that frame.
            animation.setVisible(true, true);
            animation.stop();
            playing = false;
        }
    }

	private void dispatchListener(long itmeId,Map messages)
    {
        if(listener != null)
            listener.onItemChanged(itmeId,messages);
    }

	public void bind(int itemIdA, ChatMessage item2)
    {
		try{
				        item = item2;
				        itemId = itemIdA;
				        if(type != 0)
				        {
				            nameLabel.setText(item.formatTime());
				            // A positive sub shows the badge; otherwise it is INVISIBLE (4) and
				            // keeps its space.
				            if(item.sub > 0)
				                badge.setVisibility(0);
				            else
				                badge.setVisibility(4);

				            // A height of -1 means no bubble style and falls through to the fixed
				            // drawables below.
				            if(item.height != -1)
				            {
				                if(type == 1 || type == 5)
				                {
				                    // The index is height taken as 1-based and wrapping. With 8
				                    // styles, height 1 gives 0, height 8 gives 7 and height 9
				                    // gives 0 again.
				                    BubbleItem bitem = (BubbleItem)AppState.getInstance().bubbleItems.get((item.height + AppState.getInstance().bubbleItems.size() - 1) % AppState.getInstance().bubbleItems.size());
				                    // Voice rows keep the bubble's own background and change only
				                    // the icon.
				                    if(type == 1)
				                        bubble.setBackgroundResource(bitem.backgroundRes);
				                    typeIcon.setImageResource(bitem.iconRes);
				                } else
				                if(type == 2 || type == 6)
				                {
				                    BubbleItem bitem = (BubbleItem)AppState.getInstance().bubbleItems.get((item.height + AppState.getInstance().bubbleItems.size() - 1) % AppState.getInstance().bubbleItems.size());
				                    if(type == 2)
				                        bubble.setBackgroundResource(bitem.altBackgroundRes);
				                    typeIcon.setImageResource(bitem.altIconRes);
				                }
				            } else
				            if(type == 1 || type == 5)
				            {
				                if(type == 1)
				                    bubble.setBackgroundResource(0x7f0201cd);
				                typeIcon.setImageResource(0x7f0201ce);
				            } else
				            if(type == 2 || type == 6)
				            {
				                if(type == 2)
				                    bubble.setBackgroundResource(0x7f0201cf);
				                typeIcon.setImageResource(0x7f0201d0);
				            }
				            if(colorBar != null)
				            {
				                // rangeStart picks a frame by its absolute value modulo the list
				                // size; for example, -3 with 10 frames gives 3.
				                colorBar.setBackgroundResource(((Integer)BitmapCache.animationFrames.get(Math.abs(item.rangeStart) % BitmapCache.animationFrames.size())).intValue());
				            }
				            if(flagIcon != null)
				            {
				                flagIcon.setImageResource(((Integer)BitmapCache.indexIcons.get(item.rangeEnd % BitmapCache.indexIcons.size())).intValue());
				                // A rangeStart of 51 hides the flag (INVISIBLE), and any other
				                // value shows the rangeEnd icon.
				                if(item.rangeStart == 51)
				                {
				                    flagIcon.setVisibility(4);
				                } else
				                {
				                    flagIcon.setVisibility(0);
				                    flagIcon.setImageResource(((Integer)BitmapCache.indexIcons.get(item.rangeEnd % BitmapCache.indexIcons.size())).intValue());
				                }
				            }
				            if(type == 5 || type == 6)
				            {
				                // The tag points the container back to this view, and the click
				                // listener hands the container to onItemClick.
				                container.setTag(this);
				                animation = (AnimationDrawable)voiceIcon.getBackground();
				                // Type 6 never shows the unread dot, while type 5 shows it until a
				                // DbVoiceread row exists for its content.
				                if(type == 6 || isVoiceSaved(item.getContent())){
				                	statusIcon.setVisibility(8);
				                }else{
				                	statusIcon.setVisibility(0);
				                }
				                RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams)container.getLayoutParams();
				                // index is used as the duration. The width steps from 80dp below
				                // 20, to 110dp for 20 to 30, to 140dp for 31 to 59, and to 170dp
				                // at exactly 60. Above 60 the container keeps its current width.
				                int duration = item.index;
				                if(duration < 60 && duration > 30)
				                {
				                    containerLayoutParams.width = DensityUtil.dip2px(context, 140F);
				                } else
				                if(duration <= 30 && duration >= 20)
				                {
				                    containerLayoutParams.width = DensityUtil.dip2px(context, 110F);
				                } else
				                if(duration < 20)
				                {
				                    containerLayoutParams.width = DensityUtil.dip2px(context, 80F);
				                } else
				                if(duration == 60)
				                {
				                    containerLayoutParams.width = DensityUtil.dip2px(context, 170F);
				                }
				                // A duration of 25, for example, shows as 25''.
				                bubble.setText((new StringBuilder(String.valueOf(duration))).append("''").toString());
				                container.setLayoutParams(containerLayoutParams);
				                container.setOnClickListener(new VoiceItemClickListener(this));
				            }
				        }
				        if(type != 5 && type != 6)
				        {
				            // Text rows get their content with inline icons sized to the bubble
				            // height, and the returned map goes to the listener together with the
				            // message id.
				            Map messages = AppState.getInstance().setTextWithScaledIcons(bubble, item.getContent(), AppState.getInstance().getBubbleHeight() * 1, AppState.getInstance().getBubbleHeight() * 1, type);
				            dispatchListener(item.getId(),messages);
				            int paddingSize = DensityUtil.dip2px(context, 2F);
									            // Text bubbles get 2dp plus 15px of padding on each
									            // side, and voice bubbles a flat 15px.
									            bubble.setPadding(paddingSize + 15, paddingSize + 15, paddingSize + 15, paddingSize + 15);
					    }else
					    {
					        bubble.setPadding(15, 15, 15, 15);
					    }
				        
		}catch(Exception e){
			// Any failure while binding is shown as a long toast with the exception's message
			// instead of being thrown.
			if(e != null)
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	    
    }

    public void setPlaying(boolean p)
    {
        if(p)
            startAnimation();
        else
            stopAnimation();
    }

    /**
     * Overrides View.getId to return the bound item id given to bind rather than a view id.
     */
    @Override
    public int getId()
    {
        return itemId;
    }

    public VoiceItemListener getListener()
    {
        return listener;
    }

    public int getType()
    {
        return type;
    }

    public void setListener(VoiceItemListener l)
    {
    	listener = l;
    }

    /**
     * Affects only rows that have a nameLabel, which excludes type 0; hiding uses GONE.
     */
    public void setShowTime(boolean show)
    {
        if(nameLabel != null)
        {
            if(!show)
                nameLabel.setVisibility(8);
            else
                nameLabel.setVisibility(0);
        }
    }
}
