package com.jalladex.view.page;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.view.MainView;

/**
 * A page of a section: it may close itself, and may use the whole body.
 */
public abstract class SubPage extends BasePage
{
    protected SubPage(@NonNull final MainView mainView)
    {
        super(mainView);
    }
    
    /**
     * Full-screen pages fill the body without its padding.
     */
    public boolean isFullScreen()
    {
        return false;
    }
    
    @Override
    protected void onContentAdded()
    {
        if (isFullScreen())
            ((View) view.getParent()).setPadding(0, 0, 0, 0);
        super.onContentAdded();
    }
    
    /**
     * Closes this page when it is on top, as the app's own step rather than the user's.
     */
    public void closeSubPageAsAutomaticAction()
    {
        mainView.getPageManager().closePage(this);
    }
}
