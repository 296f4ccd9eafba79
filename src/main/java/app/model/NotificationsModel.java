/*
 * Holds user notifications in a list that starts empty and is exposed read-only as an Iterable;
 * the package-visible field lets code in this package add to it.
 */
package app.model;

import com.jalladex.studentlifemobileapi.resource.UserNotification;

import java.util.ArrayList;
import java.util.List;

public class NotificationsModel
{
	List<UserNotification> userNotifications = new ArrayList<>();

	public Iterable<UserNotification> getUserNotifications()
	{
		return userNotifications;
	}
}
