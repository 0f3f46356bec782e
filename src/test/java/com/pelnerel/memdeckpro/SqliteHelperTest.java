/*
 * Checks sqlitehelper on a new copy of the database and on main's already open one. The first test
 * initializes a helper on an empty temp folder, so the database is installed there. It then reads
 * images, schema, column types and view rows through that helper. The second test builds a
 * temporary table to see how executemaps types each value. It then tries a query that returns no
 * row and an open that fails.
 */
package com.pelnerel.memdeckpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// sqlitehelper opened in the running app's process, as main opens it.
@RunWith(RobolectricTestRunner.class)
public class SqliteHelperTest {
  @Test
  public void copiesOpensAndReadsTheDatabase() throws Exception {
    new Device();
    File dir = Files.createTempDirectory("db").toFile();
    sqlitehelper h = new sqlitehelper();
    // initialize returns True and sets _dbinstall after copying memdeck.db into the empty folder,
    // which then becomes the db path.
    assertTrue(h._initialize(main.processBA, dir.getPath(), "memdeck.db", false));
    assertTrue(h._dbinstall);
    assertEquals(dir.getPath(), h._getdb_path());
    SQL sql = h._getdb_sql();
    // Clearing every image first means the count afterwards shows updateimages refilling all 52
    // card rows; the 10D row must match 10D.png byte for byte.
    sql.getObject().execSQL("UPDATE cards SET image = NULL");
    h._updateimages();
    assertEquals("52", sql.ExecQuerySingleResult("SELECT COUNT(*) FROM cards WHERE image IS NOT NULL"));
    SQL.CursorWrapper c = h._getall("SELECT image FROM cards WHERE id = '10D'");
    c.setPosition(0);
    assertArrayEquals(main.processBA.context.getAssets().open("10D.png").readAllBytes(), c.GetBlob2(0));
    c.Close();
    Object[][] schema = h._gettableschema("stacks");
    StringBuilder s = new StringBuilder();
    // Each schema row holds the column name at index 1 and its declared type at index 2.
    for (Object[] col : schema) s.append(col[1]).append(' ').append(col[2]).append(',');
    assertEquals("id INTEGER,stack_id INTEGER,card_id TEXT,no INTEGER,mnemonic TEXT,htr INTEGER,", s.toString());
    assertEquals("BLOB", h._gettablecolumntypes("cards").Get("image"));
    List l = h._executemaps("v_stacks", "SELECT card_name, no FROM v_stacks WHERE stack_id = ? ORDER BY no", new String[] {"1"});
    assertEquals(52, l.getSize());
    // Integer columns come back as Long, so no is 1L in the first row.
    assertEquals(1L, ((Map<?, ?>) l.Get(0)).get("no"));
    sql.getObject().close();
  }

  @Test
  public void executeMapsTypesValuesAndLowercasesKeys() throws Exception {
    new Device();
    SQL sql = main._db._getdb_sql();
    // Declared types choose the Java type: BIGINT gives Long, REAL Double, VARCHAR String and BLOB
    // byte[], while NUMERIC and the computed b + 1 come back as String; keys such as B and Next
    // are lowercased.
    sql.getObject().execSQL("CREATE TEMP TABLE t (b BIGINT, r REAL, v VARCHAR(5), x BLOB, n NUMERIC)");
    sql.getObject().execSQL("INSERT INTO t VALUES (7000000000, 1.5, 'abc', x'0102', 9)");
    Map<?, ?> m = (Map<?, ?>) main._db._executemaps("t", "SELECT B, r, v, x, n, b + 1 AS Next FROM t", null).Get(0);
    assertEquals(new HashSet<>(Arrays.asList("b", "r", "v", "x", "n", "next")), m.keySet());
    assertEquals(7000000000L, m.get("b"));
    assertEquals(1.5, m.get("r"));
    assertEquals("abc", m.get("v"));
    assertArrayEquals(new byte[] {1, 2}, (byte[]) m.get("x"));
    assertEquals("9", m.get("n"));
    assertEquals("7000000001", m.get("next"));
    // no row: an uninitialized list
    assertFalse(main._db._executemaps("cards", "SELECT * FROM cards WHERE id = ?", new String[] {"ZZ"}).IsInitialized());
    // a failed open returns False and leaves the path unset
    sqlitehelper h = new sqlitehelper();
    assertFalse(h._initialize(main.processBA, Files.createTempDirectory("db").toString(), "missing.db", false));
    assertEquals("", h._getdb_path());
  }
}
