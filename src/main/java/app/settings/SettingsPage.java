package app.settings;

import androidx.annotation.NonNull;

import com.jalladex.view.MainView;

import integrationsettings.IntegrationSettingsPage;

/**
 * The settings, whose one setting is the school integration's login.
 */
public class SettingsPage extends IntegrationSettingsPage
{
	public SettingsPage(@NonNull final MainView mainView)
	{
		super(mainView);
	}
}
