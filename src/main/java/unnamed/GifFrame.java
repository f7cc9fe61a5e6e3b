/*
 * Holds one decoded frame image, its delay, and the link to the next frame.
 */
package unnamed;

import android.graphics.Bitmap;

final class GifFrame {
	public Bitmap image;
	public int delay;
	public GifFrame next = null;

	public GifFrame(Bitmap im, int del) {
		image = im;
		delay = del;
	}
}
