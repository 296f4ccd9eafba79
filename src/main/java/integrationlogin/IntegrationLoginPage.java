package integrationlogin;

import android.view.View;
import android.widget.TextView;

import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.radford.rumobile.R;

import app.analytics.AnalyticsContext;
import integration.IntegrationCredentials;
import util.NullableCallback;

/**
 * A page that asks for a username and password and reports them once through the callback.
 * Pressing the login button delivers credentials. Closing the page without pressing it delivers
 * null. The answered flag keeps the close handler from reporting null after credentials were
 * already given.
 */
public class IntegrationLoginPage extends BasePage
{
	private final String                                   title;
	private final int                                      hintResId;
	private final NullableCallback<IntegrationCredentials> callback;
	/**
	 * Set on the first press and never cleared.
	 */
	private boolean                                        answered;

	public IntegrationLoginPage(final MainView mainView, String title, int hintResId, final NullableCallback<IntegrationCredentials> callback)
	{
		super(mainView);
		this.title = title;
		this.hintResId = hintResId;
		this.callback = callback;
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.page_login;
	}

	@Override
	protected void initComponents(View view)
	{
		setTitleComponentText(title);
		TextView name = view.findViewById(R.id.page_login_name);
		TextView password = view.findViewById(R.id.page_login_password);
		name.setHint(hintResId);
		// Each press sends a new credentials object, so pressing more than once calls the callback
		// more than once.
		view.findViewById(R.id.page_login_button).setOnClickListener(clicked -> {
			answered = true;
			callback.result(new IntegrationCredentials(name.getText().toString(), password.getText().toString()));
		});
	}

	@Override
	public void onClosed()
	{
		super.onClosed();
		// The null result on close keeps the caller from waiting forever after the page is
		// dismissed.
		if (!answered)
			callback.result(null);
	}
}
