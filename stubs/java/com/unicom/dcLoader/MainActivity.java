// Stand-in for the Unicom billing SDK's sample screen (not the app's MainActivity): holds the order-id
// date format its pay listeners use and the listener that shows each payment result as a toast.
// Payments answer unpaid (see Utils).
package com.unicom.dcLoader;

import android.app.Activity;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MainActivity extends Activity {
    /** Formats the current time into an order id. */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    /** Shows each payment result. */
    static class PayResultListener implements Utils.UnipayPayResultListener {
        final MainActivity activity;

        PayResultListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void PayResult(String payCode, int resultCode, int payType, String message) {
            Toast.makeText(activity, payCode + ": " + message + " (" + resultCode + ")", Toast.LENGTH_SHORT).show();
        }
    }
}
