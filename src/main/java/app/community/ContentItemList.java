package app.community;

import java.util.ArrayList;

/**
 * The content items (categories, channels, groups) that one section of the community page shows,
 * in order.
 */
class ContentItemList extends ArrayList<Object>
{
}
