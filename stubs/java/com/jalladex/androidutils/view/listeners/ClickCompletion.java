// Stand-in for the maker's Android utility library: ends a tracked click by logging it.
package com.jalladex.androidutils.view.listeners;

import androidx.annotation.NonNull;

import analytics.OnClick;
import logging.LogConfig;

public class ClickCompletion
{
    @NonNull
    private final OnClick click;
    
    public ClickCompletion(@NonNull final OnClick click)
    {
        this.click = click;
    }
    
    public void complete()
    {
        LogConfig.log(LogConfig.Level.INFO, "click: " + click);
    }
}
