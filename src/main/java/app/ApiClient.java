package app;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.AppConfiguration;
import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelMembershipRequest;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.ChatMessage;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.FriendRequest;
import com.jalladex.studentlifemobileapi.resource.PlainTextResource;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;
import com.jalladex.studentlifemobileapi.resource.Store;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.UserNotification;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.put.callback.PutRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import app.util.ResultCallback;
import server.PlatformServer;
import server.PlatformServer.Reply;

public class ApiClient
{
	static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	@NonNull
	final AppContext controller;

	ApiClient(@NonNull final AppContext controller)
	{
		this.controller = controller;
	}

	static PlatformServer server()
	{
		return PlatformServer.get();
	}

	static <T> void send(final Supplier<Reply<T>> request, final Consumer<Reply<T>> delivery)
	{
		EXECUTOR.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final Reply<T> reply = request.get();
				MAIN.post(new Runnable()
				{
					@Override
					public void run()
					{
						delivery.accept(reply);
					}
				});
			}
		});
	}

	static <T> void get(final Supplier<Reply<T>> request, final GetRequestCallBack<T> callback)
	{
		send(request, reply -> callback.onRequestCompleted(reply.body, reply.status, reply.error));
	}

	static <T> void post(final Supplier<Reply<T>> request, final PostRequestCallBack<T> callback)
	{
		send(request, reply -> callback.onRequestCompleted(reply.body, reply.status, reply.error));
	}

	static <T> void put(final Supplier<Reply<T>> request, final PutRequestCallBack<T> callback)
	{
		send(request, reply -> {
			if (callback != null)
				callback.onRequestCompleted(reply.body, reply.status, reply.error);
		});
	}

	static <T> void result(final Supplier<Reply<T>> request, final ResultCallback<T> callback)
	{
		send(request, reply -> ResultCallback.result(callback, reply.body));
	}

	public void getAppConfiguration(final ResultCallback<AppConfiguration> callback)
	{
		result(() -> server().getAppConfiguration(), callback);
	}

	public void getPostCategories(final ResultCallback<List<SocialPostCategory>> callback)
	{
		result(() -> server().getPostCategories(), callback);
	}

	public void getSocialGroups(final ResultCallback<List<SocialGroup>> callback)
	{
		result(() -> server().getSocialGroups(), callback);
	}

	public void getChannels(final ResultCallback<List<Channel>> callback)
	{
		result(() -> server().getChannels(), callback);
	}

	public void getChannelMembershipRequests(final ResultCallback<List<ChannelMembershipRequest>> callback)
	{
		result(() -> server().getChannelMembershipRequests(), callback);
	}

	public void getUserNotifications(final ResultCallback<List<UserNotification>> callback)
	{
		result(() -> server().getUserNotifications(), callback);
	}

	public void getCampusWallThreads(final int fromIndex, final int maxCount, final String searchText, final String query, final boolean searchEnabled, final GetRequestCallBack<ResourcesListResource<CampusWallThread>> callback)
	{
		get(() -> server().getCampusWallThreads(fromIndex, maxCount, searchText, query, searchEnabled), callback);
	}

	public void getCampusWallThread(final int id, final GetRequestCallBack<CampusWallThread> callback)
	{
		get(() -> server().getCampusWallThread(id), callback);
	}

	public void getCampusWallThreadMembers(final int threadId, final int offset, final int maxCount, final ResultCallback<List<CommunityMemberInterface>> callback)
	{
		result(() -> server().getMembers("thread", threadId, offset, maxCount), callback);
	}

	public void reactToCampusWallThread(final int id, final int reaction, final ResultCallback<CampusWallThread> callback)
	{
		result(() -> server().reactToCampusWallThread(id, reaction), callback);
	}

	public void setCampusWallThreadVisibility(final int id, final Boolean visible, final PutRequestCallBack<CampusWallThread> callback)
	{
		put(() -> server().setCampusWallThreadVisibility(id, visible), callback);
	}

	public void createCampusWallThread(final int categoryId, final String text, final ResultCallback<CampusWallThread> callback)
	{
		result(() -> server().createCampusWallThread(categoryId, text), callback);
	}

	public void getCampusWallComments(final int threadId, final int fromIndex, final int maxCount, final GetRequestCallBack<ResourcesListResource<CampusWallComment>> callback)
	{
		get(() -> server().getCampusWallComments(threadId, fromIndex, maxCount), callback);
	}

	public void addCampusWallComment(final int threadId, final String text, final ResultCallback<CampusWallComment> callback)
	{
		result(() -> server().addCampusWallComment(threadId, text), callback);
	}

	public void reactToCampusWallComment(final int threadId, final int id, final int reaction, final ResultCallback<CampusWallComment> callback)
	{
		result(() -> server().reactToCampusWallComment(threadId, id, reaction), callback);
	}

	public void setCampusWallCommentVisibility(final int id, final Boolean visible, final PutRequestCallBack<CampusWallComment> callback)
	{
		put(() -> server().setCampusWallCommentVisibility(id, visible), callback);
	}

	public void getCampusWallCommentMembers(final int commentId, final int offset, final int maxCount, final ResultCallback<List<CommunityMemberInterface>> callback)
	{
		result(() -> server().getMembers("comment", commentId, offset, maxCount), callback);
	}

	public void markNotificationsRead(final int type, final Integer objectId)
	{
		put(() -> server().markNotificationsRead(type, objectId), null);
	}

	public void getChannelPosts(final int channelId, final int parentId, final int fromIndex, final int maxCount, final GetRequestCallBack<ResourcesListResource<ChannelPost>> callback)
	{
		get(() -> server().getChannelPosts(channelId, parentId, fromIndex, maxCount), callback);
	}

	public void getChannelPost(final int id, final GetRequestCallBack<ChannelPost> callback)
	{
		get(() -> server().getChannelPost(id), callback);
	}

	public void getChannelPostMembers(final int channelId, final int postId, final int offset, final int maxCount, final ResultCallback<List<CommunityMemberInterface>> callback)
	{
		result(() -> server().getMembers("channel_post", postId, offset, maxCount), callback);
	}

	public void hideChannelPost(final int id)
	{
		put(() -> server().hideChannelPost(id), null);
	}

	public void approveChannelPost(final int id, final ResultCallback<ChannelPost> callback)
	{
		result(() -> server().approveChannelPost(id), callback);
	}

	public void reactToChannelPost(final int id, final int reaction, final ResultCallback<ChannelPost> callback)
	{
		result(() -> server().reactToChannelPost(id, reaction), callback);
	}

	public void editChannelPost(final int id, final String text, final ResultCallback<ChannelPost> callback)
	{
		result(() -> server().editChannelPost(id, text), callback);
	}

	public void deleteChannelPost(final int id, final ResultCallback<ChannelPost> callback)
	{
		result(() -> server().deleteChannelPost(id), callback);
	}

	public void replyToChannelPost(final int postId, final String text, final ResultCallback<ChannelPost> callback)
	{
		result(() -> server().replyToChannelPost(postId, text), callback);
	}

	public void getStores(final int pageNumber, final int perPage, final String searchText, final GetRequestCallBack<ResourcesListResource<Store>> callback)
	{
		get(() -> server().getStores(pageNumber, perPage, searchText), callback);
	}

	public void getChannelsForMember(final CommunityMemberInterface.UseAsMemberInfo member, final ResultCallback<List<Channel>> callback)
	{
		result(() -> server().getChannelsForMember(member), callback);
	}

	public void getSocialGroupById(final int groupId, final GetRequestCallBack<ResourcesListResource<SocialGroup>> callback)
	{
		get(() -> server().getSocialGroupById(groupId), callback);
	}

	public void getSocialGroupThreads(final int groupId, final GetRequestCallBack<ResourcesListResource<SocialGroupThread>> callback)
	{
		get(() -> server().getSocialGroupThreads(groupId), callback);
	}

	public void getSocialGroupComments(final int threadId, final int parentId, final GetRequestCallBack<ResourcesListResource<SocialGroupComment>> callback)
	{
		get(() -> server().getSocialGroupComments(threadId, parentId), callback);
	}

	public void postSocialGroupThread(final int groupId, final String message, final PostRequestCallBack<SocialGroupThread> callback)
	{
		post(() -> server().postSocialGroupThread(groupId, message), callback);
	}

	public void getUser(final int userId, final GetRequestCallBack<User> callback)
	{
		get(() -> server().getUser(userId), callback);
	}

	public void sendFriendRequest(final int userId, final PostRequestCallBack<FriendRequest> callback)
	{
		post(() -> server().sendFriendRequest(userId), callback);
	}

	public void respondToFriendRequest(final int userId, final boolean accept, final ResultCallback<FriendRequest> callback)
	{
		result(() -> server().respondToFriendRequest(userId, accept), callback);
	}

	public void removeFriend(final int userId, final PutRequestCallBack<User> callback)
	{
		put(() -> server().removeFriend(userId), callback);
	}

	public void blockUser(final int userId, final PutRequestCallBack<User> callback)
	{
		put(() -> server().setBlocked(userId, true), callback);
	}

	public void unblockUser(final int userId, final PutRequestCallBack<User> callback)
	{
		put(() -> server().setBlocked(userId, false), callback);
	}

	public void reportUser(final int userId, final int severity, final String text, final PostRequestCallBack<PlainTextResource> callback)
	{
		post(() -> server().reportUser(userId, severity, text), callback);
	}

	public void getMessages(final int userId, final GetRequestCallBack<List<ChatMessage>> callback)
	{
		get(() -> server().getMessages(userId), callback);
	}

	public void sendMessage(final int userId, final String text, final PostRequestCallBack<ChatMessage> callback)
	{
		post(() -> server().sendMessage(userId, text), callback);
	}

}
