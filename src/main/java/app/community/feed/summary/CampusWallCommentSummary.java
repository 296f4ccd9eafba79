/*
 * Builds the "author: text" summary from a campus wall comment's display name and comment body.
 */
package app.community.feed.summary;

import com.jalladex.studentlifemobileapi.resource.CampusWallComment;

import app.AppContext;

public class CampusWallCommentSummary extends PostSummary
{
	public CampusWallCommentSummary(final AppContext controller, final CampusWallComment comment)
	{
		super(comment.display_name, comment.comment);
	}
}
