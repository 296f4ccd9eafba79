package integration;

/**
 * A username and password pair, fixed at construction, that is passed between the login page and
 * its listeners.
 */
public class IntegrationCredentials
{
	public final String username;
	public final String password;

	public IntegrationCredentials(String username, String password)
	{
		this.username = username;
		this.password = password;
	}
}
