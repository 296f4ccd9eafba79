/*
 * Base class for UI blocks. It inflates its layout on first use, lets subclasses bind their views
 * in initView, and applies the background color and click listener from a params object to the
 * root view.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbstractUIB<P extends AbstractUIBParams> {
	protected final Context context;

	@Nullable private View inflatedView;
	@Nullable private P params;

	public AbstractUIB(Context context) {
		this.context = context;
	}

	@LayoutRes
	protected abstract int getLayoutResId();

	protected void initView(View vg) {
	}

	protected void applyParams(P params) {
		View root = getInflatedView();
		if (params.backgroundColor != null) {
			root.setBackgroundColor(params.backgroundColor);
		}
		// Also runs when the root already has a listener, so params without a listener clear the
		// existing one.
		if (params.onClickListener != null || root.hasOnClickListeners()) {
			root.setOnClickListener(params.onClickListener);
		}
	}

	public void setParams(P params) {
		setParams(params, false);
	}

	public void setParams(P params, boolean animate) {
		this.params = params;
		applyParams(params);
	}

	@Nullable
	public P getParams() {
		return params;
	}

	@NonNull
	public View getInflatedView() {
		if (inflatedView == null) {
			// Inflated with no parent on the first request, so the layout's root layout params
			// from XML are dropped.
			inflate(null);
		}
		return inflatedView;
	}

	View inflate(ViewGroup parent) {
		inflatedView = LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
		initView(inflatedView);
		return inflatedView;
	}
}
