/*
 * Exercises the topic chat screen and the chat list with a real second user. openChatWithPeer logs
 * the app in, registers a Peer, and collects every chat push that peer receives. It then opens
 * MessageActivity on a topic the peer published. Tests type into the screen, read the peer's
 * pushes through peerGets, make the peer speak with peerSays, and poll the screen's adapter
 * through texts. The peer, its collector and the topic id are instance fields that
 * openChatWithPeer sets, so it must run before the helpers that use them.
 */
package com.lanlalin.linefans.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanlalin.linefans.AppDriver;
import com.lanlalin.linefans.AppDriver.Peer;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.config.ResDefineManager;
import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.PengChatForbitByBlackList;
import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.network.vo.PengChat;
import com.lanlalin.linefans.network.vo.SendTopicChat;
import com.lanlalin.linefans.network.vo.SyncOneTopic;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.holder.ListItemHolder;
import com.lanlalin.linefans.widget.MenuDialog;
import com.lanlalin.linefans.ui.model.ChatMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** F: the topic chat between the app's user and a second user (Peer), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MessageActivityTest.InRangeTabHost.class)
public class MessageActivityTest {

    /** Like the real TabHost, a switch to a tab that does not exist is ignored (Robolectric's reports a null tag). */
    @Implements(TabHost.class)
    public static class InRangeTabHost extends ShadowTabHost {
        /**
         * Number of tabs added to this TabHost; setCurrentTab compares against it.
         */
        int tabs;

        @Implementation
        @Override
        protected void addTab(TabHost.TabSpec spec) {
            tabs++;
            super.addTab(spec);
        }

        @Implementation
        @Override
        protected void setCurrentTab(int index) {
            // Only an index at or beyond the tab count is dropped; any other index, negative ones
            // included, still reaches the superclass.
            if (index < tabs) super.setCurrentTab(index);
        }
    }

    Peer peer;
    /**
     * Holds only SET-type TopicResult packets carrying a PengChanelChat, which are server pushes;
     * replies to the peer's own requests are filtered out.
     */
    PacketCollector peerChats;
    long topicId;

    /** Logs the app in, lets the peer publish a topic and opens the chat with it the way ui.ChatClickListener does. */
    MessageActivity openChatWithPeer() {
        AppDriver.launchApp();
        peer = Peer.register();
        // The collector is created before any chat is sent, so the first push is already captured.
        peerChats = peer.connection.createPacketCollector(new PacketFilter() {
            public boolean accept(Packet p) {
                return p instanceof TopicResult && ((TopicResult) p).getType() == IQ.Type.SET // a push, not a reply
                        && ((TopicResult) p).getVo() instanceof PengChanelChat;
            }
        });
        topicId = peerTopic("topic of the peer");
        return openChat(topicId);
    }

    /** The peer publishes a topic, which the app then caches. */
    long peerTopic(String content) {
        long id = MainActivityTest.publish(peer, content);
        // SyncOneTopic goes out over the app's own connection through QueryHelper; the wait fails
        // the test if the topic is not cached within 10 s.
        SyncOneTopic sync = new SyncOneTopic();
        sync.topicId = id;
        QueryHelper.sendVO(sync);
        assertTrue(AppDriver.waitUntil(() -> TopicCache.getInstance().getTopic(id) != null, 10000));
        return id;
    }

    MessageActivity openChat(long topic) {
        Intent intent = new Intent(AppDriver.app(), MessageActivity.class);
        // attendee_0 is the peer and attendee_1 the app's own user.
        intent.putExtra("topicId", topic);
        intent.putExtra("attendee_0", peer.username);
        intent.putExtra("attendee_1", AppState.getUserName());
        return AppDriver.show(intent);
    }

    static List<String> texts(MessageActivity a) {
        List<String> r = new ArrayList<String>();
        for (Object m : a.chatAdapter.getMessages()) {
            // Only messages with a positive id are returned; lines whose id is 0 or below are
            // skipped.
            if (((ChatMessage) m).getId() > 0) r.add(((ChatMessage) m).getContent());
        }
        return r;
    }

    /** The next chat push the peer gets; its last line. */
    PengChanelChat peerGets() {
        Packet[] p = new Packet[1];
        // The lambda stores the polled packet in a one-element array, since it cannot assign a
        // local variable. pollResult returns null while nothing is queued, so the wait keeps
        // polling.
        assertTrue("no chat reached the peer", AppDriver.waitUntil(() -> (p[0] = peerChats.pollResult()) != null, 10000));
        return (PengChanelChat) ((TopicResult) p[0]).getVo();
    }

    static String last(PengChanelChat c) {
        return ((PengChat) c.chats.get(c.chats.size() - 1)).getContent();
    }

    void type(MessageActivity a, String text) {
        a.inputEdit.setText(text);
        // Pressing backButton is what sends the text placed in inputEdit.
        a.backButton.performClick();
    }

    void peerSays(long cid, String text) {
        SendTopicChat vo = new SendTopicChat();
        // chanelId is the channel cid taken from a push the peer received.
        vo.chanelId = cid;
        vo.content = text;
        // send, unlike ask, does not wait for a reply.
        peer.send(vo);
    }

    @Test
    public void twoUsersChatBothWaysInOrder() {
        MessageActivity a = openChatWithPeer();
        type(a, "hello");
        PengChanelChat got = peerGets();
        assertEquals("hello", last(got));
        assertTrue(AppDriver.waitUntil(() -> texts(a).contains("hello"), 10000));
        peerSays(got.cid, "hi there");
        assertTrue(AppDriver.waitUntil(() -> texts(a).contains("hi there"), 10000));
        type(a, "how are you");
        // Waiting for exactly three lines lets the next assertion check both content and order.
        assertTrue(AppDriver.waitUntil(() -> texts(a).size() == 3, 10000));
        assertEquals("[hello, hi there, how are you]", texts(a).toString());
        assertEquals("how are you", last(peerGets()));

        PingchatActivity list = AppDriver.show(new Intent(AppDriver.app(), PingchatActivity.class)); // the chat list
        peerSays(got.cid, "later");
        ListView rows = (ListView) list.findViewById(R.id.list);
        // The first row of the chat list should show the newest line, "later", as its title.
        assertTrue(AppDriver.waitUntil(() -> "later".equals(text(rows, R.id.ListItem_Title)), 10000));
        assertEquals("1", text(rows, R.id.chat_count));
        // The row shows the day of the chat's last line, here three days back.
        PengChanelChat chat = (PengChanelChat) TopicCache.getInstance().chatChannels.get(got.cid);
        // Every cached line is moved back 3 * 24 * 3600 * 1000 = 259,200,000 ms. The L suffix
        // makes the final multiplication long. reloadChats then redraws the rows.
        for (Object line : chat.chats) ((PengChat) line).time -= 3 * 24 * 3600 * 1000L;
        list.chatListView.reloadChats();
        // The expected summary is the last chat time formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(chat.getLastChatTime())),
                ((TextView) row(rows, "later").findViewById(R.id.ListItem_Summary)).getText().toString());
    }

    @Test
    public void deletingAChatKeepsTheOtherChatsLines() {
        type(openChatWithPeer(), "first");
        long first = peerGets().cid;
        // A second topic gives a second, separate chat channel.
        type(openChat(peerTopic("second topic of the peer")), "second");
        long second = peerGets().cid;
        // The deletion check below needs the second chat's one line already stored.
        assertTrue(AppDriver.waitUntil(() -> TopicDao.getChats("where cid=" + second).size() == 1, 10000));

        PingchatActivity list = AppDriver.show(new Intent(AppDriver.app(), PingchatActivity.class));
        ListView rows = (ListView) list.findViewById(R.id.list);
        ((ListItemHolder) row(rows, "first").getTag()).button.performClick();
        // Only the deleted chat's lines are gone; the other channel keeps its single line.
        assertTrue(TopicDao.getChats("where cid=" + first).isEmpty());
        assertEquals(1, TopicDao.getChats("where cid=" + second).size());
    }

    /** The chat list's row whose last line is title. */
    static View row(ListView rows, String title) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (title.equals(((TextView) row.findViewById(R.id.ListItem_Title)).getText().toString())) return row;
        }
        // Reached only when no row's ListItem_Title equals title exactly.
        throw new AssertionError("no chat row shows " + title);
    }

    static String text(ListView rows, int id) {
        // Always reads row 0, so it only checks the chat listed first.
        return ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(id)).getText().toString();
    }

    @Test
    public void voiceMessageUploadsAndThePeerGetsItsLine() throws IOException {
        MessageActivity a = openChatWithPeer();
        a.emojiButton.performClick(); // to voice input
        // DOWN and UP share downTime t. UP's event time is t + 2500, and 2.5 s of idle run between
        // them, so the button is held for 2.5 s.
        long t = SystemClock.uptimeMillis();
        a.voiceButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppDriver.idle(2500);
        a.voiceButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 2500, MotionEvent.ACTION_UP, 10, 10, 0));
        String line = last(peerGets());
        assertTrue(line, line.startsWith(ChatMessage.VOICE_PREFIX));
        String name = line.substring(ChatMessage.VOICE_PREFIX.length());
        // The recording is looked up by the file name after VOICE_PREFIX and must not be empty.
        File recorded = new File(AppState.getInstance().voiceMessageDir + name);
        assertTrue(recorded.length() > 0);
        // The app's own chat shows the file name as a line too.
        assertTrue(AppDriver.waitUntil(() -> texts(a).contains(name), 10000));
        // The server hands the peer the sound the app recorded.
        try (InputStream in = new URL(ResDefineManager.getResDefine().webVoiceOuterUrlRoot + "/" + name).openStream()) {
            assertArrayEquals(Files.readAllBytes(recorded.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aVoiceFromThePeerIsFetchedOverHttp() throws IOException {
        MessageActivity a = openChatWithPeer();
        type(a, "send me a voice");
        long cid = peerGets().cid;
        com.lanlalin.linefans.network.vo.SendVoiceMessage up = new com.lanlalin.linefans.network.vo.SendVoiceMessage();
        up.fileName = "peer.mp3";
        // Four arbitrary bytes; only their exact round trip matters.
        byte[] sound = {(byte) 0xff, (byte) 0xfb, 0x10, 0x00};
        up.stanza = org.jivesoftware.smack.util.Base64.encodeBytes(sound, org.jivesoftware.smack.util.Base64.GZIP); // as the app sends
        String url = ((com.lanlalin.linefans.network.vo.VoiceMessage) peer.ask(up)).url;
        // The file name is whatever follows the last '/' of the returned URL.
        String name = url.substring(url.lastIndexOf('/') + 1);
        peerSays(cid, ChatMessage.VOICE_PREFIX + name);
        assertTrue(AppDriver.waitUntil(() -> texts(a).contains(name), 15000));
        // The app must have downloaded the file into voiceMessageDir byte for byte.
        assertArrayEquals(sound, Files.readAllBytes(new File(AppState.getInstance().voiceMessageDir + name).toPath()));
    }

    @Test
    public void blockingStopsTheBlockedUsersLines() {
        MessageActivity a = openChatWithPeer();
        type(a, "hello");
        long cid = peerGets().cid;
        peerSays(cid, "one");
        assertTrue(AppDriver.waitUntil(() -> texts(a).contains("one"), 10000));
        a.emojiImageButton.performClick();
        ((MenuDialog) ShadowDialog.getLatestDialog()).lowerButton.performClick();
        ((BlackListDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertTrue(AppDriver.waitUntil(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        SendTopicChat vo = new SendTopicChat();
        vo.chanelId = cid;
        vo.content = "two";
        // ask waits for the reply. String.valueOf(reply) names whatever arrived instead if the
        // type check fails.
        XValue reply = peer.ask(vo);
        assertTrue(String.valueOf(reply), reply instanceof PengChatForbitByBlackList);
        // No event marks a line that never arrives, so a fixed idle is used before checking that
        // the list is unchanged.
        AppDriver.idle(1000);
        assertEquals("[hello, one]", texts(a).toString());
        type(a, "bye"); // the blocker cannot send either
        // The refusal shows only as a toast with this exact text.
        assertEquals("不能发送，您已将ta拉黑了。", ShadowToast.getTextOfLatestToast());
        AppDriver.idle(1000);
        // Null means no push for "bye" reached the peer.
        assertNull(peerChats.pollResult());
    }

    @Test
    public void textWithABannedWordStaysInTheBox() {
        MessageActivity a = openChatWithPeer();
        type(a, "来赌博吧");
        // The text must remain in inputEdit, and no push may reach the peer within 1.5 s.
        assertEquals("来赌博吧", a.inputEdit.getText().toString());
        AppDriver.idle(1500);
        assertNull(peerChats.pollResult());
    }
}
