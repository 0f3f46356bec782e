// Stand-in for the B4A runtime's Common: the B4A language keywords the modules call.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final String QUOTE = "\"";
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final TypefaceWrapper Typeface = null;
    public static final File File = null;
    public static final Bit Bit = null;
    public static final Regex Regex = null;
    public static final DialogResponse DialogResponse = null;
    public static float Density = BALayout.getDeviceScale();

    // A custom view made by the designer (LayoutBuilder creates and initializes it).
    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static int DipToCurrent(int length) {
        return (int) (length * BALayout.getDeviceScale());
    }

    // Percent of the activity's width / height.
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (activityLayout(ba).getWidth() * percent / 100f);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (activityLayout(ba).getHeight() * percent / 100f);
    }

    private static android.view.View activityLayout(BA ba) {
        BA a = ba.getActivityBA();
        return a != null && a.vg != null ? a.vg : ba.vg;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        InputStream in = File.OpenInput(dir, fileName).getObject();
        try {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null)
                throw new java.io.IOException("Error loading bitmap: " + fileName);
            return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), b);
        } finally {
            in.close();
        }
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    // Shows an AlertDialog; each button raises msgbox_result with its DialogResponse value.
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        BA a = ba.getActivityBA();
        Context ctx = a != null && a.activity != null ? a.activity : ba.context;
        AlertDialog.Builder b = new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setCancelable(cancelable);
        final AlertDialog[] dlg = new AlertDialog[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                int r = which == DialogInterface.BUTTON_POSITIVE ? DialogResponse.POSITIVE
                        : which == DialogInterface.BUTTON_NEGATIVE ? DialogResponse.NEGATIVE : DialogResponse.CANCEL;
                ba.raiseEvent(dlg[0], "msgbox_result", r);
            }
        };
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new BitmapDrawable(ctx.getResources(), icon.getObject()));
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent(dlg[0], "msgbox_result", DialogResponse.CANCEL);
            }
        });
        dlg[0] = b.create();
        dlg[0].show();
        Msgbox.track(dlg[0]);
        return dlg[0];
    }

    // ---- resumable subs ----
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        ba.waitFor(event, rsub, sender);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    rsub.resume(ba, null);
                } catch (Exception e) {
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
            }
        }, Math.max(0, ms));
    }

    // Raises "complete" from rsub, posted so a WaitFor made right after the call receives it.
    public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.resumeWaiter("complete", rsub, new Object[] {value});
            }
        });
    }

    // ---- activities and subs of other modules ----
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        BA a = ba.getActivityBA();
        Context ctx = a != null && a.activity != null ? a.activity : ba.context;
        Intent i;
        if (activity instanceof IntentWrapper)
            i = ((IntentWrapper) activity).getObject();
        else if (activity instanceof Intent)
            i = (Intent) activity;
        else
            i = new Intent(ctx, componentClass(activity));
        if (!(ctx instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    private static Class<?> componentClass(Object component) throws ClassNotFoundException {
        if (component instanceof Class)
            return (Class<?>) component;
        return Class.forName(BA.packageName + "." + String.valueOf(component).toLowerCase(BA.cul));
    }

    // The BA that runs the subs of component: a B4X class instance, an activity class or a module name.
    private static BA targetBA(Object component) throws Exception {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        return (BA) componentClass(component).getField("processBA").get(null);
    }

    // A class's sub runs even while its activity is paused; an activity's does not.
    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        BA t = targetBA(component);
        return t == null ? "" : t.raiseEvent2(null, component instanceof B4AClass, sub, false);
    }

    public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object arg) throws Exception {
        final BA t = targetBA(component);
        if (t == null)
            return;
        BA.handler.post(new Runnable() {
            public void run() {
                t.raiseEvent2(null, component instanceof B4AClass, sub, false, arg);
            }
        });
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    // Finishes the app's activities (the Robolectric process itself keeps running).
    public static void ExitApplication() {
        for (WeakReference<Activity> w : BA.activities) {
            Activity a = w.get();
            if (a != null && !a.isFinishing())
                a.finish();
        }
        BA.activities.clear();
    }

    // ---- lists and strings ----
    public static List ArrayToList(Object[] array) {
        List l = new List();
        // The array is copied into a new ArrayList here, so Add and RemoveAt work on the result;
        // B4A's ArrayToList wraps the array's fixed-size Arrays.asList view, which throws
        // UnsupportedOperationException when items are added or removed.
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static String SmartStringFormatter(String format, Object value) {
        if (format.length() == 0)
            return BA.ObjectToString(value);
        // This stub handles only the empty format, which gives the plain text of the value; any
        // other format that B4A smart strings accept, such as "1.2", "date" or "time", throws here
        // instead of being applied.
        throw new IllegalArgumentException("Unsupported formatter: " + format);
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String NumberFormat(double number, int minInt, int maxFrac) {
        NumberFormat f = NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        return f.format(number);
    }

    // ---- math ----
    private static final Random random = new Random();

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double Sqrt(double d) {
        return Math.sqrt(d);
    }
}
