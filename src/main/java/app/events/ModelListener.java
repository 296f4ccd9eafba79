package app.events;

/**
 * Hears changes of the app's model while its page is open.
 */
public interface ModelListener
{
	void onModelChanged();
}
