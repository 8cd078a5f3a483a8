// Stand-in for the mobile SMS billing SDK's listener: told the init result and each order's result.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
    void onInitFinish(int code);

    void onBillingFinish(int code, HashMap result);
}
