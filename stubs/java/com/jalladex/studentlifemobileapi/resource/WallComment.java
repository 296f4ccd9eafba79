// Stand-in for the API library's WallComment resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;

public class WallComment
{
	public ReadyRichText comment;
	public String comment_html;

	public String getCommentHtmlText()
	{
		return comment_html;
	}

	public ReadyRichText getCommentRawText()
	{
		return comment;
	}
}
