/*
 * Covers the main activity's lifecycle: launch and theming, the update prompt at startup, deep
 * links and notification intents, gallery and camera picture results, back navigation, content
 * reset and shutdown, overlapping instances and permission answers. Most tests launch through the
 * shared base, act on the activity directly, then read the page on top of the page manager.
 * Picture results go to a Receiver that records every payload, which shows when a result is held
 * back and when it is handed over.
 */
package com.jalladex.controller.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.google.android.gms.common.a_2;
import com.jalladex.view.page.BasePage;
import com.radford.rumobile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.AppContext;
import app.AppTestBase;
import app.campaign.CampaignDetailPage;
import app.campaign.CampaignListPage;
import app.discussions.DiscussionsPage;
import app.feed.MyFeedPage;
import results.ActivityResult;
import theme.ThemeUtils;

public class MainActivityTest extends AppTestBase
{
	private BasePage topPage()
	{
		return controller().getMainView().getPageManager().getTopPage();
	}

	/**
	 * Keeps payloads in arrival order; tests index the list to check each delivery separately.
	 */
	private static class Receiver extends ActivityResult
	{
		List<Payload> payloads = new ArrayList<>();

		@Override
		protected void onResult(final Payload payload)
		{
			payloads.add(payload);
		}
	}

	@Test
	public void launchShowsTheThemedHomeTabsWhenSignedInAndNoneWhenSignedOut()
	{
		MainActivity activity = launchSignedIn();

		assertNotNull(activity.getContentController());
		// The signed-in launch has user id 1; the signed-out launch below reports -1 and hides the
		// tab bar.
		assertEquals(1, activity.getService().getUserSession().getUserId());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_view_tab_bar).getVisibility());
		// The selected feed tab takes the header colour and the campaigns tab does not.
		assertEquals(ThemeUtils.getHeaderColor(activity), ((TextView) activity.findViewById(R.id.main_view_tab_feed)).getCurrentTextColor());
		assertNotSame(ThemeUtils.getHeaderColor(activity), ((TextView) activity.findViewById(R.id.main_view_tab_campaigns)).getCurrentTextColor());
		assertEquals(activity.getColor(R.color.app_system_status_bar_background_color), activity.getWindow().getStatusBarColor());
		View header = topPage().getFrame().findViewById(R.id.component_header_container);
		assertEquals(ThemeUtils.getHeaderColor(activity), ((ColorDrawable) header.getBackground()).getColor());
		// Closed before relaunching so the second launch starts without the first activity's
		// state.
		closeApp();

		MainActivity signedOut = launch("stubs/data/server.json", new Intent(Intent.ACTION_MAIN));
		assertEquals(-1, signedOut.getService().getUserSession().getUserId());
		assertEquals(View.GONE, signedOut.findViewById(R.id.main_view_tab_bar).getVisibility());
	}

	@Test
	public void missingPlayServicesAsksToUpdate()
	{
		// The same setCode(2) call precedes each of the three launches, each covering one way to
		// answer the resulting dialog: positive, negative, and positive when the store intent
		// cannot be started.
		a_2.setCode(2);
		MainActivity activity = launchSignedIn();
		// No content controller is built while the dialog is up.
		assertNull(activity.getContentController());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.need_fix_google_play_services), shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The positive answer opens the store page for the app's package and finishes the
		// activity.
		assertEquals("market://details?id=com.radford.rumobile", store.getDataString());
		assertTrue(activity.isFinishing());
		closeApp();

		a_2.setCode(2);
		activity = launchSignedIn();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
		assertTrue(activity.isFinishing());
		closeApp();

		a_2.setCode(2);
		activity = launchSignedIn();
		// With activity checking on, starting an intent that nothing resolves throws, so the
		// activity shows a second message and stays open until that dialog is confirmed.
		shadowOf(activity.getApplication()).checkActivities(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.cannot_fix_google_play_services), shadowOf(dialog).getMessage().toString());
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deepLinksAndNotificationTapsOpenTheirPagesAndOthersAreIgnored()
	{
		MainActivity activity = launchSignedIn(new Intent(Intent.ACTION_VIEW, Uri.parse("rumobile://campaigns")));
		assertTrue(topPage() instanceof CampaignListPage);
		// An unknown host and a non-app scheme are both ignored, so the campaign list stays on
		// top.
		activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("rumobile://nowhere/3")));
		activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/campaigns")));
		assertTrue(topPage() instanceof CampaignListPage);
		activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("rumobile://campaign/2")));
		settle();
		assertTrue(topPage() instanceof CampaignDetailPage);

		// The same notification tap, signed in and then out: signed in, the notification is
		// cancelled (0 left) and the discussions page opens; signed out, it stays (1 left) and no
		// discussions page opens.
		for (final boolean signedIn : new boolean[] { true, false })
		{
			closeApp();
			activity = signedIn ? launchSignedIn() : launch("stubs/data/server.json", new Intent(Intent.ACTION_MAIN));
			NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify("wall", 7, new Notification.Builder(activity, "default").setSmallIcon(android.R.drawable.ic_dialog_info).build());
			// Tag and id name the posted notification to cancel; type and object id choose the
			// page to open.
			activity.onNewIntent(new Intent("com.jalladex.click_on_notification").putExtra("oll_notification_tag", "wall").putExtra("oll_notification_id", 7).putExtra("notification_type", 5).putExtra("extra_obj_id", 3));
			settle();
			assertEquals(signedIn ? 0 : 1, shadowOf(manager).size());
			assertEquals(signedIn, topPage() instanceof DiscussionsPage);
		}
	}

	/**
	 * A solid PNG of the given size; only the dimensions matter to the checks.
	 */
	private static File writePicture(File file, int width, int height) throws Exception
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryPictureIsCopiedSampledCroppedAndQueuedUntilResumed() throws Exception
	{
		MainActivity activity = launchSignedIn();
		File picked = writePicture(File.createTempFile("picked", ".png"), 2100, 1000);
		Receiver receiver = new Receiver();
		activity.queueResult(receiver);

		// The result comes back under request code 11, the gallery request, while the camera test
		// below uses 10.
		activity.startGalleryPick(7, false);
		assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		// While paused the result is processed but held, so nothing reaches the receiver yet.
		app.pause();
		activity.onActivityResult(11, -1, new Intent().setData(Uri.fromFile(picked)));
		settle();
		assertTrue(receiver.payloads.isEmpty());

		// On resume the held result is delivered once: the 2100 x 1000 picture is halved on each
		// side to 1050 x 500.
		app.resume();
		assertEquals(1, receiver.payloads.size());
		assertEquals(7, receiver.payloads.get(0).expectedType);
		assertEquals(1050, receiver.payloads.get(0).bitmap.getWidth());
		assertEquals(500, receiver.payloads.get(0).bitmap.getHeight());

		// Queued again for the second pick; with crop on, the same picture comes out 500 x 500, a
		// square of the shorter side.
		activity.queueResult(receiver);
		activity.startGalleryPick(8, true);
		activity.onActivityResult(11, -1, new Intent().setData(Uri.fromFile(picked)));
		settle();
		assertEquals(500, receiver.payloads.get(1).bitmap.getWidth());
		assertEquals(500, receiver.payloads.get(1).bitmap.getHeight());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cameraPictureIsReadFromItsFileAndDeliverResultDispatchesAtOnce() throws Exception
	{
		MainActivity activity = launchSignedIn();
		// hasCameraApp reports false here, yet the capture intent is still started and can be read
		// back.
		assertFalse(activity.hasCameraApp());
		activity.startCameraCapture(3, false);
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The picture is written to the path in EXTRA_OUTPUT, where the activity reads it after a
		// result with no data intent.
		writePicture(new File(((Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()), 300, 200);

		app.pause();
		activity.onActivityResult(10, -1, null);
		settle();
		Receiver receiver = new Receiver();
		// Unlike a queued result, deliverResult hands the payload over at once even while paused;
		// the width stays 300 for this small picture.
		activity.deliverResult(receiver);
		assertEquals(1, receiver.payloads.size());
		assertEquals(3, receiver.payloads.get(0).expectedType);
		assertEquals(300, receiver.payloads.get(0).bitmap.getWidth());
	}

	@Test
	public void backClosesTheTopPageThenFinishesAtTheRoot()
	{
		// Starting on the campaign list, back returns to the feed underneath; a second back at the
		// root finishes the activity.
		MainActivity activity = launchSignedIn(new Intent(Intent.ACTION_VIEW, Uri.parse("rumobile://campaigns")));
		activity.onBackPressed();
		assertTrue(topPage() instanceof MyFeedPage);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resetContentRebuildsAndShutdownClosesRunsTheCallbackAndStopsTheService()
	{
		MainActivity activity = launchSignedIn();
		AppContext first = controller();
		// Reset replaces the content controller with a new instance rather than keeping the old
		// one.
		activity.resetContent();
		settle();
		assertNotNull(controller());
		assertNotSame(first, controller());

		// An array so the lambda can set it while the variable stays effectively final.
		boolean[] closed = { false };
		SecurityManager previous = System.getSecurityManager();
		// Grants every permission but turns System.exit into an exception, so the exit code 0 can
		// be checked without ending the test run; the previous manager is restored in finally.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(java.security.Permission permission)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			activity.shutdownApp(() -> closed[0] = true);
			settle();
		} catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		} finally
		{
			System.setSecurityManager(previous);
		}
		// The callback ran, the controller is gone and the service stopped itself.
		assertTrue(closed[0]);
		assertNull(controller());
		assertTrue(shadowOf(activity.getService()).isStoppedBySelf());
	}

	@Test
	public void anInstanceDestroyedBeforeItsTurnBuildsNothingAndBlocksNoLaterOne()
	{
		launchSignedIn();
		// The second instance is created while the first is still live and destroyed before its
		// work can run.
		ActivityController<MainActivity> first = app, second = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		second.pause().stop().destroy();
		settle();
		// The destroyed instance builds no controller, and a later launch still builds one, so the
		// abandoned instance blocks nothing.
		assertNull(second.get().getContentController());
		assertNotNull(launchSignedIn().getContentController());
		first.pause().stop().destroy();
	}

	@Test
	public void permissionRequestIsAnsweredFromTheResult()
	{
		MainActivity activity = launchSignedIn();
		// Starts as null so "not answered yet" differs from a false answer.
		Boolean[] answer = { null };
		activity.getPermissionManager().request(new String[] { Manifest.permission.CAMERA }, granted -> answer[0] = granted);
		assertNull(answer[0]);
		int code = shadowOf(activity).getLastRequestedPermission().requestCode;
		// -1 is the denied result, which the callback receives as Boolean.FALSE.
		activity.onRequestPermissionsResult(code, new String[] { Manifest.permission.CAMERA }, new int[] { -1 });
		assertSame(Boolean.FALSE, answer[0]);
	}
}
