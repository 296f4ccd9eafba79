package app.posts;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.page.SubPage;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBParams;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBSocialGroupComment;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBSocialGroupThread;
import com.jalladex.view.uicomponents.uiblock.UIBSocialGroupCommentHTML;
import com.jalladex.view.uicomponents.uiblock.UIBSocialGroupCommentRaw;
import com.jalladex.view.uicomponents.uiblock.UIBSocialGroupThreadHTML;
import com.jalladex.view.uicomponents.uiblock.UIBSocialGroupThreadRaw;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import util.StringUtils;

/**
 * A discussion page's posts shown as UI blocks (HTML bodies when the post has HTML), with a
 * composer for a new post within the post length limit; the subclasses load and post.
 */
public abstract class PostsPresenter
{
    /**
     * What the discussion pages hand on: the group's post length limit, -1 when there is no group
     * (then there is no composer).
     */
    public static class PostsArgs
    {
        final int postCharLimit;
        
        public PostsArgs(final int postCharLimit)
        {
            this.postCharLimit = postCharLimit;
        }
    }
    
    @NonNull
    protected final AppContext controller;
    @NonNull
    protected final SubPage    page;
    @NonNull
    protected final PostsArgs  args;
    @NonNull
    protected final Context    context;
    
    private UIBlocksContainer list;
    private TextView          emptyView;
    private EditText          composerText;
    
    PostsPresenter(@NonNull final AppContext controller, @NonNull final SubPage page, @NonNull final PostsArgs args)
    {
        this.controller = controller;
        this.page = page;
        this.args = args;
        context = controller.getMainActivity();
    }
    
    public void initComponents(@NonNull final View view)
    {
        list = view.findViewById(R.id.social_group_posts_list);
        emptyView = view.findViewById(R.id.social_group_posts_empty);
        composerText = view.findViewById(R.id.social_group_posts_composer_text);
        if (args.postCharLimit < 0)
            view.findViewById(R.id.social_group_posts_composer).setVisibility(View.GONE);
        else
            composerText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(args.postCharLimit)});
        view.findViewById(R.id.social_group_posts_send).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View button)
            {
                final String text = composerText.getText().toString().trim();
                if (!text.isEmpty())
                    post(text);
            }
        });
    }
    
    /**
     * Loads the posts again and shows them.
     */
    public abstract void refreshUI();
    
    /**
     * Sends the composer's text; the request reports to posted().
     */
    protected abstract void post(@NonNull String text);
    
    /**
     * On success clears the composer and reloads; otherwise keeps the text and says so.
     */
    @NonNull
    protected <T> PostRequestCallBack<T> posted()
    {
        return new PostRequestCallBack<T>()
        {
            @Override
            protected void requestResult(@Nullable final T result, final int httpStatus, @Nullable final String errorOrBody)
            {
                if (result == null)
                {
                    Toast.makeText(context, R.string.social_group_post_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                composerText.setText("");
                refreshUI();
            }
        };
    }
    
    /**
     * Shows these blocks in place of the ones shown; with none, the empty text.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void show(@NonNull final List<AbstractUIBParams<?>> blocks, @StringRes final int emptyTextResId)
    {
        list.removeAllViews();
        for (final AbstractUIBParams params : blocks)
            list.addUIBlockItem(context, params);
        emptyView.setVisibility(blocks.isEmpty() ? View.VISIBLE : View.GONE);
        if (blocks.isEmpty())
            emptyView.setText(emptyTextResId);
    }
    
    @NonNull
    protected AbstractUIBSocialGroupThread.Params<?> createThreadParams(@NonNull final SocialGroupThread thread, final boolean ellipsized)
    {
        if (!StringUtils.isEmpty(thread.message_html))
            return new UIBSocialGroupThreadHTML.Params(context, thread);
        final UIBSocialGroupThreadRaw.Params params = new UIBSocialGroupThreadRaw.Params(context, thread);
        params.isTextEllipsized = ellipsized;
        return params;
    }
    
    @NonNull
    protected AbstractUIBSocialGroupComment.Params<?> createCommentParams(@NonNull final SocialGroupComment comment)
    {
        final AbstractUIBSocialGroupComment.Params<?> params = StringUtils.isEmpty(comment.getCommentHtmlText()) ? new UIBSocialGroupCommentRaw.Params(context, comment) : new UIBSocialGroupCommentHTML.Params(context, comment);
        return params.setHeader(comment.display_name, comment.added_time, comment.reply_count);
    }
    
    /**
     * Loads a thread's comments (parentId 0) or a comment's replies and shows them under the head.
     */
    void showCommentsUnder(@NonNull final AbstractUIBParams<?> head, final int threadId, final int parentId)
    {
        controller.getApiClient().getSocialGroupComments(threadId, parentId, new GetRequestCallBack<ResourcesListResource<SocialGroupComment>>()
        {
            @Override
            protected void requestResult(@Nullable final ResourcesListResource<SocialGroupComment> result)
            {
                final List<AbstractUIBParams<?>> blocks = new ArrayList<>();
                blocks.add(head);
                if (result != null)
                    for (final SocialGroupComment comment : result.resourcesList)
                        blocks.add(createCommentParams(comment));
                show(blocks, 0);
            }
        });
    }
}
