/*
 * Sends a reaction for one campus wall thread by its id and runs done once the request answers,
 * whatever the result. Only react is overridden; the other actions keep the throwing base
 * versions.
 */
package app.community.feed.summary;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.CampusWallThread;

import app.AppContext;

public class CampusWallThreadActions extends PostActions
{
	@NonNull
	private final CampusWallThread thread;

	public CampusWallThreadActions(final AppContext controller, final CampusWallThread thread)
	{
		super(controller);
		this.thread = thread;
	}

	@Override
	public void react(int reaction, final Runnable done)
	{
		controller.getApiClient().reactToCampusWallThread(thread.id, reaction, result -> done.run());
	}
}
