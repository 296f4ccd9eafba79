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
import com.jalladex.studentlifemobileapi.resource.SchoolCampaign;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.UserNotification;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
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
        List<SchoolCampaign> campaigns = new ArrayList<>();
        
        // campus wall
        
        // community and channels
        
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
    
    public synchronized Reply<ResourcesListResource<SchoolCampaign>> getSchoolCampaigns(final int from, final int count)
    {
        return ok(page(data.campaigns, from, count));
    }
    
    public synchronized Reply<SchoolCampaign> getSchoolCampaign(final int id)
    {
        for (final SchoolCampaign campaign : data.campaigns)
            if (campaign.id == id)
                return ok(campaign);
        return error(404, "not_found");
    }
    
    // ---- end campaigns ----
    
    // ---- campus wall ----
    
    // ---- end campus wall ----
    
    // ---- community and channels ----
    
    // ---- end community and channels ----
    
    // ---- course discussions ----
    
    // ---- end course discussions ----
    
    // ---- profiles and chat ----
    
    // ---- end profiles and chat ----
}
