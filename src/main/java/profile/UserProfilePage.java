/*
 * Profile page for one user id that hands layout, title, analytics and view setup to an
 * OtherUserProfilePage. On each refresh it fetches the user, stores it in the inherited user field
 * and tells the sub page to show it.
 */
package profile;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;

import app.analytics.AnalyticsContext;

public class UserProfilePage extends ProfileData
{
	private final int            userId;
	private final ProfileSubPage subPage;

	public UserProfilePage(final MainView mainView, int userId)
	{
		super(mainView);
		this.userId = userId;
		subPage = new OtherUserProfilePage(controller, mainView, this);
	}

	@NonNull
	@Override
	public AnalyticsContext getAnalyticsCurrentContext()
	{
		return subPage.getAnalyticsCurrentContext();
	}

	@Override
	protected int getLayoutID()
	{
		return subPage.getSubLayoutID();
	}

	@Override
	protected int getTitleStringResId()
	{
		return subPage.getTitleResId();
	}

	@Override
	protected void initComponents(View view)
	{
		subPage.initSubComponents(view);
		// Views must be bound before the first refresh so loadProfileData has views to fill.
		refreshUI();
	}

	@Override
	protected void refreshUIImpl(final Runnable onRefreshDone)
	{
		controller.getApiClient().getUser(userId, new GetRequestCallBack<User>()
		{
			@Override
			protected void requestResult(final User result)
			{
				// Stored before loadProfileData so the sub page reads the fresh user;
				// onRefreshDone runs only after both steps.
				user = result;
				subPage.loadProfileData();
				onRefreshDone.run();
			}
		});
	}
}
