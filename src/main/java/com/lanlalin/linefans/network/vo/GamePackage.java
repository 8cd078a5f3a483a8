/*
 * Parses a games list from XML, handing each game element to GameItem.fromXML and keeping the
 * cover text, and then marks which of those games are installed on the device. fromXML must run
 * before genInstallation, which compares each game's bundle against the installed package names
 * without regard to case.
 */
package com.lanlalin.linefans.network.vo;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lanlalin.linefans.image.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GamePackage implements XValue {
	public List games = new ArrayList();
	public String cover;

	@Override
	public void fromXML(XmlPullParser xml) throws IOException, XmlPullParserException {
		// last start tag; getName() is null for text events
		String tag = null;
		boolean done = false;
		while(!done) {
			int eventType = xml.next();
			String name = xml.getName();
			switch (eventType) {
				case XmlPullParser.START_TAG:
					// GameItem.fromXML consumes the game's children up to the end of its cat
					// element, so this loop resumes after that point.
					if("game".equals(name)) {
						GameItem item = new GameItem();
						item.fromXML(xml);
						this.games.add(item);
					}
					tag = name;
					break;
				case XmlPullParser.TEXT:
					if("cover".equals(tag)) {
						this.cover = xml.getText();
					}
					break;
				case XmlPullParser.END_TAG:	
					if("games".equals(name)) {
						done = true;
					}
					break;
			}
		}
		
	}
	
	public void genInstallation(Context context){
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		Set<String> bundles = new HashSet<String>();

		for(int i = 0; i < packages.size(); i++) {
	        //获得每个包的信息
			PackageInfo packageInfo = packages.get(i);
			// Lower-cased into a set so the check below ignores case, e.g. com.Demo.Game matches
			// com.demo.game.
			bundles.add(packageInfo.packageName.toLowerCase());
		}
		
		for (GameItem item : (List<GameItem>) games) {
			if (bundles.contains(item.getBundle().toLowerCase())) {
				item.installed = true;
			} else {
				item.installed = false;
			}
			Logger.logFormat("%s %s 被安装", item.getName(), item.installed?"已经":"还没");
		}
	}

	@Override
	public String toXML() {
		return null;
	}

}
