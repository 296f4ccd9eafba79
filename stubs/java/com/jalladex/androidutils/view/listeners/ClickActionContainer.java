// Stand-in for the maker's Android utility library: ends the action of a tracked click.
package com.jalladex.androidutils.view.listeners;

import logging.LogConfig;

public class ClickActionContainer
{
	public void endAction()
	{
		LogConfig.log(LogConfig.Level.INFO, "click action ended");
	}

	public void endActionWithObjectId(Integer objectId)
	{
		LogConfig.log(LogConfig.Level.INFO, "click action ended: " + objectId);
	}
}
