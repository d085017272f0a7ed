/*
 * Forwards Android application and activity lifecycle calls, login, sharing, data reports and
 * purchases to a fixed set of SDK manager classes. The enum lists each manager class with a
 * payment flag. The singleton's constructor creates every class once and keeps only those whose
 * isSupport() returns true, in an array indexed by enum ordinal, with null in the other slots.
 * Broadcast methods skip null slots and call each remaining manager in enum order. Price and
 * purchase calls go only to the first loaded manager whose enum entry supports payment.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class ThirdPartManager {

	/**
	 * Declaration order matters, because each entry's array slot is its ordinal, not its index
	 * field. For example, Oppo has index 16 but ordinal 14, since index skips 14 and 15.
	 */
	public enum ThirdPart {
		Facebook(FacebookManager.class,false,0),
		Adjust(AdjustManager.class, false,1),
		GoogleAdwords(GoogleAdwordsManager.class, false,2),
		GoogleAnalytics(GoogleAnalyticsManager.class, false,3),
		GooglePlay(GooglePlayManager.class, true,4),
		Qihu360(Qihu360Manager.class, true,5),
		Xiaomi(XiaomiManager.class, true,6),
		Baidu(BaiduManager2.class, true,7),
		Huawei(HuaweiManager2.class, true,8),
		QQ(TencentQQWrapper.class, true,9),
		WeiXin(TencentWeixinWrapper.class, false,10),
		DownJoy(DownJoyManager.class, true,11),
		UC(UCManager.class, true,12),
		Letv(LetvManager.class, true,13),

		Oppo(OppoManager.class, true,16),
		M4399(M4399Manager.class, true,17),
		Amazon(AmazonManager.class, true,18),

		Lenovo(LenovoManager.class, true,19),
		Coolpad(CoolpadManager.class, true,20),

		GetTuiPush(GetTuiPushManager.class, false,21),
		Gionee(GioneeManager.class, true,22),
		Changyou(ChangyouManager.class, true,23),
		Pyw(PywManager.class, true,24),
		Ry(RyManager.class, false,25),
		youmi(youmiManager.class, true,28),
		TT(TTManager.class, true,29),
		Mena(MenaManager.class, false,30);

		public Class<? extends IThirdPart> managerClass;
		/**
		 * Read only by getItemPrice and purchaseItem, to choose which loaded manager handles
		 * payment.
		 */
		public boolean supportPayment;
		public int index;
		ThirdPart(Class<? extends IThirdPart> comp, boolean support, int index) {
			managerClass = comp;
			supportPayment = support;
			this.index = index;
		}
	}

	/**
	 * Created on the first getInstance call, which is also when every manager class is created;
	 * later calls return the same object.
	 */
	private static ThirdPartManager instance;
	public static ThirdPartManager getInstance() {
		if (instance == null) {
			instance = new ThirdPartManager();
		}
		return instance;
	}
	/**
	 * Has the same length and order as ThirdPart.values(). A null slot means the class could not
	 * be created, threw an exception, or reported itself unsupported.
	 */
	private IThirdPart[] thirdPartList;
	private ThirdPartManager() {
		ThirdPart[] comps = ThirdPart.values();
		thirdPartList = new IThirdPart[comps.length];
		for (int i=0;i<comps.length;i++) {
			ThirdPart comp = comps[i];
			try {
				// Needs an accessible no-argument constructor. Any Exception from here or from
				// isSupport leaves only this slot null, so the loop goes on to the other managers.
				IThirdPart iComp = comp.managerClass.newInstance();
				if (iComp.isSupport()) {
					Log.d("tttt", "ThirdPartManager "+comp+" OK "+comp.supportPayment);
					thirdPartList[i] = iComp;
				}
			} catch (Exception e) {
				thirdPartList[i] = null;
			}
		}
	}
	
	public void init(Activity activity) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.init(activity);
		}
	}
	
	public void autoBind() {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.autoBind();
		}
	}
	
	/**
	 * Merges each loaded manager's permissions, keeping the order in which they first appear and
	 * skipping null arrays. For example, [A,B] then [B,C] gives [A,B,C], because the inner scan
	 * finds B already listed.
	 */
	public String[] PermissionsList(Context context) {
		ArrayList<String> permissionList = new ArrayList<>();
		for (int i=0;i<thirdPartList.length;i++) {
			IThirdPart thirdPart = thirdPartList[i];
			if (thirdPart == null) {
				continue;
			}
			String[] permissions = thirdPart.PermissionsList(context);
			if (permissions != null) {
				for (int k=0; k<permissions.length; k++) {
					boolean duplicate = false;
					for (String listed : permissionList) {
						if (listed.equals(permissions[k])) {
							duplicate = true;
						}
					}
					if (duplicate == false) {
						permissionList.add(permissions[k]);
					}
				}
			}
		}
		// The array is sized exactly, so toArray fills this array and returns it.
		String[] result = new String[permissionList.size()];
		return permissionList.toArray(result);
	}

	public void submitExtendData(final int eventId, final String data) {
		for (int i=0;i<thirdPartList.length;i++) {
			IThirdPart thirdPart = thirdPartList[i];
			if (thirdPart == null) {
				continue;
			}
			thirdPart.OnReportData(eventId, data);
		}
	}

	//主动提交数据
	public void submitExtendData() {
		// Only the first loaded manager in enum order gets OngetUserSummary; the return ends the
		// loop after that call.
		for (int i=0;i<thirdPartList.length;i++) {
			IThirdPart thirdPart = thirdPartList[i];
			if (thirdPart == null) {
				continue;
			}
			thirdPart.OngetUserSummary();
			return;
		}
	}
	
	public void login(ThirdPart which) {
		// Looks up the slot by ordinal. If that SDK did not load, the call does nothing.
		IThirdPart thirdPart = thirdPartList[which.ordinal()];
		if (thirdPart == null) {
			return;
		}
		thirdPart.login();
	}
	
	/**
	 * This method and the lifecycle methods below pass the call to each loaded manager in enum
	 * order.
	 */
	public void activityStart(Activity activity) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.activityStart(activity);
		}
	}
	
	public void activityRestart(Activity activity) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.activityRestart(activity);
		}
	}
	
	public void activityResume(Activity activity) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.activityResume(activity);
		}
	}
	
	public void activityPause(Activity activity) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.activityPause(activity);
		}
	}
	
	public void activityDestroy(Activity activity) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.activityDestroy(activity);
		}
	}
	
	public void activityStop(Activity activity) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.activityStop(activity);
		}
	}
	
	public void activityCreate(Activity activity) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.activityCreate(activity);
		}
	}
	
	public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.activityResult(activity, requestCode, resultCode, data);
		}
	}
	
	public void activityNewIntent(Activity activity, Intent intent) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.activityNewIntent(activity, intent);
		}
	}
	
	/**
	 * Application-level hooks take the Application rather than an Activity, and are forwarded to
	 * managers in the same way.
	 */
	public void applicationInit(Application application) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.applicationInit(application);
		}
	}
	public void applicationAttachBaseContext(Application application, Context base) {
		for (IThirdPart thirdPart : thirdPartList) {
			if (thirdPart == null) {
				continue;
			}
			thirdPart.applicationAttachBaseContext(application, base);
		}
	}

    public void share(ThirdPart which,String url,String videoName) {
        // The slot found by which is cast to FacebookManager, so which has to be Facebook whenever
        // its slot is non-null.
        IThirdPart thirdPart = thirdPartList[which.ordinal()];
        if (thirdPart == null) {
            Log.d("UnityShare","ShareToSystem ------- part == null");
            return;
        }
        FacebookManager manager = (FacebookManager) thirdPart;
        Log.d("UnityShare","url -------"+url+"videoName"+videoName);
        manager.shareToFacebook(url,videoName);
    }
	
	/**
	 * Returns false for a slot that was dropped at construction. Otherwise it asks the manager
	 * again, so the answer can differ from the one given at load time.
	 */
	public boolean isSupport(ThirdPart part) {
		IThirdPart thirdPart = thirdPartList[part.ordinal()];
		if (thirdPart == null) {
			return false;
		}
		return thirdPart.isSupport();
	}

	// Lets the first part that handles it move the game to the back; otherwise the game is closed
	public void moveGameToBack() {
		for (int i=0;i<thirdPartList.length;i++) {
			IThirdPart thirdPart = thirdPartList[i];
			if (thirdPart == null) {
				continue;
			}
			Log.d("tttt","moveGameToBack: "+thirdPart.toString());
			if (thirdPart.OnMoveTaskToBack()) {
				return;
			}
		}
		// Reached only when no loaded manager returned true. The Unity activity is finished and
		// the process exits, so nothing runs after System.exit.
		Log.d("tttt","moveGameToBack: "+thirdPartList.length);
		UnityPlayer.currentActivity.finish();
		System.exit(0);
	}


    /**
     * Hands priceList to the first loaded manager whose entry supports payment. For example, if
     * Facebook (ordinal 0, no payment) and GooglePlay (ordinal 4) both loaded, GooglePlay is used.
     * If no such manager loaded, nothing happens.
     */
    public void getItemPrice(ArrayList<String> priceList) {
        ThirdPart[] comps = ThirdPart.values();
        for (int i=0;i<thirdPartList.length;i++) {
            IThirdPart iComp = thirdPartList[i];
            if (iComp == null) {
                continue;
            }
            ThirdPart comp = comps[i];
            if (comp.supportPayment == false) {
                continue;
            }
            iComp.getItemPrice(priceList);
            break;
        }
    }
	
	public void purchaseItem(String uin, String serverId, String itemId, String itemName, String itemPrice, String specialItemId, String gift_optional) {
		ThirdPart[] comps = ThirdPart.values();
		for (int i=0;i<thirdPartList.length;i++) {
			IThirdPart iComp = thirdPartList[i];
			// Logs every slot, including null ones, because it runs before the null check.
			Log.d("tttt", "payment "+comps[i].name()+"  "+comps[i].supportPayment);
			if (iComp == null) {
				continue;
			}
			ThirdPart comp = comps[i];
			if (comp.supportPayment == false) {
				continue;
			}
			// Uses the same rule as getItemPrice, so prices and purchases go to the same manager
			// while the loaded set does not change.
			iComp.purchaseItem(uin, serverId, itemId, itemName, itemPrice, specialItemId, gift_optional);
			break;
		}
	}
	
}
