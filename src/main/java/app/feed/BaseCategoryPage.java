package app.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.AppConfiguration;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;

import app.AppContext;
import app.model.ModelHolder;
import app.resources.ImageSources;
import util.StringUtils;

public abstract class BaseCategoryPage extends SubPage implements PageIdProvider
{
	@Nullable
	protected final Integer categoryId;

	protected BaseCategoryPage(MainView mainView, @Nullable Integer categoryId)
	{
		super(mainView);
		this.categoryId = categoryId;
	}

	@Override
	@Nullable
	public Integer getCategoryId()
	{
		return categoryId;
	}

	@Override
	public boolean isFullScreen()
	{
		return true;
	}

	public static int getPostCharLimit(@NonNull SocialGroup group)
	{
		return group.group_message_max_length;
	}

	public static Integer resolvePostCharLimit(@Nullable AppContext controller, @Nullable Integer catId)
	{
		if(controller == null)
		{
			return null;
		}
		ModelHolder model = controller.getModel();
		if(catId == null)
		{
			AppConfiguration appConfig = model.getCommunityConfig().getAppConfiguration();
			return appConfig == null ? null : appConfig.post_char_limit;
		}
		SocialGroup groupCat = model.getCommunityModel().getSocialGroup(catId);
		return groupCat == null ? null : getPostCharLimit(groupCat);
	}

	public static ImageSources.ImageSource getCategoryIcon(@Nullable SocialPostCategory category)
	{
		if(category == null)
		{
			return new ImageSources.ImageSource(R.drawable.ic_all);
		}
		if(StringUtils.isNullOrEmpty(category.icon_url))
		{
			return new ImageSources.ImageSource(R.drawable.ic_generalcategory);
		}
		return new ImageSources.ImageSource(category.icon_url);
	}
}
