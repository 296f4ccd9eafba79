// Stand-in for the maker's Android utility library: TextChangedWatcher under another name.
package com.jalladex.androidutils.view.listeners;

public abstract class SimpleTextWatcher extends TextChangedWatcher
{
}
