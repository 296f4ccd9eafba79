/*
 * Opens MainActivity, with a deep link from the app.uri property if one is set. It then prints
 * every visible text and saves a PNG of the screen to target/app.png.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.jalladex.controller.mainactivity.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes draw render real pixels into the bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp
{
	@Test
	public void run() throws Exception
	{
		String uri = System.getProperty("app.uri", "");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// An empty or unset app.uri leaves a plain MAIN launch.
		if (!uri.isEmpty())
			intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		AppTestBase.settle();
		// Advances the looper clock one second so tasks posted with up to that delay run before
		// the capture.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		View root = activity.getWindow().getDecorView();
		for (final String text : AppTestBase.texts(root))
			System.out.println(text);
		// Bitmap.createBitmap rejects zero sizes, so each side is at least 1 when the root has not
		// been laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/app.png"))
		{
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/app.png " + bitmap.getWidth() + "x" + bitmap.getHeight());
	}
}
