package app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.SchoolCampaign;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;

/**
 * The signed-in session: who is signed in, and the calls that sign in, register and read the
 * school's data.
 */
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
    
    // ---- registration and sign-in ----
    
    // ---- end registration and sign-in ----
    
    // ---- campaigns ----
    
    public void getSchoolCampaigns(final int from, final int count, final GetRequestCallBack<ResourcesListResource<SchoolCampaign>> callback)
    {
        ApiClient.get(() -> ApiClient.server().getSchoolCampaigns(from, count), callback);
    }
    
    public void getSchoolCampaign(final int id, final GetRequestCallBack<SchoolCampaign> callback)
    {
        ApiClient.get(() -> ApiClient.server().getSchoolCampaign(id), callback);
    }
    
    // ---- end campaigns ----
}
