// Stand-in for the mobile SMS billing SDK (a billing service). smsInit always succeeds
// (INIT_OK). smsOrder ALWAYS answers unpaid (ORDER_FAILED), so nothing is ever bought through it;
// only a test's own call to setNextResult may make the next order answer paid (ORDER_OK, with
// Paycode and TradeID). Results reach the listener on the main looper.
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SMSPurchase {
    /** Init finished. */
    public static final int INIT_OK = 100;
    /** Order paid. */
    public static final int ORDER_OK = 1001;
    /** Order not paid. */
    public static final int ORDER_FAILED = 1201;

    private static final SMSPurchase INSTANCE = new SMSPurchase();
    private static Integer nextResult;

    private String appId;
    private boolean initialized;

    private SMSPurchase() {
    }

    public static SMSPurchase getInstance() {
        return INSTANCE;
    }

    /**
     * FOR TESTS ONLY: the result code the next smsOrder answers with (once); afterwards orders
     * answer ORDER_FAILED again. Nothing in the app may call this.
     */
    public static synchronized void setNextResult(int code) {
        nextResult = code;
    }

    private static synchronized int takeResult() {
        int code = nextResult != null ? nextResult : ORDER_FAILED;
        nextResult = null;
        return code;
    }

    /** Text for a result code. */
    public static String getReason(int code) {
        switch (code) {
        case INIT_OK:
            return "初始化成功";
        case ORDER_OK:
            return "订购成功";
        case ORDER_FAILED:
            return "订购失败";
        default:
            return "未知结果(" + code + ")";
        }
    }

    public void setAppInfo(String appId, String appKey, int mode) {
        if (appId == null || appKey == null) {
            throw new IllegalArgumentException("appId and appKey are required");
        }
        this.appId = appId;
    }

    public void smsInit(Context context, final OnSMSPurchaseListener listener) {
        initialized = appId != null;
        final int code = initialized ? INIT_OK : ORDER_FAILED;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinish(code);
            }
        });
    }

    /** Places an order for payCode; answers ORDER_FAILED unless a test set otherwise. */
    public void smsOrder(Context context, final String payCode, final OnSMSPurchaseListener listener, String userData) {
        final int code = initialized ? takeResult() : ORDER_FAILED;
        final HashMap<String, String> result = new HashMap<String, String>();
        if (code == ORDER_OK) {
            result.put("Paycode", payCode);
            result.put("TradeID", Long.toHexString(System.nanoTime()));
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingFinish(code, result);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
