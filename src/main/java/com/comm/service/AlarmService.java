/*
 * Runs as a foreground service whose notification is built by NotificationHelper with the launcher
 * icon and MainAct, then reads AppFlags.enabled once the service is in the foreground.
 */
package com.comm.service;

import android.content.Context;
import android.content.Intent;

import com.base.cont.AppFlags;
import com.base.main.MainAct;
import com.lib.fram.service.ForegroundService;
import com.lib.with.util.Log2;
import com.lib.with.vtil.NotificationHelper;
import com.mcu.game.kor.cross.sympathy.free.R;

public class AlarmService extends ForegroundService {

	@Override
	public int getNotificationId() {
		return 1;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void startForegroundNotice(Intent intent) {
		NotificationHelper.Notice notice = NotificationHelper.create(serviceContext, R.mipmap.ic_launcher, MainAct.class).build();
		// startForeground takes the id carried by the built notice, not the value returned by
		// getNotificationId.
		startForeground(notice.getId(), notice.getNotification());
		
		checkFlag();
	}
	
	private void checkFlag() {
		boolean flag = AppFlags.enabled;
	}

	@Override
	public void closeService() {
		// Only writes a log line; nothing in this method stops the service or removes its
		// notification.
		Log2.info("AlarmService", "CloseService");
	}
}
