/*
 * Supplies fixed English strings through getter subs, and two maps that hold only the "other"
 * plural form, for cards and for mnemonics. _initialize must run before any getter: it builds the
 * BA, loads the sub table once for the class, raises class_globals to create the empty maps, and
 * then fills them. main keeps one instance as _otr.
 */
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The user-visible texts of the training and memdeck_details screens, in English.
 */
public class tr extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance; the first initialization loads it by reflection and later ones
     * reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, so a repeated _initialize keeps it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnerel.memdeckpro.tr");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event. Either way the maps are new and empty afterwards.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", tr.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
// Plural maps: the text for a count, keyed by plural category; only "other" is read.
public anywheresoftware.b4a.objects.collections.Map _card_pmap = null;
public anywheresoftware.b4a.objects.collections.Map _hint_pmap = null;
public String  _class_globals() throws Exception{
_card_pmap = new anywheresoftware.b4a.objects.collections.Map();
_hint_pmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Initialize follows class_globals, which created these maps, so the maps hold only the entries
// put below.
_card_pmap.Initialize();
_card_pmap.Put((Object)("other"),(Object)("Cards"));
_hint_pmap.Initialize();
_hint_pmap.Put((Object)("other"),(Object)("Mnemonics"));
return "";
}
public anywheresoftware.b4a.objects.collections.Map  _getcard_pmap() throws Exception{
return _card_pmap;
}
public String  _getclear_card_flag() throws Exception{
return "Clear flag";
}
public String  _getgame_over() throws Exception{
return "Game over";
}
public anywheresoftware.b4a.objects.collections.Map  _gethint_pmap() throws Exception{
return _hint_pmap;
}
public String  _gethome() throws Exception{
return "Home";
}
public String  _getno() throws Exception{
return "No";
}
public String  _getpause() throws Exception{
return "Pause";
}
public String  _getplay_again() throws Exception{
return "Play again";
}
public String  _getresume() throws Exception{
return "Resume";
}
public String  _getsave() throws Exception{
return "Save";
}
public String  _getsave_changes() throws Exception{
return "Save changes";
}
public String  _getsave_to_database() throws Exception{
return "Save to database";
}
public String  _gettoast_changes_saved() throws Exception{
return "Changes saved.";
}
public String  _gettoast_long_save() throws Exception{
return "Long press Save to save the stack.";
}
public String  _getyes() throws Exception{
return "Yes";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
