package com.jalladex.controller.service;

/**
 * The user's notifications as the app knows them.
 */
public final class NotificationService
{
	private NotificationService()
	{
	}

	/**
	 * A kind of notification, with its notification_type code.
	 */
	public enum NotificationType
	{
		NEW_CAMPUS_WALL_THREAD(1),
		NEW_CAMPUS_WALL_THREAD_LIKE(2);

		public final int code;

		NotificationType(final int code)
		{
			this.code = code;
		}
	}
}
