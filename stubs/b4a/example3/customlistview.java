// Stand-in for the B4X library class xCustomListView (b4a.example3.customlistview): a designer custom
// view holding a vertical ScrollView of item panels; raises ItemClick, ItemLongClick,
// VisibleRangeChanged and ScrollChanged on its callback.
package b4a.example3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example3.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", customlistview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public static class _clvitem{
public boolean IsInitialized;
public B4XViewWrapper Panel;
public Object Value;
public int Offset;
public int Size;
public void Initialize() {
IsInitialized = true;
Panel = new B4XViewWrapper();
Value = new Object();
Offset = 0;
Size = 0;
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _sv = null;
public android.widget.LinearLayout _mcontent = null;
public java.util.ArrayList<_clvitem> _items = null;
public Object _mcallback = null;
public BA _mcallbackba = null;
public String _meventname = "";
public int _pressedcolor = 0;
public int _defaulttextcolor = 0;
public int _defaulttextbackgroundcolor = 0;
public int _firstvisible = 0;
public int _lastvisible = 0;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_sv = new B4XViewWrapper();
_items = new java.util.ArrayList<_clvitem>();
_meventname = "";
_pressedcolor = 0xFF7EB4FA;
_defaulttextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_firstvisible = -1;
_lastvisible = -1;
return "";
}
/** Events go to the module that created the list, through the BA it was created with. */
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_mcallbackba = _ba;
_meventname = _eventname.toLowerCase(BA.cul);
return "";
}
/** Base comes from the layout as a PanelWrapper, or as the view itself from code. */
public String  _designercreateview(Object _base,LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) _base).getObject() : _base);
android.widget.ScrollView sv = new android.widget.ScrollView(ba.context);
_mcontent = new android.widget.LinearLayout(ba.context);
_mcontent.setOrientation(android.widget.LinearLayout.VERTICAL);
sv.addView(_mcontent, new android.widget.FrameLayout.LayoutParams(-1, -2));
_sv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _mbase.getObject())).AddView(sv, 0, 0, _mbase.getWidth(), _mbase.getHeight());
sv.setOnScrollChangeListener((v, x, y, ox, oy) -> {
_mcallbackba.raiseEventFromUI(this, _meventname + "_scrollchanged", y);
_updatevisiblerange();
});
sv.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> _updatevisiblerange());
return "";
}
/** The panel keeps its height; a holder panel under it shows the pressed colour and takes the clicks. */
public String  _add(B4XViewWrapper _pnl,Object _value) throws Exception{
_clvitem _it = new _clvitem();
_it.Initialize();
_it.Panel = _pnl;
_it.Value = _value;
_it.Size = _pnl.getHeight();
_it.Offset = _items.isEmpty() ? 0 : _items.get(_items.size() - 1).Offset + _items.get(_items.size() - 1).Size;
PanelWrapper _holder = new PanelWrapper();
_holder.Initialize(ba, "");
_holder.AddView((android.view.View) _pnl.getObject(), 0, 0, _sv.getWidth(), _it.Size);
android.graphics.drawable.StateListDrawable _sld = new android.graphics.drawable.StateListDrawable();
_sld.addState(new int[] {android.R.attr.state_pressed}, new android.graphics.drawable.ColorDrawable(_pressedcolor));
_sld.addState(new int[0], new android.graphics.drawable.ColorDrawable(0));
android.view.View _hv = (android.view.View) _holder.getObject();
_hv.setBackground(_sld);
_hv.setOnClickListener(v -> _mcallbackba.raiseEvent(this, _meventname + "_itemclick", _items.indexOf(_it), _it.Value));
_hv.setOnLongClickListener(v -> {
_mcallbackba.raiseEvent(this, _meventname + "_itemlongclick", _items.indexOf(_it), _it.Value);
return true;
});
_mcontent.addView(_hv, new android.widget.LinearLayout.LayoutParams(-1, _it.Size));
_items.add(_it);
// checked once the caller's sub has added all its items
BA.handler.post(() -> _updatevisiblerange());
return "";
}
/** One label item sized to its text, in the default text colours. */
public String  _addtextitem(Object _text,Object _value) throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba, "");
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextColor(_defaulttextcolor);
_lbl.setColor(_defaulttextbackgroundcolor);
_lbl.setTextSize(16);
android.view.View _v = (android.view.View) _lbl.getObject();
int _w = _sv.getWidth();
_v.measure(android.view.View.MeasureSpec.makeMeasureSpec(_w, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
PanelWrapper _p = new PanelWrapper();
_p.Initialize(ba, "");
_p.AddView(_v, 0, 0, _w, _v.getMeasuredHeight());
B4XViewWrapper _b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject());
_b.SetLayoutAnimated(0, 0, 0, _w, _v.getMeasuredHeight());
_add(_b, _value);
return "";
}
public String  _clear() throws Exception{
_mcontent.removeAllViews();
_items.clear();
_firstvisible = -1;
_lastvisible = -1;
return "";
}
public B4XViewWrapper  _getpanel(int _index) throws Exception{
return _items.get(_index).Panel;
}
public Object  _getvalue(int _index) throws Exception{
return _items.get(_index).Value;
}
public int  _getsize() throws Exception{
return _items.size();
}
public B4XViewWrapper  _asview() throws Exception{
return _mbase;
}
public String  _scrolltoitem(int _index) throws Exception{
_sv.setScrollViewOffsetY(_items.get(_index).Offset);
return "";
}
public String  _base_resize(double _width,double _height) throws Exception{
_sv.SetLayoutAnimated(0, 0, 0, (int) _width, (int) _height);
_updatevisiblerange();
return "";
}
/** Raises VisibleRangeChanged when the first or last item in view changed. */
public String  _updatevisiblerange() {
if (_items.isEmpty()) return "";
int _top = ((android.view.View) _sv.getObject()).getScrollY();
int _bottom = _top + _sv.getHeight();
int _first = 0;
while (_first < _items.size() - 1 && _items.get(_first).Offset + _items.get(_first).Size <= _top) _first++;
int _last = _first;
while (_last < _items.size() - 1 && _items.get(_last + 1).Offset < _bottom) _last++;
if (_first != _firstvisible || _last != _lastvisible) {
_firstvisible = _first;
_lastvisible = _last;
_mcallbackba.raiseEventFromUI(this, _meventname + "_visiblerangechanged", _first, _last);
}
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
