// Stand-in for the maker's Android utility library: a text watcher whose callbacks do nothing
// until a subclass overrides the one it needs (afterTextChanged, here); the same adapter as
// TextChangedWatcher.
package com.jalladex.androidutils.view.listeners;

public abstract class SimpleTextWatcher extends TextChangedWatcher
{
}
