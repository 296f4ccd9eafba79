/*
 * Campaign list and detail tests that drive the app through taps and deep links against the server
 * data, then check the resulting texts, view states and started intents.
 */
package app.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalladex.controller.mainactivity.MainActivity;
import com.jalladex.view.page.generic.ImageFullscreenPage;
import com.radford.rumobile.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

import app.AppTestBase;

public class CampaignPagesTest extends AppTestBase
{
	/**
	 * Returns the first child of the view with the given id, cast to ViewGroup. The tests use it
	 * to reach the container whose children are the list rows or pager items.
	 */
	private static ViewGroup items(View view, int id)
	{
		return (ViewGroup) ((ViewGroup) view.findViewById(id)).getChildAt(0);
	}

	private static Intent link(String uri)
	{
		return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
	}

	@Test
	public void campaignsTabListsTheCampaignsAndATapOpensThatCampaign()
	{
		MainActivity activity = launchSignedIn();
		activity.findViewById(R.id.main_view_tab_campaigns).performClick();
		settle();
		assertTrue(screenTexts().containsAll(List.of("Campaigns", "Highlander Food Drive", "Spring Blood Drive", "Green Campus Week")));

		// Child 1 is the second row, so the detail text checked below belongs to Spring Blood
		// Drive.
		items(activity.getWindow().getDecorView(), R.id.page_campaigns_pulllistview).getChildAt(1).performClick();
		settle();
		assertTrue(controller().getMainView().getPageManager().getTopPage() instanceof CampaignDetailPage);
		assertTrue(screenTexts().contains("Give blood at Heth Hall, March 3 to 5."));
	}

	@Test
	public void campaignLinkShowsItsLinksAndMediaAndHidesLinksWhenThereAreNone()
	{
		MainActivity activity = launchSignedIn(link("rumobile://campaign/1"));
		assertEquals("Highlander Food Drive", controller().getMainView().getPageManager().getTopPage().getTitleString());
		assertTrue(screenTexts().contains("Bring canned food to the student union; every can feeds a neighbour."));
		// Each link is followed by a blank line, two newlines, including the last one.
		assertEquals("https://www.radford.edu/food-drive\n\nhttps://www.radford.edu/volunteer\n\n", ((TextView) activity.findViewById(R.id.subpage_school_campaign_info_links_textview)).getText().toString());
		assertEquals(3, items(activity.getWindow().getDecorView(), R.id.subpage_school_campaign_info_pager).getChildCount());

		// The second campaign is expected to have no links, so both the links title and the links
		// body must be gone.
		controller().getDeepLinkHandler().openUri("rumobile://campaign/2");
		settle();
		View page = controller().getMainView().getPageManager().getTopPage().getFrame();
		assertEquals(View.GONE, page.findViewById(R.id.subpage_school_campaign_info_links_title_textview).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.subpage_school_campaign_info_links_textview).getVisibility());
	}

	@Test
	public void listLoadsTheNextPageWhenItsEndComesIntoView() throws Exception
	{
		// Copies the default data file and replaces its campaigns with 25 generated ones, pushing
		// the list past one page.
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/server.json")))).getAsJsonObject();
		JsonArray campaigns = new JsonArray();
		for (int id = 1; id <= 25; id++)
		{
			JsonObject campaign = new JsonObject();
			campaign.addProperty("id", id);
			campaign.addProperty("name", "Campaign " + id);
			campaigns.add(campaign);
		}
		data.add("campaigns", campaigns);
		File file = File.createTempFile("campaigns", ".json");
		Files.write(file.toPath(), data.toString().getBytes());

		// Calls launch directly, so the session property is not set here.
		MainActivity activity = launch(file.getPath(), link("rumobile://campaigns"));
		ViewGroup rows = items(activity.getWindow().getDecorView(), R.id.page_campaigns_pulllistview);
		// Only the first 20 rows load before scrolling.
		assertEquals(20, rows.getChildCount());

		// Scrolling by the rows' full height brings the end of the list into view, which loads the
		// next page and adds the last 5 rows.
		activity.findViewById(R.id.page_campaigns_pulllistview).scrollTo(0, rows.getHeight());
		settle();
		assertEquals(25, rows.getChildCount());
		assertTrue(texts(rows.getChildAt(24)).contains("Campaign 25"));
	}

	@Test
	public void videoTapOpensTheVideoAndImageTapTheFullscreenImageWithItsCaption()
	{
		MainActivity activity = launchSignedIn(link("rumobile://campaign/1"));
		ViewGroup media = items(activity.getWindow().getDecorView(), R.id.subpage_school_campaign_info_pager);

		// Child 0 is the video, and tapping it should start an ACTION_VIEW activity with the video
		// link instead of opening a page.
		media.getChildAt(0).performClick();
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", video.getDataString());

		media.getChildAt(1).performClick();
		assertTrue(controller().getMainView().getPageManager().getTopPage() instanceof ImageFullscreenPage);
		assertTrue(screenTexts().contains("Boxes ready at the union"));

		// Back returns to the campaign before the third item is tapped; that image has no caption,
		// so the caption view must be gone.
		activity.onBackPressed();
		media.getChildAt(2).performClick();
		View caption = controller().getMainView().getPageManager().getTopPage().getFrame().findViewById(R.id.subpage_image_fullscreen_caption);
		assertEquals(View.GONE, caption.getVisibility());
	}
}
