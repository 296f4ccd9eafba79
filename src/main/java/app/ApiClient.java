/*
 * Runs calls against the platform server off the main thread and hands each reply back on the main
 * thread. Every public method wraps one server call in a supplier and passes it to one of four
 * adapters (get, post, put or result), which differ only in the callback type they feed. All of
 * them funnel into send, so every request from this class and from SessionManager shares one
 * worker thread and runs in submission order. Instances hold no state of their own; the executor,
 * main handler and server lookup are static.
 */
package app;

import android.os.Handler;
import android.os.Looper;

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
	/**
	 * One core thread and a maximum of one, with an unbounded queue. Requests never run in
	 * parallel and are never rejected for capacity, so a slow call delays every call queued behind
	 * it.
	 */
	static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

	/**
	 * Bound to the main looper so that callbacks run on the UI thread, where they may touch views.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * Looks the server up on each call rather than caching it; inside a request supplier this
	 * lookup happens on the worker thread.
	 */
	static PlatformServer server()
	{
		return PlatformServer.get();
	}

	/**
	 * Calls the supplier on the worker thread, then posts the reply to the main thread for
	 * delivery. Because there is a single worker, replies are delivered in the order their
	 * requests were sent. If the supplier throws, nothing is posted and the delivery never runs.
	 */
	static <T> void send(Supplier<Reply<T>> request, Consumer<Reply<T>> delivery)
	{
		EXECUTOR.execute(new Runnable()
		{
			@Override
			public void run()
			{
				Reply<T> reply = request.get();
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

	/**
	 * Forwards body, status and error unchanged; there is no null check, so the callback must be
	 * non-null.
	 */
	static <T> void get(Supplier<Reply<T>> request, GetRequestCallBack<T> callback)
	{
		send(request, reply -> callback.onRequestCompleted(reply.body, reply.status, reply.error));
	}

	/**
	 * Same forwarding as get, for post callbacks, and likewise with no null check on the callback.
	 */
	static <T> void post(Supplier<Reply<T>> request, PostRequestCallBack<T> callback)
	{
		send(request, reply -> callback.onRequestCompleted(reply.body, reply.status, reply.error));
	}

	/**
	 * Unlike get and post, this accepts a null callback, which markNotificationsRead and
	 * hideChannelPost pass; the request still runs either way.
	 */
	static <T> void put(Supplier<Reply<T>> request, PutRequestCallBack<T> callback)
	{
		send(request, reply -> {
			if (callback != null)
				callback.onRequestCompleted(reply.body, reply.status, reply.error);
		});
	}

	/**
	 * Hands only the reply body to ResultCallback.result; status and error are not passed on to
	 * these callers.
	 */
	static <T> void result(Supplier<Reply<T>> request, ResultCallback<T> callback)
	{
		send(request, reply -> ResultCallback.result(callback, reply.body));
	}

	public void getAppConfiguration(ResultCallback<AppConfiguration> callback)
	{
		result(() -> server().getAppConfiguration(), callback);
	}

	public void getPostCategories(ResultCallback<List<SocialPostCategory>> callback)
	{
		result(() -> server().getPostCategories(), callback);
	}

	public void getSocialGroups(ResultCallback<List<SocialGroup>> callback)
	{
		result(() -> server().getSocialGroups(), callback);
	}

	public void getChannels(ResultCallback<List<Channel>> callback)
	{
		result(() -> server().getChannels(), callback);
	}

	public void getChannelMembershipRequests(ResultCallback<List<ChannelMembershipRequest>> callback)
	{
		result(() -> server().getChannelMembershipRequests(), callback);
	}

	public void getUserNotifications(ResultCallback<List<UserNotification>> callback)
	{
		result(() -> server().getUserNotifications(), callback);
	}

	/**
	 * The search and paging arguments reach the server unchanged, and the list resource comes back
	 * with its status through the get callback.
	 */
	public void getCampusWallThreads(int fromIndex, int maxCount, String searchText, String query, boolean searchEnabled, GetRequestCallBack<ResourcesListResource<CampusWallThread>> callback)
	{
		get(() -> server().getCampusWallThreads(fromIndex, maxCount, searchText, query, searchEnabled), callback);
	}

	public void getCampusWallThread(int id, GetRequestCallBack<CampusWallThread> callback)
	{
		get(() -> server().getCampusWallThread(id), callback);
	}

	/**
	 * Member lookups share one server method keyed by an object kind string: "thread" here, with
	 * "comment" and "channel_post" used below.
	 */
	public void getCampusWallThreadMembers(int threadId, int offset, int maxCount, ResultCallback<List<CommunityMemberInterface>> callback)
	{
		result(() -> server().getMembers("thread", threadId, offset, maxCount), callback);
	}

	public void reactToCampusWallThread(int id, int reaction, ResultCallback<CampusWallThread> callback)
	{
		result(() -> server().reactToCampusWallThread(id, reaction), callback);
	}

	/**
	 * The boxed Boolean is passed straight to the server; a null value is not rejected here.
	 */
	public void setCampusWallThreadVisibility(int id, Boolean visible, PutRequestCallBack<CampusWallThread> callback)
	{
		put(() -> server().setCampusWallThreadVisibility(id, visible), callback);
	}

	public void createCampusWallThread(int categoryId, String text, ResultCallback<CampusWallThread> callback)
	{
		result(() -> server().createCampusWallThread(categoryId, text), callback);
	}

	public void getCampusWallComments(int threadId, int fromIndex, int maxCount, GetRequestCallBack<ResourcesListResource<CampusWallComment>> callback)
	{
		get(() -> server().getCampusWallComments(threadId, fromIndex, maxCount), callback);
	}

	public void addCampusWallComment(int threadId, String text, ResultCallback<CampusWallComment> callback)
	{
		result(() -> server().addCampusWallComment(threadId, text), callback);
	}

	public void reactToCampusWallComment(int threadId, int id, int reaction, ResultCallback<CampusWallComment> callback)
	{
		result(() -> server().reactToCampusWallComment(threadId, id, reaction), callback);
	}

	public void setCampusWallCommentVisibility(int id, Boolean visible, PutRequestCallBack<CampusWallComment> callback)
	{
		put(() -> server().setCampusWallCommentVisibility(id, visible), callback);
	}

	public void getCampusWallCommentMembers(int commentId, int offset, int maxCount, ResultCallback<List<CommunityMemberInterface>> callback)
	{
		result(() -> server().getMembers("comment", commentId, offset, maxCount), callback);
	}

	/**
	 * Passes a null callback, so the outcome is discarded; objectId may be null and is forwarded
	 * as is.
	 */
	public void markNotificationsRead(int type, Integer objectId)
	{
		put(() -> server().markNotificationsRead(type, objectId), null);
	}

	/**
	 * parentId selects which posts are listed. ChannelPage passes 0 for a channel's top-level
	 * posts and a post's id for that post's replies.
	 */
	public void getChannelPosts(int channelId, int parentId, int fromIndex, int maxCount, GetRequestCallBack<ResourcesListResource<ChannelPost>> callback)
	{
		get(() -> server().getChannelPosts(channelId, parentId, fromIndex, maxCount), callback);
	}

	public void getChannelPost(int id, GetRequestCallBack<ChannelPost> callback)
	{
		get(() -> server().getChannelPost(id), callback);
	}

	public void getChannelPostMembers(int channelId, int postId, int offset, int maxCount, ResultCallback<List<CommunityMemberInterface>> callback)
	{
		result(() -> server().getMembers("channel_post", postId, offset, maxCount), callback);
	}

	/**
	 * No callback is given, so the caller is not told when the hide completes.
	 */
	public void hideChannelPost(int id)
	{
		put(() -> server().hideChannelPost(id), null);
	}

	public void approveChannelPost(int id, ResultCallback<ChannelPost> callback)
	{
		result(() -> server().approveChannelPost(id), callback);
	}

	public void reactToChannelPost(int id, int reaction, ResultCallback<ChannelPost> callback)
	{
		result(() -> server().reactToChannelPost(id, reaction), callback);
	}

	public void editChannelPost(int id, String text, ResultCallback<ChannelPost> callback)
	{
		result(() -> server().editChannelPost(id, text), callback);
	}

	public void deleteChannelPost(int id, ResultCallback<ChannelPost> callback)
	{
		result(() -> server().deleteChannelPost(id), callback);
	}

	/**
	 * ChannelPage's composer calls this and reloads its first page when the result arrives.
	 */
	public void replyToChannelPost(int postId, String text, ResultCallback<ChannelPost> callback)
	{
		result(() -> server().replyToChannelPost(postId, text), callback);
	}

	/**
	 * Paged by page number and page size, rather than by the start index used by the wall and
	 * channel lists.
	 */
	public void getStores(int pageNumber, int perPage, String searchText, GetRequestCallBack<ResourcesListResource<Store>> callback)
	{
		get(() -> server().getStores(pageNumber, perPage, searchText), callback);
	}

	public void getChannelsForMember(CommunityMemberInterface.UseAsMemberInfo member, ResultCallback<List<Channel>> callback)
	{
		result(() -> server().getChannelsForMember(member), callback);
	}

	/**
	 * The reply type is a list resource of groups, even though one group id is requested.
	 */
	public void getSocialGroupById(int groupId, GetRequestCallBack<ResourcesListResource<SocialGroup>> callback)
	{
		get(() -> server().getSocialGroupById(groupId), callback);
	}

	public void getSocialGroupThreads(int groupId, GetRequestCallBack<ResourcesListResource<SocialGroupThread>> callback)
	{
		get(() -> server().getSocialGroupThreads(groupId), callback);
	}

	public void getSocialGroupComments(int threadId, int parentId, GetRequestCallBack<ResourcesListResource<SocialGroupComment>> callback)
	{
		get(() -> server().getSocialGroupComments(threadId, parentId), callback);
	}

	public void postSocialGroupThread(int groupId, String message, PostRequestCallBack<SocialGroupThread> callback)
	{
		post(() -> server().postSocialGroupThread(groupId, message), callback);
	}

	public void postSocialGroupComment(int threadId, int parentId, String message, PostRequestCallBack<SocialGroupComment> callback)
	{
		post(() -> server().postSocialGroupComment(threadId, parentId, message), callback);
	}

	public void getUser(int userId, GetRequestCallBack<User> callback)
	{
		get(() -> server().getUser(userId), callback);
	}

	public void sendFriendRequest(int userId, PostRequestCallBack<FriendRequest> callback)
	{
		post(() -> server().sendFriendRequest(userId), callback);
	}

	/**
	 * Accepting and declining use the same server call, chosen by the accept flag; only the body
	 * is returned.
	 */
	public void respondToFriendRequest(int userId, boolean accept, ResultCallback<FriendRequest> callback)
	{
		result(() -> server().respondToFriendRequest(userId, accept), callback);
	}

	public void removeFriend(int userId, PutRequestCallBack<User> callback)
	{
		put(() -> server().removeFriend(userId), callback);
	}

	/**
	 * Block and unblock share one server call and differ only in the flag.
	 */
	public void blockUser(int userId, PutRequestCallBack<User> callback)
	{
		put(() -> server().setBlocked(userId, true), callback);
	}

	public void unblockUser(int userId, PutRequestCallBack<User> callback)
	{
		put(() -> server().setBlocked(userId, false), callback);
	}

	public void reportUser(int userId, int severity, String text, PostRequestCallBack<PlainTextResource> callback)
	{
		post(() -> server().reportUser(userId, severity, text), callback);
	}

	public void getMessages(int userId, GetRequestCallBack<List<ChatMessage>> callback)
	{
		get(() -> server().getMessages(userId), callback);
	}

	public void sendMessage(int userId, String text, PostRequestCallBack<ChatMessage> callback)
	{
		post(() -> server().sendMessage(userId, text), callback);
	}

}
