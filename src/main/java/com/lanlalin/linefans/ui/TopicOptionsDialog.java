/*
 * Popup with copy, report and cancel buttons for one topic, inflated from topic_options; one
 * TopicOptionsClickListener handles all three and reads the package-visible fields below.
 */
package com.lanlalin.linefans.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.base.ActivitySupport;

public class TopicOptionsDialog extends Dialog {

    ImageButton copyButton;
    ImageButton reportButton;
    Button cancelButton;
    /**
     * Read by the listener as the host of the report dialog.
     */
    ActivitySupport activity;
    /**
     * The topic whose content and id the listener uses.
     */
    TopicItem topic;

    public TopicOptionsDialog(Context context, TopicItem topic) {
        super(context, R.style.BlackPopDialog);
        // The context must be an ActivitySupport, otherwise this cast throws ClassCastException.
        activity = (ActivitySupport) context;
        this.topic = topic;

        View view = getLayoutInflater().inflate(R.layout.topic_options, null);
        copyButton = (ImageButton) view.findViewById(R.id.copyCommentButton);
        reportButton = (ImageButton) view
                .findViewById(R.id.reportCommentButton);
        cancelButton = (Button) view.findViewById(R.id.cancelCommentsButton);

        TopicOptionsClickListener listener = new TopicOptionsClickListener(this, topic);
        copyButton.setOnClickListener(listener);
        reportButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        setContentView(view);
    }
}
