// Stand-in for the API library's chat message resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class ChatMessage
{
	public int from_user_id;
	public int to_user_id;
	public String text;
}
