/*
 * An IThirdPart implementation in which every lifecycle, login, payment and reporting hook is
 * empty. Its only real check is isSupport, which reports whether the ReYun tracking SDK class can
 * be loaded at runtime.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public  class RyManager  implements IThirdPart
{
    /**
     * Public, mutable and static, so it is shared by every instance; nothing in this class reads
     * it.
     */
    public static String adjust_app_token = "YOUR_ADJUST_APP_TOKEN";
    @Override
    public void activityCreate(Activity activity)
    {

    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {

    }

    @Override
    public void activityDestroy(Activity activity)
    {

    }

    @Override
    public void activityStop(Activity act)
    {

    }

    @Override
    public void activityStart(Activity act)
    {

    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void activityPause(Activity act)
    {

    }

    @Override
    public void activityResume(Activity act)
    {

    }

    @Override
    public void activityRestart(Activity act)
    {

    }

    @Override
    public void applicationAttachBaseContext(Application androidApplication, Context context) {

    }

    @Override
    public void applicationInit(Application androidApplication) {

    }

    @Override
    public void autoBind()
    {

    }

    @Override
    public void getItemPrice(ArrayList<String> goodsList)
    {

    }

    @Override
    public void init(Activity activity)
    {


    }

    @Override
    public boolean OnMoveTaskToBack()
    {
        // Returns false, whereas TTManager returns true after starting its own shutdown.
        return false;
    }

    @Override
    public void OnReportData(int eventId, String data)
    {

    }

    @Override
    public void OngetUserSummary()
    {
    }


    @Override
    public void login()
    {

    }

    /**
     * Probes the classpath by name. It returns true only when the SDK class loads.
     * ClassNotFoundException is swallowed and falls through to false.
     */
    @Override
    public boolean isSupport()
    {
        try
        {
            Class.forName("com.reyun.sdk.ReYunTrack");
            return true;
        }
        catch (ClassNotFoundException ignored)
        {

        }
        return false;
    }



    @Override
    public String[] PermissionsList(Context context) {
        // Returns null rather than an empty array, so no permissions are listed.
        return null;
    }

    public void purchaseItem(String uin, String serverId, String itemId, String itemName, String itemPrice, final String specialItemId, final String optionalId)
    {

    }

}
