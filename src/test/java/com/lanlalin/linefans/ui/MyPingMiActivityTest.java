package com.lanlalin.linefans.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanlalin.linefans.AppDriver;
import com.lanlalin.linefans.AppDriver.Peer;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.EvaluateTopic;
import com.lanlalin.linefans.network.vo.MsgTips;
import com.lanlalin.linefans.network.vo.TweetTopic;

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
        a.findViewById(R.id.tab_2).performClick(); // tips, then back to my topics (G1: asked for when empty)
        a.findViewById(R.id.tab_1).performClick();
        assertTrue(AppDriver.waitUntil(() -> a.newestAdapter.getCount() == 1, 10000));
        long topicId = a.newestAdapter.getTopicIds()[0];

        Peer peer = Peer.register();
        EvaluateTopic eval = new EvaluateTopic();
        eval.setTopicId(topicId);
        eval.setMsg("nice one");
        eval.setAttachFloor(0);
        peer.send(eval);
        assertTrue(AppDriver.waitUntil(() -> a.messageAdapter.getCount() == 1, 10000));
        MsgTips tip = (MsgTips) a.messageAdapter.getItem(0);
        assertEquals(MsgTips.EventType.someone_evaluate_your_topic, tip.event);
        assertEquals(0, tip.clntStatus);

        a.findViewById(R.id.tab_2).performClick();
        assertEquals(1, tip.clntStatus);

        AppDriver.idle(1500); // the tips fetched on opening the tab are in before the local delete (G6)
        ListView list = new ListView(a);
        View row = a.messageAdapter.getView(0, null, list);
        row.performLongClick();
        row.findViewById(R.id.item_msg_tips_btn).performClick();
        assertTrue(AppDriver.waitUntil(() -> a.messageAdapter.getCount() == 0, 5000));
        assertTrue(TopicCache.getInstance().msgTipsList.isEmpty());
    }
}
