/*
 * Builds User objects from an XMPP roster using Smack, combining each roster entry's name, JID,
 * groups and type with its current presence. getUser looks up a single JID on a live connection,
 * while loadCache fills the static userCache map from every entry; clearCache sets it back to
 * null, so readers must check for null before use.
 */
package com.lanlalin.linefans.im;

import com.lanlalin.linefans.model.User;
import com.lanlalin.linefans.util.JidUtils;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

public class RosterHelper {

	public static Map<String, User> userCache = null;

	/**
	 * Returns null when the JID has no roster entry; otherwise fills the same fields as buildUser.
	 */
	public static User getUser(String connection_user_id,XMPPConnection conn) {
		Roster roster = conn.getRoster();
		RosterEntry rosterEntry = conn.getRoster().getEntry(connection_user_id);
		User user = null;
		if (rosterEntry != null) {
			user = new User();
			// With no roster name set, a display name is taken from the JID through JidUtils.
			if (rosterEntry.getName() == null) {
				user.setName(JidUtils.getUserNameFromJid(rosterEntry.getUser()));
			} else {
				user.setName(rosterEntry.getName());
			}
			user.setJid(rosterEntry.getUser());
			System.out.println(rosterEntry.getUser());
			Presence presence = roster.getPresence(rosterEntry.getUser());
			user.setFrom(presence.getFrom());
			user.setStatus(presence.getStatus());

			user.setGroupSize(rosterEntry.getGroups().size());
			user.setAvailable(presence.isAvailable());
			user.setType(rosterEntry.getType());
		}

		return user;
	}

	public static User buildUser(RosterEntry rosterEntry, Roster roster) {
		User user = new User();
		if (rosterEntry.getName() == null) {
			user.setName(JidUtils.getUserNameFromJid(rosterEntry.getUser()));
		} else {
			user.setName(rosterEntry.getName());
		}
		user.setJid(rosterEntry.getUser());
		System.out.println(rosterEntry.getUser());
		Presence presence = roster.getPresence(rosterEntry.getUser());
		user.setFrom(presence.getFrom());
		user.setStatus(presence.getStatus());

		user.setGroupSize(rosterEntry.getGroups().size());
		user.setAvailable(presence.isAvailable());
		user.setType(rosterEntry.getType());
		return user;
	}

	public static void clearCache() {
		userCache = null;
	}

	public static void loadCache(Connection conn) {

		userCache = new HashMap<String, User>();

		// Each call replaces the map with a fresh one keyed by the entry's JID, so entries removed
		// from the roster drop out of the cache.
		for (RosterEntry rosterEntry : conn.getRoster().getEntries()) {
			User user = buildUser(rosterEntry, conn.getRoster());
			userCache.put(rosterEntry.getUser(), user);
		}

	}
}
