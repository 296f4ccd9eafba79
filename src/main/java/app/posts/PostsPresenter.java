/*
 * Base for presenters of social-group posts. It binds a list container and a text composer from
 * the page view, builds row parameters for threads and comments, and fetches comment lists.
 * Subclasses supply refreshUI, which is registered as a model listener on the page, and post,
 * which sends the composer text through the API client with the callback from posted().
 * initComponents must run before show or any posted callback, because both use the views it looks
 * up.
 */
package app.posts;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.page.SubPage;
import com.jalladex.view.uicomponents.uiblock.*;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import util.StringUtils;

public abstract class PostsPresenter
{
	/**
	 * A negative postCharLimit hides the composer; zero or more caps the length of text that can
	 * be typed.
	 */
	public static class PostsArgs
	{
		final int postCharLimit;

		public PostsArgs(int postCharLimit)
		{
			this.postCharLimit = postCharLimit;
		}
	}

	protected final AppContext controller;
	protected final SubPage    page;
	protected final PostsArgs  args;
	protected final Context    context;

	private UIBlocksContainer list;
	private EditText          composer;

	protected PostsPresenter(final AppContext controller, final SubPage page, final PostsArgs args)
	{
		this.controller = controller;
		this.page = page;
		this.args = args;
		context = controller.getMainActivity();
		// Each model change reported by the page re-runs the subclass refresh.
		page.addModelListener(this::refreshUI);
	}

	public void initComponents(final View view)
	{
		list = view.findViewById(R.id.social_group_posts_list);
		composer = view.findViewById(R.id.social_group_posts_composer_text);
		// For example, a limit of -1 hides the whole composer block, while 280 lets at most 280
		// characters be typed.
		if (args.postCharLimit < 0)
			view.findViewById(R.id.social_group_posts_composer).setVisibility(View.GONE);
		else
			composer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(args.postCharLimit)});
		view.findViewById(R.id.social_group_posts_send).setOnClickListener(button -> {
			// Text is trimmed first, so input made only of spaces sends nothing.
			String text = composer.getText().toString().trim();
			if (!text.isEmpty())
				post(text);
		});
	}

	public abstract void refreshUI();

	/**
	 * The default does nothing, so a presenter that does not override it ignores the send button.
	 */
	protected void post(final String text)
	{
	}

	protected <T> PostRequestCallBack<T> posted()
	{
		return new PostRequestCallBack<T>()
		{
			@Override
			protected void requestResult(final T result, int httpStatus, final String errorOrBody)
			{
				// A null result means the post failed, so the typed text stays in the composer.
				if (result == null)
					return;
				composer.setText("");
				// Notifies the model so its listeners can reload the posts.
				controller.getModel().notifyModelChanged();
			}
		};
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	protected void show(final List<AbstractUIBParams<?>> blocks, int emptyTextResId)
	{
		// The list is rebuilt from scratch on every call.
		list.removeAllViews();
		// An empty list gets one centred description using emptyTextResId, added to the caller's
		// list; callers that always include a head row pass 0 because this branch never runs for
		// them.
		if (blocks.isEmpty())
			blocks.add(new UIBDescription.Params(context).setTextResId(emptyTextResId).setTextGravity(Gravity.CENTER));
		for (final AbstractUIBParams params : blocks)
			list.addUIBlockItem(context, params);
	}

	protected AbstractUIBSocialGroupThread.Params<?> createThreadParams(final SocialGroupThread thread, boolean ellipsized)
	{
		// Threads with HTML text use the HTML block. Others use the raw block, and the caller
		// chooses whether it is ellipsized: true in group lists, false at the top of a thread.
		if (!StringUtils.isEmpty(thread.message_html))
			return new UIBSocialGroupThreadHTML.Params(context, thread);
		UIBSocialGroupThreadRaw.Params params = new UIBSocialGroupThreadRaw.Params(context, thread);
		params.isTextEllipsized = ellipsized;
		return params;
	}

	protected AbstractUIBSocialGroupComment.Params<?> createCommentParams(final SocialGroupComment comment)
	{
		// Comments fall back to the raw block when their HTML text is empty.
		if (StringUtils.isEmpty(comment.getCommentHtmlText()))
			return new UIBSocialGroupCommentRaw.Params(context, comment);
		return new UIBSocialGroupCommentHTML.Params(context, comment);
	}

	void showCommentsUnder(final AbstractUIBParams<?> head, int threadId, int parentId)
	{
		// Callers pass parentId 0 for a thread's top-level comments and a comment id for its
		// replies. The rows are the head block followed by each returned comment, and a null
		// result leaves only the head.
		controller.getApiClient().getSocialGroupComments(threadId, parentId, new GetRequestCallBack<ResourcesListResource<SocialGroupComment>>()
		{
			@Override
			protected void requestResult(final ResourcesListResource<SocialGroupComment> result)
			{
				List<AbstractUIBParams<?>> blocks = new ArrayList<>();
				blocks.add(head);
				if (result != null)
					for (final SocialGroupComment comment : result.resourcesList)
						blocks.add(createCommentParams(comment));
				show(blocks, 0);
			}
		});
	}
}
