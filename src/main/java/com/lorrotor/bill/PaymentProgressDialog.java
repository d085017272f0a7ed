package com.lorrotor.bill;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner PaymentManager shows while a payment step runs; its text follows the payment state.
 */
public class PaymentProgressDialog extends ProgressDialog {
    /**
     * The dialog needs an activity context to show a window.
     */
    public PaymentProgressDialog(Context context) {
        super(context);
    }
}
