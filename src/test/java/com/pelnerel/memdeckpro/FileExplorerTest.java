/*
 * Drives the file explorer end to end in main's activity under Robolectric. open builds a
 * temporary folder tree, lays a full-screen base panel over the activity and opens the explorer
 * with a Caller, whose fe_Complete sub stores the result. The tests then act only through the
 * Device's tap, long-tap and screen-dump calls. They compare the path bar, file list and name box,
 * which texts and pathBar turn into lists. Every test must call open first, since it sets the
 * Device and dir fields that the helpers read.
 */
package com.pelnerel.memdeckpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// fileexplorer opened over main as a module would open it, driven by taps; the caller gets fe_Complete.
@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {
  /**
   * Acts as the calling module: its BA is built over the activity's BA and loadHtSubs registers
   * _fe_complete, so the explorer's fe_Complete event reaches it by name; res stays null until
   * that event fires.
   */
  public static class Caller extends B4AClass.ImplB4AClass {
    fileexplorer._typresult res;
    Caller(BA parent) { ba = new BA(parent, this, null, "caller"); ba.loadHtSubs(getClass()); }
    public void _fe_complete(fileexplorer._typresult r) { res = r; }
  }

  Device d;
  Caller caller;
  fileexplorer fe;
  Path dir;

  /**
   * Makes a new tree each call: two folders whose names differ in case, three files of which only
   * b.TXT and a.csv pass a "txt, CSV" filter, and a 60-line file in Zeta for the preview limit.
   * setup gets the temp dir as the start folder, the filter and the Go and Back texts; settle lets
   * the layout finish before the screen is read.
   */
  void open(String filter) throws Exception {
    d = new Device();
    dir = Files.createTempDirectory("fe");
    for (String f : new String[] {"Zeta", "alpha"}) Files.createDirectories(dir.resolve(f));
    for (String f : new String[] {"b.TXT", "a.csv", "c.png"}) Files.write(dir.resolve(f), "x\n".getBytes());
    StringBuilder s = new StringBuilder();
    for (int i = 1; i <= 60; i++) s.append("line").append(i).append('\n');
    Files.write(dir.resolve("Zeta/long.txt"), s.toString().getBytes());
    BA ba = main.mostCurrent.activityBA;
    PanelWrapper base = new PanelWrapper();
    base.Initialize(ba, "");
    main.mostCurrent._activity.AddView(base.getObject(), 0, 0, main.mostCurrent._activity.getWidth(), main.mostCurrent._activity.getHeight());
    caller = new Caller(ba);
    fe = new fileexplorer();
    fe._initialize(ba, caller, AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base.getObject()));
    fe._setup(main.mostCurrent._activity, dir.toString(), "", filter, true, "Go", "Back");
    fe._explorer("fe");
    d.settle(300);
  }

  /** Shown texts of the views with this name, in screen order. */
  List<String> texts(String name) {
    List<String> r = new ArrayList<>();
    // A line counts when its trimmed text starts with the name, a space and a quote; the text is
    // taken between the first and last quote on the line.
    for (String l : d.screen().split("\n"))
      if (l.trim().startsWith(name + " \"")) r.add(l.substring(l.indexOf('"') + 1, l.lastIndexOf('"')));
    return r;
  }

  List<String> pathBar(String... more) {
    List<String> r = new ArrayList<>();
    // One label per folder of the absolute temp path, with the leading slash on the first:
    // /tmp/fe123 gives "/tmp", "fe123", and more appends deeper folders. substring(1) drops the
    // root slash so split yields no empty first segment.
    String[] seg = dir.toString().substring(1).split("/");
    for (int i = 0; i < seg.length; i++) r.add(i == 0 ? "/" + seg[0] : seg[i]);
    r.addAll(Arrays.asList(more));
    return r;
  }

  @Test
  public void choosesAFileThroughAFolderAndItsPreview() throws Exception {
    open("txt, CSV");
    assertEquals(pathBar(), texts("LBL"));
    // folders first, then the files that pass the filter, each sorted ignoring case
    assertEquals(Arrays.asList("alpha", "Zeta", "a.csv", "b.TXT"), texts("lblFileName"));
    d.run("tap \"Zeta\"");
    assertEquals(pathBar("Zeta"), texts("LBL"));
    assertEquals(Arrays.asList("long.txt"), texts("lblFileName"));
    d.run("longtap \"long.txt\"");
    String s = d.screen();
    assertTrue(s, s.contains("line50\\n--- Lines after 50 are skipped ---"));
    assertFalse(s.contains("line51"));
    d.run("tap \"OK\"");
    assertEquals(Arrays.asList("long.txt"), texts("edtFileName"));
    d.run("tap \"Go\"");
    assertFalse(caller.res.Canceled);
    // ChosenPath ends with a slash after the folder, and the file name is kept apart in
    // ChosenFile.
    assertEquals(dir + "/Zeta/", caller.res.ChosenPath);
    assertEquals("long.txt", caller.res.ChosenFile);
    assertFalse(d.screen().contains("panelBrowser"));
  }

  @Test
  public void cancelAndAnEmptyNameReportCanceled() throws Exception {
    open("");
    assertEquals(Arrays.asList("alpha", "Zeta", "a.csv", "b.TXT", "c.png"), texts("lblFileName"));
    // a listed file gone before its long press: the error is shown
    Files.delete(dir.resolve("c.png"));
    d.run("longtap \"c.png\"");
    assertTrue(d.screen().contains("c.png (No such file or directory)"));
    d.run("tap \"OK\"");
    // a path label goes back up to its folder; a tap on a file fills the name box
    d.run("tap \"Zeta\"");
    d.run("tap \"" + dir.getFileName() + "\"");
    assertEquals(pathBar(), texts("LBL"));
    d.run("tap \"b.TXT\"");
    assertEquals(Arrays.asList("b.TXT"), texts("edtFileName"));
    d.run("tap \"Back\"");
    assertTrue(caller.res.Canceled);
    assertEquals("", caller.res.ChosenFile + caller.res.ChosenPath);
    assertFalse(d.screen().contains("panelBrowser"));

    // Clearing res shows that the next result comes from a new fe_Complete; the same explorer
    // instance is reopened, and its name box comes back empty.
    caller.res = null;
    fe._explorer("fe");
    d.settle(300);
    assertEquals(Arrays.asList(""), texts("edtFileName"));
    d.run("tap \"Go\"");
    assertTrue(caller.res.Canceled);
    assertEquals("", caller.res.ChosenFile + caller.res.ChosenPath);

    // a long press on the first path label goes to /sdcard
    fe._explorer("fe");
    d.settle(300);
    d.run("longtap \"" + pathBar().get(0) + "\"");
    assertEquals(Arrays.asList("/sdcard"), texts("LBL"));
  }
}
