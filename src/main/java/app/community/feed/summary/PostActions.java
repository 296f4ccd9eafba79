/*
 * Base for the per-post action set that list rows invoke. react is required, while edit, delete
 * and approve throw UnsupportedOperationException unless a subclass overrides them. Each call
 * takes a done callback to run after the request answers.
 */
package app.community.feed.summary;

import androidx.annotation.NonNull;

import app.AppContext;

public abstract class PostActions
{
	@NonNull
	protected final AppContext controller;

	protected PostActions(final AppContext controller)
	{
		this.controller = controller;
	}

	public abstract void react(int reaction, Runnable done);

	public void edit(final String text, final Runnable done)
	{
		throw new UnsupportedOperationException();
	}

	public void delete(final Runnable done)
	{
		throw new UnsupportedOperationException();
	}

	public void approve(final Runnable done)
	{
		throw new UnsupportedOperationException();
	}
}
