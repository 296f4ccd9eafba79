/*
 * Sends a reaction on one campus wall comment, addressed by its thread id and comment id. A
 * non-null result is published to the model so listeners can update the comment.
 */
package app.community.feed.summary;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.CampusWallComment;

import app.AppContext;

public class CampusWallCommentActions extends PostActions
{
	@NonNull
	private final CampusWallComment comment;
	private final int threadId;

	public CampusWallCommentActions(final AppContext controller, final CampusWallComment comment, int threadId)
	{
		super(controller);
		this.comment = comment;
		this.threadId = threadId;
	}

	@Override
	public void react(int reaction, final Runnable done)
	{
		controller.getApiClient().reactToCampusWallComment(threadId, comment.id, reaction, result -> {
			if (result != null)
				controller.getModel().campusWallCommentUpdated(result);
			// done runs whether or not the request succeeded, so the caller's follow-up always
			// happens.
			done.run();
		});
	}
}
