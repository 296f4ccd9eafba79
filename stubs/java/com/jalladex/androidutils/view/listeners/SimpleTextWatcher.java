// Stand-in for the maker's Android utility library: a TextWatcher whose hooks do nothing until
// overridden.
package com.jalladex.androidutils.view.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher
{
    @Override
    public void beforeTextChanged(final CharSequence text, final int start, final int count, final int after)
    {
    }
    
    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int count)
    {
    }
    
    @Override
    public void afterTextChanged(final Editable editable)
    {
    }
}
