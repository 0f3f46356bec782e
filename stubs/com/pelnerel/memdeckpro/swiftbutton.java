// Stand-in for the B4X library class SwiftButton: a designer custom view, a coloured rounded panel
// showing the designer label (xLBL); a tap raises <EventName>_Click on the callback.
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class swiftbutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnerel.memdeckpro.swiftbutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", swiftbutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _xlbl = null;
public int _primarycolor = 0;
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_mbase = new B4XViewWrapper();
_xlbl = new B4XViewWrapper();
_primarycolor = 0xFF3B82C4;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
/** The label fills the base, so it takes the taps. */
public String  _designercreateview(Object _base,LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) _base).getObject() : _base);
// The colour is always 0xFF3B82C4 and _props is ignored; the library SwiftButton reads its primary
// and secondary colours from the designer properties.
_mbase.SetColorAndBorder(_primarycolor,0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _mbase.getObject())).AddView((android.view.View) _lbl.getObject(),0,0,_mbase.getWidth(),_mbase.getHeight());
_xlbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
((android.view.View) _xlbl.getObject()).setOnClickListener(v -> {
try {
_click();
} catch (Exception e) {
throw new RuntimeException(e);
}
});
return "";
}
public String  _click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_Click");
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
