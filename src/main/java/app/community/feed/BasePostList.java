/*
 * Base for the scrolling lists of posts and comments. It owns the item list, an ArrayAdapter that
 * draws each row through getRowView, and a footer status line. Pages are requested 1-based through
 * the subclass's requestPage. The answer must come back through showPage, which fills items, sets
 * hasMore and runs onLoaded to clear the loading flag. Scrolling to the end loads the next page
 * only while hasMore is set and no load is in flight. Each row wires like, likes, comments and a
 * "more" menu to a PostActions created per row. After an action, afterAction lets subclasses
 * reload the item.
 */
package app.community.feed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.androidutils.view.uicomponents.webimageview.WebImageView;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.subresource.MetadataInformation;
import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;
import com.jalladex.utils.RETimeFormatter;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.jalladex.view.page.generic.ImageFullscreenPage;
import com.radford.rumobile.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.AppContext;
import app.community.feed.summary.PostActions;
import app.community.feed.summary.PostSummary;
import app.resources.ImageSources;
import app.util.ResultCallback;

public abstract class BasePostList<T>
{
	/**
	 * Page size for every request; also the member count fetched for the likes dialog.
	 */
	protected static final int PAGE_SIZE = 20;

	protected final AppContext controller;
	protected final MainView   mainView;
	protected final BasePage   parentPage;
	protected final List<T>    items = new ArrayList<>();
	protected final PullToRefreshListViewContainer listContainer;
	/**
	 * True when the last page came back full, meaning another page may exist.
	 */
	protected boolean          hasMore;
	@Nullable
	private final Integer      emptyListIconResourceId;
	private final int          emptyMessageResId;
	private final int          failedMessageResId;
	private final TextView     statusView;
	/**
	 * Set by loadPage and cleared only by the onLoaded callback that showPage runs, so it blocks
	 * overlapping load-more requests.
	 */
	private boolean            loading;
	private final ArrayAdapter<T> adapter;

	BasePostList(MainView mainView, BasePage page, PullToRefreshListViewContainer listContainer, final Integer emptyListIconResourceId, int emptyMessageResId, int failedMessageResId)
	{
		this.controller = mainView.getController();
		this.mainView = mainView;
		this.parentPage = page;
		this.listContainer = listContainer;
		this.emptyListIconResourceId = emptyListIconResourceId;
		this.emptyMessageResId = emptyMessageResId;
		this.failedMessageResId = failedMessageResId;
		// The status row sits in the list footer and shows failure or empty-list messages.
		statusView = (TextView) mainView.getInflater().inflate(R.layout.row_list_status, listContainer.getListView(), false);
		listContainer.getListView().addFooterView(statusView, null, false);
		// Resource id 0 is fine because getView is overridden and builds every row itself.
		adapter = new ArrayAdapter<T>(mainView.getController().getMainActivity(), 0, items)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				return getRowView(items.get(position), convertView, parent);
			}
		};
		listContainer.getListView().setAdapter(adapter);
		listContainer.setOnLoadMore(() -> {
			// fromIndex is 1-based, so with 20 items loaded the next request starts at 21.
			if (hasMore && !loading)
				loadPage(items.size() + 1, null);
		});
	}

	protected abstract int getId(T postInfo);

	protected abstract CharSequence getAuthorName(T postInfo);

	protected abstract String getAvatarThumbUrl(T postInfo);

	protected abstract boolean hasAuthorBadge(T postInfo);

	protected abstract int getAuthorId(T postInfo);

	@NonNull
	protected abstract CommunityMemberInterface.CommunityMemberType getAuthorType(T postInfo);

	protected abstract long getAddedTime(T postInfo);

	@Nullable
	protected abstract ImageSources.ImageSource getCategoryStyle(T postInfo);

	protected abstract CharSequence getCategoryName(T postInfo);

	protected abstract ReadyRichText getMessage(T postInfo);

	protected abstract boolean hasRichText(T postInfo);

	protected abstract List<MetadataInformation> getMetadata(T postInfo);

	protected abstract boolean hasImage(T postInfo);

	protected abstract boolean hasMultipleImages(T postInfo);

	protected abstract String getImageThumbUrl(T postInfo);

	protected abstract String getImageUrl(T postInfo);

	protected abstract List<String> getImageThumbUrls(T postInfo);

	protected abstract List<String> getImageUrls(T postInfo);

	protected abstract int getLikeCount(T postInfo);

	protected abstract boolean isLiked(T postInfo);

	protected abstract boolean isFlagged(T postInfo);

	protected abstract boolean isHidden(T postInfo);

	@Nullable
	protected abstract Boolean getApproved(T postInfo);

	protected abstract int getCommentCount(T postInfo);

	protected abstract boolean hasReplies(T postInfo);

	protected abstract boolean canReply(T postInfo);

	/**
	 * canEdit, canDelete and canModerate default to false, which hides those menu choices. A
	 * subclass enabling one needs a PostActions that overrides the matching call, because the base
	 * versions throw.
	 */
	protected boolean canEdit(T postInfo)
	{
		return false;
	}

	protected boolean canDelete(T postInfo)
	{
		return false;
	}

	protected boolean canModerate(T postInfo)
	{
		return false;
	}

	protected abstract void loadMembers(T postInfo, int offset, int maxCount, ResultCallback<List<CommunityMemberInterface>> r);

	protected abstract PostActions createActions(T postInfo);

	@NonNull
	protected abstract PostSummary createSummary(T postInfo);

	protected abstract void openThread(T thread);

	/**
	 * Defaults to opening the thread itself; subclasses may send the comments link elsewhere.
	 */
	protected void openComments(T thread)
	{
		openThread(thread);
	}

	protected abstract void hidePost(T thread);

	protected boolean supportsReplies()
	{
		return true;
	}

	protected void afterAction(T postInfo)
	{
	}

	/**
	 * Implementations must eventually call showPage with the same onLoaded, or loading stays true
	 * and load-more stops.
	 */
	abstract void requestPage(int fromIndex, Runnable onLoaded, Runnable onAction);

	public void refresh()
	{
	}

	public void loadFirstPage(final Runnable onAction)
	{
		// refresh runs first so the parent data reloads alongside page 1.
		refresh();
		loadPage(1, onAction);
	}

	private void loadPage(int fromIndex, final Runnable onAction)
	{
		loading = true;
		requestPage(fromIndex, () -> loading = false, onAction);
	}

	/**
	 * A null page means the request failed. The items already shown are kept, and hasMore becomes
	 * false.
	 */
	void showPage(int fromIndex, int maxCount, final List<T> page, Runnable onLoaded, final Runnable onAction)
	{
		// Only a successful first page replaces the list; later pages append.
		if (page != null && fromIndex == 1)
			items.clear();
		if (page != null)
			items.addAll(page);
		// With maxCount 20, a page of 20 sets hasMore; a page of 7 or a null page clears it.
		hasMore = page != null && page.size() >= maxCount;
		// Status changes only on page 1. The failure message shows when the page is null, the
		// empty message shows only when there are no items and an icon is set, and otherwise the
		// footer hides. A failure id of 0 also hides it.
		if (fromIndex == 1)
			showStatus(page == null ? failedMessageResId : items.isEmpty() && emptyListIconResourceId != null ? emptyMessageResId : 0);
		adapter.notifyDataSetChanged();
		onLoaded.run();
		if (onAction != null)
			onAction.run();
	}

	private void showStatus(int messageResId)
	{
		statusView.setVisibility(messageResId == 0 ? View.GONE : View.VISIBLE);
		if (messageResId != 0)
			statusView.setText(messageResId);
		// showPage picks the empty message only when emptyListIconResourceId is non-null, and this
		// unboxing relies on that. Other messages get no icon.
		statusView.setCompoundDrawablesWithIntrinsicBounds(0, messageResId == emptyMessageResId ? emptyListIconResourceId : 0, 0, 0);
	}

	/**
	 * Replaces every entry whose id matches, and refreshes the adapter even when nothing matched.
	 */
	public void updateItem(final T item)
	{
		for (int index = 0; index < items.size(); index++)
			if (getId(items.get(index)) == getId(item))
				items.set(index, item);
		adapter.notifyDataSetChanged();
	}

	void removeItem(int id)
	{
		items.removeIf(item -> getId(item) == id);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Appends at the end and hides any empty-list message, since the list now has content.
	 */
	void addItem(final T item)
	{
		items.add(item);
		showStatus(0);
		adapter.notifyDataSetChanged();
	}

	public final boolean isReplyAllowed(final T post)
	{
		return canReply(post);
	}

	/**
	 * Rows are recycled, so every view and listener is rebound on each call. The lambdas capture
	 * this call's post, so a reused row never acts on its previous post.
	 */
	public View getRowView(final T post, final View convertView, ViewGroup parent)
	{
		View row = convertView != null ? convertView : mainView.getInflater().inflate(R.layout.row_post, parent, false);
		Context context = row.getContext();
		// A fresh actions object per bind; done reloads the post through afterAction once an
		// action finishes.
		PostActions actions = createActions(post);
		Runnable done = () -> afterAction(post);
		((WebImageView) row.findViewById(R.id.row_post_avatar)).setBitmapUrl(getAvatarThumbUrl(post));
		setText(row, R.id.row_post_author, hasAuthorBadge(post) ? getAuthorName(post) + " " + context.getString(R.string.post_badge) : getAuthorName(post));
		// Added time is in seconds and is multiplied into milliseconds; for example, 90 becomes
		// 90000 ms.
		setText(row, R.id.row_post_time, RETimeFormatter.pastMessageTimeToString(context, new Date(getAddedTime(post) * 1000L)));
		showImage(row.findViewById(R.id.row_post_category_icon), getCategoryStyle(post));
		setText(row, R.id.row_post_category_name, getCategoryName(post));
		ReadyRichText message = getMessage(post);
		setText(row, R.id.row_post_message, message == null ? null : hasRichText(post) ? message.getText() : message.plain_text);
		LinearLayout images = row.findViewById(R.id.row_post_images);
		// Clears thumbnails left from the row's previous post before adding this post's images.
		images.removeAllViews();
		// Full-size and thumbnail URL lists are read by the same index, so the thumbnail list must
		// be at least as long. Each thumb is 200 by 200 pixels and opens its full image
		// fullscreen.
		for (int index = 0; hasImage(post) && index < getImageUrls(post).size(); index++)
		{
			String url = getImageUrls(post).get(index);
			WebImageView thumb = new WebImageView(context);
			thumb.setBitmapUrl(getImageThumbUrls(post).get(index));
			thumb.setOnClickListener(view -> parentPage.openPage(new ImageFullscreenPage(mainView, url, null)));
			images.addView(thumb, 200, 200);
		}
		List<String> status = new ArrayList<>();
		if (isFlagged(post))
			status.add(context.getString(R.string.post_flagged));
		if (isHidden(post))
			status.add(context.getString(R.string.post_hidden));
		// A null approval state adds no label. True gives the approved label and false gives the
		// awaiting label.
		if (getApproved(post) != null)
			status.add(context.getString(getApproved(post) ? R.string.post_approved : R.string.post_awaiting_approval));
		// Labels are joined with " · ". An empty list gives "", which setText turns into a hidden
		// view.
		setText(row, R.id.row_post_status, String.join(" · ", status));

		TextView like = row.findViewById(R.id.row_post_like);
		like.setText(isLiked(post) ? R.string.post_liked : R.string.post_like);
		// Reaction 1 likes and 0 unlikes, chosen from the liked state at bind time. Flagging uses
		// -1.
		like.setOnClickListener(view -> actions.react(isLiked(post) ? 0 : 1, done));
		TextView likes = row.findViewById(R.id.row_post_likes);
		likes.setText(context.getResources().getQuantityString(R.plurals.post_likes, getLikeCount(post), getLikeCount(post)));
		// Fetches up to 20 members and lists their names in a dialog. A null result shows nothing.
		likes.setOnClickListener(view -> loadMembers(post, 0, PAGE_SIZE, members -> {
			if (members != null)
				new AlertDialog.Builder(context).setItems(members.stream().map(CommunityMemberInterface::getMemberName).toArray(String[]::new), null).show();
		}));
		TextView comments = row.findViewById(R.id.row_post_comments);
		comments.setVisibility(hasReplies(post) ? View.VISIBLE : View.GONE);
		comments.setText(context.getResources().getQuantityString(R.plurals.post_comments, getCommentCount(post), getCommentCount(post)));
		comments.setOnClickListener(view -> openComments(post));
		row.findViewById(R.id.row_post_more).setOnClickListener(view -> showActions(context, post, actions, done));
		row.setOnClickListener(view -> openThread(post));
		// The row's accessibility description is the "author: text" summary.
		row.setContentDescription(createSummary(post).getText());
		return row;
	}

	/**
	 * Null or empty text hides the view, so optional fields take no space.
	 */
	private static void setText(View row, int id, final CharSequence text)
	{
		TextView view = row.findViewById(id);
		view.setText(text);
		view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * A null image hides the view. A non-zero drawable resource takes precedence over the URL.
	 */
	public static void showImage(WebImageView view, final ImageSources.ImageSource image)
	{
		view.setVisibility(image == null ? View.GONE : View.VISIBLE);
		if (image != null && image.drawableRes != 0)
			view.setImageResource(image.drawableRes);
		else if (image != null)
			view.setBitmapUrl(image.url);
	}

	private void showActions(Context context, T post, PostActions actions, Runnable done)
	{
		// LinkedHashMap keeps insertion order, so menu labels appear in the order added here.
		Map<String, Runnable> choices = new LinkedHashMap<>();
		if (!isFlagged(post))
			choices.put(context.getString(R.string.post_flag), () -> actions.react(-1, done));
		if (!isHidden(post))
			choices.put(context.getString(R.string.post_hide), () -> {
				hidePost(post);
				done.run();
			});
		if (canEdit(post))
			choices.put(context.getString(R.string.post_edit), () -> {
				EditText text = new EditText(context);
				text.setText(getMessage(post).plain_text);
				new AlertDialog.Builder(context).setView(text).setPositiveButton(R.string.post_edit, (dialog, which) -> actions.edit(text.getText().toString(), done)).show();
			});
		if (canDelete(post))
			choices.put(context.getString(R.string.post_delete), () -> actions.delete(done));
		// Approve appears only when the approval state is explicitly false, not when it is null.
		if (canModerate(post) && Boolean.FALSE.equals(getApproved(post)))
			choices.put(context.getString(R.string.post_approve), () -> actions.approve(done));
		// Both the list-wide switch and the per-post permission must allow replying.
		if (supportsReplies() && canReply(post))
			choices.put(context.getString(R.string.post_reply), () -> openThread(post));
		String[] labels = choices.keySet().toArray(new String[0]);
		// The tapped index maps back through labels to the stored action.
		new AlertDialog.Builder(context).setItems(labels, (dialog, which) -> choices.get(labels[which]).run()).show();
	}
}
