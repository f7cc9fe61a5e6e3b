/*
 * Downloads and decodes one image on the AsyncTask background thread, then sets it on the view on
 * the UI thread. Only the first address passed to execute is used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the picture at the given address and shows it in the ImageView.
 */
public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	/**
	 * The view is held until the task finishes and is updated only then.
	 */
	private ImageView imageView;

	public ImageLoadTask(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			// Any error, or data the decoder cannot read, gives null, which leaves the view
			// unchanged.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
