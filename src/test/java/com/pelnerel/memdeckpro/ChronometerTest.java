/*
 * Drives clschronometer on a real label and checks the shown time, the running flag, the auto-stop
 * and the click event. Device advances the clock, and NATIVE graphics marks the windows visible so
 * the Chronometer ticks.
 */
package com.pelnerel.memdeckpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// clschronometer; NATIVE graphics marks the windows visible, so the Chronometer ticks.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChronometerTest {
  /**
   * A minimal owner class whose ck_singleclick sub counts the events raised with the "ck" prefix.
   */
  public static class Caller extends B4AClass.ImplB4AClass {
    int clicks;
    Caller(BA parent) { ba = new BA(parent, this, null, "caller"); ba.loadHtSubs(getClass()); }
    public void _ck_singleclick() { clicks++; }
  }

  static String shown(Device d) { return ((TextView) d.find("mChrono")).getText().toString(); }

  @Test
  public void touchRaisesSingleClickAndStartRearmsTheStop() throws Exception {
    Device d = new Device();
    BA ba = main.mostCurrent.activityBA;
    Caller caller = new Caller(ba);
    clschronometer c = new clschronometer();
    c._initialize(ba, caller, "ck");
    PanelWrapper base = new PanelWrapper();
    base.Initialize(ba, "");
    main.mostCurrent._activity.AddView(base.getObject(), 0, 0, 100, 40);
    LabelWrapper lbl = new LabelWrapper();
    lbl.Initialize(ba, "");
    Map props = new Map();
    props.Initialize();
    c._designercreateview(base, lbl, props);
    c._setstopin(2);
    c._start();
    d.run("wait 4000");
    // With a stop at 2 s, four seconds later the display is frozen at 00:02 and the chronometer is
    // off.
    assertEquals("00:02", shown(d));
    assertFalse(c._geton());
    // Starting again re-arms the same 2 s stop from zero: on at 00:01, off once two more seconds
    // pass.
    c._start();
    d.run("wait 1000");
    assertEquals("00:01", shown(d));
    assertTrue(c._geton());
    d.run("wait 2000");
    assertFalse(c._geton());
    // A stop of 0 lets it run; after 4 s it shows 00:04.
    c._setstopin(0);
    c._start();
    d.run("wait 4000");
    assertEquals("00:04", shown(d));
    // A tap on the label reaches the owner as exactly one single click.
    d.run("tap mChrono");
    assertEquals(1, caller.clicks);
  }
}
