/*
 * Filter modes for NewlyTopicAdapter; NONE shows no topics.
 */
package com.lanlalin.linefans.adapter;

public enum TopicFilterMode {
	NONE,
	ALL,
	BOY_PREFER,
	GIRL_PREFER
}
