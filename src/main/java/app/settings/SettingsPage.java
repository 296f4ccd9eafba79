package app.settings;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;

import app.analytics.AnalyticsContext;

/**
 * Stands in for the settings page until the registration work brings it.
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
    protected void initComponents(final View view)
    {
    }
}
