/*
 * Click kinds reported to analytics; only row selection exists.
 */
package app.analytics;

public enum AnalyticsClick
{
	ROW_SELECTION
}
