/*
 * Runs Google Play in-app purchases for a Unity game through one shared instance that owns a
 * single BillingClient and a numeric state machine. init and doInit connect to billing, then
 * either resume queued work or query product details and unconsumed purchases. doPayment asks the
 * game server for an order id over HTTP, finds the product's SkuDetails in a cache or by a fresh
 * query, and launches the Google purchase UI. onPurchasesUpdated hands each finished purchase to
 * processPurchase, which posts it to the server's deliver endpoint, consumes it and notifies
 * Unity. Purchases that arrive while busy, and payments made before billing connects, are queued
 * and drained one at a time after each consume, while setState keeps the shared progress dialog in
 * step.
 */
package com.lorrotor.bill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the BillingClient's purchase listener in doInit, so results of launchBillingFlow
 * come back through onPurchasesUpdated.
 */
public class PaymentManagerGooglePlay implements PurchasesUpdatedListener {

	static final String TAG = "GPBV3";

	public static final int RC_REQUEST = 11211;
	/** error code from server */
	static final String SERVER_ERROR_CODE_NAME = "error_code";

	/**
	 * Values the server sends in "error_code"; checkServerResponse turns each into its own
	 * localized alert, and 0 means success.
	 */
	public static final int GIAP_ERROR_REQUEST_KEY_BAD_CLIENT = 1; // bad client
																	// check
																	// failed:
																	// invalid
																	// pack
	public static final int GIAP_ERROR_DELIVER_VERIFY_FAILED = 2; // deliver
																	// failed:
																	// verify
																	// error
	public static final int GIAP_ERROR_DELIVER_ERROR = 3; // deliver failed:
															// other reason
	public static final int GIAP_ERROR_CAN_NOT_MAKE_ORDER = 4; // server
																// rejected my
																// request
	public static final int ERROR_PAY_VERIFY_RECEIPT_TRANSACTION_ID = 62;

	/**
	 * _state holds one of these; async callbacks put it back to STATE_IDLE, and STATE_IDLE is the
	 * gate that doPayment, getSkuDetail, processPurchase and processPendingPurchaseOrPayment check
	 * before starting work. STATE_NONE together with a null mBillingClient tells doPayment and
	 * reInit to connect again.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_INITING = 1;
	public static final int STATE_GETTING_INVENTORY = 3;
	public static final int STATE_CONSUMING_ITEM = 4;
	public static final int STATE_GETTING_PAYMENT_ORDER = 5;
	public static final int STATE_PURCHASING_IAP_ITEM = 6;
	public static final int STATE_CHECKING_PAYMENT_RESULT = 7;
	public static final int STATE_DELIVERING_GAME_ITEM = 8;
	public static final int STATE_IDLE = 9;

	/**
	 * Routes sent as the "r" query parameter of a POST to UnityChatPlugin.HttpHost.
	 */
	private static String URL_GETKEY = "pay/google/getkey";
	private static String URL_REQUEST = "pay/google/getorderid";
	private static String URL_DELIVER = "pay/google/deliver";

	protected Activity _parentActivity = null;
	/**
	 * The pair _isInited true with _isSupport false means billing is known to be unsupported, and
	 * doInit, doPayment, getSkuDetail, processPurchase and processPendingPurchaseOrPayment all
	 * return early on it.
	 */
	protected Boolean _isInited = false;
	protected String _publicKey;
	protected Boolean _isSupport = false;
	protected int _state = STATE_NONE;
	protected ProgressDialog _progressDlg;
	/**
	 * _pendingPurchaseList holds purchases that came in while another step ran;
	 * _pendingPaymentDataList holds payment requests made before billing connected.
	 * processPendingPurchaseOrPayment takes purchases before payments, one item per call.
	 */
	protected List<Purchase> _pendingPurchaseList = new ArrayList<Purchase>();
	protected List<String> _pendingPaymentDataList = new ArrayList<String>();
	/**
	 * Deliver attempts per Google order id; no entry is removed, so counts last as long as the
	 * shared instance and processPurchase refuses an order once its count exceeds 5.
	 */
	protected HashMap<String, Integer> _purchaseRetryInfo = new HashMap<String, Integer>();

	protected static PaymentManagerGooglePlay _instance = null;

	/**
	 * Null means not connected or disposed; async callbacks check it so results arriving after
	 * cleanBillingHelper are dropped.
	 */
	BillingClient mBillingClient = null;

	// cache for query
	HashMap<String, SkuDetails> mSkuDetailListCache = new HashMap<>();
	/**
	 * Set by doPayment and read in onPurchasesUpdated, which inverts it to decide whether delivery
	 * shows progress; it describes only the most recent payment.
	 */
	boolean mIsFromPending = false;

	/**
	 * Product ids gathered by getSkuDetail; queryInventory asks Google for all of them, reports
	 * their prices to Unity, then clears the list.
	 */
	private ArrayList<String> moreSkus = new ArrayList<String>();

	/**
	 * Instances come only from getSingleton.
	 */
	private PaymentManagerGooglePlay() {
	}

	/**
	 * Always logs; an alert is shown only when an activity is attached, and any failure while
	 * showing it is ignored.
	 */
	private void complain(String message) {
		Log.e(TAG, message);
		if (_parentActivity == null) {
			return;
		}
		try {
			AlertDialog.Builder bld = new AlertDialog.Builder(_parentActivity);
			bld.setMessage(message);
			bld.setNeutralButton("OK", null);
			Log.d(TAG, "Showing alert dialog: " + message);
			bld.create().show();
		} catch (Exception e) {
		}
	}

	/**
	 * Creates the instance lazily on first call; every caller then shares its state and queues.
	 */
	public static PaymentManagerGooglePlay getSingleton() {
		if (null == _instance) {
			_instance = new PaymentManagerGooglePlay();
		}
		return _instance;
	}

	

	/**
	 * Without an activity the id itself is returned in a marker, e.g. getString("payment_busy")
	 * gives "String(payment_busy)".
	 */
	private String getString(String stringId, Object... formatArgs) {
		if (_parentActivity != null)
			return Utility.getString(_parentActivity, stringId, formatArgs);
		else
			return "String(" + stringId + ")";
	}

	
	/**
	 * Returns 0 on success, -1 when "error_code" is absent, -2 when it is nonzero and -3 when a
	 * required field is missing; alerts are shown only when ignoreOtherError is false. Example:
	 * {"error_code":0,"orderId":"a"} checked for orderId and item returns -3.
	 */
	public int checkServerResponse(JSONObject jo, String from,
			String[] needFields, boolean ignoreOtherError) {
		if (jo.has(SERVER_ERROR_CODE_NAME) == false) {
			if (ignoreOtherError == false) {
				complain(from + ":" + getString("payment_server_reponse_malformat"));
			}
			return -1;
		}
		int errCode = jo.optInt(SERVER_ERROR_CODE_NAME);
		if (0 != errCode) {
			if (ignoreOtherError == false) {
				switch (errCode) {
				case GIAP_ERROR_REQUEST_KEY_BAD_CLIENT:
					complain(getString("payment_bad_client"));
					break;
				case GIAP_ERROR_DELIVER_VERIFY_FAILED:
					complain(getString("payment_deliver_verification_failed"));
					break;
				case GIAP_ERROR_DELIVER_ERROR:
					complain(getString("payment_deliver_failed"));
					break;
				case GIAP_ERROR_CAN_NOT_MAKE_ORDER:
					complain(getString("payment_order_failed"));
					break;
				case ERROR_PAY_VERIFY_RECEIPT_TRANSACTION_ID:
					complain(getString("payment_deliver_failed"));
					break;
				default:
					complain(from + ":"
							+ getString("payment_server_reponse_error_code",errCode));
				}
			}
			return -2;
		}
		// Fields are checked in the given order and only the first missing one is reported.
		for (int i = 0; i < needFields.length; ++i) {
			if (jo.has(needFields[i]) == false) {
				if (ignoreOtherError == false) {
					complain(from
							+ ":"
							+ getString("payment_server_reponse_missing_field",needFields[i]));
				}
				return -3;
			}
		}

		return 0;
	}

	/**
	 * Ending the connection and nulling the client makes pending callbacks return early;
	 * STATE_NONE lets doPayment and reInit start a new connection.
	 */
	protected void cleanBillingHelper() {
		if (null != mBillingClient) {
			mBillingClient.endConnection();
			mBillingClient = null;
		}

		setState(STATE_NONE);
	}

	protected void complainIAbResult(final BillingResult result) {
		this.complain(result.getDebugMessage());
	}

	/**
	 * Consumes by purchase token so the same product can be bought again; isShowProgress plays no
	 * part here.
	 */
	protected void consumePurchase(final Purchase purchase,
			final boolean isShowProgress) {
		setState(STATE_CONSUMING_ITEM);

		ConsumeParams consumeParams =
				ConsumeParams.newBuilder()
						.setPurchaseToken(purchase.getPurchaseToken())
						.build();

		ConsumeResponseListener listener = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult billingResult, String outToken) {
				setState(STATE_IDLE);
				Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + billingResult);

				// After dispose the queue is left alone, since no client exists to serve it.
				if (mBillingClient == null) {
					return;
				}

				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					Log.d(TAG, " consumption OK " + billingResult.toString());
				} else {
					Log.d(TAG, "Error while consuming: " + billingResult);
				}
				Log.i(TAG, "try to process next task");
				// This is where queued work chains on: whatever the consume result, each finished
				// consume starts at most one queued purchase or payment.
				processPendingPurchaseOrPayment(false);
				Log.d(TAG, "End consumption flow.");
			}
		};

		// Needs a non-null client; processPurchase checks this just before calling here.
		mBillingClient.consumeAsync(consumeParams, listener);

	}

	/**
	 * Clearing _isInited allows a later init to connect again.
	 */
	public void dispose() {
		cleanBillingHelper();
		setState(STATE_NONE);
		_isInited = false;
	}

	protected void doInit(final Boolean isShowProgress) {
		// Once an earlier attempt marked billing unsupported, no new connection is tried.
		if (_isInited == true && _isSupport == false) {
			// billing already known to be unsupported
			return;
		}
		JSONObject jo = new JSONObject();
		try {
			jo.put("packageName", _parentActivity.getApplicationContext()
					.getPackageName());
		} catch (JSONException e1) {
		}

		// STATE_INITING makes init skip further calls while this connection is being set up.
		setState(STATE_INITING);

		try {
			mBillingClient =
					BillingClient.newBuilder(_parentActivity)
							.setListener(this)
							.enablePendingPurchases()
							.build();

			if (isShowProgress) {
				showProcessDlg();
			}
			// Connection is asynchronous; the outcome arrives in onBillingSetupFinished.
			mBillingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingServiceDisconnected() {
					// Only the flag is cleared, so a later init call reconnects; the client and
					// state are kept.
					_isInited = false;
				}

				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {
					Log.d(TAG, "Setup finished. Response code: " + billingResult.getResponseCode());
					// Idle is set first so the idle checks in processPendingPurchaseOrPayment and
					// queryInventory's follow-up pass.
					setState(STATE_IDLE);
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						_isInited = true;
						// Have we been disposed of in the meantime? If so,
						// quit.
						if (mBillingClient == null) {
							return;
						}
						_isSupport = true;
						Log.d(TAG, "Setup successful. ");
						// Queued work runs first, so a payment queued by doPayment before init
						// runs right after setup; inventory is queried only when nothing was
						// queued.
						if (!processPendingPurchaseOrPayment(isShowProgress)) {
							queryInventory(isShowProgress);
						}
					} else {
						Log.e(TAG, "Setup failed. Response code: " + billingResult.getResponseCode());
						// A failed setup tears down to STATE_NONE without setting _isInited, so
						// the next doPayment retries init.
						cleanBillingHelper();
						if (isShowProgress) {
							complainIAbResult(billingResult);
						}
					}
				}
			});

		} catch (Throwable t) {
			this._isInited = true; // in case for some crazy case, retrying will
									// not help
			this._isSupport = false;
			t.printStackTrace();
			removeProgressDlg();
		}
	}

	/**
	 * data is posted as the UTF-8 body of the order request; the server must answer with "orderId"
	 * and "item".
	 */
	public void doPayment(final String data, final Boolean isFromPending) {
		Log.i(TAG, "GooglePaymentManager.java.doPayment() with string " + data);
		if (_isSupport == false && _isInited == true) {
			complain(getString("payment_not_support"));
			return;
		}

		// A user payment with no client is queued and init is started with progress; setup then
		// calls processPendingPurchaseOrPayment, which replays it through doPayment(data, false).
		if (isFromPending == false && mBillingClient == null
				&& getState() == STATE_NONE) {

			// try init
			_pendingPaymentDataList.add(data);
			Log.i(TAG, "DO PAY INIT BEFORE PAYMENT, LAST INIT IS FAILED");
			showProcessDlg();
			doInit(true);
			return;

		}

		// Any non-idle state rejects the payment with a busy alert and a remote log; it is not
		// queued.
		if (getState() != STATE_IDLE) {
			complain(getString("payment_busy"));
			UnityChatPlugin.OnHttpReportLog("add by jdoe---GooglePlay:doPayment is payment_busy ,HttpHost:   "+ UnityChatPlugin.HttpHost+ "getState(): "+getState());
			return;
		}

		// Pending payments skip the dialog here; replayed ones pass false and therefore show it.
		if (!isFromPending) {
			// only when this payment is user initiated, we show progress
			showProcessDlg();
		}

		mIsFromPending = isFromPending;

		setState(STATE_GETTING_PAYMENT_ORDER);


		// The HTTP call runs off the UI thread; any exception, including a body that is not JSON,
		// yields null for onPostExecute.
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Void... arg) {
				String orderRes = "";
				try {
					orderRes = new Http.HttpBuilder(UnityChatPlugin.HttpHost)
							.queryString("r", URL_REQUEST)
							.body(data.getBytes("utf-8")).post();
					return new JSONObject(orderRes);
				} catch (Exception e) {
					Log.e(TAG, "get order id failed " + e.getMessage());
					UnityChatPlugin.OnHttpReportLog("GooglePlay doInBackground get order id failed：" + " HttpHost： " + UnityChatPlugin.HttpHost
							+ " data： " + data + " Exception： "+ e.getMessage());
				}
				return null;
			}

			@Override
			protected void onPostExecute(final JSONObject json) {

				if (json == null) {
					setState(STATE_IDLE);
					complain(getString("payment_order_null_json"));
					UnityChatPlugin.OnHttpReportLog("GooglePlay onPostExecute jo null" + " HttpHost： "+ UnityChatPlugin.HttpHost);
					return;
				}

				// Errors here alert the user, because ignoreOtherError is false, and leave the
				// state idle.
				int error = checkServerResponse(json,
						getString("payment_step_order"), new String[] {
								"orderId", "item" }, false);
				if (error != 0) {
					setState(STATE_IDLE);
					return;
				}
				String itemName = json.optString("item");
				String orderId = json.optString("orderId");

				// A cache hit launches the purchase at once; a miss queries only this product and
				// caches the result only when the first returned id equals itemName.
				final SkuDetails skuDetails = mSkuDetailListCache.get(itemName);
				Log.d(TAG, "launchBillingFlow for " + itemName);
				if (skuDetails != null) {
					launchBillingFlow(skuDetails, orderId);
				} else {
					List<String> skuList = new ArrayList<> ();
					skuList.add(itemName);
					SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
					Log.d(TAG, "cache missing , querySkuDetailsAsync for " + itemName);
					// GETTING_INVENTORY keeps other entry points out while the query runs.
					setState(STATE_GETTING_INVENTORY);
					mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
						@Override
						public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
							setState(STATE_IDLE);
							if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
								Log.e(TAG, "query:" + billingResult.getDebugMessage());
								complainIAbResult(billingResult);
							} else if (skuDetailsList != null && skuDetailsList.size() > 0 && skuDetailsList.get(0).getSku().equals(itemName)) {
								SkuDetails returnSkuDetails = skuDetailsList.get(0);
								mSkuDetailListCache.put(itemName, returnSkuDetails);

								launchBillingFlow(returnSkuDetails, orderId);
							} else {
								// An empty or non-matching answer ends the payment with the state
								// already idle, so the user can try again.
								Log.e(TAG, "Query Production from Google end up with  Emtpy response");
								complain("Query Production from Google end up with  Emtpy response");
							}
						}
					});
				}
			}
		}.execute();
	}

	/**
	 * Ids are kept even when no query can run now, so the next queryInventory, such as the one
	 * after setup, includes them.
	 */
	public void getSkuDetail(ArrayList<String> skuList) {
		moreSkus.addAll(skuList);
		Log.d(TAG, "_isSupport=" + this._isSupport + " _isInited=" + this._isInited);
		if (this._isSupport == false && this._isInited == true) {
			return;
		}

		// While busy the ids only accumulate.
		if (getState() != STATE_IDLE) {
			return;
		}

		queryInventory(false);
	}

	public int getState() {
		return _state;
	}

	/**
	 * Stores the activity used for dialogs and the purchase UI; connects without progress only
	 * when not inited and not already initing.
	 */
	public void init(Activity activity) {
		_parentActivity = activity;
		if (_isInited == false && getState() != STATE_INITING) {
			doInit(false);
		}
	}

	public boolean isSupport() {
		return _isSupport;
	}


	/**
	 * The server's order id becomes the account identifier of the purchase; processPurchase logs
	 * it back from the Purchase. The state stays PURCHASING_IAP_ITEM until onPurchasesUpdated
	 * resets it.
	 */
	public void launchBillingFlow(SkuDetails skuDetails, String orderId) {
		setState(STATE_PURCHASING_IAP_ITEM);

		BillingFlowParams flowParams = BillingFlowParams.newBuilder()
				.setSkuDetails(skuDetails)
				.setObfuscatedAccountId(orderId)
				.build();

		setState(STATE_PURCHASING_IAP_ITEM);

		if (mBillingClient != null) {
			mBillingClient.launchBillingFlow(_parentActivity, flowParams);
		}
	}

	/**
	 * BillingClient reports results through onPurchasesUpdated, so this only logs and claims the
	 * result.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult handled by IABUtil.");
		return true;
	}

	/**
	 * Idle is set first so the first purchase in the list starts delivery; each later one finds
	 * STATE_DELIVERING_GAME_ITEM and goes to _pendingPurchaseList.
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		setState(STATE_IDLE);
		// A null result or null purchase list is reported to Unity as "cancelled" with "0", "0".
		if (billingResult == null) {
			Log.d(TAG, "Pay Purchase finished: billingResult  is null");
			UnityChatPlugin.notifyPaySuccess("cancelled", "0", "0");
			return;
		} else if (purchases == null) {
			Log.d(TAG, "[doPayment] Purchase finished, billingResult : " + billingResult.toString() +" | purchase :  is null");
			UnityChatPlugin.notifyPaySuccess("cancelled", "0", "0");
			return;
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			Log.e(TAG, "onPurchases ok");
			for (Purchase p : purchases) {
				for (String sku : p.getSkus()) {
					Log.e(TAG, "processPurchase for " + sku );
				}
				
				// Progress is shown only when the payment was started by the user rather than
				// replayed.
				processPurchase(p, !mIsFromPending);
			}
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			Log.e(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
			UnityChatPlugin.notifyPaySuccess("cancelled", "0", "0");
		}else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
			// An already-owned item is an unconsumed purchase; queryInventory fetches it and
			// delivers it.
			Log.e(TAG, "onPurchasesUpdated() - ITEM_ALREADY_OWNED queryInventory");
			queryInventory(!mIsFromPending);
		} else {
			Log.e(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
			// Other codes show Google's debug message; Unity is not notified.
			complainIAbResult(billingResult);
		}
	}

	/**
	 * Returns true when some pending purchase is processed
	 */
	public boolean processPendingPurchaseOrPayment(Boolean isShowProgress) {
		// Returns false when unsupported or busy, and never alerts, because this runs from
		// callbacks.
		if (_isSupport == false && _isInited == true) {
			Log.d(TAG, "processPendingPurchase Your phone is not support Google Billing.");
			return false;
		}
		if (getState() != STATE_IDLE) {
			Log.d(TAG, "processPendingPurchase is not inited ");
			// never ever call complain here
			return false;
		}
		// true means an item was taken from a queue, not that it succeeded.
		if (!_pendingPurchaseList.isEmpty()) {
			Log.d(TAG, "process next pending purchase");
			Purchase purchase = _pendingPurchaseList.get(0);
			_pendingPurchaseList.remove(0);
			processPurchase(purchase, isShowProgress);
			return true;
		} else if (!_pendingPaymentDataList.isEmpty()) {
			String data = _pendingPaymentDataList.get(0);
			_pendingPaymentDataList.remove(0);
			doPayment(data, false);
			return true;
		}
		return false;
	}

	protected void processPurchase(final Purchase purchase,
			final boolean isShowProgress) {
		// Without a client the purchase is reported as unsupported and is not queued.
		if (null == mBillingClient || (_isSupport == false && _isInited == true)) {
			complain(getString("payment_not_support"));
			return;
		}
		// While busy the purchase waits in the queue until the current consume finishes.
		if (getState() != STATE_IDLE) {
			_pendingPurchaseList.add(purchase);
			return;
		}
		// Example: counts go 1 to 6 on the first six calls for one order id; the seventh finds 6 >
		// 5 and is dropped. The alert shows only when nothing else is queued, and the queue keeps
		// moving on the UI thread.
		if (_purchaseRetryInfo.containsKey(purchase.getOrderId())
				&& _purchaseRetryInfo.get(purchase.getOrderId()) > 5) {
			// too much error, just ignore it
			Log.i(TAG, " purchase is retry too much times " + purchase);
			if (_pendingPurchaseList.isEmpty() && _pendingPaymentDataList.isEmpty() && isShowProgress) {
				complain(getString("payment_retry_too_much"));
			}
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					processPendingPurchaseOrPayment(isShowProgress);
				}
			});
			return;
		}

		// The count rises before each attempt, whether delivery later succeeds or not.
		if (_purchaseRetryInfo.containsKey(purchase.getOrderId())) {
			_purchaseRetryInfo.put(purchase.getOrderId(),
					_purchaseRetryInfo.get(purchase.getOrderId()) + 1);
		} else {
			_purchaseRetryInfo.put(purchase.getOrderId(), 1);
		}

		setState(STATE_DELIVERING_GAME_ITEM);

		// The server gets Google's purchase JSON and signature to verify, plus the Adjust id when
		// one is available.
		final JSONObject jo = new JSONObject();
		try {
			jo.put("purchaseData", purchase.getOriginalJson());
			jo.put("signature", purchase.getSignature());
			if (Adjust.getAdid() != null) {
				jo.put("adjustADID", Adjust.getAdid());
			}

			Log.d(TAG, "accountid: " + purchase.getAccountIdentifiers().getObfuscatedAccountId());
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "generating deliver params failed:" + e.getMessage());
		}

		Log.d(TAG, "Process Purchase :" + jo.toString());

		if (isShowProgress) {
			showProcessDlg();
		}

		// Posts to the deliver route off the UI thread; any exception gives null.
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Void... arg) {
				try {

					String res = new Http.HttpBuilder(UnityChatPlugin.HttpHost)
							.queryString("r", URL_DELIVER)
							.body(jo.toString().getBytes(Charset.forName("utf-8")))
							.post();
					JSONObject json2 = new JSONObject(res);
					return json2;
				} catch (Exception e) {
					Log.e(TAG, "delivering faild " + e.getMessage());
				}
				return null;
			}

			@Override
			protected void onPostExecute(final JSONObject json) {
				// Idle is set before consuming so the consume callback can start queued work.
				setState(STATE_IDLE);
				if (null == mBillingClient) {
					return;
				}
				// With no reply the purchase is left unconsumed, so a later queryInventory finds
				// it again; the dialog offers an immediate retry.
				if (json == null) {
					Log.d(TAG, "purcahse json is null");
					showPurchaseErrorDlg(purchase);
				} else {
					// Any parsed reply leads to consumption, whatever its error_code; the result
					// code is checked afterwards.
					consumePurchase(purchase, isShowProgress);
					// ignoreOtherError true suppresses the generic alerts; the retry dialog
					// appears only when progress is shown.
					int error = checkServerResponse(json, "Deliver",
							new String[0], true);
					if (error != 0) {
						if (isShowProgress)
							showPurchaseErrorDlg(purchase);
					} else {
						Log.d(TAG, "Verify and deliver success : " + purchase + ", result: " +
								json);

						// optString gives "" when a key is absent; Unity is notified once per
						// product id in the purchase.
						String remark = json.optString("remark");
						String giftOptional = json.optString("gift_optional");
						for (String sku : purchase.getSkus()) {
							UnityChatPlugin.notifyPaySuccess(sku, remark, giftOptional);
						}
						if (isShowProgress)
							Toast.makeText(_parentActivity.getApplicationContext(), getString("paymet_done_ok"), Toast.LENGTH_LONG).show();
					}
				}
			}

		}.execute();
	}

	/**
	 * Shows progress first when asked, then queries product details for moreSkus and afterwards
	 * delivers every unconsumed purchase.
	 */
	protected void queryInventory(final boolean isShowProgress) {
		Log.d(TAG, "Querying inventory.");
		if (isShowProgress) {
			showProcessDlg();
		}
		setState(STATE_GETTING_INVENTORY);

		try {
			if (mBillingClient == null) {
				return;
			}

			mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();

			SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(moreSkus).setType(BillingClient.SkuType.INAPP).build();
			mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
				@Override
				public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList){
					// Idle is set first so the processPurchase calls below can start delivery.
					setState(STATE_IDLE);
					if (mBillingClient == null) {
						return;
					}

					if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
						complainIAbResult(billingResult);
						return;
					}

					if (skuDetailsList != null && skuDetailsList.size() > 0) {

						Log.d(TAG, "Query inventory was successful.");

						// Entries are replaced so cached prices stay current for doPayment.
						for (SkuDetails sku : skuDetailsList) {
							if (mSkuDetailListCache.containsKey(sku.getSku())) {
								mSkuDetailListCache.remove(sku.getSku());
							}
							mSkuDetailListCache.put(sku.getSku(), sku);
						}

						// collect prices of the requested SKUs
						HashMap<String, String> map = new HashMap<String, String>();
						// Only requested ids that are now cached are reported, and Unity is not
						// called when none are.
						for (int i = 0; i < moreSkus.size(); i++) {
							String sku = moreSkus.get(i);
							SkuDetails skuDetails = mSkuDetailListCache.get(sku);
							if (skuDetails != null) {
								String price = skuDetails.getPrice();
								Log.d("tttt", sku + "=" + price);
								map.put(sku, price);
							}
						}
						if (!map.isEmpty()) {
							UnityChatPlugin.onGetSkuDetailPrice(map);
						}
						moreSkus.clear();

						// queryPurchases returns the client's list of owned, unconsumed in-app
						// purchases synchronously.
						List<Purchase> purchases = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();

						// The queue is rebuilt from this full list: the first purchase starts
						// delivery and processPurchase queues the rest because the state is then
						// busy.
						_pendingPurchaseList.clear();
						if (purchases == null || purchases.isEmpty()) {
							Log.i(TAG, "try to process next task after init");

							return;
						}

						Log.d(TAG, "Initial inventory query finished;  Not comsumed Pachase Size: "
								+ purchases.size());

						for (Purchase purchase : purchases) {
							processPurchase(purchase, isShowProgress);
						}
					} else {
						// With no product details, unconsumed purchases are not looked at in this
						// pass.
						Log.e(TAG, "Production List is empty");
					}
				}
			});
		} catch (IllegalStateException e2) {
			// An IllegalStateException from the client is reported to the user as busy and logged
			// remotely.
			complain(getString("payment_busy"));
			UnityChatPlugin.OnHttpReportLog("add by jdoe---GooglePlay:queryInventory is payment_busy ,HttpHost:   "+ UnityChatPlugin.HttpHost+ "Exception:   "+e2.getMessage()+getState());
		}
	}

	/**
	 * Connects only after a full teardown: not inited, no client and STATE_NONE, as after a failed
	 * setup.
	 */
	public void reInit(Activity activity) {
		_parentActivity = activity;
		if (_isInited == false && null == mBillingClient && getState() == STATE_NONE) {
			doInit(false);
		}
	}

	/**
	 * The field is cleared in finally so a failed dismiss never blocks a new dialog.
	 */
	protected void removeProgressDlg() {
		if (_progressDlg != null) {
			try {
				_progressDlg.dismiss();
			} catch (Throwable e) {
				/* ignore Exception */
			} finally {
				_progressDlg = null;
			}
		}
	}

	protected void setProgressMessage(String message) {
		if (_progressDlg != null) {
			_progressDlg.setMessage(message);
		}
	}

	/**
	 * Busy states only change the message of an existing dialog and never create one; every other
	 * state closes it, e.g. STATE_PURCHASING_IAP_ITEM hides it while Google's purchase UI is
	 * shown.
	 */
	public void setState(int state) {
		_state = state;

		if (_state == STATE_INITING) {
			setProgressMessage(getString("payment_state_initing"));
		} else if (_state == STATE_DELIVERING_GAME_ITEM) {
			setProgressMessage(getString("payment_state_delivering"));
		} else if (_state == STATE_GETTING_PAYMENT_ORDER) {
			setProgressMessage(getString("payment_state_ordering"));
		} else if (_state == STATE_CONSUMING_ITEM) {
			setProgressMessage(getString("payment_state_consuming"));
		} else if (_state == STATE_GETTING_INVENTORY) {
			setProgressMessage(getString("payment_state_query_inventory"));
		} else {
			removeProgressDlg();
		}
	}

	/**
	 * Keeps at most one dialog and needs an activity; errors from show are ignored.
	 */
	protected void showProcessDlg() {
		if (_progressDlg == null && _parentActivity != null) {
			_progressDlg = new ProgressDialog(_parentActivity);
			// The field is cleared on dismiss, unless a newer dialog has taken it, so that
			// showProcessDlg can create a new dialog afterwards.
			_progressDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (_progressDlg == dialog) {
						_progressDlg = null;
					}
				}
			});
			try {
				_progressDlg.show();
			} catch (Throwable e) {
				/* ignore window not bind */
			}
		}
	}

	/**
	 * OK re-enters processPurchase with progress, which counts toward the retry cap; Cancel leaves
	 * the purchase unconsumed for the next queryInventory. Needs _parentActivity to be set.
	 */
	protected void showPurchaseErrorDlg(final Purchase purchase) {
		final AlertDialog.Builder dlg = new AlertDialog.Builder(_parentActivity);
		dlg.setMessage(getString("payment_deliver_failed"));
		dlg.setPositiveButton(getString("app_ok"),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						processPurchase(purchase, true);
					}
				});
		dlg.setNegativeButton(getString("app_cancel"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// User clicked Cancel button
						dialog.cancel();
					}
				});
		dlg.create().show();
	}

}
