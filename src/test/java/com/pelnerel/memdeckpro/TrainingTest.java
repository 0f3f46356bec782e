/*
 * Exercises the training screen end to end through a Device, the way a user would: open a memdeck
 * by its name on main, then tap, wait and go back. Results are checked on the screen dump, on view
 * texts, on the text-to-speech shadow and in the database. sql() and open() both go through dev(),
 * so either may come first. shows, text and run use the field d directly, so a test must call one
 * of those two before them.
 */
package com.pelnerel.memdeckpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The training jobs, each run from main as a user would: tap a memdeck, then the card, buttons and drawer.
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TrainingTest {
  /**
   * Created on first use by dev() and then kept for the whole test.
   */
  Device d;

  Device dev() throws Exception { return d != null ? d : (d = new Device()); }

  // a set-up change, made before the memdeck is tapped (main reads its row on the tap)
  void sql(String s) throws Exception {
    // Makes sure the Device exists before main._db is used.
    dev();
    main._db._getdb_sql().getObject().execSQL(s);
  }

  /**
   * The quotes make the Device tap the view showing that text, the same form as tap "Yes" for
   * dialog buttons; a bare word such as imgCard names a view instead.
   */
  void open(String memdeck) throws Exception { dev().run("tap \"" + memdeck + "\""); }

  /**
   * Plain substring test on the whole screen dump, where a view appears as its name then its
   * quoted text, e.g. lblShowStackNo "1", and check boxes add [x] or [ ].
   */
  boolean shows(String s) { return d.screen().contains(s); }

  /**
   * Casts without a check, so the named view must be a TextView or a subclass.
   */
  String text(String t) { return ((TextView) d.find(t)).getText().toString(); }

  /**
   * Runs the commands in order and ignores the boolean that Device.run returns.
   */
  void run(String... cmds) throws Exception { for (String c : cmds) d.run(c); }

  /**
   * The last text handed to main's TextToSpeech, read through the Robolectric shadow.
   */
  String spoken() { return shadowOf(main._tts1.getObject()).getLastSpokenText(); }

  @Test
  public void cardTestFlipsThenAsksToPlayAgain() throws Exception {
    // range_end = 2 keeps the round to stack nos 1 and 2; each card takes two taps (ask, reveal),
    // so four taps end the round with the Play again? dialog.
    sql("UPDATE memdecks SET range_end = 2 WHERE name = 'Card test'");
    open("Card test");
    assertTrue(shows("lblShowStackNo \"1\""));
    assertFalse(shows("lblCardName"));
    run("tap imgCard");
    // The reveal fills the index, name and mnemonic labels for no 1 and hides the stack number.
    assertEquals("4", text("lblIndexValue"));
    assertEquals("Four of Clubs", text("lblCardName"));
    assertEquals("Tie on the Four of Clubs", text("lblCardMnemonic"));
    assertFalse(shows("lblShowStackNo"));
    // The second tap moves on to no 2, and the title counter now reads 1.
    run("tap imgCard");
    assertEquals("Card test - 1", text("lblTitle"));
    assertTrue(shows("lblShowStackNo \"2\""));
    run("tap imgCard", "tap imgCard");
    assertTrue(shows("Play again?"));
    // Yes closes the dialog and starts the round again, with the title at 2.
    run("tap \"Yes\"");
    assertNull(d.dialog());
    assertEquals("Card test - 2", text("lblTitle"));
    run("tap imgCard", "tap imgCard", "tap imgCard", "tap imgCard", "tap \"No\"");
    // After No the round stays ended: the pause button becomes Play again, read here from the
    // activity field instead of the screen.
    assertEquals("Play again", training.mostCurrent._btnpause.getText());
    assertEquals("Card test - 1", text("lblTitle"));
    // With the endless loop switched on, the next tap shows no 1 again with no dialog and the
    // title at 2.
    run("tap hamburgeImage", "tap cbEndlessLoop", "back", "tap imgCard");
    assertNull(d.dialog());
    assertEquals("Card test - 2", text("lblTitle"));
    assertTrue(shows("lblShowStackNo \"1\""));
  }

  @Test
  public void positionTestShowsTheFaceThenTheNumber() throws Exception {
    // A position question shows the face under the question-mark image; the tap swaps the mark for
    // the stack number.
    open("Position test");
    assertTrue(shows("imgQM"));
    assertEquals("Four of Clubs", text("lblCardName"));
    assertFalse(shows("lblShowStackNo"));
    run("tap imgCard");
    assertFalse(shows("imgQM"));
    assertEquals("1", text("lblShowStackNo"));
  }

  @Test
  public void nextOrPreviousWrapsRoundTheStack() throws Exception {
    // pos_plus = 0 leaves only the previous-card offset, shown as -1, and tts = 1 has the answer
    // spoken so spoken() can check it.
    sql("UPDATE memdecks SET pos_plus = 0, tts = 1 WHERE name = 'Next or previous card'");
    open("Next or previous card");
    assertEquals("-1", text("lblShowStackNo"));
    assertFalse(shows("imgQM"));
    assertEquals("Four of Clubs", text("lblCardName"));
    run("tap imgCard");
    assertTrue(shows("imgPrevCard"));
    assertEquals("1", text("lblShowStackNo"));
    assertEquals("Nine of Diamonds", spoken()); // no 52 comes before no 1
    // btnHome goes back to main, so the next change is read on the following tap.
    run("tap btnHome");
    // Only +1 now, with the order reversed: the round starts at no 52 (the Nine of Diamonds),
    // whose next card wraps round to no 1.
    sql("UPDATE memdecks SET pos_minus = 0, pos_plus = 1, order_cards = 'reversed' WHERE name = 'Next or previous card'");
    open("Next or previous card");
    assertEquals("+1", text("lblShowStackNo"));
    assertEquals("Nine of Diamonds", text("lblCardName"));
    run("tap imgCard");
    assertTrue(shows("imgNextCard"));
    assertEquals("Four of Clubs", spoken()); // no 1 follows no 52
  }

  @Test
  public void timedModeMovesOnPausesAndOffersPlayAgain() throws Exception {
    // Two cards, moved on by the timers instead of taps; after one guess and one reveal the title
    // reads 1.
    sql("UPDATE memdecks SET range_end = 2 WHERE name = 'Timed shuffled'");
    open("Timed shuffled");
    assertEquals("Pause", text("btnPause"));
    assertTrue(shows("lblShowStackNo"));
    run("wait 3000"); // time_guess 3 s: the answer
    assertTrue(shows("lblCardName"));
    run("wait 2000"); // time_reveal 2 s: the next card
    assertEquals("Timed shuffled - 1", text("lblTitle"));
    assertFalse(shows("lblCardName"));
    // Paused while the second card is asked: 10 s pass and the answer still does not show.
    run("tap btnPause");
    assertEquals("Resume", text("btnPause"));
    run("wait 10000");
    assertFalse(shows("lblCardName"));
    // 3 s after resuming, the answer shows.
    run("tap btnPause", "wait 3000");
    assertEquals("Pause", text("btnPause"));
    assertTrue(shows("lblCardName"));
    run("wait 2000");
    // The last reveal ends the round with the dialog; after No, btnPause offers Play again, and
    // tapping it starts round 2.
    assertTrue(shows("Play again?"));
    run("tap \"No\"");
    assertEquals("Play again", text("btnPause"));
    run("tap btnPause");
    assertEquals("Pause", text("btnPause"));
    assertEquals("Timed shuffled - 2", text("lblTitle"));
  }

  @Test
  public void hardCardsComeAndBtnClearUnflags() throws Exception {
    // Only the cards of stack 1 flagged htr = 1 come up: six are flagged, so the title shows 6,
    // and no 3 is the first of them.
    open("Hard cards");
    String flagged = "SELECT COUNT(*) FROM stacks WHERE stack_id = 1 AND htr = 1";
    assertEquals("Hard cards - 6", text("lblTitle"));
    assertEquals("6", main._db._getdb_sql().ExecQuerySingleResult(flagged));
    assertEquals("3", text("lblShowStackNo")); // the first flagged card
    // btnClear stays disabled while the card is asked and is enabled on the reveal.
    assertFalse(d.find("btnClear").isEnabled());
    run("tap imgCard");
    assertTrue(d.find("btnClear").isEnabled());
    // Clearing sets htr to 0 for no 3, so the flagged count goes from 6 to 5 and the button is
    // disabled again.
    run("tap btnClear");
    assertFalse(d.find("btnClear").isEnabled());
    assertEquals("0", main._db._getdb_sql().ExecQuerySingleResult("SELECT htr FROM stacks WHERE stack_id = 1 AND no = 3"));
    assertEquals("5", main._db._getdb_sql().ExecQuerySingleResult(flagged));
  }

  @Test
  public void chronometerCountsAndStopsAtTen() throws Exception {
    // mChrono times the guess: it counts while a card is asked, stops at the reveal and goes back
    // to 00:00 for the next card.
    open("Card test");
    run("wait 3000");
    assertEquals("00:03", text("mChrono"));
    run("tap imgCard", "wait 2000"); // the reveal stops it: the guess took 3 s
    assertEquals("00:03", text("mChrono"));
    run("tap imgCard");
    assertEquals("00:00", text("mChrono"));
    // 12 s of waiting still reads 00:10, so the count stops at ten seconds.
    run("wait 12000");
    assertEquals("00:10", text("mChrono"));
    // across a pause: the app is left for 15 s while a card is asked
    run("tap imgCard", "tap imgCard", "away 15000");
    // The 15 s away also end at 00:10.
    assertEquals("00:10", text("mChrono"));
  }

  @Test
  public void drawerKeepsItsChoicesAndTheColour() throws Exception {
    open("Card test");
    int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    // Keep awake is on by default, seen as FLAG_KEEP_SCREEN_ON on the training window.
    assertTrue((d.top().getWindow().getAttributes().flags & keepOn) != 0);
    run("tap hamburgeImage");
    assertTrue(shows("cbKeepAwake \"Keep awake\" [x]"));
    assertTrue(shows("cbEndlessLoop \"Endless loop\" [ ]"));
    run("tap cbKeepAwake", "tap cbEndlessLoop");
    // Unchecking Keep awake clears the flag at once.
    assertEquals(0, d.top().getWindow().getAttributes().flags & keepOn);
    // The first back closes the drawer and the second leaves training for main; reopening the
    // memdeck shows both choices kept.
    run("back", "back");
    assertEquals(main.class, d.top().getClass());
    open("Card test");
    assertEquals(0, d.top().getWindow().getAttributes().flags & keepOn);
    run("tap hamburgeImage");
    assertTrue(shows("cbKeepAwake \"Keep awake\" [ ]"));
    assertTrue(shows("cbEndlessLoop \"Endless loop\" [x]"));
    run("tap btnPickColour");
    assertTrue(shows("\"Current: White\""));
    assertTrue(shows("colorLabel \"White\""));
    // Picking Red paints pnlTop opaque red (ARGB 0xFFFF0000), and the colour carries over to
    // another memdeck.
    run("tap \"Red\"");
    assertEquals(0xFFFF0000, ((ColorDrawable) d.find("pnlTop").getBackground()).getColor());
    run("back", "tap btnHome", "tap \"Position test\"");
    assertEquals(0xFFFF0000, ((ColorDrawable) d.find("pnlTop").getBackground()).getColor());
    run("tap hamburgeImage", "tap btnPickColour");
    assertTrue(shows("\"Current: Red\""));
  }

  @Test
  public void homeAndBackStopTheTimersAndReturn() throws Exception {
    open("Timed shuffled");
    // 10 s after btnHome, the main looper has no task queued, so no timer of the timed memdeck is
    // left running.
    run("tap btnHome", "wait 10000");
    assertEquals(main.class, d.top().getClass());
    assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()); // no timer left
    // Back with the drawer open only closes the drawer and stays in training.
    run("tap \"Timed shuffled\"", "tap hamburgeImage", "back");
    assertEquals(training.class, d.top().getClass());
    assertFalse(shows("cbKeepAwake"));
    // Back from training returns to main and, like btnHome, leaves no timer and no dialog.
    run("back", "wait 10000");
    assertEquals(main.class, d.top().getClass());
    assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    assertNull(d.dialog());
  }

  @Test
  public void selectionAndShowSettings() throws Exception {
    // Keeps only the hearts of nos 5 to 20, in reverse order, with the index and the mnemonic
    // hidden.
    sql("UPDATE memdecks SET clubs = 0, spades = 0, diamonds = 0, range_start = 5, range_end = 20,"
        + " order_cards = 'reversed', show_index = 0, show_mnemonic = 0 WHERE name = 'Card test'");
    open("Card test"); // the hearts of nos 5 to 20: 5, 8, 11, 14, 17, 20
    assertEquals("Card test - 6", text("lblTitle"));
    // Reversed, so the round starts at no 20 and goes on to 17.
    assertEquals("20", text("lblShowStackNo"));
    run("tap imgCard");
    assertEquals("Jack of Hearts", text("lblCardName"));
    // show_index and show_mnemonic at 0 keep the mnemonic text and the index value off the screen.
    assertFalse(shows("on the Jack") || shows("\"J\""));
    run("tap imgCard");
    assertEquals("17", text("lblShowStackNo"));
    // no suit at all: nothing to test, the activity closes, also with the endless loop on
    run("tap hamburgeImage", "tap cbEndlessLoop", "back", "tap btnHome");
    sql("UPDATE memdecks SET hearts = 0 WHERE name = 'Card test'");
    open("Card test");
    // With every suit off, main is back on top at once, and no dialog is left showing.
    assertEquals(main.class, d.top().getClass());
    assertFalse(shows("Play again?"));
  }

  @Test
  public void randomOffsetsFindTheirNeighbour() throws Exception {
    // Only previous-card offsets, drawn at random from 1 to 3, spoken on the reveal; nos 1 to 4
    // are asked in order.
    sql("UPDATE memdecks SET pos_minus = 3, pos_plus = 0, pos_random = 1, tts = 1 WHERE name = 'Next or previous card'");
    open("Next or previous card");
    for (int no = 1; no <= 4; no++) {
      // The label shows -k, so negating it gives the offset k.
      int k = -Integer.parseInt(text("lblShowStackNo"));
      assertTrue(k >= 1 && k <= 3);
      run("tap imgCard");
      // Counts k back from no and wraps past no 1: for no 2 and k 3, (2 - 3 + 51) % 52 + 1 = 51.
      int n = (no - k + 51) % 52 + 1;
      // The spoken answer must be the name of that neighbour, as stored in v_stacks.
      assertEquals(main._db._getdb_sql().ExecQuerySingleResult("SELECT card_name FROM v_stacks WHERE stack_id = 1 AND no = " + n), spoken());
      run("tap imgCard");
    }
  }

  @Test
  public void cardAndPositionAsksBothAndSpeaks() throws Exception {
    open("Card and position"); // clubs and hearts of nos 1 to 26, reversed, spoken
    boolean card = false, position = false;
    // The nos the round asks, in its reversed order.
    for (int no : new int[] {24, 23, 20, 18, 17, 14, 13, 11, 8, 5, 4, 2, 1}) {
      String name = main._db._getdb_sql().ExecQuerySingleResult("SELECT card_name FROM v_stacks WHERE stack_id = 1 AND no = " + no);
      String s = d.screen();
      // The question-mark image marks a position question; without it the card was asked.
      boolean pos = s.contains("imgQM");
      // a card asked: its number shown and spoken; a position asked: the face and its name
      assertTrue(s, pos ? s.contains("lblCardName \"" + name + "\"") : s.contains("lblShowStackNo \"" + no + "\""));
      assertTrue(s, s.contains("spoken: \"" + (pos ? name : "" + no) + "\""));
      run("tap imgCard");
      s = d.screen();
      assertTrue(s, s.contains(pos ? "lblShowStackNo \"" + no + "\"" : "lblCardName \"" + name + "\""));
      assertTrue(s, s.contains("spoken: \"" + (pos ? "" + no : name) + "\""));
      card |= !pos;
      position |= pos;
      run("tap imgCard");
    }
    // The test needs both kinds of question among the 13 cards.
    assertTrue(card && position);
    // The dialog comes after the last card, no 1.
    assertTrue(shows("Play again?"));
  }
}
