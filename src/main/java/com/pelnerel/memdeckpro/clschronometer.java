/*
 * Wraps a chronometer view as a custom view with an optional countdown and a click event.
 * designercreateview places the chronometer with a transparent panel over it, and a touch-down on
 * that panel calls the target's EventName_SingleClick sub. start resets the base time to now. When
 * setstopin has set a length, each tick compares elapsed real time against base plus length and
 * calls stop once that point is reached.
 */
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clschronometer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once, caches the sub table statically for all instances, then resets
     * the fields through class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnerel.memdeckpro.clschronometer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", clschronometer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Object whose subs receive the click event; meventname supplies the prefix of the sub name.
 */
public Object _mtarget = null;
public String _meventname = "";
public boolean _mon = false;
public anywheresoftware.b4a.agraham.clocks.ChronometerWrapper _mchrono = null;
public int _mcolor = 0;
public anywheresoftware.b4a.objects.PanelWrapper _toppanel = null;
/**
 * Elapsed-real-time value at which the countdown ends, equal to the base time plus mlength.
 */
public long _mlengthcounter = 0L;
public boolean _mcountdown = false;
/**
 * Countdown length in milliseconds.
 */
public long _mlength = 0L;
public b4a.example.dateutils _dateutils = null;
public com.pelnerel.memdeckpro.main _main = null;
public com.pelnerel.memdeckpro.training _training = null;
public com.pelnerel.memdeckpro.memdeck _memdeck = null;
public com.pelnerel.memdeckpro.memdeck_details _memdeck_details = null;
public com.pelnerel.memdeckpro.cards_hard _cards_hard = null;
public com.pelnerel.memdeckpro.dbutils _dbutils = null;
public com.pelnerel.memdeckpro.memdeckedit _memdeckedit = null;
public com.pelnerel.memdeckpro.miscellaneous _miscellaneous = null;
public com.pelnerel.memdeckpro.starter _starter = null;
public com.pelnerel.memdeckpro.webview _webview = null;
public String  _class_globals() throws Exception{
_mtarget = new Object();
_meventname = "";
_mon = __c.False;
_mchrono = new anywheresoftware.b4a.agraham.clocks.ChronometerWrapper();
_mcolor = 0;
_toppanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mlengthcounter = 0L;
_mcountdown = __c.False;
_mlength = 0L;
return "";
}
/**
 * Must run after initialize because it adds the chronometer created there. It copies the designer
 * label's text size, colour, gravity and typeface.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base.AddView((android.view.View)(_mchrono.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
_mchrono.setTextSize(_lbl.getTextSize());
_mchrono.setTextColor(_lbl.getTextColor());
_mchrono.setGravity(_lbl.getGravity());
_mchrono.setTypeface(_lbl.getTypeface());
// transparent panel on top of the chronometer that receives the touches
_toppanel.Initialize(ba,"topPanel");
// Added second, so the panel lies above the chronometer and receives touches first.
_base.AddView((android.view.View)(_toppanel.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
return "";
}
public long  _getbasetime() throws Exception{
return _mchrono.getBaseTime();
}
public int  _getcolor() throws Exception{
return _mcolor;
}
public long  _getelapsedrealtime() throws Exception{
return _mchrono.GetElapsedRealTime();
}
public boolean  _getenabled() throws Exception{
return _mchrono.getEnabled();
}
public String  _getformat() throws Exception{
return _mchrono.getFormat();
}
public int  _getgravity() throws Exception{
return _mchrono.getGravity();
}
public int  _getheight() throws Exception{
return _mchrono.getHeight();
}
public boolean  _geton() throws Exception{
return _mon;
}
public float  _gettextsize() throws Exception{
return _mchrono.getTextSize();
}
public boolean  _getvisible() throws Exception{
return _mchrono.getVisible();
}
public int  _getwidth() throws Exception{
return _mchrono.getWidth();
}
/**
 * Chronometer events go to subs prefixed mChrono, such as mchrono_tick.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,String _eventname) throws Exception{
innerInitialize(_ba);
_mtarget = _target;
_meventname = _eventname;
_mchrono.Initialize(ba,"mChrono");
return "";
}
public String  _invalidate() throws Exception{
_mchrono.Invalidate();
return "";
}
/**
 * Example: setstopin(30) with a base time of 1000000 sets the limit to 1030000, and the first tick
 * at or after that elapsed value stops the clock.
 */
public String  _mchrono_tick() throws Exception{
// stop once the countdown length has elapsed
if (_mcountdown && _mlengthcounter<=_mchrono.GetElapsedRealTime()) { 
_stop();
 };
return "";
}
public String  _setbasetime(long _time) throws Exception{
_mchrono.setBaseTime(_time);
return "";
}
public String  _setcolor(int _value) throws Exception{
// Stored here because getcolor returns this field rather than a value from the view.
_mcolor = _value;
_mchrono.setColor(_value);
return "";
}
public String  _setenabled(boolean _value) throws Exception{
_mchrono.setEnabled(_value);
return "";
}
public String  _setformat(String _value) throws Exception{
_mchrono.setFormat(_value);
return "";
}
public String  _setgravity(int _value) throws Exception{
_mchrono.setGravity(_value);
return "";
}
public String  _setheight(int _value) throws Exception{
_mchrono.setHeight(_value);
return "";
}
/**
 * Converts seconds to milliseconds and measures the limit from the current base time. start
 * recomputes the limit from its new base, so setstopin can be called before or after start.
 */
public String  _setstopin(long _seconds) throws Exception{
// zero or less disables the countdown
if (_seconds<=0) { 
_mcountdown = __c.False;
 }else {
_mlength = _seconds*1000;
_mlengthcounter = (long) (_mchrono.getBaseTime()+_mlength);
_mcountdown = __c.True;
 };
return "";
}
public String  _settextsize(float _value) throws Exception{
_mchrono.setTextSize(_value);
return "";
}
public String  _setvisible(boolean _value) throws Exception{
_mchrono.setVisible(_value);
return "";
}
public String  _setwidth(int _value) throws Exception{
_mchrono.setWidth(_value);
return "";
}
public String  _start() throws Exception{
// The base time becomes now, so the display restarts at zero on each start.
_mchrono.setBaseTime(_mchrono.GetElapsedRealTime());
_mchrono.Start();
if (_mcountdown) { 
_mlengthcounter = (long) (_mchrono.getBaseTime()+_mlength);};
_mon = __c.True;
_toppanel.Invalidate();
return "";
}
public String  _stop() throws Exception{
_mchrono.Stop();
_mon = __c.False;
return "";
}
/**
 * Only down actions raise the event, so each tap gives one SingleClick call; moves and lifts are
 * ignored.
 */
public String  _toppanel_touch(int _action,float _x,float _y) throws Exception{
if (_action==_toppanel.TOUCH_ACTION_DOWN) { 
__c.CallSubNew(ba,_mtarget,_meventname+"_SingleClick");
 };
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
