// Stand-in for the API library's ReadyRichText resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource.subresource;

public class ReadyRichText
{
	public String plain_text;

	public CharSequence getText()
	{
		return plain_text;
	}
}
