package app.settings;

import androidx.annotation.NonNull;

import com.jalladex.view.MainView;

import integrationsettings.IntegrationSettingsPage;

public class SettingsPage extends IntegrationSettingsPage
{
	public SettingsPage(@NonNull final MainView mainView)
	{
		super(mainView);
	}
}
