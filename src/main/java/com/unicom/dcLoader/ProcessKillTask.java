/*
 * On its fifth run, compares the current process ids with the ids held in Utils as originals and
 * kills the highest id that is new. It then cancels itself and reloads through Utils while the
 * load count is at most 3. All pid arrays are read and written through Utils' static accessors.
 */
package com.unicom.dcLoader;

import android.os.Process;
import android.util.Log;

import java.util.TimerTask;

/**
 * 杀进程，即在五秒后杀死增长的进程。
 */
class ProcessKillTask extends TimerTask {
	
	final Utils utils;
	private int elapsedMillis = 0;

	
	ProcessKillTask(Utils utils){
		this.utils = utils;
	}

	@Override
	public void run() {

		// Each run adds 1000, so the 5000 threshold is reached on the fifth run.
		elapsedMillis += 1000;
		System.out.println(elapsedMillis);
		if (elapsedMillis >= 5000) {
			Utils.setCurrentPids(utils, DynProcessUtil.getProcessIdList());
			if (Utils.getCurrentPids(utils) != null) {
				Utils.setNewPids(utils, new int[Utils.getCurrentPids(utils).length]);
				int n = 0;
				for (int i = 0; i < Utils.getCurrentPids(utils).length; i++) {
					boolean flag = true;
					for (int j = 0; j < Utils.getOriginalPids(utils).length; j++) {
						if (Utils.getCurrentPids(utils)[i] == Utils.getOriginalPids(utils)[j]) {
							flag = false;
							break;
						}
					}
					if (flag) {
						Utils.getNewPids(utils)[n] = Utils.getCurrentPids(utils)[i];
						n++;
					}
				}
				// Example: original {100, 200} and current {100, 200, 305, 310} give newPids {305,
				// 310, 0, 0} with n = 2, so m ends as 310.
				int m = Utils.getNewPids(utils)[0];
				for (int i = 0; i < n; i++) {
					if (Utils.getNewPids(utils)[i] > m) {
						m = Utils.getNewPids(utils)[i];
					}
				}
				try {
					Log.v("xyf", "kill pid:" + m);
					Process.killProcess(m);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The task cancels itself after the kill attempt, so each schedule makes only one
			// attempt.
			this.cancel();
			if (Utils.getLoadCount(utils) <= 3) {
				Log.v("xyf", "loader " + Utils.getLoadCount(utils) + " times");
				Utils.reload(utils, Utils.getContext(utils));
			}
		}
	}
}
