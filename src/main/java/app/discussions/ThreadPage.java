package app.discussions;

import android.view.View;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;

import app.analytics.AnalyticsContext;
import app.posts.PostsPresenter;
import app.posts.ThreadPresenter;

public class ThreadPage extends SubPage
{
	@NonNull
	private final ThreadPresenter threadPresenter;

	public ThreadPage(@NonNull MainView mainView, @NonNull SocialGroupThread thread, @NonNull PostsPresenter.PostsArgs args)
	{
		super(mainView);
		threadPresenter = new ThreadPresenter(controller, this, thread, args);
	}

	@NonNull
	@Override
	public AnalyticsContext getAnalyticsCurrentContext()
	{
		return AnalyticsContext.SCHOOL_COURSE_DISCUSSIONS_THREAD;
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.subpage_social_group_posts;
	}

	@Override
	public String getPageUniqueID()
	{
		return super.getPageUniqueID() + "_comments";
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.threads;
	}

	@Override
	protected void initComponents(View container)
	{
		threadPresenter.initComponents(container);
	}

	@Override
	public void refreshUI()
	{
		super.refreshUI();
		threadPresenter.refreshUI();
	}

	@Override
	public void viewAdded()
	{
		super.viewAdded();
		refreshUI();
	}
}
