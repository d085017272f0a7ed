/*
 * Routes in-app payments through the Amazon purchasing service and reports them to the game server
 * and the Unity side. doPayment posts the payment data to the server to get an order id, starts an
 * Amazon purchase for the returned item, and files the order id under the Amazon request id in
 * amazonRequestIDOrderList. When a receipt arrives, processPurchase posts a deliver request
 * carrying the order id. On success it records the purchase through amazonIapManager and notifies
 * Unity. A state value inherited from PaymentManager keeps these steps in order, and a new payment
 * is accepted only in STATE_IDLE.
 */
package com.lorrotor.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonPaymentManager extends PaymentManager {
	
	static final String TAG = "hero";
	
	private AmazonIapManager amazonIapManager;
	
	String strHost = UnityChatPlugin.HttpHost;
	
	/**
	 * Returns the item id unchanged, so Amazon SKUs and Android item ids are the same strings
	 * here.
	 */
	static public String convertSkuIdToAndroid(String item_id) {
		return item_id;
	}
	

	@Override
	protected void cleanBillingHelper()
	{
		Log.e(TAG, "hero: cleanBillingHelper");
		super.cleanBillingHelper();
	}

	@Override
	protected void complainIAbResult(BillingResult result){
		Log.d(TAG, "hero: complainIAbResult");
		// Only the BillingResult's debug message reaches the user, through complain.
		complain(result.getDebugMessage());
	}
	
	/**
	 * Amazon purchases are not consumed here; this only returns the manager to STATE_IDLE so the next
	 * payment is accepted.
	 */
	@Override
	protected void consumePurchase(final Purchase purchase,final boolean isShowProgress){
		Log.d(TAG, "hero: consumePurchase");
		setState(STATE_IDLE);
	}
	
	@Override
	protected void doInit(final Boolean isShowProgress) {
	

		Log.e(TAG, "hero: doInit");

		// Returns early only after an init that marked the service unsupported. This method sets
		// _isSupport to true, so any later call runs the full path again.
		if (_isInited && !_isSupport) {
			return;
		}
		
		setState(STATE_IDLE);
		
		_isInited = true;
		_isSupport = true;
		
		// The inventory query runs only when processPendingPurchaseOrPayment returns false.
		if (!processPendingPurchaseOrPayment(isShowProgress))
			queryInventory(isShowProgress);
	
	}
	


	//手动调用的支付请求
	@Override
	public void doPayment(final String data, final Boolean isFromPending)  {	
		Log.e(TAG, "hero: doPayment");
		// This is set on every call, so the _requestUrl part of the retry check below always
		// holds. The actual request builds its own URL from strHost.
		_requestUrl = UnityChatPlugin.HttpHost + "?r=pay/amazon/getorderid";
	
		if (!_isSupport && _isInited) {
			Log.e(TAG, "hero: Billing service unavailable on device.");
			return;
		}

		//如果支付请求不是从待支付列表中获取的，并且上次初始化失败了，
		//则先把支付请求加入待支付列表，重新尝试初始化。
		if (!isFromPending && getState()==STATE_NONE
				&& _requestUrl != null && _requestUrl.length() > 0
				&& _getkeyUrl != null && _getkeyUrl.length() > 0
				&& _deliverUrl != null && _deliverUrl.length() > 0) {			
			// The data waits in _pendingPaymentDataList, and the doInit call below then goes
			// through processPendingPurchaseOrPayment.
			_pendingPaymentDataList.add(data);	
			Log.d(TAG, "DO PAY INIT BEFORE PAYMENT, LAST INIT IS FAILED");
			showProcessDlg();
			doInit(true);
			return;
		}
		else if (getState() != STATE_IDLE) {
			// Any state other than STATE_NONE or STATE_IDLE rejects the payment with the
			// payment_busy message. That covers an order request or a delivery already in flight.
			complain(Utility.getString(UnityPlayer.currentActivity,"payment_busy"));
			Log.d(TAG, "payment_busy......");
			return;
		}
		
		// Payments replayed from the pending list open no second dialog, because the retry path
		// above shows one before doInit.
		if (!isFromPending) {
			showProcessDlg();
		}
		// STATE_GETTING_PAYMENT_ORDER marks an order-id request in flight and blocks further payments until a result
		// arrives.
		setState(STATE_GETTING_PAYMENT_ORDER);
		
		Log.d(TAG, "herodoPayment asnycPostHttpRequest :" + _requestUrl);	
		
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Void... voids) {
				try {
					// The host is read again on every request, so a HttpHost value set after
					// construction is used.
					strHost = UnityChatPlugin.HttpHost;
					Log.d("tttt","AmazonManager getorderid url: " + strHost);
					
					Log.d("tttt","AmazonManager getorderid url2: " + strHost);
				
					// Posts the raw payment data as UTF-8 with r=pay/amazon/getorderid. The reply
					// must parse as a JSON object holding item and orderId.
					String response = new Http.HttpBuilder(strHost)
							.appendQueryString("r", "pay/amazon/getorderid")
							.body(data.getBytes("utf-8")).post();
					return new JSONObject(response);
				} catch (Exception e) {
					// Network, encoding and JSON failures all become a null result for
					// onPostExecute.
					return null;
				}
			}
			
			@Override
			protected void onPostExecute(JSONObject response) {
				
				// On a network or parse failure nothing is shown and the state stays at STATE_GETTING_PAYMENT_ORDER.
				if (response == null) {
					return;
				}
				
				String item = response.optString("item");
				String orderId = response.optString("orderId");

				Log.d("tttt","AmazonPaymentManager call doSdkPay :"+item);
				   // The request id returned by Amazon becomes the key for this server order id,
				   // so the order id can later be found by request id.
				   RequestId requestId = PurchasingService.purchase(item);
				   amazonRequestIDOrderList.put(requestId.toString(), orderId);
			
			}
		}.execute();
	
	}

	

	@Override
	protected String getIabErrorString(int storeCode) {
		// The message only echoes the code, so 5 gives "unkonw error(5)".
		return "unkonw error(" + storeCode + ")";
	}
	
	@Override
	public void init(Activity activity, String urls) {
		super.init(activity, urls);
		
	}
		
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult handled by IABUtil.");
		

		// Returns true for every request without looking at it.
		return true;
	}

	
	public void onCreate(){
		Log.e(TAG, "hero: onCreate");
		
		// Must run before onPause, onResume or processPurchase, because all three use
		// amazonIapManager.
		amazonIapManager = new AmazonIapManager();
		amazonIapManager.activate();
		
        //Create and initialize the AmazonPurchasingListener
        final AmazonPurchasingListener purchasingListener = 
        		new AmazonPurchasingListener(amazonIapManager);
        
        //Register the AmazonPurchasingListener
        Log.d(TAG, "onCreate: registering PurchasingListener");
        // PurchasingService results arrive on this listener, which shares amazonIapManager with
        // this class.
        PurchasingService.registerListener(UnityPlayer.currentActivity, purchasingListener);

        Log.d(TAG, "IS_SANDBOX_MODE:" + PurchasingService.IS_SANDBOX_MODE);
        
	}
	
	
	/**
	 * 将amazon支付管理置成非活跃状态 (pause)
	 */
    public void onPause() {
        amazonIapManager.deactivate();
    }
	
	public void onResume(){
		Log.e(TAG, "hero: onResume");
		//重新activite amazon
		amazonIapManager.activate();
		Log.d(TAG,"onResume: call getUserData");
        // Each resume asks for the user data and for purchase updates without reset, so receipts
        // that arrived while paused are delivered.
        PurchasingService.getUserData();
        Log.d(TAG, "onResume: getPurchaseUpdates");
        PurchasingService.getPurchaseUpdates(false);

	}
	
	//支付成功后，链接指定的网站。进行deliver操作
	public void processPurchase(final Receipt receipt,final UserData userData,final String requestId, final boolean isShowProgress) {


		Log.d(TAG, "hero: processPurchase 1");
		
		// A device found unsupported at init gets the payment_not_support message and no delivery.
		if (!_isSupport && _isInited) {
			complain(Utility.getString(UnityPlayer.currentActivity,"payment_not_support"));
			return;
		}
		
		// STATE_DELIVERING_GAME_ITEM marks a delivery in progress and blocks new payments until the server replies.
		setState(STATE_DELIVERING_GAME_ITEM);
		
		String receiptId = receipt.getReceiptId();
		String itemId = receipt.getSku();
		Date purchaseDate = receipt.getPurchaseDate();

		//向服务器发包
		JSONObject paydata = new JSONObject();

		try {
			AmazonPaymentManager thisManager = PaymentManager.singletonAmazon();
			
			// The order id comes from the in-memory receipt map when it holds the receipt.
			// Otherwise it comes from the stored purchase record for this receipt and user.
			if (thisManager.amazonReceiptIDList.containsKey(receiptId)) {			
				paydata.put("orderId", thisManager.amazonReceiptIDList.get(receiptId));
			}
			else{
				paydata.put("orderId", thisManager.amazonIapManager.
					dataSource.getPurchaseRecord(receiptId, userData.getUserId()).getOrderId());
			}
			
			paydata.put("receiptId", receiptId);
			paydata.put("requestId", requestId);
			paydata.put("transactionType", itemId);

			// A missing purchase date is sent as a single space, so the field is always present.
			if (purchaseDate != null) {
				try {
					paydata.put("purchaseDate", purchaseDate.toString());
				} catch (NullPointerException ex) {
					Log.d(TAG, "heropurchaseDate is null");
				}
			}
			else{				
				paydata.put("purchaseDate", " ");
			}
			
			paydata.put("userData", userData.toString());
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		
		Log.d(TAG, "Process Purchase :"+paydata.toString());	
		
		if (isShowProgress) {
			showProcessDlg();
		}
		
		// Marks the receipt as being delivered. Any server reply removes the entry again.
		amazonDeliveringIDList.put(receiptId, "1");
		strHost = UnityChatPlugin.HttpHost;
		_deliverUrl = strHost + "?r=pay/amazon/deliver";
		Log.d(TAG, "_deliverUrl: " + _deliverUrl);

		// The deliver URL gets &isAmazon=1 added to it, and the body is the paydata JSON text.
		URLConnectionHelper.asyncPostHttpRequest(_deliverUrl + "&isAmazon=1", paydata.toString(), new URLConnectionHelper.URLConnectionAsyncCallBack() {	
			@Override
			public void onRequestResult(String response) {
				Log.d(TAG, "processPurchase onRequestResult :");
				// State returns to STATE_IDLE on every reply, so a failed delivery still unblocks payments.
				setState(STATE_IDLE);

				JSONObject result = null;
				String receiptIdValue = receipt.getReceiptId();
				try {
					result = new JSONObject(response);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				if (amazonDeliveringIDList.containsKey(receiptIdValue)) {
					amazonDeliveringIDList.remove(receiptIdValue);
				}
				
				if(result == null)
				{
					Log.e(TAG, "purcahse json is null");
					if (isShowProgress) {
						complain(Utility.getString(UnityPlayer.currentActivity,"payment_deliver_failed"));
					}
					return;
				}

				// A non-zero local error from URLConnectionHelper stops here, before the purchase
				// is recorded.
				int localError = URLConnectionHelper.getLocalError(result);
				if (localError != 0) {
					Log.e(TAG, "purcahse local error is: " + localError);
					if (isShowProgress) {
						complain(Utility.getString(UnityPlayer.currentActivity,"payment_deliver_failed"));
					}
					return;
				}
				
				// This records the purchase once the local error check passes. It runs before the
				// Deliver field is checked, so a reply without Deliver still records it.
				amazonIapManager.purchaseSuccess(receipt, userData, requestId);
				
				if (checkServerResponse(result, "Deliver", new String[0], true) != 0) {
					Log.e(TAG, "purcahse json not include Deliver: ");
					if (isShowProgress) {
						complain(Utility.getString(UnityPlayer.currentActivity,"payment_deliver_failed"));
					}
					return;
				}
	
				Log.d(TAG, "Verify and deliver success, receiptId: " + receipt.getReceiptId() + ", result: " + result);

				String remark = result.optString("remark");
				String gift = result.optString("gift_optional");
				// Unity receives the SKU plus the server's remark and gift_optional fields.
				UnityChatPlugin.notifyPaySuccess(receipt.getSku(), remark, gift);

				if (isShowProgress) {
					Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity,"paymet_done_ok"), Toast.LENGTH_LONG).show();
				}
	
		}});

	}
	

	@Override
	protected void queryInventory(final boolean isShowProgress) {
		Log.e(TAG, "hero: queryInventory");
		if (isShowProgress) {
			showProcessDlg();
		}
		
		// The state returns to idle before the queries. Their results come back through the
		// registered listener, not through this method.
		setState(STATE_IDLE);
		
		Log.d(TAG,"onResume: call getUserData");
        PurchasingService.getUserData();
        Log.d(TAG, "onResume: getPurchaseUpdates");
        PurchasingService.getPurchaseUpdates(false);

	}
	
	
	@Override
	public void reInit(Activity activity) {
		Log.e(TAG, "hero: reInit");

		_parentActivity = activity;
		// Init runs again only if none has happened yet and all three server URLs are non-empty.
		if (!_isInited && getState() == STATE_NONE
				&& _requestUrl != null && _requestUrl.length() > 0
				&& _getkeyUrl != null && _getkeyUrl.length() > 0
				&& _deliverUrl != null && _deliverUrl.length() > 0) {
			doInit(false);
		}
	}
}
