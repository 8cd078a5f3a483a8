/*
 * Tests the topic features against the server: publishing with and without a photo, comments and
 * floor replies, likes, reports and deletes. Helpers let a second user (Peer) publish or read the
 * newest list, and newestForApp asks the same question over the app's own XMPP connection, so the
 * report test can compare what the reporter and others see. publish drives the real publish screen
 * and returns the id read back from another user's newest list, which also proves the topic
 * reached the server. Content strings carry System.nanoTime() so that each run finds only its own
 * topic.
 */
package com.lanlalin.linefans.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlalin.linefans.AppDriver;
import com.lanlalin.linefans.AppDriver.Peer;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.bitmap.TopicEvaluateIndex;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.EvaluateTopic;
import com.lanlalin.linefans.network.vo.FetchNewlyTopic;
import com.lanlalin.linefans.network.vo.MsgTips;
import com.lanlalin.linefans.network.vo.NewlyTopicList;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.TweetTopic;
import com.lanlalin.linefans.ui.model.TopicEntry;
import com.lanlalin.linefans.widget.ConfirmDialog;
import com.lanlalin.linefans.widget.TopicFloorListView;

import java.io.InputStream;
import java.net.URL;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Topic jobs (publish, detail, comments, likes, report, delete) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

	/** The topic with this content in the newest list that user sees (app's own request vo), or null. */
	static TopicItem newest(Peer user, String content) {
		// ask returns the reply vo, which is cast to NewlyTopicList, and find returns null when no
		// item has this content.
		return find((NewlyTopicList) user.ask(new FetchNewlyTopic()), content);
	}

	/** The same, asked over the app's own connection. */
	static TopicItem newestForApp(String content) {
		XMPPConnection connection = XmppManager.getInstance().getConnection();
		TopicCmd cmd = new TopicCmd(new FetchNewlyTopic());
		// The collector filters on the command's packet id and is created before the send, so a
		// reply that comes back at once is not missed.
		PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(cmd.getPacketID()));
		connection.sendPacket(cmd);
		// nextResult waits up to 10 s and returns null on timeout, which would make reply.getVo()
		// throw NullPointerException.
		TopicResult reply = (TopicResult) collector.nextResult(10000);
		// cancel removes the collector from the connection, so repeated polls do not leave
		// collectors behind.
		collector.cancel();
		return find((NewlyTopicList) reply.getVo(), content);
	}

	static TopicItem find(NewlyTopicList list, String content) {
		// Returns the first item in list order whose content equals this text exactly.
		for (TopicItem t : list.items)
			if (content.equals(t.content))
				return t;
		return null;
	}

	/**
	 * The app's user publishes from the main screen's publish button, over a camera photo when one is given;
	 * returns the id another user sees.
	 */
	static long publish(Activity main, Peer peer, String content, Bitmap photo) {
		main.findViewById(R.id.mainLayout_fabIcon).performClick();
		PublishTopicActivity p = AppDriver.show(AppDriver.followUntil(PublishTopicActivity.class.getName(), 10000));
		// Feeds a camera result into the screen: request code 1 with the bitmap in the "data"
		// extra.
		if (photo != null) p.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		p.contentEditText.setText(content);
		p.findViewById(R.id.btn_publish).performClick();
		// The publish screen is expected to finish itself once the topic is sent.
		assertTrue("publish finishes", AppDriver.waitUntil(p::isFinishing, 20000));
		// The id comes from the peer's newest list, not from the app, so a topic that never
		// reached the server fails here.
		TopicItem seen = newest(peer, content);
		assertNotNull("another user sees it in the newest list", seen);
		return seen.id;
	}

	static long peerPublishes(Peer peer, String content) {
		TweetTopic t = new TweetTopic();
		t.setContent(content);
		t.setBg("l_1");
		// The first item of the reply is taken as the new topic, so the server must list the
		// newest topic first.
		return ((NewlyTopicList) peer.ask(t)).items.get(0).id;
	}

	static TopicDetailActivity openDetail(Activity from, long topicId) {
		// The topic is chosen by the "topicId" extra, and the wait lasts until the screen has
		// loaded currentTopic.
		TopicDetailActivity d = AppDriver.show(new Intent(from, TopicDetailActivity.class).putExtra("topicId", topicId));
		assertTrue("topic shown", AppDriver.waitUntil(() -> d.currentTopic != null, 20000));
		return d;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks the button of the confirm dialog that the code acts on (its cancel button, labelled yes). */
	static void confirm() {
		// The cast fails if the latest dialog is not a ConfirmDialog, and the label check below
		// fails if the buttons' labels change.
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定", dialog.cancelButton.getText().toString());
		dialog.cancelButton.performClick();
	}

	@Test
	public void publishedTopicGetsACommentAndTheAuthorSeesCountAndTip() {
		Activity main = AppDriver.launchApp();
		Peer peer = Peer.register();
		String content = "今天的夕阳很美 " + System.nanoTime();
		long id = publish(main, peer, content, null);

		EvaluateTopic comment = new EvaluateTopic();
		comment.setTopicId(id);
		comment.setMsg("同感");
		peer.send(comment);

		assertTrue("the author gets the comment tip", AppDriver.waitUntil(
				() -> TopicCache.getInstance().msgTipsMap.containsKey(id + "-" + MsgTips.Category_Eval), 20000));
		TopicDetailActivity d = openDetail(main, id);
		assertTrue("comment count 1", AppDriver.waitUntil(() -> "1".equals(text(d, R.id.topic_reply_text)), 20000));
		peer.close();
	}

	@Test
	public void aPublishedPhotoIsServedBackAsAnImage() throws Exception {
		Activity main = AppDriver.launchApp();
		Peer peer = Peer.register();
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		long id = publish(main, peer, "我拍的 " + System.nanoTime(), photo);
		// The image URL is the web root, a slash, the topic's bg from TopicCache and ".jpg".
		String url = XmppManager.getInstance().getApplication().getWebImageOuterUrlRoot() + "/"
				+ TopicCache.getInstance().getTopic(id).bg + ".jpg";
		byte[] served;
		try (InputStream in = new URL(url).openStream()) {
			served = in.readAllBytes();
		}
		// A PNG file starts with byte 0x89 followed by "PNG", so bytes 1 to 3 show the server
		// returns the PNG the app sent even under the .jpg name.
		assertEquals("the PNG the app sent", "PNG", new String(served, 1, 3, "US-ASCII"));
		peer.close();
	}

	@Test
	public void anEmptyGroupCommentIsRefusedWithTheServersError() {
		MainActivity main = AppDriver.launchApp();
		ListView groups = main.groupPanel.listView;
		// More than one group must be listed before the first one, at position 0, is clicked.
		assertTrue(AppDriver.waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 1, 20000));
		groups.performItemClick(null, 0, 0);
		TopicGroupActivity g = AppDriver.show(AppDriver.followUntil(TopicGroupActivity.class.getName(), 10000));
		// The idle lets the group's existing floors load before they are counted.
		AppDriver.idle(1000);
		int floors = g.evaluations.size();
		g.findViewById(R.id.commentpanel_sendbutton).performClick();
		assertTrue(AppDriver.waitUntil(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 20000));
		// A refused comment leaves the number of floors unchanged.
		assertEquals(floors, g.evaluations.size());
	}

	@Test
	public void commentRefusesBlankTextAndRepliesToAFloor() {
		Activity main = AppDriver.launchApp();
		Peer peer = Peer.register();
		long id = peerPublishes(peer, "求推荐一本书 " + System.nanoTime());
		TopicDetailActivity d = openDetail(main, id);

		// The send button is disabled while the input is empty, and whitespace or newlines alone
		// also count as blank.
		assertFalse(d.sendButton.isEnabled());
		d.replyInput.setText(" \n ");
		assertFalse("blank comment refused", d.sendButton.isEnabled());
		d.replyInput.setText("活着");
		assertTrue(d.sendButton.isEnabled());
		d.sendButton.performClick();
		TopicEvaluateIndex floors = TopicCache.getInstance().getHolder(id);
		assertTrue("floor 1 stored", AppDriver.waitUntil(() -> floors.getItem(1) != null, 20000));
		assertEquals("活着", floors.getItem(1).msg);

		TopicFloorListView list = (TopicFloorListView) d.topicPager.getChildAt(0);
		assertTrue("floor 1 listed", AppDriver.waitUntil(() -> list.getAdapter().getCount() > 2, 20000));
		// Clicking the row at position 1, floor 1, makes it the target of the next reply.
		list.getAdapter().getView(1, null, list).performClick();
		assertTrue("replying to floor 1", AppDriver.waitUntil(() -> d.replyFloor == 1, 5000));
		d.replyInput.setText("围城");
		d.sendButton.performClick();
		assertTrue("reply stored", AppDriver.waitUntil(() -> floors.getItem(2) != null, 20000));
		// The reply is stored as floor 2 attached to floor 1, and the comment count on screen
		// becomes 2.
		assertEquals(1, floors.getItem(2).attachFloor);
		assertEquals("2", text(d, R.id.topic_reply_text));
		peer.close();
	}

	@Test
	public void likeAndUnlikeChangeTheCount() {
		Activity main = AppDriver.launchApp();
		Peer peer = Peer.register();
		long id = peerPublishes(peer, "周末去爬山 " + System.nanoTime());
		TopicDetailActivity d = openDetail(main, id);
		assertEquals("0", text(d, R.id.topic_zan_text));

		d.findViewById(R.id.topic_zan_icon).performClick();
		assertTrue("liked", AppDriver.waitUntil(() -> "1".equals(text(d, R.id.topic_zan_text)), 20000));
		// Each click on the like icon flips myZanDone and moves the count by one.
		assertTrue(d.currentTopic.myZanDone);
		d.findViewById(R.id.topic_zan_icon).performClick();
		assertTrue("unliked", AppDriver.waitUntil(() -> "0".equals(text(d, R.id.topic_zan_text)), 20000));
		assertFalse(d.currentTopic.myZanDone);
		peer.close();
	}

	@Test
	public void reportIsAcceptedAndHidesTheTopicFromTheReporter() {
		Activity main = AppDriver.launchApp();
		Peer peer = Peer.register();
		String content = "广告 " + System.nanoTime();
		long id = peerPublishes(peer, content);
		TopicDetailActivity d = openDetail(main, id);
		// Before the report, the app's own newest list still contains the topic.
		assertNotNull(newestForApp(content));

		d.findViewById(R.id.report_button).performClick();
		confirm();
		// Each poll sends a new fetch over the app's connection until the topic is gone from it.
		assertTrue("the reporter no longer sees it", AppDriver.waitUntil(() -> newestForApp(content) == null, 20000));
		assertNotNull("others still do", newest(peer, content));
		peer.close();
	}

	@Test
	public void deleteRemovesMyTopicFromMyList() {
		Activity main = AppDriver.launchApp();
		Peer peer = Peer.register();
		String content = "删掉这条 " + System.nanoTime();
		long id = publish(main, peer, content, null);
		MyPingMiActivity mine = AppDriver.show(new Intent(main, MyPingMiActivity.class));
		mine.findViewById(R.id.tab_1).performClick();
		assertTrue("listed", AppDriver.waitUntil(() -> mine.newestAdapter.findTopic(id) != null, 20000));

		// findTopic has already found the id, so this loop stops at the row that holds it.
		int position = 0;
		while (((TopicEntry) mine.newestAdapter.getItem(position)).id != id)
			position++;
		View row = mine.newestAdapter.getView(position, null, null);
		row.findViewById(R.id.button_more).performClick();
		confirm();
		assertTrue("gone from my list", AppDriver.waitUntil(() -> mine.newestAdapter.findTopic(id) == null, 20000));
		// Deleting also removes the topic from the server's newest list as the peer sees it.
		assertNull("and from the newest list", newest(peer, content));
		peer.close();
	}
}
