// Stand-in for Amazon In-App Purchasing's Receipt (com.amazon.device.iap.model): one purchase.
package com.amazon.device.iap.model;

import java.util.Date;

public final class Receipt {
    private final String receiptId;
    private final String sku;
    private final Date purchaseDate;

    public Receipt(String receiptId, String sku, Date purchaseDate) {
        this.receiptId = receiptId;
        this.sku = sku;
        this.purchaseDate = purchaseDate;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    /**
     * Fixed false, where the real receipt is true for canceled purchases.
     */
    public boolean isCanceled() {
        return false;
    }
}
