/*
 * Turns deep-link URIs and notification types into pages and opens them on the main view. Both
 * entry points reduce to a target name plus an optional numeric id, and createPage maps that pair
 * to a page or to nothing.
 */
package app;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;

import app.campaign.CampaignDetailPage;
import app.campaign.CampaignListPage;
import app.channels.ChannelPage;
import app.community.CommunityPage;
import app.discussions.DiscussionsPage;
import app.feed.CategoryFeedPage;
import app.feed.MyFeedPage;
import profile.UserProfilePage;

public class DeepLinkHandler
{
	@NonNull
	private final AppContext controller;

	DeepLinkHandler(final AppContext controller)
	{
		this.controller = controller;
	}

	/**
	 * The host names the target and the last path segment gives the id, so host channel with path
	 * /42 opens ChannelPage for 42. A wrong scheme, missing host or non-numeric segment drops the
	 * link; no path leaves the id null.
	 */
	public void openUri(final String uriString)
	{
		Uri uri = Uri.parse(uriString);
		if (!"rumobile".equals(uri.getScheme()) || uri.getHost() == null)
			return;

		Integer id = null;
		try
		{
			if (uri.getLastPathSegment() != null)
				id = Integer.valueOf(uri.getLastPathSegment());
		} catch (NumberFormatException e)
		{
			return;
		}

		open(uri.getHost(), id);
	}

	public void openNotification(int notificationType, int objectId)
	{
		// Only these three types open anything; every other type is ignored.
		switch (notificationType)
		{
			case 1:
				open("category", objectId);
				break;
			case 5:
				open("discussions", objectId);
				break;
			case 110:
				open("channel", objectId);
				break;
			default:
				break;
		}
	}

	private void open(final String target, final Integer id)
	{
		BasePage page = createPage(controller.getMainView(), target, id);
		if (page != null)
			controller.getMainView().openPage(page);
	}

	/**
	 * Targets that need an id return null when the id is missing, as do unknown targets, and open
	 * then does nothing.
	 */
	@Nullable
	private static BasePage createPage(MainView mainView, String target, final Integer id)
	{
		switch (target)
		{
			case "feed":
				return new MyFeedPage(mainView);
			case "category":
				return id == null ? null : new CategoryFeedPage(mainView, id, id);
			case "channel":
				return id == null ? null : new ChannelPage(mainView, id);
			case "community":
				return new CommunityPage(mainView);
			case "campaigns":
				return new CampaignListPage(mainView);
			case "campaign":
				return id == null ? null : new CampaignDetailPage(mainView, id);
			case "discussions":
				return id == null ? null : new DiscussionsPage(mainView, id);
			case "user":
				return id == null ? null : new UserProfilePage(mainView, id);
			default:
				return null;
		}
	}
}
