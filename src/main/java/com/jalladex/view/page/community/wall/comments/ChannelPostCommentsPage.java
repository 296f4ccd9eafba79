package com.jalladex.view.page.community.wall.comments;

import androidx.annotation.NonNull;

import com.jalladex.view.MainView;

import app.channels.ChannelPage;

public class ChannelPostCommentsPage extends ChannelPage
{
	public ChannelPostCommentsPage(MainView mainView, @NonNull final CommentsPageParams params)
	{
		super(mainView, params.post.channel_id, params.post);
	}
}
