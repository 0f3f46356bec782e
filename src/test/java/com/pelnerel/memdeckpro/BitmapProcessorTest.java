/*
 * Exercises clsbitmapprocessor in the running app on solid-colour mutable bitmaps, reading sizes
 * and single pixels. It covers rescaling, square crops, tilt, the added border, border cropping,
 * colour reduction, drawing drawables, reading image dimensions from a file and loading resources.
 * NATIVE graphics lets getPixel see what was drawn.
 */
package com.pelnerel.memdeckpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// clsbitmapprocessor made in main's running activity; NATIVE graphics draws real pixels.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapProcessorTest {
  clsbitmapprocessor bp;

  /**
   * The border is set after _initialize, so it replaces the class default.
   */
  clsbitmapprocessor make(int border) throws Exception {
    bp = new clsbitmapprocessor();
    bp._initialize(main.mostCurrent.activityBA);
    bp._bordersize = border;
    return bp;
  }

  /**
   * A mutable bitmap filled with one colour; -1 is opaque white and 0 is fully transparent.
   */
  static BitmapWrapper bmp(int w, int h, int color) {
    BitmapWrapper b = new BitmapWrapper();
    b.InitializeMutable(w, h);
    b.getObject().eraseColor(color);
    return b;
  }

  static String size(BitmapWrapper b) { return b.getWidth() + "x" + b.getHeight(); }

  @Test
  public void processesBitmapsInTheRunningApp() throws Exception {
    new Device();
    make(5);
    BitmapWrapper r = bp._processbitmap(bmp(400, 200, 0xFFFF0000), 100, false, false, false);
    // A 2:1 image of 400x200 fits in 100 as 100x50, with the 5-pixel border counted inside.
    assertEquals("100x50", size(r));
    assertEquals(0xFFFF0000, r.getObject().getPixel(50, 25));
    // x=2 falls inside the 5-pixel border, which is white.
    assertEquals(0xFFFFFFFF, r.getObject().getPixel(2, 25));
    // Without rescaling, a 5-pixel border on each side takes 100x80 to 110x90.
    assertEquals("110x90", size(bp._makeitnice(bmp(100, 80, 0xFF0000FF))));
    // a T on white: the crop keeps the whole bar and stem
    BitmapWrapper t = bmp(20, 10, 0xFFFFFFFF);
    for (int x = 2; x <= 17; x++) t.getObject().setPixel(x, 3, 0xFF000000);
    for (int y = 4; y <= 7; y++) t.getObject().setPixel(9, y, 0xFF000000);
    r = bp._removecoloredborders(t, 0xFFFFFFFF);
    // The bar spans x 2 to 17 and the rows run from 3 to 7, so the crop is 16 wide and 5 high. Its
    // pixel (15,0) is the bar's end at (17,3).
    assertEquals("16x5", size(r));
    assertEquals(0xFF000000, r.getObject().getPixel(15, 0));
    // content in one row only: the crop is that row
    BitmapWrapper line = bmp(30, 10, 0xFFFFFFFF);
    for (int x = 4; x <= 25; x++) line.getObject().setPixel(x, 1, 0xFF000000);
    // x 4 to 25 is 22 pixels on one row.
    assertEquals("22x1", size(bp._removecoloredborders(line, 0xFFFFFFFF)));
    BitmapWrapper c = bmp(10, 10, 0);
    RectWrapper rect = new RectWrapper();
    bp._adddrawableto(c, new ColorDrawable(0xFF00FF00), rect);
    assertEquals(0xFF00FF00, c.getObject().getPixel(9, 9));
    // The drawable fills the whole 10x10 target, and the rect comes back 10 wide.
    assertEquals(10, rect.getObject().width());
    File f = File.createTempFile("img", ".png");
    try (FileOutputStream o = new FileOutputStream(f)) { bmp(30, 20, 0xFF000000).getObject().compress(Bitmap.CompressFormat.PNG, 100, o); }
    clsbitmapprocessor._typdimensions dim = bp._getimagedimensions(f.getPath());
    assertEquals("30x20", dim.Width + "x" + dim.Height);
    assertNotNull(bp._loaddrawable("ic_delete"));
    assertNotNull(bp._loadninepatchdrawable("icon"));
  }

  @Test
  public void bitmapSizes() throws Exception {
    new Device();
    make(5);
    // rescale keeps the ratio inside maxsize, border included; square crops the centre
    assertEquals("100x50", size(bp._processbitmap(bmp(400, 200, -1), 100, false, false, false)));
    assertEquals("50x100", size(bp._processbitmap(bmp(200, 400, -1), 100, false, false, false)));
    // Square mode crops the centre to 100x100 instead of keeping the 2:1 ratio.
    assertEquals("100x100", size(bp._processbitmap(bmp(400, 200, -1), 100, true, false, false)));
    // tilt: shrunk by the diagonal, framed, then turned
    bp._mintiltangle = 90;
    bp._maxtiltangle = 90;
    assertEquals("46x90", size(bp._processbitmap(bmp(400, 200, -1), 100, false, true, false)));
    // only bigger images are rescaled when asked
    bp._rescaleonlyifbigger = true;
    // 40x20 is below 100, so it is not scaled; the border makes it 50x30.
    assertEquals("50x30", size(bp._processbitmap(bmp(40, 20, -1), 100, false, false, false)));
    // colours are reduced for opaque untilted images, or when allowed
    BitmapWrapper opaque = bmp(40, 20, -1);
    opaque.getObject().setHasAlpha(false);
    // An opaque, untilted image is reduced from ARGB_8888; a transparent one keeps it unless the
    // last argument allows reduction.
    assertNotEquals(Bitmap.Config.ARGB_8888, bp._processbitmap(opaque, 100, false, false, false).getObject().getConfig());
    assertEquals(Bitmap.Config.ARGB_8888, bp._processbitmap(bmp(40, 20, 0), 100, false, false, false).getObject().getConfig());
    assertNotEquals(Bitmap.Config.ARGB_8888, bp._processbitmap(bmp(40, 20, 0), 100, false, false, true).getObject().getConfig());
    // calcfinalsize: one edge for the box, capped by the box
    assertEquals(400, bp._calcfinalsize(bmp(1000, 500, 0), 400, 300));
    assertEquals(360, bp._calcfinalsize(bmp(600, 500, 0), 400, 300));
    assertEquals(300, bp._calcfinalsize(bmp(500, 600, 0), 400, 300));
    assertEquals(450, bp._calcfinalsize(bmp(600, 900, 0), 300, 500));
    assertEquals(300, bp._calcfinalsize(bmp(900, 600, 0), 300, 500));
  }
}
