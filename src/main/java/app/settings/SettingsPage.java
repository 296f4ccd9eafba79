package app.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.radford.rumobile.R;

import app.analytics.AnalyticsContext;
import integrationsettings.IntegrationSettingsPage;

/**
 * The settings: one row that opens the integration settings.
 */
public class SettingsPage extends BasePage
{
	public SettingsPage(@NonNull final MainView mainView)
	{
		super(mainView);
	}

	@NonNull
	@Override
	public AnalyticsContext getAnalyticsCurrentContext()
	{
		return AnalyticsContext.OTHER;
	}

	@Override
	protected int getLayoutID()
	{
		return android.R.layout.simple_list_item_1;
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.settings_title;
	}

	@Override
	protected void initComponents(final View view)
	{
		((TextView) view).setText(R.string.integration_settings_title);
		view.setOnClickListener(clicked -> openPage(new IntegrationSettingsPage(mainView)));
	}
}
