package com.lanlalin.linefans.model;

/** A push command as TopicDao.savePushCommand stores it: id (the click time) and its data. */
public class PushCommand {
	private long id;
	private String data;

	public PushCommand(long id, String data) {
		this.id = id;
		this.data = data;
	}

	public long getId() { return id; }
	public String getData() { return data; }
}
