// Stand-in for Amazon In-App Purchasing's PurchasingService (com.amazon.device.iap). Answers go to
// the registered listener later on the main thread. Purchases fail unless a test sets `buyerPays`;
// the store sells what a test puts in `catalog`; bought receipts stay in `owned` until fulfilled.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PurchasingService {
    public static final boolean IS_SANDBOX_MODE = true;
    /** Set by tests: sku → price of what the store sells. */
    public static final Map<String, String> catalog = new HashMap<>();
    /** Set by tests: true makes a purchase succeed instead of fail. */
    public static boolean buyerPays = false;
    /** Paid receipts not yet fulfilled, as purchase updates list them; tests may add to it. */
    public static final List<Receipt> owned = new ArrayList<>();

    private static final UserData user = new UserData("amazon-test-user", "US");
    private static PurchasingListener listener;
    private static int receiptCount = 0;

    private static void answer(Runnable runnable) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    public static RequestId getUserData() {
        final RequestId id = new RequestId();
        answer(() -> listener.onUserDataResponse(new UserDataResponse(UserDataResponse.RequestStatus.SUCCESSFUL, user)));
        return id;
    }

    /**
     * Ignores reset; in the Amazon SDK, true returns every receipt from the start.
     */
    public static RequestId getPurchaseUpdates(boolean reset) {
        final RequestId id = new RequestId();
        final List<Receipt> receipts = new ArrayList<>(owned);
        answer(() -> listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(id,
                PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, user, receipts, false)));
        return id;
    }

    /**
     * Sells any sku, even one missing from catalog; the Amazon SDK answers INVALID_SKU.
     */
    public static RequestId purchase(String sku) {
        final RequestId id = new RequestId();
        if (!buyerPays) {
            answer(() -> listener.onPurchaseResponse(new PurchaseResponse(id, PurchaseResponse.RequestStatus.FAILED, user, null)));
            return id;
        }
        receiptCount++;
        final Receipt receipt = new Receipt("receipt-" + receiptCount, sku, new Date());
        owned.add(receipt);
        answer(() -> listener.onPurchaseResponse(new PurchaseResponse(id, PurchaseResponse.RequestStatus.SUCCESSFUL, user, receipt)));
        return id;
    }

    /**
     * Unknown skus are dropped, where the Amazon SDK lists them as unavailable.
     */
    public static RequestId getProductData(Set<String> skus) {
        final RequestId id = new RequestId();
        final Map<String, Product> products = new HashMap<>();
        for (String sku : skus) {
            if (catalog.containsKey(sku)) {
                products.put(sku, new Product(sku, catalog.get(sku)));
            }
        }
        answer(() -> listener.onProductDataResponse(new ProductDataResponse(ProductDataResponse.RequestStatus.SUCCESSFUL, products)));
        return id;
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        if (result != FulfillmentResult.FULFILLED) {
            return;
        }
        for (Receipt receipt : new ArrayList<>(owned)) {
            if (receipt.getReceiptId().equals(receiptId)) {
                owned.remove(receipt);
            }
        }
    }
}
