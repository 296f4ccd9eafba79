// Stand-in for the API library's User resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class User
{
	public int id;
	public int school_id;
	public String username;
	public String email;
	public String first_name;
	public String last_name;
	public String avatar_thumb_url;
	public String temp_password;
	public int status;
	public Boolean is_blocked;
	public Boolean is_friend;
	public Boolean pending_friend_request_received;
	public Boolean pending_friend_request_sent;
}
