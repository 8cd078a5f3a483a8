/*
 * Binds a Handler to one ActivitySupport and turns queued messages into calls on that screen. The
 * what codes -9000 to -9004 are reserved for pushed packages, short toasts and the reconnect
 * dialog; every other code goes to the owner's onMessageReceived. A per-handler counter numbers
 * reconnect attempts in the dialog text and is reset by a successful result. Exceptions from any
 * branch are logged and swallowed inside handleMessage.
 */
package com.lanlalin.linefans.ui.base;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.util.DialogUtils;

public class HandlerSupport extends Handler {
    public static final int HandlerSupport_Msg_What_HandlerPackage = -9000;
    public static final int HandlerSupport_Msg_What_ShowToastShort = -9001;
    public static final int HandlerSupport_Msg_What_Reconnection = -9002;
    @Deprecated
    public static final int HandlerSupport_Msg_What_Reconnection_Progress = -9003;
    public static final int HandlerSupport_Msg_What_Reconnection_Result = -9004;

    private ActivitySupport owner;
    /**
     * Static, so changing it affects every HandlerSupport. When on, only messages the owner
     * reports as handled are logged.
     */
    private static boolean Debug = false;

    /**
     * Counts reconnect triggers since the last successful result. For example, three Reconnection
     * messages show (1), (2) and (3) in the dialog.
     */
    private long reconnectCnter = 0;

    public HandlerSupport(ActivitySupport owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            if (msg.what == HandlerSupport_Msg_What_HandlerPackage) {
                boolean handled = this.owner.onPackageReceived((XValue) msg.obj);
                if (Debug && handled) {
                    Logger.logFormat("%s 执行 package (vo=%s)", owner.getClass().getSimpleName(), msg.obj.getClass().getSimpleName());
                }
            } else if (msg.what == HandlerSupport_Msg_What_ShowToastShort) {
                // msg.obj must be non-null, and its toString becomes the toast text.
                owner.showToast(msg.obj.toString());
            } else if (msg.what == HandlerSupport_Msg_What_Reconnection) {
                try {
                    Logger.logFormat("重新连接触发");
                    reconnectCnter++;
                    DialogUtils.setDialogMessage(owner.getReconnectDialog(), "重新连接 ... (" + reconnectCnter + ")");
                    if (!owner.getReconnectDialog().isShowing()) {
                        owner.getReconnectDialog().show();
                    }
                } catch (Exception ex) {
                    Logger.debugException(ex);
                }
            } else if (msg.what == HandlerSupport_Msg_What_Reconnection_Progress) {
                Logger.logFormat("重新连接进度");
                try {
                    // This deprecated branch counts an attempt only when the dialog was hidden,
                    // unlike the Reconnection branch, which counts every trigger.
                    if (!owner.getReconnectDialog().isShowing()) {
                        owner.getReconnectDialog().show();
                        reconnectCnter++;
                        DialogUtils.setDialogMessage(owner.getReconnectDialog(), "重新连接 ... (" + reconnectCnter + ")");
                    }
                } catch (Exception ex) {
                    Logger.debugException(ex);
                }
            } else if (msg.what == HandlerSupport_Msg_What_Reconnection_Result) {
                try {
                    // msg.obj must be an Integer. A value of 0 shows a short success toast and
                    // resets the counter. Any other value shows a long toast and keeps the count.
                    // The dialog is dismissed in both cases.
                    int reuslt = (int) (msg.obj);
                    Logger.logFormat("重新连接结果 %d", reuslt);
                    if (reuslt == 0) {
                        Toast toast = Toast.makeText(owner, "重新连接成功",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);//设置toast居中显示
                        toast.show();
                        reconnectCnter = 0;
                    } else {
                        Toast toast = Toast.makeText(owner, "您的网络不给力，或服务正在进行维护。",
                                Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);//设置toast居中显示
                        toast.show();
                    }
                    owner.getReconnectDialog().dismiss();
                } catch (Exception ex) {
                    Logger.debugException(ex);
                }
            } else {
                // Every code outside the reserved ones reaches the owner here; the returned flag
                // only controls debug logging.
                boolean handled = this.owner.onMessageReceived(msg);
                if (Debug && handled) {
                    Logger.logFormat("%s 执行 message (what=%d)", owner.getClass().getName(), msg.what);
                }
            }
        } catch (Exception ex) {
            Logger.debugException(ex);
        }

    }
}
