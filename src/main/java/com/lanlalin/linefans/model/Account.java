/*
 * Holds one user's credentials, XMPP server settings and login flags as a serializable bean. The
 * server settings appear twice: the getXmpp* accessors and the short
 * getHost/getPort/getServiceName views read the very same fields, so setXmppHost and the like
 * change what both report. In the shown code only onLoginSuccess sets online, and it always sets
 * it to true.
 */
package com.lanlalin.linefans.model;

import java.io.Serializable;

/**
 * Login settings of one user. getHost/getPort/getServiceName (XmppManager) read the same values
 * as the getXmpp* names (ActivitySupport).
 */
public class Account implements Serializable {
	private static final long serialVersionUID = 1L;

	private String username;
	private String password;
	private String xmppHost;
	private int xmppPort;
	private String xmppServiceName;
	private boolean novisible;
	private boolean online;
	/**
	 * firstStart, firstLogin and autoLogin start as true. A fresh Account therefore reads as a
	 * first run with auto login on until they are set otherwise.
	 */
	private boolean firstStart = true;
	private boolean firstLogin = true;
	private boolean autoLogin = true;
	private boolean loggedIn;
	private String lastUsername;

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }

	public String getXmppHost() { return xmppHost; }
	public void setXmppHost(String xmppHost) { this.xmppHost = xmppHost; }
	public int getXmppPort() { return xmppPort; }
	public void setXmppPort(int xmppPort) { this.xmppPort = xmppPort; }
	public String getXmppServiceName() { return xmppServiceName; }
	public void setXmppServiceName(String xmppServiceName) { this.xmppServiceName = xmppServiceName; }

	public String getHost() { return xmppHost; }
	/**
	 * Boxes the int port; if setXmppPort was never called this gives 0, not null.
	 */
	public Integer getPort() { return Integer.valueOf(xmppPort); }
	public String getServiceName() { return xmppServiceName; }

	public boolean isNovisible() { return novisible; }
	public void setNovisible(boolean novisible) { this.novisible = novisible; }
	public boolean isOnline() { return online; }
	public boolean isFirstStart() { return firstStart; }
	public void setFirstStart(boolean firstStart) { this.firstStart = firstStart; }
	public void setFirstLogin(boolean firstLogin) { this.firstLogin = firstLogin; }
	public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }
	public void setLoggedIn(boolean loggedIn) { this.loggedIn = loggedIn; }
	public void setLastUsername(String lastUsername) { this.lastUsername = lastUsername; }

	/** The user is online from here on; saveLoginConfig stores it as is_online. */
	public void onLoginSuccess() {
		online = true;
	}
}
