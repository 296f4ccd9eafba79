package integration;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.AcademicAccount;

public interface IntegrationListener
{
	void saveCredentials(@Nullable IntegrationCredentials credentials, @Nullable AcademicAccount account);

	void onCredentialsReady(@Nullable IntegrationCredentials credentials);
}
