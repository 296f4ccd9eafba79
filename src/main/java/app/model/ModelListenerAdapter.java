/*
 * Gives empty bodies for the listener callbacks so a subclass overrides only the events it needs;
 * FeedPresenter, for instance, overrides just the model-changed and thread-updated callbacks.
 */
package app.model;

import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;

import app.events.ModelListener;

public class ModelListenerAdapter implements ModelListener
{
	@Override
	public void onModelChanged()
	{
	}

	public void onCampusWallThreadUpdated(final CampusWallThread item)
	{
	}

	public void onCampusWallCommentAdded(CampusWallComment item)
	{
	}

	public void onCampusWallCommentCountChanged(int count)
	{
	}

	public void onCampusWallCommentUpdated(final CampusWallComment item)
	{
	}

	public void onCampusWallCommentsChanged(int oldCount, int itemsCount)
	{
	}
}
