/*
 * Holds the Amazon request id, server order id and SKU of one purchase as fixed values, with
 * toString for log lines.
 */
package com.lorrotor.bill;

public class AmazonPurchase {

	String mRequestId;
	String mOrderId;
	String mSku;

	public AmazonPurchase(
			String requestId, String orderId,
			String sku) {
		mRequestId = requestId;
		mOrderId = orderId;
		mSku = sku;
	}
	
	public String getOrderId(){
		return mOrderId;
	}

	public String getRequestId() {
		return mRequestId;
	}

	public String getSku() {
		return mSku;
	}
	
	public String toString() {
		return "PurchaseInfo(type:" + mSku + ") request_id :" + mRequestId + ", order_id: " + mOrderId;
	}

}
