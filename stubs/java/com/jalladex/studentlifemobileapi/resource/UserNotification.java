// Stand-in for the API library's UserNotification resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class UserNotification
{
	public int id;
	public long read_at_epoch;
	public int notification_type;
	public int extra_obj_id;
	public String message;
}
