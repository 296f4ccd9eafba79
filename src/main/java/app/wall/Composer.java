/*
 * Wires a composer view: sets its visibility and, on post, trims the text, ignores blank input,
 * clears the field and then passes the message to onPost.
 */
package app.wall;

import android.view.View;
import android.widget.EditText;

import com.radford.rumobile.R;

import app.util.ResultCallback;

public final class Composer
{
	private Composer()
	{
	}

	public static void bind(final View composer, boolean visible, final ResultCallback<String> onPost)
	{
		composer.setVisibility(visible ? View.VISIBLE : View.GONE);
		EditText text = composer.findViewById(R.id.composer_text);
		composer.findViewById(R.id.composer_post).setOnClickListener(button -> {
			String message = text.getText().toString().trim();
			if (message.isEmpty())
				return;
			text.setText("");
			onPost.result(message);
		});
	}
}
