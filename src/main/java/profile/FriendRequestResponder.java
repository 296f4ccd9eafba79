/*
 * Sends an accept or decline for a friend request through the API client. It reports true when the
 * client returns a non-null result and false otherwise.
 */
package profile;

import app.AppContext;
import app.util.ResultCallback;

public final class FriendRequestResponder
{
	private FriendRequestResponder()
	{
	}

	public static void respond(final AppContext appContext, int userId, boolean accept, final ResultCallback<Boolean> callback)
	{
		appContext.getApiClient().respondToFriendRequest(userId, accept, result -> callback.result(result != null));
	}
}
