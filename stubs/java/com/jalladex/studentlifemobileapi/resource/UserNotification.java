// Stand-in for the API library's UserNotification resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class UserNotification
{
	public int id;
	// -1 while unread.
	public long read_at_epoch;
	// 1 post category, 5 social group, 110 channel.
	public int notification_type;
	// Id of the category, group or channel the notification is about.
	public int extra_obj_id;
	public String message;
}
