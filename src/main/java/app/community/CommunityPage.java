/*
 * Builds the community screen as rows grouped into sections: an optional use-as row, a
 * pending-request note, feeds and channels, approval channels, groups and an empty-state hint.
 * show() clears and rebuilds everything from CommunityContentState on every call, and a model
 * listener calls it after each model change. Each row creates its target page only when tapped.
 */
package app.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;
import com.jalladex.studentlifemobileapi.resource.UserNotification;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.jalladex.view.uicomponents.uiblock.UIBTitle;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;
import com.radford.rumobile.R;

import java.util.List;
import java.util.function.Supplier;

import app.analytics.AnalyticsContext;
import app.channels.ChannelPage;
import app.common.Pair;
import app.discussions.DiscussionsPage;
import app.feed.CategoryFeedPage;
import app.feed.StoreSelectionPage;

public class CommunityPage extends BasePage
{
	@NonNull
	private final CommunityContentState state;
	private UIBlocksContainer content;

	public CommunityPage(final MainView mainView)
	{
		super(mainView);
		state = new CommunityContentState(controller);
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.page_community;
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.tab_community;
	}

	/**
	 * Renders once with whatever the state already holds, then asks the model to refresh; the
	 * listener marks the state loaded and renders again.
	 */
	@Override
	protected void initComponents(View view)
	{
		content = view.findViewById(R.id.community_page_content);
		addModelListener(() -> {
			state.markLoaded();
			show();
		});
		show();
		controller.getModel().refresh();
	}

	private void show()
	{
		Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> selection = controller.getModel().getCommunityModel().getUseAsMemberSelection();
		state.refresh(null);
		content.removeAllViews();
		// The use-as row appears in host mode or when a selection exists, naming the selected
		// member or the default label.
		if (state.isHostMode() || selection != null)
			addRow(getString(R.string.community_use_as), selection == null ? getString(R.string.community_use_as_yourself) : selection.getFirst().name, false, () -> new StoreSelectionPage(mainView));
		if (state.isApprovalPending())
			addSectionTitle(getString(R.string.community_pending_requests, state.getPendingRequestCount()));
		addSection(R.string.community_feeds_and_channels, state.getUnreadCount(), state.getFeedItems(), state.getCategories(), state.getChannels());
		addSection(R.string.community_approval_channels, state.getApprovalUnreadCount(), state.getContentItems(), state.getApprovalChannels());
		addSection(R.string.community_groups, state.getGroupUnreadCount(), state.getGroupItems(), state.getGroups());
		// The hint is considered only once the state reports loaded, which the model listener
		// sets.
		Integer hintResId = state.isLoaded() ? state.getEmptyStateHint(selection) : null;
		if (hintResId != null)
			addSectionTitle(getString(hintResId));
	}

	/**
	 * Clears the given row list, then concatenates the lists in order. An empty section adds
	 * nothing, not even its title, and a non-zero unread count is folded into the title. Anything
	 * that is not a category or channel is cast to SocialGroup, so the lists may hold only these
	 * three types.
	 */
	private void addSection(int titleResId, int unreadCount, final ContentItemList rows, final List<?>... lists)
	{
		rows.clear();
		for (final List<?> list : lists)
			rows.addAll(list);
		if (rows.isEmpty())
			return;
		addSectionTitle(unreadCount == 0 ? getString(titleResId) : getString(R.string.community_section_unread, getString(titleResId), unreadCount));
		for (final Object item : rows)
			if (item instanceof SocialPostCategory)
			{
				SocialPostCategory category = (SocialPostCategory) item;
				addItemRow(item, category.name, state.categoryNotification(category.id), () -> new CategoryFeedPage(mainView, category.id, category.id));
			}
			else if (item instanceof Channel)
			{
				Channel channel = (Channel) item;
				addItemRow(item, channel.name, state.channelNotification(channel.id), () -> new ChannelPage(mainView, channel.id));
			}
			else
			{
				SocialGroup group = (SocialGroup) item;
				addItemRow(item, group.name, state.groupNotification(group.id), () -> new DiscussionsPage(mainView, group.id));
			}
	}

	/**
	 * The row is marked when the state flags the item or a notification exists; the notification's
	 * message becomes the description.
	 */
	private void addItemRow(final Object item, String name, final UserNotification notification, final Supplier<BasePage> page)
	{
		addRow(name, notification == null ? null : notification.message, state.isNotified(item) || notification != null, page);
	}

	private void addSectionTitle(final String title)
	{
		content.addUIBlockItem(controller.getMainActivity(), new UIBTitle.Params(controller.getMainActivity()).setText(title));
	}

	/**
	 * A null description hides its view. The page supplier runs on each tap, building a fresh
	 * page.
	 */
	private void addRow(String title, final String description, boolean marked, final Supplier<BasePage> page)
	{
		View row = mainView.getInflater().inflate(R.layout.community_row, content, false);
		((TextView) row.findViewById(R.id.community_row_title)).setText(title);
		TextView descriptionView = row.findViewById(R.id.community_row_description);
		descriptionView.setText(description);
		descriptionView.setVisibility(description == null ? View.GONE : View.VISIBLE);
		row.findViewById(R.id.community_row_marker).setVisibility(marked ? View.VISIBLE : View.GONE);
		row.setOnClickListener(clicked -> openPage(page.get()));
		content.addView(row);
	}

	/**
	 * Formats through the activity's resources with the given arguments.
	 */
	private String getString(int resId, Object... args)
	{
		return controller.getMainActivity().getString(resId, args);
	}
}
