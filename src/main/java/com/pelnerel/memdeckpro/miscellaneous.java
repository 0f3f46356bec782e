/*
 * Static helper routines that other modules call, each taking the caller's BA. They build a
 * rounded gradient button background with one look per state, set up labels and read system values
 * through reflection, read the version table through the database object held by main and the
 * dbutils module, load a file into memory, and format strings with a small printf-style formatter.
 * Only mostCurrent is shared: its fields reference the other modules, and the database helpers
 * depend on main's database being open before they run.
 */
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class miscellaneous {
	/**
	 * Single static instance whose module fields give the static methods access to main and
	 * dbutils.
	 */
	private static miscellaneous mostCurrent = new miscellaneous();
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public training _training = null;
	public memdeck _memdeck = null;
	public memdeck_details _memdeck_details = null;
	public cards_hard _cards_hard = null;
	public dbutils _dbutils = null;
	public memdeckedit _memdeckedit = null;
	public starter _starter = null;
	public webview _webview = null;

public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * All three drawables use a 10 pixel corner radius, so every state keeps the same rounded shape.
 */
public static anywheresoftware.b4a.objects.drawable.StateListDrawable  _buttongradient2(anywheresoftware.b4a.BA ba,int[] _color) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gdb = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gdc = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gdd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _states = null;
// normal state: gradient from top to bottom
_gdb = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gdb.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_color);
_gdb.setCornerRadius((float) (10));
// pressed state: the same colors reversed
_gdc = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gdc.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_color);
_gdc.setCornerRadius((float) (10));
// disabled state: plain light gray
_gdd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gdd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.LightGray});
_gdd.setCornerRadius((float) (10));
_states = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_states.Initialize();
// A StateListDrawable uses the first entry whose states match, in the order added. An enabled,
// unpressed view gets the top-to-bottom gradient, and any pressed view gets the reversed one, even
// if it is disabled. Only a disabled view that is not pressed gets the gray fill.
_states.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},(android.graphics.drawable.Drawable)(_gdb.getObject()));
_states.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_gdc.getObject()));
_states.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_gdd.getObject()));
return _states;
}
/**
 * Sets the label to a single line that scrolls horizontally and truncates at the end, so overlong
 * text ends with an ellipsis. Each call goes through Reflection with the parameter type given as a
 * string. The result is always an empty string.
 */
public static String  _ellipsize(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
Reflection _r = null;
_r = new Reflection();
_r.Target = (java.lang.Object)(_lbl.getObject());
_r.RunMethod2("setLines",BA.NumberToString(1),"java.lang.int");
_r.RunMethod2("setHorizontallyScrolling",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_r.RunMethod2("setEllipsize","END","android.text.TextUtils$TruncateAt");
return "";
}
/**
 * Returns the map that dbutils builds from the version table query.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getappsettings(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _appsettingsmap = null;
_appsettingsmap = new anywheresoftware.b4a.objects.collections.Map();
try {
// EndTransaction is reached on both the success and the failure path. If the query throws, an
// uninitialized map is returned and the error is only logged.
mostCurrent._main._db._getdb_sql().BeginTransaction();
_appsettingsmap = mostCurrent._dbutils._executemap(ba,mostCurrent._main._db._getdb_sql(),"SELECT * FROM [version]",(String[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._main._db._getdb_sql().EndTransaction();
 } 
       catch (Exception e11) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("632899080",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
mostCurrent._main._db._getdb_sql().EndTransaction();
 };
return _appsettingsmap;
}
/**
 * Reads the single db_version value and parses it as a double, so "2" gives 2.0. A parse failure
 * or a null result raises an error whose message lacks the table text, so the method returns -1.
 */
public static double  _getdbversion(anywheresoftware.b4a.BA ba) throws Exception{
double _version = 0;
String _message = null;
_version = 0;
try {
mostCurrent._main._db._getdb_sql().BeginTransaction();
_version = (double)(Double.parseDouble(mostCurrent._main._db._getdb_sql().ExecQuerySingleResult("SELECT db_version FROM version")));
mostCurrent._main._db._getdb_sql().EndTransaction();
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
// a missing version table means version 0, any other error -1
_message = anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage();
// The null check is needed because some exceptions, such as a NullPointerException, can carry no
// message.
if (_message != null && _message.contains("no such table: version")) { 
_version = 0;}
else {
_version = -1;};
anywheresoftware.b4a.keywords.Common.LogImpl("632833549",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
mostCurrent._main._db._getdb_sql().EndTransaction();
 };
return _version;
}
/**
 * Returns the human-readable name of the JVM default locale, for example "English (United
 * States)", not a language code.
 */
public static String  _getdefaultlanguage(anywheresoftware.b4a.BA ba) throws Exception{
Reflection _jo = null;
Object _locale = null;
_jo = new Reflection();
_locale = _jo.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
_jo.Target = _locale;
return BA.ObjectToString(_jo.RunMethod("getDisplayName"));
}
public static String  _getdevicedensity(anywheresoftware.b4a.BA ba) throws Exception{
Reflection _r = null;
float _xdpi = 0f;
float _ydpi = 0f;
_r = new Reflection();
// Walks context, then resources, then DisplayMetrics, replacing the Reflection target at each
// step.
_r.Target = (java.lang.Object)(_r.GetContext((ba.processBA == null ? ba : ba.processBA)));
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getDisplayMetrics");
_xdpi = (float)(BA.ObjectToNumber(_r.GetField("xdpi")));
_ydpi = (float)(BA.ObjectToNumber(_r.GetField("ydpi")));
return "";
}
/**
 * Reads the static packageName field of BA through reflection.
 */
public static String  _getpackagename(anywheresoftware.b4a.BA ba) throws Exception{
Reflection _r = null;
_r = new Reflection();
return BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
}
public static Object  _loaddrawable(anywheresoftware.b4a.BA ba,String _drawable) throws Exception{
Reflection _r = null;
int _id = 0;
// The id is looked up in the "android" package, then the drawable is fetched through the app's own
// resources. An unknown name gives id 0, and getDrawable then throws.
_r = new Reflection();
// look up the id of the named drawable in the system resources
_r.Target = (java.lang.Object)(_r.GetContext((ba.processBA == null ? ba : ba.processBA)));
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getSystem");
_id = (int)(BA.ObjectToNumber(_r.RunMethod4("getIdentifier",new Object[]{(Object)(_drawable),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_r.Target = (java.lang.Object)(_r.GetContext((ba.processBA == null ? ba : ba.processBA)));
_r.Target = _r.RunMethod("getResources");
return _r.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int");
}
/**
 * Holds no process-wide state.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Copies the whole input stream into an in-memory stream that starts at 100 bytes and grows as
 * needed, then returns its contents.
 */
public static byte[]  _readfile(anywheresoftware.b4a.BA ba,String _dir,String _fn) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (100));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_fn).getObject()),(java.io.OutputStream)(_out.getObject()));
return _out.ToBytesArray();
}
/**
 * Supports %s, %d with optional zero or space padding width, and %f with integer and fraction
 * digit counts. Each spec consumes the next element of args, so fewer args than specs throws an
 * index error.
 */
public static String  _sprintf(anywheresoftware.b4a.BA ba,String _fmt,Object[] _args) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _p = 0;
String _f = "";
String _s1 = "";
boolean _done = false;
int _v = 0;
String _zp = "";
String _ss = "";
int _d = 0;
int _n = 0;
int _n0 = 0;
int _n1 = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// index of the next element in args
_v = (int) (0);
// index of the next char to extract
_p = (int) (0);
_f = "";
_s1 = "";
_done = false;
while (_p<_fmt.length()) {
_s1 = BA.ObjectToString(_fmt.charAt(_p));
_p = (int) (_p+1);
// A "%" starts a spec. Digits and "." are collected into f until the first other character decides
// the type. A format that ends during a spec appends nothing for it.
if ((_s1).equals("%")) { 
_f = "";
_done = anywheresoftware.b4a.keywords.Common.False;
while (_p<_fmt.length() && _done==anywheresoftware.b4a.keywords.Common.False) {
_s1 = BA.ObjectToString(_fmt.charAt(_p));
_p = (int) (_p+1);
if (anywheresoftware.b4a.keywords.Common.IsNumber(_s1) || (_s1).equals(".")) { 
_f = _f+_s1;
 }else {
if ((_s1).equals("s")) { 
// Any width collected in f is ignored for %s.
_sb.Append(BA.ObjectToString(_args[_v]));
_v = (int) (_v+1);
_done = anywheresoftware.b4a.keywords.Common.True;
 }else 
{ if ((_s1).equals("d")) { 
// padding character, zero when the width starts with 0
_zp = "";
// For example, "%05d" with 42 pads with "0" to width 5, giving "00042", and "%3d" with 7 gives "
// 7". With no width, d stays 0 and the value is appended unchanged, so the padding loop never runs
// with an empty pad string.
if (_f.length()>0) { 
_zp = " ";
if (_f.charAt((int) (0))==BA.ObjectToChar("0")) { 
_zp = "0";
_f = _f.substring((int) (1));
 };
 };
_d = (int) (0);
if (_f.length()>0) { 
_d = (int) (Double.parseDouble(_f));};
_ss = BA.ObjectToString(_args[_v]);
while (_ss.length()<_d) {
_ss = _zp+_ss;
 }
;
_sb.Append(_ss);
_v = (int) (_v+1);
_done = anywheresoftware.b4a.keywords.Common.True;
 }else 
{ if ((_s1).equals("f")) { 
_ss = "";
if (_f.length()>0) { 
_n = _f.indexOf(".");
_n0 = 0;
_n1 = 0;
if (_n>=0) { 
// "8.2" splits into 8 integer digits and 2 fraction digits for NumberFormat. "3" gives 3 and 0, ".2"
// gives 1 and 2. A spec made of only "." fails in parseDouble and throws.
_n0 = _n==0 ? 1 : (int) (Double.parseDouble(_f.substring((int) (0),_n)));
_n1 = (int) (Double.parseDouble(_f.substring((int) (_n+1))));
 }else {
_n0 = (int) (Double.parseDouble(_f));
_n1 = (int) (0);
 };
// For example, "%.2f" with 3.14159 gives 1 integer digit and at most 2 fraction digits, so the
// output is "3.14".
_ss = anywheresoftware.b4a.keywords.Common.NumberFormat(BA.ObjectToNumber(_args[_v]),_n0,_n1);
 }else {
// %f without a width appends the argument's plain string form.
_ss = BA.ObjectToString(_args[_v]);
 };
_v = (int) (_v+1);
_sb.Append(_ss);
_done = anywheresoftware.b4a.keywords.Common.True;
 }else {
// Any other letter still consumes one argument and appends nothing. For example, "%%" outputs no
// percent sign and skips an argument.
_v = (int) (_v+1);
_done = anywheresoftware.b4a.keywords.Common.True;
 }}}
;
 };
 };
 }else {
// Characters outside a spec are copied through unchanged.
_sb.Append(_s1);
 };
 }
;
return _sb.ToString();
}
}
