package app.channels;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;
import com.radford.rumobile.R;

import app.analytics.AnalyticsContext;
import app.community.feed.ChannelPostList;

/**
 * A channel's posts, newest first.
 */
public class ChannelPage extends SubPage
{
    private final int channelId;
    
    public ChannelPage(final MainView mainView, final int channelId)
    {
        super(mainView);
        this.channelId = channelId;
    }
    
    @NonNull
    @Override
    public AnalyticsContext getAnalyticsCurrentContext()
    {
        return AnalyticsContext.OTHER;
    }
    
    @Override
    protected int getLayoutID()
    {
        return R.layout.subpage_post;
    }
    
    @Override
    protected int getTitleStringResId()
    {
        return R.string.channel_title;
    }
    
    @Override
    protected void initComponents(final View view)
    {
        for (final Channel channel : ChannelPermissions.getActingMember(controller).getSecond())
            if (channel.id == channelId)
                setTitleComponentText(channel.name);
        new ChannelPostList(mainView, this, view.findViewById(R.id.subpage_post_list), R.drawable.ic_posts_empty)
        {
            @Override
            protected void loadThreads(final int fromIndex, final int maxCount, final Runnable onLoaded, final Runnable onAction)
            {
                controller.getApiClient().getChannelPosts(channelId, fromIndex, maxCount, new GetRequestCallBack<ResourcesListResource<ChannelPost>>()
                {
                    @Override
                    protected void requestResult(final ResourcesListResource<ChannelPost> result)
                    {
                        onPageLoaded(fromIndex, maxCount, onLoaded, onAction, result);
                    }
                });
            }
        }.loadFirstPage(null);
    }
}
