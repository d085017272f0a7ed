/*
 * Wraps AmazonPurchaseDataSource, built on Unity's current activity, for the Amazon purchase flow.
 * activate and deactivate open and close the store. purchaseSuccess records the receipt as
 * FULFILLED locally and then tells Amazon it is fulfilled. PurchaseRecord is a plain holder for
 * the fields of one purchase row.
 */
package com.lorrotor.bill;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.unity3d.player.UnityPlayer;

/**
 * Keeps the Amazon purchases in AmazonPurchaseDataSource: the database is open while the manager
 * is active, and a delivered purchase is marked FULFILLED here and with Amazon.
 */
public class AmazonIapManager {
    /**
     * Package-visible so AmazonPurchasingListener writes purchase rows directly; it is meant for
     * use only between activate and deactivate.
     */
    final AmazonPurchaseDataSource dataSource;

    public AmazonIapManager() {
        dataSource = new AmazonPurchaseDataSource(UnityPlayer.currentActivity);
    }

    public void activate() {
        dataSource.open();
    }

    public void deactivate() {
        dataSource.close();
    }

    public void purchaseSuccess(Receipt receipt, UserData userData, String requestId) {
        // The local status change, passed PAID and FULFILLED, is made before Amazon is notified.
        dataSource.updatePurchaseStatus(receipt.getReceiptId(), AmazonPurchaseDataSource.PurchaseStatus.PAID,
                AmazonPurchaseDataSource.PurchaseStatus.FULFILLED);
        // Amazon is told the receipt is fulfilled whatever the local update returned.
        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
    }

    /**
     * Mutable row holder; only the user and order ids can be read back.
     */
    public static class PurchaseRecord {
        private String receiptId;
        private String userId;
        private String orderId;
        private String requestId;
        private AmazonPurchaseDataSource.PurchaseStatus status;

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setStatus(AmazonPurchaseDataSource.PurchaseStatus status) {
            this.status = status;
        }
    }
}
