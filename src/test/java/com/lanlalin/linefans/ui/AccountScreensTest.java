/*
 * Drives the account, settings and school screens from MainActivity against the server. It checks
 * the toasts, dialogs and stored state that each job leaves. open runs an action, waits for
 * AppDriver.followUntil to report the named activity's start intent, then shows it. openAccount
 * first waits until the user's info and name are loaded. The Contacts provider serves phone book
 * rows that the import test fills through its static list. Expected texts are compared exactly as
 * the app shows them.
 */
package com.lanlalin.linefans.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lanlalin.linefans.AppDriver;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.SetSchoolTag;
import com.lanlalin.linefans.network.vo.TopicError;
import com.lanlalin.linefans.sdkcombine.purchase.MenuItem2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs through the account menu of the main screen, and the settings and school screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	private static <T extends Activity> T open(String className, Runnable action) {
		// The action must lead to starting className. followUntil waits up to 20 s for that
		// intent, and a null result fails with the class name.
		action.run();
		Intent intent = AppDriver.followUntil(className, 20000);
		assertNotNull("not started: " + className, intent);
		return AppDriver.show(intent);
	}

	private static AccountActivity openAccount(final MainActivity main) {
		// Waits up to 20 s until both the user info and the user name are set; only then is the
		// account item chosen from the menu.
		assertTrue(AppDriver.waitUntil(() -> AppState.getInstance().getUserInfo() != null && AppState.getUserName() != null, 20000));
		return open(AccountActivity.class.getName(), () -> main.onItemSelected(MenuItem2.ACCOUNT));
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static boolean toast(final String text) {
		// Only the latest toast is compared, so an earlier toast with this text no longer counts
		// once a newer one has shown.
		return AppDriver.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
	}

	/** Clicks the button of the latest confirm dialog that reads label. */
	private static void answer(String title, String label) {
		// The title is checked first, so the click cannot land on some other dialog that happens
		// to be the latest.
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(title, ((android.widget.TextView) d.findViewById(R.id.dialog_title)).getText().toString());
		AppDriver.clickButton(d, label);
	}

	@Test
	public void nicknameRulesAndChangeShowsAfterReopening() {
		MainActivity main = AppDriver.launchApp();
		AccountActivity account = openAccount(main);
		// The account id field shows the plain user name.
		assertEquals(AppState.getInstance().getPlainUserName(),
				((EditText) account.findViewById(R.id.account_id)).getText().toString());

		type(account, R.id.account_nick, "我要约炮");
		account.findViewById(R.id.account_submit).performClick();
		// This rejection is asserted at once, without waiting, so it must happen on the click
		// itself; the blank-nickname toast below is waited for.
		assertEquals("昵称中含有非法字符：约炮 , 请重新输入", ShadowToast.getTextOfLatestToast());
		type(account, R.id.account_nick, "  ");
		account.findViewById(R.id.account_submit).performClick();
		assertTrue(toast("昵称不能为空"));

		type(account, R.id.account_nick, "晚风");
		account.findViewById(R.id.account_submit).performClick();
		// The nickname is compared on the shared user info once the change goes through; reopening
		// the screen must then show it in the field.
		assertTrue(AppDriver.waitUntil(() -> "晚风".equals(AppState.getInstance().getUserInfo().getNickname()), 20000));
		account.findViewById(R.id.returnButton).performClick();
		AccountActivity again = openAccount(main);
		assertEquals("晚风", ((EditText) again.findViewById(R.id.account_nick)).getText().toString());
	}

	@Test
	public void passwordChangeReplacesTheLoginPassword() {
		MainActivity main = AppDriver.launchApp();
		final String user = AppState.getUserName();
		// Keeps the login password from before any change, to show later that it no longer logs
		// in.
		final String oldPassword = main.getLoginConfig().getPassword();
		final AccountActivity account = openAccount(main);
		// The first time a prompt names the account; its 确定 opens the password form.
		account.findViewById(R.id.account_pwd_change_btn).performClick();
		// The confirm click that answer makes starts the password form, so it runs as open's
		// action.
		changePasswordActivity form = open(changePasswordActivity.class.getName(), () -> answer("账号管理", "确定"));
		type(form, R.id.newPasswordInput, "secret1");
		type(form, R.id.confirmPasswordInput, "secret2");
		// Mismatched new and confirm passwords are rejected with a toast right on the click.
		form.findViewById(R.id.confirmButton).performClick();
		assertEquals("再次输入密码不同", ShadowToast.getTextOfLatestToast());
		type(form, R.id.confirmPasswordInput, "secret1");
		form.findViewById(R.id.confirmButton).performClick();
		assertTrue(toast("您的密码已修改，请劳记。"));
		// After a successful change, the saved login config holds the new password.
		assertEquals("secret1", main.getLoginConfig().getPassword());

		// No longer a tourist: the next change needs the right old password.
		account.findViewById(R.id.account_pwd_change_btn).performClick();
		// This time the form opens straight from the button, hence the empty action. The old
		// password field must now be filled, and the password from before the first change is
		// wrong.
		changePasswordActivity second = open(changePasswordActivity.class.getName(), () -> { });
		type(second, R.id.oldPasswordInput, oldPassword);
		type(second, R.id.newPasswordInput, "secret3");
		type(second, R.id.confirmPasswordInput, "secret3");
		second.findViewById(R.id.confirmButton).performClick();
		assertTrue(toast("修改失败，原始密码错误"));

		// Logging in directly as the user with the new password must work.
		AppDriver.Peer.login(user, "secret1").close();
		try {
			AppDriver.Peer.login(user, oldPassword).close();
			fail("the old password still logs in");
		} catch (AssertionError expected) {
		}
	}

	@Test
	public void loginWithAnotherAccountSwitchesTheUser() {
		String[] other = AppDriver.newAccount();
		// newAccount gives {user name, password}. The login form takes the id without the "pm_"
		// prefix, so "pm_123" is typed as "123".
		String plainId = other[0].substring("pm_".length());
		MainActivity main = AppDriver.launchApp();
		final AccountActivity account = openAccount(main);
		changeLoginActivity login = open(changeLoginActivity.class.getName(),
				() -> account.findViewById(R.id.account_icon).performClick());
		// On this screen the field with id oldPasswordInput takes the account id and
		// newPasswordInput takes the password.
		type(login, R.id.oldPasswordInput, plainId);
		type(login, R.id.newPasswordInput, other[1] + "x");
		login.findViewById(R.id.confirmButton).performClick();
		assertTrue(toast("帐户名或密码错误！"));

		type(login, R.id.newPasswordInput, other[1]);
		login.findViewById(R.id.confirmButton).performClick();
		// A good login restarts the app up to its main screen, after which the user name is the
		// other account's full name, prefix included.
		Intent restarted = AppDriver.followUntil(AppDriver.MAIN, AppDriver.TIMEOUT);
		assertNotNull("screens " + AppDriver.screens, restarted);
		assertEquals(other[0], AppState.getUserName());
	}

	@Test
	public void rebornYieldsANewAccount() {
		MainActivity main = AppDriver.launchApp();
		String before = AppState.getUserName();
		AccountActivity account = openAccount(main);
		account.findViewById(R.id.account_icon_random_btn).performClick();
		// Confirming the dialog must restart the app to its main screen under a different user
		// name.
		answer("帐号重生", "确定");
		Intent restarted = AppDriver.followUntil(AppDriver.MAIN, AppDriver.TIMEOUT);
		assertNotNull("screens " + AppDriver.screens, restarted);
		assertNotEquals(before, AppState.getUserName());
	}

	/** The phone's contacts: a provider under the contacts authority listing rows of {name, number}. */
	public static class Contacts extends ContentProvider {
		/**
		 * Static, so the test can set the rows before the import reads them; each test clears it
		 * first.
		 */
		static final List<String[]> rows = new ArrayList<String[]>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the uri, projection, selection and order: every query returns all rows with a
		 * display name column and a number column.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER});
			for (String[] row : rows) c.addRow(row);
			return c;
		}

		/**
		 * The remaining methods change nothing, so the provider is read-only.
		 */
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

	@Test
	public void phoneBookImportSendsTheContactsOrFailsWithNone() {
		// Registering under ContactsContract.AUTHORITY routes the app's contact queries to this
		// provider.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Contacts.rows.clear();
		MainActivity main = AppDriver.launchApp();
		List<String> held = new ArrayList<String>(); // what the stand-in says it holds
		// Records the text of every reply on the app's connection whose vo is a TopicError; the
		// last one gives the count of contacts the server holds.
		XmppManager.getInstance().getConnection().addPacketListener(p -> held.add(((TopicError) ((TopicResult) p).getVo()).getText()),
				p -> p instanceof TopicResult && ((TopicResult) p).getVo() instanceof TopicError);
		SettingActivity settings = open(SettingActivity.class.getName(), () -> main.onItemSelected(MenuItem2.SETTINGS));
		// With no rows, the import must end in the failure toast.
		settings.importButton.performClick();
		assertTrue(toast("导入失败"));
		Contacts.rows.add(new String[] {"妈妈", "13800000001"});
		Contacts.rows.add(new String[] {"小王", "13800000002"});
		settings.importButton.performClick();
		assertTrue(toast("您的朋友已经被关联"));
		// After two contacts are added, the latest reply text must be "2".
		assertEquals("2", held.get(held.size() - 1));
	}

	@Test
	public void mySchoolJoinsASchoolFoundByNameAndTheMainSchoolPageShowsItsFeed() {
		MainActivity main = AppDriver.launchApp();
		SchoolActivity mine = open(SchoolActivity.class.getName(), () -> main.onItemSelected(MenuItem2.SCHOOL));
		// Waits for more than two school names, so index 2 exists.
		assertTrue(AppDriver.waitUntil(() -> mine.picker.schoolNames.size() > 2, 20000));
		String school = (String) mine.picker.schoolNames.get(2);
		mine.picker.searchButton.performClick();
		SearchResul search = open(SearchResul.class.getName(), () -> { });
		// Searches with the name minus its first two characters, so the search must also find
		// partial matches.
		search.searchInput.setText(school.substring(2));
		search.findViewById(R.id.search_school_button).performClick();
		assertTrue(AppDriver.waitUntil(() -> search.resultAdapter.getPosition(school) >= 0, 20000));
		ListView results = (ListView) search.findViewById(R.id.search_school_list);
		int pos = search.resultAdapter.getPosition(school);
		results.performItemClick(results.getChildAt(pos), pos, pos);
		// The search screen's result code and intent are handed to the school screen's
		// onActivityResult by hand, under request code 1100.
		mine.onActivityResult(1100, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		// The wheel must move to the chosen school's index, 2.
		assertEquals(2, mine.picker.wheel.getCurrentItem());
		AppDriver.Peer mate = AppDriver.Peer.register();
		SetSchoolTag tag = new SetSchoolTag();
		tag.schoolTag = school;
		// The mate takes the same school and then publishes a topic, so after joining, the main
		// screen's school feed must show that topic id.
		mate.ask(tag);
		long topic = MainActivityTest.publish(mate, "同校的你好 " + System.nanoTime());
		mine.picker.joinButton.performClick();
		// Joining asks for confirmation first.
		AppDriver.clickButton(ShadowDialog.getLatestDialog(), "确定");
		assertTrue(toast("设置成功"));
		assertEquals(school, ((android.widget.TextView) mine.findViewById(R.id.school_name)).getText().toString());
		assertTrue(AppDriver.waitUntil(() -> main.friendAdapter.findTopic(topic) != null, 20000));
		mate.close();
	}
}
