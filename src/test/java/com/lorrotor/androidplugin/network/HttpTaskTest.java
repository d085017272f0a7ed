/*
 * Runs HttpTask's network work against a local LoopbackServer: translation, photo and voice
 * upload, image and voice download with caching, and wave-to-FLAC conversion. Results arrive
 * through callbacks, so each test polls with await until the expected events appear. Where a test
 * claims nothing arrives, it also sleeps and drains the main looper before checking. The server
 * records each request as an array, and the assertions read index 1 as the query and index 2 as
 * the body. setUp points both chat hosts at the server and sets the user id to 7.
 */
package com.lorrotor.androidplugin.network;

import static com.lorrotor.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.lorrotor.LoopbackServer;
import com.lorrotor.androidplugin.UnityApplication;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.wbplus.WBPlusLib;

import Msg.nano.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    /**
     * Gives each test its own folder for input and output files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LoopbackServer server;
    private final HttpTask task = HttpTask.getInstance();

    @Before
    public void setUp() throws Exception {
        server = new LoopbackServer();
        // server.url() ends with a slash, as the paths appended to it in the tests show, so both
        // hosts resolve to the local server.
        UnityChatPlugin.TransHttpHost = server.url();
        UnityChatPlugin.ChatHttpHost = server.url();
        // Upload hash ids end with the user's id, so a known id of 7 is set.
        UnityChatPlugin.myself = new Common.user_summary();
        UnityChatPlugin.myself.UserId = 7;
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void translatesThroughTheUrlTheServerGivesThenAnswersFromTheCache() throws Exception {
        // The plug-in first asks chat/translate for a translation URL, then calls the /single URL
        // that comes back and reads its answer.
        server.reply("chat/translate", "{\"valid\":true,\"result\":1,\"url\":\"" + server.url() + "single?sl=auto\",\"regex\":\"x\"}");
        // The answer's first element holds pairs of translated and source text, joined here as
        // "Hallo " + "Welt" = "Hallo Welt". Its third element, "en", is reported as the source
        // language.
        server.reply("/single", "[[[\"Hallo \",\"Hello \"],[\"Welt\",\"World\"]],null,\"en\"]");
        List<String> results = new ArrayList<>();
        HttpTask.TranslateCallback callback = (result, source, language) -> results.add(result + "|" + source + "|" + language);

        // The second identical call is made only after the first answer has arrived, so it must be
        // answered from the cache.
        task.translateTextByGoogle(42, "de", "Hello World", callback);
        await(() -> results.size() == 1);
        task.translateTextByGoogle(42, "de", "Hello World", callback);
        await(() -> results.size() == 2);

        assertEquals(Arrays.asList("Hallo Welt|en|de", "Hallo Welt|en|de"), results);
        // The form body ends with q=Hello+World, with the space in the text encoded as a plus
        // sign.
        assertEquals("hashid=aaaaa&tl=de&is_cn=0&q=Hello+World", server.requestsTo("chat/translate").get(0)[2]);
        // One request to each endpoint across both calls shows that the second result came from
        // the cache.
        assertEquals(1, server.requestsTo("chat/translate").size());
        assertEquals(1, server.requestsTo("/single").size());
    }

    @Test
    public void uploadsPhotoAndVoiceWithProgressAndHashId() throws Exception {
        server.reply("chat/Upload", "ok");
        for (String type : new String[]{"photo", "voice"}) {
            byte[] data = new byte[30000];
            // Seeding the generator makes the data the same on every run.
            new Random(type.length()).nextBytes(data);
            File file = write(type, data);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            // The expected hash id is the MD5 of the file bytes followed by "7", as 32 hex digits,
            // then the user id padded to 16 digits, so user 7 gives 0000000000000007.
            String hashId = String.format("%032x", new java.math.BigInteger(1, md5.digest("7".getBytes()))) + "0000000000000007";

            List<Object> events = upload(type, file);
            await(() -> events.contains(hashId));

            // The last progress value before the hash id is 1.0 and the first one is a fraction
            // below it, so progress comes in more than one step.
            assertEquals(1.0f, events.get(events.size() - 2));
            assertTrue(events.get(0) instanceof Float && (Float) events.get(0) < 1.0f);
            // The last recorded request belongs to this round, since requests build up over the
            // loop.
            String[] request = server.requests.get(server.requests.size() - 1);
            assertEquals("r=chat%2FUpload&hashid=" + hashId + "&type=" + type, request[1]);
            // ISO-8859-1 maps each byte to exactly one character, so comparing the strings
            // compares the uploaded bytes.
            assertEquals(new String(data, StandardCharsets.ISO_8859_1), request[2]);
        }
    }

    @Test
    public void failedPhotoOrVoiceUploadReportsNoHashId() throws Exception {
        server.reply("chat/Upload", 500, "busy".getBytes());
        for (String type : new String[]{"photo", "voice"}) {
            List<Object> events = upload(type, write(type, new byte[100]));
            // Requests build up across the loop, so the photo round waits for 1 upload request and
            // the voice round for 2.
            await(() -> server.requestsTo("chat/Upload").size() == (type.equals("photo") ? 1 : 2));
            // Waiting and then draining the main looper gives any late callback a chance to run
            // before the events are checked.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // Only progress values may appear, because a String here would be a hash id reported
            // for a failed upload.
            for (Object event : events) {
                assertTrue(event instanceof Float);
            }
        }
    }

    @Test
    public void downloadsImageAndVoiceOnceThenAnswersFromTheCache() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3 by 2 PNG, so a decoded bitmap width of 3 shows the image arrived intact.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] voice = new byte[5000];
        new Random(1).nextBytes(voice);
        server.reply("/img/a.png", 200, png.toByteArray());
        server.reply("/voice/abc123.wb+", 200, voice);
        String imageUrl = server.url() + "img/a.png";
        String voiceUrl = server.url() + "voice/abc123.wb+";
        List<Object> got = new ArrayList<>();
        HttpTask.DownloadImageCallback imageCallback = new HttpTask.DownloadImageCallback() {
            public void onImageDownloadProgress(String url, float process) { }
            public void onImageDownloaded(String url, Bitmap image) { got.add(image); }
        };
        HttpTask.DownloadVoiceCallback voiceCallback = new HttpTask.DownloadVoiceCallback() {
            public void onVoiceDownloadProgress(String url, float process) { }
            public void onVoiceDownloaded(String url, String filePath) { got.add(filePath); }
        };

        // Round 1 waits for 2 callbacks and round 2 for 4 in total, and the second round must be
        // served from the cache.
        for (int round = 1; round <= 2; round++) {
            task.downloadImage(imageUrl, imageCallback);
            task.downloadVoiceFile(voiceUrl, voiceCallback);
            int calls = 2 * round;
            await(() -> got.size() == calls);
        }

        assertEquals(1, server.requestsTo("/img/a.png").size());
        assertEquals(1, server.requestsTo("/voice/abc123.wb+").size());
        for (Object result : got) {
            if (result instanceof Bitmap) {
                assertEquals(3, ((Bitmap) result).getWidth());
            } else {
                assertArrayEquals(voice, Files.readAllBytes(new File((String) result).toPath()));
            }
        }
        // The raw PNG bytes are cached in the image cache folder under the MD5 of the image URL.
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(UnityApplication.getImageCachePath(), MD5.compute(imageUrl)).toPath()));
    }

    @Test
    public void failedVoiceDownloadIsNotReportedNorCached() throws Exception {
        server.reply("/voice/def456.wb+", 500, "busy".getBytes());
        String voiceUrl = server.url() + "voice/def456.wb+";
        List<String> got = new ArrayList<>();
        HttpTask.DownloadVoiceCallback callback = new HttpTask.DownloadVoiceCallback() {
            public void onVoiceDownloadProgress(String url, float process) { }
            public void onVoiceDownloaded(String url, String filePath) { got.add(filePath); }
        };

        task.downloadVoiceFile(voiceUrl, callback);
        await(() -> server.requestsTo("/voice/def456.wb+").size() == 1);
        // No file for this URL may be left in the voice cache after the failed download.
        await(() -> !new File(UnityApplication.getVoiceCachePath(), "def456.wb+").exists());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());

        // Once the server succeeds, a second call must download again, which shows the failure was
        // not cached.
        server.reply("/voice/def456.wb+", 200, "voice".getBytes());
        task.downloadVoiceFile(voiceUrl, callback);
        await(() -> got.size() == 1);
        assertEquals("voice", new String(Files.readAllBytes(new File(got.get(0)).toPath())));
    }

    @Test
    public void convertWaveToFlacResamplesTo16kHz() throws Exception {
        // One second of 16-bit mono sound at 44100 Hz: 44100 samples of two bytes each.
        byte[] pcm = new byte[44100 * 2];
        for (int i = 0; i < 44100; i++) {
            short sample = (short) (8000 * Math.sin(i * 0.05));
            // Each sample is stored low byte first, the little-endian order that WAV uses.
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        File wav = new File(folder.getRoot(), "speech.wav");
        RandomAccessFile file = new RandomAccessFile(wav, "rw");
        // pcm.length + 36 is the RIFF chunk size of a wave file whose header comes before the
        // sample data.
        WBPlusLib.writeWaveFileHeader(file, pcm.length, pcm.length + 36, 44100, 1, 44100 * 4);
        file.write(pcm);
        file.close();
        File flac = new File(folder.getRoot(), "speech.flac");

        task.convertWaveToFlac(wav.getPath(), flac.getPath());

        byte[] out = Files.readAllBytes(flac.toPath());
        assertEquals("fLaC", new String(out, 0, 4, StandardCharsets.ISO_8859_1));
        // STREAMINFO: 20 bits of sample rate from byte 18, 36 bits of total samples ending at byte 25
        assertEquals(16000, (out[18] & 0xff) << 12 | (out[19] & 0xff) << 4 | (out[20] & 0xff) >> 4);
        // Resampling one second of sound to 16 kHz gives 16000 samples.
        assertEquals(16000, (out[21] & 0x0fL) << 32 | (out[22] & 0xffL) << 24 | (out[23] & 0xff) << 16 | (out[24] & 0xff) << 8 | (out[25] & 0xff));
        // No file with a .16k suffix may remain beside the input after the conversion.
        assertFalse(new File(wav.getPath() + ".16k").exists());
    }

    private File write(String name, byte[] data) throws Exception {
        // The file is named after the upload type inside the temporary folder.
        File file = folder.newFile(name);
        Files.write(file.toPath(), data);
        return file;
    }

    /** Starts an upload as the chat messages do; the list gets each progress value, then the hash id. */
    private List<Object> upload(String type, File file) {
        List<Object> events = new ArrayList<>();
        // Any type other than "photo" goes to the voice upload.
        if (type.equals("photo")) {
            task.uploadPhotoFile(file.getPath(), new HttpTask.UploadPhotoCallback() {
                public void onPhotoUploadProgress(float process) { events.add(process); }
                public void onPhotoUploaded(String hashId) { events.add(hashId); }
            });
        } else {
            task.uploadVoiceFile(file.getPath(), new HttpTask.UploadVoiceCallback() {
                public void onVoiceUploadProgress(float process) { events.add(process); }
                public void onVoiceUploaded(String hashId) { events.add(hashId); }
            });
        }
        return events;
    }
}
