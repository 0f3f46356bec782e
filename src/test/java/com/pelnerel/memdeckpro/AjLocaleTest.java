/*
 * Checks the ajlocale wrapper against java.util.Locale inside the running app. It covers the three
 * initializers, the display names, ISO codes, locale constants, equality and the listing of
 * available locales. Each test first builds a Device, so main's activity BA exists.
 */
package com.pelnerel.memdeckpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.util.Locale;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// ajlocale made in main's running activity.
@RunWith(RobolectricTestRunner.class)
public class AjLocaleTest {
  @Test
  public void wrapsJavaLocale() throws Exception {
    new Device();
    BA ba = main.mostCurrent.activityBA;
    ajlocale fr = new ajlocale();
    fr._initialize2(ba, "fr", "FR");
    ajlocale de = new ajlocale();
    de._initialize(ba, "de");
    ajlocale es = new ajlocale();
    es._initialize3(ba, "es", "ES", "POSIX");
    assertEquals("fr_FR fr FR", fr._tostring() + " " + fr._getlanguage() + " " + fr._getcountry());
    // Combines de's string with es's variant, which was given as the third initializer argument.
    assertEquals("de POSIX", de._tostring() + " " + es._getvariant());
    assertEquals(new Locale("fr", "FR").getDisplayName(), fr._getdisplayname(null));
    assertEquals("France", fr._getdisplaycountry(null));
    // The display language is rendered in de's locale, so French reads as Französisch.
    assertEquals("Französisch", fr._getdisplaylanguage(de._getlocale()));
    assertEquals("FRA fra", fr._getiso3country() + " " + fr._getiso3language());
    assertEquals(Locale.getDefault().toString(), new ajlocale()._initializedefault(ba)._tostring());
    assertEquals(Locale.getDefault().getDisplayName(), fr._getdefaultlanguage());
    assertEquals(Locale.US, fr._getus().getObject());
    assertEquals(Locale.CANADA_FRENCH, fr._getcanada_french().getObject());
    assertEquals(Locale.TRADITIONAL_CHINESE, fr._gettraditional_chinese().getObject());
    assertArrayEquals(Locale.getISOCountries(), fr._getisocountries());
    ajlocale fr2 = new ajlocale();
    fr2._initialize2(ba, "fr", "FR");
    // Two wrappers built from the same language and country are equal even though they are
    // separate objects.
    assertTrue(fr._equals(fr2));
    assertFalse(fr._equals(de));
  }

  @Test
  public void availableLocalesGiveLanguageThenCountry() throws Exception {
    new Device();
    ajlocale loc = new ajlocale();
    loc._initialize(main.mostCurrent.activityBA, "en");
    TreeSet<String> want = new TreeSet<>();
    for (Locale l : Locale.getAvailableLocales())
      if (!l.getLanguage().isEmpty() && !l.getCountry().isEmpty()) want.add(l.getLanguage() + "_" + l.getCountry());
    List li = loc._getavailablelocales(false);
    TreeSet<String> got = new TreeSet<>();
    for (int i = 0; i < li.getSize(); i++) got.add(((ajlocale) li.Get(i))._tostring());
    assertTrue(got.contains("en_US"));
    assertEquals(want, got);
    // array mode wraps every available locale as it is
    li = loc._getavailablelocales(true);
    // With true every available locale is wrapped, including ones without a country, so the count
    // is the full array length and the order is kept.
    assertEquals(Locale.getAvailableLocales().length, li.getSize());
    assertEquals(Locale.getAvailableLocales()[0], ((ajlocale) li.Get(0))._getlocale().getObject());
  }
}
