package integrationlogin;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.IntegrationData;

import app.AppContext;
import integration.IntegrationCredentials;
import integration.IntegrationListener;
import util.NullableCallback;

/**
 * Asks for the login of the school's integration.
 */
public final class IntegrationLoginHelper
{
	private IntegrationLoginHelper()
	{
	}

	/**
	 * Opens the integration's login page for the listener's page; the callback gets each login
	 * entered there, or null when the page is left without one.
	 */
	public static void requestCredentials(@NonNull final AppContext controller, @NonNull final IntegrationListener listener, @NonNull final IntegrationData integration, @NonNull final NullableCallback<IntegrationCredentials> callback)
	{
		controller.getMainView().openPage(new IntegrationLoginPage(controller.getMainView(), integration, callback));
	}
}
