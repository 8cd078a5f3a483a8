package com.lanlalin.linefans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.lanlalin.linefans.network.TopicIQProvider;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.LoginPlugin;
import com.lanlalin.linefans.network.vo.PengmiRegItem;
import com.lanlalin.linefans.network.vo.PreRegisterPengmi;
import com.lanlalin.linefans.network.vo.XValue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared test driver: runs the app from its launcher against the server stand-in (stubs/server/start first).
 * - waitUntil(cond, ms) / idle(ms): run the PAUSED main looper (and its clock, at real speed) until cond holds / for ms.
 * - launchApp(): fresh install: ui.SplashActivity, guide, gender, actor, registration, login, the lead topic closed;
 *   returns the MainActivity.
 *   launchApp(user, pw): the same with a saved account (straight login). followUntil(className, ms) stops at the start
 *   of any screen (returns its Intent, not built); show(intent) builds it. screens lists every screen reached,
 *   otherIntents the started intents that name no app class (e.g. the APK install intent), current() the last screen.
 *   Started activities are built with setup() (the one below is paused and stopped, and resumed when the top one
 *   finishes) and started services created.
 * - newAccount(): registers a user on the stand-in, returns {username, password}.
 * - Peer: a second user over a plain Smack connection: Peer.register() / Peer.login(u, p), then ask(vo) sends the
 *   app's own vo in a TopicCmd and returns the reply vo (TopicResult), send(vo) sends without waiting, close().
 */
public final class AppDriver {
    public static final String SPLASH = "com.lanlalin.linefans.ui.SplashActivity";
    public static final String MAIN = "com.lanlalin.linefans.ui.MainActivity";
    public static final long TIMEOUT = 90000;
    public static final List<String> screens = new ArrayList<String>();
    public static final List<Intent> otherIntents = new ArrayList<Intent>();
    public static final List<ActivityController<? extends Activity>> live = new ArrayList<ActivityController<? extends Activity>>();
    private static final Set<Activity> stopped = new HashSet<Activity>();
    private static long lastIdle = 0;

    private AppDriver() {
    }

    /** Runs the main looper (advancing its clock with real time) until cond holds; false on timeout. */
    public static boolean waitUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            step();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            sleep(30);
        }
    }

    /** Runs the main looper for ms of real time. */
    public static void idle(long ms) {
        waitUntil(() -> false, ms);
    }

    private static void step() {
        long now = System.currentTimeMillis();
        long delta = lastIdle == 0 ? 0 : Math.min(now - lastIdle, 1000);
        lastIdle = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delta));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Fresh install: from the launcher through the first-run registration to the main screen. */
    public static <T extends Activity> T launchApp() {
        return launchTo(MAIN);
    }

    /** Saved account: the login config holds user/pw, so the launcher logs straight in. */
    public static <T extends Activity> T launchApp(String username, String password) {
        saveAccount(username, password);
        return launchTo(MAIN);
    }

    /** Writes the saved login (prefs eim_login_set) that the launcher reads. */
    public static void saveAccount(String username, String password) {
        app().getSharedPreferences("eim_login_set", 0).edit().putString("username", username)
                .putString("password", password).putBoolean("isFirstStart", false).commit();
    }

    private static <T extends Activity> T launchTo(String className) {
        startSplash();
        Intent intent = followUntil(className, TIMEOUT);
        if (intent == null) throw new AssertionError("never reached " + className + "; screens: " + screens);
        return show(intent);
    }

    /** Builds the launcher (SplashActivity) and returns it; the app then runs as the looper is idled. */
    public static <T extends Activity> T startSplash() {
        screens.clear();
        otherIntents.clear();
        live.clear();
        stopped.clear();
        lastIdle = 0;
        return show(new Intent(Intent.ACTION_MAIN).setClassName(app(), SPLASH));
    }

    /** Builds and shows (setup) the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = live.isEmpty() ? null : live.get(live.size() - 1);
            if (below != null && stopped.add(below.get())) below.pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            live.add(c);
            screens.add(cls.getSimpleName());
            return (T) c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The top screen (built last and not finished). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T current() {
        return live.isEmpty() ? null : (T) live.get(live.size() - 1).get();
    }

    /**
     * Runs the app, building every screen it starts (and acting on the first-run screens like a user: last guide page
     * and start, first gender, first actor, close the lead topic), until it starts className; returns that Intent unbuilt, null on timeout.
     */
    public static Intent followUntil(String className, long timeoutMs) {
        final Intent[] hit = new Intent[1];
        waitUntil(() -> {
            Application app = app();
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) startService(i);
            for (Intent i; hit[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() == null || !i.getComponent().getClassName().startsWith("com.lanlalin.")) {
                    otherIntents.add(i);
                } else if (i.getComponent().getClassName().equals(className)) {
                    hit[0] = i; // returned once the finished screens are destroyed, as the host would
                } else {
                    if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) clearTop(i.getComponent().getClassName());
                    act(show(i));
                }
            }
            for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(live)) {
                if (c.get().isFinishing()) {
                    live.remove(c);
                    try {
                        (stopped.remove(c.get()) ? c : c.pause().stop()).destroy();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    ActivityController<? extends Activity> top = live.isEmpty() ? null : live.get(live.size() - 1);
                    if (top != null && stopped.remove(top.get())) top.restart().resume();
                }
            }
            return hit[0] != null;
        }, timeoutMs);
        return hit[0];
    }

    @SuppressWarnings("unchecked")
    private static void startService(Intent i) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            Robolectric.buildService(cls, i).create().startCommand(0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** FLAG_ACTIVITY_CLEAR_TOP (e.g. the app's restart): finishes the live instance of the class and every screen above it. */
    private static void clearTop(String className) {
        boolean above = false;
        for (ActivityController<? extends Activity> c : live) {
            above |= c.get().getClass().getName().equals(className) && !c.get().isDestroyed();
            if (above && !c.get().isDestroyed()) c.get().finish();
        }
    }

    /** What a first-run user does on each guide/registration screen. */
    private static void act(Activity a) {
        String name = a.getClass().getSimpleName();
        step();
        if (name.equals("GuidanceActivity")) {
            ViewPager pager = (ViewPager) a.findViewById(R.id.guidance_pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            step();
            a.findViewById(R.id.btn_start).performClick();
        } else if (name.equals("Select_Gender_Activity")) {
            a.findViewById(R.id.select_gender_boy).performClick();
        } else if (name.equals("Select_Acther_Activity")) {
            ListView list = (ListView) a.findViewById(R.id.select_actor_list);
            list.getAdapter().getView(0, null, list).findViewById(R.id.actorName).performClick();
        } else if (name.equals("TopicDetailActivity") && a.getIntent().getBooleanExtra("isFrist", false)) {
            a.findViewById(R.id.my_message_icon_button).performClick(); // closes the first login's lead topic
        }
    }

    /** Clicks whichever of a widget.ConfirmDialog's two buttons reads label. */
    public static void clickButton(android.app.Dialog d, String label) {
        for (int id : new int[] {R.id.dialog_ok, R.id.dialog_cancel}) {
            android.widget.Button b = (android.widget.Button) d.findViewById(id);
            if (label.equals(b.getText().toString())) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Registers a new user on the stand-in (server-chosen name and password); returns {username, password}. */
    public static String[] newAccount() {
        Peer p = Peer.register();
        p.close();
        return new String[] {p.username, p.password};
    }

    /** A second user: its own Smack connection to the stand-in (host, port, domain from the app's resource settings). */
    public static class Peer {
        public final XMPPConnection connection;
        public String username;
        public String password;

        private Peer() {
            ProviderManager.getInstance().addIQProvider("topic", "iq:topic", new TopicIQProvider());
            ConnectionConfiguration config = new ConnectionConfiguration(app().getString(R.string.xmpp_host),
                    app().getResources().getInteger(R.integer.xmpp_port), app().getString(R.string.xmpp_serviceName));
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            config.setSendPresence(false);
            connection = new XMPPConnection(config);
            try {
                connection.connect();
            } catch (Exception e) {
                throw new AssertionError("server stand-in not reachable (stubs/server/start)", e);
            }
        }

        /** New account (PreRegisterPengmi, in-band registration as a boy with intent 0), logged in. */
        public static Peer register() {
            return register(0, 0);
        }

        public static Peer register(int sex, int intent) {
            Peer p = new Peer();
            PengmiRegItem item = (PengmiRegItem) p.ask(new PreRegisterPengmi());
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("android", "geolo_createUser_android");
            attributes.put("sex", String.valueOf(sex));
            attributes.put("intent", String.valueOf(intent));
            try {
                new AccountManager(p.connection).createAccount(item.username, item.password, attributes);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return p.doLogin(item.username, item.password);
        }

        /** Logs in an existing account: login, available presence, LoginPlugin (like the app). */
        public static Peer login(String username, String password) {
            return new Peer().doLogin(username, password);
        }

        private Peer doLogin(String username, String password) {
            try {
                connection.login(username, password, "peer"); // beside the app's own session of the same account
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            this.username = username;
            this.password = password;
            connection.sendPacket(new Presence(Presence.Type.available));
            send(new LoginPlugin(true, "", "mm", "0"));
            return this;
        }

        /** Sends vo in a TopicCmd and returns the reply vo (null when none came in 10 s). */
        public XValue ask(XValue vo) {
            TopicCmd cmd = new TopicCmd(vo);
            PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(cmd.getPacketID()));
            connection.sendPacket(cmd);
            Packet reply = collector.nextResult(10000);
            collector.cancel();
            return reply instanceof TopicResult ? ((TopicResult) reply).getVo() : null;
        }

        public void send(XValue vo) {
            connection.sendPacket(new TopicCmd(vo));
        }

        public void close() {
            connection.disconnect();
        }
    }
}
