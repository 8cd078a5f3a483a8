/*
 * Drives MyPingMiActivity end to end against the server through AppDriver, with Peer acting as a
 * second user or as the same account on another phone. The first test publishes a topic, has a
 * peer comment on it and follows the resulting tip through being read and being deleted. The
 * second test checks that pulls on the topics grid and the favourites grid fetch items added after
 * the screen opened. Both tests start the screen's fetches with tab clicks and poll the adapters
 * with waitUntil instead of fixed sleeps.
 */
package com.lanlalin.linefans.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.lanlalin.linefans.AppDriver;
import com.lanlalin.linefans.AppDriver.Peer;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.EvaluateTopic;
import com.lanlalin.linefans.network.vo.MsgTips;
import com.lanlalin.linefans.network.vo.TweetTopic;
import com.lanlalin.linefans.network.vo.ZanTopic;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G: my published topics and the message tips, in MyPingMiActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyPingMiActivityTest {

    @Test
    public void aCommentOnMyTopicGivesATipThatClearsWhenReadAndCanBeDeleted() {
        AppDriver.launchApp();
        TweetTopic tweet = new TweetTopic();
        tweet.setContent("my own topic");
        QueryHelper.sendVO(tweet);
        AppDriver.idle(1500);
        MyPingMiActivity a = AppDriver.show(new Intent(AppDriver.app(), MyPingMiActivity.class));
        a.findViewById(R.id.tab_2).performClick(); // tips, then back to my topics (asked for when empty)
        a.findViewById(R.id.tab_1).performClick();
        // Exactly one topic is expected, so getTopicIds()[0] below is the topic just sent by this
        // account.
        assertTrue(AppDriver.waitUntil(() -> a.newestAdapter.getCount() == 1, 10000));
        long topicId = a.newestAdapter.getTopicIds()[0];

        Peer peer = Peer.register();
        EvaluateTopic eval = new EvaluateTopic();
        eval.setTopicId(topicId);
        eval.setMsg("nice one");
        eval.setAttachFloor(0);
        peer.send(eval);
        // The peer's comment reaches the open screen as a tip without any further click, and a
        // count of exactly 1 also rules out a duplicate tip.
        assertTrue(AppDriver.waitUntil(() -> a.messageAdapter.getCount() == 1, 10000));
        MsgTips tip = (MsgTips) a.messageAdapter.getItem(0);
        assertEquals(MsgTips.EventType.someone_evaluate_your_topic, tip.event);
        // clntStatus stays 0 until the tips tab is opened, and the same tip object then reads 1.
        assertEquals(0, tip.clntStatus);

        a.findViewById(R.id.tab_2).performClick();
        assertEquals(1, tip.clntStatus);

        AppDriver.idle(1500); // the tips fetched on opening the tab are in before the local delete
        // The row is built detached, with a throwaway ListView as its parent, so its clicks go
        // straight to the listeners the adapter sets on it.
        ListView list = new ListView(a);
        View row = a.messageAdapter.getView(0, null, list);
        // The delete button is clicked only after the long click on the same row.
        row.performLongClick();
        row.findViewById(R.id.item_msg_tips_btn).performClick();
        assertTrue(AppDriver.waitUntil(() -> a.messageAdapter.getCount() == 0, 5000));
        // Deleting must empty the shared TopicCache tips list as well as the adapter.
        assertTrue(TopicCache.getInstance().msgTipsList.isEmpty());
    }

    /** A pull on one of the screen's pull-to-refresh grids. */
    static void pull(MyPingMiActivity a, String grid) throws ReflectiveOperationException {
        // Looks up the private grid field by name; an unknown name throws NoSuchFieldException,
        // and setRefreshing starts the same refresh a user's drag would.
        Field f = MyPingMiActivity.class.getDeclaredField(grid);
        f.setAccessible(true);
        ((PullToRefreshBase<?>) f.get(a)).setRefreshing();
    }

    /**
     * Builds a like request for one topic, which the tests send from a peer with ask.
     */
    static ZanTopic like(long topicId) {
        ZanTopic vo = new ZanTopic();
        vo.setTopicId(topicId);
        return vo;
    }

    @Test
    public void aPullOnMyTopicsAndFavouritesBringsTheNewerOnes() throws ReflectiveOperationException {
        String[] me = AppDriver.newAccount();
        Peer phone = Peer.login(me[0], me[1]); // the same account on another phone
        long first = MainActivityTest.publish(phone, "first " + System.nanoTime());
        phone.ask(like(first));
        AppDriver.launchApp(me[0], me[1]);
        MyPingMiActivity a = AppDriver.show(new Intent(AppDriver.app(), MyPingMiActivity.class));
        // Visiting tab 2, then tab 1, then tab 3 makes the screen load both my topics and my
        // favourites, and the wait below needs both lists.
        a.findViewById(R.id.tab_2).performClick();
        a.findViewById(R.id.tab_1).performClick();
        a.findViewById(R.id.tab_3).performClick();
        assertTrue(AppDriver.waitUntil(() -> a.newestAdapter.findTopic(first) != null && a.favoriteAdapter.findTopic(first) != null, 10000));
        // Published and liked since the screen opened.
        long second = MainActivityTest.publish(phone, "second " + System.nanoTime());
        phone.ask(like(second));
        // The second topic was created after both lists loaded, so only these two pulls can bring
        // it in.
        pull(a, "newestGrid");
        pull(a, "favoriteGrid");
        assertTrue(AppDriver.waitUntil(() -> a.newestAdapter.findTopic(second) != null && a.favoriteAdapter.findTopic(second) != null, 10000));
        phone.close();
    }
}
