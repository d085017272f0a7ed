/*
 * Records voice clips through WBPlusLib and reports to one listener. beginVoiceRecord names a pair
 * of files from one UUID, starts recording and a one-second tick that reports elapsed seconds and
 * signals auto end at 60 s. The tick stops once isVoiceRecording is false. endAndSendVoiceRecord
 * stops the recorder and sends both paths and the duration, unless the first file is too small, in
 * which case it deletes it and shows a toast. cancelVoiceRecord clears the names so that a later
 * end sends nothing.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.widget.Toast;

import com.lorrotor.wbplus.WBPlusLib;

import java.io.File;
import java.util.UUID;

public class VoiceRecorder {

    // 最长录音时间（毫秒）
    private static  final int RECORD_MAX_TIME = 60000;
    private static final  int VOICE_RECORD_BITRATE = 12;

    public interface VoiceRecorderListener {
        void onSendVoiceMessage(String amrFilePath, String wavFilePath, float duration);
        void onRecordTimeChanged(long recordTime);
        void onRecordAutoEnd();
        void onRecordingDBLevel(float dbLevel);
    }

    private VoiceRecorderListener listener;
    private boolean isVoiceRecording = false;
    private String recordingAmrFileName = null;
    private String recordingWavFileName = null;
    private long recordingStartTime = 0;
    private WBPlusLib wbplusLib = null;
    /**
     * new Handler() binds to the Looper of the thread that builds this object, so that thread
     * needs one; the tick and dB callbacks run there.
     */
    private Handler handler = new Handler();
    private Context context;

    public VoiceRecorder(Context context, VoiceRecorderListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The library is created once per recorder and reused, with the dB-level handler attached.
     */
    private void createWbplusLib() {
        if (wbplusLib == null) {
            wbplusLib = new WBPlusLib();
            wbplusLib.setStateHandler(recordingHandler);
        }
    }

    public void beginVoiceRecord() {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(2);

        isVoiceRecording = true;

        createWbplusLib();
        String baseFileName = UUID.randomUUID().toString();
        String baseFilePath = UnityApplication.getVoiceCachePath();

        // Both files share the UUID base name, with ".wb+" for the compressed clip and ".wav" for
        // the raw one.
        recordingAmrFileName = baseFilePath + baseFileName + ".wb+";
        recordingWavFileName = baseFilePath + baseFileName + ".wav";
        wbplusLib.record(recordingAmrFileName, recordingWavFileName, String.valueOf(VOICE_RECORD_BITRATE));

        recordingStartTime = System.currentTimeMillis();

        // Starts the once-a-second tick; the first run happens right away and reports 0 seconds.
        // A tick still pending from the last recording is dropped first.
        handler.removeCallbacks(voiceRecordRunnable);
        handler.post(voiceRecordRunnable);
    }

    public void cancelVoiceRecord() {
        isVoiceRecording = false;
        // With the names cleared, a later endAndSendVoiceRecord finds nothing to send. The pending
        // tick stops reposting because isVoiceRecording is false.
        recordingAmrFileName = null;
        recordingWavFileName = null;
        if (wbplusLib != null) {
            wbplusLib.stopRecord();
        }
    }

    public void endAndSendVoiceRecord() {
        isVoiceRecording = false;
        if (wbplusLib != null) {
            wbplusLib.stopRecord();
        }
        // Duration is 0 when no recorder was ever created.
        float duration = wbplusLib != null ? wbplusLib.getRecordDuration() : 0;
        if (recordingAmrFileName != null) {
            File file = new File(recordingAmrFileName);
            // A file under 1536 bytes counts as too short; it is deleted and not sent.
            if (!file.exists() || file.length() < 1536) {
                if (file.exists()) {
                    file.delete();
                }
                Toast.makeText(context, UnityChatPlugin.getLanguage("record_too_short") , Toast.LENGTH_LONG).show();
            } else {
                listener.onSendVoiceMessage(recordingAmrFileName, recordingWavFileName, duration);
            }
            recordingAmrFileName = null;
            recordingWavFileName = null;
        }

    }

    public boolean isVoiceRecording() {
        return  isVoiceRecording;
    }

    /**
     * Only dB-level messages are handled; arg1 carries the level times 100.
     */
    private Handler recordingHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == WBPlusLib.MSG_RECORD_DB_LEVEL_CHANGE) { //Record DB
                // arg1 / 100 keeps its fraction: 250 gives 2.5.
                float value = msg.arg1 / 100f;
                listener.onRecordingDBLevel(value);
            }
        }
    };

    private Runnable voiceRecordRunnable = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // Example: at 60400 ms it reports 60 s and calls onRecordAutoEnd without reposting.
            // Stopping the recorder is left to the listener.
            long recordTime = now - recordingStartTime;
            listener.onRecordTimeChanged(recordTime / 1000);

            if (recordTime >= RECORD_MAX_TIME) {
                listener.onRecordAutoEnd();
            } else if (isVoiceRecording){
                handler.postDelayed(this, 1000);
            }
        }
    };

}
