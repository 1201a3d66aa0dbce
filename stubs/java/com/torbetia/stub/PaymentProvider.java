/*
 * Stand-in for the online payment provider (the payment gateway's SDK) that collects a fee once the
 * school's InitiateFeePayment2 has opened an order for it. The first commit does not name the
 * provider. This stand-in takes no money and opens no screen: every payment comes back unpaid,
 * unless a test has said beforehand, with payNext, that the next one goes through.
 */
package com.torbetia.stub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

public final class PaymentProvider {

    /** What the provider tells the app once the payer is done. */
    public interface PaymentCallback {
        void onPaymentResult(boolean paid, String transactionId);
    }

    private static String nextTransactionId;

    private PaymentProvider() {
    }

    /** Asks the payer to pay the amount of the order; the answer comes later on the main thread. */
    public static void pay(Activity activity, String orderId, double amount, String contact, String email,
                           final PaymentCallback callback) {
        final String transactionId = nextTransactionId;
        nextTransactionId = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPaymentResult(transactionId != null, transactionId);
            }
        });
    }

    /** Tests only: the next payment goes through under this transaction id. */
    @VisibleForTesting
    public static void payNext(String transactionId) {
        nextTransactionId = transactionId;
    }
}
