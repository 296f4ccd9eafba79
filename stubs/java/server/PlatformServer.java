// Stand-in for the platform's server, in-process: it keeps its data in memory, loaded at start
// from a JSON file (stubs/data/server.json, or the file named by the system property
// rumobile.server.data), and computes every answer from that data and the request.
package server;

import com.google.gson.Gson;
import com.jalladex.studentlifemobileapi.resource.AppConfiguration;
import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelMembershipRequest;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;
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

public final class PlatformServer
{
    /**
     * An answer: the body (null on failure), the HTTP status and the error word.
     */
    public static final class Reply<T>
    {
        public final T      body;
        public final int    status;
        public final String error;
        
        Reply(final T body, final int status, final String error)
        {
            this.body = body;
            this.status = status;
            this.error = error;
        }
    }
    
    /**
     * A user as the server keeps it: the public resource plus the password.
     */
    static class Account extends User
    {
        String password;
    }
    
    /**
     * A user's reaction to a post (kind "thread", "comment" or "channel_post"): 1 like, -1 flag.
     */
    static class Reaction
    {
        String kind;
        int    post_id;
        int    user_id;
        int    value;
    }
    
    /**
     * A channel post as the server keeps it: the resource plus the post it replies to (0: none).
     */
    static class ChannelPostRecord extends ChannelPost
    {
        int parent_post_id;
    }
    
    /**
     * The data file's shape.
     */
    static class Data
    {
        School        school;
        List<Account> users = new ArrayList<>();
        Integer       session_user_id;
        
        AppConfiguration              app_configuration = new AppConfiguration();
        List<SocialPostCategory>      post_categories = new ArrayList<>();
        List<SocialGroup>             social_groups = new ArrayList<>();
        List<Channel>                 channels = new ArrayList<>();
        List<ChannelMembershipRequest> channel_membership_requests = new ArrayList<>();
        List<UserNotification>        notifications = new ArrayList<>();
        
        // campaigns
        
        // campus wall
        List<CampusWallThread>  wall_threads  = new ArrayList<>();
        List<CampusWallComment> wall_comments = new ArrayList<>();
        List<Reaction>          reactions     = new ArrayList<>();
        
        // community and channels
        List<ChannelPostRecord> channel_posts = new ArrayList<>();
        
        // course discussions
        
        // profiles and chat
        
    }
    
    private static PlatformServer instance;
    
    final Data data;
    
    private PlatformServer(final Data data)
    {
        this.data = data;
    }
    
    public static synchronized PlatformServer get()
    {
        if (instance == null)
            instance = load(System.getProperty("rumobile.server.data", "stubs/data/server.json"));
        return instance;
    }
    
    /**
     * Drops the in-memory data, so the next request loads the data file again (a fresh server).
     */
    public static synchronized void reset()
    {
        instance = null;
    }
    
    private static PlatformServer load(final String path)
    {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8))
        {
            return new PlatformServer(new Gson().fromJson(reader, Data.class));
        } catch (final IOException e)
        {
            throw new IllegalStateException("Cannot read server data " + path, e);
        }
    }
    
    static <T> Reply<T> ok(final T body)
    {
        return new Reply<>(body, 200, null);
    }
    
    static <T> Reply<T> error(final int status, final String error)
    {
        return new Reply<>(null, status, error);
    }
    
    /**
     * The items of one page, from an offset.
     */
    static <T> ResourcesListResource<T> page(final List<T> items, final int from, final int count)
    {
        final ResourcesListResource<T> page = new ResourcesListResource<>();
        page.resourcesList = new ArrayList<>(items.subList(Math.min(Math.max(from, 0), items.size()), Math.min(Math.max(from, 0) + Math.max(count, 0), items.size())));
        page.total_count = items.size();
        return page;
    }
    
    synchronized Account findAccount(final int userId)
    {
        for (final Account account : data.users)
            if (account.id == userId)
                return account;
        return null;
    }
    
    /**
     * The signed-in user, as a device holding a session knows it; null when nobody is.
     */
    public synchronized User getSessionUser()
    {
        return data.session_user_id == null ? null : findAccount(data.session_user_id);
    }
    
    public synchronized School getSchool()
    {
        return data.school;
    }
    
    // ---- the model: configuration, community, notifications ----
    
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
        return ok(new ArrayList<>(data.social_groups));
    }
    
    public synchronized Reply<List<Channel>> getChannels()
    {
        return ok(new ArrayList<>(data.channels));
    }
    
    public synchronized Reply<List<ChannelMembershipRequest>> getChannelMembershipRequests()
    {
        return ok(new ArrayList<>(data.channel_membership_requests));
    }
    
    public synchronized Reply<List<UserNotification>> getUserNotifications()
    {
        return ok(new ArrayList<>(data.notifications));
    }
    
    // ---- registration and sign-in ----
    
    // ---- end registration and sign-in ----
    
    // ---- campaigns ----
    
    // ---- end campaigns ----
    
    // ---- campus wall ----
    
    private static final Gson GSON = new Gson();
    
    /**
     * What the client gets: a copy, so the data changes only through requests.
     */
    private static <T> T copy(final Object stored, final Class<T> type)
    {
        return GSON.fromJson(GSON.toJson(stored), type);
    }
    
    private static ReadyRichText richText(final String text)
    {
        final ReadyRichText rich = new ReadyRichText();
        rich.plain_text = text;
        return rich;
    }
    
    private static boolean holds(final String text, final String part)
    {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }
    
    private static long now()
    {
        return System.currentTimeMillis() / 1000L;
    }
    
    private static String nameOf(final User user)
    {
        return user.first_name + " " + user.last_name;
    }
    
    /**
     * Sets the signed-in user's reaction to a post (0 takes it back); false when nobody is.
     */
    private boolean react(final String kind, final int postId, final int value)
    {
        final User me = getSessionUser();
        if (me == null)
            return false;
        data.reactions.removeIf(r -> r.kind.equals(kind) && r.post_id == postId && r.user_id == me.id);
        if (value != 0)
        {
            final Reaction reaction = new Reaction();
            reaction.kind = kind;
            reaction.post_id = postId;
            reaction.user_id = me.id;
            reaction.value = value;
            data.reactions.add(reaction);
        }
        return true;
    }
    
    private int likes(final String kind, final int postId)
    {
        int count = 0;
        for (final Reaction r : data.reactions)
            if (r.kind.equals(kind) && r.post_id == postId && r.value == 1)
                count++;
        return count;
    }
    
    private int myReaction(final String kind, final int postId)
    {
        final User me = getSessionUser();
        for (final Reaction r : data.reactions)
            if (me != null && r.kind.equals(kind) && r.post_id == postId && r.user_id == me.id)
                return r.value;
        return 0;
    }
    
    /**
     * One page (from 0) of the users who like the post.
     */
    private Reply<List<CommunityMemberInterface>> likers(final String kind, final int postId, final int offset, final int maxCount)
    {
        final List<CommunityMemberInterface> members = new ArrayList<>();
        for (final Reaction r : data.reactions)
        {
            final Account user = findAccount(r.user_id);
            if (r.kind.equals(kind) && r.post_id == postId && r.value == 1 && user != null)
                members.add(new CommunityMemberInterface.UseAsMemberInfo(CommunityMemberInterface.CommunityMemberType.USER, user.id, user.avatar_thumb_url, nameOf(user)));
        }
        return ok(page(members, offset, maxCount).resourcesList);
    }
    
    private CampusWallThread findThread(final int id)
    {
        for (final CampusWallThread thread : data.wall_threads)
            if (thread.id == id)
                return thread;
        return null;
    }
    
    private CampusWallComment findComment(final int id)
    {
        for (final CampusWallComment comment : data.wall_comments)
            if (comment.id == id)
                return comment;
        return null;
    }
    
    /**
     * The thread as the signed-in user sees it: its likes, their reaction, its comment count.
     */
    private CampusWallThread threadOut(final CampusWallThread stored)
    {
        final CampusWallThread thread = copy(stored, CampusWallThread.class);
        thread.likes = likes("thread", thread.id);
        thread.user_like = myReaction("thread", thread.id);
        thread.comment_count = 0;
        for (final CampusWallComment comment : data.wall_comments)
            if (comment.campus_thread_id == thread.id)
                thread.comment_count++;
        return thread;
    }
    
    private CampusWallComment commentOut(final CampusWallComment stored)
    {
        final CampusWallComment comment = copy(stored, CampusWallComment.class);
        comment.likes = likes("comment", comment.id);
        comment.user_like = myReaction("comment", comment.id);
        return comment;
    }
    
    /**
     * The query's words: "mine" (the signed-in user's threads), "category:{id}", and words the
     * thread's text or author must hold.
     */
    private boolean matches(final CampusWallThread thread, final String query)
    {
        final User me = getSessionUser();
        if (query != null)
            for (final String word : query.trim().split("\\s+"))
                if (word.equals("mine") ? me == null || thread.user_id != me.id : word.startsWith("category:") ? !word.equals("category:" + thread.post_type) : !mentions(thread, word))
                    return false;
        return true;
    }
    
    private static boolean mentions(final CampusWallThread thread, final String text)
    {
        return holds(thread.message == null ? null : thread.message.plain_text, text) || holds(thread.display_name, text);
    }
    
    /**
     * A page (fromIndex from 1) of the threads the query matches, and the search text when search
     * is on; newest first.
     */
    public synchronized Reply<ResourcesListResource<CampusWallThread>> getCampusWallThreads(final int fromIndex, final int maxCount, final String searchText, final String query, final boolean searchEnabled)
    {
        final List<CampusWallThread> found = new ArrayList<>();
        for (final CampusWallThread thread : data.wall_threads)
            if (matches(thread, query) && (!searchEnabled || searchText == null || mentions(thread, searchText)))
                found.add(threadOut(thread));
        found.sort(Comparator.comparingLong((CampusWallThread thread) -> thread.added_time).reversed());
        return ok(page(found, fromIndex - 1, maxCount));
    }
    
    public synchronized Reply<CampusWallThread> getCampusWallThread(final int id)
    {
        final CampusWallThread thread = findThread(id);
        return thread == null ? error(404, "not_found") : ok(threadOut(thread));
    }
    
    public synchronized Reply<List<CommunityMemberInterface>> getCampusWallThreadMembers(final int threadId, final int offset, final int maxCount)
    {
        return findThread(threadId) == null ? error(404, "not_found") : likers("thread", threadId, offset, maxCount);
    }
    
    public synchronized Reply<CampusWallThread> reactToCampusWallThread(final int id, final int reaction)
    {
        final CampusWallThread thread = findThread(id);
        if (thread == null)
            return error(404, "not_found");
        return react("thread", id, reaction) ? ok(threadOut(thread)) : error(401, "unauthorized");
    }
    
    public synchronized Reply<CampusWallThread> setCampusWallThreadVisibility(final int id, final Boolean visible)
    {
        final CampusWallThread thread = findThread(id);
        if (thread == null)
            return error(404, "not_found");
        thread.is_hidden = !visible;
        return ok(threadOut(thread));
    }
    
    public synchronized Reply<CampusWallThread> createCampusWallThread(final int categoryId, final String text)
    {
        final User me = getSessionUser();
        if (me == null)
            return error(401, "unauthorized");
        final CampusWallThread thread = new CampusWallThread();
        for (final CampusWallThread other : data.wall_threads)
            thread.id = Math.max(thread.id, other.id);
        thread.id++;
        thread.user_id = me.id;
        thread.display_name = nameOf(me);
        thread.avatar_thumb = me.avatar_thumb_url;
        thread.message = richText(text);
        thread.post_type = categoryId;
        thread.added_time = now();
        data.wall_threads.add(thread);
        return ok(threadOut(thread));
    }
    
    /**
     * A page (fromIndex from 1) of the thread's comments, oldest first.
     */
    public synchronized Reply<ResourcesListResource<CampusWallComment>> getCampusWallComments(final int threadId, final int fromIndex, final int maxCount)
    {
        if (findThread(threadId) == null)
            return error(404, "not_found");
        final List<CampusWallComment> found = new ArrayList<>();
        for (final CampusWallComment comment : data.wall_comments)
            if (comment.campus_thread_id == threadId)
                found.add(commentOut(comment));
        found.sort(Comparator.comparingLong(comment -> comment.added_time));
        return ok(page(found, fromIndex - 1, maxCount));
    }
    
    public synchronized Reply<CampusWallComment> getCampusWallComment(final int id)
    {
        final CampusWallComment comment = findComment(id);
        return comment == null ? error(404, "not_found") : ok(commentOut(comment));
    }
    
    public synchronized Reply<CampusWallComment> addCampusWallComment(final int threadId, final String text)
    {
        final User me = getSessionUser();
        if (me == null)
            return error(401, "unauthorized");
        if (findThread(threadId) == null)
            return error(404, "not_found");
        final CampusWallComment comment = new CampusWallComment();
        for (final CampusWallComment other : data.wall_comments)
            comment.id = Math.max(comment.id, other.id);
        comment.id++;
        comment.campus_thread_id = threadId;
        comment.user_id = me.id;
        comment.display_name = nameOf(me);
        comment.avatar_thumb = me.avatar_thumb_url;
        comment.comment = richText(text);
        comment.added_time = now();
        data.wall_comments.add(comment);
        return ok(commentOut(comment));
    }
    
    public synchronized Reply<CampusWallComment> reactToCampusWallComment(final int threadId, final int id, final int reaction)
    {
        final CampusWallComment comment = findComment(id);
        if (comment == null || comment.campus_thread_id != threadId)
            return error(404, "not_found");
        return react("comment", id, reaction) ? ok(commentOut(comment)) : error(401, "unauthorized");
    }
    
    public synchronized Reply<CampusWallComment> setCampusWallCommentVisibility(final int id, final Boolean visible)
    {
        final CampusWallComment comment = findComment(id);
        if (comment == null)
            return error(404, "not_found");
        comment.is_hidden = !visible;
        return ok(commentOut(comment));
    }
    
    public synchronized Reply<List<CommunityMemberInterface>> getCampusWallCommentMembers(final int commentId, final int offset, final int maxCount)
    {
        return findComment(commentId) == null ? error(404, "not_found") : likers("comment", commentId, offset, maxCount);
    }
    
    /**
     * Marks the unread notifications of the type about the object (null: any) read; answers how
     * many.
     */
    public synchronized Reply<Integer> markNotificationsRead(final int type, final Integer objectId)
    {
        int marked = 0;
        for (final UserNotification notification : data.notifications)
            if (notification.read_at_epoch == -1L && notification.notification_type == type && (objectId == null || notification.extra_obj_id == objectId))
            {
                notification.read_at_epoch = now();
                marked++;
            }
        return ok(marked);
    }
    
    // ---- end campus wall ----
    
    // ---- community and channels ----
    
    // channel posts
    
    private ChannelPostRecord findChannelPost(final int id)
    {
        for (final ChannelPostRecord post : data.channel_posts)
            if (post.id == id)
                return post;
        return null;
    }
    
    /**
     * The post as the signed-in user sees it: its likes, their reaction, its direct replies.
     */
    private ChannelPost channelPostOut(final ChannelPost stored)
    {
        final ChannelPost post = copy(stored, ChannelPost.class);
        post.likes_count = likes("channel_post", post.id);
        post.user_like = myReaction("channel_post", post.id);
        post.num_direct_child_posts = 0;
        for (final ChannelPostRecord other : data.channel_posts)
            if (other.parent_post_id == post.id)
                post.num_direct_child_posts++;
        return post;
    }
    
    /**
     * A page (fromIndex from 1) of the posts replying to parentId (0: the channel's own posts).
     */
    private Reply<ResourcesListResource<ChannelPost>> channelPosts(final int channelId, final int parentId, final int fromIndex, final int maxCount, final boolean newestFirst)
    {
        final List<ChannelPost> found = new ArrayList<>();
        for (final ChannelPostRecord post : data.channel_posts)
            if (post.channel_id == channelId && post.parent_post_id == parentId)
                found.add(channelPostOut(post));
        final Comparator<ChannelPost> byTime = Comparator.comparingLong(post -> post.added_time);
        found.sort(newestFirst ? byTime.reversed() : byTime);
        return ok(page(found, fromIndex - 1, maxCount));
    }
    
    public synchronized Reply<ResourcesListResource<ChannelPost>> getChannelPosts(final int channelId, final int fromIndex, final int maxCount)
    {
        return channelPosts(channelId, 0, fromIndex, maxCount, true);
    }
    
    public synchronized Reply<ResourcesListResource<ChannelPost>> getChannelPostReplies(final int postId, final int fromIndex, final int maxCount)
    {
        final ChannelPostRecord post = findChannelPost(postId);
        return post == null ? error(404, "not_found") : channelPosts(post.channel_id, postId, fromIndex, maxCount, false);
    }
    
    public synchronized Reply<ChannelPost> getChannelPost(final int id)
    {
        final ChannelPostRecord post = findChannelPost(id);
        return post == null ? error(404, "not_found") : ok(channelPostOut(post));
    }
    
    public synchronized Reply<List<CommunityMemberInterface>> getChannelPostMembers(final int channelId, final int postId, final int offset, final int maxCount)
    {
        final ChannelPostRecord post = findChannelPost(postId);
        return post == null || post.channel_id != channelId ? error(404, "not_found") : likers("channel_post", postId, offset, maxCount);
    }
    
    public synchronized Reply<ChannelPost> hideChannelPost(final int id)
    {
        final ChannelPostRecord post = findChannelPost(id);
        if (post == null)
            return error(404, "not_found");
        post.is_hidden = true;
        return ok(channelPostOut(post));
    }
    
    public synchronized Reply<ChannelPost> approveChannelPost(final int id)
    {
        final ChannelPostRecord post = findChannelPost(id);
        if (post == null)
            return error(404, "not_found");
        post.is_approved = Boolean.TRUE;
        return ok(channelPostOut(post));
    }
    
    public synchronized Reply<ChannelPost> reactToChannelPost(final int id, final int reaction)
    {
        final ChannelPostRecord post = findChannelPost(id);
        if (post == null)
            return error(404, "not_found");
        return react("channel_post", id, reaction) ? ok(channelPostOut(post)) : error(401, "unauthorized");
    }
    
    public synchronized Reply<ChannelPost> editChannelPost(final int id, final String text)
    {
        final ChannelPostRecord post = findChannelPost(id);
        if (post == null)
            return error(404, "not_found");
        post.message_json = richText(text);
        return ok(channelPostOut(post));
    }
    
    /**
     * Deletes the post with its replies; answers the post as it was.
     */
    public synchronized Reply<ChannelPost> deleteChannelPost(final int id)
    {
        final ChannelPostRecord post = findChannelPost(id);
        if (post == null)
            return error(404, "not_found");
        final ChannelPost deleted = channelPostOut(post);
        data.channel_posts.removeIf(other -> other.id == id || other.parent_post_id == id);
        return ok(deleted);
    }
    
    public synchronized Reply<ChannelPost> replyToChannelPost(final int postId, final String text)
    {
        final User me = getSessionUser();
        final ChannelPostRecord parent = findChannelPost(postId);
        if (me == null)
            return error(401, "unauthorized");
        if (parent == null)
            return error(404, "not_found");
        final ChannelPostRecord reply = new ChannelPostRecord();
        for (final ChannelPostRecord other : data.channel_posts)
            reply.id = Math.max(reply.id, other.id);
        reply.id++;
        reply.channel_id = parent.channel_id;
        reply.parent_post_id = postId;
        reply.member_id = me.id;
        reply.member_type = 1;
        reply.member_info = new ChannelPost.MemberInfo();
        reply.member_info.name = nameOf(me);
        reply.member_info.image_thumb_url = me.avatar_thumb_url;
        reply.message_json = richText(text);
        reply.image_list = new ArrayList<>();
        reply.added_time = now();
        data.channel_posts.add(reply);
        return ok(channelPostOut(reply));
    }
    
    // ---- end community and channels ----
    
    // ---- course discussions ----
    
    // ---- end course discussions ----
    
    // ---- profiles and chat ----
    
    // ---- end profiles and chat ----
}
