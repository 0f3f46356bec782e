/*
 * Each test starts from a new Device, so the counts it reads are those of the fresh sample data:
 * one stack header and six memdecks before any action. Results are checked through the top
 * activity class, main._db_map and row counts in main._db.
 */
package com.pelnerel.memdeckpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start's jobs: main lists the memdecks, a tap trains one, a long press edits its stack,
// btnNext makes a new stack.
@RunWith(RobolectricTestRunner.class)
public class MainTest {
  @Test
  public void tapTrainsTheMemdeck() throws Exception {
    Device d = new Device();
    String s = d.screen();
    for (String n : new String[] {"Card test", "Position test", "Next or previous card", "Timed shuffled", "Hard cards", "Card and position"})
      assertTrue(n, s.contains("\"" + n + "\""));
    d.run("tap \"Card test\"");
    assertEquals(training.class, d.top().getClass());
    assertEquals("Card test", main._db_map.Get("name"));
    assertTrue(d.screen().contains("lblShowStackNo \"1\""));
  }

  @Test
  public void longTapEditsItsStack() throws Exception {
    Device d = new Device();
    d.run("longtap \"Card test\"");
    assertEquals(memdeck_details.class, d.top().getClass());
    assertTrue(d.screen(), d.screen().contains("Sample stack"));
  }

  @Test
  public void btnNextAddsAStack() throws Exception {
    Device d = new Device();
    d.run("tap btnNext");
    assertEquals(memdeck_details.class, d.top().getClass());
    // btnNext has already added a header; by the time btnHome returns to main, the memdecks table
    // holds seven rows against the six sample names listed.
    assertEquals(2, main._db._getall("SELECT * FROM stack_headers").getRowCount());
    d.run("tap btnHome");
    assertEquals(main.class, d.top().getClass());
    assertEquals(7, main._db._getall("SELECT * FROM memdecks").getRowCount());
  }
}
