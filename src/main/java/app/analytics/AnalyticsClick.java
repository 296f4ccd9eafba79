package app.analytics;

/**
 * Names a tracked click of a selection row.
 */
public enum AnalyticsClick
{
	ROW_SELECTION
}
