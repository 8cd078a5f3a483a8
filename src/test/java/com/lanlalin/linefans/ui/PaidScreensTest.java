/*
 * Exercises the paid features reached from MainActivity's menu: the members-only face pack and the
 * VIP purchase, paid likes on comment floors, a coin-priced face pack, a coin bubble and a game
 * download. Each grant depends on two things: SMSPurchase.setNextResult picks the outcome of the
 * SMS billing, and markPaid appends a line the server reads so that it treats the next matching
 * payment as paid. The helpers open a screen by running an action and following the intent it
 * starts, build adapter rows detached from the screen, and poll toasts and AppState with
 * waitUntil.
 */
package com.lanlalin.linefans.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.lanlalin.linefans.AppDriver;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.bitmap.TopicEvaluateIndex;
import com.lanlalin.linefans.network.vo.EvaluateTopic;
import com.lanlalin.linefans.widget.TopicFloorListView;
import com.lanlalin.linefans.sdkcombine.purchase.MenuItem2;

import java.io.FileWriter;
import java.io.IOException;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The face pack, bubble, coin, member and game jobs from the main screen's menu, billed through the SMS stand-in and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaidScreensTest {

	/**
	 * Runs the action first, then waits up to 20 s for an intent aimed at cls and shows that
	 * screen; if no intent arrives, the test fails with the class's simple name.
	 */
	private static <T extends Activity> T open(Class<T> cls, Runnable action) {
		action.run();
		Intent intent = AppDriver.followUntil(cls.getName(), 20000);
		assertNotNull("not started: " + cls.getSimpleName(), intent);
		return AppDriver.show(intent);
	}

	/**
	 * Asks the adapter for a fresh row with no view to recycle, so clicks reach the listeners the
	 * adapter wires into that row.
	 */
	private static View row(Activity a, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Only the latest toast counts, so an older toast with the same text stops matching once a
	 * newer one appears; waits up to 20 s.
	 */
	private static boolean toast(final String text) {
		return AppDriver.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
	}

	/** The server stand-in's test hook: the next DoPayment of (user, type, id) is paid. */
	private static void markPaid(String user, int type, int id) throws IOException {
		// The directory is LINEFANS_SERVER_DIR when that is set, otherwise TMPDIR, or /tmp when
		// neither is set, followed by /linefans-server; with neither variable set, the line goes
		// to /tmp/linefans-server/paid.
		String dir = System.getenv("LINEFANS_SERVER_DIR"), tmp = System.getenv("TMPDIR");
		// The file is opened in append mode so earlier marks survive, and each line holds the
		// user, type and id separated by spaces.
		FileWriter w = new FileWriter((dir != null ? dir : (tmp != null ? tmp : "/tmp") + "/linefans-server") + "/paid", true);
		w.write(user + " " + type + " " + id + "\n");
		w.close();
	}

	/** Clicks the button reading label in the latest widget.ConfirmDialog, after checking its message. */
	private static void answer(String message, String label) {
		Dialog d = ShadowDialog.getLatestDialog();
		// The message is checked before any click, so a different dialog fails the test instead of
		// having one of its buttons pressed.
		assertEquals(message, ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
		AppDriver.clickButton(d, label);
	}

	@Test
	public void vipIsGrantedOnlyForAPaidOrderTheServerConfirms() throws IOException {
		final MainActivity main = AppDriver.launchApp();
		// The members-only face pack (third row) asks a non-member to join first.
		FaceActivity faces = open(FaceActivity.class, () -> main.onItemSelected(MenuItem2.FACE));
		// Row index 2 is the third face pack, which is downloaded later as face "3".
		row(faces, R.id.facemanager_list, 2).findViewById(R.id.btn_buy).performClick();
		// Cancelling keeps the account a non-member, so the member screen below starts from 0 days
		// and 0 coins.
		answer("您现在还不是会员,是否开通会员?", "取消");
		final MemberActivity member = open(MemberActivity.class, () -> main.onItemSelected(MenuItem2.MEMBER));
		View header = row(member, R.id.recharge_list, 0);
		assertEquals("0天", text(header, R.id.vip_day_count));
		assertEquals("0金币", text(header, R.id.vip_coin_count));
		final View open = header.findViewById(R.id.coin_recharge_button);
		MemberRecharge recharge = open(MemberRecharge.class, () -> open.performClick());

		// No result has been set on SMSPurchase yet, and this first order is expected to show the
		// failure toast and leave VIP off.
		row(recharge, R.id.recharge_list, 0).findViewById(R.id.buy_price).performClick();
		assertTrue(toast("订购结果：订购失败"));
		// The idle gives any late reply time to land before the check that VIP is still off.
		AppDriver.idle(1000);
		assertFalse(AppState.getInstance().getUserInfo().isVip());

		SMSPurchase.setNextResult(SMSPurchase.ORDER_OK);
		// Type 0 and id 0 are expected to match the order placed from recharge row 0 just below;
		// VIP then needs both ORDER_OK and this mark.
		markPaid(AppState.getUserName(), 0, 0);
		row(recharge, R.id.recharge_list, 0).findViewById(R.id.buy_price).performClick();
		assertTrue(AppDriver.waitUntil(() -> AppState.getInstance().getUserInfo().isVip(), 20000));
		// The header is rebuilt because the earlier view still holds the texts from before the
		// purchase.
		header = row(member, R.id.recharge_list, 0);
		assertEquals(View.VISIBLE, header.findViewById(R.id.vip_badge).getVisibility());
		// The day count may be anything from 20 to 39, so it is not tied to one exact number.
		assertTrue(text(header, R.id.vip_day_count).matches("[23][0-9]天"));
		// The same pack that asked the user to join now downloads.
		row(faces, R.id.facemanager_list, 2).findViewById(R.id.btn_buy).performClick();
		assertTrue(toast("下载表情包成功"));
		assertTrue(AppState.getInstance().isFaceDownloaded("3"));
	}

	@Test
	public void aLikePastTheFreeOnesBuysCoinsAndTheNextOneSpendsACoin() throws IOException {
		MainActivity main = AppDriver.launchApp();
		AppDriver.Peer peer = AppDriver.Peer.register();
		long id = TopicsTest.peerPublishes(peer, "点个赞吧 " + System.nanoTime());
		EvaluateTopic eval = new EvaluateTopic();
		eval.setTopicId(id);
		eval.setMsg("第一层");
		peer.ask(eval);
		TopicDetailActivity d = TopicsTest.openDetail(main, id);
		TopicEvaluateIndex floors = TopicCache.getInstance().getHolder(id);
		// Floor 1 is the peer's comment, and its likes are what the loop counts.
		assertTrue(AppDriver.waitUntil(() -> floors.getItem(1) != null, 20000));
		TopicFloorListView list = (TopicFloorListView) d.topicPager.getChildAt(0);
		Runnable like = () -> list.getAdapter().getView(1, null, list).findViewById(R.id.genderIcon).performClick();
		// The first three likes are free, and after each one zanCnt reaches 1, 2 and then 3.
		for (int i = 1; i <= 3; i++) { // the free likes
			like.run();
			final int n = i;
			assertTrue(AppDriver.waitUntil(() -> floors.getItem(1).zanCnt == n, 20000));
		}
		// The next like asks for a paid one; the billing channel buys 10 coins (its second extra item).
		SMSPurchase.setNextResult(SMSPurchase.ORDER_OK);
		// Type 2 and id 1 match the 10-coin item that the billing channel buys for the fourth
		// like.
		markPaid(AppState.getUserName(), 2, 1);
		like.run();
		assertTrue(AppDriver.waitUntil(() -> AppState.getInstance().getUserInfo().getCoinCnt() == 10, 20000));
		// The like that triggers the purchase adds no like itself, so the count stays at 3.
		assertEquals(3, floors.getItem(1).zanCnt);
		like.run();
		assertTrue(toast("点赞成功，看看精彩的热门评论吧！"));
		// The fifth like spends one coin, taking the balance from 10 to 9 and the floor's count to
		// 4.
		assertTrue(AppDriver.waitUntil(() -> AppState.getInstance().getUserInfo().getCoinCnt() == 9, 20000));
		assertEquals(4, floors.getItem(1).zanCnt);
		peer.close();
	}

	@Test
	public void coinPackNeedsCoinsBoughtThroughBillingThenDownloads() throws IOException {
		final MainActivity main = AppDriver.launchApp();
		final FaceActivity faces = open(FaceActivity.class, () -> main.onItemSelected(MenuItem2.FACE));
		// The pack in row 0 downloads without any payment and is recorded as face "1".
		row(faces, R.id.facemanager_list, 0).findViewById(R.id.btn_buy).performClick();
		assertTrue(toast("下载表情包成功"));
		assertTrue(AppState.getInstance().isFaceDownloaded("1"));

		// 20 coins wanted, 0 held: the recharge prompt leads to the coin list.
		final View buy = row(faces, R.id.facemanager_list, 1).findViewById(R.id.btn_buy);
		assertEquals("20金币", ((Button) buy).getText().toString());
		buy.performClick();
		// answer is used as the action for open, so confirming the prompt is what starts
		// GoldCoinRecharge.
		GoldCoinRecharge gold = open(GoldCoinRecharge.class, () -> answer("金币不足,是否充值?", "确定"));
		SMSPurchase.setNextResult(SMSPurchase.ORDER_OK);
		// Type 2 and id 2 are paired with row 2 of the coin list, which must yield exactly the 20
		// coins the pack costs.
		markPaid(AppState.getUserName(), 2, 2);
		row(gold, R.id.recharge_list, 2).findViewById(R.id.btn_price).performClick();
		assertTrue(AppDriver.waitUntil(() -> AppState.getInstance().getUserInfo().getCoinCnt() == 20, 20000));
		// The on-screen balance, which has a space before the unit, is checked separately from
		// AppState.
		assertTrue(AppDriver.waitUntil(() -> "20 金币".equals(((TextView) gold.findViewById(R.id.member_coin_balance)).getText().toString()), 20000));

		buy.performClick();
		// With 20 coins held, the same button now asks to buy, and the purchase takes the balance
		// from 20 to 0.
		answer("是否购买?", "确定");
		assertTrue(AppDriver.waitUntil(() -> AppState.getInstance().isFaceDownloaded("2"), 20000));
		assertEquals(0, AppState.getInstance().getUserInfo().getCoinCnt());
	}

	@Test
	public void coinBubbleWithTooFewCoinsOffersRecharge() {
		final MainActivity main = AppDriver.launchApp();
		BubbleActivity bubbles = open(BubbleActivity.class, () -> main.onItemSelected(MenuItem2.BUBBLE));
		// The bubble in row 1 is priced in coins, and the new account holds none.
		row(bubbles, R.id.gridView, 1).findViewById(R.id.bubble_price_button).performClick();
		// ConfirmDialog's fields are read directly here, whereas answer looks the message up by
		// dialog_message.
		final ConfirmDialog prompt = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertEquals("金币不足,是否充值?", prompt.messageView.getText().toString());
		open(GoldCoinRecharge.class, () -> prompt.confirmButton.performClick());
	}

	@Test
	public void gameDownloadsAndAsksToInstallThenLaunches() {
		final MainActivity main = AppDriver.launchApp();
		GameActivity games = open(GameActivity.class, () -> main.onItemSelected(MenuItem2.GAME));
		assertEquals("拼图", text(row(games, R.id.game_list, 0), R.id.gameName));
		assertEquals("小游戏", text(row(games, R.id.game_list, 1), R.id.gameName));
		row(games, R.id.game_list, 1).findViewById(R.id.join).performClick();
		// The download is judged complete once an install intent for an APK whose path ends in
		// game.apk starts; waits up to 30 s.
		assertTrue(AppDriver.waitUntil(() -> {
			Intent i = shadowOf(AppDriver.app()).getNextStartedActivity();
			return i != null && "application/vnd.android.package-archive".equals(i.getType())
					&& i.getData().getPath().endsWith("game.apk");
		}, 30000));

		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.game";
		// Registering the package with the shadow package manager makes the game count as
		// installed.
		shadowOf(AppDriver.app().getPackageManager()).installPackage(installed);
		// GameActivity is opened again so that it checks the installed packages afresh.
		games = open(GameActivity.class, () -> main.onItemSelected(MenuItem2.GAME));
		assertEquals(View.VISIBLE, games.findViewById(R.id.top_game_icon).getVisibility());
		games.findViewById(R.id.top_game_icon).performClick();
		Intent launch = shadowOf(AppDriver.app()).getNextStartedActivity();
		// The launch intent must name the game's Main class inside the installed package.
		assertEquals("com.example.game.Main", launch.getComponent().getClassName());
	}
}
