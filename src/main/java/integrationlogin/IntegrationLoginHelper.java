package integrationlogin;

import com.jalladex.studentlifemobileapi.resource.IntegrationData;
import com.radford.rumobile.R;

import app.AppContext;
import integration.IntegrationCredentials;
import integration.IntegrationListener;
import util.NullableCallback;

/**
 * Starts the integration login flow by opening a login page on the main view.
 */
public final class IntegrationLoginHelper
{
	private IntegrationLoginHelper()
	{
	}

	public static void requestCredentials(final AppContext controller, final IntegrationListener listener, final IntegrationData integration, final NullableCallback<IntegrationCredentials> callback)
	{
		// The page is titled with the integration's name. The callback receives the entered
		// credentials, or null if the page closes without an answer.
		controller.getMainView().openPage(new IntegrationLoginPage(controller.getMainView(), integration.name, R.string.integration_login_username_hint, callback));
	}
}
