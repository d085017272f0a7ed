package com.letv.lepaysdk.smart;

/** Stand-in for the LeTV pay SDK's order (com.letv.lepaysdk.smart.LePayInfo); it keeps nothing. */
public class LePayInfo {
    public void setLetv_user_access_token(String value) {
    }

    public void setLetv_user_id(String value) {
    }

    public void setNotify_url(String value) {
    }

    public void setCooperator_order_no(String value) {
    }

    public void setPrice(String value) {
    }

    public void setProduct_name(String value) {
    }

    public void setProduct_desc(String value) {
    }

    public void setPay_expire(String value) {
    }

    public void setProduct_id(String value) {
    }

    public void setCurrency(String value) {
    }

    public void setExtro_info(String value) {
    }
}
