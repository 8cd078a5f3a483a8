/*
 * Builds a popup from the confirm_dialog layout, sets its message and attaches one click listener
 * to both buttons. The constructor chosen picks the action: an int type code for membership,
 * purchases or gold-coin recharge, a String message for member recharge, or a long topic id for a
 * report.
 */
package com.lanlalin.linefans.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.ui.base.ActivitySupport;

public class ConfirmDialog extends Dialog {
    /**
     * Host activity, read by OpenRechargeClickListener as the context for the recharge screen.
     */
    ActivitySupport activity;
    /**
     * The buttons are public because each listener compares a clicked view's id against them to
     * tell confirm from cancel.
     */
    public Button cancelButton;
    public Button confirmButton;
    public TextView messageView;

    /**
     * Type 0 offers membership, 2 buys face detail, 3 buys bubble detail, and every other value,
     * such as 1 or -1, falls through to the gold-coin recharge prompt; detail is used only by
     * types 2 and 3.
     */
    public ConfirmDialog(ActivitySupport activitySupport, int type, int detail) {
        super(activitySupport, R.style.BlackPopDialog);
        activity = activitySupport;

        // The literal "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE used by
        // the other constructors.
        LayoutInflater li = (LayoutInflater) activitySupport.getSystemService("layout_inflater");
        View view = li.inflate(R.layout.confirm_dialog, null);

        cancelButton = (Button) view.findViewById(R.id.confirmCancelButton);
        confirmButton = (Button) view.findViewById(R.id.confirmOkButton);
        messageView = (TextView) view.findViewById(R.id.confirmMessage);

        View.OnClickListener listener;

        if (type == 0) {
            messageView.setText("您现在还不是会员,是否开通会员?");
            listener = new MemberOpenClickListener(this, activitySupport);
        } else if (type == 2) {
            messageView.setText("是否购买?");
            listener = new BuyFaceClickListener(this, detail);
        } else if (type == 3) {
            messageView.setText("是否购买?");
            listener = new BuyBubbleClickListener(this, detail);

        } else {
            messageView.setText("金币不足,是否充值?");
            listener = new GoldCoinRechargeClickListener(this, activitySupport);
        }

        // One listener serves both buttons and dismisses the dialog itself after handling either.
        confirmButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        // A tap outside cancels the dialog without any click listener running.
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }


    /**
     * Shows the given message and routes confirm to the member recharge screen through
     * OpenRechargeClickListener.
     */
    public ConfirmDialog(ActivitySupport activitySupport, String message) {
        super(activitySupport, R.style.BlackPopDialog);
        activity = activitySupport;

        LayoutInflater li = (LayoutInflater) activitySupport.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.confirm_dialog, null);

        cancelButton = (Button) view.findViewById(R.id.confirmCancelButton);
        confirmButton = (Button) view.findViewById(R.id.confirmOkButton);
        messageView = (TextView) view.findViewById(R.id.confirmMessage);
        messageView.setText(message);

        OpenRechargeClickListener listener = new OpenRechargeClickListener(this);
        confirmButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }


    /**
     * Report confirmation for one topic: confirm sends a report packet for topicId through
     * ReportClickListener2.
     */
    public ConfirmDialog(ActivitySupport activity, long topicId) {
        super(activity, R.style.BlackPopDialog);
        this.activity = activity;

        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.confirm_dialog, null);

        cancelButton = (Button) view.findViewById(R.id.confirmCancelButton);
        confirmButton = (Button) view.findViewById(R.id.confirmOkButton);
        messageView = (TextView) view.findViewById(R.id.confirmMessage);

        messageView.setText("内容不适,我要举报");
        ReportClickListener2 listener2 = new ReportClickListener2(this, topicId);

        confirmButton.setOnClickListener(listener2);
        cancelButton.setOnClickListener(listener2);
        setCanceledOnTouchOutside(true);
        setContentView(view);

    }

}
