package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A UI block: a small piece of screen inflated from getLayoutResId(), bound once in initView and
 * filled from its Params in applyParams. UIBlocksContainer creates blocks from their Params.
 */
public abstract class AbstractUIB<P extends AbstractUIBParams> {

	protected final Context context;

	@Nullable private View inflatedView;
	@Nullable private P params;

	public AbstractUIB(@NonNull Context context) {
		this.context = context;
	}

	@LayoutRes
	protected abstract int getLayoutResId();

	/**
	 * Binds the inflated views; runs once, before any params are applied.
	 */
	protected void initView(View vg) {
	}

	/**
	 * Applies the params every block shares: the background colour when set and the click
	 * listener (on the inflated root). Subclasses call super first, then apply their own.
	 */
	protected void applyParams(@NonNull P params) {
		View root = getInflatedView();
		if (params.backgroundColor != null) {
			root.setBackgroundColor(params.backgroundColor);
		}
		if (params.onClickListener != null || root.hasOnClickListeners()) {
			root.setOnClickListener(params.onClickListener);
		}
	}

	public void setParams(@NonNull P params) {
		setParams(params, false);
	}

	/**
	 * Keeps and applies the params. Changes show at once; animate is accepted for callers only.
	 */
	public void setParams(@NonNull P params, boolean animate) {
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
			inflate(null);
		}
		return inflatedView;
	}

	/**
	 * Inflates the layout (with parent's layout params when given, not attached) and binds it.
	 */
	View inflate(@Nullable ViewGroup parent) {
		inflatedView = LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
		initView(inflatedView);
		return inflatedView;
	}
}
