// Stand-in for the BitmapPlus library: bitmap size, colour reduction, pixels, crop, scale and rotate over android.graphics.Bitmap.
package flm.b4a.bitmapplus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import anywheresoftware.b4a.objects.collections.Map;

public class BitmapPlus {
	/** Width and Height of an image file, read from its header without decoding the pixels. */
	public Map GetImageDimensions(String fileName) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, o);
		Map m = new Map();
		m.Initialize();
		m.Put("Width", o.outWidth);
		m.Put("Height", o.outHeight);
		return m;
	}

	/** A copy with 16-bit colours: RGB_565, or ARGB_4444 when the bitmap has transparency. */
	@SuppressWarnings("deprecation")
	public Bitmap ReduceColors(Bitmap b) {
		return b.copy(b.hasAlpha() ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565, false);
	}

	public void getPixels(Bitmap b, int[] pixels, int offset, int stride, int x, int y, int width, int height) {
		b.getPixels(pixels, offset, stride, x, y, width, height);
	}

	public Bitmap Crop(Bitmap b, int x, int y, int width, int height) {
		return Bitmap.createBitmap(b, x, y, width, height);
	}

	public Bitmap createScaledBitmap(Bitmap b, int width, int height, boolean filter) {
		return Bitmap.createScaledBitmap(b, width, height, filter);
	}

	/** The width x height part of b turned by degrees about its centre; the result holds the whole turned image. */
	public Bitmap Rotate(Bitmap b, int width, int height, float degrees, boolean filter) {
		Matrix m = new Matrix();
		m.setRotate(degrees, width / 2f, height / 2f);
		return Bitmap.createBitmap(b, 0, 0, width, height, m, filter);
	}
}
