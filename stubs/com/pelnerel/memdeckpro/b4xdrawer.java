// Stand-in for the B4X library class B4XDrawer: a left panel that slides over the center panel,
// with a dark shade over the center while open (a tap on the shade closes it).
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class b4xdrawer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnerel.memdeckpro.b4xdrawer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4xdrawer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _mcenterpanel = null;
public B4XViewWrapper _mleftpanel = null;
public PanelWrapper _mdarkpanel = null;
public int _msidewidth = 0;
public boolean _mleftopen = false;
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_mbase = new B4XViewWrapper();
_mcenterpanel = new B4XViewWrapper();
_mleftpanel = new B4XViewWrapper();
_mdarkpanel = new PanelWrapper();
_msidewidth = 0;
_mleftopen = false;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname,B4XViewWrapper _parent,int _sidewidth) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
_mbase = _parent;
_msidewidth = _sidewidth;
PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _mbase.getObject());
int _w = _mbase.getWidth();
int _h = _mbase.getHeight();
_mcenterpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.AddView((android.view.View) _mcenterpanel.getObject(),0,0,_w,_h);
_mdarkpanel.Initialize(ba,"DarkPanel");
_mdarkpanel.setColor(0x64000000);
_mdarkpanel.setVisible(false);
_p.AddView((android.view.View) _mdarkpanel.getObject(),0,0,_w,_h);
_mleftpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_mleftpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// taps on the open panel must not reach the shade under it
((android.view.View) _mleftpanel.getObject()).setClickable(true);
_p.AddView((android.view.View) _mleftpanel.getObject(),-_msidewidth,0,_msidewidth,_h);
return "";
}
public B4XViewWrapper  _getcenterpanel() throws Exception{
return _mcenterpanel;
}
public B4XViewWrapper  _getleftpanel() throws Exception{
return _mleftpanel;
}
public boolean  _getleftopen() throws Exception{
return _mleftopen;
}
public String  _setleftopen(boolean _b) throws Exception{
_mleftopen = _b;
_mleftpanel.SetLayoutAnimated(0,_b ? 0 : -_msidewidth,0,_msidewidth,_mbase.getHeight());
_mdarkpanel.setVisible(_b);
return "";
}
public String  _darkpanel_click() throws Exception{
_setleftopen(false);
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
