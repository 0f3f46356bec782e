/*
 * Exercises StdViewPager and RangeSeekBarWrapper through their public calls inside main's
 * activity. moduleBA creates the Device, then a BA whose target is a Module. loadHtSubs registers
 * the Module's subs, so events raised under the names Pager and Bar land in its fields. at turns a
 * view's screen bounds into a point for the Device's drag command.
 */
package com.pelnerel.memdeckpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import com.pelnerel.StdViewPager;
import com.pelnerel.rangeseekbarwrapper.RangeSeekBarWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The two libraries through their public calls, in main's activity, with a B4X-style class
// module whose subs record the events.
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
  /**
   * page starts at -1 so a PageSelected event that never fired is told apart from page 0; changes
   * counts every Change event.
   */
  public static class Module {
    int page = -1, changes;
    public void _pager_pageselected(int position) { page = position; }
    public void _bar_change() { changes++; }
  }

  Device d;
  Module m = new Module();

  /**
   * The Device is created first because main.mostCurrent is read right after it; the Module's
   * class name is given as the BA's class name.
   */
  BA moduleBA() throws Exception {
    d = new Device();
    BA ba = new BA(main.mostCurrent.activityBA, m, null, Module.class.getName());
    ba.loadHtSubs(Module.class);
    return ba;
  }

  /**
   * A negative dx counts in from the right edge, a positive one from the left, always at the
   * vertical centre: for a view spanning x 10 to 310, dx -20 gives x 290 and dx 20 gives x 30.
   */
  String at(View v, int dx) {
    Rect r = Device.bounds(v);
    return (dx < 0 ? r.right + dx : r.left + dx) + "," + r.centerY();
  }

  @Test
  public void swipeTurnsThePageUnlessPagingIsOff() throws Exception {
    BA ba = moduleBA();
    StdViewPager vp = new StdViewPager();
    vp.Initialize(ba, "Pager", 3, 300, 150);
    for (int i = 0; i < 3; i++) {
      LabelWrapper l = new LabelWrapper();
      l.Initialize(ba, "");
      l.setText("Page " + i);
      vp.Panels[i].AddView(l.getObject(), 0, 0, 300, 50);
    }
    main.mostCurrent._activity.AddView(vp.AsView().getObject(), 10, 310, 300, 150);
    d.settle(100);
    View pager = vp.AsView().getObject();
    d.run("drag " + at(pager, -20) + " " + at(pager, 20));
    assertEquals(1, vp.getCurrentPage());
    assertEquals(1, m.page);
    assertTrue(d.screen(), d.screen().contains("\"Page 1\" @10,310"));
    // With paging off the same drag leaves page 1, but ScrollTo still moves the pager and raises
    // PageSelected.
    vp.setPagingEnabled(false);
    d.run("drag " + at(pager, -20) + " " + at(pager, 20));
    assertEquals(1, vp.getCurrentPage());
    vp.ScrollTo(2, false);
    d.settle(100);
    assertEquals(2, m.page);
    assertTrue(d.screen().contains("\"Page 2\" @10,310"));
  }

  @Test
  public void draggedThumbChangesTheRange() throws Exception {
    BA ba = moduleBA();
    RangeSeekBarWrapper<Integer> bar = new RangeSeekBarWrapper<>();
    bar.Initialize2(ba, 0, 100, false, "Bar");
    bar.setMinLabelText("");
    bar.setMaxLabelText("");
    main.mostCurrent._activity.AddView(bar.getObject(), 0, 300, 320, 60);
    d.settle(100);
    // the max thumb sits 16 px (gap + radius) in from the right end: drag it to the middle
    d.run("drag " + at(bar.getObject(), -16) + " " + at(bar.getObject(), 160));
    assertEquals(0, (int) bar.getSelectedMinValue());
    // The thumb travels from x 16 to 304, so a drop at 160 is (160 - 16) / (304 - 16) = 0.5 of
    // 0..100, giving 50; the min thumb stays at 0.
    assertEquals(50, (int) bar.getSelectedMaxValue());
    assertTrue(m.changes > 0);

    PanelWrapper base = new PanelWrapper();
    base.Initialize(ba, "");
    main.mostCurrent._activity.AddView(base.getObject(), 0, 380, 320, 60);
    // The layout params are saved before DesignerCreateView so the test can show that the bar
    // takes them over.
    ViewGroup.LayoutParams lp = base.getObject().getLayoutParams();
    Map props = new Map();
    props.Initialize();
    Object[] kv = {"Min", 10, "Max", 20, "SingleThumb", true, "MinLabel", "lo", "MaxLabel", "hi", "NumberColor", 0xFFFF0000,
        "LabelColor", 0xFF0000FF, "ShowDrawNumber", false, "NotifyWhileDragging", false};
    for (int i = 0; i < kv.length; i += 2) props.Put(kv[i], kv[i + 1]);
    RangeSeekBarWrapper<Integer> des = new RangeSeekBarWrapper<>();
    des._initialize(ba, null, "bar");
    des.DesignerCreateView(base, null, props);
    // DesignerCreateView removes the base panel and puts the bar in its parent, with the same
    // layout params.
    assertNull(base.getObject().getParent());
    assertSame(lp, des.getObject().getLayoutParams());
    assertSame(main.mostCurrent.layout, des.getObject().getParent());
    assertEquals(20, (int) des.getSelectedMaxValue());
    assertTrue(des.getSingleThumb());
  }
}
