/*
 * Drives the Device from standard input inside a Robolectric test that JUnitCore starts, so the
 * process exit code reports whether that test passed. Blank lines and lines starting with # are
 * skipped. A command that throws prints its exception and the first app frame, and the loop goes
 * on. The session ends at end of input or when Device.run returns false.
 */
package com.pelnerel.memdeckpro;

// The start command's host: runs main in Robolectric and feeds each standard input line to the
// Device, printing the screen after each command (see ./start).

import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  public static void main(String[] args) {
    Result r = new JUnitCore().run(Start.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    // Exit status 1 only when the run test itself fails, for example when new Device() throws;
    // errors from single commands are caught in the loop and do not fail it.
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    Device d = new Device();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      System.out.println("> " + line);
      try {
        if (!d.run(line)) break;
      } catch (Exception | Error e) {
        System.out.println("! " + e);
        for (StackTraceElement s : e.getStackTrace())
          if (s.getClassName().startsWith("com.pelnerel")) { System.out.println("!   at " + s); break; }
      }
      System.out.print(d.screen());
      System.out.flush();
    }
  }
}
