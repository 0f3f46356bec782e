// Stand-in for the B4X library class B4XLongTextTemplate (XUI Views): a B4XDialog template showing
// a long text in a scrolling customlistview.
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xlongtexttemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnerel.memdeckpro.b4xlongtexttemplate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4xlongtexttemplate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _mbase = null;
public b4a.example3.customlistview _customlistview1 = null;
/** A String or any CharSequence (the caller gives a StringBuilder). */
public Object _text = null;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_customlistview1 = new b4a.example3.customlistview();
_text = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_mbase = B4XViewWrapper.XUI.CreatePanel(ba,"");
_mbase.SetLayoutAnimated(0,0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(300),anywheresoftware.b4a.keywords.Common.DipToCurrent(300));
_customlistview1._initialize(ba,this,"CustomListView1");
_customlistview1._designercreateview(_mbase.getObject(),new anywheresoftware.b4a.objects.LabelWrapper(),new anywheresoftware.b4a.objects.collections.Map());
return "";
}
public String  _resize(int _width,int _height) throws Exception{
_mbase.SetLayoutAnimated(0,0,0,_width,_height);
_customlistview1._base_resize(_width,_height);
return "";
}
public B4XViewWrapper  _getpanel(b4xdialog _dialog) throws Exception{
return _mbase;
}
/** Called by the dialog before it shows the panel: the text becomes the list's single item. */
public String  _show(b4xdialog _dialog) throws Exception{
_customlistview1._clear();
_customlistview1._addtextitem(_text,"");
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
