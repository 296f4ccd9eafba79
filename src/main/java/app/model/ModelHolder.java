/*
 * Owns the app's shared model pieces and the listeners that observe them. refresh fires six API
 * requests at once, stores each result, and notifies listeners once, after the last answer. Campus
 * wall events go only to listeners that are ModelListenerAdapter instances, while
 * notifyModelChanged reaches every listener. Listeners are iterated over a copy, so a callback may
 * add or remove listeners during notification.
 */
package app.model;

import androidx.annotation.NonNull;

import com.jalladex.controller.service.NotificationService;
import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.UserNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.ApiClient;
import app.AppContext;
import app.events.ModelListener;

public class ModelHolder
{
	@NonNull
	final AppContext controller;

	private final List<ModelListener> listeners = new ArrayList<>();

	private final CommunityConfig    communityConfig    = new CommunityConfig();
	private final CommunityModel     communityModel     = new CommunityModel(this);
	private final NotificationsModel notificationsModel = new NotificationsModel();

	public ModelHolder(final AppContext controller)
	{
		this.controller = controller;
	}

	public CommunityConfig getCommunityConfig()
	{
		return communityConfig;
	}

	public CommunityModel getCommunityModel()
	{
		return communityModel;
	}

	public NotificationsModel getNotificationsModel()
	{
		return notificationsModel;
	}

	public void refresh()
	{
		ApiClient api = controller.getApiClient();
		// The one-element array lets the lambdas decrement a shared counter. It starts at the
		// number of requests below: after five answers it is 1, and only the sixth notifies.
		// Adding a request means raising this number. If any callback never arrives, no
		// notification happens.
		int[] pending = { 6 };
		Runnable arrived = () -> {
			if (--pending[0] == 0)
				notifyModelChanged();
		};
		// A failed configuration load stores null, unlike the lists below, which fall back to
		// empty.
		api.getAppConfiguration(result -> { communityConfig.appConfiguration = result; arrived.run(); });
		api.getPostCategories(result -> { communityConfig.postCategories = orEmpty(result); arrived.run(); });
		api.getSocialGroups(result -> { communityModel.socialGroups = orEmpty(result); arrived.run(); });
		api.getChannels(result -> { communityModel.channels = orEmpty(result); arrived.run(); });
		api.getChannelMembershipRequests(result -> { communityModel.channelMembershipRequests = orEmpty(result); arrived.run(); });
		api.getUserNotifications(result -> { notificationsModel.userNotifications = orEmpty(result); arrived.run(); });
	}

	/**
	 * Turns a null result into a fresh empty list, so the refreshed list fields are never null.
	 */
	private static <T> List<T> orEmpty(List<T> list)
	{
		return list == null ? new ArrayList<T>() : list;
	}

	public void addListener(final ModelListener listener)
	{
		listeners.add(listener);
	}

	public void removeListener(final ModelListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Returns a copy, so listeners that add or remove listeners while being notified do not
	 * disturb the loop.
	 */
	protected List<ModelListener> getListeners()
	{
		return new ArrayList<>(listeners);
	}

	public void notifyModelChanged()
	{
		for (final ModelListener listener : getListeners())
			listener.onModelChanged();
	}

	/**
	 * Tells the server without waiting for an answer, then marks matching local notifications read
	 * at once. Unread ones carry -1. A null objectId matches every notification of the type.
	 * Listeners are notified only if at least one notification changed.
	 */
	public void markNotificationsRead(final NotificationService.NotificationType type, final Integer objectId)
	{
		controller.getApiClient().markNotificationsRead(type.code, objectId);
		boolean changed = false;
		for (final UserNotification notification : notificationsModel.userNotifications)
			if (notification.read_at_epoch == -1L && notification.notification_type == type.code && (objectId == null || notification.extra_obj_id == objectId))
			{
				// Read time is stored in epoch seconds, so milliseconds are divided by 1000.
				notification.read_at_epoch = System.currentTimeMillis() / 1000L;
				changed = true;
			}
		if (changed)
			notifyModelChanged();
	}

	/**
	 * Passes the event only to listeners that implement the campus wall callbacks; plain
	 * ModelListeners are skipped.
	 */
	private void notifyCampusWall(Consumer<ModelListenerAdapter> event)
	{
		for (final ModelListener listener : getListeners())
			if (listener instanceof ModelListenerAdapter)
				event.accept((ModelListenerAdapter) listener);
	}

	public void campusWallCommentAdded(final CampusWallComment comment)
	{
		notifyCampusWall(listener -> listener.onCampusWallCommentAdded(comment));
	}

	/**
	 * Two separate passes: every adapter gets the thread update first and then the count change
	 * with the thread's comment count.
	 */
	public void campusWallThreadUpdated(final CampusWallThread thread)
	{
		notifyCampusWall(listener -> listener.onCampusWallThreadUpdated(thread));
		notifyCampusWall(listener -> listener.onCampusWallCommentCountChanged(thread.comment_count));
	}

	public void campusWallCommentUpdated(final CampusWallComment comment)
	{
		notifyCampusWall(listener -> listener.onCampusWallCommentUpdated(comment));
	}
}
