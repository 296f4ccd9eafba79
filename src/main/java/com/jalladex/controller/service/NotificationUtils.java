/*
 * Cancels a posted notification by its tag and id, using the system NotificationManager taken from
 * the given context.
 */
package com.jalladex.controller.service;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationUtils
{
	private NotificationUtils()
	{
	}

	public static void cancelNotification(Context context, final String tag, int id)
	{
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(tag, id);
	}
}
