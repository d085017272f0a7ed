/*
 * Feeds a synthetic tone through Robolectric's AudioRecord source and records it with
 * VoiceRecorder. It checks the level reports and the two files that are sent, then plays the
 * recorded file back with WBPlusLib and compares the decoded amount with the WAV data. A second
 * test checks that a recording left running stops by itself. WBPlusLib's state messages go to
 * Handlers on the main looper and are collected into lists that the await calls poll.
 */
package com.lorrotor.wbplus;

import static com.lorrotor.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.lorrotor.androidplugin.VoiceRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WBPlusLibTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordsAVoiceMessageAndPlaysItToTheEnd() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // t carries on across reads, so the sine wave stays continuous from one buffer to the
            // next.
            int t;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                // Writes 16-bit little-endian samples two bytes at a time; the i + 1 bound stops a
                // trailing odd byte from being written past the requested range.
                for (int i = offset; i + 1 < offset + size; i += 2, t++) {
                    short sample = (short) (8000 * Math.sin(t * 0.1)); // RMS 5657, about 75 dB
                    data[i] = (byte) sample;
                    data[i + 1] = (byte) (sample >> 8);
                }
                try {
                    // The sleep paces the reads so recording runs near real time rather than as
                    // fast as the loop can spin.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
                return size;
            }
        });
        List<Float> levels = new ArrayList<>();
        List<String> sent = new ArrayList<>();
        VoiceRecorder recorder = new VoiceRecorder(RuntimeEnvironment.getApplication(), new VoiceRecorder.VoiceRecorderListener() {
            public void onSendVoiceMessage(String wbFilePath, String wavFilePath, float duration) {
                sent.add(wbFilePath);
                sent.add(wavFilePath);
            }
            public void onRecordTimeChanged(long recordTime) { }
            public void onRecordAutoEnd() { }
            public void onRecordingDBLevel(float dbLevel) { levels.add(dbLevel); }
        });

        recorder.beginVoiceRecord();
        await(() -> levels.size() >= 5); // 1.25 s: a read is a quarter second of audio
        recorder.endAndSendVoiceRecord();

        assertEquals(75.05f, levels.get(0), 0);
        assertEquals(2, sent.size());
        File wb = new File(sent.get(0));
        // Offsets 24, 28 and 32 in the standard 44-byte WAV header hold the sample rate, the byte
        // rate and the block align.
        assertTrue(wb.length() >= 1536);
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(new File(sent.get(1)).toPath()), 0, 44).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(header.getInt(24) * 2, header.getInt(28)); // byte rate of 16-bit mono
        assertEquals(2, header.getShort(32)); // block align

        List<int[]> played = new ArrayList<>();
        WBPlusLib player = new WBPlusLib();
        // Each state message is stored as its what and arg1 pair; play returns 0 when playback
        // starts.
        player.setStateHandler(new Handler(Looper.getMainLooper(), msg -> played.add(new int[]{msg.what, msg.arg1})));
        assertEquals(0, player.play(wb.getPath(), AudioManager.STREAM_MUSIC));
        await(() -> !played.isEmpty() && played.get(played.size() - 1)[0] == WBPlusLib.MSG_PLAYBACK_FINISHED);

        assertEquals(WBPlusLib.PLAY_STOP_REASON_END_OF_FILE, played.get(played.size() - 1)[1]);
        long decoded = 0;
        // Every message before the final finished message adds its arg1 to the decoded total. That
        // total is compared with the WAV file's length minus its 44-byte header.
        for (int[] message : played.subList(0, played.size() - 1)) {
            decoded += message[1];
        }
        // As long as what was recorded, give or take one sample of the 12 kbit/s stream.
        assertEquals(new File(sent.get(1)).length() - 44, decoded, 60);
    }

    @Test
    public void aRecordingLeftRunningEndsAtTheTimeLimit() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                return size; // silence, as fast as it is read
            }
        });
        List<Integer> messages = new ArrayList<>();
        WBPlusLib recorder = new WBPlusLib();
        recorder.setStateHandler(new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what)));
        // Both output files are created in the JUnit temporary folder, which is removed after the
        // test; record returns 0 once recording has started.
        assertEquals(0, recorder.record(folder.newFile("long.wb+").getPath(), folder.newFile("long.wav").getPath(), "12"));
        await(() -> messages.contains(WBPlusLib.MSG_RECORD_FINISHED));
        // MAXIMUM_RECORD_TIME is divided by 1000, so it is in milliseconds; the stopped
        // recording's duration must lie within half a second of it.
        assertEquals(WBPlusLib.MAXIMUM_RECORD_TIME / 1000f, recorder.getRecordDuration(), 0.5f);
    }
}
