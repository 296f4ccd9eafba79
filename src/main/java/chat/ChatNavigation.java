package chat;

import androidx.annotation.NonNull;

import com.jalladex.view.MainView;

public final class ChatNavigation
{
	private ChatNavigation()
	{
	}

	public static void openUserChat(@NonNull final MainView mainView, int userId, int origin)
	{
		mainView.openPage(new ChatPage(mainView, userId));
	}
}
