// Stand-in for Amazon In-App Purchasing's UserDataResponse (com.amazon.device.iap.model).
package com.amazon.device.iap.model;

public final class UserDataResponse {
    /**
     * Lacks the real request id and NOT_SUPPORTED status.
     */
    public enum RequestStatus { SUCCESSFUL, FAILED }

    private final RequestStatus status;
    private final UserData userData;

    public UserDataResponse(RequestStatus status, UserData userData) {
        this.status = status;
        this.userData = userData;
    }

    public RequestStatus getRequestStatus() {
        return status;
    }

    public UserData getUserData() {
        return userData;
    }
}
