/*
 * Lists campaigns in a pull-to-refresh recycler, backed by a paged adapter that fetches ranges of
 * campaigns from the session manager. Each row shows the campaign image, name and description.
 * Tapping a row opens CampaignDetailPage with the already loaded campaign object, so the detail
 * page does not fetch it again, and the click is logged with the campaign id. initComponents and
 * every model change call refreshUI, which refreshes the adapter.
 */
package app.campaign;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.listeners.ClickTracker;
import com.jalladex.androidutils.view.uicomponents.recyclerview.REPullRecyclerView;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.SchoolCampaign;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.jalladex.view.uicomponents.PagedListAdapter;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBParams;
import com.jalladex.view.uicomponents.uiblock.UIBImageRowItem;

import adapter.ItemClickListener;
import app.analytics.AnalyticsContext;
import app.events.ModelListener;
import paging.PageResultCallback;
import ui.ImageSource;

public class CampaignListPage extends BasePage
{
  /**
   * Created in initComponents; refreshUI relies on it existing, so it must not be called before
   * initComponents.
   */
  private PagedListAdapter<SchoolCampaign> campaignAdapter;
  
  public CampaignListPage(MainView mainView)
  {
    super(mainView);
  }
  
  @Override
  @NonNull
  public AnalyticsContext getAnalyticsCurrentContext()
  {
    return AnalyticsContext.CAMPAIGN_LIST;
  }
  
  @Override
  public int getLayoutID()
  {
    return R.layout.subpage_campaigns;
  }
  
  @Override
  protected int getTitleStringResId()
  {
    return R.string.campaigns;
  }
  
  @Override
  public void initComponents(View view)
  {
    REPullRecyclerView recyclerView = view.findViewById(R.id.page_campaigns_pulllistview);
    recyclerView.setAdapter(campaignAdapter = new PagedListAdapter<SchoolCampaign>(mainView.getController().getMainActivity(), recyclerView)
    {
      @Override
      protected void loadPage(int from, int count, @NonNull final PageResultCallback<SchoolCampaign> resultCallback)
      {
        // The from/count range is passed through unchanged, and whatever the request returns is
        // handed straight to the paging callback.
        CampaignListPage.this.controller.getSessionManager().getSchoolCampaigns(from, count, new GetRequestCallBack<ResourcesListResource<SchoolCampaign>>()
        {
          @Override
          protected void requestResult(ResourcesListResource<SchoolCampaign> resource)
          {
            resultCallback.onPageLoaded(resource);
          }
        });
      }
      
      @Override
      protected int getItemKey(@NonNull SchoolCampaign campaign)
      {
        // The campaign id is the item key, so two campaigns with the same id share one key.
        return campaign.id;
      }
      
      @Override
      @NonNull
      protected AbstractUIBParams createItemParams(@NonNull SchoolCampaign campaign)
      {
        return new UIBImageRowItem.Params(CampaignListPage.this.controller.getMainActivity())
            .setImage(new ImageSource.UrlSource(campaign.campaign_image_url)).setTitle(campaign.name)
            .setDescription(campaign.description);
      }
    });
    campaignAdapter.setOnItemClickListener(new ItemClickListener<AbstractUIBParams>()
    {
      @Override
      public void onItemClick(@Nullable AbstractUIBParams params, @NonNull ClickTracker clickTracker)
      {
        // The associated object is cast to SchoolCampaign; when params carry no campaign, the
        // click is ignored and nothing is logged.
        SchoolCampaign associatedObject = (SchoolCampaign)AbstractUIBParams.getAssociatedObject(params);
        if (associatedObject == null) {
          return;
        }
        openPage(new CampaignDetailPage(mainView, associatedObject));
        // The click is logged with the campaign id after the detail page is opened.
        clickTracker.logClickWithId(associatedObject.id);
      }
    });
    // Any model change reloads the list from the first page through refreshUI.
    addModelListener(new ModelListener()
    {
      @Override
      public void onModelChanged()
      {
        CampaignListPage.this.refreshUI();
      }
    });
    refreshUI();
  }
  
  @Override
  public void refreshUI()
  {
    campaignAdapter.refresh();
  }
}
