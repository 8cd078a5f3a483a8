/*
 * Mirrors changes in the XMPP roster into RosterHelper.userCache and reports each changed address
 * in its own broadcast. Added entries are built into User objects from IMContactService's roster
 * and cached. Deleted entries are taken out of the cache. For updates and presence changes, the
 * cached user is rebuilt. Each broadcast carries a User under "lovesong_user" where one is known.
 */
package com.lanlalin.linefans.service;

import android.content.Intent;

import com.lanlalin.linefans.im.RosterHelper;
import com.lanlalin.linefans.model.User;
import com.lanlalin.linefans.util.JidUtils;

import java.util.Collection;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

class ContactRosterListener implements RosterListener {
	
	final IMContactService service;

	ContactRosterListener(IMContactService service) {
		this.service = service;
	}

	public void entriesAdded(Collection<String> addresses) {
		for(String address : addresses) {
			Intent intent = new Intent();
	    	intent.setAction("roster.added");
	    	RosterEntry entry = service.roster.getEntry(address);
	    	// A User is built and cached for every added address, replacing any earlier cache
	    	// entry for that address.
	    	User user= RosterHelper.buildUser(entry, service.roster);
	    	RosterHelper.userCache.put(address, user);
	    	intent.putExtra("lovesong_user", user);
	    	service.sendBroadcast(intent);
		}
	}

	public void entriesDeleted(Collection<String> addresses) {
		for (String address : addresses) {
			Intent intent = new Intent();
			intent.setAction("roster.deleted");
			// For an address that is not cached, the broadcast still goes out, with a null user
			// extra.
			User userRemoved = null;
			if (RosterHelper.userCache.containsKey(address)) {
				userRemoved = (User) RosterHelper.userCache.get(address);
				RosterHelper.userCache.remove(address);
			}
			intent.putExtra("lovesong_user", userRemoved);
			service.sendBroadcast(intent);
		}
	}
	
	public void entriesUpdated(Collection<String> addresses) {
		for(String address : addresses) {
			Intent intent = new Intent();
	    	intent.setAction("roster.updated");
	    	RosterEntry entry = service.roster.getEntry(address);
	    	User user = RosterHelper.buildUser(entry, service.roster);
	    	User oldUser = null;
	    	// Only addresses already cached are refreshed. The broadcast carries the old User
	    	// while the cache receives the rebuilt one, and an uncached address is broadcast with
	    	// no user extra.
	    	if ((oldUser = (User) RosterHelper.userCache.get(address)) != null) {
	    		intent.putExtra("lovesong_user", oldUser);
	    		RosterHelper.userCache.remove(address);
	    		RosterHelper.userCache.put(address, user);
	    	}
	    	service.sendBroadcast(intent);
		}
	}

	public void presenceChanged(Presence presence) { 
		Intent intent = new Intent();
		intent.setAction("roster.presence.changed");
		// Strips the resource: "user@host/res" gives "user@host"; a bare from is used as is.
		String address = JidUtils.getBareJid(presence.getFrom());
		RosterEntry entry = service.roster.getEntry(address);
		User user = null;
		// As with updates, the intent carries the User cached before the change, and the cache
		// then holds one rebuilt from the roster. An address not yet cached is broadcast without a
		// user and is not added.
		if (RosterHelper.userCache.containsKey(address)) {
			user = (User) RosterHelper.userCache.get(address);
			intent.putExtra("lovesong_user", user);
			RosterHelper.userCache.remove(address);
			user = RosterHelper.buildUser(entry, service.roster);
			RosterHelper.userCache.put(address, user);
		}
		service.sendBroadcast(intent);
	}
}
