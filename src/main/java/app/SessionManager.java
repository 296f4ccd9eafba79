package app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.User;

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
    
    // ---- end campaigns ----
}
