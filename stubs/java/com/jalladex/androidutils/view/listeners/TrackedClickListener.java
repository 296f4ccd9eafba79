// Stand-in for the maker's Android utility library: a click listener whose click is logged when
// the handler completes it.
package com.jalladex.androidutils.view.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import analytics.OnClick;

public abstract class TrackedClickListener implements View.OnClickListener
{
    @NonNull
    private final OnClick click;
    
    public TrackedClickListener(@NonNull final OnClick click)
    {
        this.click = click;
    }
    
    @Override
    public void onClick(final View view)
    {
        onClickImpl(view, new ClickCompletion(click));
    }
    
    /**
     * Handles the click; completion.complete() logs it.
     */
    public abstract void onClickImpl(View view, @NonNull ClickCompletion completion);
}
