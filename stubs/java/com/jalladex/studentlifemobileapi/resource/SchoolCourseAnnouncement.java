// Stand-in for the API library's SchoolCourseAnnouncement resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class SchoolCourseAnnouncement
{
	public String subject;
	public String message;
	public String message_html;
	public String publish_time;
}
