package com.pelnerel.memdeckpro;

// The device stand-in: screen and finger. Hosts the app in Robolectric: launches main, keeps
// Android's activity stack, and runs the start commands (screen, tap T, longtap T, drag T T,
// type T TEXT, back, wait MS, away MS, shot FILE.png, quit). T is a designer name, a shown "text" or x,y.
// Drawing (shot) needs @GraphicsMode(NATIVE) on the running test class.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Device {
  /**
   * Bottom first; the last entry is the activity in front.
   */
  public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  /**
   * Controllers already stopped, so close and show neither stop one twice nor restart a running
   * one.
   */
  private final Set<Object> stopped = new HashSet<>();
  private final List<String> notes = new ArrayList<>();
  /**
   * Counting starts at the toasts already shown, so screen() reports only new ones.
   */
  private int toasts = ShadowToast.shownToastCount();
  private int spoken; // what the TTS engine has spoken and the screen has shown
  // time a command takes: a list performs its click some 130 ms after the finger lifts
  static final long SETTLE = 300;
  // a long press: lists wait a tap timeout before they start the long-press timer
  static final long HOLD = ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100;

  public Device() throws Exception {
    dalvik.system.CloseGuard.setReporter((m, t) -> {}); // the app leaves cursors to the GC: keep stderr quiet
    resetProcess();
    start(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), "com.pelnerel.memdeckpro.main"));
    settle(SETTLE);
    // Robolectric never calls the TTS engine's OnInitListener: signal it ready, as a device would
    shadowOf(main._tts1.getObject()).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
    settle(0);
  }

  // Robolectric gives each test a new application but keeps the app's static fields: a new
  // device starts a new process, so the modules' process state is cleared as Android would.
  static void resetProcess() throws Exception {
    // Only the static, non-final fields of these modules are reset; the others keep their values.
    for (Class<?> c : new Class<?>[] {main.class, training.class, memdeck_details.class})
      for (java.lang.reflect.Field f : c.getDeclaredFields()) {
        String n = f.getName();
        if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers())) continue;
        f.setAccessible(true);
        if (n.equals("isFirst")) f.set(null, true);
        else if (n.equals("afterFirstLayout") || n.equals("processGlobalsRun")) f.set(null, false);
        else if (n.equals("processBA") || n.equals("mostCurrent") || n.equals("previousOne")) f.set(null, null);
      }
    // Waits left from an earlier test must not resume in this one.
    java.lang.reflect.Field w = anywheresoftware.b4a.BA.class.getDeclaredField("waiters");
    w.setAccessible(true);
    ((List<?>) w.get(null)).clear();
    anywheresoftware.b4a.BA.activities.clear();
  }

  public Activity top() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).get(); }

  public Dialog dialog() {
    List<Dialog> ds = ShadowDialog.getShownDialogs();
    for (int i = ds.size() - 1; i >= 0; i--) if (ds.get(i).isShowing()) return ds.get(i);
    return null;
  }

  /** Runs one command line; returns false on quit. */
  public boolean run(String line) throws Exception {
    List<String> a = split(line.trim());
    if (a.isEmpty()) return true;
    String c = a.get(0).toLowerCase();
    switch (c) {
      case "quit": return false;
      case "screen": break;
      case "tap": case "longtap": {
        int[] p = point(a.get(1));
        long d = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, p, d);
        // A tap lifts after 50 ms, well short of HOLD, so it stays a click.
        loop(c.equals("tap") ? 50 : HOLD);
        touch(MotionEvent.ACTION_UP, p, d);
        break;
      }
      case "drag": {
        int[] p = point(a.get(1)), q = point(a.get(2));
        long d = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, p, d);
        // The press is held for HOLD before moving, so the view has seen a long press when the
        // drag starts.
        loop(HOLD);
        for (int i = 1; i <= 10; i++) {
          // Step i of 10 moves i tenths of the way: from 0,0 to 100,50 each step adds 10,5.
          touch(MotionEvent.ACTION_MOVE, new int[] {p[0] + (q[0] - p[0]) * i / 10, p[1] + (q[1] - p[1]) * i / 10}, d);
          loop(20);
        }
        touch(MotionEvent.ACTION_UP, q, d);
        break;
      }
      case "type": {
        View v = a.get(1).matches("\\d+,\\d+") ? fieldAt(point(a.get(1))) : find(a.get(1));
        if (!(v instanceof EditText)) throw new IllegalArgumentException("not a text field: " + a.get(1));
        v.requestFocus();
        ((EditText) v).setText(a.size() > 2 ? a.get(2) : "");
        ((EditText) v).setSelection(((EditText) v).length());
        break;
      }
      case "back": {
        long t = SystemClock.uptimeMillis();
        Dialog d = dialog();
        // Both key events go to the showing dialog, if there is one, else to the top activity.
        for (int act : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
          KeyEvent k = new KeyEvent(t, SystemClock.uptimeMillis(), act, KeyEvent.KEYCODE_BACK, 0);
          if (d != null) d.dispatchKeyEvent(k); else top().dispatchKeyEvent(k);
          loop(20);
        }
        break;
      }
      // wait settles only for the given time, without the extra SETTLE.
      case "wait": settle(Long.parseLong(a.get(1))); return true;
      case "away": { // the Home key, and back to the app after MS
        ActivityController<?> t = stack.get(stack.size() - 1);
        // The Home key's order: pause, lose focus, stop. Marked stopped, so show() restarts it.
        t.pause().windowFocusChanged(false).stop();
        stopped.add(t);
        loop(Long.parseLong(a.get(1)));
        show(t);
        break;
      }
      case "shot": shot(a.get(1)); break;
      default: throw new IllegalArgumentException("unknown command: " + c);
    }
    settle(SETTLE);
    return true;
  }

  static List<String> split(String s) {
    List<String> r = new ArrayList<>();
    int i = 0;
    while (i < s.length()) {
      if (s.charAt(i) == ' ') { i++; continue; }
      // TEXT of "type" is the rest of the line
      if (r.size() == 2 && r.get(0).equalsIgnoreCase("type")) { r.add(s.substring(i)); break; }
      // A quoted token runs through its closing quote. A missing quote or missing space gives e <=
      // 0, and then the token is the rest of the line.
      int e = s.charAt(i) == '"' ? s.indexOf('"', i + 1) + 1 : s.indexOf(' ', i);
      if (e <= 0) e = s.length();
      r.add(s.substring(i, e));
      i = e;
    }
    return r;
  }

  // A frame every 16 ms: as a screen's drawing does, each frame runs the shown views' scroll
  // animations (computeScroll), e.g. a pager settling on its page.
  private void loop(long ms) {
    for (long t = 0; t < ms; t += 16) {
      // The last step is shorter: 40 ms runs as 16, 16 and 8.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
      for (View r : roots()) frame(r);
    }
  }

  private static void frame(View v) {
    if (v.getVisibility() != View.VISIBLE) return;
    v.computeScroll();
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
  }

  /** Advances the clock by ms, then follows started and finished activities. */
  public void settle(long ms) throws Exception {
    loop(ms);
    // At most 50 rounds, so activities that keep starting or finishing cannot hang the test.
    for (int guard = 0; guard < 50; guard++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (in != null) { start(in); loop(100); continue; }
      int f = -1;
      // f ends at the highest finishing index.
      for (int i = 0; i < stack.size(); i++) if (stack.get(i).get().isFinishing()) f = i;
      if (f < 0) break;
      boolean wasTop = f == stack.size() - 1;
      close(f);
      // The new top is resumed only when the finished one was on top.
      if (wasTop && !stack.isEmpty()) show(stack.get(stack.size() - 1));
      loop(100);
    }
  }

  private void close(int i) {
    ActivityController<?> c = stack.remove(i);
    // Only the top is running; the others were paused when they were covered.
    if (i == stack.size()) c.pause();
    // remove is true when it was already stopped; only the others are stopped here.
    if (!stopped.remove(c)) c.stop();
    c.destroy();
  }

  private void show(ActivityController<?> c) {
    if (stopped.remove(c)) c.restart();
    c.resume().windowFocusChanged(true);
  }

  @SuppressWarnings("unchecked")
  private void start(Intent in) throws Exception {
    // Intents without a component are only noted; screen() prints them.
    if (in.getComponent() == null) { notes.add("intent: " + in); return; }
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
    // CLEAR_TOP finds the nearest instance of the class from the top and closes all above it. With
    // SINGLE_TOP that instance gets the intent and resumes; otherwise it is closed too and a new
    // one starts.
    if ((in.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
      int i = stack.size() - 1;
      while (i >= 0 && stack.get(i).get().getClass() != cls) i--;
      if (i >= 0) {
        while (stack.size() > i + 1) close(stack.size() - 1);
        ActivityController<?> t = stack.get(i);
        if ((in.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
          if (!stopped.contains(t)) t.pause();
          t.newIntent(in);
          show(t);
          return;
        }
        close(i);
      }
    }
    ActivityController<?> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    // The order follows Android: the one below pauses, the new one is created and resumed, then
    // the one below stops.
    if (below != null) below.pause().windowFocusChanged(false);
    ActivityController<? extends Activity> n = Robolectric.buildActivity(cls, in);
    stack.add(n);
    n.setup().windowFocusChanged(true);
    if (below != null) { below.stop(); stopped.add(below); }
  }

  /** Root views, top window first: a showing dialog, then the top activity. */
  private List<View> roots() {
    List<View> r = new ArrayList<>();
    Dialog d = dialog();
    if (d != null) r.add(d.getWindow().getDecorView());
    if (top() != null) r.add(top().getWindow().getDecorView());
    return r;
  }

  private static void walk(View v, List<View> out) {
    out.add(v);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
  }

  /** Visible part of v in screen pixels, or null when not shown. */
  public static Rect bounds(View v) {
    Rect r = new Rect();
    // null when hidden, of zero size, or clipped away.
    if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r)) return null;
    int[] o = new int[2];
    // The visible rect is relative to the window; the root's position turns it into screen pixels.
    v.getRootView().getLocationOnScreen(o);
    r.offset(o[0], o[1]);
    return r;
  }

  static String text(View v) {
    return v instanceof TextView ? ((TextView) v).getText().toString() : null;
  }

  /** Finds a shown view by designer name or "text" (ignoring case), top window first. */
  public View find(String t) {
    boolean q = t.startsWith("\"");
    String s = q ? t.substring(1, t.length() - 1) : t;
    for (View root : roots()) {
      List<View> all = new ArrayList<>();
      walk(root, all);
      for (View v : all) {
        String k = q ? text(v) : ViewWrapper.nameOf(v);
        // The first match wins in walk order: depth first, a parent before its children.
        if (k != null && k.equalsIgnoreCase(s) && bounds(v) != null) return v;
      }
    }
    throw new IllegalArgumentException("no shown view " + t);
  }

  /** Screen point of T: x,y as given, else the centre of the view's shown part. */
  public int[] point(String t) {
    if (t.matches("\\d+,\\d+")) {
      String[] p = t.split(",");
      return new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1])};
    }
    // find throws when no such view is shown.
    Rect r = bounds(find(t));
    return new int[] {r.centerX(), r.centerY()};
  }

  /** The shown text field at screen point p, top window first, or null. */
  private View fieldAt(int[] p) {
    for (View root : roots()) {
      List<View> all = new ArrayList<>();
      walk(root, all);
      for (View v : all) {
        Rect r = v instanceof EditText ? bounds(v) : null;
        if (r != null && r.contains(p[0], p[1])) return v;
      }
    }
    return null;
  }

  private View gesture; // the window that got the DOWN keeps the rest of the gesture, as on Android

  /** A finger event at screen point p, delivered to the top window. */
  private void touch(int action, int[] p, long down) {
    // The root is chosen on DOWN; later events of the gesture go to it even if a dialog opens
    // meanwhile.
    if (action == MotionEvent.ACTION_DOWN) gesture = roots().get(0);
    View root = gesture;
    int[] o = new int[2];
    root.getLocationOnScreen(o);
    // The point is made relative to the window; every event carries the DOWN time as its down
    // time.
    MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p[0] - o[0], p[1] - o[1], 0);
    root.dispatchTouchEvent(e);
    e.recycle();
  }

  public String screen() {
    StringBuilder b = new StringBuilder();
    for (String n : notes) b.append(n).append('\n');
    notes.clear();
    // Only the latest toast's text is printed, even if several were shown since the last call.
    if (ShadowToast.shownToastCount() > toasts) b.append("toast: \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
    toasts = ShadowToast.shownToastCount();
    List<String> said = shadowOf(main._tts1.getObject()).getSpokenTextList();
    // Only the speech since the last screen() is listed.
    for (String t : said.subList(spoken, said.size())) b.append("spoken: \"").append(t).append("\"\n");
    spoken = said.size();
    if (top() == null) return b.append("(no activity)\n").toString();
    b.append("activity: ").append(top().getClass().getSimpleName()).append('\n');
    Dialog d = dialog();
    if (d != null) { b.append("dialog:\n"); dump(d.getWindow().getDecorView(), 1, b); b.append("views:\n"); }
    dump(top().findViewById(android.R.id.content), 0, b);
    return b.toString();
  }

  /** Prints named, texted or leaf views; unnamed plain groups only pass their children on. */
  private static void dump(View v, int depth, StringBuilder b) {
    Rect r = bounds(v);
    if (r == null) return;
    String name = ViewWrapper.nameOf(v), t = text(v);
    boolean group = v instanceof ViewGroup;
    // A named or texted view, or a leaf that is not a Space, gets a line, and its children are
    // indented under it.
    if (name != null || t != null || !group && !(v instanceof android.widget.Space)) {
      Class<?> c = v.getClass();
      while (c.getSimpleName().isEmpty()) c = c.getSuperclass();
      b.append("  ".repeat(depth)).append(name != null ? name : c.getSimpleName());
      if (t != null) b.append(" \"").append(t.replace("\n", "\\n")).append('"');
      if (v instanceof CompoundButton) b.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
      if (!v.isEnabled()) b.append(" disabled");
      b.append(" @").append(r.left).append(',').append(r.top).append(' ').append(r.width()).append('x').append(r.height()).append('\n');
      depth++;
    }
    if (group) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth, b);
  }

  /** Saves the top window (activity, and a showing dialog over it) as a PNG. */
  public void shot(String file) throws Exception {
    View a = top().getWindow().getDecorView();
    Bitmap bm = Bitmap.createBitmap(a.getWidth(), a.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas cv = new Canvas(bm);
    a.jumpDrawablesToCurrentState(); // no frames run between draws here: show the states, not their animations
    a.draw(cv);
    Dialog d = dialog();
    if (d != null) {
      View dv = d.getWindow().getDecorView();
      int[] o = new int[2];
      dv.getLocationOnScreen(o);
      // The activity is dimmed with half-transparent black before the dialog is drawn over it.
      cv.drawARGB(0x80, 0, 0, 0);
      // The dialog is drawn at its own screen offset.
      cv.translate(o[0], o[1]);
      dv.draw(cv);
    }
    try (FileOutputStream out = new FileOutputStream(file)) { bm.compress(Bitmap.CompressFormat.PNG, 100, out); }
  }
}
