/*
 * Presents one thread with its top-level comments, makes each comment open a CommentPage, and
 * posts new comments directly on the thread.
 */
package app.posts;

import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBSocialGroupComment;

import app.AppContext;
import app.discussions.CommentPage;
import app.discussions.ThreadPage;

public class ThreadPresenter extends PostsPresenter
{
	private final SocialGroupThread thread;

	public ThreadPresenter(final AppContext controller, final ThreadPage page, final SocialGroupThread thread, final PostsArgs args)
	{
		super(controller, page, args);
		this.thread = thread;
	}

	@Override
	public void refreshUI()
	{
		// Parent id 0 asks for the thread's top-level comments; the thread is the head row, drawn
		// without ellipsizing.
		showCommentsUnder(createThreadParams(thread, false), thread.id, 0);
	}

	@Override
	protected AbstractUIBSocialGroupComment.Params<?> createCommentParams(final SocialGroupComment comment)
	{
		AbstractUIBSocialGroupComment.Params<?> params = super.createCommentParams(comment);
		// Every comment row built by showCommentsUnder also passes through this override, so each
		// one opens its own CommentPage when tapped.
		params.setOnClickListener(view -> page.openPage(new CommentPage(controller.getMainView(), comment, args)));
		return params;
	}

	@Override
	protected void post(final String text)
	{
		// Parent id 0 posts the comment at thread level rather than as a reply.
		controller.getApiClient().postSocialGroupComment(thread.id, 0, text, posted());
	}
}
