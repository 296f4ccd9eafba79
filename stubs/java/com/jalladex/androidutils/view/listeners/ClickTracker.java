// Stand-in for the maker's Android utility library: logs a list item's click once its action is done.
package com.jalladex.androidutils.view.listeners;

import logging.LogConfig;

public class ClickTracker
{
	private final String name;

	public ClickTracker(String name)
	{
		this.name = name;
	}

	public void logClickWithId(int id)
	{
		LogConfig.log(LogConfig.Level.INFO, "click " + name + " " + id);
	}
}
