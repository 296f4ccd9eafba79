package app.community.feed.summary;

import androidx.annotation.NonNull;

import app.AppContext;

/**
 * What the user may do to a post, sent to the server; each runs done once the server has it.
 */
public abstract class PostActions
{
	@NonNull
	protected final AppContext controller;

	protected PostActions(@NonNull final AppContext controller)
	{
		this.controller = controller;
	}

	/**
	 * Sets the user's reaction: 1 like, -1 flag, 0 none.
	 */
	public abstract void react(int reaction, @NonNull Runnable done);

	public void edit(@NonNull final String text, @NonNull final Runnable done)
	{
		throw new UnsupportedOperationException();
	}

	public void delete(@NonNull final Runnable done)
	{
		throw new UnsupportedOperationException();
	}

	public void approve(@NonNull final Runnable done)
	{
		throw new UnsupportedOperationException();
	}
}
