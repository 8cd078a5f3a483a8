/*
 * Voice level indicator made of a title, a bottom text line, a voice icon, a pause icon, and four
 * bars over a base bar. updateMode picks which of pause, text or bars is visible. setVoiceCount
 * maps a raw count to a level from 0 to 4 and shows that many bars.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;

public class VoiceLevelView extends RelativeLayout {
	TextView textTop;
	TextView textBottom;
	ImageView imageIcon;
	ImageView imageModeIcon;

	ImageView bar1;
	ImageView bar2;
	ImageView bar3;
	ImageView bar4;
	ImageView barBase;
	LinearLayout layoutContent;

	/**
	 * Holds the last mode passed to updateMode; getIsShowModeNumber returns it.
	 */
	boolean isShowModeNumber = false;

	/**
	 * Starts at -1, a level toLevel never returns, so the setVoiceCount(0) call in init is sure to
	 * set the bars.
	 */
	int voiceLevel = -1;
	Context context;

	public VoiceLevelView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Each band includes its upper bound: 150 gives 1, 350 gives 2, 351 gives 3 and 501 gives 4.
	 * Anything at or below 100, negatives included, gives 0.
	 */
	private int toLevel(int voiceCount) {
		if (voiceCount > 100 && voiceCount <= 200)
			return 1;
		else if (voiceCount > 200 && voiceCount <= 350)
			return 2;
		else if (voiceCount > 350 && voiceCount <= 500)
			return 3;
		else if (voiceCount > 500)
			return 4;
		else
			return 0;
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.channel_voice_level_view, this);

		textTop = (TextView) findViewById(R.id.text_name);

		textBottom = (TextView) findViewById(R.id.text_mode_number);
		imageIcon = (ImageView) findViewById(R.id.icon_voice);

		bar4 = (ImageView) findViewById(R.id.level_4);
		bar3 = (ImageView) findViewById(R.id.level_3);
		bar2 = (ImageView) findViewById(R.id.level_2);
		bar1 = (ImageView) findViewById(R.id.level_1);
		barBase = (ImageView) findViewById(R.id.level_base);

		imageModeIcon = (ImageView) findViewById(R.id.icon_pause);
		layoutContent = (LinearLayout) findViewById(R.id.layout_content);

		textBottom.setVisibility(View.INVISIBLE);
		// Leaves only the base bar showing.
		setVoiceCount(0);
	}

	public void updateMode(boolean isShowModeNumber, boolean isPause) {
		this.isShowModeNumber = isShowModeNumber;
		// Pause overrides isShowModeNumber, leaving only the pause icon visible.
		if (isPause) {
			imageModeIcon.setVisibility(View.VISIBLE);
			textBottom.setVisibility(View.INVISIBLE);
			layoutContent.setVisibility(View.INVISIBLE);

			imageIcon.setVisibility(View.INVISIBLE);
		} else {
			imageModeIcon.setVisibility(View.INVISIBLE);

			if (isShowModeNumber) {
				textBottom.setVisibility(View.VISIBLE);
				layoutContent.setVisibility(View.INVISIBLE);

				imageIcon.setVisibility(View.INVISIBLE);
			} else {
				textBottom.setVisibility(View.INVISIBLE);

				imageIcon.setVisibility(View.VISIBLE);
				layoutContent.setVisibility(View.VISIBLE);
				// Clears the bars when returning to bar mode. Because setVoiceCount skips
				// unchanged levels, this call does nothing when the level is already 0.
				setVoiceCount(0);
			}
		}
	}

	public boolean getIsShowModeNumber() {
		return isShowModeNumber;
	}

	public void setText(String text) {
		textTop.setText(text);
	}

	public void setText1(String text) {
		textBottom.setText(text);
	}

	public void setVoiceCount(int voiceCount) {
		int level = toLevel(voiceCount);
		// Bars are updated only when the level changes. For example, 120 and then 180 both give
		// level 1, so the second call returns at once.
		if (voiceLevel != level) {
			voiceLevel = level;
			switch (voiceLevel) {
			case 1:
				bar4.setVisibility(View.INVISIBLE);
				bar3.setVisibility(View.INVISIBLE);
				bar2.setVisibility(View.INVISIBLE);
				bar1.setVisibility(View.VISIBLE);
				barBase.setVisibility(View.VISIBLE);
				break;
			case 2:
				bar4.setVisibility(View.INVISIBLE);
				bar3.setVisibility(View.INVISIBLE);
				bar2.setVisibility(View.VISIBLE);
				bar1.setVisibility(View.VISIBLE);
				barBase.setVisibility(View.VISIBLE);
				break;
			case 3:
				bar4.setVisibility(View.INVISIBLE);
				bar3.setVisibility(View.VISIBLE);
				bar2.setVisibility(View.VISIBLE);
				bar1.setVisibility(View.VISIBLE);
				barBase.setVisibility(View.VISIBLE);
				break;
			case 4:
				bar4.setVisibility(View.VISIBLE);
				bar3.setVisibility(View.VISIBLE);
				bar2.setVisibility(View.VISIBLE);
				bar1.setVisibility(View.VISIBLE);
				barBase.setVisibility(View.VISIBLE);
				break;
			// Level 0 keeps only the base bar, which every case shows.
			case 0:
			default:
				bar4.setVisibility(View.INVISIBLE);
				bar3.setVisibility(View.INVISIBLE);
				bar2.setVisibility(View.INVISIBLE);
				bar1.setVisibility(View.INVISIBLE);
				barBase.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

}
