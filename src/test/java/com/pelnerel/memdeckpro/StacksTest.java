package com.pelnerel.memdeckpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// memdeck_details from main: a new stack built and saved, an existing stack reordered with a new
// mnemonic, and the rules for putting a card back in its suit.
@RunWith(RobolectricTestRunner.class)
public class StacksTest {
  /**
   * The first column of the first row of a query with one bound parameter, the id passed as a
   * string.
   */
  static String q(String sql, Object id) throws Exception {
    try (Cursor c = main._db._getdb_sql().ExecQuery2(sql, new String[] {String.valueOf(id)})) {
      c.moveToFirst();
      return c.getString(0);
    }
  }

  /**
   * A stack's first four card ids in position order, comma-joined.
   */
  static final String ORDER = "SELECT group_concat(card_id) FROM (SELECT card_id FROM stacks WHERE stack_id = ? ORDER BY no LIMIT 4)";

  @Test
  public void newStackIsBuiltSavedAndListed() throws Exception {
    Device d = new Device();
    d.run("tap btnNext");
    Object id = main._db_map.Get("stack_id");
    assertTrue(d.screen().contains("\"Hearts (13)\""));
    // Each tap takes the top hearts card, so three taps move AH, 2H, 3H.
    for (int i = 0; i < 3; i++) d.run("tap 40,150"); // AH, 2H, 3H to the stack
    d.run("tap 230,170"); // 2H back, before 4H
    // 13 - 3 + 1: three hearts out, then 2H back.
    assertTrue(d.screen().contains("\"Hearts (11)\""));
    UltimateListViewWrapper src = memdeck_details.mostCurrent._ulvsource;
    String[] suits = {"HEARTS", "CLUBS", "SPADES", "DIAMONDS"};
    // Two cards are in the stack, so 50 more make 52; Save stays disabled until the last one.
    for (int n = 0; n < 50; n++) {
      assertFalse(d.find("btnSave").isEnabled());
      int k = 0;
      while (src.NumberOfItemsInSection(suits[k]) == 0) k++;
      d.run("tap 40," + (150 + 61 * k)); // the first card of the first suit left
    }
    assertEquals(52, memdeck_details.mostCurrent._ulvtarget.NumberOfItems());
    assertTrue(d.find("btnSave").isEnabled());
    d.run("tap btnSave");
    // A plain tap only shows a hint; saving needs a long press and Yes.
    assertTrue(d.screen().contains("toast: \"Long press Save to save the stack.\""));
    d.run("longtap btnSave");
    d.run("tap \"No\"");
    // No writes nothing.
    assertEquals("0", q("SELECT COUNT(*) FROM stacks WHERE stack_id = ?", id));
    d.run("longtap btnSave");
    d.run("tap \"Yes\"");
    // 52 rows, all different cards, numbered 1 to 52.
    assertEquals("52 52 1 52", q("SELECT COUNT(*) || ' ' || COUNT(DISTINCT card_id) || ' ' || MIN(no) || ' ' || MAX(no) FROM stacks WHERE stack_id = ?", id));
    // 2H went back before 4H, so the loop took 2H before 4H.
    assertEquals("AH,3H,2H,4H", q(ORDER, id));
    String s = d.screen();
    assertTrue(s, s.contains("cardName \"Ace of Hearts\" disabled") && s.contains("btnMnemonic"));
    d.run("tap btnHome");
    assertEquals(main.class, d.top().getClass());
    assertTrue(d.screen().contains("TextView \"New stack\""));
  }

  @Test
  public void editedStackKeepsOrderAndMnemonic() throws Exception {
    Device d = new Device();
    d.run("longtap \"Card test\"");
    Object id = main._db_map.Get("stack_id");
    assertTrue(d.screen().contains("cardName \"Four of Clubs\" disabled @110,54"));
    d.run("tap 25,90"); // a tap leaves an edited stack as it is
    // After the move the stack starts 2H,7D,4C: row 1, the Four of Clubs, is now row 3.
    d.run("drag 25,90 25,260"); // row 1 to row 3, from its number
    View row = (View) d.find("\"Four of Clubs\"").getParent();
    // The moved row is highlighted in this colour.
    assertEquals(Color.rgb(142, 142, 255), ((ColorDrawable) row.getBackground()).getColor());
    d.run("tap btnMnemonic");
    d.run("type \"Noah on the Two of Hearts\" Fish");
    d.run("tap 200,180"); // the next box takes the focus
    d.run("longtap btnSave");
    d.run("tap \"Yes\"");
    assertEquals("2H,7D,4C,3C", q(ORDER, id));
    // Row 1 is now 2H, so its mnemonic is the one replaced.
    assertEquals("Fish", q("SELECT mnemonic FROM stacks WHERE stack_id = ? AND no = 1", id));
    d.run("tap btnHome");
    d.run("tap \"Card test\"");
    d.run("tap imgCard");
    String s = d.screen();
    assertTrue(s, s.contains("lblCardName \"Two of Hearts\"") && s.contains("lblCardMnemonic \"Fish\""));
  }

  @Test
  public void cardGoesBackInCardOrder() throws Exception {
    Device d = new Device();
    d.run("tap btnNext");
    for (int i = 0; i < 13; i++) d.run("tap 40,150"); // all hearts to the stack
    UltimateListViewWrapper src = memdeck_details.mostCurrent._ulvsource;
    // Taps here hit row numbers in the stack; after JH leaves, KH moves up from 13 to 12.
    d.run("tap \"11\""); // JH into the empty suit
    d.run("tap \"12\""); // KH after it: no higher card left
    d.run("tap \"10\""); // 10H before JH
    assertTrue(d.screen().contains("\"Hearts (3)\""));
    // Source item ids are in rank order, 10H, JH, KH, though the cards went back as JH, KH, 10H.
    assertEquals("9 10 12", src.GetItemID(1) + " " + src.GetItemID(2) + " " + src.GetItemID(3));
    // 13 - 3 cards are left in the stack.
    assertEquals(10, memdeck_details.mostCurrent._ulvtarget.NumberOfItems());
  }
}
