package app.discussions;

import android.view.View;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;

import app.analytics.AnalyticsContext;
import app.posts.CommentPresenter;
import app.posts.PostsPresenter;

public class CommentPage extends SubPage
{
	@NonNull
	private final CommentPresenter commentPresenter;

	public CommentPage(@NonNull MainView mainView, @NonNull SocialGroupComment comment, @NonNull PostsPresenter.PostsArgs args)
	{
		super(mainView);
		commentPresenter = new CommentPresenter(controller, this, comment, args);
	}

	@NonNull
	@Override
	public AnalyticsContext getAnalyticsCurrentContext()
	{
		return AnalyticsContext.SCHOOL_COURSE_DISCUSSION_THEAD_COMMENTS;
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.subpage_social_group_posts;
	}

	@Override
	public String getPageUniqueID()
	{
		return super.getPageUniqueID() + "_subcomments";
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.comments;
	}

	@Override
	protected void initComponents(View container)
	{
		commentPresenter.initComponents(container);
	}

	@Override
	public void refreshUI()
	{
		super.refreshUI();
		commentPresenter.refreshUI();
	}

	@Override
	public void viewAdded()
	{
		super.viewAdded();
		commentPresenter.onPageShown();
		commentPresenter.loadComments();
	}
}
