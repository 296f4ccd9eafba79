/*
 * Shared base for post detail pages that fixes their layout to the post subpage and their title to
 * the post title string.
 */
package app.community.thread;

import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;
import com.radford.rumobile.R;

import app.analytics.AnalyticsContext;

public abstract class PostPage extends SubPage
{
	protected PostPage(MainView mainView)
	{
		super(mainView);
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.subpage_post;
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.post_title;
	}
}
