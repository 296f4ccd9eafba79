package chat;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.ChatMessage;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;
import com.jalladex.view.uicomponents.uiblock.UIBDescription;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;
import com.radford.rumobile.R;

import java.util.List;

import app.analytics.AnalyticsContext;
import util.StringUtils;

/**
 * The conversation with one user: theirs on the left, one's own on the right.
 */
public class ChatPage extends SubPage
{
	private final int userId;

	private UIBlocksContainer messagesContainer;
	private TextView          input;

	ChatPage(@NonNull final MainView mainView, final int userId)
	{
		super(mainView);
		this.userId = userId;
	}

	@NonNull
	@Override
	public AnalyticsContext getAnalyticsCurrentContext()
	{
		return AnalyticsContext.OTHER;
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
	protected void initComponents(final View view)
	{
		messagesContainer = view.findViewById(R.id.social_group_posts_list);
		input = view.findViewById(R.id.social_group_posts_composer_text);
		input.setHint(R.string.chat_input_hint);
		view.findViewById(R.id.social_group_posts_send).setOnClickListener(clicked -> send());
		refreshUI();
	}

	private void send()
	{
		final String text = input.getText().toString();
		if (StringUtils.isBlank(text))
			return;
		controller.getApiClient().sendMessage(userId, text, new PostRequestCallBack<ChatMessage>()
		{
			@Override
			protected void requestResult(@Nullable final ChatMessage result, final int httpStatus, @Nullable final String error)
			{
				if (result == null)
				{
					controller.showRequestError(httpStatus);
					return;
				}
				input.setText(null);
				refreshUI();
			}
		});
	}

	@Override
	protected void refreshUIImpl(@NonNull final Runnable onRefreshDone)
	{
		controller.getApiClient().getMessages(userId, new GetRequestCallBack<List<ChatMessage>>()
		{
			@Override
			protected void requestResult(@Nullable final List<ChatMessage> result)
			{
				messagesContainer.removeAllViews();
				if (result != null)
					for (final ChatMessage message : result)
						messagesContainer.addUIBlockItem(controller.getMainActivity(), new UIBDescription.Params(controller.getMainActivity())
								.setText(message.text)
								.setTextGravity(message.from_user_id == userId ? Gravity.START : Gravity.END));
				onRefreshDone.run();
			}
		});
	}
}
