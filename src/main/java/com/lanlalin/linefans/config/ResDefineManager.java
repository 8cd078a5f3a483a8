/*
 * Holds the current resource settings in a static field. A new set replaces it only if its
 * storage-size, compression-step and resolution limits are all non-negative; the image URL roots
 * are then passed to the application and the limits are logged.
 */
package com.lanlalin.linefans.config;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.ResDefine;

public class ResDefineManager {
	private static ResDefine resDefine = new ResDefine();

	public static ResDefine getResDefine() {
		return resDefine;
	}
	/**
	 * Validation comes before the assignment, so a rejected object is never stored and
	 * InitImageUrl never runs for it. Rejection is silent and keeps the previous settings. A null
	 * argument throws a NullPointerException on the first field read.
	 */
	public static void setResDefine(ResDefine resDefine) {
		if (resDefine.maxPicStorageSize < 0 
				|| resDefine.percentageStepCompressingPic < 0 
				|| resDefine.picLimitMaxResolution < 0)
			return; 
		ResDefineManager.resDefine = resDefine;
		XmppManager.getInstance().getApplication().InitImageUrl(ResDefineManager.resDefine.webImageOuterUrlRoot, ResDefineManager.resDefine.webImageUrlRoot);
		Logger.logFormat("修改ResDefine %d;%d;%d", resDefine.maxPicStorageSize, resDefine.percentageStepCompressingPic, resDefine.picLimitMaxResolution);
	}
}
