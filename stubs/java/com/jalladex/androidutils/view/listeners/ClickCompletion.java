// Stand-in for the maker's Android utility library: marks a tracked click's action as done.
package com.jalladex.androidutils.view.listeners;

import logging.LogConfig;

public class ClickCompletion
{
	private final String name;

	public ClickCompletion(String name)
	{
		this.name = name;
	}

	public void complete()
	{
		LogConfig.log(LogConfig.Level.INFO, "click " + name);
	}
}
