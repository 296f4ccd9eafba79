/*
 * Presents one discussion comment with its replies, and posts new replies under that comment
 * within its thread.
 */
package app.posts;

import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBParams;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import app.discussions.CommentPage;

public class CommentPresenter extends PostsPresenter
{
	private final SocialGroupComment comment;

	public CommentPresenter(final AppContext controller, final CommentPage page, final SocialGroupComment comment, final PostsArgs args)
	{
		super(controller, page, args);
		this.comment = comment;
	}

	public void onPageShown()
	{
		List<AbstractUIBParams<?>> blocks = new ArrayList<>();
		blocks.add(createCommentParams(comment));
		// Draws only the comment itself straight away; its replies are added later by
		// loadComments.
		show(blocks, 0);
	}

	public void loadComments()
	{
		// Fetches replies by the comment's thread and its own id as parent, with the comment kept
		// as the first row.
		showCommentsUnder(createCommentParams(comment), comment.thread_id, comment.id);
	}

	@Override
	public void refreshUI()
	{
		loadComments();
	}

	@Override
	protected void post(final String text)
	{
		controller.getApiClient().postSocialGroupComment(comment.thread_id, comment.id, text, posted());
	}
}
