// Stand-in for Amazon In-App Purchasing's ProductDataResponse (com.amazon.device.iap.model).
package com.amazon.device.iap.model;

import java.util.Map;

public final class ProductDataResponse {
    public enum RequestStatus { SUCCESSFUL, FAILED }

    private final RequestStatus status;
    private final Map<String, Product> productData;

    /**
     * Unlike the real class, holds no request id or unavailable SKUs.
     */
    public ProductDataResponse(RequestStatus status, Map<String, Product> productData) {
        this.status = status;
        this.productData = productData;
    }

    public RequestStatus getRequestStatus() {
        return status;
    }

    public Map<String, Product> getProductData() {
        return productData;
    }
}
