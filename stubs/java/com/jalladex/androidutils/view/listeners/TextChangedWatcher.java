// Stand-in for the maker's Android utility library: a text watcher whose callbacks do nothing
// until a subclass overrides the one it needs.
package com.jalladex.androidutils.view.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextChangedWatcher implements TextWatcher
{
	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
	}

	@Override
	public void afterTextChanged(final Editable s)
	{
	}
}
