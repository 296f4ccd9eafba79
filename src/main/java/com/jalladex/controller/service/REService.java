/*
 * A bound service that gives in-process clients a LocalBinder, whose getService returns the
 * service itself so that clients can call its getters directly. Each instance owns one user
 * session, one activity tracker and an optional main activity reference for its whole life.
 */
package com.jalladex.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.jalladex.controller.mainactivity.MainActivity;

public class REService extends Service
{
	public class LocalBinder extends Binder
	{
		public REService getService()
		{
			return REService.this;
		}
	}

	public static class UserSession
	{
		/**
		 * Stays at -1 until setUserId is called.
		 */
		private int userId = -1;

		public int getUserId()
		{
			return userId;
		}

		public void setUserId(int userId)
		{
			this.userId = userId;
		}
	}

	public static class ActivityTracker
	{
		long lastPausedAt = 0;

		public void onActivityPaused()
		{
			// Wall-clock milliseconds of the latest pause, or 0 until the first one.
			lastPausedAt = System.currentTimeMillis();
		}
	}

	private final LocalBinder     binder          = new LocalBinder();
	private final UserSession     userSession     = new UserSession();
	private final ActivityTracker activityTracker = new ActivityTracker();

	@Nullable
	private MainActivity mainActivity;

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	public UserSession getUserSession()
	{
		return userSession;
	}

	public ActivityTracker getActivityTracker()
	{
		return activityTracker;
	}

	public void setMainActivity(final MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
}
