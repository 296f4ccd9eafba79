package app.community;

import java.util.ArrayList;

/**
 * The categories, channels or groups that one section of the community page shows.
 */
class ContentItemList extends ArrayList<Object>
{
}
