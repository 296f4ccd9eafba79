package integrationsettings;

import android.view.View;
import android.widget.TextView;

import com.jalladex.studentlifemobileapi.resource.AcademicAccount;
import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.radford.rumobile.R;

import app.analytics.AnalyticsContext;
import app.registration.RegistrationPage;
import app.settings.Settings;
import config.AppConfig;
import integration.IntegrationCredentials;
import integration.IntegrationListener;
import integrationlogin.IntegrationLoginPage;

/**
 * Shows whether an academic integration is linked, and lets the user link one. The status text and
 * the missing-account notice come from stored settings, and refresh re-reads them. The link to the
 * login flow is shown only after the school request returns a school that has an integration.
 * Credentials from that flow are saved through saveCredentials. onCredentialsReady then closes the
 * login page and refreshes the status.
 */
public class IntegrationSettingsPage extends BasePage implements IntegrationListener
{
	private TextView credentialsView;
	private View     accountMissingView;

	public IntegrationSettingsPage(final MainView mainView)
	{
		super(mainView);
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.page_integration_settings;
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.integration_settings_title;
	}

	@Override
	protected void initComponents(View view)
	{
		credentialsView = view.findViewById(R.id.page_integration_settings_credentials);
		accountMissingView = view.findViewById(R.id.page_integration_settings_account_missing);
		// Fills in the stored status right away, without waiting for the school request.
		refresh(null);
		controller.getSessionManager().getSchool(AppConfig.getSchoolId(controller.getMainActivity()), new GetRequestCallBack<School>()
		{
			@Override
			protected void requestResult(final School school)
			{
				// A null school, or one with no integration, leaves the link view as the layout
				// defines it.
				if (school == null || school.integration == null)
					return;
				// This page is passed as both the listener and the second callback argument. The
				// loader only runs when the link is tapped.
				Runnable loader = RegistrationPage.createIntegrationLoader(mainView, IntegrationSettingsPage.this, IntegrationSettingsPage.this, school.integration);
				View link = view.findViewById(R.id.page_integration_settings_link);
				link.setVisibility(View.VISIBLE);
				link.setOnClickListener(clicked -> loader.run());
			}
		});
	}

	/**
	 * Re-reads the settings on each call, so it reflects any credentials saved since the last
	 * call. It also hides the wait view, then runs onRefreshDone when given.
	 */
	public void refresh(final Runnable onRefreshDone)
	{
		Settings.IntegrationSettings settings = controller.getSettings().getIntegrationSettings();
		IntegrationCredentials credentials = settings.getCredentials();
		// The linked text includes the stored username.
		credentialsView.setText(credentials == null ? controller.getMainActivity().getString(R.string.integration_not_linked) : controller.getMainActivity().getString(R.string.integration_linked_as, credentials.username));
		accountMissingView.setVisibility(settings.isAccountMissing() ? View.VISIBLE : View.GONE);
		setWaitViewVisible(false);
		if (onRefreshDone != null)
			onRefreshDone.run();
	}

	@Override
	public void saveCredentials(final IntegrationCredentials credentials, final AcademicAccount account)
	{
		controller.getSettings().getIntegrationSettings().setCredentials(credentials);
	}

	@Override
	public void onCredentialsReady(final IntegrationCredentials credentials)
	{
		// Null means the login was cancelled. The status is still refreshed, but the settings and
		// the page stack are left as they were.
		if (credentials != null)
		{
			controller.getSettings().getIntegrationSettings().setAccountMissing(false);
			// Only a login page at the top of the stack is closed, so any other top page stays
			// open.
			if (mainView.getPageManager().getTopPage() instanceof IntegrationLoginPage)
				mainView.getPageManager().closeTopPage();
		}
		refresh(null);
	}
}
