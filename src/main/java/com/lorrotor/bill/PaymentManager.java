/*
 * Base payment manager that connects a Unity game to in-app billing and a payment server. It keeps
 * a flow state, the server URLs, FIFO queues of pending purchases and payment data, and a progress
 * dialog whose text follows the state. init reads three newline-separated URLs and then calls
 * doInit. processPendingPurchaseOrPayment hands queued work, one item per call, to processPurchase
 * or doPayment, and only in STATE_IDLE. checkServerResponse checks server JSON replies and turns
 * them into numeric codes, alerting the user unless asked not to.
 */
package com.lorrotor.bill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorrotor.androidplugin.Utility;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PaymentManager {

    public static final int ERROR_PAY_VERIFY_RECEIPT_TRANSACTION_ID = 62;

    // error codes returned by the payment server
    public static final int GIAP_ERROR_REQUEST_KEY_BAD_CLIENT = 1;
    public static final int GIAP_ERROR_DELIVER_VERIFY_FAILED = 2;
    public static final int GIAP_ERROR_DELIVER_ERROR = 3;
    public static final int GIAP_ERROR_CAN_NOT_MAKE_ORDER = 4;
    public static final int RC_REQUEST = 11211; // (arbitrary) request code for
    // the purchase flow
    static final String SERVER_ERROR_CODE_NAME = "error_code";
    /**
     * Boxed flag read together with _isInited: when initialized but unsupported, pending
     * processing is refused.
     */
    protected Boolean _isSupport = false; // whether billing is supported
    protected Boolean _isInited = false;
    // Debug tag, for logging
    static final String TAG = "tttt";
    /**
     * Starts at STATE_NONE; setState is the only shown writer, and it also updates or dismisses
     * the progress dialog.
     */
    protected int _state = STATE_NONE;
    protected Activity _parentActivity = null;
    protected String _requestUrl;
    /**
     * Default that init replaces with the second URL line.
     */
    protected String _getkeyUrl = "getkey";
    protected String _deliverUrl;
    protected String _publicKey;
    /**
     * FIFO queue; processPendingPurchaseOrPayment takes index 0 first and drains it before
     * _pendingPaymentDataList.
     */
    protected List<Purchase> _pendingPurchaseList = new ArrayList();
    protected HashMap<String, Integer> _purchaseRetryInfo = new HashMap();
    protected PaymentProgressDialog _progressDlg;
    /**
     * Static, so every PaymentManager instance shares the one created lazily by singletonAmazon.
     */
    static protected AmazonPaymentManager _instanceAmazon = null;

    public HashMap<String, String> amazonRequestIDOrderList = new HashMap();
    public HashMap<String, String> amazonReceiptIDList = new HashMap();
    public HashMap<String, String> amazonDeliveringIDList = new HashMap();

    /**
     * Payment flow states
     */
    public static final int STATE_NONE = 0;

    public static final int STATE_INITING = 1;

    public static final int STATE_GETTING_INVENTORY = 3;

    public static final int STATE_CONSUMING_ITEM = 4;

    public static final int STATE_GETTING_PAYMENT_ORDER = 5;

    public static final int STATE_PURCHASING_IAP_ITEM = 6;

    public static final int STATE_CHECKING_PAYMENT_RESULT = 7;

    public static final int STATE_DELIVERING_GAME_ITEM = 8;

    public static final int STATE_IDLE = 9;

    /**
     * Identity mapping: the id is returned unchanged.
     */
    public static String convertSkuIdToAndroid(String sku_id) {
        return sku_id;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls;
     * logs on every call.
     */
    public static AmazonPaymentManager singletonAmazon() {
        if (_instanceAmazon == null) {
            _instanceAmazon = new AmazonPaymentManager();
        }

        Log.d(TAG, "Use AmazonPaymentManager");
        return _instanceAmazon;
    }

    public int getState() {
        return _state;
    }

    /**
     * Only the five listed states change the dialog text, and only if a dialog already exists,
     * since this never creates one. Any other value, including STATE_IDLE, STATE_NONE,
     * STATE_PURCHASING_IAP_ITEM and STATE_CHECKING_PAYMENT_RESULT, dismisses the dialog.
     */
    public void setState(int value) {
        _state = value;

        if (value == STATE_INITING) {
            setProgressMessage("Initiliazing");
        } else if (value == STATE_DELIVERING_GAME_ITEM) {
            setProgressMessage("Delivering...");
        } else if (value == STATE_GETTING_PAYMENT_ORDER) {
            setProgressMessage("Ordering...");
        } else if (value == STATE_CONSUMING_ITEM) {
            setProgressMessage("Consuming...");
        } else if (value == STATE_GETTING_INVENTORY) {
            setProgressMessage("Query inventory...");
        } else {
            removeProgressDlg();
        }
    }

    /**
     * Without an activity a placeholder is returned, e.g. resId 5 gives "String(5)", and
     * formatArgs are ignored.
     */
    protected String getString(int resId, Object... formatArgs) {
        if (_parentActivity != null) {
            return _parentActivity.getString(resId, formatArgs);
        } else {
            return "String(" + resId + ")";
        }
    }

    protected void setProgressMessage(String message) {
        if (_progressDlg != null) {
            _progressDlg.setMessage(message);
        }
    }

    /**
     * dismiss can throw once the window is gone; the error is swallowed and the field is still
     * cleared, so the next showProcessDlg builds a fresh dialog.
     */
    protected void removeProgressDlg() {
        if (_progressDlg != null) {
            try {
                _progressDlg.dismiss();
            } catch (Throwable t) {
                // ignored
            }
            _progressDlg = null;
        }
    }

    /**
     * Keeps at most one dialog; without a parent activity nothing is shown.
     */
    protected void showProcessDlg() {
        if (_progressDlg != null) {
            return;
        }

        if (_parentActivity != null) {
            _progressDlg = new PaymentProgressDialog(_parentActivity);
            _progressDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Identity check so that dismissing an older dialog cannot clear the reference
                    // to a newer one.
                    if (_progressDlg == dialog) {
                        _progressDlg = null;
                    }
                }
            });
            try {
                _progressDlg.show();
            } catch (Throwable t) {
                // ignored
            }
        }
    }

    public boolean isSupport() {
        return _isSupport;
    }

    /**
     * Shows nothing without an activity; failures to build or show the dialog are swallowed.
     */
    protected void alert(String message) {
        if (_parentActivity == null) {
            return;
        }
        try {
            AlertDialog.Builder bld = new AlertDialog.Builder(_parentActivity);
            bld.setMessage(message);
            bld.setNeutralButton("OK", null);
            Log.d(TAG, "Showing alert dialog: " + message);
            bld.create().show();
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Logs at error level, then shows the same text in a dialog.
     */
    public void complain(String message) {
        Log.e(TAG, message);
        alert(message);
    }

    /**
     * Maps local request errors to localized messages: 0 means no error and returns silently; -5
     * gives bad response status; -2 gives networking error; any other code logs the detailed
     * message and shows a generic server exception text. Strings come from
     * UnityPlayer.currentActivity, not _parentActivity.
     */
    protected void complainLocalError(JSONObject json) {
        int error = URLConnectionHelper.getLocalError(json);
        if (error == 0) {
            return;
        }
        String errorString;
        if (error == -5) {
            errorString = Utility.getString(UnityPlayer.currentActivity, "payment_bad_repsonse_status");
            complain(errorString);
        } else if (error == -2) {
            errorString = Utility.getString(UnityPlayer.currentActivity, "payment_networking_error");
            complain(errorString);
        } else {
            Log.d(TAG, URLConnectionHelper.getLocalErrorMessage(json));
            errorString = Utility.getString(UnityPlayer.currentActivity, "payment_request_server_exception");
            complain(errorString);
        }
    }

    protected void complainIAbResult(BillingResult result) {

    }

    /**
     * Returns 0 when the response carries error_code 0 and every required field, -1 when
     * error_code is absent, -2 when the server reports a nonzero error code, and -3 when a
     * required field is missing; checks run in that order, so a missing field is reported only
     * after the error code passes. The user is alerted only when ignoreOtherError is false; with
     * true the code is returned silently.
     */
    public int checkServerResponse(JSONObject dataOut, String tag, String[] requiredFields, boolean ignoreOtherError) {
        // a response without an error code is malformed
        if (!dataOut.has(SERVER_ERROR_CODE_NAME)) {
            // With ignoreOtherError true the -1 is returned without a message.
            if (!ignoreOtherError) {
                complain(tag + ":" + Utility.getString(UnityPlayer.currentActivity, "payment_server_reponse_malformat"));
            }
            return -1;
        }

        // optInt yields 0 when the value can't be read as a number, so such a reply counts as no
        // server error.
        int serverError = dataOut.optInt(SERVER_ERROR_CODE_NAME);
        if (serverError != 0) { // Found error from server
            if (!ignoreOtherError) {
                // Codes 2 and 62 show the same deliver-failed text; only unknown codes get the tag
                // prefixed.
                switch (serverError) {
                case GIAP_ERROR_CAN_NOT_MAKE_ORDER:
                    complain(Utility.getString(UnityPlayer.currentActivity, "payment_order_failed"));
                    break;
                case GIAP_ERROR_DELIVER_VERIFY_FAILED:
                    complain(Utility.getString(UnityPlayer.currentActivity, "payment_deliver_verification_failed"));
                    break;
                case GIAP_ERROR_DELIVER_ERROR:
                    complain(Utility.getString(UnityPlayer.currentActivity, "payment_deliver_failed"));
                    break;
                case GIAP_ERROR_REQUEST_KEY_BAD_CLIENT:
                    complain(Utility.getString(UnityPlayer.currentActivity, "payment_bad_client"));
                    break;
                case ERROR_PAY_VERIFY_RECEIPT_TRANSACTION_ID:
                    complain(Utility.getString(UnityPlayer.currentActivity, "payment_deliver_failed"));
                    break;
                default:
                    complain(tag + ":" + Utility.getString(UnityPlayer.currentActivity, "payment_server_reponse_error_code"));
                    break;
                }
            }
            return -2;
        }

        // Fields are checked in order and the first missing one stops the loop. For example,
        // {"order","sign"} against a reply holding only "order" returns -3 naming "sign". An empty
        // array passes straight to 0.
        for (int i = 0; i < requiredFields.length; i++) {
            if (!dataOut.has(requiredFields[i])) {
                if (!ignoreOtherError) {
                    complain(tag + ":" + Utility.getString(UnityPlayer.currentActivity, "payment_server_reponse_missing_field") + requiredFields[i]);
                }
                return -3;
            }
        }

        return 0;
    }

    /**
     * cleanBillingHelper already sets STATE_NONE, which dismisses the dialog. Clearing _isInited
     * lets a later init run again.
     */
    public void dispose() {
        cleanBillingHelper();
        setState(STATE_NONE);
        _isInited = false;
    }

    protected void doInit(final Boolean doPendingProc) {
    }

    public void reInit(Activity activity) {

    }

    /**
     * The activity is stored before the guards, so even a rejected call updates the dialog and
     * alert owner. For example, "a\nb\nc" gives request a, getkey b, deliver c, and extra lines
     * are ignored. String.split drops trailing empty strings, so "a\nb\n" has only two parts and
     * is rejected.
     */
    public void init(Activity activity, String urls) {
        _parentActivity = activity;
        // Prevents a second init while already initialized or while initialization is in progress.
        if (_isInited == true || getState() == STATE_INITING) {
            return;
        }
        String[] addrs = urls.split("\n");
        if (addrs.length < 3) {
            complain("urls: " + urls + " is malformat");
            return;
        }

        _requestUrl = addrs[0];
        _getkeyUrl = addrs[1];
        _deliverUrl = addrs[2];
        if (_requestUrl.length() == 0 || _getkeyUrl.length() == 0 || _deliverUrl.length() == 0) {
            complain("urls: " + urls + " is malformat");
            return;
        }

        // false is passed as doPendingProc.
        doInit(false);
    }

    protected void queryInventory(final boolean doPendingProc) {
    }

    /**
     * Returns true only when one item was handed off, so callers repeat the call after each item
     * finishes. Before init both flags are false and the first check passes, but the STATE_IDLE
     * check still applies.
     */
    public boolean processPendingPurchaseOrPayment(Boolean isShowProgress) {
        if (!_isSupport && _isInited) {
            Log.d(TAG, "processPendingPurchase Your phone is not support Google Billing.");
            return false;
        }
        if (getState() != STATE_IDLE) {
            Log.d(TAG, "processPendingPurchase is not inited ");
            return false;
        }

        if (!_pendingPurchaseList.isEmpty()) {
            Purchase purchase = _pendingPurchaseList.get(0);
            // The head is removed before dispatch, so a new call made while it is processed moves
            // on to the next item.
            _pendingPurchaseList.remove(0);
            Log.d(TAG, "process next pending purchase");
            processPurchase(purchase, isShowProgress);
            return true;
        } else if (!_pendingPaymentDataList.isEmpty()) {
            String paymentData = _pendingPaymentDataList.get(0);
            _pendingPaymentDataList.remove(0);
            doPayment(paymentData, false);
            return true;
        }

        return false;
    }

    /**
     * Raw payment data strings, used only once _pendingPurchaseList is empty.
     */
    protected List<String> _pendingPaymentDataList = new ArrayList<>();

    /**
     * Setting STATE_NONE also dismisses any progress dialog through setState.
     */
    protected void cleanBillingHelper() {
        setState(STATE_NONE);
    }

    protected void processPurchase(final Purchase purchase, final boolean isShowProgress) {
    }

    public void doPayment(String data, final Boolean isFromPending) {
    }

    protected void consumePurchase(final Purchase purchase, final boolean isShowProgress) {

    }

    /**
     * Offers a retry: OK calls processPurchase again with the progress dialog enabled, and Cancel
     * only closes the dialog. The builder uses _parentActivity, while the texts come from
     * UnityPlayer.currentActivity.
     */
    protected void showPurchaseErrorDlg(final Purchase purchase) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_parentActivity);
        builder.setMessage(Utility.getString(UnityPlayer.currentActivity, "payment_deliver_failed"));
        builder.setPositiveButton(Utility.getString(UnityPlayer.currentActivity, "app_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                processPurchase(purchase, true);
            }
        });
        builder.setNegativeButton(Utility.getString(UnityPlayer.currentActivity, "app_cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    protected String getIabErrorString(int errorCode) {

        // Any code gives a generic text holding the number, e.g. 7 gives "unkonw error(7)".
        return "unkonw error(" + errorCode + ")";
    }

    protected boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for every request and result code.
        return true;
    }
}
