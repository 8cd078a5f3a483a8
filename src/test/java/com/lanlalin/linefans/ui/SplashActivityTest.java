/*
 * Covers the start of the app through SplashActivity: a fresh install registering through the
 * guide screens, the lead topic on first login, a saved account logging straight in, a wrong
 * password, and the update check both at start and from AboutActivity. AppDriver.startSplash
 * begins the sequence, and followUntil follows started intents up to a named screen while
 * AppDriver.screens records each screen passed, which several tests compare with exact lists.
 * Login state is read back from the "eim_login_set" preferences, from TopicDao properties and from
 * AppState.
 */
package com.lanlalin.linefans.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.lanlalin.linefans.AppDriver;
import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.sdkcombine.purchase.MenuItem2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start sequence from the launcher against the server stand-in (stubs/server/start). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE; this is the preferences file whose username, isFirstStart
     * and is_online entries the tests check.
     */
    private static SharedPreferences prefs() {
        return AppDriver.app().getSharedPreferences("eim_login_set", 0);
    }

    @Test
    public void freshInstallRegistersThroughTheGuideAndLogsIn() {
        AppDriver.startSplash();
        Intent main = AppDriver.followUntil(AppDriver.MAIN, AppDriver.TIMEOUT);
        assertNotNull("main screen never started; screens " + AppDriver.screens, main);
        // The screens must appear in exactly this order, so any added or skipped screen fails the
        // test.
        assertEquals("[SplashActivity, GuidanceActivity, Select_Gender_Activity, Select_Acther_Activity, TopicDetailActivity]",
                AppDriver.screens.toString());
        String username = prefs().getString("username", null);
        // The generated name must begin with pm_, and it doubles as the failure message.
        assertTrue(username, username.startsWith("pm_"));
        assertTrue(!prefs().getBoolean("isFirstStart", true));
        assertEquals(username, AppState.getUserName());
        assertEquals(username, TopicDao.getProperty("username"));
        assertNotNull(AppState.getInstance().getUserInfo());
        // The location can arrive late, so the result of this wait is ignored and the next line
        // asserts it.
        AppDriver.waitUntil(() -> AppState.getInstance().getLatitude() != 0, 5000);
        assertTrue(AppState.getInstance().getLatitude() != 0);
    }

    @Test
    public void firstLoginOpensTheLeadTopicWithItsGuideAndBackGoesToTheMainScreen() {
        AppDriver.startSplash();
        Intent lead = AppDriver.followUntil(TopicDetailActivity.class.getName(), AppDriver.TIMEOUT);
        assertNotNull("the lead topic never opened; screens " + AppDriver.screens, lead);
        TopicDetailActivity d = AppDriver.show(lead);
        assertTrue(AppDriver.waitUntil(() -> d.currentTopic != null, 20000));
        assertTrue(d.currentTopic.isSystemTopic());
        // The 15 s wait leaves some margin over the 10 s delay named in the message.
        assertTrue("the guide shows after 10 s", AppDriver.waitUntil(() -> d.guideStarted, 15000));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back from the lead topic is expected to lead to the main screen.
        d.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        MainActivity main = AppDriver.show(AppDriver.followUntil(AppDriver.MAIN, 10000));
        // Back twice leaves the app; a later start of the same account goes straight to the main screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A short follow picks up what the two backs started, and its result is not used.
        AppDriver.followUntil(AppDriver.MAIN, 500);
        AppDriver.startSplash();
        assertNotNull(AppDriver.followUntil(AppDriver.MAIN, AppDriver.TIMEOUT));
        // Only SplashActivity is recorded, so a returning account skips the guide screens.
        assertEquals("[SplashActivity]", AppDriver.screens.toString());
    }

    @Test
    public void savedAccountLogsStraightIn() {
        String[] account = AppDriver.newAccount();
        // The saved credentials are in place before the splash starts, so no registration screens
        // appear.
        AppDriver.saveAccount(account[0], account[1]);
        AppDriver.startSplash();
        assertNotNull(AppDriver.followUntil(AppDriver.MAIN, AppDriver.TIMEOUT));
        assertEquals("[SplashActivity]", AppDriver.screens.toString());
        assertEquals(account[0], AppState.getUserName());
        assertTrue(prefs().getBoolean("is_online", false));
    }

    @Test
    public void wrongPasswordShowsTheError() {
        String[] account = AppDriver.newAccount();
        // The appended "x" leaves the user name valid but makes the password wrong.
        AppDriver.saveAccount(account[0], account[1] + "x");
        AppDriver.startSplash();
        String error = AppDriver.app().getString(R.string.userOrPsdError);
        assertTrue(AppDriver.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 30000));
        // The main screen must not start within 1 s, and the XMPP connection must stay
        // unauthenticated.
        assertNull(AppDriver.followUntil(AppDriver.MAIN, 1000));
        assertTrue(!XmppManager.getInstance().getConnection().isAuthenticated());
    }

    @Test
    public void updateAnswerOpensTheDialogAndSkipGoesOn() {
        // An installed build older than the stand-in's latest version (0 unless configured).
        shadowOf(AppDriver.app().getPackageManager())
                .getInternalMutablePackageInfo(AppDriver.app().getPackageName()).versionCode = -1;
        AppDriver.startSplash();
        // The wait is for an AlertDialog that holds update_download, not merely for any dialog.
        assertTrue(AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_download) != null, 30000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.update_download).performClick();
        assertTrue(AppDriver.waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()), 30000));
        // A successful download is followed by an install intent for the APK, whose path ends in
        // update.apk.
        Intent install = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath(), install.getData().getPath().endsWith("update.apk"));
        // Skipping after the download closes the dialog and lets the start go on to
        // GuidanceActivity.
        dialog.findViewById(R.id.update_skip).performClick();
        assertTrue(!dialog.isShowing());
        assertNotNull(AppDriver.followUntil("com.lanlalin.linefans.ui.GuidanceActivity", 30000));
        assertEquals("0;0", TopicDao.getProperty("skip_version"));
    }

    @Test
    public void aboutUpdateCheckSaysUpToDateOrOffersTheUpdate() {
        MainActivity main = AppDriver.launchApp();
        main.onItemSelected(MenuItem2.ABOUT);
        AboutActivity about = AppDriver.show(AppDriver.followUntil(AboutActivity.class.getName(), 10000));
        // The installed version is unchanged at this point, so the first check reports that the
        // app is current.
        about.updateButton.performClick();
        assertTrue(AppDriver.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 30000));
        // The stand-in's latest version is newer than an installed -1.
        shadowOf(AppDriver.app().getPackageManager())
                .getInternalMutablePackageInfo(AppDriver.app().getPackageName()).versionCode = -1;
        // After versionCode is lowered to -1, the same button offers the update instead.
        about.updateButton.performClick();
        assertTrue(AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_download) != null, 30000));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_download).performClick();
        assertTrue(AppDriver.waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()), 30000));
        assertEquals("application/vnd.android.package-archive", shadowOf(AppDriver.app()).getNextStartedActivity().getType());
    }
}
