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

	SessionManager(@NonNull final AppContext controller)
	{
		this.controller = controller;
		currentUser = ApiClient.server().getSessionUser();
		controller.getMainActivity().getService().getUserSession().setUserId(currentUser == null ? -1 : currentUser.id);
	}

	@Nullable
	public User getCurrentUser()
	{
		return currentUser;
	}

	public void getSchool(final int schoolId, final GetRequestCallBack<School> callback)
	{
		ApiClient.get(() -> ApiClient.server().getSchool(schoolId), callback);
	}

	public void registerUser(final int schoolId, final String email, final String password, final String firstName, final String lastName, final PostRequestCallBack<User> callback)
	{
		ApiClient.post(() -> ApiClient.server().registerUser(schoolId, email, password, firstName, lastName), callback);
	}

	public void registerIntegrationUser(final int schoolId, final int integrationId, final String username, final String password, final PostRequestCallBack<User> callback)
	{
		ApiClient.post(() -> ApiClient.server().registerIntegrationUser(schoolId, integrationId, username, password), callback);
	}

	public void getAcademicAccount(final int contextId, @Nullable final String login, final String password, final NonNullCallback<Pair<AcademicAccount, Integer>> callback)
	{
		ApiClient.send(() -> ApiClient.server().getAcademicAccount(contextId, login, password), reply -> callback.result(new Pair<>(reply.body, reply.status)));
	}

	public void login(final String email, final String password)
	{
		signIn(() -> ApiClient.server().login(email, password, false));
	}

	public void loginWithTemporaryPassword(final String email, final String password)
	{
		signIn(() -> ApiClient.server().login(email, password, true));
	}

	private void signIn(final Supplier<Reply<User>> request)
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

	public void getSchoolCampaigns(final int from, final int count, final GetRequestCallBack<ResourcesListResource<SchoolCampaign>> callback)
	{
		ApiClient.get(() -> ApiClient.server().getSchoolCampaigns(from, count), callback);
	}

	public void getSchoolCampaign(final int id, final GetRequestCallBack<SchoolCampaign> callback)
	{
		ApiClient.get(() -> ApiClient.server().getSchoolCampaign(id), callback);
	}

}
