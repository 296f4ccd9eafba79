/*
 * Holds, in a non-instantiable class, the notification types together with the numeric code each
 * one carries.
 */
package com.jalladex.controller.service;

public final class NotificationService
{
	private NotificationService()
	{
	}

	public enum NotificationType
	{
		NEW_CAMPUS_WALL_THREAD(1),
		NEW_CAMPUS_WALL_THREAD_LIKE(2);

		public final int code;

		NotificationType(int code)
		{
			this.code = code;
		}
	}
}
