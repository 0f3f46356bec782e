// Stand-in for the B4A runtime's Msgbox: tracks the open message box dialogs so a pausing activity closes them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<WeakReference<Dialog>> dialogs = new ArrayList<WeakReference<Dialog>>();

    public static void track(Dialog d) {
        dialogs.add(new WeakReference<Dialog>(d));
    }

    // Closes the open dialogs (the activity is pausing).
    public static void dismiss(boolean includeAsync) {
        isDismissing = true;
        for (WeakReference<Dialog> w : new ArrayList<WeakReference<Dialog>>(dialogs)) {
            Dialog d = w.get();
            if (d != null && d.isShowing())
                d.dismiss();
        }
        dialogs.clear();
        isDismissing = false;
    }
}
