// Stand-in for Amazon In-App Purchasing's UserData (com.amazon.device.iap.model): the store user.
package com.amazon.device.iap.model;

/**
 * No getMarketplace here, unlike the real class.
 */
public final class UserData {
    private final String userId;
    private final String marketplace;

    public UserData(String userId, String marketplace) {
        this.userId = userId;
        this.marketplace = marketplace;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "(userId: " + userId + ", marketplace: " + marketplace + ")";
    }
}
