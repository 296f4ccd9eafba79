/*
 * Header looks up a profile header's avatar and name views once. updateHeader then fills those
 * views from a User.
 */
package userprofile;

import android.view.View;
import android.widget.TextView;

import com.jalladex.androidutils.view.uicomponents.webimageview.WebImageView;
import com.jalladex.studentlifemobileapi.resource.User;
import com.radford.rumobile.R;

import app.AppContext;

public final class ProfileHeaderUtils
{
	public static class Header
	{
		final WebImageView avatar;
		final TextView     name;

		public Header(final View contentView)
		{
			avatar = contentView.findViewById(R.id.component_profile_header_avatar);
			name = contentView.findViewById(R.id.component_profile_header_name);
		}
	}

	private ProfileHeaderUtils()
	{
	}

	public static void updateHeader(final AppContext appContext, final Header header, final User user, boolean otherUser)
	{
		// A null user clears both views: the avatar gets a null URL and the name gets null text.
		header.avatar.setBitmapUrl(user == null ? null : user.avatar_thumb_url);
		// The name is the first name, one space, then the last name.
		header.name.setText(user == null ? null : user.first_name + " " + user.last_name);
	}
}
