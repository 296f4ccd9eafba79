/*
 * Opens the integration login page with the app's login title and email hint, and logs in through
 * the session manager when the page hands back a non-null login.
 */
package app.registration;

import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import app.AppContext;
import integrationlogin.IntegrationLoginPage;

public final class LoginPageHelper
{
	private LoginPageHelper()
	{
	}

	public static void showLoginPage(final MainView mainView)
	{
		AppContext controller = mainView.getController();
		mainView.openPage(new IntegrationLoginPage(mainView, controller.getMainActivity().getString(R.string.login_title), R.string.registration_email_hint, login -> {
			if (login != null)
				controller.getSessionManager().login(login.username, login.password);
		}));
	}
}
