/*
 * Turns an edit field into a search bar whose text changes go to a listener. Subclasses supply the
 * view ids, and initView binds the field, the progress view and two buttons. Each finished edit is
 * passed to the SearchListener in the block's current params. The clear and back buttons both
 * empty the field, and back also drops focus and hides the keyboard. setProgressVisible uses the
 * progress view cached by initView, so initView must run before it is called.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public abstract class AbstractUIBSearchField<P extends AbstractUIBSearchField.Params> extends AbstractUIB<P> {
	public interface SearchListener {
		void onSearchTextChanged(String text);
	}

	private EditText editText;
	private View progressBar;

	protected AbstractUIBSearchField(Context context) {
		super(context);
	}

	@IdRes
	public abstract int getEditTextViewId();

	@IdRes
	public abstract int getClearSearchButtonViewId();

	@IdRes
	protected abstract int getBackButtonViewId();

	@IdRes
	public abstract int getProgressbarViewId();

	@Override
	protected void initView(View vg) {
		editText = vg.findViewById(getEditTextViewId());
		progressBar = vg.findViewById(getProgressbarViewId());

		// Params are read again on every change rather than captured here, so a listener set later
		// is still used. While params or their listener are null, changes are ignored.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				P params = getParams();
				if (params != null && params.searchListener != null) {
					params.searchListener.onSearchTextChanged(s.toString());
				}
			}
		});

		// Setting empty text also triggers afterTextChanged, so the listener receives an empty
		// string when the field is cleared.
		vg.findViewById(getClearSearchButtonViewId()).setOnClickListener(v -> editText.setText(""));
		vg.findViewById(getBackButtonViewId()).setOnClickListener(v -> {
			editText.setText("");
			editText.clearFocus();
			// Hiding the keyboard needs the field's window token. A missing input service just
			// leaves the keyboard alone.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			}
		});
	}

	public void setProgressVisible(boolean visible) {
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static class Params<U extends AbstractUIBSearchField> extends AbstractUIBParams<U> {
		/**
		 * Read by the block on each text change; null means changes are not reported.
		 */
		@Nullable SearchListener searchListener;

		public Params(Context context) {
			super(context);
		}

		/**
		 * Returns this, cast to the caller's params subtype, so chained setters keep the concrete
		 * type.
		 */
		@SuppressWarnings("unchecked")
		public <T extends Params<U>> T setSearchListener(SearchListener searchListener) {
			this.searchListener = searchListener;
			return (T) this;
		}
	}
}
