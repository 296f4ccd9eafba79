/*
 * Opens a ChannelPage for the post in the params, passing the post's channel ID and the post
 * itself.
 */
package com.jalladex.view.page.community.wall.comments;

import com.jalladex.view.MainView;

import app.channels.ChannelPage;

public class ChannelPostCommentsPage extends ChannelPage
{
	public ChannelPostCommentsPage(MainView mainView, final CommentsPageParams params)
	{
		super(mainView, params.post.channel_id, params.post);
	}
}
