/*
 * Starts the app's IM services the way Android would, create and then startCommand, and checks
 * them against the running XMPP server. A second registered user, Peer, is on the other side. The
 * chat test follows a plain message into the notification area, the message store and
 * ChatActivity. The MUC tests cover joining a room on invitation and CreateRoomTask making a room.
 * AppDriver.launchApp comes first wherever the app's own user and connection are needed, and
 * waitUntil polls for results that arrive on other threads.
 */
package com.lanlalin.linefans.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanlalin.linefans.AppDriver;
import com.lanlalin.linefans.AppDriver.Peer;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.MessageDao;
import com.lanlalin.linefans.task.CreateRoomTask;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.im.ChatActivity;

import org.jivesoftware.smack.packet.Message;
import java.util.Arrays;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The IM services as a host starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatServicesTest {

    @Test
    public void aChatMessageIsStoredNotifiedAndShownInChatActivity() {
        AppDriver.launchApp();
        // create alone does not call onStartCommand; startCommand(0, 1) delivers it with flags 0
        // and start id 1.
        IMChatService service = Robolectric.buildService(IMChatService.class).create().startCommand(0, 1).get();
        Peer peer = Peer.register();
        String from = peer.username + "@localhost";
        // A plain chat message addressed to the app's own user on the server named localhost.
        Message msg = new Message(AppState.getUserName() + "@localhost", Message.Type.chat);
        msg.setBody("plain xmpp hello");
        peer.connection.sendPacket(msg);
        NotificationManager nm = (NotificationManager) service.getSystemService("notification");
        // Exactly one notification must be posted. The wait lasts up to 10 s because the packet
        // arrives on another thread.
        assertTrue(AppDriver.waitUntil(() -> shadowOf(nm).size() == 1, 10000));
        // The message is stored under the sender's bare JID, which is also the "to" extra
        // ChatActivity opens with.
        assertEquals(1, MessageDao.getInstance(AppDriver.app()).getMessages(from).size());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(AppDriver.app(), ChatActivity.class).putExtra("to", from)).setup().get();
        // The list is taken as the first child of the content frame, so ChatActivity's ListView
        // must sit at the root of its layout.
        ListView list = (ListView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        // Row items are Strings that end with the message body.
        assertTrue(((String) list.getAdapter().getItem(0)).endsWith("plain xmpp hello"));
    }

    @Test
    public void messageServiceStopsItsPollingThreadsWhenRestartedAndDestroyed() {
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();
        // Two start commands, ids 1 and 2, mimic a restart. After destroy, no live thread may
        // still be a MessagePollingThread within 10 s.
        service.startCommand(0, 1);
        service.startCommand(0, 2);
        service.destroy();
        assertTrue(AppDriver.waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof MessagePollingThread), 10000));
    }

    @Test
    public void anInvitationToARoomIsJoined() throws Exception {
        AppDriver.launchApp();
        // Only create is called on IMMucService; that alone must be enough for the invitation to
        // be answered.
        Robolectric.buildService(IMMucService.class).create();
        Peer peer = Peer.register();
        // The timestamp keeps the room name unique between runs against the same server.
        MultiUserChat room = new MultiUserChat(peer.connection, "peerroom" + System.currentTimeMillis() + "@conference.localhost");
        room.create(peer.username);
        // Submitting an empty form accepts the server's default room configuration, which unlocks
        // a newly created MUC room for others to join.
        room.sendConfigurationForm(new org.jivesoftware.smackx.Form(org.jivesoftware.smackx.Form.TYPE_SUBMIT));
        room.invite(AppState.getUserName() + "@localhost", "join us");
        // Two occupants means the peer as owner plus the app's user after joining.
        assertTrue(AppDriver.waitUntil(() -> room.getOccupantsCount() == 2, 10000));
    }

    @Test
    public void createRoomTaskMakesAPersistentRoomAndInvitesTheMembersOnce() throws Exception {
        ActivitySupport main = AppDriver.launchApp();
        Peer peer = Peer.register();
        String[] invited = new String[1];
        // Records the room JID from the peer's invitation. The wait below also needs the task to
        // finish the activity.
        MultiUserChat.addInvitationListener(peer.connection, (conn, room, inviter, reason, pw, msg) -> invited[0] = room);
        String name = "room" + System.currentTimeMillis();
        // The task gets the owning activity, the room name and the member JIDs, and runs with no
        // execute parameters.
        new CreateRoomTask(main, name, Arrays.asList(peer.username + "@localhost")).execute(new String[0]);
        assertTrue(AppDriver.waitUntil(() -> invited[0] != null && main.isFinishing(), 10000));
        assertEquals("\u521B\u5EFA\u6210\u529F", ShadowToast.getTextOfLatestToast());
        // The room named in the invitation must be persistent on the server.
        assertTrue(MultiUserChat.getRoomInfo(peer.connection, invited[0]).isPersistent());
        new MultiUserChat(peer.connection, invited[0]).join(peer.username);   // the invitee can enter
        // A second task with the same name and no members must end with a different toast, which
        // the test waits for.
        new CreateRoomTask(main, name, Arrays.asList()).execute(new String[0]);   // the name is taken now
        assertTrue(AppDriver.waitUntil(() -> "\u8BE5\u7FA4\u5DF2\u5B58\u5728".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }
}
