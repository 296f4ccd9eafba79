// Stand-in for the platform's server, in-process: it keeps its data in memory, loaded at start
// from a JSON file (stubs/data/server.json, or the file named by the system property
// rumobile.server.data), and computes every answer from that data and the request.
package server;

import com.google.gson.Gson;
import com.jalladex.studentlifemobileapi.resource.AppConfiguration;
import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelMembershipRequest;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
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
import java.util.Collections;
import java.util.List;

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
     * A group comment as the server keeps it: the resource plus the comment it replies to (0 for
     * a comment on the thread itself).
     */
    static class GroupComment extends SocialGroupComment
    {
        int parent_id;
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
        
        // community and channels
        
        // course discussions
        List<SocialGroupThread> group_threads = new ArrayList<>();
        List<GroupComment>      group_comments = new ArrayList<>();
        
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
    
    // ---- end campus wall ----
    
    // ---- community and channels ----
    
    // ---- end community and channels ----
    
    // ---- course discussions ----
    
    /**
     * The group with that id, alone in the list; an empty list when there is none.
     */
    public synchronized Reply<ResourcesListResource<SocialGroup>> getSocialGroupById(final int groupId)
    {
        final SocialGroup group = findGroup(groupId);
        return ok(page(group == null ? new ArrayList<SocialGroup>() : Collections.singletonList(group), 0, 1));
    }
    
    public synchronized Reply<ResourcesListResource<SocialGroupThread>> getSocialGroupThreads(final int groupId)
    {
        final List<SocialGroupThread> threads = new ArrayList<>();
        for (final SocialGroupThread thread : data.group_threads)
            if (thread.group_id == groupId)
                threads.add(thread);
        return ok(page(threads, 0, threads.size()));
    }
    
    /**
     * A thread's comments (parentId 0) or a comment's replies.
     */
    public synchronized Reply<ResourcesListResource<SocialGroupComment>> getSocialGroupComments(final int threadId, final int parentId)
    {
        final List<SocialGroupComment> comments = new ArrayList<>();
        for (final GroupComment comment : data.group_comments)
            if (comment.thread_id == threadId && comment.parent_id == parentId)
                comments.add(comment);
        return ok(page(comments, 0, comments.size()));
    }
    
    /**
     * A new thread by the signed-in user: 401 session, 404 group, 400 length past the group's
     * group_message_max_length.
     */
    public synchronized Reply<SocialGroupThread> postSocialGroupThread(final int groupId, final String message)
    {
        final User user = getSessionUser();
        final SocialGroup group = findGroup(groupId);
        final Reply<SocialGroupThread> refused = refusePost(user, group, message);
        if (refused != null)
            return refused;
        final SocialGroupThread thread = new SocialGroupThread();
        for (final SocialGroupThread other : data.group_threads)
            thread.id = Math.max(thread.id, other.id);
        thread.id++;
        thread.group_id = groupId;
        thread.message = richText(message);
        thread.user_id = user.id;
        thread.display_name = user.first_name + " " + user.last_name;
        thread.avatar_thumb = user.avatar_thumb_url;
        thread.added_time = System.currentTimeMillis() / 1000;
        data.group_threads.add(0, thread);
        return new Reply<>(thread, 201, null);
    }
    
    /**
     * A new comment on a thread (parentId 0) or reply to a comment, under the same rules as a
     * thread (404 thread); the thread's or comment's count grows.
     */
    public synchronized Reply<SocialGroupComment> postSocialGroupComment(final int threadId, final int parentId, final String message)
    {
        SocialGroupThread thread = null;
        for (final SocialGroupThread other : data.group_threads)
            if (other.id == threadId)
                thread = other;
        if (thread == null)
            return error(404, "thread");
        final User user = getSessionUser();
        final Reply<SocialGroupComment> refused = refusePost(user, findGroup(thread.group_id), message);
        if (refused != null)
            return refused;
        final GroupComment comment = new GroupComment();
        for (final GroupComment other : data.group_comments)
        {
            comment.id = Math.max(comment.id, other.id);
            if (other.id == parentId)
                other.reply_count++;
        }
        comment.id++;
        comment.thread_id = threadId;
        comment.group_id = thread.group_id;
        comment.parent_id = parentId;
        comment.comment = richText(message);
        comment.user_id = user.id;
        comment.display_name = user.first_name + " " + user.last_name;
        comment.avatar_thumb = user.avatar_thumb_url;
        comment.added_time = System.currentTimeMillis() / 1000;
        data.group_comments.add(comment);
        if (parentId == 0)
            thread.comment_count++;
        return new Reply<>(comment, 201, null);
    }
    
    private SocialGroup findGroup(final int groupId)
    {
        for (final SocialGroup group : data.social_groups)
            if (group.id == groupId)
                return group;
        return null;
    }
    
    private static <T> Reply<T> refusePost(final User user, final SocialGroup group, final String message)
    {
        if (user == null)
            return error(401, "session");
        if (group == null)
            return error(404, "group");
        if (message.length() > group.group_message_max_length)
            return error(400, "length");
        return null;
    }
    
    private static ReadyRichText richText(final String text)
    {
        final ReadyRichText richText = new ReadyRichText();
        richText.plain_text = text;
        return richText;
    }
    
    // ---- end course discussions ----
    
    // ---- profiles and chat ----
    
    // ---- end profiles and chat ----
}
