/*
 * Wraps a java.util.Locale for B4A code through the Reflection library. Each instance keeps its
 * Locale in _locale_, and the getters point the shared _r at it, then call a Locale method or read
 * a static Locale field by name. Every initializer passes through innerInitialize, which builds
 * the BA once and reruns _class_globals to reset all fields; _init then stores the Locale. A
 * getter called before any initializer throws, because _r is still null. _getavailablelocales
 * turns the platform's locale array into a List of new instances that are given this instance's
 * _ba_.
 */
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ajlocale extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first innerInitialize loads the sub table from the class, and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The null check builds this instance's BA only once, but class_globals runs on every call, so
     * re-initializing discards the stored Locale and restores every field to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnerel.memdeckpro.ajlocale");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise the BA raises
        // the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.pelnerel.memdeckpro.ajlocale.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One Reflection helper whose Target is overwritten by nearly every method, so each method sets
 * Target right before its call instead of relying on what an earlier call left there.
 */
public anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
/**
 * Set to java.util.Locale by _class_globals; used as the class for static calls and constructors,
 * and as the declared parameter type in the display methods.
 */
public String _classtype = "";
/**
 * The wrapped Locale; an empty JavaObject after _class_globals until _init or _setlocale stores
 * one.
 */
public anywheresoftware.b4j.object.JavaObject _locale_ = null;
/**
 * Self reference set in _class_globals; _classtype and _ba_ are read through it.
 */
public com.pelnerel.memdeckpro.ajlocale _this = null;
/**
 * Holds what was passed at initialization; _getavailablelocales hands it to each instance it
 * creates.
 */
public Object _ba_ = null;
/**
 * Each of these strings holds the name of a public static Locale field, set in _class_globals and
 * read by the matching getter.
 */
public String _canada_ = "";
public String _canada_french_ = "";
public String _china_ = "";
public String _chinese_ = "";
public String _english_ = "";
public String _france_ = "";
public String _french_ = "";
public String _german_ = "";
public String _germany_ = "";
public String _italian_ = "";
public String _italy_ = "";
public String _japan_ = "";
public String _japanese_ = "";
public String _korea_ = "";
public String _korean_ = "";
public String _prc_ = "";
public String _root_ = "";
public String _simplified_chinese_ = "";
public String _taiwan_ = "";
public String _traditional_chinese_ = "";
public String _uk_ = "";
public String _us_ = "";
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

public boolean _equals(com.pelnerel.memdeckpro.ajlocale _obj) throws Exception{
_r.Target = _locale_.getObject();
 // Compares the two wrapped Locales with Locale.equals, called by name through _r with the
 // parameter typed as Object.
 return BA.ObjectToBoolean(_r.RunPublicmethod("equals",new Object[]{_obj._getlocale().getObject()},new String[]{"java.lang.Object"}));
}
/**
 * The platform array is fetched statically, so only _r and _this must be set; arraymode decides
 * whether each entry is kept as is or rebuilt from language and country.
 */
public anywheresoftware.b4a.objects.collections.List  _getavailablelocales(boolean _arraymode) throws Exception{
Object[] _list = null;
anywheresoftware.b4a.objects.collections.List _li = null;
int _i = 0;
String _c = "";
String _l = "";
com.pelnerel.memdeckpro.ajlocale _loc = null;
_li = new anywheresoftware.b4a.objects.collections.List();
_li.Initialize();
_list = new Object[(int) (0)];
{
int d0 = _list.length;
for (int i0 = 0;i0 < d0;i0++) {
_list[i0] = new Object();
}
}
;
// Replaces the empty array built above with the array returned by Locale.getAvailableLocales.
_list = (Object[])(_r.RunStaticMethod(_this._classtype,"getAvailableLocales",(Object[])(__c.Null),(String[])(__c.Null)));
// Array mode wraps each Locale unchanged, keeping its variant and any entry without a country or
// language.
if (_arraymode==__c.True) { 
{
final int limit8 = (int) (_list.length-1);
for (;_i <= limit8 ;_i++) {
_loc = new com.pelnerel.memdeckpro.ajlocale();
// This instance's _ba_ is passed on, so this instance must be initialized before calling.
_loc._initializeinternal(_ba_,(anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _list[_i]));
_li.Add((Object)(_loc));
 }
};
 }else {
{
final int step17 = 1;
final int limit17 = (int) (_list.length-1);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
_r.Target = (Object)(_list[_i]);
// In list mode only language and country carry over: a Locale with language fr and no country is
// skipped, while fr with country CA becomes a new instance built from fr and CA, dropping any
// variant.
_c = BA.ObjectToString(_r.RunMethod("getCountry"));
_l = BA.ObjectToString(_r.RunMethod("getLanguage"));
// skip locales without a country or a language
if (_c.equals("") || _l.equals("")) { 
if (true) continue;};
_loc = new com.pelnerel.memdeckpro.ajlocale();
_loc._initialize2(_ba_,_l,_c);
_li.Add((Object)(_loc));
 }
};
 };
return _li;
}
public anywheresoftware.b4j.object.JavaObject  _getcanada() throws Exception{
_r.Target = _locale_.getObject();
// Reads the field named in _canada_ from the Target's class, which resolves to the static
// Locale.CANADA; the other constant getters below follow this pattern with their own names.
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_canada_));
}
public anywheresoftware.b4j.object.JavaObject  _getcanada_french() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_canada_french_));
}
public anywheresoftware.b4j.object.JavaObject  _getchina() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_china_));
}
public anywheresoftware.b4j.object.JavaObject  _getchinese() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_chinese_));
}
public String  _getcountry() throws Exception{
_r.Target = _locale_.getObject();
return BA.ObjectToString(_r.RunMethod("getCountry"));
}
/**
 * Initializes this same instance with the default Locale and returns it; _init wraps this, so
 * getObject yields this object, not a new one.
 */
public com.pelnerel.memdeckpro.ajlocale  _getdefault(Object _ba) throws Exception{
_internalinitialize(_ba);
return (com.pelnerel.memdeckpro.ajlocale) _init(_getdefault_()).getObject();
}
public anywheresoftware.b4j.object.JavaObject  _getdefault_() throws Exception{
anywheresoftware.b4j.object.JavaObject _locale = null;
_locale = new anywheresoftware.b4j.object.JavaObject();
// Static Locale.getDefault call with no arguments; it needs _r and _this but not _locale_.
_locale = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(_locale, _r.RunStaticMethod(_this._classtype,"getDefault",(Object[])(__c.Null),(String[])(__c.Null)));
return _locale;
}
public String  _getdefaultlanguage() throws Exception{
_r.Target = _getdefault_().getObject();
// Returns the default Locale's full display name, which includes the country when it has one, not
// only the language.
return BA.ObjectToString(_r.RunMethod("getDisplayName"));
}
public String  _getdisplaycountry(anywheresoftware.b4j.object.JavaObject _displaylocale) throws Exception{
_r.Target = _locale_.getObject();
// A null or uninitialized display locale falls back to the default Locale, so the text is rendered
// in the default Locale's language; the three display methods below use the same branch.
if (_displaylocale == null || _displaylocale.IsInitialized()==__c.False) { 
return BA.ObjectToString(_r.RunMethod4("getDisplayCountry",new Object[]{_getdefault_().getObject()},new String[]{_this._classtype}));
 }else {
return BA.ObjectToString(_r.RunMethod4("getDisplayCountry",new Object[]{_displaylocale.getObject()},new String[]{_this._classtype}));
 }
}
public String  _getdisplaylanguage(anywheresoftware.b4j.object.JavaObject _displaylocale) throws Exception{
_r.Target = _locale_.getObject();
if (_displaylocale == null || _displaylocale.IsInitialized()==__c.False) { 
return BA.ObjectToString(_r.RunMethod4("getDisplayLanguage",new Object[]{_getdefault_().getObject()},new String[]{_this._classtype}));
 }else {
return BA.ObjectToString(_r.RunMethod4("getDisplayLanguage",new Object[]{_displaylocale.getObject()},new String[]{_this._classtype}));
 }
}
public String  _getdisplayname(anywheresoftware.b4j.object.JavaObject _displaylocale) throws Exception{
_r.Target = _locale_.getObject();
if (_displaylocale == null || _displaylocale.IsInitialized()==__c.False) { 
return BA.ObjectToString(_r.RunMethod4("getDisplayName",new Object[]{_getdefault_().getObject()},new String[]{_this._classtype}));
 }else {
return BA.ObjectToString(_r.RunMethod4("getDisplayName",new Object[]{_displaylocale.getObject()},new String[]{_this._classtype}));
 }
}
public String  _getdisplayvariant(anywheresoftware.b4j.object.JavaObject _displaylocale) throws Exception{
_r.Target = _locale_.getObject();
if (_displaylocale == null || _displaylocale.IsInitialized()==__c.False) { 
return BA.ObjectToString(_r.RunMethod4("getDisplayVariant",new Object[]{_getdefault_().getObject()},new String[]{_this._classtype}));
 }else {
return BA.ObjectToString(_r.RunMethod4("getDisplayVariant",new Object[]{_displaylocale.getObject()},new String[]{_this._classtype}));
 }
}
public anywheresoftware.b4j.object.JavaObject  _getenglish() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_english_));
}
public anywheresoftware.b4j.object.JavaObject  _getfrance() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_france_));
}
public anywheresoftware.b4j.object.JavaObject  _getfrench() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_french_));
}
public anywheresoftware.b4j.object.JavaObject  _getgerman() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_german_));
}
public anywheresoftware.b4j.object.JavaObject  _getgermany() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_germany_));
}
public String  _getiso3country() throws Exception{
_r.Target = _locale_.getObject();
return BA.ObjectToString(_r.RunMethod("getISO3Country"));
}
public String  _getiso3language() throws Exception{
_r.Target = _locale_.getObject();
return BA.ObjectToString(_r.RunMethod("getISO3Language"));
}
public String[]  _getisocountries() throws Exception{
_r.Target = _locale_.getObject();
// getISOCountries is static on Locale, so the result does not depend on which Locale Target holds;
// the same holds for getISOLanguages below.
return (String[])(_r.RunMethod("getISOCountries"));
}
public String[]  _getisolanguages() throws Exception{
_r.Target = _locale_.getObject();
return (String[])(_r.RunMethod("getISOLanguages"));
}
public anywheresoftware.b4j.object.JavaObject  _getitalian() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_italian_));
}
public anywheresoftware.b4j.object.JavaObject  _getitaly() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_italy_));
}
public anywheresoftware.b4j.object.JavaObject  _getjapan() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_japan_));
}
public anywheresoftware.b4j.object.JavaObject  _getjapanese() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_japanese_));
}
public anywheresoftware.b4j.object.JavaObject  _getkorea() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_korea_));
}
public anywheresoftware.b4j.object.JavaObject  _getkorean() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_korean_));
}
public String  _getlanguage() throws Exception{
_r.Target = _locale_.getObject();
return BA.ObjectToString(_r.RunMethod("getLanguage"));
}
public anywheresoftware.b4j.object.JavaObject  _getlocale() throws Exception{
// Returns the stored JavaObject itself; _equals reads the other instance's Locale through it.
return _locale_;
}
public anywheresoftware.b4j.object.JavaObject  _getprc() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_prc_));
}
public anywheresoftware.b4j.object.JavaObject  _getroot() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_root_));
}
public anywheresoftware.b4j.object.JavaObject  _getsimplified_chinese() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_simplified_chinese_));
}
public anywheresoftware.b4j.object.JavaObject  _gettaiwan() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_taiwan_));
}
public anywheresoftware.b4j.object.JavaObject  _gettraditional_chinese() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_traditional_chinese_));
}
public anywheresoftware.b4j.object.JavaObject  _getuk() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_uk_));
}
public anywheresoftware.b4j.object.JavaObject  _getus() throws Exception{
_r.Target = _locale_.getObject();
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetField(_us_));
}
public String  _getvariant() throws Exception{
_r.Target = _locale_.getObject();
return BA.ObjectToString(_r.RunMethod("getVariant"));
}
public anywheresoftware.b4j.object.JavaObject  _init(anywheresoftware.b4j.object.JavaObject _l) throws Exception{
// Only stores the wrapper; _r and _ba_ must already have been set by an initializer.
_locale_ = _l;
// wraps this instance so callers can unwrap it with getObject()
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
}
public String  _initialize(BA _ba,String _language) throws Exception{
innerInitialize(_ba);
_ba_ = _ba;
// _r exists only after innerInitialize has run _class_globals, so this order is required; the
// Locale is built with the one-String constructor.
_init((anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.CreateObject2(_this._classtype,(Object[])(new Object[]{(Object)(_language)}),new String[]{"java.lang.String"})));
return "";
}
public String  _initialize2(Object _ba,String _language,String _country) throws Exception{
_internalinitialize(_ba);
// Builds the Locale from language and country through the two-String constructor.
_init((anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.CreateObject2(_this._classtype,(Object[])(new Object[]{(Object)(_language),(Object)(_country)}),new String[]{"java.lang.String","java.lang.String"})));
return "";
}
public String  _initialize3(Object _ba,String _language,String _country,String _variant) throws Exception{
_internalinitialize(_ba);
// Builds the Locale from language, country and variant through the three-String constructor.
_init((anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.CreateObject2(_this._classtype,(Object[])(new Object[]{(Object)(_language),(Object)(_country),(Object)(_variant)}),new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
return "";
}
public com.pelnerel.memdeckpro.ajlocale  _initializedefault(Object _ba) throws Exception{
// Same result as _getdefault: this instance, now holding the default Locale.
return _getdefault(_ba);
}
/**
 * Adopts an existing Locale without constructing a new one; array mode in _getavailablelocales
 * relies on this.
 */
public String  _initializeinternal(Object _ba,anywheresoftware.b4j.object.JavaObject _l) throws Exception{
_internalinitialize(_ba);
_init(_l);
return "";
}
public String  _internalinitialize(Object _ba) throws Exception{
// _r is created here only because innerInitialize is reached through it; _class_globals then
// replaces _r with a fresh helper and resets _ba_.
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// calls the private innerInitialize through reflection
_r.Target = this;
// The argument is declared as BA for the method lookup, so _ba must be a BA at runtime even though
// the parameter is Object.
_r.RunMethod4("innerInitialize",new Object[]{_ba},new String[]{"anywheresoftware.b4a.BA"});
// Must come after the innerInitialize call, because _class_globals has just reset _ba_ to a plain
// Object.
_this._ba_ = _ba;
return "";
}
public String  _name() throws Exception{
_r.Target = _locale_.getObject();
// Gets the Locale's string form through the Reflection helper's ToString, rather than the named
// toString call that _tostring makes.
return _r.ToString();
}
public String  _setlocale(anywheresoftware.b4j.object.JavaObject _l) throws Exception{
// Swaps the Locale without reinitializing, so _r must already exist for later getters.
_locale_ = _l;
return "";
}
public String  _tostring() throws Exception{
_r.Target = _locale_.getObject();
return BA.ObjectToString(_r.RunMethod("toString"));
}
public String  _class_globals() throws Exception{
// Runs on every initialization and resets all state; the Locale becomes an empty wrapper until
// _init stores one.
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_classtype = "java.util.Locale";
_locale_ = new anywheresoftware.b4j.object.JavaObject();
_this = this;
_ba_ = new Object();
// These are field names, not values: "US", for example, is looked up as Locale.US only when _getus
// is called.
_canada_ = "CANADA";
_canada_french_ = "CANADA_FRENCH";
_china_ = "CHINA";
_chinese_ = "CHINESE";
_english_ = "ENGLISH";
_france_ = "FRANCE";
_french_ = "FRENCH";
_german_ = "GERMAN";
_germany_ = "GERMANY";
_italian_ = "ITALIAN";
_italy_ = "ITALY";
_japan_ = "JAPAN";
_japanese_ = "JAPANESE";
_korea_ = "KOREA";
_korean_ = "KOREAN";
_prc_ = "PRC";
_root_ = "ROOT";
_simplified_chinese_ = "SIMPLIFIED_CHINESE";
_taiwan_ = "TAIWAN";
_traditional_chinese_ = "TRADITIONAL_CHINESE";
_uk_ = "UK";
_us_ = "US";
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender in BA.senderHolder and returns SubNotFound for every name, so this method
// itself dispatches no sub.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
