// Stands in for the maker's API library (com.jalladex.studentlifemobileapi), which cannot be had:
// the resource class with the public fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

/**
 * A course announcement. publish_time is an ISO 8601 time, e.g. "2024-05-01T10:00:00Z".
 */
public class SchoolCourseAnnouncement {

    public String subject;
    public String publish_time;
    public String message;
    public String message_html;
}
