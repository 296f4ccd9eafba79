package app.community.thread;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.view.MainView;
import com.jalladex.view.page.community.wall.comments.ChannelPostCommentsPage;
import com.jalladex.view.page.community.wall.comments.CommentsPageParams;

public class ChannelPostPage extends ChannelPostCommentsPage
{
	public ChannelPostPage(MainView mainView, @NonNull final ChannelPost post)
	{
		super(mainView, CommentsPageParams.fromChannelPost(post));
	}
}
