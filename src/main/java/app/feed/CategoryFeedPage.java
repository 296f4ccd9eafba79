package app.feed;

import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.listeners.ClickActionContainer;
import com.jalladex.controller.service.NotificationService;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;

import java.util.List;

import app.analytics.AnalyticsContext;
import app.common.Pair;
import app.events.ModelListener;
import app.settings.SettingsPage;
import app.wall.FeedPresenter;

public final class CategoryFeedPage extends SubPage implements PageIdProvider
{
	private final int               categoryId;
	@Nullable
	private final Integer           nullableCategoryId;
	private       boolean           titleApplied = false;
	private       FeedPresenter     feedPresenter;

	public CategoryFeedPage(MainView mainView, int categoryId, @Nullable Integer nullableCategoryId)
	{
		super(mainView);
		this.categoryId = categoryId;
		this.nullableCategoryId = nullableCategoryId;
	}

	@Nullable
	@Override
	public Integer getCategoryId()
	{
		return nullableCategoryId;
	}

	@Override
	protected void actionSettingsButton(@NonNull ClickActionContainer container)
	{
		openPage(new SettingsPage(mainView));
		container.endAction();
	}

	@Override
	public Integer getAccTravFirstBodyViewId()
	{
		return R.id.page_wall_threads_list;
	}

	@NonNull
	@Override
	public AnalyticsContext getAnalyticsCurrentContext()
	{
		return AnalyticsContext.FEED_CATEGORY_FEED;
	}

	@Override
	public int getLayoutID()
	{
		return R.layout.subpage_wall_category;
	}

	@Override
	protected int getSoftInputMode()
	{
		return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
	}

	@Override
	protected void getViewedNotification(List<Pair<NotificationService.NotificationType, Integer>> viewed)
	{
		viewed.add(new Pair<>(NotificationService.NotificationType.NEW_CAMPUS_WALL_THREAD, -2));
		viewed.add(new Pair<>(NotificationService.NotificationType.NEW_CAMPUS_WALL_THREAD_LIKE, -2));
	}

	@Override
	public void initComponents(View container)
	{
		setTitleComponentText(R.string.loading);
		this.feedPresenter = new FeedPresenter(controller, mainView, this, container);
		this.feedPresenter.selectTab(0);
		addModelListener(new ModelListener()
		{
			@Override
			public void onModelChanged()
			{
				if(titleApplied)
				{
					return;
				}
				refreshUI();
			}
		});
		refreshUI();
	}

	@Override
	public boolean interceptBackButtonAction()
	{
		return feedPresenter.handleBackButton();
	}

	@Override
	protected void refreshUIImpl(@NonNull final Runnable onRefreshDone)
	{
		if(titleApplied)
		{
			feedPresenter.refresh(onRefreshDone);
			return;
		}
		final SocialPostCategory category = controller.getModel().getCommunityConfig().getPostCategory(categoryId);
		if(category == null)
		{
			onRefreshDone.run();
			return;
		}
		titleApplied = true;
		setTitleComponentText(category.name);
		setWaitViewVisible(false);
		feedPresenter.setCategory(category);
		onRefreshDone.run();
	}
}
