package app.community.feed.summary;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.CampusWallComment;

import app.AppContext;

public class CampusWallCommentSummary extends PostSummary
{
	public CampusWallCommentSummary(@NonNull final AppContext controller, @NonNull final CampusWallComment comment)
	{
		super(comment.display_name, comment.comment);
	}
}
