package profile;

import androidx.annotation.NonNull;

import app.AppContext;
import app.util.ResultCallback;

public final class FriendRequestResponder
{
	private FriendRequestResponder()
	{
	}

	public static void respond(@NonNull final AppContext appContext, int userId, boolean accept, @NonNull final ResultCallback<Boolean> callback)
	{
		appContext.getApiClient().respondToFriendRequest(userId, accept, result -> callback.result(result != null));
	}
}
