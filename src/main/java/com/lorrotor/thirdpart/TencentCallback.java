/*
 * Receives YSDK user callbacks and Bugly crash hooks. OnLoginNotify maps the platform to QQ or
 * WeiXin. On failure it reopens TecnentLancher; on success it notifies Unity and may close the
 * launcher held in the static activity field. OnRelationNotify only logs the first person's
 * profile. The crash hooks supply no binary data and a text message stamped with the current time.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TencentCallback implements UserListener,BuglyListener {

    /**
     * OnLoginNotify closes the launcher only while this is 0.
     */
    public static int iFinishFlag = 0;
    /**
     * Set by TecnentLancher.onCreate and cleared once OnLoginNotify finishes that activity, which
     * stops it being finished twice.
     */
    public static Activity activity = null;

    
    @Override
    public void OnRelationNotify(UserRelationRet ret) {
        Log.d("tttt", "OnRelationNotify");
        String resp = "";
        resp += "flag:" + ret.flag + "\n";
        resp += "msg:" + ret.msg + "\n";
        resp += "platform:" + ret.platform + "\n";

        // Only the first person is logged. A null or empty list logs "relationRet.persons is bad"
        // instead.
        if ((ret.persons != null) && (ret.persons.size() > 0)) {
            PersonInfo person = ret.persons.firstElement();
            String nickName = person.nickName;
            String openId = person.openId;
            String userId = person.userId;

            String gender = person.gender;
            String pictureSmall = person.pictureSmall;
            String pictureMiddle = person.pictureMiddle;
            String pictureLarge = person.pictureLarge;

            String province = person.province;
            String city = person.city;
            String country = person.country;

            resp += "UserInfoResponse json: \n" + "nick_name: " + nickName
                    + "\n" + "open_id: " + openId + "\n" + "userId: "
                    + userId + "\n" + "gender: " + gender + "\n"
                    + "picture_small: " + pictureSmall + "\n"
                    + "picture_middle: " + pictureMiddle + "\n"
                    + "picture_large: " + pictureLarge + "\n" + "provice: "
                    + province + "\n" + "city: " + city + "\n" + "country: "
                    + country + "\n";
        } else {
            resp += "relationRet.persons is bad";
        }

        Log.d("tttt", "OnRelationNotify" + resp);
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {

        Log.d("tttt", "tencent login " + ret.toString());

        ThirdPartManager.ThirdPart thirdPart;
        // 1 = QQ, 2 = WeChat
        if (ret.platform == 1) {
            thirdPart = ThirdPartManager.ThirdPart.QQ;
        } else if (ret.platform == 2) {
            thirdPart = ThirdPartManager.ThirdPart.WeiXin;
        } else {
            // Any other platform value is ignored: Unity gets no notice and the launcher is not
            // reopened.
            return;
        }
        // A nonzero ret reopens the launcher from UnityPlayer.currentActivity so the player can
        // pick a login method again.
        if (ret.ret != 0) {
            Intent intent=new Intent(UnityPlayer.currentActivity,TecnentLancher.class);
            UnityPlayer.currentActivity.startActivity(intent);
            Log.d("tencent","tencent login canceled");
            return;
        }

        String nickName = ret.nick_name;
        // The open_id is reported to Unity as the user id, together with the access token and
        // nickname.
        String userId = ret.open_id;
        String token = ret.getAccessToken();

        Log.d("tttt","tencent login name=" + nickName + " userId="+userId);

        UnityChatPlugin.notifyThirdPardLogin(thirdPart,userId,token,nickName);

        // The launcher is closed only when TencentManager reports a login, a launcher is
        // registered and iFinishFlag is 0. Unity has already been notified by this point either
        // way.
        if (TencentManager.isLogin() && activity != null) {
            Log.d("tttt","OnLoginNotify finish activity");
            if(iFinishFlag == 0)
            {
                activity.finish();
                activity = null;
            }
            Log.d("tttt","OnLoginNotify finish end");
        }

    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        // No binary extra data is attached to crash reports.
        return null;
    }
    @Override
    public String OnCrashExtMessageNotify() {
        Log.d("tttt", String.format(Locale.CHINA, "OnCrashExtMessageNotify called"));
        Date curDate = new Date(System.currentTimeMillis());
        // The timestamp uses the device's default time zone, in the pattern year-month-day
        // hours:minutes:seconds.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(curDate);
        return "new Upload extra crashing message for bugly on " + time;
    }
    
    /**
     * Wakeup events are received but not acted on.
     */
    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        
    }

}
