/*
 * Drives the chat dialog through the static UnityChatPlugin bridge the way Unity would, on a
 * Robolectric-started UnityActivity, while a LoopbackServer answers the plug-in's HTTP calls and
 * UnityPlayer.sentMessages records every call back to Unity. setUp resets the ChatMessageManager
 * singleton field and the plug-in's static settings before each test, so no test sees another's
 * messages or limits, and tearDown dismisses the shown dialogs and closes the server. Helpers
 * build nano protobuf messages, Base64 them as the bridge expects, push them and idle the main
 * looper so that posted UI work has run before any assertion. Views are found by predicate or
 * shown text over the dialog's decor view, and results are read back by parsing what was sent to
 * Unity.
 */
package com.lorrotor.androidplugin;

import static com.lorrotor.TestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.protobuf.nano.MessageNano;
import com.lorrotor.LoopbackServer;
import com.lorrotor.androidplugin.image.PZSImageView;
import com.lorrotor.common.Base64Util;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;
import java.util.function.Predicate;

import ChatMessage.nano.Chatmessage;
import Msg.nano.Common;

/** The chat's jobs, each through the bridge on a started UnityActivity, as the player and Unity act. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatDialogMainTest {
    /**
     * Session ids as the tests use them: SERVER is the kingdom session opened on channel 0, GUILD
     * the player's guild and the session of channel 1, FRIEND a session of channel 2; ME is the
     * player set in setUp.
     */
    static final int ME = 100, OTHER = 200, FRIEND = 300, SERVER = 7, GUILD = 55;
    /**
     * Built once per class and shared by every test; user() also gives each the ServerId SERVER,
     * which the coordinate test relies on to count a location as on the player's own server.
     */
    static final Common.user_summary other = user(OTHER, "Other"), friend = user(FRIEND, "Friend");
    LoopbackServer server;
    UnityActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears the static manager reference before anything else runs, so the next getInstance
        // call builds a fresh one instead of carrying over the previous test's messages and
        // listeners.
        ChatMessageManager.instance = null;
        server = new LoopbackServer();
        // setup() drives the activity through create, start and resume; the chat dialogs open on
        // top of it and use it for permissions and the clipboard.
        activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
        Common.user_summary me = user(ME, "Me");
        // The guild id must match GUILD so that channel 1 opened with that session is the player's
        // own alliance chat.
        me.GuildId = GUILD;
        // setMyself takes the Base64 protobuf form, the same form Unity passes over the bridge.
        UnityChatPlugin.setMyself(b64(me));
        UnityChatPlugin.setBlackList(new String[0]);
        // Both the chat and translation hosts point at the loopback server, so uploads and
        // translation calls are recorded and answered only by what a test registers with reply().
        UnityChatPlugin.TransHttpHost = UnityChatPlugin.ChatHttpHost = server.url();
        // Translation and both speech-to-text paths start off; the tests that need translation
        // turn it on themselves after setUp.
        UnityChatPlugin.enableGoogleTranslate = UnityChatPlugin.enableWorldChannelAutoTranslate = false;
        UnityChatPlugin.enableGoogleSTT = UnityChatPlugin.enableNuanceSTT = false;
        UnityChatPlugin.preTranslateLanguage = new String[0];
        // City level 10 with minimum levels of 0 and no time interval lets a world-channel send
        // pass every check; the send test raises these one at a time to trigger each refusal.
        UnityChatPlugin.cityLevel = 10;
        UnityChatPlugin.world_channel_chat_min_city_level = UnityChatPlugin.world_channel_speaker_min_city_level = 0;
        UnityChatPlugin.world_channel_chat_min_time_interval = 0;
        // No horn uses left, so turning the speaker on shows its tips rather than sending.
        UnityChatPlugin.speakerCount = 0;
        // Equal to SERVER, so a coordinate with serverId 7 counts as on the player's server and a
        // different one does not.
        UnityChatPlugin.PlayerServerId = SERVER;
        // sent() reads this shared list, so clearing it keeps one test's calls to Unity out of the
        // next test's counts.
        UnityPlayer.sentMessages.clear();
    }

    @After
    public void tearDown() {
        // Dismissing every dialog still on screen lets its close handling run before the server it
        // may talk to is shut.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        server.close();
    }

    // ---- helpers

    static Common.user_summary user(int id, String name) {
        Common.user_summary user = new Common.user_summary();
        user.UserId = id;
        user.Name = name;
        user.ServerId = SERVER;
        return user;
    }

    /**
     * Type picks the message kind; these tests use 0 text, 1 voice, 3 photo, 4 mail, 5 coordinate,
     * 6 equipment, 7 general, 8 guild push and 9 link, each with its matching field filled in by
     * the caller.
     */
    static Chatmessage.message_content content(int type, long id, Common.user_summary sender) {
        Chatmessage.message_content content = new Chatmessage.message_content();
        content.Type = type;
        content.MessageId = id;
        content.Sender = sender;
        // A current time keeps each pushed message recent.
        content.CreateTime = System.currentTimeMillis();
        return content;
    }

    static Chatmessage.message_content text(long id, Common.user_summary sender, String text) {
        Chatmessage.message_content content = content(0, id, sender);
        content.Text = new Chatmessage.text_message();
        content.Text.Text = text;
        return content;
    }

    /**
     * Serialises the message and Base64-encodes the bytes, the string form every bridge call takes
     * and every recorded message carries.
     */
    static String b64(MessageNano message) {
        return Base64Util.encode(MessageNano.toByteArray(message));
    }

    /**
     * mergeFrom fills the passed instance and returns it; a bad Base64 string or protobuf turns
     * into an AssertionError so that the test fails and shows the cause.
     */
    static <T extends MessageNano> T parse(T message, String base64) {
        try {
            return MessageNano.mergeFrom(message, Base64Util.decode(base64));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        // Moves the paused main-looper clock 100 ms ahead and runs what falls due, which covers
        // posted and briefly delayed UI work but not background threads; those are waited for with
        // await.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for done, letting the UI clock run no faster than real time (the voice send has a 5 s timeout). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each turn moves the UI clock only 10 ms and then sleeps at least 10 ms of real time, so
        // the clock never gets ahead of the wall clock: the 5 s voice timeout needs at least 500
        // turns, about 5 s, by which time real background work has had as long. The test fails
        // after 10 s of real time.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Wraps the content in the channel and session as a server push would, hands it to onChatPush
     * as Unity does and idles so that the new row is laid out before the caller looks for it.
     */
    static void push(int channel, int sessionId, Chatmessage.message_content content) throws Exception {
        Chatmessage.chat_push push = new Chatmessage.chat_push();
        push.Channel = channel;
        push.SessionId = sessionId;
        push.Message = content;
        UnityChatPlugin.onChatPush(b64(push));
        idle();
    }

    static Dialog open(int channel, int sessionId) {
        // The window is reached through the bridge, and the latest shown dialog is taken to be the
        // one this call opened.
        UnityChatPlugin.openChatWindow(channel, sessionId, false);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Predicate<View> wanted) {
        if (wanted.test(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    static TextView shown(Dialog dialog, String text) {
        // isShown needs the view and every ancestor to be visible, so text on hidden pages or in
        // GONE panels does not count; the match is against the whole text.
        return find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** The list row that holds the view. */
    static View row(View view) {
        // Climbs parent by parent until the next parent is a ListView, so the view passed in must
        // sit inside one.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static <T extends View> T in(View root, int id) {
        return root.findViewById(id);
    }

    /** Long-presses the row and picks the context-menu entry with this text. */
    static void longPressAndPick(View row, String entry) {
        // performLongClick returns true only when a long-click listener took the press; the latest
        // dialog after that is expected to be an AlertDialog list.
        assertTrue(row.performLongClick());
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        // Entries are compared by their toString; performItemClick is given getChildAt(i), so the
        // entry is expected to be laid out in the menu.
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemAtPosition(i).toString().equals(entry)) {
                items.performItemClick(items.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    // ---- 1. open, switch tabs, close

    @Test
    public void opensAtEachChannelSwitchesTabsAndCloses() throws Exception {
        // With no CrossServerMatchId set, channel 0 opens on the kingdom tab and the cross-kingdom
        // tab stays hidden.
        Dialog dialog = open(0, SERVER);
        RadioGroup tabs = dialog.findViewById(R.id.rg_tab);
        ViewPager pager = dialog.findViewById(R.id.lv_content);
        assertEquals(R.id.bt_tab_kingdom, tabs.getCheckedRadioButtonId());
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_tab_cross_kingdom).getVisibility());

        // The alliance tab is page 1 and keeps the input bar; the chat list is page 2 and hides
        // it, showing the empty-list tip since no session exists.
        dialog.findViewById(R.id.bt_tab_alliance).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cv_input).getVisibility());
        dialog.findViewById(R.id.bt_tab_chatlist).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, dialog.findViewById(R.id.cv_input).getVisibility());
        assertNotNull(shown(dialog, "chat_list_empty_tips"));

        // Closing the window reports reads to Unity: two markReadChannel messages, the first for
        // the kingdom session.
        dialog.findViewById(R.id.ib_back).performClick();
        assertFalse(dialog.isShowing());
        Chatmessage.mark_read_channel read = parse(new Chatmessage.mark_read_channel(), sent("markReadChannel").get(0));
        assertEquals(SERVER, read.SessionId);
        assertEquals(2, sent("markReadChannel").size());

        // Opening on channel 1 checks the alliance tab and on channel 2 the chat list tab.
        assertEquals(R.id.bt_tab_alliance, ((RadioGroup) open(1, GUILD).findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
        assertEquals(R.id.bt_tab_chatlist, ((RadioGroup) open(2, FRIEND).findViewById(R.id.rg_tab)).getCheckedRadioButtonId());

        // With a match id on the player, channel 4 shows the cross-kingdom tab, checks it and puts
        // its page first, at index 0.
        UnityChatPlugin.myself.CrossServerMatchId = 9;
        dialog = open(4, 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_tab_cross_kingdom).getVisibility());
        assertEquals(R.id.bt_tab_cross_kingdom, ((RadioGroup) dialog.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
        assertEquals(0, ((ViewPager) dialog.findViewById(R.id.lv_content)).getCurrentItem());
    }

    @Test
    public void pagesFollowAMatchStartingInTheOpenWindowAndTheirListenersEndWithThePageOrWindow() throws Exception {
        // The private listener collections are read by reflection so that registrations can be
        // counted; FriendsManager is not reset in setUp, so its count is compared with the size at
        // the start.
        List<?> blackListeners = ReflectionHelpers.getField(FriendsManager.getInstance(), "blackListenerList");
        Map<?, ?> listeners = ReflectionHelpers.getField(ChatMessageManager.getInstance(), "listeners");
        int before = blackListeners.size();
        ChatDialogMain dialog = (ChatDialogMain) open(0, SERVER);
        ViewPager pager = dialog.findViewById(R.id.lv_content);

        // A match starts: the cross-server page comes in front, the world page moves to 1.
        UnityChatPlugin.myself.CrossServerMatchId = 9;
        // The match starts while the window is open; notifyPageChange rebuilds the pages and the
        // pager stays on the world chat, which is now at index 1.
        dialog.notifyPageChange();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("WorldChat", dialog.getCurrentChatMessageListView().getTag().toString());

        // Paging to either end destroys the page at the other end and makes it again on the way back.
        for (int page : new int[]{3, 0, 3, 0}) {
            pager.setCurrentItem(page, false);
            idle();
        }
        assertEquals(before + 3, blackListeners.size());
        assertEquals(3, listeners.size());

        // Closing the window must remove every remaining page's listeners, bringing both
        // collections back to where they began.
        dialog.findViewById(R.id.ib_back).performClick();
        assertEquals(before, blackListeners.size());
        assertTrue(listeners.isEmpty());
    }

    // ---- 2. a pushed message appears; another player's message is translated

    @Test
    public void showsAPushedMessageTranslatedAndTheLabelTogglesIt() throws Exception {
        // A language table with a {0:S} placeholder; the label is expected to read "From Spanish"
        // when the detected source language is es.
        UnityChatPlugin.setLanguage("{\"translate_from\":\"From {0:S}\",\"translate\":\"Translate\"}");
        UnityChatPlugin.enableGoogleTranslate = UnityChatPlugin.enableWorldChannelAutoTranslate = true;
        // The first reply gives the url to call for the translation, pointed back at the loopback
        // server; the second is the translation itself, with es as the detected language.
        server.reply("chat/translate", "{\"valid\":true,\"result\":1,\"url\":\"" + server.url() + "single\",\"regex\":\"x\"}");
        server.reply("/single", "[[[\"Hello friends\",\"Hola amigos\"]],null,\"es\"]");
        Dialog dialog = open(0, SERVER);

        push(0, SERVER, text(11, other, "Hola amigos"));
        await(() -> shown(dialog, "Hello friends") != null);
        // The message is from another player, so it is translated into en, as the request query
        // shows.
        assertTrue(server.requestsTo("chat/translate").get(0)[2].contains("tl=en"));
        TextView label = shown(dialog, "From Spanish");

        // Tapping the label shows the original with a Translate link; tapping that shows the
        // translation again, and the request count still being 1 shows that no second request was
        // made.
        label.performClick();
        idle();
        assertNotNull(shown(dialog, "Hola amigos"));
        assertNotNull(shown(dialog, "Translate"));
        shown(dialog, "Translate").performClick();
        idle();
        assertNotNull(shown(dialog, "Hello friends"));
        assertEquals(1, server.requestsTo("chat/translate").size());

        // The player's own message from the server is translated on a tap, not sent again.
        push(0, SERVER, text(12, UnityChatPlugin.myself, "Hola amigos"));
        ChatMessage own = ChatMessageManager.getInstance().getChatMessageList(0, SERVER).get(1);
        shown(dialog, "Translate").performClick();
        await(own::isTranslateFinished);
        // Translating a message that came from the server sends nothing back to Unity.
        assertTrue(sent("sendTextChatMessage").isEmpty());
    }

    // ---- 3. send a text

    @Test
    public void sendsATextAfterTheChecksWithItsTranslationsAndTheReplyGivesItsId() throws Exception {
        Dialog dialog = open(0, SERVER);
        EditText input = dialog.findViewById(R.id.et_input);
        View send = dialog.findViewById(R.id.ib_right_send);

        // A minimum level of 11 against the player's 10 stops the send with a OneButtonDialog tip.
        UnityChatPlugin.world_channel_chat_min_city_level = 11;
        input.setText("hi all");
        send.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OneButtonDialog);
        assertNotNull(shown(ShadowDialog.getLatestDialog(), "world_talk_tips1"));

        UnityChatPlugin.world_channel_chat_min_city_level = 0;
        // This send passes and becomes the first sendTextChatMessage; a 60 s interval then refuses
        // the next send, made at once.
        input.setText("first");
        send.performClick();
        idle();
        UnityChatPlugin.world_channel_chat_min_time_interval = 60;
        input.setText("too soon");
        send.performClick();
        assertNotNull(shown(ShadowDialog.getLatestDialog(), "world_talk_limit_tips"));
        UnityChatPlugin.world_channel_chat_min_time_interval = 0;

        // With no horns left, turning on the speaker shows one tip and sending shows another, and
        // the text stays in the input.
        dialog.findViewById(R.id.ib_speaker).performClick();
        assertNotNull(shown(ShadowDialog.getLatestDialog(), "horn_use_tips1"));
        send.performClick();
        assertNotNull(shown(ShadowDialog.getLatestDialog(), "horn_use_tips2"));
        assertEquals("too soon", input.getText().toString());

        // One horn, translation on and French as a pre-translation language: the send now goes
        // through and asks the server for fr.
        UnityChatPlugin.speakerCount = 1;
        UnityChatPlugin.enableGoogleTranslate = true;
        UnityChatPlugin.preTranslateLanguage = new String[]{"fr"};
        server.reply("chat/translate", "{\"valid\":true,\"result\":1,\"url\":\"" + server.url() + "single\",\"regex\":\"x\"}");
        server.reply("/single", "[[[\"trop tôt\",\"too soon\"]],null,\"en\"]");
        send.performClick();
        // Two sends in all, first and too soon; the second carries the horn's SenderType of 1 and
        // the French text under the key fr in the MultiLanText JSON.
        await(() -> sent("sendTextChatMessage").size() == 2);
        assertNotNull(shown(dialog, "too soon"));
        assertTrue(server.requestsTo("chat/translate").get(0)[2].contains("tl=fr"));
        Chatmessage.send_text_message text = parse(new Chatmessage.send_text_message(), sent("sendTextChatMessage").get(1));
        assertEquals("too soon", text.Text);
        assertEquals(1, text.CommonMessage.SenderType);
        assertEquals(SERVER, text.CommonMessage.SessionId);
        assertEquals("trop tôt", new JSONObject(text.MultiLanText.MultiLanText).getString("fr"));

        // The reply is matched to the pending message by ClientId and gives it the server id 500;
        // with an id, too soon sorts ahead of first, which still waits for its reply, so index 0
        // is the answered one.
        Chatmessage.send_message_reply reply = new Chatmessage.send_message_reply();
        reply.ClientId = text.CommonMessage.ClientId;
        reply.MessageId = 500;
        reply.SessionId = SERVER;
        UnityChatPlugin.onSendMessageReply(b64(reply));
        idle();
        ChatMessage first = ChatMessageManager.getInstance().getChatMessageList(0, SERVER).get(0);
        assertEquals("too soon", first.getText().toString());
        assertEquals(500, first.getMessageId());
    }

    // ---- 4. voice

    @Test
    public void recordsAndSendsAVoiceMessageAndPlaysAReceivedOne() throws Exception {
        // The recorder path is run with the device ABI set to arm64-v8a.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "arm64-v8a");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Fills each read with a repeating byte pattern; the sleep paces it at about 88 bytes
            // a millisecond, the rate the trailing comment gives (44,100 samples of 2 bytes a
            // second), so a 4,410-byte read takes 50 ms.
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                for (int i = offset; i < offset + size; i++) {
                    data[i] = (byte) (i * 37);
                }
                try {
                    Thread.sleep(size / 88); // as fast as a microphone: 44.1 kHz, 16-bit mono
                } catch (InterruptedException e) {
                }
                return size;
            }
        });
        server.reply("chat/Upload", "{}");
        Dialog dialog = open(0, SERVER);
        View send = dialog.findViewById(R.id.ib_right_send);

        // A tap under a second is too short: a toast, and nothing is sent.
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(250);
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertEquals("record_too_short", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("sendVoiceChatMessage").isEmpty());

        // The second press shows the recording panel, and 1.5 s later the release sends the
        // recording.
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_voice_record).getVisibility());
        Thread.sleep(1500);
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // Under load the 5 s timeout may send first, without the hash id; the upload then sends it with one.
        await(() -> sent("sendVoiceChatMessage").stream().anyMatch(m -> !parse(new Chatmessage.send_voice_message(), m).Hashid.isEmpty()));
        // After the send the panel is gone; the last voice message sent is the one with a hash id,
        // and the upload is expected to carry that hashid with type=voice.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_voice_record).getVisibility());
        List<String> voices = sent("sendVoiceChatMessage");
        Chatmessage.send_voice_message voice = parse(new Chatmessage.send_voice_message(), voices.get(voices.size() - 1));
        String upload = server.requestsTo("chat/Upload").get(0)[1];
        assertTrue(upload.contains("type=voice") && upload.contains("hashid=" + voice.Hashid));
        assertTrue(voice.PlayTime > 1);
        assertEquals(SERVER, voice.CommonMessage.SessionId);
        // Each of the two presses stopped the background music once.
        assertEquals(2, sent("stopBGM").size());

        // 0.2 s of silence: the stream's rate (1500 a second, little-endian), then 300 samples.
        byte[] silence = new byte[304];
        // The two bytes are 1500 little-endian in the four-byte rate; 300 more bytes follow, 4 +
        // 300 = 304, and 300 samples at 1500 a second give the 0.2 s PlayTime below.
        silence[0] = (byte) 0xdc;
        silence[1] = 5;
        server.reply("/voice/abc.wb", 200, silence);
        Chatmessage.message_content received = content(1, 12, other);
        received.Voice = new Chatmessage.voice_message();
        received.Voice.Url = server.url() + "voice/abc.wb";
        received.Voice.PlayTime = 0.2f;
        received.Voice.Text = "hear me";
        // The voice row is found by its transcript text; its play button is enabled only once the
        // file has been fetched from the loopback server.
        push(0, SERVER, received);
        View row = row(shown(dialog, "hear me"));
        ImageButton play = in(row, R.id.ib_voice_play_pause);
        await(play::isEnabled);
        // Playing stops the music a third time, and the end of the 0.2 s clip resumes it, giving
        // three resumeBGM calls counting the two recordings; the button then shows the play icon
        // again.
        play.performClick();
        assertEquals(3, sent("stopBGM").size());
        await(() -> sent("resumeBGM").size() == 3);
        assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    // ---- 5. photo

    /** The device's pictures, as MediaStore lists them. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test sets the path before Robolectric builds the provider.
         */
        static String picture;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the uri, this always answers with one row of two values, id 1 and the
            // picture path, so the query is expected to ask for exactly those two columns in that
            // order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, picture});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    Chatmessage.send_photo_message pickAndSendPhoto(Dialog dialog, int count) throws Exception {
        // The fourth entry of the more-options grid opens the gallery picker; the test waits for
        // its one thumbnail, taps it, sends from the preview and waits until count photo messages
        // have gone to Unity, returning the latest.
        dialog.findViewById(R.id.ib_more_options).performClick();
        idle();
        GridView menu = dialog.findViewById(R.id.cv_more_menu);
        menu.getChildAt(3).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = picker.findViewById(R.id.gv_gallery_album);
        await(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.bt_action_send).performClick();
        await(() -> sent("sendPhotoChatMessage").size() == count);
        return parse(new Chatmessage.send_photo_message(), sent("sendPhotoChatMessage").get(count - 1));
    }

    @Test
    public void sendsAPickedPhotoScaledAndViewsAReceivedOne() throws Exception {
        File picture = new File(activity.getCacheDir(), "holiday.jpg");
        // A 1920 by 1080 JPEG; the assertions expect it sent at half size, 960 by 540.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Gallery.picture = picture.getPath();
        // MediaStore uris use the media authority, so the picker's query reaches Gallery.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.reply("chat/Upload", "{}");
        Dialog dialog = open(1, GUILD);

        Chatmessage.send_photo_message photo = pickAndSendPhoto(dialog, 1);
        assertEquals(960, photo.Width);
        assertEquals(540, photo.Height);
        assertEquals(GUILD, photo.CommonMessage.SessionId);
        assertTrue(server.requestsTo("chat/Upload").get(0)[1].contains("hashid=" + photo.Hashid));
        // Picking the same picture again must give the same 960 by 540 size.
        Chatmessage.send_photo_message again = pickAndSendPhoto(dialog, 2);
        assertEquals(960, again.Width);
        assertEquals(540, again.Height);

        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 40 by 30 PNG served by the loopback server as a received guild photo.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.reply("/img/p.png", 200, png.toByteArray());
        Chatmessage.message_content received = content(3, 13, other);
        received.Photo = new Chatmessage.photo_message();
        received.Photo.Url = server.url() + "img/p.png";
        received.Photo.Width = 40;
        received.Photo.Height = 30;
        push(1, GUILD, received);
        ListView list = find(dialog.getWindow().getDecorView(), v -> v instanceof ChatMessageListView && v.getTag().toString().equals("GuildChat"));
        list.setSelection(1); // a message with an id sorts before the own ones Unity has not answered
        idle();
        // The photo view is tagged with its url, which tells it apart from the sent photos.
        View photoView = find(dialog.getWindow().getDecorView(), v -> v.getId() == R.id.iv_chat_photo && received.Photo.Url.equals(v.getTag()));
        photoView.performClick();
        idle();
        Dialog viewer = ShadowDialog.getLatestDialog();
        PZSImageView image = viewer.findViewById(R.id.cv_imageview);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // A quick tap on the image; the one-second idle lets the delayed tap handling run, after
        // which the viewer must be closed.
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(viewer.isShowing());
    }

    // ---- 5b. a picture the gallery cannot show, a colour mark, a keyboard that shifts a little

    @Test
    public void aPictureTheGalleryCannotShowStaysOnTheDevice() throws Exception {
        File picture = new File(activity.getCacheDir(), "broken.jpg");
        // Only three bytes, the start of a JPEG, so there is no picture to decode.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        Gallery.picture = picture.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("media");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog dialog = open(1, GUILD);
        dialog.findViewById(R.id.ib_more_options).performClick();
        idle();
        ((GridView) dialog.findViewById(R.id.cv_more_menu)).getChildAt(3).performClick();
        idle();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_gallery_album);
        await(() -> grid.getChildCount() == 1);
        CountDownLatch decoded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in order, so this countdown runs only after the
        // thumbnail decode queued before it; then the file must still exist.
        AsyncTask.SERIAL_EXECUTOR.execute(decoded::countDown); // after the thumbnail's decode
        decoded.await();
        assertTrue(picture.exists());
    }

    @Test
    public void aSixDigitColourMarkStartingWithBColoursTheTextAfterIt() throws Exception {
        Dialog dialog = open(0, SERVER);
        // The mark and the #n after it are removed from the shown text; a span covering Alert (0
        // to 5) has the colour BB0000 with full alpha, 0xFFBB0000.
        push(0, SERVER, text(31, other, "#BB0000Alert#n at the gate"));
        Spanned alert = (Spanned) shown(dialog, "Alert at the gate").getText();
        assertEquals(0xFFBB0000, alert.getSpans(0, 5, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void aSmallShiftWhileTheKeyboardIsOpenKeepsTheEmojiPanelWaitingForItToClose() throws Exception {
        Dialog dialog = open(0, SERVER);
        KeyboardNotifyLayout layout = dialog.findViewById(R.id.keyboard_notify);
        View emojiMenu = dialog.findViewById(R.id.cv_emoji_menu);
        // forceLayout followed by measure makes the layout run its measuring again with the new
        // height, as when the window is resized.
        IntConsumer resize = height -> {
            layout.forceLayout(); // as a window resize does
            layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        };
        resize.accept(1800);
        resize.accept(1100); // the keyboard opens
        resize.accept(1110); // its suggestion strip shifts
        // After a 700-pixel drop that reads as an open keyboard and a 10-pixel shift, tapping the
        // face button waits: the emoji panel stays GONE until the height returns to 1800.
        dialog.findViewById(R.id.ib_face).performClick();
        assertEquals(View.GONE, emojiMenu.getVisibility());
        resize.accept(1800);
        assertEquals(View.VISIBLE, emojiMenu.getVisibility());
    }

    // ---- 6. emoji panel and more options

    @Test
    public void emojiPanelTypesEmojiAndMoreOptionsAskUnityToShare() throws Exception {
        Dialog dialog = open(0, SERVER);
        dialog.findViewById(R.id.ib_face).performClick();
        idle();
        View emojiMenu = dialog.findViewById(R.id.cv_emoji_menu);
        assertEquals(View.VISIBLE, emojiMenu.getVisibility());
        // Each emoji is two UTF-16 chars; the two taps append them in order.
        find(emojiMenu, v -> v instanceof TextView && "\uD83D\uDE04".equals(((TextView) v).getText().toString())).performClick();
        find(emojiMenu, v -> v instanceof TextView && "\uD83D\uDE0A".equals(((TextView) v).getText().toString())).performClick();
        EditText input = dialog.findViewById(R.id.et_input);
        assertEquals("\uD83D\uDE04\uD83D\uDE0A", input.getText().toString());
        // The panel's plain ImageView, matched by exact class, deletes one emoji, which removes
        // both chars of the last one.
        find(emojiMenu, v -> v.getClass() == android.widget.ImageView.class).performClick();
        assertEquals("\uD83D\uDE04", input.getText().toString());

        // On the alliance tab, opening more options shows that grid and hides the emoji panel.
        dialog.findViewById(R.id.bt_tab_alliance).performClick();
        idle();
        dialog.findViewById(R.id.ib_more_options).performClick();
        idle();
        GridView menu = dialog.findViewById(R.id.cv_more_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, emojiMenu.getVisibility());
        // The first three entries each ask Unity to open a share view, all with the alliance
        // channel and GUILD session.
        menu.getChildAt(0).performClick();
        menu.getChildAt(1).performClick();
        menu.getChildAt(2).performClick();
        String expected = "{\"channelType\":1,\"sessionId\":" + GUILD + "}";
        assertEquals(expected, sent("showShareMailView").get(0));
        assertEquals(expected, sent("showShareCoordView").get(0));
        assertEquals(expected, sent("showShareEquipView").get(0));
    }

    // ---- 7. long-press: copy, report, block / unblock, delete own

    @Test
    public void longPressCopiesReportsBlocksUnblocksAndDeletesOwn() throws Exception {
        // Report reasons come from the language table; the report dialog's radio buttons show
        // these texts.
        UnityChatPlugin.setLanguage("{\"racism\":\"Racism\",\"ads\":\"Advertising\"}");
        Dialog dialog = open(0, SERVER);
        push(0, SERVER, text(21, other, "buy gold"));

        longPressAndPick(row(shown(dialog, "buy gold")), "chat_copy");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("buy gold", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Choosing Advertising maps to report_type.ads, sent with the message id 21 and the typed
        // comment.
        longPressAndPick(row(shown(dialog, "buy gold")), "chat_report");
        Dialog report = ShadowDialog.getLatestDialog();
        ((RadioButton) shown(report, "Advertising")).setChecked(true);
        ((EditText) find(report.getWindow().getDecorView(), v -> v instanceof EditText)).setText("spam bot");
        shown(report, "confirm").performClick();
        Chatmessage.report_message reported = parse(new Chatmessage.report_message(), sent("reportMessage").get(0));
        assertEquals(Chatmessage.report_message.report_type.ads, reported.Type);
        assertEquals(21, reported.MessageId);
        assertEquals("spam bot", reported.Comment);

        longPressAndPick(row(shown(dialog, "buy gold")), "chat_block");
        assertEquals(OTHER, parse(new Common.user_summary(), sent("addToBlackList").get(0)).UserId);
        // Unity answers the block by setting a list with this player blocked until a minute from
        // now, after which the menu offers unblock.
        Common.user_summary blocked = user(OTHER, "Other");
        blocked.BlockTime = System.currentTimeMillis() + 60000;
        UnityChatPlugin.setBlackList(new String[]{b64(blocked)});
        idle();
        longPressAndPick(row(shown(dialog, "buy gold")), "chat_unblock");
        assertEquals(OTHER, parse(new Common.user_summary(), sent("deleteFromBlackList").get(0)).UserId);

        // The player's own message has no server id yet, so delete is matched by its ClientId; it
        // disappears while the other message stays.
        EditText input = dialog.findViewById(R.id.et_input);
        input.setText("my words");
        dialog.findViewById(R.id.ib_right_send).performClick();
        idle();
        Chatmessage.send_text_message mine = parse(new Chatmessage.send_text_message(), sent("sendTextChatMessage").get(0));
        longPressAndPick(row(shown(dialog, "my words")), "delete");
        Chatmessage.delete_message deleted = parse(new Chatmessage.delete_message(), sent("deleteMessage").get(0));
        assertEquals(mine.CommonMessage.ClientId, deleted.ClientId);
        assertEquals(SERVER, deleted.SessionId);
        assertNull(shown(dialog, "my words"));
        assertNotNull(shown(dialog, "buy gold"));
    }

    // ---- 8. chat list

    @Test
    public void chatListShowsUnreadSessionsOpensAFriendsChatAndDeletesASession() throws Exception {
        // Unity sends the friend session with one unread message before the window opens, so the
        // chat list row shows that message and the unread mark.
        Chatmessage.chat_list list = new Chatmessage.chat_list();
        list.Channel = 2;
        list.SessionId = FRIEND;
        list.SessionUser = friend;
        list.UnreadNum = 1;
        list.MessageList = new Chatmessage.message_content[]{text(31, friend, "are you there")};
        UnityChatPlugin.onChatList(b64(list));
        Dialog dialog = open(2, FRIEND);
        View row = row(shown(dialog, "Friend"));
        assertEquals("are you there", ((TextView) in(row, R.id.tv_chat_list_message)).getText().toString());
        assertEquals(View.VISIBLE, in(row, R.id.iv_chat_list_unread).getVisibility());

        // A row tap only asks Unity; Unity then opens the friend chat through openFriendChat,
        // which shows a ChatDialogFriend.
        row.performClick();
        assertEquals(FRIEND, parse(new Common.user_summary(), sent("showFriendChatWindowByNative").get(0)).UserId);
        UnityChatPlugin.openFriendChat(FRIEND);
        idle();
        Dialog friendChat = ShadowDialog.getLatestDialog();
        assertTrue(friendChat instanceof ChatDialogFriend);
        assertNotNull(shown(friendChat, "Friend"));
        push(2, FRIEND, text(32, friend, "hello?"));
        assertNotNull(shown(friendChat, "hello?"));
        // Closing the friend chat marks the session read up to the newest id, 32; the list row
        // then shows hello? and loses its unread mark.
        friendChat.findViewById(R.id.ib_back).performClick();
        idle();
        Chatmessage.mark_read_channel read = parse(new Chatmessage.mark_read_channel(), sent("markReadChannel").get(0));
        assertEquals(FRIEND, read.SessionId);
        assertEquals(32, read.MaxId);
        row = row(shown(dialog, "Friend"));
        assertEquals("hello?", ((TextView) in(row, R.id.tv_chat_list_message)).getText().toString());
        assertEquals(View.GONE, in(row, R.id.iv_chat_list_unread).getVisibility());

        // Confirming the long-press dialog deletes the session, tells Unity, and leaves the list
        // empty.
        assertTrue(row.performLongClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(FRIEND, parse(new Chatmessage.delete_pvp_message(), sent("deleteSession").get(0)).SessionId);
        assertNull(shown(dialog, "Friend"));
        assertNotNull(shown(dialog, "chat_list_empty_tips"));

        // A stranger's private message makes a row with the stranger's name, opened as a friend's.
        push(2, 400, text(41, user(400, "Stranger"), "who are you"));
        row = row(shown(dialog, "Stranger"));
        assertEquals("who are you", ((TextView) in(row, R.id.tv_chat_list_message)).getText().toString());
        row.performClick();
        assertEquals(400, parse(new Common.user_summary(), sent("showFriendChatWindowByNative").get(1)).UserId);
    }

    // ---- 9. history paging

    @Test
    public void scrollingToTheTopFetchesOlderMessages() throws Exception {
        Chatmessage.chat_list list = new Chatmessage.chat_list();
        list.SessionId = SERVER;
        // PreMessageId 49 marks older messages on the server; the oldest held, 50, is what the
        // fetch starts from.
        list.PreMessageId = 49;
        list.MessageList = new Chatmessage.message_content[]{text(50, other, "m50"), text(51, other, "m51")};
        UnityChatPlugin.onChatList(b64(list));
        Dialog dialog = open(0, SERVER);
        ChatMessageListView listView = (ChatMessageListView) row(shown(dialog, "m50")).getParent();
        AbsListView.OnScrollListener scroll = shadowOf(listView).getOnScrollListener();

        // A touch scroll with the top in view sends one fetch and shows the loading header; going
        // idle sends no second one.
        scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        Chatmessage.chat_history_fecth fetch = parse(new Chatmessage.chat_history_fecth(), sent("chatHistoryFetch").get(0));
        assertEquals(50, fetch.BaseMessageId);
        assertEquals(SERVER, fetch.SessionId);
        assertTrue(fetch.FetchNumber > 0);
        assertEquals(View.VISIBLE, listView.findViewById(R.id.chat_header_content).getVisibility());
        scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, sent("chatHistoryFetch").size());

        Chatmessage.chat_history_reply reply = new Chatmessage.chat_history_reply();
        reply.SessionId = SERVER;
        reply.MessageList = new Chatmessage.message_content[]{text(48, other, "m48"), text(49, other, "m49")};
        // The reply hides the header and puts 48 and 49 on top; position 0 is the header, so m48
        // is at 1 and m51 at 4.
        UnityChatPlugin.onChatHistoryReply(b64(reply));
        idle();
        assertEquals(View.GONE, listView.findViewById(R.id.chat_header_content).getVisibility());
        assertEquals("m48", ((ChatMessage) listView.getItemAtPosition(1)).getText().toString());
        assertEquals("m51", ((ChatMessage) listView.getItemAtPosition(4)).getText().toString());
        // The reply carried no PreMessageId, and another touch scroll sends no further fetch.
        scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(1, sent("chatHistoryFetch").size());
    }

    // ---- 10. guild filter

    static Chatmessage.message_content guildPush(long id, int reportType, int redirectType, String text) {
        // Type 8 with no sender; ReportType picks the kind the filter works on and RedirectType
        // what a tap does.
        Chatmessage.message_content content = content(8, id, null);
        content.Guild = new Chatmessage.guild_push_message();
        content.Guild.ReportType = reportType;
        content.Guild.RedirectType = redirectType;
        content.Guild.Text = text;
        return content;
    }

    void filter(Dialog dialog, int option, boolean shown) {
        dialog.findViewById(R.id.ib_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // The checkbox is looked up by the name rb_filter_type_ plus the option; checked means the
        // kind is shown, so it must start opposite to the wanted state before it is set.
        CheckBox box = filter.findViewById(Utility.getId(filter.getContext(), "rb_filter_type_" + option));
        assertEquals(!shown, box.isChecked());
        box.setChecked(shown);
        filter.findViewById(R.id.bt_filter_ok).performClick();
        idle();
    }

    @Test
    public void guildFilterHidesAndShowsGuildPushKinds() throws Exception {
        Dialog dialog = open(1, GUILD);
        push(1, GUILD, guildPush(41, 1, 0, "We were attacked"));
        push(1, GUILD, guildPush(42, 2, 0, "A new member"));

        // Option 0 hides the ReportType 1 push but not the ReportType 2 one, and checking it again
        // brings it back.
        filter(dialog, 0, false);
        assertNull(shown(dialog, "We were attacked"));
        assertNotNull(shown(dialog, "A new member"));
        filter(dialog, 0, true);
        assertNotNull(shown(dialog, "We were attacked"));
    }

    // ---- 11. taps ask Unity to show things

    View lastRow(Dialog dialog, int channel, int sessionId, Chatmessage.message_content content) throws Exception {
        push(channel, sessionId, content);
        // Picks the visible chat list whose last item has the pushed id and returns its last
        // child, so that list is expected to be scrolled to the end.
        ListView list = find(dialog.getWindow().getDecorView(), v -> v instanceof ChatMessageListView && v.isShown()
                && ((ListView) v).getAdapter().getCount() > 0 && ((ChatMessage) ((ListView) v).getAdapter().getItem(((ListView) v).getAdapter().getCount() - 1)).getMessageId() == content.MessageId);
        return list.getChildAt(list.getChildCount() - 1);
    }

    @Test
    public void tapsOnSharedThingsAskUnityToShowThem() throws Exception {
        Dialog dialog = open(0, SERVER);
        Chatmessage.message_content mail = content(4, 61, other);
        mail.Mail = new Chatmessage.mail_message();
        mail.Mail.MailId = 77;
        mail.Mail.MailTitle = "Scout report";
        lastRow(dialog, 0, SERVER, mail).performClick();
        // Each shared kind asks Unity for its own view, with the fields from the message.
        assertEquals(77, new JSONObject(sent("showMail").get(0)).getLong("mailId"));

        Chatmessage.message_content coord = content(5, 62, other);
        coord.Coord = new Chatmessage.coord_message();
        coord.Coord.coordX = 3;
        coord.Coord.coordY = 4;
        coord.Coord.serverId = SERVER;
        View coordRow = lastRow(dialog, 0, SERVER, coord);
        coordRow.performClick();
        assertEquals("{\"serverId\":7,\"x\":3,\"y\":4}", sent("showCoord").get(0));
        // A coordinate on another server shows the war_tips2 dialog instead, and showCoord is not
        // called again.
        coord.Coord.serverId = 10000001;
        coordRow = lastRow(dialog, 0, SERVER, coord);
        coordRow.performClick();
        assertNotNull(shown(ShadowDialog.getLatestDialog(), "war_tips2"));
        assertEquals(1, sent("showCoord").size());

        Chatmessage.message_content rally = content(5, 63, other);
        rally.Coord = new Chatmessage.coord_message();
        // SpecialType 1 makes the coordinate a rally: a tap sends its MassId to onJoinUnionWar.
        rally.Coord.SpecialType = 1;
        rally.Coord.MassId = 12;
        lastRow(dialog, 0, SERVER, rally).performClick();
        assertEquals("12", sent("onJoinUnionWar").get(0));

        Chatmessage.message_content equip = content(6, 64, other);
        equip.Equip = new Chatmessage.equip_message();
        equip.Equip.itemId = 501;
        equip.Equip.name = "Sword";
        lastRow(dialog, 0, SERVER, equip).performClick();
        assertEquals(501, parse(new Chatmessage.equip_message(), sent("showEquip").get(0)).itemId);

        Chatmessage.message_content general = content(7, 65, other);
        general.General = new Chatmessage.general_message();
        general.General.generalId = 601;
        general.General.name = "Leonidas";
        general.General.iconUrl = "";
        View generalRow = lastRow(dialog, 0, SERVER, general);
        generalRow.performClick();
        assertEquals(601, parse(new Chatmessage.general_message(), sent("showGeneral").get(0)).generalId);
        // Tapping the avatar asks Unity for the sender's summary.
        in(generalRow, R.id.iv_avatar).performClick();
        assertEquals(OTHER, parse(new Common.user_summary(), sent("showUserSummaryView").get(0)).UserId);

        Chatmessage.message_content link = content(9, 66, other);
        link.LinkMessage = new Chatmessage.link_message();
        link.LinkMessage.Content = "Join the event";
        link.LinkMessage.ClickType = 2;
        link.LinkMessage.Extra = "event=5";
        lastRow(dialog, 0, SERVER, link).performClick();
        assertEquals("{\"clickType\":2,\"extra\":\"event=5\"}", sent("onLinkClick").get(0));

        dialog.findViewById(R.id.bt_tab_alliance).performClick();
        idle();
        // On the alliance tab, a guild push with ReportType 3 and RedirectType 9 asks Unity to
        // show joining.
        lastRow(dialog, 1, GUILD, guildPush(67, 3, 9, "Apply to join")).performClick();
        assertEquals(1, sent("showJoinGuid").size());
    }

    // ---- 12. blocked players

    @Test
    public void aBlockedPlayersMessagesAreNotShown() throws Exception {
        // A list without BlockTime still hides the player; once the list is cleared, their message
        // shows after an idle.
        UnityChatPlugin.setBlackList(new String[]{b64(other)});
        Dialog dialog = open(0, SERVER);
        push(0, SERVER, text(71, other, "spam spam"));
        push(0, SERVER, text(72, friend, "fine words"));
        assertNotNull(shown(dialog, "fine words"));
        assertNull(shown(dialog, "spam spam"));

        UnityChatPlugin.setBlackList(new String[0]);
        idle();
        assertNotNull(shown(dialog, "spam spam"));
    }
}
