package integration;

public class IntegrationCredentials
{
	public final String username;
	public final String password;

	public IntegrationCredentials(final String username, final String password)
	{
		this.username = username;
		this.password = password;
	}
}
