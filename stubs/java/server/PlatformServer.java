// Stand-in for the platform's server, in-process: it keeps its data in memory, loaded at start
// from a JSON file (stubs/data/server.json, or the file named by the system property
// rumobile.server.data), and computes every answer from that data and the request. The signed-in
// user is the data's session_user_id, or the system property rumobile.server.session.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalladex.studentlifemobileapi.resource.AcademicAccount;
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
import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.SchoolCampaign;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;
import com.jalladex.studentlifemobileapi.resource.Store;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.UserNotification;
import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

public final class PlatformServer
{
	public static final class Reply<T>
	{
		public final T      body;
		public final int    status;
		public final String error;

		Reply(T body, int status, String error)
		{
			this.body = copy(body);
			this.status = status;
			this.error = error;
		}
	}

	static class Account extends User
	{
		String password;
	}

	static class Reaction
	{
		String kind;
		int    post_id;
		int    user_id;
		int    value;
	}

	static class ChannelPostRecord extends ChannelPost
	{
		int parent_post_id;
	}

	static class GroupComment extends SocialGroupComment
	{
		int parent_id; // 0: a comment on the thread itself
	}

	static class ChannelRecord extends Channel
	{
		List<Integer> user_ids  = new ArrayList<>();
		List<Integer> store_ids = new ArrayList<>();
	}

	static class GroupRecord extends SocialGroup
	{
		List<Integer> member_ids = new ArrayList<>();
	}

	static class ChannelRequestRecord extends ChannelMembershipRequest
	{
		int user_id;
	}

	static class NotificationRecord extends UserNotification
	{
		int user_id;
	}

	static class AcademicRecord extends AcademicAccount
	{
		String login;
		String password;
		String email;
		String first_name;
		String last_name;
	}

	static class Data
	{
		School        school;
		List<Account> users = new ArrayList<>();
		Integer       session_user_id;

		AppConfiguration              app_configuration = new AppConfiguration();
		List<SocialPostCategory>      post_categories = new ArrayList<>();
		List<GroupRecord>             social_groups = new ArrayList<>();
		List<ChannelRecord>           channels = new ArrayList<>();
		List<ChannelRequestRecord>    channel_membership_requests = new ArrayList<>();
		List<NotificationRecord>      notifications = new ArrayList<>();

		List<AcademicRecord> academic_accounts = new ArrayList<>();

		List<SchoolCampaign> campaigns = new ArrayList<>();

		List<CampusWallThread>  wall_threads  = new ArrayList<>();
		List<CampusWallComment> wall_comments = new ArrayList<>();
		List<Reaction>          reactions     = new ArrayList<>();

		List<ChannelPostRecord> channel_posts = new ArrayList<>();
		List<Store> stores = new ArrayList<>();

		List<SocialGroupThread> group_threads = new ArrayList<>();
		List<GroupComment>      group_comments = new ArrayList<>();

		List<int[]>       friendships = new ArrayList<>();     // [user, user]
		List<int[]>       friend_requests = new ArrayList<>(); // [from, to]
		List<int[]>       blocks = new ArrayList<>();          // [blocker, blocked]
		List<Report>      user_reports = new ArrayList<>();
		List<ChatMessage> messages = new ArrayList<>();
	}

	static class Report
	{
		int    reporter_id;
		int    user_id;
		int    severity;
		String text;
	}

	private static PlatformServer instance;

	final Data data;

	private PlatformServer(Data data)
	{
		this.data = data;
	}

	public static synchronized PlatformServer get()
	{
		if (instance == null)
			instance = load(System.getProperty("rumobile.server.data", "stubs/data/server.json"));
		return instance;
	}

	public static synchronized void reset()
	{
		instance = null;
	}

	private static PlatformServer load(String path)
	{
		try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8))
		{
			Data data = new Gson().fromJson(reader, Data.class);
			data.session_user_id = Integer.getInteger("rumobile.server.session", data.session_user_id);
			return new PlatformServer(data);
		} catch (IOException e)
		{
			throw new IllegalStateException("Cannot read server data " + path, e);
		}
	}

	static <T> Reply<T> ok(T body)
	{
		return new Reply<>(body, 200, null);
	}

	static <T> Reply<T> error(int status, String error)
	{
		return new Reply<>(null, status, error);
	}

	static <T> ResourcesListResource<T> page(List<T> items, int from, int count)
	{
		ResourcesListResource<T> page = new ResourcesListResource<>();
		page.resourcesList = new ArrayList<>(items.subList(Math.min(Math.max(from, 0), items.size()), Math.min(Math.max(from, 0) + Math.max(count, 0), items.size())));
		page.total_count = items.size();
		return page;
	}

	synchronized Account findAccount(int userId)
	{
		for (final Account account : data.users)
			if (account.id == userId)
				return account;
		return null;
	}

	public synchronized User getSessionUser()
	{
		return data.session_user_id == null ? null : copy(findAccount(data.session_user_id));
	}

	public synchronized School getSchool()
	{
		return copy(data.school);
	}

	public synchronized Reply<AppConfiguration> getAppConfiguration()
	{
		return ok(data.app_configuration);
	}

	public synchronized Reply<List<SocialPostCategory>> getPostCategories()
	{
		return ok(new ArrayList<>(data.post_categories));
	}

	public synchronized Reply<List<SocialGroup>> getSocialGroups()
	{
		return ok(where(data.social_groups, group -> group.member_ids.contains(me())));
	}

	public synchronized Reply<List<Channel>> getChannels()
	{
		return ok(where(data.channels, channel -> channel.user_ids.contains(me())));
	}

	public synchronized Reply<List<ChannelMembershipRequest>> getChannelMembershipRequests()
	{
		return ok(where(data.channel_membership_requests, request -> request.user_id == me()));
	}

	public synchronized Reply<List<UserNotification>> getUserNotifications()
	{
		return ok(where(data.notifications, notification -> notification.user_id == me()));
	}

	private static <T, S extends T> List<T> where(List<S> items, Predicate<S> match)
	{
		return items.stream().filter(match).collect(Collectors.toList());
	}

	public synchronized Reply<School> getSchool(int schoolId)
	{
		return data.school.id == schoolId ? ok(data.school) : error(404, "school");
	}

	public synchronized Reply<User> registerUser(int schoolId, String email, String password, String firstName, String lastName)
	{
		Reply<User> refusal = refuseRegistration(schoolId, email);
		if (refusal != null)
			return refusal;
		List<String> suffixes = data.school.allowed_email_suffixes;
		if (suffixes != null && !suffixes.isEmpty() && suffixes.stream().noneMatch(suffix -> email.toLowerCase().endsWith("@" + suffix.toLowerCase())))
			return error(403, "email");
		Account account = addAccount(email, email, firstName, lastName);
		account.password = password;
		return ok(account);
	}

	public synchronized Reply<User> registerIntegrationUser(int schoolId, int integrationId, String username, String password)
	{
		if (data.school.integration.id != integrationId)
			return error(404, "integration");
		AcademicRecord record = (AcademicRecord) getAcademicAccount(schoolId, username, password).body;
		if (record == null)
			return error(403, "account_data");
		Reply<User> refusal = refuseRegistration(schoolId, record.email);
		if (refusal != null)
			return refusal;
		Account account = addAccount(record.email, username, record.first_name, record.last_name);
		account.temp_password = UUID.randomUUID().toString().substring(0, 8);
		account.status = 1;
		return ok(account);
	}

	public synchronized Reply<AcademicAccount> getAcademicAccount(int contextId, String login, String password)
	{
		boolean known = false;
		for (final AcademicRecord record : data.academic_accounts)
			if (data.school.id == contextId && (login == null || login.equals(record.login)))
			{
				if (record.password.equals(password))
					return ok(record);
				known = true;
			}
		return known ? error(403, "account_data") : error(404, "account");
	}

	public synchronized Reply<User> login(String email, String password, boolean temporary)
	{
		for (final Account account : data.users)
			if (email.equalsIgnoreCase(account.email) && password.equals(temporary ? account.temp_password : account.password))
			{
				data.session_user_id = account.id;
				return ok(account);
			}
		return error(401, "password");
	}

	private Reply<User> refuseRegistration(int schoolId, String email)
	{
		if (data.school.id != schoolId)
			return error(404, "school");
		if (data.school.sandbox)
			return error(403, "sandbox_permission");
		for (final Account account : data.users)
			if (email.equalsIgnoreCase(account.email))
				return error(409, "email");
		return null;
	}

	private Account addAccount(String email, String username, String firstName, String lastName)
	{
		Account account = new Account();
		account.id = nextId(data.users, user -> user.id);
		account.email = email;
		account.username = username;
		account.first_name = firstName;
		account.last_name = lastName;
		data.users.add(account);
		return account;
	}

	public synchronized Reply<ResourcesListResource<SchoolCampaign>> getSchoolCampaigns(int from, int count)
	{
		return ok(page(data.campaigns, from, count));
	}

	public synchronized Reply<SchoolCampaign> getSchoolCampaign(int id)
	{
		for (final SchoolCampaign campaign : data.campaigns)
			if (campaign.id == id)
				return ok(campaign);
		return error(404, "not_found");
	}

	private static final Gson GSON = new Gson();

	/**
	 * An answer is a copy, as a real server's is: the app never shares the objects kept here.
	 */
	@SuppressWarnings("unchecked")
	static <T> T copy(T stored)
	{
		if (stored instanceof ResourcesListResource)
		{
			ResourcesListResource<Object> page = (ResourcesListResource<Object>) stored;
			page.resourcesList = copy(page.resourcesList);
			return stored;
		}
		if (stored instanceof List)
			return (T) ((List<?>) stored).stream().map(PlatformServer::copy).collect(Collectors.toList());
		return stored == null ? null : (T) GSON.fromJson(GSON.toJson(stored), stored.getClass());
	}

	private static <T> T find(List<T> items, Predicate<T> match)
	{
		return items.stream().filter(match).findFirst().orElse(null);
	}

	private static <T> int nextId(List<T> items, ToIntFunction<T> id)
	{
		return items.stream().mapToInt(id).max().orElse(0) + 1;
	}

	private <S, R> Reply<R> answer(S stored, boolean needsUser, Consumer<S> change, Function<S, R> out)
	{
		if (stored == null)
			return error(404, "not_found");
		if (needsUser && getSessionUser() == null)
			return error(401, "unauthorized");
		change.accept(stored);
		return ok(out.apply(stored));
	}

	private static long now()
	{
		return System.currentTimeMillis() / 1000L;
	}

	private List<Reaction> reactionsTo(String kind, int postId)
	{
		return data.reactions.stream().filter(r -> r.kind.equals(kind) && r.post_id == postId).collect(Collectors.toList());
	}

	private <T> T out(Object stored, Class<T> type, String kind, int postId, String likesField)
	{
		JsonObject json = GSON.toJsonTree(stored).getAsJsonObject();
		json.addProperty(likesField, reactionsTo(kind, postId).stream().filter(r -> r.value == 1).count());
		json.addProperty("user_like", reactionsTo(kind, postId).stream().filter(r -> r.user_id == me()).mapToInt(r -> r.value).findFirst().orElse(0));
		return GSON.fromJson(json, type);
	}

	private void react(String kind, int postId, int value)
	{
		Reaction reaction = new Reaction();
		reaction.kind = kind;
		reaction.post_id = postId;
		reaction.user_id = getSessionUser().id;
		reaction.value = value;
		data.reactions.removeIf(r -> r.kind.equals(kind) && r.post_id == postId && r.user_id == reaction.user_id);
		if (value != 0)
			data.reactions.add(reaction);
	}

	public synchronized Reply<List<CommunityMemberInterface>> getMembers(String kind, int postId, int offset, int maxCount)
	{
		List<CommunityMemberInterface> members = new ArrayList<>();
		for (final Reaction r : reactionsTo(kind, postId))
		{
			Account user = findAccount(r.user_id);
			if (r.value == 1 && user != null)
				members.add(new CommunityMemberInterface.UseAsMemberInfo(CommunityMemberInterface.CommunityMemberType.USER, user.id, user.avatar_thumb_url, user.first_name + " " + user.last_name));
		}
		return ok(page(members, offset, maxCount).resourcesList);
	}

	private CampusWallThread findThread(int id)
	{
		return find(data.wall_threads, thread -> thread.id == id);
	}

	private CampusWallComment findComment(int id)
	{
		return find(data.wall_comments, comment -> comment.id == id);
	}

	private CampusWallThread threadOut(CampusWallThread stored)
	{
		CampusWallThread thread = out(stored, CampusWallThread.class, "thread", stored.id, "likes");
		thread.comment_count = (int) data.wall_comments.stream().filter(comment -> comment.campus_thread_id == thread.id).count();
		return thread;
	}

	private CampusWallComment commentOut(CampusWallComment stored)
	{
		return out(stored, CampusWallComment.class, "comment", stored.id, "likes");
	}

	private static boolean mentions(CampusWallThread thread, String text)
	{
		return (thread.message.plain_text + " " + thread.display_name).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
	}

	private static boolean matches(CampusWallThread thread, String query)
	{
		for (final String word : query == null ? new String[0] : query.trim().split("\\s+"))
			if (word.startsWith("category:") ? !word.equals("category:" + thread.post_type) : !mentions(thread, word))
				return false;
		return true;
	}

	public synchronized Reply<ResourcesListResource<CampusWallThread>> getCampusWallThreads(int fromIndex, int maxCount, String searchText, String query, boolean searchEnabled)
	{
		return ok(page(data.wall_threads.stream().filter(thread -> matches(thread, query) && (!searchEnabled || searchText == null || mentions(thread, searchText))).map(this::threadOut)
				.sorted(Comparator.comparingLong((CampusWallThread thread) -> thread.added_time).reversed()).collect(Collectors.toList()), fromIndex - 1, maxCount));
	}

	public synchronized Reply<CampusWallThread> getCampusWallThread(int id)
	{
		return answer(findThread(id), false, thread -> { }, this::threadOut);
	}

	public synchronized Reply<CampusWallThread> reactToCampusWallThread(int id, int reaction)
	{
		return answer(findThread(id), true, thread -> react("thread", id, reaction), this::threadOut);
	}

	public synchronized Reply<CampusWallThread> setCampusWallThreadVisibility(int id, Boolean visible)
	{
		return answer(findThread(id), false, thread -> thread.is_hidden = !visible, this::threadOut);
	}

	public synchronized Reply<CampusWallThread> createCampusWallThread(int categoryId, String text)
	{
		return answer(new CampusWallThread(), true, thread -> {
			User me = getSessionUser();
			thread.id = nextId(data.wall_threads, other -> other.id);
			thread.user_id = me.id;
			thread.display_name = me.first_name + " " + me.last_name;
			thread.avatar_thumb = me.avatar_thumb_url;
			thread.message = richText(text);
			thread.post_type = categoryId;
			thread.added_time = now();
			data.wall_threads.add(thread);
		}, this::threadOut);
	}

	public synchronized Reply<ResourcesListResource<CampusWallComment>> getCampusWallComments(int threadId, int fromIndex, int maxCount)
	{
		return answer(findThread(threadId), false, thread -> { }, thread -> page(data.wall_comments.stream().filter(comment -> comment.campus_thread_id == threadId)
				.sorted(Comparator.comparingLong(comment -> comment.added_time)).map(this::commentOut).collect(Collectors.toList()), fromIndex - 1, maxCount));
	}

	public synchronized Reply<CampusWallComment> addCampusWallComment(int threadId, String text)
	{
		return findThread(threadId) == null ? error(404, "not_found") : answer(new CampusWallComment(), true, comment -> {
			User me = getSessionUser();
			comment.id = nextId(data.wall_comments, other -> other.id);
			comment.campus_thread_id = threadId;
			comment.user_id = me.id;
			comment.display_name = me.first_name + " " + me.last_name;
			comment.avatar_thumb = me.avatar_thumb_url;
			comment.comment = richText(text);
			comment.added_time = now();
			data.wall_comments.add(comment);
		}, this::commentOut);
	}

	public synchronized Reply<CampusWallComment> reactToCampusWallComment(int threadId, int id, int reaction)
	{
		return answer(findComment(id), true, comment -> react("comment", id, reaction), this::commentOut);
	}

	public synchronized Reply<CampusWallComment> setCampusWallCommentVisibility(int id, Boolean visible)
	{
		return answer(findComment(id), false, comment -> comment.is_hidden = !visible, this::commentOut);
	}

	public synchronized Reply<Void> markNotificationsRead(int type, Integer objectId)
	{
		for (final NotificationRecord notification : data.notifications)
			if (notification.user_id == me() && notification.read_at_epoch == -1L && notification.notification_type == type && (objectId == null || notification.extra_obj_id == objectId))
				notification.read_at_epoch = now();
		return ok(null);
	}

	private ChannelPostRecord findChannelPost(int id)
	{
		return find(data.channel_posts, post -> post.id == id);
	}

	private ChannelPost channelPostOut(ChannelPostRecord stored)
	{
		ChannelPost post = out(stored, ChannelPost.class, "channel_post", stored.id, "likes_count");
		post.num_direct_child_posts = (int) data.channel_posts.stream().filter(other -> other.parent_post_id == post.id).count();
		return post;
	}

	public synchronized Reply<ResourcesListResource<ChannelPost>> getChannelPosts(int channelId, int parentId, int fromIndex, int maxCount)
	{
		Comparator<ChannelPost> byTime = Comparator.comparingLong(post -> post.added_time);
		return ok(page(data.channel_posts.stream().filter(post -> post.channel_id == channelId && post.parent_post_id == parentId).map(this::channelPostOut)
				.sorted(parentId == 0 ? byTime.reversed() : byTime).collect(Collectors.toList()), fromIndex - 1, maxCount));
	}

	public synchronized Reply<ChannelPost> getChannelPost(int id)
	{
		return answer(findChannelPost(id), false, post -> { }, this::channelPostOut);
	}

	public synchronized Reply<ChannelPost> hideChannelPost(int id)
	{
		return answer(findChannelPost(id), false, post -> post.is_hidden = true, this::channelPostOut);
	}

	public synchronized Reply<ChannelPost> approveChannelPost(int id)
	{
		return answer(findChannelPost(id), false, post -> post.is_approved = Boolean.TRUE, this::channelPostOut);
	}

	public synchronized Reply<ChannelPost> reactToChannelPost(int id, int reaction)
	{
		return answer(findChannelPost(id), true, post -> react("channel_post", id, reaction), this::channelPostOut);
	}

	public synchronized Reply<ChannelPost> editChannelPost(int id, String text)
	{
		return answer(findChannelPost(id), false, post -> post.message_json = richText(text), this::channelPostOut);
	}

	public synchronized Reply<ChannelPost> deleteChannelPost(int id)
	{
		return answer(findChannelPost(id), false, data.channel_posts::remove, this::channelPostOut);
	}

	public synchronized Reply<ChannelPost> replyToChannelPost(int postId, String text)
	{
		ChannelPostRecord parent = findChannelPost(postId);
		return parent == null ? error(404, "not_found") : answer(new ChannelPostRecord(), true, reply -> {
			User me = getSessionUser();
			reply.id = nextId(data.channel_posts, other -> other.id);
			reply.channel_id = parent.channel_id;
			reply.parent_post_id = postId;
			reply.member_id = me.id;
			reply.member_type = 1;
			reply.member_info = new ChannelPost.MemberInfo();
			reply.member_info.name = me.first_name + " " + me.last_name;
			reply.member_info.image_thumb_url = me.avatar_thumb_url;
			reply.message_json = richText(text);
			reply.image_list = new ArrayList<>();
			reply.added_time = now();
			data.channel_posts.add(reply);
		}, this::channelPostOut);
	}

	public synchronized Reply<ResourcesListResource<Store>> getStores(int pageNumber, int perPage, String searchText)
	{
		return ok(page(where(data.stores, store -> store.name.toLowerCase(Locale.ROOT).contains(searchText.toLowerCase(Locale.ROOT))), pageNumber * perPage, perPage));
	}

	public synchronized Reply<List<Channel>> getChannelsForMember(CommunityMemberInterface.UseAsMemberInfo member)
	{
		return ok(where(data.channels, channel -> (member.type == CommunityMemberInterface.CommunityMemberType.STORE ? channel.store_ids : channel.user_ids).contains(member.id)));
	}

	public synchronized Reply<ResourcesListResource<SocialGroup>> getSocialGroupById(int groupId)
	{
		return ok(page(where(data.social_groups, group -> group.id == groupId), 0, 1));
	}

	public synchronized Reply<ResourcesListResource<SocialGroupThread>> getSocialGroupThreads(int groupId)
	{
		List<SocialGroupThread> threads = where(data.group_threads, thread -> thread.group_id == groupId);
		threads.forEach(thread -> thread.comment_count = commentsUnder(thread.id, 0).size());
		return ok(page(threads, 0, Integer.MAX_VALUE));
	}

	public synchronized Reply<ResourcesListResource<SocialGroupComment>> getSocialGroupComments(int threadId, int parentId)
	{
		List<SocialGroupComment> comments = commentsUnder(threadId, parentId);
		comments.forEach(comment -> comment.reply_count = commentsUnder(threadId, comment.id).size());
		return ok(page(comments, 0, Integer.MAX_VALUE));
	}

	private List<SocialGroupComment> commentsUnder(int threadId, int parentId)
	{
		return where(data.group_comments, comment -> comment.thread_id == threadId && comment.parent_id == parentId);
	}

	public synchronized Reply<SocialGroupThread> postSocialGroupThread(int groupId, String message)
	{
		User user = getSessionUser();
		Reply<SocialGroupThread> refused = refusePost(user, groupId, message);
		if (refused != null)
			return refused;
		SocialGroupThread thread = new SocialGroupThread();
		thread.id = nextId(data.group_threads, other -> other.id);
		thread.group_id = groupId;
		thread.message = richText(message);
		thread.display_name = user.first_name + " " + user.last_name;
		thread.added_time = now();
		data.group_threads.add(0, thread);
		return new Reply<>(thread, 201, null);
	}

	/**
	 * A comment on a thread (parentId 0) or a reply to a comment, refused as a thread is (404 thread).
	 */
	public synchronized Reply<SocialGroupComment> postSocialGroupComment(int threadId, int parentId, String message)
	{
		SocialGroupThread thread = find(data.group_threads, other -> other.id == threadId);
		if (thread == null)
			return error(404, "thread");
		User user = getSessionUser();
		Reply<SocialGroupComment> refused = refusePost(user, thread.group_id, message);
		if (refused != null)
			return refused;
		GroupComment comment = new GroupComment();
		comment.id = nextId(data.group_comments, other -> other.id);
		comment.thread_id = threadId;
		comment.parent_id = parentId;
		comment.comment = richText(message);
		comment.display_name = user.first_name + " " + user.last_name;
		comment.added_time = now();
		data.group_comments.add(comment);
		return new Reply<>(comment, 201, null);
	}

	private <T> Reply<T> refusePost(User user, int groupId, String message)
	{
		SocialGroup group = find(data.social_groups, other -> other.id == groupId);
		return user == null ? error(401, "session") : group == null ? error(404, "group") : message.length() > group.group_message_max_length ? error(400, "length") : null;
	}

	private static ReadyRichText richText(String text)
	{
		ReadyRichText richText = new ReadyRichText();
		richText.plain_text = text;
		return richText;
	}

	private static boolean has(List<int[]> pairs, int a, int b)
	{
		return pairs.stream().anyMatch(pair -> pair[0] == a && pair[1] == b);
	}

	private static boolean drop(List<int[]> pairs, int a, int b)
	{
		return pairs.removeIf(pair -> pair[0] == a && pair[1] == b);
	}

	private int me()
	{
		return data.session_user_id == null ? 0 : data.session_user_id;
	}

	private <T> Reply<T> about(int userId, Supplier<Reply<T>> request)
	{
		if (data.session_user_id == null)
			return error(401, "unauthorized");
		return findAccount(userId) == null ? error(404, "not_found") : request.get();
	}

	public synchronized Reply<User> getUser(int userId)
	{
		Account account = findAccount(userId);
		if (account == null)
			return error(404, "not_found");
		User user = GSON.fromJson(GSON.toJson(account), User.class);
		user.is_friend = has(data.friendships, me(), userId) || has(data.friendships, userId, me());
		user.pending_friend_request_received = has(data.friend_requests, userId, me());
		user.pending_friend_request_sent = has(data.friend_requests, me(), userId);
		user.is_blocked = has(data.blocks, me(), userId);
		return ok(user);
	}

	public synchronized Reply<FriendRequest> sendFriendRequest(int userId)
	{
		return about(userId, () -> {
			if (has(data.blocks, me(), userId) || has(data.blocks, userId, me()))
				return error(403, "blocked");
			if (!has(data.friend_requests, me(), userId))
				data.friend_requests.add(new int[] { me(), userId });
			return new Reply<>(new FriendRequest(), 201, null);
		});
	}

	public synchronized Reply<FriendRequest> respondToFriendRequest(int userId, boolean accept)
	{
		return about(userId, () -> {
			if (!drop(data.friend_requests, userId, me()))
				return error(404, "not_found");
			if (accept)
				data.friendships.add(new int[] { userId, me() });
			return ok(new FriendRequest());
		});
	}

	public synchronized Reply<User> removeFriend(int userId)
	{
		return about(userId, () -> drop(data.friendships, me(), userId) | drop(data.friendships, userId, me()) ? getUser(userId) : error(404, "not_found"));
	}

	public synchronized Reply<User> setBlocked(int userId, boolean blocked)
	{
		return about(userId, () -> {
			drop(data.blocks, me(), userId);
			if (blocked)
				data.blocks.add(new int[] { me(), userId });
			return getUser(userId);
		});
	}

	public synchronized Reply<PlainTextResource> reportUser(int userId, int severity, String text)
	{
		return about(userId, () -> {
			Report report = new Report();
			report.reporter_id = me();
			report.user_id = userId;
			report.severity = severity;
			report.text = text;
			data.user_reports.add(report);
			return new Reply<>(new PlainTextResource(), 201, null);
		});
	}

	public synchronized Reply<List<ChatMessage>> getMessages(int userId)
	{
		return about(userId, () -> ok(where(data.messages, message -> message.from_user_id == me() && message.to_user_id == userId || message.from_user_id == userId && message.to_user_id == me())));
	}

	public synchronized Reply<ChatMessage> sendMessage(int userId, String text)
	{
		return about(userId, () -> {
			ChatMessage message = new ChatMessage();
			message.from_user_id = me();
			message.to_user_id = userId;
			message.text = text;
			data.messages.add(message);
			return new Reply<>(message, 201, null);
		});
	}

}
