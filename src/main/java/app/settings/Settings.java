/*
 * Holds integration settings in memory: the stored credentials, which may be null, and an
 * account-missing flag. Settings owns one IntegrationSettings instance, so every caller of
 * getIntegrationSettings reads and changes the same values.
 */
package app.settings;

import androidx.annotation.Nullable;

import integration.IntegrationCredentials;

public class Settings
{
	public static class IntegrationSettings
	{
		@Nullable
		private IntegrationCredentials credentials;
		private boolean                accountMissing;

		@Nullable
		public IntegrationCredentials getCredentials()
		{
			return credentials;
		}

		public void setCredentials(final IntegrationCredentials credentials)
		{
			this.credentials = credentials;
		}

		public boolean isAccountMissing()
		{
			return accountMissing;
		}

		public void setAccountMissing(boolean accountMissing)
		{
			this.accountMissing = accountMissing;
		}
	}

	private final IntegrationSettings integrationSettings = new IntegrationSettings();

	public IntegrationSettings getIntegrationSettings()
	{
		return integrationSettings;
	}
}
