package app.community.feed.summary;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.CampusWallThread;

import app.AppContext;

public class CampusWallThreadSummary extends PostSummary
{
	public CampusWallThreadSummary(@NonNull final AppContext controller, @NonNull final CampusWallThread thread)
	{
		super(thread.display_name, thread.message);
	}
}
