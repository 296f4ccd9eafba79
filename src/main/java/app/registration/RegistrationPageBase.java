/*
 * Holds the registration logic that both sign-up flows share. A subclass submits a request and
 * passes the result to onRegistrationResult. A returned user leads to a success dialog, a login
 * and a run of any pendingAction; a null user leads to an error dialog chosen from the error
 * string and the HTTP status. Subclasses may override showRegistrationError to handle some cases
 * first.
 */
package app.registration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.view.MainView;
import com.jalladex.view.page.Page;

import java.net.HttpURLConnection;

import app.AppContext;
import app.SessionManager;

import ui.DialogHelper;

import util.StringUtils;

abstract class RegistrationPageBase
{
  @NonNull
  final AppContext controller;
  final int contextId;
  @NonNull
  final Page page;
  @NonNull
  final MainView parent;
  @Nullable
  final School school;
  /**
   * Set by a subclass before the result arrives; it runs at most once, after a successful
   * registration, and is cleared there.
   */
  Runnable pendingAction = null;
  
  RegistrationPageBase(@NonNull AppContext controller, @NonNull MainView parent, @NonNull Page page, int contextId, @Nullable School school)
  {
    this.controller = controller;
    this.parent = parent;
    this.page = page;
    this.contextId = contextId;
    this.school = school;
  }
  
  private void onUserRegistered(@NonNull User user, @Nullable String email, @Nullable String password)
  {
    boolean usesTemporaryPassword;
    // A non-empty temporary password replaces the given credentials with the server's email and
    // temporary password, and the login then uses loginWithTemporaryPassword.
    if (StringUtils.isEmpty(user.temp_password))
    {
      usesTemporaryPassword = false;
    }
    else
    {
      email = user.email;
      password = user.temp_password;
      usesTemporaryPassword = true;
    }
    DialogHelper.DialogBuilder dialogBuilder;
    String message;
    // Status 1 shows the plain success message; any other status shows a message that includes the
    // email, which may be null when the caller passed none.
    if (user.status == 1)
    {
      dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity());
      message = controller.getMainActivity().getString(R.string.registration_successful);
    }
    else
    {
      dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity());
      message = controller.getMainActivity().getString(R.string.registration_successful_with_email, email);
    }
    DialogHelper.showDialog(dialogBuilder.setMessageText(message));
    // Login starts after the success dialog is requested, and pendingAction runs after login has
    // started.
    SessionManager sessionManager = controller.getSessionManager();
    if (usesTemporaryPassword) {
      sessionManager.loginWithTemporaryPassword(email, password);
    } else {
      sessionManager.login(email, password);
    }
    Runnable action = this.pendingAction;
    if (action != null)
    {
      action.run();
      // Cleared after running, so a later registration result cannot repeat the action.
      this.pendingAction = null;
    }
  }
  
  /**
   * Joins the school's allowed suffixes with ", ", so ["a.edu", "b.edu"] gives "a.edu, b.edu". It
   * returns "" when there is no school, or when the list is null or empty.
   */
  String getAllowedEmailSuffixes()
  {
    StringBuilder suffixesBuilder = new StringBuilder();
    if ((this.school != null) && (this.school.allowed_email_suffixes != null) && (!this.school.allowed_email_suffixes.isEmpty()))
    {
      suffixesBuilder.append(this.school.allowed_email_suffixes.get(0));
      int i = 1;
      while (i < this.school.allowed_email_suffixes.size())
      {
        String suffix = this.school.allowed_email_suffixes.get(i);
        suffixesBuilder.append(", ");
        suffixesBuilder.append(suffix);
        i += 1;
      }
    }
    return suffixesBuilder.toString();
  }
  
  void onRegistrationResult(@Nullable String email, @Nullable String password, User user, String error, int statusCode)
  {
    // A null user means the registration failed, whatever the status code is.
    if (user == null) {
      showRegistrationError(email, error, statusCode);
    } else {
      onUserRegistered(user, email, password);
    }
  }
  
  void showRegistrationError(@Nullable String email, @Nullable String error, int statusCode)
  {
    DialogHelper.DialogBuilder dialogBuilder;
    if ("age".equals(error))
    {
      dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity()).setMessageResId(R.string.registration_failed_age);
    }
    else if ("email".equals(error))
    {
      // Within "email" errors: 403 lists the allowed domains, any status except 409 gets the
      // generic message, and 409 mentions the email when there is one.
      if (statusCode == HttpURLConnection.HTTP_FORBIDDEN)
      {
        String suffixes = getAllowedEmailSuffixes();
        dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity()).setMessageText(controller.getMainActivity().getString(R.string.invalid_email_domain, suffixes));
      }
      else if (statusCode != HttpURLConnection.HTTP_CONFLICT)
      {
        dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity()).setMessageResId(R.string.registration_failed_generic_message);
      }
      else if (StringUtils.isEmpty(email))
      {
        dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity()).setMessageText(controller.getMainActivity().getString(R.string.registration_failed_with_no_email));
      }
      else
      {
        dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity()).setMessageText(controller.getMainActivity().getString(R.string.registration_failed_with_email, email));
      }
    }
    else if ((statusCode == HttpURLConnection.HTTP_FORBIDDEN) && ("sandbox_permission".equals(error)))
    {
      // "sandbox_permission" counts only with a 403; with any other status it gets the generic
      // message.
      dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity()).setMessageText(controller.getMainActivity().getString(R.string.invalid_email_sandbox));
    }
    else
    {
      dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity()).setMessageResId(R.string.registration_failed_generic_message);
    }
    DialogHelper.showDialog(dialogBuilder);
    // Every error path ends here, so the wait view is always hidden after the dialog.
    page.setWaitViewVisible(false);
  }
}
