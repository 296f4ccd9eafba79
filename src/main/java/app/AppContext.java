/*
 * Owns the app's main collaborators for one activity and hands them out through getters. The
 * constructor builds them in a fixed order, installs the main view as the activity's content and
 * shows the start screen. It also runs blocking work behind a progress indicator, routes
 * notification bundles to the deep-link handler, and shows request errors and external video
 * links.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jalladex.controller.mainactivity.MainActivity;
import com.jalladex.view.CropController;
import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.model.ModelHolder;
import app.model.NotificationsModel;
import app.resources.UIUtils;
import app.settings.Settings;

public class AppContext
{
	/**
	 * With an unbounded queue, the pool does not grow past its one core thread, so progress tasks
	 * run one at a time in submission order.
	 */
	static final ThreadPoolExecutor BACKGROUND = new ThreadPoolExecutor(1, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

	/**
	 * Builder-style holder for runWithProgress: the message resource to show while the runnable
	 * executes off the UI thread.
	 */
	public static class ProgressTask
	{
		int      messageResId;
		Runnable runnable;

		public ProgressTask setMessage(int messageResId)
		{
			this.messageResId = messageResId;
			return this;
		}

		public ProgressTask setRunnable(Runnable runnable)
		{
			this.runnable = runnable;
			return this;
		}
	}

	@NonNull
	private final MainActivity   mainActivity;
	private final ApiClient      apiClient;
	private final SessionManager sessionManager;
	private final ModelHolder    model;
	private final DeepLinkHandler deepLinkHandler;
	private final MainView       mainView;
	private final CropController cropController;
	private final Settings       settings = new Settings();

	/**
	 * mainView is created last. The objects built before it receive this while getMainView() still
	 * returns null, and MainView's constructor can reach all the others.
	 */
	public AppContext(final MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
		apiClient = new ApiClient();
		sessionManager = new SessionManager(this);
		model = new ModelHolder(this);
		deepLinkHandler = new DeepLinkHandler(this);
		cropController = new CropController();
		mainView = new MainView(this);
		mainActivity.setContentView(mainView.getRootView());
		mainView.showStart();
	}

	@NonNull
	public MainActivity getMainActivity()
	{
		return mainActivity;
	}

	public MainView getMainView()
	{
		return mainView;
	}

	public ApiClient getApiClient()
	{
		return apiClient;
	}

	public SessionManager getSessionManager()
	{
		return sessionManager;
	}

	public ModelHolder getModel()
	{
		return model;
	}

	public NotificationsModel getNotificationsModel()
	{
		return model.getNotificationsModel();
	}

	public DeepLinkHandler getDeepLinkHandler()
	{
		return deepLinkHandler;
	}

	public Settings getSettings()
	{
		return settings;
	}

	public CropController getCropView()
	{
		return cropController;
	}

	/**
	 * Does nothing without a signed-in user or a notification_type extra; a missing extra_obj_id
	 * reads as 0.
	 */
	public void handleBundle(int origin, final Bundle bundle, boolean deepLinkCase)
	{
		if (sessionManager.getCurrentUser() == null || !bundle.containsKey("notification_type"))
			return;

		deepLinkHandler.openNotification(bundle.getInt("notification_type"), bundle.getInt("extra_obj_id"));
	}

	/**
	 * The page manager gets the first chance to handle back; finishAction runs only if no page
	 * consumed it.
	 */
	public void handleBackPressed(final Runnable finishAction)
	{
		if (!mainView.getPageManager().handleBack())
			finishAction.run();
	}

	public void destroy(boolean user, boolean systemExit)
	{
		mainView.destroy();
	}

	/**
	 * The finally block clears the progress on the UI thread even when the runnable throws or is
	 * null, so the indicator is not left showing.
	 */
	public void runWithProgress(final ProgressTask task)
	{
		mainView.showProgress(task.messageResId);
		BACKGROUND.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					task.runnable.run();
				} finally
				{
					mainActivity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							mainView.showProgress(0);
						}
					});
				}
			}
		});
	}

	public void showRequestError(int httpCode)
	{
		UIUtils.showDialog(new UIUtils.DialogParams(mainActivity).setTitleResId(R.string.error).setMessage(mainActivity.getString(R.string.request_error, httpCode)));
	}

	public void openVideo(final String url)
	{
		mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static Uri getUriForFile(final Context context, final File file)
	{
		return Uri.fromFile(file);
	}
}
