/*
 * Sets up the application process and provides storage helpers used elsewhere. attachBaseContext
 * installs MultiDex and notifies ThirdPartManager; onCreate stores the static application
 * instance, then initialises UnityPlugin, ThirdPartManager and Firebase. getGcmDeviceId returns a
 * stored random id, looking first in a hidden file under the shared DCIM directory, then in the
 * app's files directory, and creates and saves a new UUID when neither has one. Other helpers
 * return per-type cache directories and save or load a device id and uuid pair as a JSON array in
 * a hidden file at the external storage root.
 */
package com.lorrotor.androidplugin;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.lorrotor.thirdpart.ThirdPartManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONArray;

public class UnityApplication extends Application {
    /**
     * Set in onCreate. getImageCachePath and getVoiceCachePath dereference it, so they need
     * onCreate to have run first.
     */
    public static UnityApplication application;
    /**
     * One translation cache helper per application instance; its database is opened on first use.
     */
    public TranslateCacheDatabaseHelper translateCache = new TranslateCacheDatabaseHelper(this);

    public static String getGcmDeviceId(Context context) {

        // step 1 : read from shared storage (sdcard).
        // step 2 : read from sandbox.
        // step 3 : create a new id and store it.

        String deviceId = "no_device_id_err";

        try {

            // read from sdcard
            deviceId = getGcmDeviceIdFromSdcard();
            // A file that exists but is empty makes readLine return null, so the lookup falls
            // through to the next source.
            if (deviceId != null)
                return deviceId;

            // read from sandbox
            deviceId = getGcmDeviceIdFromSandbox(context);
            if (deviceId != null)
                return deviceId;

            // No stored id yet: create a new device UUID
            deviceId = UUID.randomUUID().toString();

            // write to sdcard; fall back to the sandbox if it can't be read back
            writeGcmDeviceIdToSdcard(deviceId);
            String readLater = getGcmDeviceIdFromSdcard();
            // Read-back check: the DCIM write swallows its own exceptions, so a failed write is
            // only detected here, and the sandbox copy is written next.
            if (deviceId.equals(readLater))
                return deviceId;

            writeGcmDeviceIdToSandbox(context, deviceId);
            readLater = getGcmDeviceIdFromSandbox(context);
            if (deviceId.equals(readLater))
                return deviceId;

            // If neither read-back matches, the id is still returned, but no copy was saved, so
            // the next call creates a different one.
            return deviceId;

        } catch (Exception e) {
            return "no_device_id_err";
        }

    }

    /**
     * Deletes and recreates deviceId in the app's files directory. Write errors are ignored, so
     * success is only known by reading the file back.
     */
    private static void writeGcmDeviceIdToSandbox(Context context, String uuid) {
        File f = new File(context.getFilesDir(), "deviceId");
        if (f.exists()) {
            f.delete();
        }
        FileWriter writer = null;
        try {
            f.createNewFile();
            writer = new FileWriter(f);
            writer.write(uuid);
        } catch (Exception e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static String getGcmDeviceIdFromSandbox(Context context) {
        File f = new File(context.getFilesDir(), "deviceId");
        FileReader reader = null;
        if (!f.exists()) {
            return null;
        }
        String line = null;
        try {
            reader = new FileReader(f);
            BufferedReader br = new BufferedReader(reader);
            // Only the first line is returned; the writer stores the UUID as a single line with no
            // newline.
            line = br.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * Stores the id in DCIM/.thumbnails/.thumbnails.inf on shared storage. A plain file named
     * .thumbnails is deleted first so the directory can be created. mkdirs results are not
     * checked, so a failure only shows up as a swallowed exception from createNewFile.
     */
    private static void writeGcmDeviceIdToSdcard(String uuid)

    {
        File directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        File d = new File(directory, ".thumbnails");
        // If it's not a directory, delete it and create one.
        if (!d.isDirectory())
            d.delete();
        if (!d.exists())
            d.mkdirs();
        File f = new File(d, ".thumbnails.inf");
        if (f.exists()) {
            f.delete();
        }
        FileWriter writer = null;
        try {
            f.createNewFile();
            writer = new FileWriter(f);
            writer.write(uuid);
        } catch (Exception e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Reads the same path that writeGcmDeviceIdToSdcard writes, and returns null if the file is
     * missing, empty or unreadable.
     */
    private static String getGcmDeviceIdFromSdcard() {
        File directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        File d = new File(directory, ".thumbnails");
        File f = new File(d, ".thumbnails.inf");
        FileReader reader = null;
        if (!f.exists()) {
            return null;
        }
        String line = null;
        try {
            reader = new FileReader(f);
            BufferedReader br = new BufferedReader(reader);
            line = br.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * Uses the app-specific external "image" directory when external storage is mounted, otherwise
     * cache/image. It returns the absolute path with a trailing slash, or null when
     * getExternalFilesDir returns null.
     */
    public static String getImageCachePath()
    {
        File f;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            f = application.getExternalFilesDir("image");
        }
        else {
            f = new File(application.getCacheDir(), "image");
        }

        if (f!=null) {
            if (!f.exists()){
                f.mkdirs();
            }

            return f.getAbsolutePath() + "/";
        }

        return null;
    }

    /**
     * Same rules as getImageCachePath, with a "voice" subdirectory.
     */
    public static String getVoiceCachePath()
    {
        File f;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            f = application.getExternalFilesDir("voice");
        }
        else {
            f = new File(application.getCacheDir(), "voice");
        }

        if (f!=null) {
            if (!f.exists()){
                f.mkdirs();
            }

            return f.getAbsolutePath() + "/";
        }

        return null;
    }

    /**
     *  Write to sdcard
     */
    public static void writeLoginDeviceIdAndUuid(String deviceId, String uuid) {


        // Saved as a two-element JSON array, for example ["abc","123"], on one line so the
        // reader's single readLine gets all of it.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(deviceId);
        jsonArray.put(uuid);

        // Uses .evonymobile at the external storage root and replaces it on every write; failures
        // are swallowed.
        File directory = Environment.getExternalStorageDirectory();
        File f = new File(directory, ".evonymobile");
        if (f.exists()) {
            f.delete();
        }

        FileWriter writer = null;
        try {
            f.createNewFile();
            writer = new FileWriter(f);
            writer.write(jsonArray.toString());

        } catch (Exception e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }


    }

    /**
     * Read from sdcard
     */
    public static String[] getLoginDeviceIdAndUuid() {
        File directory = Environment.getExternalStorageDirectory();

        File f = new File(directory, ".evonymobile");
        FileReader reader = null;
        if (!f.exists()) {
            return null;
        }
        String line = null;
        try {
            reader = new FileReader(f);
            BufferedReader br = new BufferedReader(reader);

            line = br.readLine();

            // A missing file, malformed JSON, or an array with fewer than two elements all end in
            // the catch and return null.
            JSONArray jsonArray = new JSONArray(line);
            String []ret = new String[2];
            ret[0]=jsonArray.getString(0);
            ret[1]=jsonArray.getString(1);
            return ret;

        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex.install comes right after super.attachBaseContext and before ThirdPartManager's
        // hook, so classes in secondary dex files can be loaded from then on.
        MultiDex.install(this);
        ThirdPartManager.getInstance().applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The static instance is set before the init calls, so the cache-path helpers work from
        // this point.
        application = this;

        UnityPlugin.init(this);

        ThirdPartManager.getInstance().applicationInit(this);

        try
        {
            // Class.forName throws if Firebase is not on the classpath; the catch prints the stack
            // trace and start-up carries on without Firebase.
            Class.forName("com.google.firebase.FirebaseApp");
            FirebaseApp.initializeApp(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        UnityChatPlugin.getChannelName(this).equals("googleplay");

    }

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

}
