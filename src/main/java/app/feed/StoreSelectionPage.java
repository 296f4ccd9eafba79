package app.feed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.listeners.AnalyticsOnClickListener;
import com.jalladex.androidutils.view.listeners.ClickActionContainer;
import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.Store;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.uicomponents.uiblock.UIBImageRowItem;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;

import java.util.List;

import app.analytics.AnalyticsClick;
import app.analytics.AnalyticsContext;
import app.common.Pair;
import app.loading.StoreResultCallback;
import app.pages.SelectionPage;
import app.resources.ImageSources;
import app.selection.StoreSelectionListener;
import app.util.ResultCallback;
import util.StringUtils;

public class StoreSelectionPage extends SelectionPage<Store>
{
	@Nullable
	private View currentUserRow;

	public StoreSelectionPage(@NonNull MainView mainView)
	{
		super(mainView);
	}

	@NonNull
	@Override
	public AnalyticsContext getAnalyticsCurrentContext()
	{
		return AnalyticsContext.COMMUNITY_USE_AS_SELECTION;
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.use_as_title;
	}

	@Override
	public void initComponents(View container)
	{
		super.initComponents(container);
		User currentUser = controller.getSessionManager().getCurrentUser();
		if(currentUser != null)
		{
			currentUserRow = UIBlocksContainer.createUIBlock(controller.getMainActivity(), new UIBImageRowItem.Params(controller.getMainActivity())
				.setImage(new ImageSources.ImageSource(currentUser.avatar_thumb_url))
				.setHasCircularImage(true)
				.setTitle(currentUser.username)
				.setOnClickListener(new AnalyticsOnClickListener(AnalyticsClick.ROW_SELECTION)
				{
					@Override
					public void onClickImpl(View view, @NonNull ClickActionContainer actionsContainer)
					{
						selectStore(null);
						actionsContainer.endAction();
					}
				}))
				.getInflatedView();
			addHeaderView(currentUserRow);
		}
		setSelectionListener(new StoreSelectionListener<Store>()
		{
			@Override
			public void onRowSelected(@Nullable Store selected, @NonNull ClickActionContainer actionsContainer)
			{
				selectStore(selected);
				actionsContainer.endActionWithObjectId(selected == null ? null : selected.id);
			}
		});
	}

	@Override
	protected void loadItems(int pageNumber, int numberItemsPerPage, @NonNull String searchText, @NonNull final StoreResultCallback<Store> callback)
	{
		controller.getMainActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(currentUserRow == null)
				{
					return;
				}
				currentUserRow.setVisibility(StringUtils.isNullOrEmpty(searchText) ? View.VISIBLE : View.GONE);
			}
		});
		controller.getApiClient().getStores(pageNumber, numberItemsPerPage, searchText, new GetRequestCallBack<ResourcesListResource<Store>>()
		{
			@Override
			protected void requestResult(@Nullable ResourcesListResource<Store> result)
			{
				callback.onItemsLoaded(result);
			}
		});
	}

	@Override
	protected boolean hasSearchBar()
	{
		return true;
	}

	@Override
	protected String getItemDescription(@NonNull Store rowItem)
	{
		return rowItem.description;
	}

	@Override
	protected int getItemId(@NonNull Store rowItem)
	{
		return rowItem.id;
	}

	@Override
	protected ImageSources.ImageSource getItemImage(@NonNull Store rowItem)
	{
		return new ImageSources.ImageSource(rowItem.logo_url);
	}

	@Override
	protected String getItemTitle(@NonNull Store rowItem)
	{
		return rowItem.name;
	}

	private void selectStore(@Nullable final Store store)
	{
		if(store == null)
		{
			finishWithSelection(null, null);
			return;
		}
		setWaitViewVisible(true);
		controller.getApiClient().getChannelsForMember(new CommunityMemberInterface.UseAsMemberInfo(CommunityMemberInterface.CommunityMemberType.STORE, store.id), new ResultCallback<List<Channel>>()
		{
			@Override
			public void result(@Nullable List<Channel> result)
			{
				if(result == null)
				{
					setWaitViewVisible(false);
					return;
				}
				finishWithSelection(store, result);
			}
		});
	}

	private void finishWithSelection(@Nullable Store store, @Nullable List<Channel> channels)
	{
		if(killed)
		{
			return;
		}
		Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> selection = store == null || channels == null
			? null
			:
			new Pair<>(new CommunityMemberInterface.UseAsMemberInfo(CommunityMemberInterface.CommunityMemberType.STORE, store.id, store.logo_url, store.name), channels);
		controller.getModel().getCommunityModel().setUseAsMemberSelection(selection);
		closeSubPageAsAutomaticAction();
	}
}
