/*
 * Declares a package-private ArrayList that holds arbitrary objects and adds nothing.
 */
package app.community;

import java.util.ArrayList;

class ContentItemList extends ArrayList<Object>
{
}
