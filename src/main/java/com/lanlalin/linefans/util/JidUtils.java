package com.lanlalin.linefans.util;

import com.lanlalin.linefans.image.StringUtils;

import java.util.Collection;

/**
 * JID helpers. The service name (the XMPP domain) is set from the login config
 * (ActivitySupport.getLoginConfig) and addresses registration and the conference service.
 */
public class JidUtils {

	private static String serviceName;

	public static void setServiceName(String name) {
		serviceName = name;
	}

	public static String getServiceName() {
		return serviceName;
	}

	/** The host part that "conference." is put in front of: the service name. */
	public static String getServerName() {
		return serviceName;
	}

	public static boolean isEmpty(String text) {
		return StringUtils.isEmpty(text);
	}

	/** Items joined with sep; note the argument order is the reverse of StringUtils.join. */
	public static String join(Collection items, String sep) {
		return StringUtils.join(sep, items);
	}

	/** "user@host/res" gives "user@host". */
	public static String getBareJid(String jid) {
		if (jid == null)
			return null;
		int slash = jid.indexOf('/');
		return slash < 0 ? jid : jid.substring(0, slash);
	}

	/** "user@host/res" gives "user"; a jid without "@" gives its bare form. */
	public static String getUserName(String jid) {
		String bare = getBareJid(jid);
		if (bare == null)
			return null;
		int at = bare.indexOf('@');
		return at < 0 ? bare : bare.substring(0, at);
	}

	public static String getUserNameFromJid(String jid) {
		return getUserName(jid);
	}
}
