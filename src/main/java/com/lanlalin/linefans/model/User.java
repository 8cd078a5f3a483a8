/*
 * Write-only bean for one roster entry. Its setters fill the contact's jid, name, presence status
 * and availability, and the Smack item type records the subscription state.
 */
package com.lanlalin.linefans.model;

import org.jivesoftware.smack.packet.RosterPacket;

import java.io.Serializable;

/** A roster contact, built by RosterHelper. */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;

	private String jid;
	private String name;
	private String from;
	private String status;
	/**
	 * Smack's roster subscription type, for example both or from, tells which side's presence
	 * subscription is in place.
	 */
	private RosterPacket.ItemType type;
	private boolean available;
	private int groupSize;

	public void setJid(String jid) { this.jid = jid; }
	public void setName(String name) { this.name = name; }
	public void setFrom(String from) { this.from = from; }
	public void setStatus(String status) { this.status = status; }
	public void setType(RosterPacket.ItemType type) { this.type = type; }
	public void setAvailable(boolean available) { this.available = available; }
	public void setGroupSize(int groupSize) { this.groupSize = groupSize; }
}
