// Stand-in for the B4A runtime's IME library: soft keyboard hiding, editor actions and height changes.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    private static Activity activity(BA ba) {
        BA a = ba.getActivityBA();
        return a != null ? a.activity : ba.activity;
    }

    public void HideKeyboard(BA ba) {
        Activity a = activity(ba);
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(a.getWindow().getDecorView().getWindowToken(), 0);
    }

    // The action key of the EditText raises <event>_handleaction; a True result keeps the keyboard open.
    public void AddHandleActionEvent(EditText edit, final BA ba) {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return Boolean.TRUE.equals(ba.raiseEvent(v, eventName + "_handleaction"));
            }
        });
    }

    // Raises <event>_heightchanged(new, old) when the visible height of the activity changes (keyboard shown or hidden).
    public void AddHeightChangedEvent(final BA ba) {
        final View root = activity(ba).getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int last = -1;

            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int h = r.height();
                if (last != -1 && h != last)
                    ba.raiseEvent(IME.this, eventName + "_heightchanged", h, last);
                last = h;
            }
        });
    }
}
