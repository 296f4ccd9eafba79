package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the settings a UI block applies to its root view: an optional background color, an
 * optional click listener and an object tied to the block.
 */
public abstract class AbstractUIBParams<U extends AbstractUIB> {
	@NonNull protected final Context context;

	@Nullable @ColorInt Integer backgroundColor;
	@Nullable View.OnClickListener onClickListener;
	@Nullable private Object associatedObject;

	public AbstractUIBParams(Context context) {
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	public <T extends AbstractUIBParams<U>> T setBackgroundColor(@ColorInt int backgroundColor) {
		this.backgroundColor = backgroundColor;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public <T extends AbstractUIBParams<U>> T setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		return (T) this;
	}

	public void setAssociatedObject(Object associatedObject) {
		this.associatedObject = associatedObject;
	}

	@Nullable
	public static Object getAssociatedObject(AbstractUIBParams params) {
		// A null params yields null instead of throwing.
		return params == null ? null : params.associatedObject;
	}
}
