/*
 * Callback that ModelHolder invokes on each registered listener when model data changes.
 */
package app.events;

public interface ModelListener
{
	void onModelChanged();
}
