package app.community.feed.summary;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;
import com.radford.rumobile.R;

import app.AppContext;

/**
 * What a post's row says in one sentence (read out for the row): author, text, likes, comments.
 */
public abstract class PostSummary
{
	@NonNull
	protected final AppContext controller;
	private final CharSequence author;
	@Nullable
	private final ReadyRichText message;
	private final int likes;
	private final int comments;

	protected PostSummary(@NonNull final AppContext controller, final CharSequence author, @Nullable final ReadyRichText message, final int likes, final int comments)
	{
		this.controller = controller;
		this.author = author;
		this.message = message;
		this.likes = likes;
		this.comments = comments;
	}

	public String getText(@NonNull final Context context)
	{
		return context.getString(R.string.post_summary, author, message == null ? "" : message.plain_text,
				context.getResources().getQuantityString(R.plurals.post_likes, likes, likes),
				context.getResources().getQuantityString(R.plurals.post_comments, comments, comments));
	}
}
