/*
 * Checks helper rules that the app's jobs rely on: JID splitting and joining, XML escaping, and
 * the encoding that turns emoji into character references for storage. It also checks a property
 * and topic round trip through the app database and TopicCache. The last test checks that
 * EimApplication.dispatchPackage stops handing a package out when the screen list grows during the
 * dispatch. The database test runs against the EimApplication that Robolectric creates, which its
 * first assertion confirms.
 */
package com.lanlalin.linefans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.ui.base.EimApplication;
import com.lanlalin.linefans.ui.base.HandlerSupport;
import com.lanlalin.linefans.util.JidUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the core classes that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

	@Test
	public void jidHelpersSplitFullJidsAndJoinInOrder() {
		assertEquals("alice@localhost", JidUtils.getBareJid("alice@localhost/Smack"));
		assertEquals("alice@localhost", JidUtils.getBareJid("alice@localhost"));
		assertEquals("alice", JidUtils.getUserNameFromJid("alice@localhost/Smack"));
		assertEquals("alice", JidUtils.getUserName("alice@localhost"));
		// With no '@', the part before '/' is returned, so "localhost/res" gives "localhost". A
		// null input gives null rather than throwing.
		assertEquals("localhost", JidUtils.getUserName("localhost/res"));
		assertNull(JidUtils.getUserName(null));
		// CreateRoomTask addresses rooms as room@conference.<server name>; the server name is the service name.
		JidUtils.setServiceName("localhost");
		assertEquals("localhost", JidUtils.getServerName());
		// The list order is kept, not sorted. A single element gets no separator, and an empty
		// list gives "".
		assertEquals("3;2;1", JidUtils.join(Arrays.asList(3L, 2L, 1L), ";"));
		assertEquals("7", JidUtils.join(Arrays.asList(7), ";"));
		assertEquals("", JidUtils.join(Arrays.asList(), ";"));
	}

	@Test
	public void xmlEscapingJoiningAndEmojiEncoding() {
		assertEquals("a&amp;b&lt;c&gt;&quot;d&quot;&apos;e&apos;", StringUtils.escapeForXML("a&b<c>\"d\"'e'"));
		// StringUtils.join takes the separator first, the reverse of JidUtils.join.
		assertEquals("10;9;8", StringUtils.join(";", Arrays.asList(10L, 9L, 8L)));
		String plain = "plain text 中文 & <b>";
		// Text made only of BMP characters passes through encode and decode unchanged, '&' and '<'
		// included, so this encoding is separate from XML escaping.
		assertEquals(plain, StringUtils.encode(plain));
		assertEquals(plain, StringUtils.decode(plain));
		String emoji = "hi \uD83D\uDE00!";
		String stored = StringUtils.encode(emoji);
		// The surrogate pair of U+1F600 becomes one hexadecimal character reference, and decode
		// restores the pair. normalizeText also trims the surrounding spaces before decoding.
		assertEquals("hi &#x1F600;!", stored);
		assertEquals(emoji, StringUtils.decode(stored));
		assertEquals(emoji, StringUtils.normalizeText(" " + stored + " "));
	}

	@Test
	public void topicDaoSavesAndReadsBackThroughTheAppDatabase() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof EimApplication);
		// A key never saved reads back as null. Saving a key again replaces its value.
		assertNull(TopicDao.getProperty("core_test_missing"));
		TopicDao.saveProperty("topicfilter", "GIRL_PREFER");
		assertEquals("GIRL_PREFER", TopicDao.getProperty("topicfilter"));
		TopicDao.saveProperty("topicfilter", "ALL");
		assertEquals("ALL", TopicDao.getProperty("topicfilter"));

		TopicItem t = new TopicItem();
		t.id = 900001L;
		t.chanelTag = TopicItem.chanelTag_nearly;
		t.publisher = "alice";
		t.publisherNick = "Al's";
		t.cmdCnt = 2;
		t.zanCnt = 5;
		// The content is set in encoded form; the reloaded item's getContent must give back the
		// original emoji text.
		t.setContent(StringUtils.encode("it's \uD83D\uDE00"));
		t.longitude = 116.5;
		t.latitude = 39.9;
		t.placeDesc = "here";
		t.publishTime = 1400000000000L;
		t.schoolTag = "s";
		t.schoolTagColor = 3;
		t.typeFaceId = 1;
		t.bg = "bg7";
		t.myZanDone = true;
		t.friendLevel = 2;
		TopicCache.getInstance().saveTopic(t);
		// Only the cache is reset between saving and loading, so the values checked below are
		// whatever getOrLoadTopic returns after the reset.
		TopicCache.reset();
		TopicItem back = TopicCache.getInstance().getOrLoadTopic(t.id);
		assertEquals(t.chanelTag, back.chanelTag);
		// myCmdDone was never set and must come back false. Joining the fields with '|' lets one
		// failed assertion show every mismatch at once.
		assertEquals("alice|Al's|2|5|here|s|3|1|bg7|false|true|2", back.publisher + "|" + back.publisherNick + "|" + back.cmdCnt + "|"
				+ back.zanCnt + "|" + back.placeDesc + "|" + back.schoolTag + "|" + back.schoolTagColor + "|" + back.typeFaceId + "|"
				+ back.bg + "|" + back.myCmdDone + "|" + back.myZanDone + "|" + back.friendLevel);
		// Delta 0: the coordinates must come back exactly, not rounded.
		assertEquals(116.5, back.longitude, 0);
		assertEquals(39.9, back.latitude, 0);
		assertEquals(t.publishTime, back.publishTime);
		assertEquals("it's \uD83D\uDE00", back.getContent());

		back.zanCnt = 6;
		// Saving an item whose id already exists updates that row: the query for the id returns
		// exactly one row, with zanCnt 6.
		TopicDao.saveTopic(back);
		List rows = TopicDao.getTopics("where id = " + t.id);
		assertEquals(1, rows.size());
		assertEquals(6, ((TopicItem) rows.get(0)).zanCnt);
	}

	/** A screen that opens while a package goes to every screen (the listener thread against the main thread). */
	@Test(timeout = 10000)
	public void aScreenOpeningDuringAPackageDispatchEndsTheDispatch() {
		// The fake screen adds another screen to activityList as soon as its handler is asked for.
		// The test passes only if dispatchPackage asks exactly once and returns within the 10 s
		// timeout.
		final EimApplication app = (EimApplication) RuntimeEnvironment.getApplication();
		// A one-element array lets the anonymous class count the calls.
		final int[] handed = new int[1];
		app.activityList.add(new ActivitySupport() {
			@Override
			public HandlerSupport getHandlerSupport() {
				handed[0]++;
				app.activityList.add(new ActivitySupport());
				return new HandlerSupport(this);
			}
		});
		app.dispatchPackage(new TopicItem());
		assertEquals(1, handed[0]);
	}
}
