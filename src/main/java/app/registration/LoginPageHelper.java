package app.registration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.radford.rumobile.R;

import app.analytics.AnalyticsContext;

/**
 * Opens the login page.
 */
public final class LoginPageHelper
{
	/**
	 * Signs in with email and password; signed in, the home shows, otherwise an error.
	 */
	static class LoginPage extends BasePage
	{
		LoginPage(@NonNull final MainView mainView)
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
			return R.layout.page_login;
		}

		@Override
		protected int getTitleStringResId()
		{
			return R.string.login_title;
		}

		@Override
		protected void initComponents(final View view)
		{
			final TextView email = view.findViewById(R.id.page_login_name);
			final TextView password = view.findViewById(R.id.page_login_password);
			email.setHint(R.string.login_email_hint);
			view.findViewById(R.id.page_login_button).setOnClickListener(clicked -> controller.getSessionManager().login(email.getText().toString(), password.getText().toString()));
		}
	}

	private LoginPageHelper()
	{
	}

	public static void showLoginPage(@NonNull final MainView mainView)
	{
		mainView.openPage(new LoginPage(mainView));
	}
}
