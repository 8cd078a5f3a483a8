package com.selnedor;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Single handler class to manage the {@link Notice}s being shown. Takes care of
 * queuing and displaying {@link Notice}s in the correct order.
 */
public class NoticeHandler extends Handler {

    /**
     * The values only need to be distinct; handleMessage dispatches on them.
     */
    public final static int MSG_SHOW = 0x20140813; //show the next queued notice
    public final static int MSG_IN = 0x20140814; //attach the view, then start anim-in

    public final static int MSG_OUT = 0x20140815; //start anim-out
    public final static int MSG_REMOVE = 0x20140816; //remove the view from its parent

    private static NoticeHandler instance;
    /**
     * The head is the notice currently shown. It stays queued until removeView polls it.
     */
    private final Queue<Notice> pending = new LinkedBlockingQueue<>();

    /**
     * The no-arg Handler binds to the calling thread's Looper, so the first getInstance call
     * decides which thread handles every message. That must be the UI thread, since the messages
     * touch views.
     */
    private NoticeHandler() {
        //no impl
    }

    /**
     * Retrieve the single instance of the handler, creating it on first use.
     */
    public static synchronized NoticeHandler getInstance() {
        if (NoticeHandler.instance == null) { //uninitialized
            NoticeHandler.instance = new NoticeHandler(); //initialize field
        }
        return NoticeHandler.instance; //return non-null instance
    }

    private void postMessage(Notice notice, int messageId) {
        Message message = obtainMessage(messageId);
        message.obj = notice;
        sendMessage(message);
    }

    final void postMessageDelayed(Notice notice, int messageId, long delay){
        Message message = obtainMessage(messageId);
        message.obj = notice;
        sendMessageDelayed(message, delay);
    }

    /**
     * Peek, not poll: the head stays queued while it is shown. If it is still attached, check
     * again once its display and animation time have passed; otherwise attach it.
     */
    private void displayNext() {
        if (!this.pending.isEmpty()) {
            Notice notice = this.pending.peek();
            if(notice.getActivity() == null && notice.getParent() == null){
                this.pending.poll();
            }
            if (notice.isValid()) {
                //Still showing: check again once it is done
                postMessageDelayed(notice, MSG_SHOW, computeDelay(notice));
            } else {
                postMessage(notice, MSG_IN);
            }
        }
    }

    /**
     * For example, a 1500 ms display with a 700 ms animation gives a retry after 2200 ms.
     */
    private long computeDelay(Notice notice) {
        return notice.getDisplayDuration() + notice.getAnimator().getAnimation().getDuration();
    }

    /**
     * Does nothing if the notice is already attached to a live activity.
     */
    private void attachView(Notice notice) {
        if (!notice.isValid()) {
            View view = notice.getView();

            // Make sure the view is not already added and, if not, add it to the desired parent
            if (view.getParent() == null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) {
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    params = new ViewGroup.MarginLayoutParams(-1, -2);
                }
                if (notice.getParent() != null) {
                    // A FrameLayout gets the view as its last child, drawn on top; any other
                    // parent gets it at index 0.
                    if (notice.getParent() instanceof FrameLayout) {
                        notice.getParent().addView(view, params);
                    } else {
                        notice.getParent().addView(view, 0, params);
                    }
                } else {
                    // Add the view to the Activity's content view
                    Activity activity = notice.getActivity();
                    // The activity is gone or closing, so the notice is not attached at all.
                    if (activity == null || activity.isFinishing()) {
                        if (this.pending.peek() == notice) {
                            this.pending.poll();
                        }
                        postMessage(notice, MSG_SHOW);
                        return;
                    }
                    activity.addContentView(view, params);
                }
            }

            view.requestLayout();

            // Get the OnGlobalLayoutListener to modify this Notice when the View loads
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer != null) {
                // The listener starts the enter animation only after the view has been laid out.
                NoticeLayoutListener listener = new NoticeLayoutListener(this, view, notice);
                observer.addOnGlobalLayoutListener(listener);
            }
        }
    }


    protected void animateOut(Notice notice) {
        ViewGroup parent = (ViewGroup) notice.getView().getParent();
        if (parent != null) {
            notice.getAnimator().getAnimation().setDuration(notice.getConfig().enterDuration).animateOut(notice.getView());
            // Both messages use the same delay and are handled in the order posted: the view is
            // removed first, then the next notice is shown.
            postMessageDelayed(notice, MSG_REMOVE, notice.getOutDuration());
            postMessageDelayed(notice, MSG_SHOW, notice.getOutDuration());
        }
    }

    void enqueue(Notice notice, boolean waitInQueue) {
        // When waitInQueue is false and a notice is already queued, this notice is dropped without
        // being shown.
        if (this.pending.size() < 1 || waitInQueue) { //Queue empty, or the caller asked to wait
            this.pending.add(notice); //add to the queue
            displayNext(); //start next notice
        }

    }


    protected void removeView(Notice notice) {
        View view = notice.getView();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // Takes the queue head, which is the notice on screen, and releases its activity and
            // parent references.
            Notice toRemove = this.pending.poll(); //remove the notice from the queue
            parent.removeView(view); //remove the notice from the activity view
            if (toRemove != null) {
                toRemove.clearActivity();
                toRemove.clearParent();
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        Notice notice = (Notice) message.obj;

        // Messages without a notice in obj are ignored.
        if (notice != null) {
            switch (message.what) {
                case MSG_SHOW:
                    displayNext();
                    break;
                case MSG_IN:
                    attachView(notice);
                    break;
                case MSG_OUT:
                    animateOut(notice);
                    break;
                case MSG_REMOVE:
                    removeView(notice);
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
            super.handleMessage(message);
        }
    }
}
