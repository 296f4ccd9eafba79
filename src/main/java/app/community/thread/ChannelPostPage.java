/*
 * Opens the channel post comments page for a post, turning the post into page parameters with
 * CommentsPageParams.fromChannelPost.
 */
package app.community.thread;

import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.view.MainView;
import com.jalladex.view.page.community.wall.comments.ChannelPostCommentsPage;
import com.jalladex.view.page.community.wall.comments.CommentsPageParams;

public class ChannelPostPage extends ChannelPostCommentsPage
{
	public ChannelPostPage(MainView mainView, final ChannelPost post)
	{
		super(mainView, CommentsPageParams.fromChannelPost(post));
	}
}
