// TEST-ONLY switch for the pay stand-ins (Alipay, WXPay); nothing in the app may touch it.
// By default every payment answers "cancelled" and nothing is paid. Test code alone may set
// paid = true; each payment then first calls onPaid (which the test sets to tell the backend
// stand-in, as a payment provider's callback would) and then answers success.
package com.tsy.sdk.pay;

public final class PaySwitch {
    public static volatile boolean paid;
    public static volatile PaidHook onPaid;

    private PaySwitch() {
    }

    public interface PaidHook {
        /** channel is "alipay" or "weixin"; payParam is what the app handed to the SDK. */
        void paid(String channel, String payParam);
    }

    /** Runs one payment on the main thread: success if paid (after the hook), else cancel. */
    public static void settle(final String channel, final String payParam, final Runnable success, final Runnable cancel) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    PaidHook hook = onPaid;
                    if (hook != null) {
                        hook.paid(channel, payParam);
                    }
                    success.run();
                } else {
                    cancel.run();
                }
            }
        });
    }
}
