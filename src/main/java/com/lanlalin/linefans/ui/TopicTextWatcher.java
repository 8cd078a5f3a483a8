/*
 * Validates the post text as it changes and updates the hint label. The limits are 139 characters
 * and 10 lines. canEdit is set false when a limit is exceeded, and PublishSubmitClickListener
 * checks it before publishing. Within limits the hint shows how many characters remain out of 140.
 */
package com.lanlalin.linefans.ui;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

class TopicTextWatcher implements TextWatcher {
    final PublishTopicActivity activity;

    TopicTextWatcher(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length and line count come from the edit box itself, not from the CharSequence argument.
        int i = activity.contentEditText.getText().length();
        int j = activity.contentEditText.getLineCount();
        // Reset on each change so that fixing an overflow re-enables submission.
        activity.canEdit = true;
        // Over-limit amount is (i + 1) - 140 = i - 139. For 145 characters the hint reads "超了6个字".
        if (i > 139) {
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    (new StringBuilder("超了")).append((i + 1) - 140).append("个字").toString());
            // -65536 is opaque red (0xFFFF0000). Only the number is colored: from index 2 to 2
            // plus its digit count, so index 2 to 3 for "6". Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            builder.setSpan(new ForegroundColorSpan(-65536), 2,
                    (new StringBuilder(String.valueOf(i - 139))).toString()
                            .length() + 2, 33);
            activity.hintText.setText(builder);
            activity.canEdit = false;
        } else if (j > 10) {
            SpannableStringBuilder lineBuilder = new SpannableStringBuilder(
                    (new StringBuilder("超了")).append(j - 10).append("行").toString());
            lineBuilder.setSpan(new ForegroundColorSpan(-65536), 2,
                    (new StringBuilder(String.valueOf(j - 10))).toString()
                            .length() + 2, 33);
            activity.hintText.setText(lineBuilder);
            activity.canEdit = false;
        } else {
            // 100 characters gives the hint "40".
            activity.hintText.setText(String.valueOf(140 - s.toString().length()));
        }
    }
}
