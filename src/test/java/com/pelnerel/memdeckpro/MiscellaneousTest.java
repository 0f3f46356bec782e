/*
 * Calls the miscellaneous code module's helpers against the running app, using the BA of main's
 * current activity once a new Device has started it. One test compares each helper with what
 * Android or B4A returns for the same thing. Another pins sprintf's format rules. A third breaks
 * the version table to reach getdbversion's two fallback values.
 */
package com.pelnerel.memdeckpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The miscellaneous code module called from main's running activity.
@RunWith(RobolectricTestRunner.class)
public class MiscellaneousTest {
  @Test
  public void helpersWorkInTheRunningApp() throws Exception {
    new Device();
    BA ba = main.mostCurrent.activityBA;
    // %s prints 1 as given and %03d pads 7 with zeros to three digits.
    assertEquals("Stack 1 of 007", miscellaneous._sprintf(ba, "Stack %s of %03d", new Object[] {1, 7}));
    LabelWrapper lbl = new LabelWrapper();
    lbl.Initialize(ba, "lbl");
    miscellaneous._ellipsize(ba, lbl);
    assertEquals(TextUtils.TruncateAt.END, ((TextView) lbl.getObject()).getEllipsize());
    assertEquals(1, ((TextView) lbl.getObject()).getMaxLines());
    // The sample database is at version 1, read as a Double by getdbversion and as the text "1"
    // under db_version in the settings map.
    assertEquals(1.0, miscellaneous._getdbversion(ba), 0);
    assertEquals("1", miscellaneous._getappsettings(ba).Get("db_version"));
    assertArrayEquals(ba.context.getAssets().open("colors.txt").readAllBytes(),
        miscellaneous._readfile(ba, anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "colors.txt"));
    // The state list gives the two colours top to bottom when enabled and bottom to top when also
    // pressed; with no state it falls back to a light gray gradient.
    StateListDrawable st = miscellaneous._buttongradient2(ba, new int[] {0xFFFF0000, 0xFF0000FF}).getObject();
    st.setState(new int[] {android.R.attr.state_enabled});
    assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, ((GradientDrawable) st.getCurrent()).getOrientation());
    st.setState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed});
    assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, ((GradientDrawable) st.getCurrent()).getOrientation());
    st.setState(new int[0]);
    int gray = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
    assertArrayEquals(new int[] {gray, gray}, ((GradientDrawable) st.getCurrent()).getColors());
    assertNotNull(miscellaneous._loaddrawable(ba, "ic_delete"));
    assertEquals(Locale.getDefault().getDisplayName(), miscellaneous._getdefaultlanguage(ba));
    assertEquals("com.pelnerel.memdeckpro", miscellaneous._getpackagename(ba));
  }

  @Test
  public void sprintfSpecs() throws Exception {
    // %s as is; %d padded to its width, with zeros when the width starts with 0, never cut;
    // %f: integer digits (one without a width) and at most the fraction digits, plain text without
    // a width; an unknown letter takes its argument and prints nothing
    assertEquals("[a|   42|00042|123|003.14|0.25|2.5||7]",
        miscellaneous._sprintf(null, "[%s|%5d|%05d|%2d|%3.2f|%.2f|%f|%x|%d]", new Object[] {"a", 42, 42, 123, 3.14159, 0.254, 2.5, 9, 7}));
  }

  @Test
  public void dbVersionIsZeroWithoutTheTableAndMinusOneOnABadValue() throws Exception {
    new Device();
    BA ba = main.mostCurrent.activityBA;
    // The bad value comes first, while the table still exists; both changes go straight to the
    // SQLiteDatabase behind main._db.
    main._db._getdb_sql().getObject().execSQL("UPDATE version SET db_version = 'x'");
    assertEquals(-1.0, miscellaneous._getdbversion(ba), 0);
    main._db._getdb_sql().getObject().execSQL("DROP TABLE version");
    assertEquals(0.0, miscellaneous._getdbversion(ba), 0);
  }
}
