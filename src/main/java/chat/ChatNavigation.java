/*
 * Opens a chat page for the given user on top of the main view's page stack.
 */
package chat;

import com.jalladex.view.MainView;

public final class ChatNavigation
{
	private ChatNavigation()
	{
	}

	public static void openUserChat(final MainView mainView, int userId, int origin)
	{
		mainView.openPage(new ChatPage(mainView, userId));
	}
}
