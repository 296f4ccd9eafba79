// Stand-in for the API library's FriendRequest resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class FriendRequest
{
}
