package integration;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.AcademicAccount;

/**
 * The page that hosts an integration login: it keeps the credentials and hears when they are ready.
 */
public interface IntegrationListener
{
	void saveCredentials(@Nullable IntegrationCredentials credentials, @Nullable AcademicAccount account);

	/**
	 * The credentials work; null when the attempt ended without them.
	 */
	void onCredentialsReady(@Nullable IntegrationCredentials credentials);
}
