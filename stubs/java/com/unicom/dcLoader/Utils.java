// Stand-in for the Unicom billing SDK (a billing service). initSDK always succeeds. pay ALWAYS
// answers unpaid (PAY_FAILED) to the listener on the main looper. Only a test's own call to setNextResult
// may make the next payment answer PAY_SUCCESS.
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Utils {
    /** Payment succeeded. */
    public static final int PAY_SUCCESS = 1;
    /** Payment failed, nothing was paid. */
    public static final int PAY_FAILED = 2;

    /** Billing kinds. */
    public enum MonthType {
        Other, SubMonth, unSubMonth, bySubMonth, byUnSubMonth
    }

    /** Told the result of each payment. */
    public interface UnipayPayResultListener {
        void PayResult(String payCode, int resultCode, int payType, String message);
    }

    private static final Utils INSTANCE = new Utils();
    private static UnipayPayResultListener payResultListener;
    private static Integer nextResult;

    private Context context;
    private int initParam;
    private String payCode;
    private MonthType monthType;
    private String orderId;
    private int loadCount;
    private int[] originalPids = new int[0];
    private int[] currentPids;
    private int[] newPids;

    private Utils() {
    }

    public static Utils getInstances() {
        return INSTANCE;
    }

    /**
     * FOR TESTS ONLY: the result code the next pay answers with (once); afterwards payments answer
     * PAY_FAILED again. Nothing in the app may call this.
     */
    public static synchronized void setNextResult(int resultCode) {
        nextResult = resultCode;
    }

    private static synchronized int takeResult() {
        int code = nextResult != null ? nextResult : PAY_FAILED;
        nextResult = null;
        return code;
    }

    /** Loads the SDK; the stand-in has nothing to load, so it always succeeds. */
    public synchronized void initSDK(Context context, int initParam, UnipayPayResultListener listener) {
        this.context = context;
        this.initParam = initParam;
        payResultListener = listener;
        if (loadCount == 0) {
            originalPids = DynProcessUtil.getProcessIdList();
        }
        loadCount++;
    }

    /** Requests a payment; the answer is PAY_FAILED unless a test set otherwise. */
    public synchronized void pay(Context context, String payCode, MonthType monthType, String orderId,
            UnipayPayResultListener listener) {
        this.context = context;
        this.payCode = payCode;
        this.monthType = monthType;
        this.orderId = orderId;
        payResultListener = listener;
        final int code = takeResult();
        final String result = code == PAY_SUCCESS ? "支付成功" : "支付失败";
        final int payType = monthType == null ? 0 : monthType.ordinal();
        final UnipayPayResultListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.PayResult(payCode, code, payType, result);
            }
        });
    }

    static UnipayPayResultListener getPayResultListener() {
        return payResultListener;
    }

    static Context getContext(Utils u) {
        return u.context;
    }

    static int getInitParam(Utils u) {
        return u.initParam;
    }

    static String getPayCode(Utils u) {
        return u.payCode;
    }

    static MonthType getMonthType(Utils u) {
        return u.monthType;
    }

    static String getOrderId(Utils u) {
        return u.orderId;
    }

    static int getLoadCount(Utils u) {
        return u.loadCount;
    }

    static int[] getOriginalPids(Utils u) {
        return u.originalPids;
    }

    static int[] getCurrentPids(Utils u) {
        return u.currentPids;
    }

    static void setCurrentPids(Utils u, int[] pids) {
        u.currentPids = pids;
    }

    static int[] getNewPids(Utils u) {
        return u.newPids;
    }

    static void setNewPids(Utils u, int[] pids) {
        u.newPids = pids;
    }

    /** Loads the SDK again with the stored parameters. */
    static void reload(Utils u, Context context) {
        u.initSDK(context, u.initParam, payResultListener);
    }
}
