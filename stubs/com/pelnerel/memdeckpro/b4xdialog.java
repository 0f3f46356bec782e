// Stand-in for the B4X library class B4XDialog (XUI Views): a modal panel over the parent with a
// title, the content and up to three buttons; each Show returns a resumable sub that completes with
// the XUI DialogResponse of the button pressed, of a tap outside (Cancel) or of Close.
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnerel.memdeckpro.b4xdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4xdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public String _title = "";
public B4XViewWrapper _mparent = null;
public PanelWrapper _background = null;
public int _backgroundcolor = 0;
public int _titlebarcolor = 0;
public String  _class_globals() throws Exception{
_title = "";
_mparent = new B4XViewWrapper();
_background = new PanelWrapper();
_backgroundcolor = 0xFF555555;
_titlebarcolor = 0xFF3C3C3C;
return "";
}
public String  _initialize(BA _ba,B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_mparent = _parent;
return "";
}
public Common.ResumableSubWrapper  _showtemplate(b4xlongtexttemplate _template,Object _yes,Object _no,Object _cancel) throws Exception{
_template._show(this);
return _showcustom(_template._getpanel(this),_yes,_no,_cancel);
}
public Common.ResumableSubWrapper  _showcustom(B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) throws Exception{
ResumableSub_ShowCustom rsub = new ResumableSub_ShowCustom(this,_content,_yes,_no,_cancel);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowCustom extends BA.ResumableSub {
public ResumableSub_ShowCustom(b4xdialog parent,B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) {
this.parent = parent;
this._content = _content;
this._texts = new Object[] {_yes,_no,_cancel};
}
b4xdialog parent;
B4XViewWrapper _content;
Object[] _texts;
int _result = 0;

@Override
public void resume(BA processBA, Object[] result) throws Exception {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._build(_content,_texts);
Common.WaitFor("dialog_result", processBA, this, null);
return;

case 1:
this.state = -1;
_result = (Integer) result[0];
parent._background.RemoveView();
// the content is detached so that it can be shown again
((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _content.getObject())).RemoveView();
Common.ReturnFromResumableSub(this,_result);
return;
            }
        }
    }
}
/** Background over the whole parent; the dialog panel centred on it: title bar, content, buttons row. */
public String  _build(B4XViewWrapper _content,Object[] _texts) throws Exception{
int _w = _mparent.getWidth();
int _h = _mparent.getHeight();
int _titleh = _title.length() > 0 ? Common.DipToCurrent(40) : 0;
int _btnh = Common.DipToCurrent(50);
int _dw = _content.getWidth();
int _dh = _titleh + _content.getHeight() + _btnh;
_background = new PanelWrapper();
_background.Initialize(ba,"Background");
_background.setColor(0x80000000);
((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _mparent.getObject())).AddView((android.view.View) _background.getObject(),0,0,_w,_h);
PanelWrapper _dlg = new PanelWrapper();
_dlg.Initialize(ba,"");
_dlg.setColor(_backgroundcolor);
// taps on the dialog panel itself must not reach the background
((android.view.View) _dlg.getObject()).setClickable(true);
_background.AddView((android.view.View) _dlg.getObject(),Math.max(0,(_w - _dw) / 2),Math.max(0,(_h - _dh) / 2),_dw,_dh);
if (_titleh > 0) {
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_title));
_lbl.setTextColor(Common.Colors.White);
_lbl.setTextSize(16);
_lbl.setGravity(Common.Gravity.CENTER);
_lbl.setColor(_titlebarcolor);
_dlg.AddView((android.view.View) _lbl.getObject(),0,0,_dw,_titleh);
}
_dlg.AddView((android.view.View) _content.getObject(),0,_titleh,_dw,_content.getHeight());
int[] _responses = new int[] {B4XViewWrapper.XUI.DialogResponse_Positive,B4XViewWrapper.XUI.DialogResponse_Negative,B4XViewWrapper.XUI.DialogResponse_Cancel};
int _right = _dw;
for (int _i = 0; _i < 3; _i++) {
String _t = BA.ObjectToString(_texts[_i]);
if (_t.length() == 0) continue;
LabelWrapper _btn = new LabelWrapper();
_btn.Initialize(ba,"Btn");
_btn.setText(BA.ObjectToCharSequence(_t));
_btn.setTextColor(Common.Colors.White);
_btn.setTextSize(16);
_btn.setGravity(Common.Gravity.CENTER);
_btn.setTag(_responses[_i]);
_right -= Common.DipToCurrent(90);
_dlg.AddView((android.view.View) _btn.getObject(),_right,_titleh + _content.getHeight(),Common.DipToCurrent(85),_btnh);
}
return "";
}
public String  _btn_click() throws Exception{
LabelWrapper _b = new LabelWrapper();
_b.setObject((android.widget.TextView) Common.Sender(ba));
_close((int) BA.ObjectToNumber(_b.getTag()));
return "";
}
public String  _background_click() throws Exception{
_close(B4XViewWrapper.XUI.DialogResponse_Cancel);
return "";
}
public String  _close(int _result) throws Exception{
Common.CallSubDelayed2(ba,this,"Dialog_Result",(Object) _result);
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
