package app.model;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;

import app.events.ModelListener;

/**
 * A model listener that also hears the campus wall's events; every hook does nothing.
 */
public class ModelListenerAdapter implements ModelListener
{
	@Override
	public void onModelChanged()
	{
	}

	public void onCampusWallThreadUpdated(@NonNull final CampusWallThread item)
	{
	}

	public void onCampusWallCommentAdded(final CampusWallComment item)
	{
	}

	/**
	 * The comment count of the thread just updated.
	 */
	public void onCampusWallCommentCountChanged(final int count)
	{
	}

	public void onCampusWallCommentUpdated(@NonNull final CampusWallComment item)
	{
	}

	public void onCampusWallCommentsChanged(final int oldCount, final int itemsCount)
	{
	}
}
