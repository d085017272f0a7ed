// Stand-in for Amazon In-App Purchasing's PurchaseResponse (com.amazon.device.iap.model).
package com.amazon.device.iap.model;

public final class PurchaseResponse {
    /**
     * Lacks the real INVALID_SKU, ALREADY_PURCHASED and NOT_SUPPORTED statuses.
     */
    public enum RequestStatus { SUCCESSFUL, FAILED }

    private final RequestId requestId;
    private final RequestStatus status;
    private final UserData userData;
    private final Receipt receipt;

    public PurchaseResponse(RequestId requestId, RequestStatus status, UserData userData, Receipt receipt) {
        this.requestId = requestId;
        this.status = status;
        this.userData = userData;
        this.receipt = receipt;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public RequestStatus getRequestStatus() {
        return status;
    }

    public UserData getUserData() {
        return userData;
    }

    public Receipt getReceipt() {
        return receipt;
    }
}
