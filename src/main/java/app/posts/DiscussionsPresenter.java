/*
 * Lists the threads of one social group, each opening a ThreadPage when tapped, and posts new
 * threads to that group. With no group it shows a missing-group message instead of sending a
 * request.
 */
package app.posts;

import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBParams;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import app.discussions.DiscussionsPage;
import app.discussions.ThreadPage;

public class DiscussionsPresenter extends PostsPresenter
{
	@Nullable
	private final SocialGroup group;

	public DiscussionsPresenter(final AppContext controller, final DiscussionsPage page, final SocialGroup group, final PostsArgs args)
	{
		super(controller, page, args);
		this.group = group;
	}

	@Override
	public void refreshUI()
	{
		// A null group skips the request; the empty list makes show add the missing-group text.
		if (group == null)
		{
			show(new ArrayList<>(), R.string.discussions_group_missing);
			return;
		}
		controller.getApiClient().getSocialGroupThreads(group.id, new GetRequestCallBack<ResourcesListResource<SocialGroupThread>>()
		{
			@Override
			protected void requestResult(final ResourcesListResource<SocialGroupThread> result)
			{
				List<AbstractUIBParams<?>> blocks = new ArrayList<>();
				// A null result leaves the list empty, so the empty-discussions message appears
				// instead.
				if (result != null)
					for (final SocialGroupThread thread : result.resourcesList)
						blocks.add(createThreadParams(thread, true).setOnClickListener(view -> page.openPage(new ThreadPage(controller.getMainView(), thread, args))));
				show(blocks, R.string.discussions_empty);
			}
		});
	}

	@Override
	protected void post(final String text)
	{
		// Posts a thread to this group; the posted() callback clears the composer and notifies the
		// model once the post succeeds.
		controller.getApiClient().postSocialGroupThread(group.id, text, posted());
	}
}
