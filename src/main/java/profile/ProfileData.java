/*
 * Sub page base that holds the profile's user so profile sub pages can read it. The user stays
 * null until a load stores one.
 */
package profile;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;

public abstract class ProfileData extends SubPage
{
	@Nullable
	public User user;

	protected ProfileData(final MainView mainView)
	{
		super(mainView);
	}
}
