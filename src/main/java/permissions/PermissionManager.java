/*
 * Checks runtime permissions on MainActivity and asks the system for any that are missing. The
 * system's answer goes back to the caller's callback by request code. A waiting callback is
 * answered only when onRequestResult is called with its code.
 */
package permissions;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.jalladex.controller.mainactivity.MainActivity;

import app.util.ResultCallback;

public class PermissionManager
{
	@NonNull
	private final MainActivity activity;

	/**
	 * Callbacks waiting for a system answer, keyed by request code.
	 */
	private final SparseArray<ResultCallback<Boolean>> pending = new SparseArray<>();

	/**
	 * Each request that reaches the system gets a new code: 100, 101, and so on.
	 */
	private int nextRequestCode = 100;

	public PermissionManager(final MainActivity activity)
	{
		this.activity = activity;
	}

	public void request(final String[] permissions, final ResultCallback<Boolean> callback)
	{
		// With an empty permissions array the loop never runs, so the callback gets true at once.
		boolean granted = true;
		for (final String permission : permissions)
			granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;

		if (granted)
		{
			callback.result(true);
			return;
		}

		int requestCode = nextRequestCode++;
		pending.put(requestCode, callback);
		activity.requestPermissions(permissions, requestCode);
	}

	public void onRequestResult(int requestCode, String[] permissions, int[] grantResults)
	{
		ResultCallback<Boolean> callback = pending.get(requestCode);
		if (callback == null)
			return;
		// The callback is removed before it is called, so a second result with the same code is
		// ignored.
		pending.remove(requestCode);

		// An empty grant array counts as denied, and every entry must be granted for true.
		boolean granted = grantResults.length > 0;
		for (final int result : grantResults)
			granted &= result == PackageManager.PERMISSION_GRANTED;
		callback.result(granted);
	}
}
