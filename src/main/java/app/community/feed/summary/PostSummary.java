/*
 * Precomputes a one-line "author: message" text when constructed. A null message leaves just the
 * author followed by ": ".
 */
package app.community.feed.summary;

import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;

public abstract class PostSummary
{
	private final String text;

	protected PostSummary(CharSequence author, final ReadyRichText message)
	{
		text = author + ": " + (message == null ? "" : message.plain_text);
	}

	public String getText()
	{
		return text;
	}
}
