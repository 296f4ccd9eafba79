/*
 * Exercises account creation and sign-in against a stub server: email sign-up, password sign-in,
 * and sign-up or linking through the school portal login. Each test starts signed out from the
 * server stub file, fills fields on the activity by view id, presses the page buttons, then reads
 * the newest alert dialog or the visible screen texts. Success is judged by the session user and
 * the service session agreeing and the feed being shown; portal flows also check the username kept
 * in the integration settings.
 */
package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.AppTestBase;
import app.settings.SettingsPage;
import integration.IntegrationCredentials;
import integrationsettings.IntegrationSettingsPage;
import server.PlatformServer;

public class RegistrationTest extends AppTestBase
{
	private void start()
	{
		// A plain intent with the stub server data leaves nobody signed in, so the sign-up page
		// comes first.
		launch("stubs/data/server.json", new Intent());
	}

	/**
	 * Looks the view up in the whole activity, so it only reaches fields of the page currently
	 * inflated.
	 */
	private void type(int id, String text)
	{
		((TextView) app.get().findViewById(id)).setText(text);
	}

	/**
	 * Both name fields get the same value, so passing an empty name leaves both blank for the
	 * all-fields rule.
	 */
	private void signUp(String email, String password, String name)
	{
		type(R.id.subpage_create_new_profile_sign_up_email_input_edittext, email);
		type(R.id.subpage_create_new_profile_sign_up_password_input_edittext, password);
		type(R.id.subpage_create_new_profile_sign_up_first_name_input_edittext, name);
		type(R.id.subpage_create_new_profile_sign_up_last_name_input_edittext, name);
		app.get().findViewById(R.id.subpage_create_new_profile_done_button).performClick();
		settle();
	}

	/**
	 * The same field ids serve the email login and the portal login pages, so one helper drives
	 * both.
	 */
	private void login(String name, String password)
	{
		type(R.id.page_login_name, name);
		type(R.id.page_login_password, password);
		app.get().findViewById(R.id.page_login_button).performClick();
		settle();
	}

	/**
	 * Fails at once when no visible text matches, so a missing button shows up here rather than in
	 * a later check.
	 */
	private void click(String text)
	{
		assertTrue(clickText(app.get().getWindow().getDecorView(), text));
	}

	/**
	 * Reads the most recent alert dialog; if an action shows none, an older message is read, so
	 * callers check right after each action.
	 */
	private static String dialog()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Null when nothing is stored, which lets a test assert that a failed link left no credentials
	 * behind.
	 */
	private String savedLogin()
	{
		IntegrationCredentials login = controller().getSettings().getIntegrationSettings().getCredentials();
		return login == null ? null : login.username;
	}

	/**
	 * The current user's email, the service session's user id and the feed text must all agree.
	 */
	private void assertSignedIn(String email)
	{
		User user = controller().getSessionManager().getCurrentUser();
		assertEquals(email, user.email);
		assertEquals(user.id, app.get().getService().getUserSession().getUserId());
		assertTrue(screenTexts().contains("My feed"));
	}

	@Test
	public void signUpChecksInOrderShowsEachErrorThenSignsIn()
	{
		start();
		assertTrue(screenTexts().contains("Use your school email address (radford.edu)."));
		MainView view = controller().getMainView();
		// Built directly so showRegistrationError can be fed server error codes without a server
		// round trip.
		SignUpPage page = new SignUpPage(controller(), view, view.getPageManager().getTopPage(), 1, PlatformServer.get().getSchool());
		// Each row is field, HTTP status and expected message; the message depends on both, so
		// email with 409 names an existing account while email with 500 falls back to the generic
		// failure text.
		for (final String[] error : new String[][] { { "age", "400", "You are not old enough to register." }, { "email", "409", "An account with this email address already exists." }, { "sandbox_permission", "403", "This school is in test mode: new accounts cannot register yet." }, { "email", "500", "Registration failed. Please try again." } })
		{
			page.showRegistrationError(null, error[0], Integer.parseInt(error[1]));
			assertEquals(error[2], dialog());
		}
		View done = app.get().findViewById(R.id.subpage_create_new_profile_done_button);
		assertFalse(done.isEnabled());
		// The checks run in this order: email format ("ann" fails), password length (5 characters
		// is under 6), empty fields, the school domain, an existing account, and only then
		// success.
		signUp("ann", "abcde", "Ann");
		assertEquals("Invalid email address", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("Please enter a valid email address.", dialog());
		signUp("ann@radford.edu", "abcde", "Ann");
		assertEquals("The password must have at least 6 characters.", dialog());
		// performClick runs the listener even on a disabled view, so the all-fields message still
		// appears although Done is off.
		signUp("ann@radford.edu", "abcdef", "");
		assertFalse(done.isEnabled());
		assertEquals("Please fill in all fields.", dialog());
		signUp("ann@gmail.com", "secret9", "Ann");
		assertEquals("Only email addresses ending in radford.edu can register.", dialog());
		signUp("jdoe@radford.edu", "secret9", "Jane");
		assertEquals("An account with jdoe@radford.edu already exists.", dialog());
		signUp("ann@radford.edu", "secret9", "Ann");
		assertEquals("Your account is ready. We sent a confirmation email to ann@radford.edu.", dialog());
		assertSignedIn("ann@radford.edu");
	}

	@Test
	public void signInWithSeededUser()
	{
		start();
		click("Already have an account? Sign in");
		login("jdoe@radford.edu", "secret2");
		assertEquals("The email or password is incorrect.", dialog());
		login("jdoe@radford.edu", "secret1");
		assertSignedIn("jdoe@radford.edu");
	}

	@Test
	public void integrationRegistersWithTheSchoolThenLinksFromTheSettings()
	{
		start();
		click("Sign up with Radford Portal");
		login("cdavis", "wrong");
		assertEquals("The username or password is incorrect.", dialog());
		// A correct portal login for an existing user saves the portal username, and the portal
		// sign-up link is still there to click afterwards.
		login("jdoe", "portal2");
		assertEquals("jdoe", savedLogin());
		click("Sign up with Radford Portal");
		login("cdavis", "portal1");
		assertEquals("Your account is ready.", dialog());
		assertSignedIn("cdavis@radford.edu");
		assertEquals("cdavis", savedLogin());

		// Clearing the credentials first makes the settings page start in the unlinked state.
		controller().getSettings().getIntegrationSettings().setCredentials(null);
		controller().getMainView().openPage(new SettingsPage(controller().getMainView()));
		settle();
		assertTrue(screenTexts().contains("No school account linked"));
		click("Link school account");
		// A login with no academic account still links, showing the name together with a notice.
		login("nobody", "x");
		assertTrue(screenTexts().containsAll(Arrays.asList("Linked as nobody", "No academic account was found for this login.")));
		click("Link school account");
		// With an empty password the wait view on the integration settings page is gone, so no
		// request is left pending.
		login("jdoe", "");
		assertEquals(View.GONE, controller().getMainView().getPageManager().findPage(IntegrationSettingsPage.class).getFrame().findViewById(R.id.page_wait_view).getVisibility());
		login("jdoe", "wrong");
		assertEquals("The username or password is incorrect.", dialog());
		// After the rejected password the stored credentials are null, even though the earlier
		// attempt had linked nobody.
		assertNull(savedLogin());
		login("jdoe", "portal2");
		// From the second text on, the section title, the linked name and the link button appear
		// in that order.
		assertEquals(Arrays.asList("School account", "Linked as jdoe", "Link school account"), screenTexts().subList(1, 4));
	}
}
