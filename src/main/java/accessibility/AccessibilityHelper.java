/*
 * Static helpers for a view's accessibility importance, description and reading order, plus spoken
 * announcements.
 */
package accessibility;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.IdRes;

public final class AccessibilityHelper {
	/**
	 * Typed wrapper over the platform's importance constants.
	 */
	public enum Importance {
		YES(View.IMPORTANT_FOR_ACCESSIBILITY_YES),
		NO(View.IMPORTANT_FOR_ACCESSIBILITY_NO),
		AUTO(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);

		private final int value;

		Importance(int value) {
			this.value = value;
		}
	}

	private AccessibilityHelper() {
	}

	public static void setImportance(View view, Importance importance) {
		view.setImportantForAccessibility(importance.value);
	}

	public static void setContentDescription(View view, String description) {
		view.setContentDescription(description);
	}

	/**
	 * Links each found view to read after the id before it, so ids a, b, c make b follow a and c
	 * follow b. A missing view is skipped, but its id is still used as the predecessor of the next
	 * one.
	 */
	public static void setAccessibilityOrder(View root, @IdRes int... ids) {
		for (int i = 1; i < ids.length; i++) {
			View view = root.findViewById(ids[i]);
			if (view != null) {
				view.setAccessibilityTraversalAfter(ids[i - 1]);
			}
		}
	}

	public static void announce(Context context, String text) {
		AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		// Nothing is sent when the service is absent or switched off.
		if (manager == null || !manager.isEnabled()) {
			return;
		}
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
		event.getText().add(text);
		manager.sendAccessibilityEvent(event);
	}
}
