package app.analytics;

/**
 * Names the screen that a page shows, for the page-view log.
 */
public enum AnalyticsContext
{
    CAMPAIGN_DETAILS,
    CAMPAIGN_LIST,
    OTHER_USER_PROFILE,
    REPORT_USER,
    SCHOOL_COURSE_DISCUSSION_THEAD_COMMENTS,
    SCHOOL_COURSE_DISCUSSIONS_HOME,
    SCHOOL_COURSE_DISCUSSIONS_THREAD,
    FEED_CATEGORY_FEED,
    MY_FEED_POSTS,
    COMMUNITY_USE_AS_SELECTION,
    OTHER
}
