/*
 * Shows a one-to-one chat by reusing the posts presenter and the social group posts layout. The
 * presenter subclass fetches the messages exchanged with the given user, turns each one into a
 * text block aligned by sender, and sends new text through the API client. initComponents wires up
 * the presenter, sets the input hint and triggers the first load.
 */
package chat;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jalladex.studentlifemobileapi.resource.ChatMessage;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBParams;
import com.jalladex.view.uicomponents.uiblock.UIBDescription;
import com.radford.rumobile.R;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsContext;
import app.posts.PostsPresenter;

public class ChatPage extends SubPage
{
	private final PostsPresenter presenter;

	ChatPage(final MainView mainView, int userId)
	{
		super(mainView);
		presenter = new PostsPresenter(controller, this, new PostsPresenter.PostsArgs(Integer.MAX_VALUE))
		{
			@Override
			public void refreshUI()
			{
				controller.getApiClient().getMessages(userId, new GetRequestCallBack<List<ChatMessage>>()
				{
					@Override
					protected void requestResult(final List<ChatMessage> result)
					{
						List<AbstractUIBParams<?>> blocks = new ArrayList<>();
						if (result != null)
							for (final ChatMessage message : result)
								blocks.add(new UIBDescription.Params(context).setText(message.text).setTextGravity(message.from_user_id == userId ? Gravity.START : Gravity.END));
						show(blocks, 0);
					}
				});
			}

			@Override
			protected void post(final String text)
			{
				controller.getApiClient().sendMessage(userId, text, posted());
			}
		};
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.subpage_social_group_posts;
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.chat;
	}

	@Override
	protected void initComponents(View view)
	{
		// The presenter's views are bound first, and the first message load follows after the hint
		// is set.
		presenter.initComponents(view);
		((TextView) view.findViewById(R.id.social_group_posts_composer_text)).setHint(R.string.chat_input_hint);
		presenter.refreshUI();
	}
}
