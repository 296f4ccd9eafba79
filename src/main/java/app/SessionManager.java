/*
 * Holds the signed-in user and wraps the account, school and campaign requests made before or
 * around sign-in. The user is read once from the server at construction and replaced only by a
 * successful sign-in, and each change is mirrored into the activity service's user session id.
 * Requests go through ApiClient's static adapters, so callbacks run on the main thread.
 */
package app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.SchoolCampaign;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.AcademicAccount;
import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.radford.rumobile.R;

import java.util.function.Supplier;

import app.common.Pair;
import server.PlatformServer.Reply;
import ui.DialogHelper;
import util.NonNullCallback;

public class SessionManager
{
	@NonNull
	private final AppContext controller;

	@Nullable
	private User currentUser;

	SessionManager(final AppContext controller)
	{
		this.controller = controller;
		// Called directly rather than through ApiClient.send, so it runs on the thread
		// constructing AppContext; the session id becomes -1 when no user is returned.
		currentUser = ApiClient.server().getSessionUser();
		controller.getMainActivity().getService().getUserSession().setUserId(currentUser == null ? -1 : currentUser.id);
	}

	@Nullable
	public User getCurrentUser()
	{
		return currentUser;
	}

	public void getSchool(int schoolId, GetRequestCallBack<School> callback)
	{
		ApiClient.get(() -> ApiClient.server().getSchool(schoolId), callback);
	}

	public void registerUser(int schoolId, String email, String password, String firstName, String lastName, PostRequestCallBack<User> callback)
	{
		ApiClient.post(() -> ApiClient.server().registerUser(schoolId, email, password, firstName, lastName), callback);
	}

	public void registerIntegrationUser(int schoolId, int integrationId, String username, String password, PostRequestCallBack<User> callback)
	{
		ApiClient.post(() -> ApiClient.server().registerIntegrationUser(schoolId, integrationId, username, password), callback);
	}

	/**
	 * Always delivers a pair whose body may be null, so the caller can still read the status when
	 * no account came back.
	 */
	public void getAcademicAccount(int contextId, final String login, String password, NonNullCallback<Pair<AcademicAccount, Integer>> callback)
	{
		ApiClient.send(() -> ApiClient.server().getAcademicAccount(contextId, login, password), reply -> callback.result(new Pair<>(reply.body, reply.status)));
	}

	public void login(String email, String password)
	{
		signIn(() -> ApiClient.server().login(email, password, false));
	}

	public void loginWithTemporaryPassword(String email, String password)
	{
		signIn(() -> ApiClient.server().login(email, password, true));
	}

	/**
	 * Runs on the main thread. A null body shows the login-failed dialog and leaves the current
	 * user unchanged; otherwise the user, session id and home screen are updated in that order.
	 */
	private void signIn(Supplier<Reply<User>> request)
	{
		ApiClient.send(request, reply -> {
			if (reply.body == null)
			{
				DialogHelper.showDialog(new DialogHelper.DialogBuilder(controller.getMainActivity()).setMessageResId(R.string.login_failed));
				return;
			}
			currentUser = reply.body;
			controller.getMainActivity().getService().getUserSession().setUserId(currentUser.id);
			controller.getMainView().showHome();
		});
	}

	public void getSchoolCampaigns(int from, int count, GetRequestCallBack<ResourcesListResource<SchoolCampaign>> callback)
	{
		ApiClient.get(() -> ApiClient.server().getSchoolCampaigns(from, count), callback);
	}

	public void getSchoolCampaign(int id, GetRequestCallBack<SchoolCampaign> callback)
	{
		ApiClient.get(() -> ApiClient.server().getSchoolCampaign(id), callback);
	}

}
