/*
 * Packet filter that passes only presence packets of type subscribe. IMContactService uses it to
 * route these packets to its subscription listener.
 */
package com.lanlalin.linefans.service;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

class SubscribePresenceFilter implements PacketFilter {
	final IMContactService service;
	
	SubscribePresenceFilter(IMContactService service) {
		this.service = service;
	}
	
	public boolean accept(Packet packet) {
		// The instanceof test runs first, so the cast is reached only for Presence packets.
		return packet instanceof Presence && 
			((Presence) packet).getType().equals(Presence.Type.subscribe);
	}
}
