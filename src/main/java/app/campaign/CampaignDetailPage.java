/*
 * Shows one campaign's name, description, links and a swipeable pager of video and image
 * thumbnails. The page is built either from a campaign id, which refreshUI then loads through the
 * session manager, or from a campaign object that is already loaded. initComponents binds the
 * views and then calls refreshUI, which shows the wait view, obtains the campaign and hands it to
 * showCampaign; showCampaign posts populateViews to the UI thread. Tapping a video thumbnail opens
 * the video, and tapping an image opens a fullscreen page with its caption.
 */
package app.campaign;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.listeners.ClickCompletion;
import com.jalladex.androidutils.view.listeners.TrackedClickListener;
import com.jalladex.androidutils.view.uicomponents.webimageview.WebImageView;
import com.jalladex.studentlifemobileapi.resource.SchoolCampaign;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.jalladex.view.page.generic.ImageFullscreenPage;
import com.jalladex.view.uicomponents.tabview.REViewPagerWrapper;

import analytics.OnClick;
import app.analytics.AnalyticsContext;
import app.common.Pair;
import util.StringUtils;

public class CampaignDetailPage extends BasePage
{
  /**
   * Null when the page was built from an id; refreshUI then fetches the campaign on every refresh
   * instead of reusing one.
   */
  private final SchoolCampaign campaign;
  /**
   * Used both for the fetch in refreshUI and as the extra id in page-view logging.
   */
  private final int campaignId;
  private TextView descriptionView;
  private TextView linksTitleView;
  private TextView linksView;
  private TextView nameView;
  private REViewPagerWrapper viewPager;
  
  public CampaignDetailPage(MainView mainView, int id)
  {
    super(mainView);
    this.campaignId = id;
    this.campaign = null;
  }
  
  /**
   * schoolCampaign must be non-null, because its id is read at once.
   */
  public CampaignDetailPage(MainView mainView, SchoolCampaign schoolCampaign)
  {
    super(mainView);
    this.campaignId = schoolCampaign.id;
    this.campaign = schoolCampaign;
  }
  
  private void populateViews(SchoolCampaign schoolCampaign)
  {
    // The campaign name becomes the page title only when no title is set yet, so a title already
    // supplied is kept.
    if (StringUtils.isEmpty(getTitleString())) {
      setTitleComponentText(schoolCampaign.name);
    }
    this.nameView.setText(schoolCampaign.name);
    this.descriptionView.setText(schoolCampaign.description);
    // Both the count and the list must be non-empty; otherwise the links title and list are hidden.
    if ((schoolCampaign.link_count != 0) && (!schoolCampaign.link_data.isEmpty()))
    {
      this.linksTitleView.setVisibility(View.VISIBLE);
      this.linksView.setVisibility(View.VISIBLE);
      StringBuilder linksBuilder = new StringBuilder();
      // Only the first element of each pair is shown, and each link is followed by a blank line;
      // for links "a" and "b" the text is "a\n\nb\n\n". The Integer half is not used here.
      for (Pair<String, Integer> link : schoolCampaign.link_data)
      {
        linksBuilder.append(link.getFirst());
        linksBuilder.append("\n\n");
      }
      this.linksView.setText(linksBuilder.toString());
    }
    else
    {
      this.linksTitleView.setVisibility(View.GONE);
      this.linksView.setVisibility(View.GONE);
    }
    // Old pages are removed first, so a repeated refresh does not add the same thumbnails twice.
    this.viewPager.clearPageViews();
    // The decision uses the counts, not the list sizes; a total of zero hides the pager and
    // returns before any page is added.
    if (schoolCampaign.img_count + schoolCampaign.vid_count == 0)
    {
      this.viewPager.setVisibility(View.GONE);
      return;
    }
    // Videos are added before images, so they come first in the pager.
    for (final String videoUrl : schoolCampaign.vid_data)
    {
      final Bitmap youtubeIcon = BitmapFactory.decodeResource(controller.getMainActivity().getResources(), R.drawable.ic_action_youtube_play);
      WebImageView videoView = new WebImageView(this.viewPager.getContext())
      {
        // Draws the play icon centered over the video thumbnail
        @Override
        public void draw(Canvas canvas)
        {
          super.draw(canvas);
          // The offsets center the icon; for a 300x200 view and a 48x48 icon, it is drawn at (126,
          // 76).
          canvas.drawBitmap(youtubeIcon, (getWidth() - youtubeIcon.getWidth()) / 2.0F, (getHeight() - youtubeIcon.getHeight()) / 2.0F, null);
        }
      };
      videoView.setWillNotDraw(false);
      videoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.viewPager.addPageView(videoView);
      // The thumbnail URL is derived from the video URL, while a click opens the video URL itself.
      videoView.setBitmapUrl(StringUtils.getVideoThumbnailUrl(videoUrl));
      videoView.setOnClickListener(new TrackedClickListener(OnClick.CAMPAIGN_DETAILS_VIDEO_CLICK)
      {
        @Override
        public void onClickImpl(View view, @NonNull ClickCompletion clickTracker)
        {
          CampaignDetailPage.this.controller.openVideo(videoUrl);
          clickTracker.complete();
        }
      });
    }
    for (final Pair<String, String> imagePair : schoolCampaign.img_data)
    {
      WebImageView imageView = new WebImageView(this.viewPager.getContext());
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.viewPager.addPageView(imageView);
      imageView.setBitmapUrl(imagePair.getFirst());
      imageView.setOnClickListener(new TrackedClickListener(OnClick.IMAGE_FULLSCREEN_CLICK)
      {
        @Override
        public void onClickImpl(View view, @NonNull ClickCompletion clickTracker)
        {
          String caption = imagePair.getSecond();
          String shownCaption = caption;
          // An empty caption is passed as null, so the fullscreen page gets no caption rather than
          // an empty one.
          if ("".equals(caption)) {
            shownCaption = null;
          }
          CampaignDetailPage.this.openPage(new ImageFullscreenPage(CampaignDetailPage.this.mainView, imagePair.getFirst(), shownCaption));
          clickTracker.complete();
        }
      });
    }
  }
  
  /**
   * populateViews changes views, so it is posted to the UI thread; one caller is the fetch
   * callback in refreshUI.
   */
  private void showCampaign(final SchoolCampaign schoolCampaign)
  {
    controller.getMainActivity().runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        populateViews(schoolCampaign);
      }
    });
  }
  
  @Override
  @NonNull
  public AnalyticsContext getAnalyticsCurrentContext()
  {
    return AnalyticsContext.CAMPAIGN_DETAILS;
  }
  
  @Override
  public int getLayoutID()
  {
    return R.layout.subpage_school_campaign_info;
  }
  
  @Override
  @Nullable
  protected Integer getLogEventPageViewedExtraId()
  {
    return this.campaignId;
  }
  
  @Override
  public void initComponents(View view)
  {
    this.viewPager = view.findViewById(R.id.subpage_school_campaign_info_pager);
    this.nameView = view.findViewById(R.id.subpage_school_campaign_info_name_textview);
    this.descriptionView = view.findViewById(R.id.subpage_school_campaign_info_description_textview);
    this.linksTitleView = view.findViewById(R.id.subpage_school_campaign_info_links_title_textview);
    this.linksView = view.findViewById(R.id.subpage_school_campaign_info_links_textview);
    // The view fields must be assigned before refreshUI, because populateViews writes to all of
    // them.
    refreshUI();
  }
  
  @Override
  public void refreshUI()
  {
    // The wait view is shown here, and each branch below hides it again, including a fetch that
    // returns null.
    setWaitViewVisible(true);
    if (this.campaign == null) {
      controller.getSessionManager().getSchoolCampaign(this.campaignId, new GetRequestCallBack<SchoolCampaign>()
      {
        @Override
        protected void requestResult(SchoolCampaign loadedCampaign)
        {
          // A null result only hides the wait view.
          if (loadedCampaign == null) {
            setWaitViewVisible(false);
            return;
          }
          showCampaign(loadedCampaign);
          setWaitViewVisible(false);
        }
      });
    } else {
      // The wait view is hidden right after posting the update, without waiting for populateViews
      // to finish.
      showCampaign(this.campaign);
      setWaitViewVisible(false);
    }
  }
}
