package com.selnedor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Simple notice utility that shows a text message inside an activity or a given parent view.
 */
public class Notice {
    private final CharSequence text;
    private final NoticeAnimator animator;

    private FrameLayout container;
    private NoticeConfig config = null;
    private Drawable icon;
    private int styleRes;

    //A check to see if the Notice is still active.
    private boolean active;

    //The activity that created the Notice.
    private Activity activity;

    //The container that holds the Notice.
    private ViewGroup parent;

    // Click listener for the Notice's container.
    private View.OnClickListener clickListener;

    /**
     * activity and text must be non-null. The animator is not checked, but the duration getters
     * read it, and new notices start from the builder's default config.
     */
    private Notice(Activity activity, CharSequence text, NoticeAnimator animator, ViewGroup parent) {
        if (activity == null || text == null) {
            throw new IllegalArgumentException("Null parameters are not accepted");
        }
        this.active = true;
        this.activity = activity;
        this.text = text;
        this.animator = animator;
        this.parent = parent;
        this.config = new NoticeConfigBuilder().build();
        this.reset(animator);
    }

    /**
     * Creates a Notice.
     *
     * @param activity   An instance of the Activity.
     * @param text       The text to display.
     * @param animator   The animator to hide and show the notice.
     * @param parentViewId The viewGroup ID used to place the Notice in a specific parent
     * @return Notice.
     */
    public static Notice make(Activity activity, CharSequence text, NoticeAnimator animator, int parentViewId) {
        // If no view has parentViewId, findViewById returns null and the notice is added to the
        // activity's content view instead. A view that is not a ViewGroup throws
        // ClassCastException.
        return new Notice(activity, text, animator, (ViewGroup) activity.findViewById(parentViewId));
    }


    /**
     * Resets the notice to its defaults.
     *
     */
    private void reset(NoticeAnimator animator) {
        this.icon = null;
        this.styleRes = 0;
    }

    /**
     * True only once the container has been built and added to a parent.
     */
    private boolean isAttached() {
        return this.container != null && this.container.getParent() != null;
    }

    private void attachLayout() {
        // Create the appropriate layout

        this.container = createContainer();
        RelativeLayout l = createLayout();
        this.container.addView(l);
    }

    private FrameLayout createContainer() {
        final FrameLayout container = new FrameLayout(activity);

        if (clickListener != null) {
            container.setOnClickListener(clickListener);
        }

        // The container spans the parent's width and wraps the height of its content.
        final FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParams);

        return container;
    }

    private RelativeLayout createLayout() {


        final RelativeLayout layout = new RelativeLayout(this.activity);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);

        // Create the TextView for the Notice's text
        final TextView textView = createTextView();
        final RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Align the text in the center of the Parent container
        if (this.icon != null) {
            int imageViewId = ((ImageView) null).getId();
            textParams.addRule(RelativeLayout.RIGHT_OF, imageViewId);
        }
        // The text is centred in the layout.
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(textView, textParams);


        return layout;
    }

    private TextView createTextView() {
        // Set up and center the TextView
        int notice_padding = dpToPx(config.paddingDp);
        int notice_maxheight = dpToPx(config.maxHeightDp);
        final TextView textView = new TextView(this.activity);
        textView.setMaxHeight(notice_maxheight);
        textView.setMaxHeight(notice_maxheight);
        textView.setId(android.R.id.message);
        textView.setText(text);

        textView.setMaxLines(config.maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // Horizontal padding is twice the vertical. For example, 5 dp at density 2 gives 10 px top
        // and bottom and 20 px left and right.
        textView.setPadding(notice_padding*2, notice_padding, notice_padding*2, notice_padding);

        textView.setTextColor(Color.parseColor(config.textColor));
        textView.setBackgroundResource(2130838149); // background drawable of the text
        textView.setGravity(Gravity.CENTER_VERTICAL);


        return textView;
    }


    /**
     * Convert a value in dp to pixels.
     *
     */
    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 5 dp at
        // density 1.5 gives 7.5 + 0.5, which becomes 8 px.
        int px = (int) (dp * (displayMetrics.density) + 0.5f);
        return px;
    }

    /**
     * Get the animation duration for the enter animation.
     *
     */
    public long getInDuration() {
        // Reads the same animation as getOutDuration, whose duration is set to enterDuration
        // before each enter and exit.
        return this.animator.getAnimation().getDuration();
    }

    /**
     * Set a style resource for the Notice.
     * @param resource A resource defining the style.
     */
    public Notice setStyle(int resource) {
        this.styleRes = resource;
        return this;
    }


    /**
     * Display the Notice.
     * @param createAfterPrevious If true, queue the Notice after the previous ones. If false,
     *                            it is only shown when no other Notice is queued.
     */
    public void display(boolean createAfterPrevious) {
        // With false, the notice is dropped when another one is already queued.
        NoticeHandler.getInstance().enqueue(this, createAfterPrevious);
    }

    /**
     * Get the animation duration for the exit animation.
     *
     */
    public long getOutDuration() {
        return this.animator.getAnimation().getDuration();
    }



    /**
     * Retrieve the duration Notice will remain on the screen.
     */
    public long getDisplayDuration() {
        return this.config.displayDuration;
    }

    /**
     * Retrieve the animator used by the Notice.
     */
    public NoticeAnimator getAnimator() {
        return animator;
    }

    /**
     * Retrieve the configuration of the Notice.
     */
    public NoticeConfig getConfig() {
        return this.config;
    }

    Activity getActivity() {
        return this.activity;
    }

    /**
     * Valid means the notice still has its activity and its view is currently in a parent. The
     * handler uses this to decide whether to wait.
     */
    boolean isValid() {
        return this.activity != null && this.isAttached();
    }

    void clearActivity() {
        this.activity = null;
    }

    void clearParent() {
        this.parent = null;
    }

    ViewGroup getParent() {
        return this.parent;
    }

    View getView() {
        // The first call builds the layout from the current config and click listener, so those
        // must be set before the view is requested.
        if (this.container == null) {
            attachLayout();
        }

        return this.container;
    }

    /**
     * Display the {@link Notice}.
     */
    public void show() {
        this.display(false);
    }
}
