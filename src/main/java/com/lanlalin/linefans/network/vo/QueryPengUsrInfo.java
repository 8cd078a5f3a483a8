package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * Asks for one user's PengUsrInfo. Request body; fromXML ignores the parser.
 */
public class QueryPengUsrInfo implements XValue {
	private String pengUserId;

	public QueryPengUsrInfo() {
	}

	public QueryPengUsrInfo(String pengUserId) {
		this.pengUserId = pengUserId;
	}

	@Override
	public void fromXML(XmlPullParser parser) {
	}

	/** A null id goes out as "null". */
	@Override
	public String toXML() {
		return String.format("<pengUserId>%s</pengUserId>", StringUtils.escapeForXML(String.valueOf(pengUserId)));
	}
}
