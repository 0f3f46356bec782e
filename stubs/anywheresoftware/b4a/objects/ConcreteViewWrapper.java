// Stand-in for the B4A library's ConcreteViewWrapper: a wrapper around any View.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
