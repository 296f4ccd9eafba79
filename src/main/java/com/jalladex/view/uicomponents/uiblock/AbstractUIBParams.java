package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Settings of one block of type U. Each block declares its own Params as a static nested class;
 * UIBlocksContainer finds the block class from it.
 */
public abstract class AbstractUIBParams<U extends AbstractUIB> {

	@NonNull protected final Context context;

	@Nullable @ColorInt Integer backgroundColor;
	@Nullable View.OnClickListener onClickListener;
	@Nullable private Object associatedObject;

	public AbstractUIBParams(@NonNull Context context) {
		this.context = context;
	}

	/**
	 * Returns these params typed as the caller's concrete Params class.
	 */
	@SuppressWarnings("unchecked")
	public <T extends AbstractUIBParams<U>> T setBackgroundColor(@ColorInt int backgroundColor) {
		this.backgroundColor = backgroundColor;
		return (T) this;
	}

	/**
	 * Returns these params typed as the caller's concrete Params class.
	 */
	@SuppressWarnings("unchecked")
	public <T extends AbstractUIBParams<U>> T setOnClickListener(@Nullable View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		return (T) this;
	}

	/**
	 * Keeps an object (such as the item a row shows) with the params, for the click handlers.
	 */
	public void setAssociatedObject(@Nullable Object associatedObject) {
		this.associatedObject = associatedObject;
	}

	@Nullable
	public static Object getAssociatedObject(@Nullable AbstractUIBParams params) {
		return params == null ? null : params.associatedObject;
	}
}
