/*
 * Registers a user, or finds an existing account, through an external integration login.
 * loadIntegration asks IntegrationLoginHelper for credentials and keeps them in
 * pendingCredentials. With a school it registers a new user through registerWithIntegration;
 * without one it looks up the academic account through loadAcademicAccount. Registration results
 * pass through the base onRegistrationResult: on success the base runs pendingAction, which saves
 * and reports the credentials; a 409 conflict falls back to loading the academic account. Each
 * path ends by reporting credentials, or null, to integrationHandler.onCredentialsReady, or by
 * showing a dialog, and it hides the wait view.
 */
package app.registration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.AcademicAccount;
import com.jalladex.studentlifemobileapi.resource.IntegrationData;
import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.Page;

import java.net.HttpURLConnection;

import app.AppContext;

import integration.IntegrationCredentials;
import integration.IntegrationListener;

import integrationlogin.IntegrationLoginHelper;
import integrationlogin.IntegrationLoginPage;

import integrationsettings.IntegrationSettingsPage;

import app.common.Pair;

import ui.DialogHelper;

import util.NonNullCallback;
import util.NullableCallback;
import util.StringUtils;

class IntegrationRegistrationPage
  extends RegistrationPageBase
{
  @NonNull
  private final IntegrationListener integrationHandler;
  @NonNull
  private final IntegrationData integrationData;
  /**
   * Set by loadIntegration when credentials arrive and read later by the error handling and
   * account loading; null before that or after a cancelled request.
   */
  @Nullable
  private IntegrationCredentials pendingCredentials = null;
  
  IntegrationRegistrationPage(AppContext controller, MainView parent, @NonNull Page page, int contextId, @Nullable School school, @NonNull IntegrationListener integrationHandler, @NonNull IntegrationData integrationData)
  {
    super(controller, parent, page, contextId, school);
    this.integrationHandler = integrationHandler;
    this.integrationData = integrationData;
  }
  
  private void loadAcademicAccount(@NonNull final IntegrationCredentials credentials)
  {
    // With an empty password nothing is requested; the result is reported as null.
    if (StringUtils.isEmpty(credentials.password)) {
      integrationHandler.onCredentialsReady(null);
      page.setWaitViewVisible(false);
      return;
    }
    // auth_method 1 sends no login name, only the password; auth_method 2 makes a 403 clear the
    // saved credentials and show the credentials message.
    int authMethod = integrationData.auth_method;
    final boolean passwordAuth = authMethod == 2;
    String login = (authMethod == 1) ? null : credentials.username;
    controller.getSessionManager().getAcademicAccount(contextId, login, credentials.password, new NonNullCallback<Pair<AcademicAccount, Integer>>()
    {
      @Override
      public void result(@NonNull Pair<AcademicAccount, Integer> accountResult)
      {
        // Without a school, a missing account sends the user back to the integration settings
        if ((IntegrationRegistrationPage.this.school == null) && (accountResult.getSecond() != null) && (accountResult.getSecond() == HttpURLConnection.HTTP_NOT_FOUND))
        {
          // The account is flagged as missing before the settings page is refreshed with the
          // credentials, and no result is reported to the handler on this path.
          IntegrationRegistrationPage.this.controller.getSettings().getIntegrationSettings().setAccountMissing(true);
          IntegrationRegistrationPage.this.showIntegrationPage(credentials);
          return;
        }
        AcademicAccount account = accountResult.getFirst();
        IntegrationCredentials resultCredentials = null;
        // A dialog is shown when no account came back, unless the status is -1; a null status also
        // gets a dialog. For example, status 403 with auth_method 2 gives the credentials message,
        // and status 500 gives the server message.
        if ((account == null) && ((accountResult.getSecond() == null) || (accountResult.getSecond() != -1)))
        {
          int messageResId;
          if (passwordAuth && StringUtils.isEqual(accountResult.getSecond(), HttpURLConnection.HTTP_FORBIDDEN))
          {
            IntegrationRegistrationPage.this.controller.getSettings().getIntegrationSettings().setCredentials(null);
            messageResId = R.string.integration_error_message_credentials;
          }
          else
          {
            messageResId = R.string.integration_error_message_server;
          }
          DialogHelper.showDialog(new DialogHelper.DialogBuilder(IntegrationRegistrationPage.this.controller.getMainActivity()).setMessageResId(messageResId));
        }
        // The pending credentials are read before the handler is called with nulls, so that call
        // cannot affect which credentials are reported below.
        IntegrationCredentials pending = IntegrationRegistrationPage.this.pendingCredentials;
        IntegrationRegistrationPage.this.integrationHandler.saveCredentials(null, null);
        if ((pending != null) && (account != null))
        {
          // With an empty pending username, the current user's username is paired with the pending
          // password, falling back to the pending credentials when no user is signed in. A
          // non-empty username is also stored in the integration settings.
          if (StringUtils.isEmpty(pending.username))
          {
            User user = IntegrationRegistrationPage.this.controller.getSessionManager().getCurrentUser();
            if (user != null) {
              resultCredentials = new IntegrationCredentials(user.username, pending.password);
            } else {
              resultCredentials = pending;
            }
          }
          else
          {
            IntegrationRegistrationPage.this.controller.getSettings().getIntegrationSettings().setCredentials(pending);
            resultCredentials = pending;
          }
        }
        // Always called, with null when there are no pending credentials or no account.
        IntegrationRegistrationPage.this.integrationHandler.onCredentialsReady(resultCredentials);
        IntegrationRegistrationPage.this.page.setWaitViewVisible(false);
      }
    });
  }
  
  private void showIntegrationPage(@NonNull IntegrationCredentials credentials)
  {
    // An integration login page on top is closed first, so the settings page becomes visible. If
    // no settings page is on the stack, the method returns without storing the credentials.
    if (parent.getPageManager().getTopPage() instanceof IntegrationLoginPage) {
      parent.getPageManager().closeTopPage();
    }
    IntegrationSettingsPage settingsPage = parent.getPageManager().findPage(IntegrationSettingsPage.class);
    if (settingsPage == null) {
      return;
    }
    controller.getSettings().getIntegrationSettings().setCredentials(credentials);
    settingsPage.refresh(null);
  }
  
  @Override
  void showRegistrationError(@Nullable String email, @Nullable String error, int statusCode)
  {
    IntegrationCredentials credentials = pendingCredentials;
    // A 409 with pending credentials is treated as an account that already exists, so the account
    // is loaded instead of showing an error.
    if ((statusCode == HttpURLConnection.HTTP_CONFLICT) && (credentials != null))
    {
      loadAcademicAccount(credentials);
    }
    else if ((statusCode == HttpURLConnection.HTTP_FORBIDDEN) && ("account_data".equals(error)))
    {
      // A 403 with the error "account_data" gets the credentials message rather than the base
      // dialogs.
      DialogHelper.showDialog(new DialogHelper.DialogBuilder(controller.getMainActivity()).setMessageResId(R.string.integration_error_message_credentials));
      page.setWaitViewVisible(false);
    }
    else
    {
      super.showRegistrationError(email, error, statusCode);
    }
  }
  
  private void registerWithIntegration(@NonNull IntegrationData data, final IntegrationCredentials credentials)
  {
    page.setWaitViewVisible(true);
    if (school == null)
    {
      // Without a school, a 409 with an empty error is reported; through showRegistrationError
      // this loads the academic account when pending credentials exist, and otherwise falls
      // through to the base dialogs.
      onRegistrationResult(null, null, null, "", HttpURLConnection.HTTP_CONFLICT);
      return;
    }
    final int schoolId = school.id;
    final int integrationId = data.id;
    final String username = credentials.username;
    final String password = credentials.password;
    final PostRequestCallBack<User> registrationCallBack = new PostRequestCallBack<User>()
    {
      @Override
      public void requestResult(final User user, int statusCode, String error)
      {
        // pendingAction is set before onRegistrationResult so that the base can run it after
        // logging in. On failure the base does not run it, and for a null user it would do
        // nothing.
        IntegrationRegistrationPage.this.pendingAction = new Runnable()
        {
          @Override
          public void run()
          {
            if (user == null) {
              return;
            }
            IntegrationCredentials savedCredentials;
            if (StringUtils.isEmpty(username)) {
              // With no username, the registered user's email serves as the login name for the
              // saved credentials.
              savedCredentials = new IntegrationCredentials(user.email, password);
            } else {
              savedCredentials = credentials;
            }
            IntegrationRegistrationPage.this.integrationHandler.saveCredentials(savedCredentials, null);
            IntegrationRegistrationPage.this.integrationHandler.onCredentialsReady(savedCredentials);
          }
        };
        IntegrationRegistrationPage.this.onRegistrationResult(null, null, user, error, statusCode);
      }
    };
    // The task blocks on waitForRequestCompletion, so the "connecting" progress stays up until the
    // registration request has finished.
    controller.runWithProgress(new AppContext.ProgressTask().setMessage(R.string.connecting).setRunnable(new Runnable()
    {
      @Override
      public void run()
      {
        IntegrationRegistrationPage.this.controller.getSessionManager().registerIntegrationUser(schoolId, integrationId, username, password, registrationCallBack);
        registrationCallBack.waitForRequestCompletion();
      }
    }));
  }
  
  public void loadIntegration()
  {
    // State from an earlier attempt is cleared, so a stale action or stale credentials cannot
    // apply to this one.
    pendingCredentials = null;
    pendingAction = null;
    page.setWaitViewVisible(true);
    IntegrationLoginHelper.requestCredentials(controller, integrationHandler, integrationData, new NullableCallback<IntegrationCredentials>()
    {
      @Override
      public void result(@Nullable IntegrationCredentials credentials)
      {
        IntegrationRegistrationPage.this.pendingCredentials = credentials;
        // Null credentials end the flow with only the wait view hidden; nothing is reported to the
        // handler.
        if (credentials == null)
        {
          IntegrationRegistrationPage.this.page.setWaitViewVisible(false);
          return;
        }
        if (school == null) {
          loadAcademicAccount(credentials);
        } else {
          registerWithIntegration(integrationData, credentials);
        }
      }
    });
  }
}
