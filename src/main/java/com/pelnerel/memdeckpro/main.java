/*
 * Runs the launch screen: an Android activity that lists the memdecks stored in SQLite, opens
 * training for a tapped memdeck, opens stack details on a long press, and creates a new stack with
 * btnNext. The Android callbacks are forwarded to a process-wide BA, which raises the subs named
 * activity_create, activity_resume and activity_pause. onCreate only installs an empty layout. The
 * real creation waits until WaitForLayout sees a measured width, and then runs in this order:
 * afterFirstLayout builds the activity BA, the process globals (once per process), the globals,
 * activity_create and activity_resume. The static fields are process state, and _db_map carries
 * the chosen memdeck to the screens started from here.
 */
package com.pelnerel.memdeckpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance in front. It is set in onCreate and onResume and cleared in onPause, and
	 * deferred runnables compare against it so they drop out when their instance is no longer
	 * current.
	 */
	public static main mostCurrent;
	/**
	 * Reset by every onCreate, so each new instance repeats the delayed creation once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process; it is passed as firsttime, so the
	 * database and TTS are set up only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate from the application context; later instances reuse it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * An instance paused without finishing; the next onCreate finishes it.
     */
    public static WeakReference<Activity> previousOne;
public static sqlitehelper _db = null;
/**
 * Column name to value for the last loaded memdeck, filled by _loadmemdeck.
 */
public static Map _db_map = null;
public static tr _otr = null;
public static float _text_size = 0f;
public static int _currentpage = 0;
public static preferenceactivity.PreferenceManager _manager = null;
public static TTS _tts1 = null;
/**
 * Stays false until the TTS1 Ready event reports success.
 */
public static boolean _tts1_ready_flag = false;
public Common __c = null;
public PanelWrapper _pnlbody = null;
public ListViewWrapper _lvmemdecks = null;
public dateutils _dateutils = null;
public training _training = null;
public memdeck _memdeck = null;
public memdeck_details _memdeck_details = null;
public cards_hard _cards_hard = null;
public dbutils _dbutils = null;
public memdeckedit _memdeckedit = null;
public miscellaneous _miscellaneous = null;
public starter _starter = null;
public webview _webview = null;
/**
 * A record whose fields hold defaults only after Initialize; IsInitialized tells whether that has
 * run.
 */
public static class _stackheadersrecord{
public boolean IsInitialized;
public int Id;
public String Name;
public boolean New;
public void Initialize() {
IsInitialized = true;
Id = 0;
Name = "";
New = false;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);}}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its sub table by
		// reflection and sets the device scale.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.pelnerel.memdeckpro", "com.pelnerel.memdeckpro.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout clears the flag, just before activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a false constant, so the title bar is always dropped; requestFeature has
		// to come before setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the previous instance's activity BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here, after 5 ms, only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width. It stops early if creation
	 * has already run or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the wait ran; the older one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.pelnerel.memdeckpro", "com.pelnerel.memdeckpro.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.pelnerel.memdeckpro.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist first, because _globals and activity_create use _db, _otr and
        // _tts1.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// activity_create may start or finish an activity; if another instance took over
		// meanwhile, resume is skipped.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt, so items added during activity_create
        // appear; a failure is only logged.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily, when the first item is added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Makes later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause before creation finished (no _activity), or a pause of a superseded instance,
        // does nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Once mostCurrent is cleared, pending ResumeMessage and WaitForLayout runs stop. A pause
        // that is not finishing is remembered so the next onCreate can finish this instance.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted only when activityBA already exists; on the first start
        // afterFirstLayout raises it itself.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds its activity weakly and runs later on the handler. It is dropped if that activity was
      * paused or replaced in between.
      */
     private static class ResumeMessage implements Runnable {
     	private final WeakReference<Activity> activity;
     	public ResumeMessage(Activity activity) {
     		this.activity = new WeakReference<Activity>(activity);
     	}
    	public void run() {
             main current = mostCurrent;
             if (current == null || current != activity.get())
                 return;
             processBA.setActivityPaused(false);
             BA.LogInfo("** Activity (main) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
	    }
     }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    // Runs once per process; every activity calls it (the others through reflection).
    public static void initializeProcessGlobals() {
		// The guard makes this idempotent; a checked exception from any module is rethrown as a
		// RuntimeException.
		if (main.processGlobalsRun == false) {
			main.processGlobalsRun = true;
			try {
				main._process_globals();
				training._process_globals();
				memdeck_details._process_globals();
				miscellaneous._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// The database is copied from the assets on the first run; a fresh copy gets its card images.
if (Common.Not(_db._initialize(processBA,"","memdeck.db",false))) { 
// On failure the message is shown and the method returns before the layout is loaded, so no list
// is built.
Common.MsgboxAsync(BA.ObjectToCharSequence("The database could not be opened."),BA.ObjectToCharSequence("Critical Error"),processBA);
return "";
 };
if (_db._dbinstall) { 
_db._updateimages();};
_otr._initialize(processBA);
_tts1.Initialize(processBA,"TTS1");
 };
// The memdeck list is created in code and placed over pnlBody at pnlBody's current width and
// height.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._lvmemdecks.Initialize(mostCurrent.activityBA,"lvMemdecks");
mostCurrent._pnlbody.AddView((android.view.View)(mostCurrent._lvmemdecks.getObject()),(int) (0),(int) (0),mostCurrent._pnlbody.getWidth(),mostCurrent._pnlbody.getHeight());
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Refilled on every resume, so a memdeck added with btnNext shows on return.
_fillmemdecks();
return "";
}
/**
 * Inserts a stack header and its first memdeck in one transaction. If anything fails,
 * EndTransaction without TransactionSuccessful rolls both inserts back and an error is shown. On
 * success the new memdeck is loaded and details open with new set to true.
 */
public static String  _btnnext_click() throws Exception{
int _stackid = 0;
int _memdeckid = 0;
String _name = "New stack";
try {
_db._getdb_sql().BeginTransaction();
_db._getdb_sql().ExecNonQuery2("INSERT INTO stack_headers (name) VALUES (?)",Common.ArrayToList(new Object[]{(Object)(_name)}));
// last_insert_rowid comes back as text, so it goes through Double; for example "7" gives 7.0, then
// 7.
_stackid = (int)(Double.parseDouble(_db._getdb_sql().ExecQuerySingleResult("SELECT last_insert_rowid()")));
_db._getdb_sql().ExecNonQuery2("INSERT INTO memdecks (name, stack_id) VALUES (?, ?)",Common.ArrayToList(new Object[]{(Object)(_name),(Object)(_stackid)}));
_memdeckid = (int)(Double.parseDouble(_db._getdb_sql().ExecQuerySingleResult("SELECT last_insert_rowid()")));
_db._getdb_sql().TransactionSuccessful();
_db._getdb_sql().EndTransaction();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_db._getdb_sql().EndTransaction();
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Critical Error"),processBA);
return "";
 };
_loadmemdeck(_memdeckid);
_startdetails(true,_stackid,_name);
return "";
}
/**
 * Rebuilds the list in id order; each line shows a name and carries the row id as its value for
 * the click handlers. An empty table gives rowCount 0, so the loop runs from 0 to -1 and the list
 * stays empty.
 */
public static String  _fillmemdecks() throws Exception{
SQL.CursorWrapper _c = null;
int _i = 0;
_c = new SQL.CursorWrapper();
_c.setObject(_db._getdb_sql().ExecQuery("SELECT id, name FROM memdecks ORDER BY id"));
mostCurrent._lvmemdecks.Clear();
for (_i = 0; _i <= _c.getRowCount()-1; _i++) {
_c.setPosition(_i);
mostCurrent._lvmemdecks.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("name")),(Object)(_c.GetInt("id")));
 }
_c.Close();
return "";
}
public static String  _globals() throws Exception{
// Fresh view wrappers are made for every activity creation; the loaded layout and the code in
// activity_create fill them.
mostCurrent._pnlbody = new PanelWrapper();
mostCurrent._lvmemdecks = new ListViewWrapper();
return "";
}
// Loads the memdeck row (plus its stack's name as stack_name) into db_map; values are text.
public static String  _loadmemdeck(int _id) throws Exception{
// The id is bound as a string parameter.
_db_map = dbutils._executemap(mostCurrent.activityBA,_db._getdb_sql(),"SELECT memdecks.*, stack_headers.name AS stack_name FROM memdecks JOIN stack_headers ON stack_headers.id = memdecks.stack_id WHERE memdecks.id = ?",new String[]{BA.NumberToString(_id)});
return "";
}
public static String  _lvmemdecks_itemclick(int _position,Object _value) throws Exception{
// The value is the row id stored by _fillmemdecks; db_map holds that memdeck before training
// starts.
_loadmemdeck((int)(BA.ObjectToNumber(_value)));
Common.StartActivity(processBA,(Object)(training.getObject()));
return "";
}
public static String  _lvmemdecks_itemlongclick(int _position,Object _value) throws Exception{
_loadmemdeck((int)(BA.ObjectToNumber(_value)));
// The map's values are text, so stack_id goes through ObjectToNumber.
_startdetails(false,(int)(BA.ObjectToNumber(_db_map.Get((Object)("stack_id")))),BA.ObjectToString(_db_map.Get((Object)("stack_name"))));
return "";
}
public static String  _process_globals() throws Exception{
// The helper is only created here; activity_create opens the database when firsttime is true.
_db = new sqlitehelper();
_db_map = new Map();
_otr = new tr();
_text_size = (float) (18);
_currentpage = 0;
_manager = new preferenceactivity.PreferenceManager();
_tts1 = new TTS();
_tts1_ready_flag = false;
return "";
}
// memdeck_details reads the extras new, id (the stack id) and name (the stack name).
public static String  _startdetails(boolean _new,int _stackid,String _name) throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
_in.Initialize("","");
_in.SetComponent("com.pelnerel.memdeckpro/.memdeck_details");
_in.PutExtra("new",(Object)(_new));
_in.PutExtra("id",(Object)(_stackid));
_in.PutExtra("name",(Object)(_name));
Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
public static String  _tts1_ready(boolean _success) throws Exception{
// Keeps the engine's result, so a failed init leaves the flag false.
_tts1_ready_flag = _success;
return "";
}
}
