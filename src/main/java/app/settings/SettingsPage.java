/*
 * Settings page that adds nothing to the integration settings page it extends.
 */
package app.settings;

import com.jalladex.view.MainView;

import integrationsettings.IntegrationSettingsPage;

public class SettingsPage extends IntegrationSettingsPage
{
	public SettingsPage(final MainView mainView)
	{
		super(mainView);
	}
}
