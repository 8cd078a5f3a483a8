/*
 * Plain holder of a user's name, account and nickname, each starting as an empty string.
 */
package com.lanlalin.linefans.adapter;

public class UserInfo {
	    public String name = "";
	    public String account = "";
	    public String nickName = "";
}
