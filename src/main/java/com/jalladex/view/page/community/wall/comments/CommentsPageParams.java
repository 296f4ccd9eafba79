/*
 * Wraps a channel post for the comments page. Instances come only from fromChannelPost, and the
 * post field is read directly by code in the same package.
 */
package com.jalladex.view.page.community.wall.comments;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.ChannelPost;

public final class CommentsPageParams
{
	@NonNull
	final ChannelPost post;

	private CommentsPageParams(final ChannelPost post)
	{
		this.post = post;
	}

	public static CommentsPageParams fromChannelPost(final ChannelPost post)
	{
		return new CommentsPageParams(post);
	}
}
