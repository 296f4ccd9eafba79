// Stand-in for the maker's Android utility library: a text watcher whose callbacks do nothing
// until a subclass overrides the one it needs.
package com.jalladex.androidutils.view.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextChangedWatcher implements TextWatcher
{
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
}
