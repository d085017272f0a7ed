/*
 * Reports whether the AdWords conversion tracking library is on the classpath and otherwise gives
 * every IThirdPart callback an empty body. Only isSupport, OnMoveTaskToBack and PermissionsList
 * return values, and no state is kept.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class GoogleAdwordsManager implements IThirdPart  {
    @Override
    public boolean isSupport() {
        try {
            // The class is loaded by name only to test whether it is present; a missing library
            // makes the method return false instead of failing.
            Class.forName("com.google.ads.conversiontracking.AdWordsConversionReporter");
            return true;
        } catch(ClassNotFoundException e) {
            return false;
        }
    }
    @Override
    public void login() {

    }
    @Override
    public void purchaseItem(String uin, String serverId, String itemId, String itemName, String itemPrice, final String specialItemId, final String optionalId) {

    }
    @Override
    public void getItemPrice(ArrayList<String> productIds) {

    }
    public void OngetUserSummary() {

    }
    @Override
    public void OnReportData(int stateType, String data){

    }
    @Override
    public void init(Activity activity) {

    }

    @Override
    public void activityCreate(Activity activity) {

    }
    @Override
    public void activityPause(Activity activity) {

    }
    @Override
    public void activityResume(Activity activity) {

    }
    @Override
    public void activityNewIntent(Activity activity, Intent intent){

    }
    @Override
    public void activityResult(Activity activity,int requestCode, int resultCode, Intent data){

    }
    @Override
    public void activityStart(Activity activity){

    }
    @Override
    public void activityStop(Activity activity){

    }
    @Override
    public void applicationInit(Application application){

    }
    @Override
    public void activityRestart(Activity activity) {

    }
    @Override
    public void activityDestroy(Activity activity) {

    }


    @Override
    public void applicationAttachBaseContext(Application application, Context base) {

    }

    @Override
    public boolean OnMoveTaskToBack() {
        return false;
    }

    @Override
    public String[] PermissionsList(Context context) {
        // Returns null rather than an empty array, so callers get no permission list from this
        // part.
        return null;
    }

    @Override
    public void autoBind() {

    }
}
