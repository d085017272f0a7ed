/*
 * Sets up on-disk and native state for a Unity Android app, and asks for runtime permissions. init
 * picks writablePath and deletePath from the storage that is available. It then promotes a staged
 * deploy_res_ folder into deploy_res, and wipes deploy_res whenever the app's version differs from
 * the one last opened. Finally it hands the APK path and an optional OBB path to native code. The
 * native libraries load when the class is first used, so they are in place before nativeSetApkPath
 * runs. getVersionCode prefers a build_version from a bundled asset over the package versionCode.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.lorrotor.thirdpart.ThirdPartManager;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnityPlugin {
    /**
     * Both paths stay null until init has run, so reading them earlier yields null.
     */
    public static String writablePath = null; // 默认更新要存储的路径
    public static String deletePath = null; // 删除缓存的路径

    public static String getWritablePath() {
        return writablePath;
    }

    public static String getDeletePath() {
        return deletePath;
    }
    public static void init(Context context){
        File fExternalFilesDir;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        try {
            fExternalFilesDir = context.getFilesDir();

            // When there is no external storage root, the internal files directory is used for
            // both writing and deleting.
            File sDataDir = Environment.getExternalStorageDirectory();
            if (null == sDataDir) {
                writablePath = fExternalFilesDir.getAbsolutePath();
                deletePath = writablePath;
                Log.d("writablePath", "null == fExternalFilesDir: " + writablePath);
            } else {
                String sExternalDataDir = sDataDir.getAbsolutePath() + "/Android/data/" + applicationInfo.packageName + "/";
                deletePath = sExternalDataDir;
                Log.d("writablePath", "sExternalDataDir: " + sExternalDataDir);
                File fExternalDataDir = new File(sExternalDataDir);
                // Creation is tried only below API 23. At 23 or above, or when the folder already
                // exists, the external path is used as is, whether or not it exists.
                if (!fExternalDataDir.exists() && Build.VERSION.SDK_INT < 23) {
                    if (fExternalDataDir.mkdirs()) {
                        Log.d("writablePath", "Created successfully : " + writablePath);
                        writablePath = fExternalDataDir.getAbsolutePath();
                    } else {
                        Log.d("writablePath", "Created failed : " + writablePath);
                        writablePath = fExternalFilesDir.getAbsolutePath();
                    }
                } else {
                    writablePath = fExternalDataDir.getAbsolutePath();
                }
                Log.d("writablePath", "writablePath: " + writablePath);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure while choosing paths falls back to the app's data directory, and
            // deletePath keeps whatever value it had.
            writablePath = "/data/data/" + applicationInfo.packageName;
            Log.d("writablePath","Throwable: "+writablePath);
        }
        // A staged deploy_res_ folder replaces deploy_res: the old folder is removed first because
        // renameTo does not overwrite a non-empty directory.
        File stagedDeployRes = new File(writablePath,"deploy_res_");
        File deployRes = new File(writablePath,"deploy_res");
        if(stagedDeployRes.exists()){
            Log.d("tttt","find new deploy_res_");
            if (deployRes.exists()){
                Log.d("tttt","delete deploy_res");
                deleteDir(deployRes);
            }
            stagedDeployRes.renameTo(deployRes);
        }
        // This runs after the swap, so a version change also wipes a freshly promoted deploy_res.
        int version = getVersionCode(context);
        SharedPreferences sp = context.getSharedPreferences("version_info",Context.MODE_PRIVATE);
        int preVersion = sp.getInt("opened_version",-1);
        // Example: stored 5, current 6 gives a wipe and stores 6, and the next launch with 6 keeps
        // the folder. A first launch reads -1 and wipes. If getVersionCode also returns -1,
        // nothing is wiped.
        if (version != preVersion){
            try{
                Log.d("tttt","first open delete deploy_res");
                deleteDir(new File(writablePath,"deploy_res"));
                sp.edit().putInt("opened_version",version).commit();
            } catch (Exception e){
                Log.e("tttt","",e);
            }
        }
        try {
            String apkPath = applicationInfo.sourceDir;
            String obbPath = "";
            // obbPath stays empty unless UnityChatPlugin reports an OBB file.
            if (UnityChatPlugin.IsObbExist(context)) {
                obbPath = UnityChatPlugin.getSaveFilePath(context);
            }
            Log.d("tttt","nativeSetApkPath apkPath="+apkPath+" obbPath="+obbPath+" writablePath="+writablePath );
            nativeSetApkPath(apkPath, obbPath);
        } catch (Throwable e){
            Log.d("tttt","nativeSetApkPath exception");
            Log.e("tttt","",e);
        }

    }

    /**
     * 删除文件夹
     * 如果是文件夹，先删除里面的文件和文件夹，最后再删除自己
     * 如果是文件，直接删除
     * @param dir 要删除的文件夹
     */
    private static void deleteDir(File dir){
        //如果是文件夹，先删除文件夹下的所有文件和文件夹
        if(dir.isDirectory()){
            // listFiles returns null on an I/O error or for a non-directory; such entries are
            // skipped and only the delete of dir itself is attempted. Failed deletes are ignored.
            File[] files = dir.listFiles();
            if (files != null) {
                for(File f:files){
                    deleteDir(f);
                }
            }
        }
        //删除文件或文件夹（文件夹退出内已经删除完毕）
        dir.delete();
    }

    private static final int RESULT_CODE_SDCARD = 10001;
    /**
     * Permissions come from ThirdPartManager and are requested on Unity's current activity. The
     * result reaches that activity's onRequestPermissionsResult with code 10001. Nothing is
     * requested when the list is empty.
     */
    public static void RequestPermission(Context context){
        List<String> requestPermissions = new ArrayList<>();
        String[] permissions = ThirdPartManager.getInstance().PermissionsList(context);
        Log.d("tttt","UnityPlugin RequestPermission"+permissions.length);
        for (int i=0;i<permissions.length;i++){
            requestPermissions.add(permissions[i]);
        }
        if(requestPermissions.size() > 0) {
            ActivityCompat.requestPermissions(UnityPlayer.currentActivity, requestPermissions.toArray(new String[0]), RESULT_CODE_SDCARD);

        }
    }
    /**
     * Reads the JSON asset version.txt and returns its build_version. Any exception, whether a
     * missing file, bad JSON or a missing key, falls back to the package versionCode, and to -1 if
     * the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        try {
            AssetManager am = context.getResources().getAssets();
            InputStream is = am.open( "version.txt");
            byte[] bytes = new byte[1024];
            int count = 0;
            int read;
            // At most 1024 bytes are read. Once the buffer is full, read is asked for 0 bytes,
            // returns 0 and ends the loop, so a longer file is cut off.
            while ((read = is.read(bytes, count, bytes.length - count)) > 0) {
                count += read;
            }
            is.close();
            String config = new String(bytes, 0, count);
            JSONObject jobj = new JSONObject(config);
            return jobj.getInt("build_version");
        } catch (Exception e) {
            //没有version.txt时，使用包的versionCode
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                return packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e1) {
            }
            return -1;
        }
    }
    private static native void nativeSetApkPath(final String apkPath, final String obbPath);

    static {
        // Both libraries must load before nativeSetApkPath is called; a load failure here fails
        // class initialization.
        System.loadLibrary("topgamesdk");
        System.loadLibrary("h");
    }
}
