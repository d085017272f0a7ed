/*
 * Handles Amazon's purchasing callbacks. On successful product data, it collects a SKU-to-price
 * map and passes it to Unity when it is not empty. On a purchase response, any status other than
 * success resets the payment manager to idle and reports "cancelled". A success looks up the
 * server order id stored under the request id, writes a PAID row, maps the receipt to that order
 * and hands it to processPurchase as a live purchase. On purchase updates, it re-processes
 * receipts that are neither cancelled nor already being delivered, and asks for the next page
 * while Amazon has more.
 */
package com.lorrotor.bill;

import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.lorrotor.androidplugin.UnityChatPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives Amazon's answers: a paid purchase is recorded with its server order id and delivered,
 * a failed one is reported as cancelled; purchases Amazon still lists as undelivered are delivered
 * again; prices go to Unity.
 */
public class AmazonPurchasingListener implements PurchasingListener {
    private static final String TAG = "hero";
    /**
     * Used only for its dataSource, which is shared with the manager that marks purchases
     * fulfilled.
     */
    private final AmazonIapManager iapManager;

    public AmazonPurchasingListener(AmazonIapManager iapManager) {
        this.iapManager = iapManager;
    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {
        // Only logged; no state changes.
        Log.d(TAG, "onUserDataResponse: " + response.getRequestStatus() + " " + response.getUserData());
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        Log.d(TAG, "onProductDataResponse: " + response.getRequestStatus());
        // On failure, nothing is sent to Unity.
        if (response.getRequestStatus() != ProductDataResponse.RequestStatus.SUCCESSFUL) {
            return;
        }
        HashMap<String, String> prices = new HashMap<String, String>();
        for (Map.Entry<String, Product> entry : response.getProductData().entrySet()) {
            // Keyed by SKU, with the price string as Amazon formats it.
            prices.put(entry.getKey(), entry.getValue().getPrice());
        }
        if (!prices.isEmpty()) {
            UnityChatPlugin.onGetSkuDetailPrice(prices);
        }
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        // The shared Amazon payment manager; its request-to-order map is filled by whoever started
        // the purchase, before this response arrives.
        AmazonPaymentManager manager = PaymentManager.singletonAmazon();
        String requestId = response.getRequestId().toString();
        Log.d(TAG, "onPurchaseResponse: " + requestId + " " + response.getRequestStatus());
        if (response.getRequestStatus() != PurchaseResponse.RequestStatus.SUCCESSFUL) {
            // Any unsuccessful status frees the manager for a new purchase, and Unity is told
            // "cancelled" with zero values.
            manager.setState(PaymentManager.STATE_IDLE);
            UnityChatPlugin.notifyPaySuccess("cancelled", "0", "0");
            return;
        }
        Receipt receipt = response.getReceipt();
        // Map.get gives null when the request id was never stored, and that null is passed on
        // unchanged.
        String orderId = manager.amazonRequestIDOrderList.get(requestId);
        // The PAID row is written before processPurchase runs, so the receipt is on record before
        // delivery starts.
        iapManager.dataSource.createPurchase(receipt.getReceiptId(), requestId, response.getUserData().getUserId(),
                orderId, AmazonPurchaseDataSource.PurchaseStatus.PAID);
        manager.amazonReceiptIDList.put(receipt.getReceiptId(), orderId);
        // true marks a purchase made just now; replayed updates pass false.
        manager.processPurchase(receipt, response.getUserData(), requestId, true);
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        Log.d(TAG, "onPurchaseUpdatesResponse: " + response.getRequestStatus());
        if (response.getRequestStatus() != PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
            return;
        }
        AmazonPaymentManager manager = PaymentManager.singletonAmazon();
        for (Receipt receipt : response.getReceipts()) {
            // Skips refunded receipts and those already in delivery, so a receipt is not delivered
            // twice.
            if (receipt.isCanceled() || manager.amazonDeliveringIDList.containsKey(receipt.getReceiptId())) {
                continue;
            }
            manager.processPurchase(receipt, response.getUserData(), response.getRequestId().toString(), false);
        }
        if (response.hasMore()) {
            // false continues from where the previous page ended instead of starting the list
            // over.
            PurchasingService.getPurchaseUpdates(false);
        }
    }
}
