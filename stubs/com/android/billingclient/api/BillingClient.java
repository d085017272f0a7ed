// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api, billing 4.x shape).
// The store sells only what a test puts in `catalog` and every billing flow ends cancelled unless a
// test sets `buyerPays`; answers arrive later on the main thread, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /** Set by tests: sku → price of what the store sells. */
    public static final Map<String, String> catalog = new HashMap<>();
    /** Set by tests: true makes a billing flow end paid instead of cancelled. */
    public static boolean buyerPays = false;
    /** Bought and not yet consumed, as queryPurchases lists them; tests may add to it. */
    public static final List<Purchase> owned = new ArrayList<>();
    private static int purchaseCount = 0;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even without enablePendingPurchases, which Play Billing 4 requires before build.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    /**
     * Does nothing; calls after it still succeed, unlike the real client.
     */
    public void endConnection() {
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (catalog.containsKey(sku)) {
                details.add(new SkuDetails(sku, catalog.get(sku)));
            }
        }
        handler.post(() -> detailsListener.onSkuDetailsResponse(ok(), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!buyerPays) {
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "cancelled"), null));
            return ok();
        }
        purchaseCount++;
        final Purchase purchase = new Purchase("{\"orderId\":\"GPA.test-" + purchaseCount + "\",\"productId\":\""
                + params.getSkuDetails().getSku() + "\",\"purchaseToken\":\"token-" + purchaseCount
                + "\",\"obfuscatedAccountId\":\"" + params.getObfuscatedAccountId() + "\"}", "signature-" + purchaseCount);
        owned.add(purchase);
        final List<Purchase> bought = new ArrayList<>();
        bought.add(purchase);
        handler.post(() -> listener.onPurchasesUpdated(ok(), bought));
        return ok();
    }

    /**
     * Answers OK even for a token not owned; Play Billing answers ITEM_NOT_OWNED.
     */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        for (Purchase purchase : new ArrayList<>(owned)) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                owned.remove(purchase);
            }
        }
        handler.post(() -> consumeListener.onConsumeResponse(ok(), params.getPurchaseToken()));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }
}
