/*
 * Base for pluggable profile content. A host page asks it for its layout, title and analytics
 * context, and lets it bind views. The host calls loadProfileData after the shared ProfileData
 * receives a user.
 */
package profile;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.view.MainView;

import app.AppContext;
import app.analytics.AnalyticsContext;

public abstract class ProfileSubPage
{
	@NonNull
	protected final AppContext  appContext;
	@NonNull
	protected final MainView    mainView;
	/**
	 * Shared with the host page; the loaded user is read from here.
	 */
	@NonNull
	protected final ProfileData profileData;

	protected ProfileSubPage(final AppContext appContext, final MainView mainView, final ProfileData profileData)
	{
		this.appContext = appContext;
		this.mainView = mainView;
		this.profileData = profileData;
	}

	public abstract int getSubLayoutID();

	public abstract void initSubComponents(View contentView);

	public abstract void loadProfileData();

	public abstract AnalyticsContext getAnalyticsCurrentContext();

	public abstract int getTitleResId();
}
