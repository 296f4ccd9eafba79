package app.discussions;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;

import app.analytics.AnalyticsContext;
import app.feed.BaseCategoryPage;
import app.posts.DiscussionsPresenter;
import app.posts.PostsPresenter;

public class DiscussionsPage extends SubPage
{
	private final int              groupId;
	@Nullable
	private       DiscussionsPresenter discussionsPresenter;

	public DiscussionsPage(@NonNull MainView mainView, int groupId)
	{
		super(mainView);
		this.groupId = groupId;
	}

	@NonNull
	@Override
	public AnalyticsContext getAnalyticsCurrentContext()
	{
		return AnalyticsContext.SCHOOL_COURSE_DISCUSSIONS_HOME;
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.subpage_school_course_discussions;
	}

	@Override
	public String getPageUniqueID()
	{
		return super.getPageUniqueID() + "_threads";
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.discussions;
	}

	@Override
	protected void initComponents(View container)
	{
	}

	@Override
	protected void refreshUIImpl(@NonNull final Runnable onRefreshDone)
	{
		if(discussionsPresenter != null)
		{
			discussionsPresenter.refreshUI();
			onRefreshDone.run();
			return;
		}
		controller.getApiClient().getSocialGroupById(groupId, new GetRequestCallBack<ResourcesListResource<SocialGroup>>()
		{
			@Override
			protected void requestResult(@Nullable ResourcesListResource<SocialGroup> result)
			{
				final SocialGroup group = result == null || result.resourcesList.isEmpty() ? null : result.resourcesList.get(0);
				controller.getMainActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						discussionsPresenter = new DiscussionsPresenter(controller, DiscussionsPage.this, group, new PostsPresenter.PostsArgs(group == null ? -1 : BaseCategoryPage.getPostCharLimit(group)));
						discussionsPresenter.initComponents(view);
						discussionsPresenter.refreshUI();
						setWaitViewVisible(false);
					}
				});
			}
		});
	}

	@Override
	public void viewAdded()
	{
		super.viewAdded();
		refreshUI();
	}
}
