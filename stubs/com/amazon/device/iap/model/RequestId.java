// Stand-in for Amazon In-App Purchasing's RequestId (com.amazon.device.iap.model): a unique id per
// request.
package com.amazon.device.iap.model;

import java.util.UUID;

public final class RequestId {
    private final String id = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return id;
    }
}
