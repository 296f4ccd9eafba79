package app.feed;

import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.view.MainView;

import app.analytics.AnalyticsContext;
import app.community.feed.FilterableThreadList;
import app.wall.FeedItem;
import app.wall.FeedPresenter;

public class MyFeedPage extends BaseCategoryPage
{
	private FeedPresenter feedPresenter;

	public MyFeedPage(MainView mainView)
	{
		super(mainView, null);
	}

	@NonNull
	private FeedPresenter createFeedPresenter(View container)
	{
		return new FeedPresenter(controller, mainView, this, container)
		{
			@Override
			protected FilterableThreadList createThreadList(FeedItem feedItem, PullToRefreshListViewContainer loader)
			{
				return new FilterableThreadList(MyFeedPage.this.mainView, MyFeedPage.this, this, loader, feedItem, null)
				{
					@Override
					protected boolean isSearchEnabled()
					{
						return true;
					}
				};
			}

			@Override
			protected boolean isComposerVisible()
			{
				return false;
			}

			@Override
			protected boolean isCategoryFilterVisible()
			{
				return false;
			}
		};
	}

	@Override
	public int getLayoutID()
	{
		return R.layout.subpage_my_feed_posts;
	}

	@NonNull
	@Override
	public AnalyticsContext getAnalyticsCurrentContext()
	{
		return AnalyticsContext.MY_FEED_POSTS;
	}

	@Override
	protected int getSoftInputMode()
	{
		return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.my_feed_posts;
	}

	@Override
	public void initComponents(View container)
	{
		feedPresenter = createFeedPresenter(container);
		refreshUI();
	}

	@Override
	public void refreshUI()
	{
		feedPresenter.refreshAll();
	}
}
