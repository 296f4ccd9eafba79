package integration;

import com.jalladex.studentlifemobileapi.resource.AcademicAccount;

/**
 * Callbacks for integration login. One saves credentials together with their academic account; the
 * other reports the outcome of a login prompt.
 */
public interface IntegrationListener
{
	void saveCredentials(IntegrationCredentials credentials, AcademicAccount account);

	void onCredentialsReady(IntegrationCredentials credentials);
}
