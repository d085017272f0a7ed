/*
 * Connects the game to the YMGameSDKManager SDK: each Activity lifecycle event is passed to the
 * matching SDK call, and payments run through an order the game server issues. activityCreate
 * stores the activity and starts a new thread that sleeps five seconds and then initialises the
 * SDK. Only on init code 0 does that thread call appOnCreate, register a listener that shows or
 * hides the toolbar on login and logout, and start login. purchaseItem relies on that stored
 * activity: it fetches order data from the game server in the background, then builds role and pay
 * info and calls pay, whose result is only logged.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.network.Http;

import java.util.ArrayList;

import net.ymfx.android.YMGameSDKManager;
import net.ymfx.android.base.interfaces.YMInitSDKListener;
import net.ymfx.android.base.interfaces.YMPayResultListener;
import net.ymfx.android.base.interfaces.YMUserListener;
import net.ymfx.android.base.model.YMGameRoleInfo;
import net.ymfx.android.base.model.YMPayInfo;
import net.ymfx.android.base.model.YMUser;

import org.json.JSONObject;

public class youmiManager implements IThirdPart {
	/**
	 * App id and secret passed to initYmFxSDK in activityCreate.
	 */
	private String app_id = "YOUR_YOUMI_APP_ID";
	private String appsecret = "YOUR_YOUMI_APP_SECRET";
	/**
	 * Set in activityCreate and used by the init thread and by the pay call in purchaseItem; it is
	 * null until activityCreate runs.
	 */
	private Activity _active;
	private youmiManager _instance;
	@Override
	public boolean OnMoveTaskToBack() {
		return false;
	}

	@Override
	public void OnReportData(int eventId, String data) {

	}

	@Override
	public void OngetUserSummary() {
		Log.e("youmi", "OngetUserSummary");
	}

	@Override
	public String[] PermissionsList(Context context) {
		return null;
	}

	@Override
	public void activityCreate(Activity act) {
		Log.e("youmi","activityCreate!");
		_active = act;
		_instance = this;
		// SDK init is delayed by a 5000 ms sleep on a separate thread so activityCreate returns at
		// once; if that thread is interrupted it logs and never initialises.
		new Thread(new Runnable(){
			@Override
			public void run() {
		        try {
		        	Thread.sleep(5000);
		        	Log.e("youmi","initYmFxSDK");
		        	YMGameSDKManager.getInstance().initYmFxSDK(_active, app_id, appsecret, false, new YMInitSDKListener() {
		    			@Override
		    			public void onInitFinish(int code, String msg) {
		    				Log.e("youmi", (code==0)?"init ok":"init failed");
		    				// Only code 0 goes on; on any other code no listener is set and no
		    				// login is attempted.
		    				if (code == 0) {
		    					
		    					YMGameSDKManager.getInstance().appOnCreate(_active);
		    					// Login success shows the SDK toolbar and logout hides it; a
		    					// failed login is only logged.
		    					YMGameSDKManager.getInstance().setUserListener(_active, new YMUserListener() {
		    						@Override
		    			            public void onLoginFailed(String msg, Object extra) {
		    							Log.e("youmi", "login failed!");
		    			            }
		    			        
		    			            @Override
		    			            public void onLoginSuccess(YMUser user, Object extra) {
		    			                Log.e("youmi", "登录成功！");
		    							YMGameSDKManager.getInstance().showToolBar(_active);
		    			            }
		    			        
		    			            @Override
		    			            public void onLogout(Object extra) {
		    			                Log.e("youmi", "登出成功");
		    							YMGameSDKManager.getInstance().hideToolBar(_active);
		    			            }
		    					});
		    					
		    					// Login starts on its own once init succeeds; login() in this
		    					// class only logs and does not start it.
		    					YMGameSDKManager.getInstance().login(_active, "login");
		    				}
		    			}
		    		});
		        	
		        }
		        catch (InterruptedException e) {
		        	Log.e("youmi", e.toString());
		        }
			}
		}).start();
		
	}

	@Override
	public void activityDestroy(Activity act) {
		Log.e("youmi","activityDestroy");
		// This hook and the ones down to activityStop each log and pass the event to the SDK
		// method of the same name; onActivityResult is the only one that takes no activity.
		YMGameSDKManager.getInstance().onDestroy(act);
	}

	@Override
	public void activityNewIntent(Activity act, Intent intent) {
		Log.e("youmi","activityNewIntent");
		YMGameSDKManager.getInstance().onNewIntent(act, intent);
	}

	@Override
	public void activityPause(Activity act) {
		Log.e("youmi","activityPause");
		YMGameSDKManager.getInstance().onPause(act);
	}

	@Override
	public void activityRestart(Activity act) {
		Log.e("youmi","activityRestart");
		YMGameSDKManager.getInstance().onRestart(act);
	}

	@Override
	public void activityResult(Activity act, int requestCode, int resultCode,
			Intent data) {
		Log.e("youmi","activityResult");
		YMGameSDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void activityResume(Activity act) {
		Log.e("youmi","activityResume");
		YMGameSDKManager.getInstance().onResume(act);
	}

	@Override
	public void activityStart(Activity act) {
		Log.e("youmi","activityStart");
		YMGameSDKManager.getInstance().onStart(act);
	}

	@Override
	public void activityStop(Activity act) {
		Log.e("youmi","activityStop");
		YMGameSDKManager.getInstance().onStop(act);
	}

	@Override
	public void applicationAttachBaseContext(Application app, Context base) {
		Log.e("youmi","applicationAttachBaseContext!");
		YMGameSDKManager.getInstance().appAttachBaseContext(base);
	}

	@Override
	public void applicationInit(Application app) {
		Log.e("youmi","applicationInit!");
	}

	@Override
	public void autoBind() {
		Log.e("youmi","autoBind!");
	}

	@Override
	public void getItemPrice(ArrayList<String> itemList) {

	}

	@Override
	public void init(Activity activity) {
		Log.e("youmi","activity init!");
		
	}

	@Override
	public boolean isSupport() {
		try {
			Class.forName("net.ymfx.android.YMGameSDKManager");
			return true;
		} catch (ClassNotFoundException e) {
		}
		return false;
	}

	@Override
	public void login() {
		Log.e("youmi","login!");
	}

	@Override
	public void purchaseItem(String _uin, String _serverID, String _itemID,
			String _itemName, String itemPrice, final String specialItemId,
			final String optionalId) {
		Log.e("youmi","purchaseItem!");
		// A price that does not parse as an int ends the purchase silently, before any server
		// request.
		int total=0;
		
		try {
			total = Integer.parseInt(itemPrice);
		} catch (Exception e) {
			return;
		}
		// Final copy the anonymous task can capture; it reaches YMPayInfo with no unit change,
		// e.g. "600" stays 600.
		int final_total = total;
	
		new AsyncTask<Void, Void, JSONObject>(){
			@Override
			protected JSONObject doInBackground(Void... params) {
				// Sends the same order fields as the Mi path but to the youmi order endpoint; any
				// failure, including a uin that is not numeric, is logged and yields null.
				JSONObject jo = new JSONObject();
				try{
					jo.put("uin", Integer.parseInt(_uin));
					jo.put("serverId", _serverID);
					jo.put("transactionType", _itemID);
					jo.put("remark", specialItemId);
					jo.put("optionalId", optionalId);
					String reply = new Http.HttpBuilder(UnityChatPlugin.HttpHost).appendQueryString("r", "pay/youmi/getorderid").body(jo.toString().getBytes("utf-8")).post();
					return new JSONObject(reply);
				}catch(Exception e)
				{
					Log.e("youmi", e.toString());
				}
				return null;
			}
			@Override
			protected void onPostExecute(JSONObject jo){
				// A failed order request ends the purchase with no message to the user or to
				// Unity.
				if(jo==null)
				{
					return;
				}
				jo.optString("orderId");
				// The entire server reply is handed to the SDK as the order info string.
				String orderInfo  = jo.toString();
				Log.e("youmi", "getoutOrderID:" + orderInfo);
				
				// Only _uin and _serverID come from the caller; the other role fields are fixed
				// literals.
				YMGameRoleInfo roleInfo = new YMGameRoleInfo(_uin, "有米游戏", "99", 100, _serverID, "服务器名", "帮派", "7", 1353271378L, null);
            	YMPayInfo payInfo =new YMPayInfo(final_total,  _itemName, 1, roleInfo, orderInfo, _itemID);
                  YMGameSDKManager.getInstance().pay(_active, payInfo, new YMPayResultListener() {
					
					@Override
					public void onPayResult(int state, String msg) {
						// States 0, 1 and 2 are only logged, and no result reaches UnityChatPlugin
						// from this listener.
						switch (state) {
                        case 0:
                            Log.e("youmi", "支付成功");
                            break;
                        case 1:
                            Log.e("youmi", "支付失败");
                            break;
                        case 2:
                            Log.e("youmi", "支付结束");
                            break;
                        }
					}
				});
			}
		}.execute();
	}
	
}
