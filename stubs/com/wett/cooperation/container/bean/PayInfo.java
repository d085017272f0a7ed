package com.wett.cooperation.container.bean;

/** Stand-in for the TT SDK's order (com.wett.cooperation.container.bean.PayInfo); it keeps nothing. */
public class PayInfo {
    public void setRoleId(String value) {
    }

    public void setRoleName(String value) {
    }

    public void setBody(String value) {
    }

    public void setCpFee(int fee) {
    }

    public void setCpTradeNo(String value) {
    }

    public void setServerName(String value) {
    }

    public void setExInfo(String value) {
    }

    public void setSubject(String value) {
    }

    public void setPayMethod(String value) {
    }

    public void setCpCallbackUrl(String value) {
    }

    public void setChargeDate(long millis) {
    }
}
