/*
 * Collects a report about one user: the user picks a reason from radio rows, types details when
 * that reason needs them, and submits the reason's severity and the text to the API.
 * selectedReason, reasonText and isSubmitting make up the state, and every change to them goes
 * through updateControls. From that state it recomputes input and counter visibility, the counter
 * value, whether submit is enabled, and the loading overlay. initSubComponents builds the views
 * and must assign each of them before its closing selectReason(null), because updateControls uses
 * them all. A 201 reply shows a confirmation and closes the page; any other code shows an error
 * and unlocks the form.
 */
package profile;

import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.listeners.ClickCompletion;
import com.jalladex.androidutils.view.listeners.TextChangedWatcher;
import com.jalladex.androidutils.view.listeners.TrackedClickListener;
import com.jalladex.androidutils.view.uicomponents.REEditText;
import com.jalladex.androidutils.view.uicomponents.ViewSizeObserver;
import com.jalladex.studentlifemobileapi.resource.PlainTextResource;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.generic.SubPage;
import com.jalladex.view.uicomponents.uiblock.UIBButton;
import com.jalladex.view.uicomponents.uiblock.UIBDescription;
import com.jalladex.view.uicomponents.uiblock.UIBRadioButton;
import com.jalladex.view.uicomponents.uiblock.UIBTitle;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsContext;
import analytics.OnClick;
import app.resources.UIUtils;
import layout.PaddingValues;
import app.common.Pair;
import util.StringUtils;

public class ReportUserPage extends SubPage {
	
	/**
	 * Declaration order sets the order of the radio rows. severity is the number sent with the
	 * report, and requiresDetails decides whether the text box appears and must be non-blank.
	 */
	private enum ReportReason {
		LANGUAGE_OR_CONTENT(R.string.report_user_reason_language_or_content, 1, false),
		HARASSMENT(R.string.report_user_reason_harassment_bullying, 2, false),
		OTHER(R.string.report_user_reason_other, 0, true);
		
		final @StringRes int labelResId;
		final int severity;
		final boolean requiresDetails;
		
		ReportReason(@StringRes int labelResId, int severity, boolean requiresDetails) {
			this.labelResId = labelResId;
			this.severity = severity;
			this.requiresDetails = requiresDetails;
		}
	}
	
	private final int userId;
	
	/**
	 * Keeps each row with its own Params, so a click can re-apply every row's selection state by
	 * reusing the Params.
	 */
	private final List<Pair<UIBRadioButton, UIBRadioButton.Params>> reasonButtons = new ArrayList<>();
	private @Nullable ReportReason selectedReason;
	
	private REEditText reasonInput;
	private UIBDescription counterText;
	private UIBButton submitButton;
	private View loadingOverlay;
	private View progressBar;
	
	/**
	 * Starts empty, so updateControls can measure and check it before any typing.
	 */
	private @NonNull String reasonText = "";
	private boolean isSubmitting = false;
	
	public ReportUserPage(@NonNull MainView mainView, int userId) {
		super(mainView);
		this.userId = userId;
	}
	
	/**
	 * Sets the reason, then refreshes the controls and the focus; the checked state of the radio
	 * rows is set separately by the row click handler.
	 */
	@UiThread
	private void selectReason(@Nullable ReportReason reason) {
		selectedReason = reason;
		updateControls();
		updateTextVisibility();
	}
	
	/**
	 * Builds fresh button params with a new listener each time, since updateControls applies
	 * enablement by replacing the button's params on every change.
	 */
	private @NonNull UIBButton.Params createSubmitParams(boolean submitEnabled) {
		return new UIBButton.Params(controller.getMainActivity())
			.setText(R.string.submit_form_action)
			.setButtonMarginTopDIP(16)
			.setButtonEnabled(submitEnabled)
			.setOnClickListener(new TrackedClickListener(OnClick.OK_YES_BUTTON) {
				@Override
				public void onClickImpl(View clicked, @NonNull ClickCompletion itemActions) {
					submitReport();
					itemActions.complete();
				}
			});
	}
	
	@UiThread
	private void onReportResult(int httpCode) {
		// Only 201 Created counts as success. Any other code, including another 2xx, shows the
		// request error and clears isSubmitting so the form can be sent again.
		if (httpCode != HttpURLConnection.HTTP_CREATED) {
			controller.showRequestError(httpCode);
			isSubmitting = false;
			updateControls();
			return;
		}
		
		UIUtils.showDialog(new UIUtils.DialogParams(controller.getMainActivity())
			.setTitleResId(R.string.user_reported_confirmation_title)
			.setMessageResId(R.string.user_reported_confirmation_message));
		// The dialog is shown first and the page closes as an automatic action.
		closeSubPageAsAutomaticAction();
	}
	
	@UiThread
	private void onReasonTextChanged(@NonNull String newText) {
		reasonText = newText;
		updateTextVisibility();
		updateControls();
	}
	
	@UiThread
	private void updateTextVisibility() {
		if (selectedReason != null && selectedReason.requiresDetails) {
			UIUtils.focusInput(reasonInput);
		}
	}
	
	@UiThread
	private void submitReport() {
		// Submit stays disabled with no reason selected, but this also guards a direct call.
		if (selectedReason == null) return;
		
		// Set before the call so updateControls disables submit and shows the overlay and progress
		// bar while the report is pending.
		isSubmitting = true;
		updateControls();
		
		controller.getApiClient().reportUser(userId, selectedReason.severity, reasonText,
			new PostRequestCallBack<PlainTextResource>() {
				@Override
				protected void requestResult(@Nullable PlainTextResource result, int httpRespCode, String respStr) {
					onReportResult(httpRespCode);
				}
			});
	}
	
	@UiThread
	private void updateControls() {
		boolean requiresDetails = selectedReason != null && selectedReason.requiresDetails;
		// Example: OTHER with reasonText of two spaces gives false because the text is blank, and
		// typing spam makes it true. HARASSMENT ignores the text, so it is true whenever nothing
		// is submitting.
		boolean submitEnabled = selectedReason != null && !isSubmitting && (!requiresDetails || !StringUtils.isBlank(reasonText));
		
		if (requiresDetails) {
			// 225 matches the LengthFilter on reasonInput, so this never drops below zero; spam
			// leaves 221. The counter is rewritten only while it is shown.
			int remainingChars = 225 - reasonText.length();
			counterText.setText(remainingChars + "");
		}
		
		reasonInput.setVisibility(requiresDetails ? View.VISIBLE : View.GONE);
		counterText.setVisible(requiresDetails);
		
		submitButton.setParams(createSubmitParams(submitEnabled));
		loadingOverlay.setVisibility(isSubmitting ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(isSubmitting ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public @NonNull AnalyticsContext getAnalyticsCurrentContext() {
		return AnalyticsContext.REPORT_USER;
	}
	
	@Override
	protected int getSubLayoutID() {
		return R.layout.subpage_report_user;
	}
	
	@Override
	protected SubPage.AnimationPolicy getSubViewAnimationPolicy() {
		return AnimationPolicy.SLIDE_FROM_BOTTOM;
	}
	
	@Override
	protected void initSubComponents(@NonNull View contentView) {
		UIBlocksContainer uiBlocksContainer = contentView.findViewById(R.id.subpage_report_user_ui_blocks_container);
		uiBlocksContainer.addUIBlockItem(controller.getMainActivity(), new UIBTitle.Params(controller.getMainActivity())
			.setTextResId(R.string.action_report_user)
			.setTextSizeSP(18)
			.setPaddingValues(new PaddingValues(8, 0, 0, 0))
		);
		uiBlocksContainer.addUIBlockItem(controller.getMainActivity(), new UIBDescription.Params(controller.getMainActivity())
			.setTextResId(R.string.report_user_hint_text)
			.setTextColor(UIUtils.getColor(controller.getMainActivity(), R.color.gray))
			.setPaddingValues(new PaddingValues(8, 4, 0, 16))
		);
		
		// One radio row per enum constant; the click handler below captures uib and reason for its
		// row.
		for (ReportReason reason : ReportReason.values()) {
			UIBRadioButton uib = uiBlocksContainer.addUIBlockItem(controller.getMainActivity(), UIBRadioButton.class);
			UIBRadioButton.Params params = new UIBRadioButton.Params(controller.getMainActivity());
			reasonButtons.add(new Pair<>(uib, params));
			
			params.setText(reason.labelResId)
				.setOnClickListener(new TrackedClickListener(OnClick.ROW_SELECTION) {
					@Override
					public void onClickImpl(View clicked, @NonNull ClickCompletion itemActions) {
						selectReason(reason);
						
						// Marks only the clicked row as selected and clears the rest, so at most
						// one reason appears chosen.
						for (Pair<UIBRadioButton, UIBRadioButton.Params> entry : reasonButtons) {
							UIBRadioButton uibRb = entry.getFirst();
							uibRb.setParams(entry.getSecond().setSelected(uibRb == uib), false);
						}
						
						itemActions.complete();
					}});
			
			uib.setParams(params);
		}
		
		reasonInput = new REEditText(controller.getMainActivity());
		reasonInput.setBackground(UIUtils.getDrawable(reasonInput.getContext(), R.drawable.component_edit_text_box));
		reasonInput.setHint(R.string.report_user_reason_input_text_hint);
		reasonInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		// Caps the input at 225 characters, the same limit the counter counts down from.
		reasonInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(225)});
		reasonInput.setMinLines(2);
		reasonInput.setMaxLines(2);
		reasonInput.setUp();
		reasonInput.addTextChangedListener(new TextChangedWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every edit goes through onReasonTextChanged, which stores the text and refreshes
				// focus and controls.
				onReasonTextChanged(s.toString());
			}
		});
		uiBlocksContainer.addViewAsUIBlock(reasonInput);
		((ViewGroup.MarginLayoutParams) reasonInput.getLayoutParams()).topMargin = Math.round(UIUtils.dpToPixels(controller.getMainActivity(), 16f));
		
		// Starts at the full 225 because reasonText is empty; updateControls hides it until a
		// reason that requires details is chosen.
		counterText = uiBlocksContainer.addUIBlockItem(controller.getMainActivity(), new UIBDescription.Params(controller.getMainActivity())
			.setTextGravity(Gravity.RIGHT)
			.setTextColor(UIUtils.getColor(controller.getMainActivity(), R.color.gray))
			.setTextSizeSP(12)
			.setPaddingValues(new PaddingValues(0, 4, 0, 4))
			.setText("225")
		);
		
		// Starts disabled because no reason is selected yet, and is docked to the bottom of the
		// container.
		submitButton = uiBlocksContainer.addUIBlockItem(controller.getMainActivity(), createSubmitParams(false), new UIBlocksContainer.UIBAddParams().setBottomDocked(true));
		
		loadingOverlay = contentView.findViewById(R.id.subpage_report_user_ui_loading_overlay);
		// The overlay is shown only while isSubmitting is true.
		UIUtils.blockTouches(loadingOverlay);
		
		progressBar = contentView.findViewById(R.id.subpage_report_user_ui_progressbar);
		
		// Applies the initial state once every view exists: input and counter hidden, submit
		// disabled, overlay and progress bar hidden.
		selectReason(null);
		// Re-runs the focus step whenever the content view changes size.
		new ViewSizeObserver(contentView) {
			@Override
			protected void viewSizeChanged(int width, int height) {
				updateTextVisibility();
			}
		};
	}
	
}
