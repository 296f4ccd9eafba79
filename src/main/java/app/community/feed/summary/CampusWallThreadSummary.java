/*
 * Builds the "author: text" summary from a campus wall thread's display name and message.
 */
package app.community.feed.summary;

import com.jalladex.studentlifemobileapi.resource.CampusWallThread;

import app.AppContext;

public class CampusWallThreadSummary extends PostSummary
{
	public CampusWallThreadSummary(final AppContext controller, final CampusWallThread thread)
	{
		super(thread.display_name, thread.message);
	}
}
