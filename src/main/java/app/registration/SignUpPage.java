/*
 * Runs the email sign-up form. initViews binds the four inputs, shows the allowed email domains
 * when there are any, and keeps the Done button enabled only while every field has text. Done
 * validates the inputs, registers the user through the session manager, and passes the result to
 * the base onRegistrationResult together with the typed email and password. The footer switches to
 * the login page.
 */
package app.registration;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.listeners.ClickCompletion;
import com.jalladex.androidutils.view.listeners.SimpleTextWatcher;
import com.jalladex.androidutils.view.listeners.TrackedClickListener;
import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.Page;

import analytics.OnClick;

import app.AppContext;

import ui.DialogHelper;

import util.StringUtils;

class SignUpPage
  extends RegistrationPageBase
{
  private View doneButton;
  private TextView emailInput;
  private TextView firstNameInput;
  private TextView lastNameInput;
  private TextView passwordInput;
  
  SignUpPage(AppContext controller, MainView parent, Page page, int contextId, @Nullable School school)
  {
    super(controller, parent, page, contextId, school);
  }
  
  private void onSaveClicked(@NonNull ClickCompletion completion)
  {
    // Sign-up needs the school id, so without a school the click does nothing.
    if (school == null) {
      return;
    }
    if (validateInputs())
    {
      submitSignUp(school.id, emailInput.getText().toString(), passwordInput.getText().toString(), firstNameInput.getText().toString(), lastNameInput.getText().toString());
    }
    // Completion is signalled whether or not validation passed; the request itself finishes later
    // in its callback.
    completion.complete();
  }
  
  private void submitSignUp(int schoolId, final String email, final String password, String firstName, String lastName)
  {
    page.setWaitViewVisible(true);
    controller.getSessionManager().registerUser(schoolId, email, password, firstName, lastName, new PostRequestCallBack<User>()
    {
      @Override
      public void requestResult(User user, int statusCode, String error)
      {
        // The typed email and password are passed on so that success logs in with them and error
        // dialogs can mention the email.
        SignUpPage.this.onRegistrationResult(email, password, user, error, statusCode);
      }
    });
  }
  
  /**
   * Checks run in order: email format, then a password of at least 6 characters, then both names.
   * The first failure shows its dialog and returns false. For example, a valid email with the
   * password "abc" gets the password-too-short message. Only the email failure sets a dialog
   * title.
   */
  private boolean validateInputs()
  {
    DialogHelper.DialogBuilder dialogBuilder;
    int messageResId;
    if (!StringUtils.isValidEmail(emailInput.getText().toString()))
    {
      dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity()).setTitleResId(R.string.invalid_email_address);
      messageResId = R.string.please_enter_valid_email;
    }
    else if (passwordInput.getText().length() < 6)
    {
      dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity());
      messageResId = R.string.password_too_short;
    }
    else
    {
      // Names are compared with "" exactly, so a name made only of spaces passes this check.
      boolean firstNameEmpty = "".equals(firstNameInput.getText().toString());
      boolean lastNameEmpty = "".equals(lastNameInput.getText().toString());
      if (!firstNameEmpty && !lastNameEmpty) {
        return true;
      }
      dialogBuilder = new DialogHelper.DialogBuilder(controller.getMainActivity());
      messageResId = R.string.please_complete_all_fields;
    }
    DialogHelper.showDialog(dialogBuilder.setMessageResId(messageResId));
    return false;
  }
  
  private void updateDoneButton()
  {
    boolean anyFieldEmpty = (StringUtils.isEmpty(emailInput.getText().toString())) || (StringUtils.isEmpty(passwordInput.getText().toString())) || (StringUtils.isEmpty(firstNameInput.getText().toString())) || (StringUtils.isEmpty(lastNameInput.getText().toString()));
    // This only gates the button; validateInputs still runs on every click.
    doneButton.setEnabled(!anyFieldEmpty);
  }
  
  public final void initViews(View view)
  {
    page.setWaitViewVisible(false);
    emailInput = view.findViewById(R.id.subpage_create_new_profile_sign_up_email_input_edittext);
    TextView allowedEmailView = view.findViewById(R.id.subpage_create_new_profile_sign_up_email_allowed_textview);
    String allowedSuffixes = getAllowedEmailSuffixes();
    // An empty suffix string means no domain restriction, so the hint is hidden.
    if ("".equals(allowedSuffixes)) {
      allowedEmailView.setVisibility(View.GONE);
    } else {
      allowedEmailView.setText(controller.getMainActivity().getString(R.string.only_email_domain_allowed, allowedSuffixes));
    }
    passwordInput = view.findViewById(R.id.subpage_create_new_profile_sign_up_password_input_edittext);
    firstNameInput = view.findViewById(R.id.subpage_create_new_profile_sign_up_first_name_input_edittext);
    lastNameInput = view.findViewById(R.id.subpage_create_new_profile_sign_up_last_name_input_edittext);
    doneButton = view.findViewById(R.id.subpage_create_new_profile_done_button);
    SimpleTextWatcher inputWatcher = new SimpleTextWatcher()
    {
      @Override
      public void afterTextChanged(Editable editable)
      {
        SignUpPage.this.updateDoneButton();
      }
    };
    emailInput.addTextChangedListener(inputWatcher);
    passwordInput.addTextChangedListener(inputWatcher);
    firstNameInput.addTextChangedListener(inputWatcher);
    lastNameInput.addTextChangedListener(inputWatcher);
    // Sets the button state before any typing, since the watcher fires only on changes.
    updateDoneButton();
    doneButton.setOnClickListener(new TrackedClickListener(OnClick.SAVE_BUTTON)
    {
      @Override
      public void onClickImpl(View clickedView, @NonNull ClickCompletion completion)
      {
        SignUpPage.this.onSaveClicked(completion);
      }
    });
    view.findViewById(R.id.subpage_create_new_profile_login_footer).setOnClickListener(new TrackedClickListener(OnClick.SIGN_IN_BUTTON)
    {
      @Override
      public void onClickImpl(View clickedView, @NonNull ClickCompletion completion)
      {
        // Switches to the login page for users who already have an account.
        LoginPageHelper.showLoginPage(SignUpPage.this.parent);
        completion.complete();
      }
    });
  }
}
