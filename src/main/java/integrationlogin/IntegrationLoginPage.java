package integrationlogin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.IntegrationData;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.radford.rumobile.R;

import app.analytics.AnalyticsContext;
import integration.IntegrationCredentials;
import util.NullableCallback;

/**
 * Asks for the integration's username and password; it stays open until its host closes it.
 */
public class IntegrationLoginPage extends BasePage
{
	@NonNull
	private final IntegrationData                          integration;
	@NonNull
	private final NullableCallback<IntegrationCredentials> callback;
	private boolean                                        answered;

	IntegrationLoginPage(@NonNull final MainView mainView, @NonNull final IntegrationData integration, @NonNull final NullableCallback<IntegrationCredentials> callback)
	{
		super(mainView);
		this.integration = integration;
		this.callback = callback;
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
		return R.layout.page_login;
	}

	@Override
	protected void initComponents(final View view)
	{
		setTitleComponentText(integration.name);
		final TextView username = view.findViewById(R.id.page_login_name);
		final TextView password = view.findViewById(R.id.page_login_password);
		username.setHint(R.string.integration_login_username_hint);
		view.findViewById(R.id.page_login_button).setOnClickListener(clicked -> {
			answered = true;
			callback.result(new IntegrationCredentials(username.getText().toString(), password.getText().toString()));
		});
	}

	/**
	 * Left without a login, the callback gets null.
	 */
	@Override
	public void onClosed()
	{
		super.onClosed();
		if (!answered)
			callback.result(null);
	}
}
