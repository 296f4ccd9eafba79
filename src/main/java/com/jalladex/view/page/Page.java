/*
 * Root of the page hierarchy. createView inflates the shared page_frame with its header, back
 * button and wait view, lets the subclass supply the body content, and then calls onContentAdded.
 * The back button hands back handling to the PageManager, and the frame is the view that the stack
 * shows, hides and removes.
 */
package com.jalladex.view.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import app.AppContext;

public abstract class Page
{
	@NonNull
	protected final MainView   mainView;
	@NonNull
	protected final AppContext controller;

	/**
	 * All three stay null until createView runs.
	 */
	private View     frame;
	private View     waitView;
	private TextView titleView;

	protected Page(final MainView mainView)
	{
		this.mainView = mainView;
		this.controller = mainView.getController();
	}

	public View createView(LayoutInflater inflater, ViewGroup container, boolean hasBack)
	{
		frame = inflater.inflate(R.layout.page_frame, container, false);
		waitView = frame.findViewById(R.id.page_wait_view);
		titleView = frame.findViewById(R.id.page_header_title);
		View back = frame.findViewById(R.id.page_header_back);
		back.setVisibility(hasBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mainView.getPageManager().handleBack();
			}
		});
		ViewGroup body = frame.findViewById(R.id.page_body);
		// The content goes into the body before onContentAdded runs, so subclasses can find their
		// views and the frame there.
		body.addView(createContent(inflater, body));
		onContentAdded();
		return frame;
	}

	protected abstract View createContent(LayoutInflater inflater, ViewGroup body);

	protected abstract void onContentAdded();

	public View getFrame()
	{
		return frame;
	}

	protected TextView getTitleView()
	{
		return titleView;
	}

	public void setWaitViewVisible(boolean visible)
	{
		if (waitView != null)
			waitView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void onClosed()
	{
	}
}
