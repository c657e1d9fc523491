/*
 * Checks that the sprite copies exactly one frame at a time and goes back to the first after the
 * last.
 */
package mbi.diddle.dancingcat;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TempleSpriteTest {

	@Test
	public void drawsOneFrameAtATimeAndWrapsAfterTheSixteenth() {
		// Each frame is one pixel wide, 16 / 16, and its red value is its index.
		Bitmap sheet = Bitmap.createBitmap(16, 1, Bitmap.Config.ARGB_8888);
		for (int frame = 0; frame < 16; frame++)
			sheet.setPixel(frame, 0, Color.rgb(frame, 0, 255));
		TempleSprite sprite = new TempleSprite(1, 0, sheet);
		// Seventeen draws, so step 16 must show frame 0 again.
		for (int step = 0; step <= 16; step++) {
			Bitmap screen = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
			sprite.drawImage(new Canvas(screen));
			assertEquals(Color.rgb(step % 16, 0, 255), screen.getPixel(1, 0));
			// Neighbouring pixels stay transparent, so only one 1 px frame is copied.
			assertEquals(0, screen.getPixel(0, 0));
			assertEquals(0, screen.getPixel(2, 0));
			sprite.move();
		}
	}
}
