/*
 * Drives the main screen end to end under Robolectric. Helper peers publish topics or join a
 * school over their own sessions, then the app starts as a freshly created account. Each test
 * pokes the screen's public fields and views, and polls with AppDriver.waitUntil until the
 * expected topic ids reach the feed adapters. Content carries a System.nanoTime suffix wherever a
 * topic must be told apart from earlier ones. Each test closes the peers it registered once its
 * checks pass. The static helpers publish, tapFooter and hasRow are shared, and publish is also
 * called from MessageActivityTest.
 */
package com.lanlalin.linefans.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlalin.linefans.AppDriver;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.AppDriver.Peer;
import com.lanlalin.linefans.adapter.TopicFilterMode;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.network.vo.NewlyTopicList;
import com.lanlalin.linefans.network.vo.SetSchoolTag;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.model.TopicCardItem;
import com.lanlalin.linefans.widget.ConfirmDialog;
import com.lanlalin.linefans.widget.XListView;
import com.lanlalin.linefans.network.vo.TweetTopic;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's feeds, filter and search, from the launcher against the server stand-in (stubs/server/start). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The peer publishes a topic with this content; returns its id. */
    static long publish(Peer peer, String content) {
        // The reply to a TweetTopic is cast to NewlyTopicList and its first item is taken as the
        // new topic, so any other reply type throws ClassCastException here.
        TweetTopic vo = new TweetTopic();
        vo.setContent(content);
        return ((NewlyTopicList) peer.ask(vo)).items.get(0).id;
    }

    /**
     * Every launch uses a brand-new account; the two strings newAccount returns are passed in
     * order as the login credentials.
     */
    static MainActivity launch() {
        String[] me = AppDriver.newAccount();
        return AppDriver.launchApp(me[0], me[1]);
    }

    @Test
    public void newestListRefreshesAndLoadsMore() {
        // The oldest topic is published before 20 fillers, so it falls outside the 20-newest first
        // page: it must be absent after launch and only arrive through load-more.
        Peer girl = Peer.register(1, 0);
        long oldest = publish(girl, "oldest " + System.nanoTime());
        for (int i = 0; i < 20; i++) publish(girl, "filler " + i);
        MainActivity main = launch();
        // The first page (the 20 newest) arrives at start.
        assertTrue(AppDriver.waitUntil(() -> main.newlyAdapter.getAllTopicIds().length >= 20, 30000));
        assertNull(main.newlyAdapter.getTopicById(oldest));
        // A topic published meanwhile appears after a pull-to-refresh.
        long fresh = publish(girl, "fresh " + System.nanoTime());
        // onRefresh is called directly instead of simulating a pull. The wait also requires
        // newlyRefreshing to be false, so the check cannot pass while that refresh is still
        // running.
        main.onRefresh(main.newlyListView);
        assertTrue(AppDriver.waitUntil(() -> main.newlyAdapter.getTopicById(fresh) != null && !main.newlyRefreshing, 30000));
        // Load-more appends older topics, until the one published first shows.
        for (int i = 0; i < 5 && main.newlyAdapter.getTopicById(oldest) == null; i++) {
            // At most five taps; the loop ends early once oldest is found, and the final
            // assertNotNull fails if five pages were not enough.
            tapFooter(main.newlyListView);
            // The result of this wait is ignored: a timeout simply leads to the next tap. Waiting
            // for newlyLoading to clear keeps taps from overlapping.
            AppDriver.waitUntil(() -> !main.newlyLoading, 30000);
        }
        assertNotNull(main.newlyAdapter.getTopicById(oldest));
        girl.close();
    }

    /** A tap on the list's footer ("查看更多"), as a user asks for more. */
    static void tapFooter(XListView list) {
        // The footer is taken to be the adapter's last row (index getCount() - 1). getView with a
        // null convertView builds a new view, and performClick runs whatever listener the adapter
        // attached to it.
        ListAdapter rows = list.getAdapter();
        rows.getView(rows.getCount() - 1, null, list).performClick();
    }

    static void joinSchool(Peer peer) {
        SetSchoolTag tag = new SetSchoolTag();
        tag.schoolTag = "同济大学";
        // The reply to the tag change is not inspected; later assertions on the school feed are
        // what show it took effect.
        peer.ask(tag);
    }

    /** The peer joins 同济大学 and publishes count topics near the app's location; returns their ids. */
    static long[] publishNearSchool(Peer mate, int count) {
        joinSchool(mate);
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            TweetTopic vo = new TweetTopic();
            vo.setContent("near and at school " + i);
            vo.setLatitude(39.9);
            vo.setLongitude(116.4);
            // Ids are stored in publish order, so ids[0] is the oldest and ids[count - 1] the
            // newest.
            ids[i] = ((NewlyTopicList) mate.ask(vo)).items.get(0).id;
        }
        return ids;
    }

    /** Starts the app as a new user of 同济大学. */
    static MainActivity launchAtSchool() {
        // The school is joined through a separate Peer session before the app logs in, so the
        // account already carries the tag when the main screen loads. That session is closed right
        // after.
        String[] me = AppDriver.newAccount();
        Peer self = Peer.login(me[0], me[1]);
        joinSchool(self);
        self.close();
        return AppDriver.launchApp(me[0], me[1]);
    }

    @Test
    public void schoolAndNearbyListsLoadMoreFromTheirFooters() {
        Peer mate = Peer.register(1, 0);
        // 21 topics is one more than a 20-row page: the first load should hold ids[20] but not
        // ids[0], which only the second footer tap can bring.
        long[] ids = publishNearSchool(mate, 21);
        MainActivity main = launchAtSchool();
        // Both lists start empty; the first tap brings the newest page, the second the older rows.
        tapFooter(main.nearlyListView);
        tapFooter(main.friendListView);
        assertTrue(AppDriver.waitUntil(() -> main.nearlyAdapter.findTopic(ids[20]) != null
                && main.friendAdapter.findTopic(ids[20]) != null && !main.nearlyLoading && !main.friendLoading, 30000));
        assertNull(main.nearlyAdapter.findTopic(ids[0]));
        assertNull(main.friendAdapter.findTopic(ids[0]));
        // Second taps on both footers; the wait below needs the oldest id in both lists.
        tapFooter(main.nearlyListView);
        tapFooter(main.friendListView);
        assertTrue(AppDriver.waitUntil(() -> main.nearlyAdapter.findTopic(ids[0]) != null
                && main.friendAdapter.findTopic(ids[0]) != null, 30000));
        mate.close();
    }

    @Test
    public void hotPageFillsFromItsFooterWithThePinnedTopic() {
        Peer girl = Peer.register(1, 0);
        long topic = publish(girl, "hot or not " + System.nanoTime());
        MainActivity main = launch();
        // Zero ids right after launch proves that anything found below came from the footer tap.
        assertEquals(0, main.discoveryAdapter.getTopicIds().length);
        // The hot page is filled by its load-more, which brings the pinned system topic too (second row).
        tapFooter(main.discoveryListView);
        assertTrue(AppDriver.waitUntil(() -> main.discoveryAdapter.findTopic(topic) != null
                && main.discoveryAdapter.hasPinnedTopics() && !main.discoveryLoading, 30000));
        // Row 1 is cast to TopicCardItem; the pinned system card is expected in that second
        // position.
        assertTrue(((TopicCardItem) main.discoveryAdapter.getItem(1)).systemTopic);
        // The pinned row's refresh icon asks again; the answer replaces the pinned cards and stops the spin.
        main.discoveryAdapter.getView(1, null, main.discoveryListView);
        // The item object is kept so the wait can detect replacement by identity (!=), not by
        // content.
        Object pinned = main.discoveryAdapter.getItem(1);
        main.refreshIcon.performClick();
        // Right after the click the icon carries an animation; the wait below needs it gone, which
        // marks the answer as arrived.
        assertNotNull(main.refreshIcon.getAnimation());
        assertTrue(AppDriver.waitUntil(() -> main.discoveryAdapter.getItem(1) != pinned
                && main.refreshIcon.getAnimation() == null, 30000));
        girl.close();
    }

    /** Whether a row the list draws shows text; the zero-height spacer shows none. */
    static boolean hasRow(ListView list, String text) {
        ListAdapter rows = list.getAdapter();
        // Each row is drawn fresh through the ListView's own adapter and its whole view tree is
        // searched; the loop stops at the first match.
        for (int i = 0; i < rows.getCount(); i++) if (shows(rows.getView(i, null, list), text)) return true;
        return false;
    }

    static boolean shows(View v, String text) {
        // A TextView ends the search at that node with an exact full-text comparison. For other
        // views the loop condition checks for ViewGroup itself, so a plain View yields false.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The content of the last (oldest) topic a list holds. */
    static String last(long[] ids) {
        // Content comes from the shared TopicCache, not from the adapter, so the id must already
        // be cached. An empty array would throw, which is why callers check length > 0 first.
        return TopicCache.getInstance().getTopic(ids[ids.length - 1]).content;
    }

    @Test
    public void everyListDrawsTheLastTopicItHolds() {
        Peer mate = Peer.register(1, 0);
        // One topic, published near the school, is enough to make both the nearby and the school
        // lists non-empty.
        publishNearSchool(mate, 1);
        MainActivity main = launchAtSchool();
        // Newest: its oldest topic has a row, and the hot row is drawn beside the topics.
        assertTrue(AppDriver.waitUntil(() -> main.newlyAdapter.getTopicIds().length > 0
                && hasRow(main.newlyListView, last(main.newlyAdapter.getTopicIds())), 30000));
        ListAdapter rows = main.newlyListView.getAdapter();
        boolean hot = false;
        // Every drawn row is searched for a view with id gridTitle; |= keeps the flag true once
        // any row has one.
        for (int i = 0; i < rows.getCount(); i++) hot |= rows.getView(i, null, main.newlyListView).findViewById(R.id.gridTitle) != null;
        assertTrue(hot);
        // Nearby, school and hot lists, filled by a load more.
        tapFooter(main.nearlyListView);
        tapFooter(main.friendListView);
        tapFooter(main.discoveryListView);
        // All three lists must be non-empty and finished loading before their last rows are
        // checked.
        assertTrue(AppDriver.waitUntil(() -> main.nearlyAdapter.getTopicIds().length > 0 && main.friendAdapter.getTopicIds().length > 0
                && main.discoveryAdapter.getTopicIds().length > 0 && !main.nearlyLoading && !main.friendLoading && !main.discoveryLoading, 30000));
        assertTrue(hasRow(main.nearlyListView, last(main.nearlyAdapter.getTopicIds())));
        assertTrue(hasRow(main.friendListView, last(main.friendAdapter.getTopicIds())));
        assertTrue(hasRow(main.discoveryListView, last(main.discoveryAdapter.getTopicIds())));
        mate.close();
    }

    @Test
    public void genderFilterKeepsOnlyTheChosenGenderAndIsRestored() {
        Peer girl = Peer.register(1, 0), boy = Peer.register(0, 0);
        long g = publish(girl, "girl says " + System.nanoTime());
        long b = publish(boy, "boy says " + System.nanoTime());
        MainActivity main = launch();
        assertTrue(AppDriver.waitUntil(() -> main.newlyAdapter.getTopicById(b) != null, 30000));
        // After tabButtonFriend every shown topic must have sexTag 0; after tabButtonSchool every
        // one must have sexTag 1.
        main.tabButtonFriend.performClick();
        long[] shown = main.newlyAdapter.getTopicIds();
        // Without this check an empty list would let the loop below pass without testing anything.
        assertTrue(shown.length > 0);
        for (long id : shown) assertEquals(0, TopicCache.getInstance().getTopic(id).sexTag);
        main.tabButtonSchool.performClick();
        for (long id : main.newlyAdapter.getTopicIds()) assertEquals(1, TopicCache.getInstance().getTopic(id).sexTag);
        assertTrue(main.tabButtonSchool.isSelected() && !main.tabButtonFriend.isSelected());
        // The choice is saved under the key topicfilter as the string GIRL_PREFER.
        assertEquals("GIRL_PREFER", TopicDao.getProperty("topicfilter"));
        // The saved filter is the one a new main screen starts with.
        main.finish();
        // The second screen is built from a plain Intent with no new login, so the filter it
        // starts with can only come from the saved property.
        MainActivity again = AppDriver.show(new android.content.Intent(AppDriver.app(), MainActivity.class));
        assertTrue(AppDriver.waitUntil(() -> again.newlyAdapter.getTopicById(g) != null, 30000));
        for (long id : again.newlyAdapter.getTopicIds()) assertEquals(1, TopicCache.getInstance().getTopic(id).sexTag);
        again.tabButtonDiscovery.performClick();
        // tabButtonDiscovery replaces the saved value with the name of TopicFilterMode.ALL.
        assertEquals(String.valueOf(TopicFilterMode.ALL), TopicDao.getProperty("topicfilter"));
        girl.close();
        boy.close();
    }

    static FindPingMiActivity search(MainActivity main, String keyword) {
        main.searchEdit.setText(keyword);
        // The search starts from the button with id drawerLayout_joinButton inside searchLayout,
        // after the keyword is placed in searchEdit.
        main.searchLayout.findViewById(R.id.drawerLayout_joinButton).performClick();
        // followUntil waits up to 30 s for an Intent aimed at FindPingMiActivity; null means none
        // was started, and the assert below fails with its message.
        Intent find = AppDriver.followUntil(FindPingMiActivity.class.getName(), 30000);
        assertNotNull("the search screen never opened", find);
        return AppDriver.show(find);
    }

    @Test
    public void keywordSearchListsMatchingTopicsAndLoadsMore() {
        Peer girl = Peer.register(1, 0);
        // The nanoTime suffix makes the keyword unique, so only this test's topics can match it.
        String word = "kiwi" + System.nanoTime();
        long hit = publish(girl, "I like " + word);
        long miss = publish(girl, "nothing to see " + System.nanoTime());
        MainActivity main = launch();
        FindPingMiActivity find = search(main, word);
        assertEquals(word, find.keyword);
        assertNotNull(find.topicAdapter.getTopicById(hit));
        assertNull(find.topicAdapter.getTopicById(miss));
        // A pull asks again and merges a newer hit.
        long later = publish(girl, word + " again");
        // setRefreshing starts the pull-to-refresh that asks the server again.
        find.topicList.setRefreshing();
        assertTrue(AppDriver.waitUntil(() -> find.topicAdapter.getTopicById(later) != null, 30000));
        // Like from the result row; the pushed value update redraws the card.
        ListView list = find.topicList.getRefreshableView();
        int row = -1;
        // Looks for the adapter position of hit's card. Only TopicCardItem rows are compared, and
        // the last match wins.
        for (int i = 0; i < find.topicAdapter.getCount(); i++) {
            Object item = find.topicAdapter.getItem(i);
            if (item instanceof TopicCardItem && ((TopicCardItem) item).id == hit) row = i;
        }
        ((com.lanlalin.linefans.ui.holder.TopicHolder) find.topicAdapter.getView(row, null, list).getTag()).zanIcon.performClick();
        // The topic was published moments ago and liked once by this account, so a count of
        // exactly 1 is expected.
        assertTrue(AppDriver.waitUntil(() -> find.topicAdapter.getTopicById(hit).zanCnt == 1, 30000));
        girl.close();
    }

    @Test
    public void emptyKeywordShowsTheHotListWithoutPaging() {
        MainActivity main = launch();
        FindPingMiActivity find = search(main, "");
        // With an empty keyword the cache's keywordTopicList stays empty, yet the adapter still
        // has rows, and the pull mode is DISABLED, so no paging is offered.
        assertEquals(0, TopicCache.getInstance().keywordTopicList.items.size());
        assertTrue(find.topicAdapter.getCount() > 0);
        assertEquals(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED, find.topicList.getMode());
    }

    @Test
    public void joiningASchoolShowsItsFeed() {
        Peer girl = Peer.register(1, 0);
        publishNearSchool(girl, 1);
        MainActivity main = launch();
        // Pager page 3 is expected to be a SchoolListView while the account has not joined a
        // school.
        main.pager.setCurrentItem(3);
        assertTrue(main.currentView instanceof SchoolListView);
        // Before joining, the recommended topics are listed, the last one too.
        SchoolListView recommended = (SchoolListView) main.currentView;
        // Recommended topics load asynchronously, so the field stays null until they arrive.
        assertTrue(AppDriver.waitUntil(() -> recommended.recommendedTopics != null, 30000));
        List<?> girls = recommended.recommendedTopics.prettyGirlTopics;
        assertTrue(hasRow(recommended.listView, ((TopicItem) girls.get(girls.size() - 1)).content));
        // This peer is only needed for the recommended list and is closed before the join flow.
        girl.close();
        recommended.headItem.jionSchool.performClick();
        assertTrue(AppDriver.waitUntil(() -> main.schoolFilterPanel.schoolNames.size() > 1, 30000));
        // Index 1 is used, so at least two school names must be loaded.
        String school = (String) main.schoolFilterPanel.schoolNames.get(1);
        // The search by name returns a school into the picker's wheel.
        main.schoolFilterPanel.searchButton.performClick();
        SearchResul searchScreen = AppDriver.show(AppDriver.followUntil(SearchResul.class.getName(), 10000));
        // A search with nothing typed; nothing changes to wait for, so a fixed one-second idle is
        // used instead.
        searchScreen.findViewById(R.id.search_school_button).performClick();
        AppDriver.idle(1000);
        assertEquals("an empty name finds nothing", 0, searchScreen.resultAdapter.getCount());
        // The first two characters serve as a partial query, which needs a school name of length
        // two or more.
        searchScreen.searchInput.setText(school.substring(0, 2));
        searchScreen.findViewById(R.id.search_school_button).performClick();
        assertTrue(AppDriver.waitUntil(() -> searchScreen.resultAdapter.getPosition(school) >= 0, 30000));
        ListView results = (ListView) searchScreen.findViewById(R.id.search_school_list);
        int pos = searchScreen.resultAdapter.getPosition(school);
        // The click is passed the child at pos, with pos used as both position and id.
        results.performItemClick(results.getChildAt(pos), pos, pos);
        assertEquals(1100, shadowOf(searchScreen).getResultCode());
        // The result is fed back by hand into main.onActivityResult, with request and result code
        // both 1100. The wheel should then sit on index 1, the same index the name was taken from
        // in schoolNames.
        main.onActivityResult(1100, 1100, shadowOf(searchScreen).getResultIntent());
        assertEquals(1, main.schoolFilterPanel.wheel.getCurrentItem());
        // A schoolmate's topic shows once the school is joined.
        Peer mate = Peer.register(0, 0);
        SetSchoolTag tag = new SetSchoolTag();
        tag.schoolTag = school;
        // The schoolmate joins the chosen school before publishing, so the topic belongs to that
        // school's feed.
        mate.ask(tag);
        long topic = publish(mate, "hello schoolmates " + System.nanoTime());
        // The join asks for confirmation; the latest dialog is the ConfirmDialog, and its okButton
        // completes the join.
        main.schoolFilterPanel.joinButton.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertTrue(AppDriver.waitUntil(() -> main.friendAdapter.findTopic(topic) != null, 30000));
        // The joined school must also be recorded in the account's user info held by AppState.
        assertEquals(school, com.lanlalin.linefans.bitmap.AppState.getInstance().getUserInfo().getSchoolTag());
        // A short idle lets the screen switch its current view to schoolLayout.
        AppDriver.idle(500);
        assertTrue(main.currentView == main.schoolLayout);
        mate.close();
    }
}
