/*
 * Robolectric base for app tests. launch starts MainActivity against PlatformServer, which is set
 * up through system properties. settle drains the main looper and the API and background
 * executors, while texts and clickText read and tap the view tree by visible text. After each
 * test, closeApp clears those properties and the server state so tests do not leak into one
 * another.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.a_2;
import com.jalladex.controller.mainactivity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	protected ActivityController<MainActivity> app;

	protected MainActivity launch(String dataFile, Intent intent)
	{
		System.setProperty("rumobile.server.data", dataFile);
		PlatformServer.reset();
		app = Robolectric.buildActivity(MainActivity.class, intent).setup();
		// Settles up to 100 times, stopping early once the content controller exists or the a_2
		// check returns non-zero.
		int round = 0;
		do
			settle();
		while (++round < 100 && app.get().getContentController() == null && a_2.l().f(app.get()) == 0);
		return app.get();
	}

	protected MainActivity launchSignedIn()
	{
		return launchSignedIn(new Intent(Intent.ACTION_MAIN));
	}

	protected MainActivity launchSignedIn(Intent intent)
	{
		// launchSignedIn differs from launch only by this session property and the default data
		// file.
		System.setProperty("rumobile.server.session", "1");
		return launch("stubs/data/server.json", intent);
	}

	protected AppContext controller()
	{
		return app.get().getContentController();
	}

	@After
	public void closeApp()
	{
		// Skipped for an activity the test already destroyed; settle still drains any leftover
		// work.
		if (app != null && !app.get().isDestroyed())
			app.pause().stop().destroy();
		settle();
		System.clearProperty("rumobile.server.data");
		System.clearProperty("rumobile.server.session");
		PlatformServer.reset();
		a_2.setCode(0);
	}

	private static boolean busy()
	{
		// Running plus queued tasks counts both active and waiting work on each executor, and a
		// main looper that is not idle also counts as busy.
		return ApiClient.EXECUTOR.getActiveCount() + ApiClient.EXECUTOR.getQueue().size() + AppContext.BACKGROUND.getActiveCount() + AppContext.BACKGROUND.getQueue().size() > 0 || !shadowOf(getMainLooper()).isIdle();
	}

	public static void settle()
	{
		int quiet = 0;
		// Needs three quiet checks in a row, so work that looks idle briefly while passing between
		// executors is not missed. The loop is capped at 500 rounds, about 2.5 s of sleeping.
		for (int round = 0; round < 500 && quiet < 3; round++)
		{
			shadowOf(getMainLooper()).idle();
			quiet = busy() ? 0 : quiet + 1;
			try
			{
				// The sleep gives executor threads time to run between checks.
				Thread.sleep(5);
			} catch (InterruptedException e)
			{
				// Restores the interrupt flag instead of losing it.
				Thread.currentThread().interrupt();
			}
		}
	}

	public static List<String> texts(View view)
	{
		List<String> texts = new ArrayList<>();
		// Invisible and gone views are skipped along with their whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		// Pre-order walk, so a parent's text comes before its children's, in child order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(index)));
		return texts;
	}

	protected List<String> screenTexts()
	{
		return texts(app.get().getWindow().getDecorView());
	}

	public static boolean clickText(View view, String text)
	{
		if (view.getVisibility() != View.VISIBLE)
			return false;
		// Needs an exact text match, and the first visible match in pre-order wins.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
		{
			View clicked = view;
			// Climbs to the nearest ancestor with a click listener; if none has one, the topmost
			// View ancestor is clicked.
			while (!clicked.hasOnClickListeners() && clicked.getParent() instanceof View)
				clicked = (View) clicked.getParent();
			clicked.performClick();
			settle();
			return true;
		}
		if (view instanceof ViewGroup)
			for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++)
				if (clickText(((ViewGroup) view).getChildAt(index), text))
					return true;
		return false;
	}
}
