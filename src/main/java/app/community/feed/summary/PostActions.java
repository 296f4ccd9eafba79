package app.community.feed.summary;

import androidx.annotation.NonNull;

import app.AppContext;

public abstract class PostActions
{
	@NonNull
	protected final AppContext controller;

	protected PostActions(@NonNull final AppContext controller)
	{
		this.controller = controller;
	}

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
