/*
 * Switches chat input between text mode and voice mode; the shared inputLocked flag records which
 * mode is active, and other listeners read it.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.R;

class InputModeToggleListener implements View.OnClickListener {

    final MessageActivity activity;

    InputModeToggleListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Entering voice mode: the face panel and keyboard close first, then the text field is
        // swapped for the hold-to-talk button and the toggle shows the keyboard icon.
        if (!activity.inputLocked) {

            activity.inputLocked = true;

            activity.hideFacePanel();
            activity.hideInputKeyboard();

            activity.hintImage.setVisibility(View.INVISIBLE);
            activity.voiceButton.setVisibility(View.VISIBLE);
            activity.inputEdit.setVisibility(View.INVISIBLE);
            activity.emojiButton.setImageResource(R.drawable.d_ico_chat_keyboard2);

        } else {

            // Back to text mode: the keyboard reopens, and the text field and the voice icon are
            // restored.
            activity.inputLocked = false;

            activity.showInputKeyboard();

            activity.voiceButton.setVisibility(View.INVISIBLE);
            activity.inputEdit.setVisibility(View.VISIBLE);
            activity.emojiButton.setImageResource(R.drawable.d_ico_chat_voice);

        }

    }

}
