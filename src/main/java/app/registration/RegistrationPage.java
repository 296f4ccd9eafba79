/*
 * Registration screen that loads the configured school, builds the sign-up form for it and, when
 * the school has an integration, shows a button to register through that integration. The page is
 * also the IntegrationListener: it saves credentials into the integration settings and closes the
 * integration login page once credentials are ready. createIntegrationLoader builds the same
 * integration flow without a school object, for use outside this page.
 */
package app.registration;

import android.view.View;
import android.widget.TextView;

import com.jalladex.studentlifemobileapi.resource.AcademicAccount;
import com.jalladex.studentlifemobileapi.resource.IntegrationData;
import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.jalladex.view.page.Page;
import com.radford.rumobile.R;

import app.AppContext;
import app.analytics.AnalyticsContext;
import config.AppConfig;
import integration.IntegrationCredentials;
import integration.IntegrationListener;
import integrationlogin.IntegrationLoginPage;

public class RegistrationPage extends BasePage implements IntegrationListener
{
	public RegistrationPage(final MainView mainView)
	{
		super(mainView);
	}

	/**
	 * Returns a method reference, so the caller decides when the integration load starts; the
	 * school argument is null here.
	 */
	public static Runnable createIntegrationLoader(final MainView mainView, final Page page, final IntegrationListener listener, final IntegrationData integration)
	{
		AppContext controller = mainView.getController();
		return new IntegrationRegistrationPage(controller, mainView, page, AppConfig.getSchoolId(controller.getMainActivity()), null, listener, integration)::loadIntegration;
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.page_registration;
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.registration_title;
	}

	@Override
	protected void initComponents(View view)
	{
		setWaitViewVisible(true);
		int contextId = AppConfig.getSchoolId(controller.getMainActivity());
		controller.getSessionManager().getSchool(contextId, new GetRequestCallBack<School>()
		{
			@Override
			protected void requestResult(final School school)
			{
				// The sign-up form is built even when the school is null, before the integration
				// check.
				new SignUpPage(controller, mainView, RegistrationPage.this, contextId, school).initViews(view);
				// Without a school or an integration it returns here and leaves the integration
				// button untouched.
				if (school == null || school.integration == null)
					return;
				IntegrationRegistrationPage integration = new IntegrationRegistrationPage(controller, mainView, RegistrationPage.this, contextId, school, RegistrationPage.this, school.integration);
				TextView button = view.findViewById(R.id.page_registration_integration_button);
				// The button label is formatted with the integration's name.
				button.setText(controller.getMainActivity().getString(R.string.registration_with_integration, school.integration.name));
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(clicked -> integration.loadIntegration());
			}
		});
	}

	@Override
	public void saveCredentials(final IntegrationCredentials credentials, final AcademicAccount account)
	{
		// Only the credentials are stored, in the shared integration settings.
		controller.getSettings().getIntegrationSettings().setCredentials(credentials);
	}

	@Override
	public void onCredentialsReady(final IntegrationCredentials credentials)
	{
		// Closes the top page only when it is the integration login page, so null credentials or
		// another page on top leave the stack as it is.
		if (credentials != null && mainView.getPageManager().getTopPage() instanceof IntegrationLoginPage)
			mainView.getPageManager().closeTopPage();
	}
}
