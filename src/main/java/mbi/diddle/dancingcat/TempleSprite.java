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

	int x, y, width, height, currentFrame = 0;

	Bitmap sheet;

	public TempleSprite(int x, int y, Bitmap sheet) {
		this.x = x;
		this.y = y;
		this.sheet = sheet;
		width = sheet.getWidth() / FRAMES;
		height = sheet.getHeight();
	}

	public void drawImage(Canvas canvas) {
		Rect src = new Rect(currentFrame * width, 0, (currentFrame + 1) * width, height);
		Rect dst = new Rect(x, y, x + width, y + height);
		canvas.drawBitmap(sheet, src, dst, null);
	}

	public void move() {
		currentFrame = (currentFrame + 1) % FRAMES;
	}
}
