/*
 * Draws one frame of the sheet at a fixed place; move() picks which frame the next drawImage()
 * copies.
 */
package mbi.diddle.dancingcat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The dancing cat: a sheet of 16 frames side by side in one row, each the sheet's full height. Draws
 * the current frame at (x, y); move() steps to the next frame and wraps after the last.
 */
public class TempleSprite {

	static final int FRAMES = 16;

	int width, currentFrame = 0;

	Bitmap sheet;

	/** The current frame's place on the sheet, and the sprite's place on the canvas. */
	final Rect src, dst;

	public TempleSprite(int x, int y, Bitmap sheet) {
		this.sheet = sheet;
		// Integer division: a 1000 px sheet gives 62 px frames and leaves its last 8 px unused.
		width = sheet.getWidth() / FRAMES;
		src = new Rect(0, 0, width, sheet.getHeight());
		dst = new Rect(x, y, x + width, y + sheet.getHeight());
	}

	public void drawImage(Canvas canvas) {
		// Frame 3 of 62 px frames starts at x 186, while dst never moves.
		src.offsetTo(currentFrame * width, 0);
		canvas.drawBitmap(sheet, src, dst, null);
	}

	public void move() {
		currentFrame = (currentFrame + 1) % FRAMES;
	}
}
