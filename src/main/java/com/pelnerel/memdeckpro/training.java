/*
 * Runs a timed or tap-driven memorisation drill over one stack of playing cards: it builds a SQL
 * query from the settings in main._db_map, walks the result cursor one row at a time, and for each
 * row shows either the card (asking for its position) or its position (asking for the card). The
 * Android lifecycle methods forward events through processBA to the static underscore subs, which
 * share their state in static fields and in the fields of mostCurrent. _dotest starts a round.
 * _loadtest reads the next row (_request_json) and shows the question (_showtest). _showresult
 * reveals the answer, flipping the card image for card questions. The round advances either by the
 * guess and reveal timers or by taps on the card image.
 */
package com.pelnerel.memdeckpro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One activity instance is live at a time; the static subs reach it through mostCurrent, so any
 * sub that touches views must run only while mostCurrent is set.
 */
public class training extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause; ResumeMessage and afterFirstLayout compare
	 * against it to drop work meant for an instance that is no longer in front.
	 */
	public static training mostCurrent;
	/**
	 * Static so the posted WaitForLayout runnable can see it; once true, further runs of that
	 * runnable return at once.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by later instances; it owns event
	 * dispatch to the subs and both timers.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity's layout; stays null until the first layout pass
	 * finishes, which onResume relies on.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused, not-finishing instance so that the next onCreate can finish it and keep only
     * one on screen.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Fires once per card after the guess interval; its tick disables it, counts the card and reveals
 * the answer.
 */
public static Timer _timerguess = null;
/**
 * Fires once after the reveal interval; its tick disables it and loads the next question.
 */
public static Timer _timerreveal = null;
/**
 * True while a round is in progress; the pause button toggles it and the end-of-round paths clear
 * it.
 */
public static boolean _isrunning = false;
/**
 * True when the drill is driven by the two timers; false means the user taps the card and the
 * chronometer runs instead.
 */
public static boolean _timeron = false;
/**
 * _totalcards is the row count of the current query, and _counter is the cursor index of the next
 * row to load, so _counter == _totalcards means the round is exhausted.
 */
public static int _totalcards = 0;
public static int _counter = 0;
public static String _ab_title = "";
/**
 * Takes "on" from _globals, "TEST" while a question is showing and "RESULT" once the answer is
 * shown.
 */
public static String _status = "";
public static boolean _texttospeech = false;
/**
 * Query used to load the whole stack in number order, needed only when nearby-card questions are
 * asked.
 */
public static String _stack_in_order = "";
/**
 * Whether the current position question asks for a card after (_nextone) or before (_prevone) the
 * shown one; _showtest recomputes them for each card.
 */
public static boolean _nextone = false;
public static boolean _prevone = false;
/**
 * Constants compared with a row's test_choice column: 0 means a card question and 1 means a
 * position question, matching the values _dotest writes into the query.
 */
public static int _card = 0;
public static int _position = 0;
/**
 * Set when test_choice is "both", so each row randomly picks one of the two question kinds.
 */
public static boolean _card_and_position = false;
/**
 * Set by activity_pause and cleared by activity_resume, so the chronometer check in
 * activity_resume runs only when returning from a pause.
 */
public static boolean _resuming = false;
/**
 * Chronometer period in seconds; activity_resume multiplies it by 1000 to compare against
 * millisecond times.
 */
public static long _chronoperiod = 0L;
/**
 * Current Y rotation of the card image during a flip; 0 means no flip is running, which
 * _imgcard_click checks before accepting a tap.
 */
public static float _mangle = 0f;
public static float _mcameradistance = 0f;
/**
 * Degrees added per flip step; FlipCard also uses it as the loop step.
 */
public static float _maddangle = 0f;
/**
 * Index and name of the list entry whose colour equals the saved BackgroundColour, used to title
 * the picker dialog and scroll to the current entry.
 */
public static int _gcolourindex = 0;
public static String _gcolourname = "";
public static int _textcolor = 0;
public Common __c = null;
/**
 * Cursor over the current round's rows; _dotest closes any previous cursor before replacing it.
 */
public SQL.CursorWrapper _stacks = null;
public ImageViewWrapper _imgcard = null;
public ImageViewWrapper _imgindexsuit = null;
public ButtonWrapper _btnpause = null;
/**
 * The card being asked about now, filled from the cursor row by request_json and read by _showtest
 * and _showresult.
 */
public _carddetails _carddetail = null;
/**
 * The card before or after the current one, found by _getnextorprevone for the answer of a
 * nearby-card question.
 */
public _carddetails _carddetailnearby = null;
public _testsetups _testsetup = null;
public LabelWrapper _lblcardname = null;
public LabelWrapper _lblcardmnemonic = null;
public LabelWrapper _lblshowstackno = null;
public PanelWrapper _pnltop = null;
public ImageViewWrapper _imgqm = null;
public LabelWrapper _lblindexvalue = null;
public ButtonWrapper _btnclear = null;
public PanelWrapper _pnlheader = null;
public LabelWrapper _lbltitle = null;
public ButtonWrapper _btnhome = null;
/**
 * Whole stack as a list of maps in card-number order, indexed by number minus one; filled only for
 * nearby-card questions.
 */
public List _lststack = null;
public ImageViewWrapper _imgnextcard = null;
public ImageViewWrapper _imgprevcard = null;
public clschronometer _chrono = null;
public tr _otr = null;
/**
 * Wraps a Java object so that view methods can be called by name; _flipimageba points it at the
 * card image before each call.
 */
public JavaObject _jo = null;
public B4XViewWrapper.XUI _xui = null;
public preferenceactivity.PreferenceManager _manager = null;
public b4xdrawer _drawer = null;
public B4XViewWrapper _base = null;
public ListViewWrapper _listview1 = null;
public b4xdialog _dialog = null;
public ImageViewWrapper _hamburgeimage = null;
public B4XViewWrapper _listofcolorspanel = null;
public customlistview _customlistview1 = null;
public B4XViewWrapper _colorlabel = null;
public B4XViewWrapper _colorpanel = null;
public CompoundButtonWrapper.CheckBoxWrapper _cbkeepawake = null;
public CompoundButtonWrapper.CheckBoxWrapper _cbendlessloop = null;
public dateutils _dateutils = null;
public main _main = null;
public memdeck _memdeck = null;
public memdeck_details _memdeck_details = null;
public cards_hard _cards_hard = null;
public dbutils _dbutils = null;
public memdeckedit _memdeckedit = null;
public miscellaneous _miscellaneous = null;
public starter _starter = null;
public webview _webview = null;
/**
 * One card's data for a single question: cursor columns, loaded bitmaps and per-question choices
 * drawn by the SQL query.
 */
public static class _carddetails{
public boolean IsInitialized;
public String card_id;
public int no;
public String card_name;
public String short_name;
public String mnemonic;
public String index_suit;
public String index_value;
public int index_color;
public CanvasWrapper.BitmapWrapper index_suit_bm;
public String index_html;
/**
 * Cards left in the round including this one, shown in the title.
 */
public int remainder;
public CanvasWrapper.BitmapWrapper image;
/**
 * 0 for a card question, 1 for a position question, compared with _card and _position.
 */
public int test_choice;
/**
 * Random 0 or 1 from the query; when both a previous and a next offset apply, 0 picks the previous
 * card.
 */
public int minus_or_plus;
/**
 * Offsets from this card's number to the asked-about card before and after it; 0 means that
 * direction is off.
 */
public int pos_minus;
public int pos_plus;
/**
 * Flag column from the stacks table; _btnclear_click writes it back as 0.
 */
public int htr;
public int id;
/**
 * Set to 1 once this card has been unflagged, so the clear button updates the database at most
 * once per question.
 */
public int cleared;
/**
 * Resets every field, including empty bitmap wrappers; request_json calls it before reading a row,
 * so a card_id of "" afterwards marks that no row was loaded.
 */
public void Initialize() {
IsInitialized = true;
card_id = "";
no = 0;
card_name = "";
short_name = "";
mnemonic = "";
index_suit = "";
index_value = "";
index_color = 0;
index_suit_bm = new CanvasWrapper.BitmapWrapper();
index_html = "";
remainder = 0;
image = new CanvasWrapper.BitmapWrapper();
test_choice = 0;
minus_or_plus = 0;
pos_minus = 0;
pos_plus = 0;
htr = 0;
id = 0;
cleared = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);}}
/**
 * Visuals shared by all questions in a round: the card-back bitmap, a background colour parsed
 * from the settings and the question-mark bitmap.
 */
public static class _testsetups{
public boolean IsInitialized;
public CanvasWrapper.BitmapWrapper card_back;
public int background_color;
public CanvasWrapper.BitmapWrapper bmQM;
public void Initialize() {
IsInitialized = true;
card_back = new CanvasWrapper.BitmapWrapper();
background_color = 0;
bmQM = new CanvasWrapper.BitmapWrapper();
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);}}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.pelnerel.memdeckpro", "com.pelnerel.memdeckpro.training");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (training).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout runs, so events are not delivered before the subs
        // have their views.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Clears the shared activity reference until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When the starter helper reports that the activity may go on, WaitForLayout is posted
        // after 5 ms; otherwise the helper is handed the runnable.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins its measured width
	 * and height into the layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet, so sizes read by the
			// subs would be wrong.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second stage of creation: builds activityBA, runs the process and activity globals, raises
	 * activity_create and then activity_resume, and refreshes the options menu.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the runnable waited; only the current
        // one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.pelnerel.memdeckpro", "com.pelnerel.memdeckpro.training");
        
        // Published through a weak reference so other components can reach this activity without
        // keeping it alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra CREATE and SHELL events are raised only in shell mode, and the activity wrapper is
        // rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.pelnerel.memdeckpro.training", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before _globals, because _globals copies main._manager and
        // reads main state.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (training) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first create in this process, so activity_create does its
        // one-time checks then.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished the activity or left it, in which case resume must not
		// be raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (training) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection for API level 11 and above, so that
        // onCreateOptionsMenu runs again and sees the menu items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are queued here and turned into real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button only when an activity_actionbarhomeclick sub exists, lets
	 * a hook take over the whole menu, and otherwise adds every queued item with its icon, bar
	 * placement and click event.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	        try {
                if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
            } catch (Exception e) {
                e.printStackTrace();
            }
		// A hook that returns true has built the menu itself, so the queued items are skipped.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased because sub lookup uses lower-case names; the click
			// raises "<name>_click".
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}
 /**
  * The id 16908332 is the one this code treats as the home button, raising
  * activity_actionbarhomeclick; every other item goes to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * Forwards focus changes only when a matching sub exists.
 */
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises "<eventName>_click" with the item title as sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return training.class;
	}
    /**
     * Cached after the first key press so that subExists is not looked up on every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Key presses go first to hooks, then to activity_keypress when that sub exists; the back key
	 * on API 18 and above is posted and always consumed now, with the decision taken when the
	 * posted runnable runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
		}
        return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs activity_keypress either at once or from a posted message; a null or true result
     * consumes the key, and a false result for the back key finishes the activity.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	/**
	 * Same pattern as onKeyDown for activity_keyup, with a null or true result consuming the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so that later getIntent calls see it, then notifies hooks.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing, marks the process paused and
     * clears mostCurrent; a paused but not finishing instance is kept in previousOne so that the
     * next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before pause so none are left attached to a view that
		// is going away.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (training) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the weak reference so a destroyed activity is never finished a second time.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again and, when creation has already completed, posts a
     * ResumeMessage so activity_resume is raised from the message loop.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume only if the activity it was created for is still mostCurrent when it
      * runs; a pause or a replacement in between drops it.
      */
     private static class ResumeMessage implements Runnable {
     	private final WeakReference<Activity> activity;
     	public ResumeMessage(Activity activity) {
     		this.activity = new WeakReference<Activity>(activity);
     	}
    	public void run() {
             training current = mostCurrent;
             if (current == null || current != activity.get())
                 return;
             processBA.setActivityPaused(false);
             BA.LogInfo("** Activity (training) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
	    }
     }
	/**
	 * Passes the result to processBA first, then tells hooks the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which resets every per-activity field through _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with a flag that is true when the
     * grant result is 0, the platform's granted value.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    /**
     * Calls main.initializeProcessGlobals through reflection by package name; any failure is
     * rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Builds the screen inside a drawer, applies the saved preferences and round settings, configures
 * either the timers or the chronometer, then starts a round with _dotest.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// On the first create in the process the settings map from main must exist; without it nothing can
// be queried, so the activity closes.
if (_firsttime) { 
if (Common.Not(main._db_map.IsInitialized())) { 
mostCurrent._activity.Finish();
return "";
 };
// An empty preference store means first use, so defaults are written before any preference is
// read.
if (mostCurrent._manager.GetAll().getSize()==0) { 
_setdefaults();};
 };
mostCurrent._dialog._initialize(mostCurrent.activityBA,mostCurrent._base);
// The drawer wraps the whole activity with a 320 dip left panel; the training layout goes into its
// centre panel and the settings layout into its left panel.
mostCurrent._drawer._initialize(mostCurrent.activityBA,getObject(),"Drawer",(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject())),Common.DipToCurrent(320));
mostCurrent._drawer._getcenterpanel().LoadLayout("training",mostCurrent.activityBA);
mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
// BackgroundColour is stored as the decimal string of a signed colour int, so it is parsed as a
// double and cast back; white is stored as "-1".
mostCurrent._pnltop.setColor((int)(Double.parseDouble(mostCurrent._manager.GetString("BackgroundColour"))));
_cbkeepawake_checkedchange(mostCurrent._manager.GetBoolean("KeepAwake"));
mostCurrent._jo.InitializeContext(processBA);
mostCurrent._otr = main._otr;
// PerYToCurrent(100) gives the full screen height.
mostCurrent._activity.setHeight(Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(main._db_map.Get((Object)("name"))));
mostCurrent._lbltitle.setTextSize(main._text_size);
mostCurrent._lbltitle.setTextColor(_textcolor);
mostCurrent._btnhome.setTextColor(_textcolor);
mostCurrent._btnclear.setText(BA.ObjectToCharSequence(mostCurrent._otr._getclear_card_flag()));
mostCurrent._btnclear.setTextColor(_textcolor);
_ab_title = BA.ObjectToString(main._db_map.Get((Object)("name")));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_ab_title));
// The map stores flags as the strings "1" and "0".
_timeron = main._db_map.Get((Object)("timer")).equals("1");
if (_timeron) { 
// Settings hold seconds and Timer takes milliseconds, so a time_guess of 3 gives an interval of
// 3000 ms.
_timerguess.Initialize(processBA,"TimerGuess",(long) (BA.ObjectToNumber(main._db_map.Get((Object)("time_guess")))*1000.0));
_timerreveal.Initialize(processBA,"TimerReveal",(long) (BA.ObjectToNumber(main._db_map.Get((Object)("time_reveal")))*1000.0));
mostCurrent._chrono._setvisible(false);
 }else {
// In tap mode the chronometer is given the period of _chronoperiod seconds.
mostCurrent._chrono._setstopin(_chronoperiod);
 };
_texttospeech = main._db_map.Get((Object)("tts")).equals("1");
mostCurrent._lblcardname.setTextSize((float) (main._text_size*1.5));
mostCurrent._lblcardmnemonic.setTextSize(mostCurrent._lblcardname.getTextSize());
mostCurrent._testsetup.Initialize();
mostCurrent._testsetup.card_back = Common.LoadBitmap(File.getDirAssets(),"bicycle_burton_red.png");
String _bgcolor = BA.ObjectToString(main._db_map.Get((Object)("test_background_color")));
// The colour is stored like "#RRGGBB"; stripping "#" and parsing base 16 turns "#FFFFFF" into
// 16777215, with no alpha bits.
mostCurrent._testsetup.background_color = Bit.ParseInt(_bgcolor.replace("#", ""),16);
// The question-mark bitmap is loaded only when position questions can occur.
if (!main._db_map.Get((Object)("test_choice")).equals("card")) { 
mostCurrent._testsetup.bmQM = Common.LoadBitmap(File.getDirAssets(),"qm.png");
 };
_dotest();
return "";
}
/**
 * Back with the drawer open only closes the drawer and consumes the key; a plain back stops the
 * timers and returns false, which makes HandleKeyDelayed finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(false);
return true;
 }else if(_keycode==KeyCodes.KEYCODE_BACK) { 
_atexitactivity();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_resuming = true;
return "";
}
/**
 * After a pause in tap mode during a question, a chronometer already past its period is stopped
 * and its base is set so that exactly _chronoperiod seconds appear to have elapsed; with a period
 * of 10 and elapsed 50000 ms the base becomes 40000 ms.
 */
public static String  _activity_resume() throws Exception{
if (Common.Not(_timeron) && _resuming) { 
if (_status.equals("TEST") && mostCurrent._chrono._getelapsedrealtime()>=mostCurrent._chrono._getbasetime()+_chronoperiod*1000L) { 
mostCurrent._chrono._stop();
mostCurrent._chrono._setbasetime(mostCurrent._chrono._getelapsedrealtime()-_chronoperiod*1000L);
 };
 };
_resuming = false;
return "";
}
/**
 * Stops both timers so no tick arrives after the screen is left.
 */
public static String  _atexitactivity() throws Exception{
_stoptimers();
return "";
}
/**
 * Clears the flag of the card currently shown in the database, at most once per question.
 */
public static String  _btnclear_click() throws Exception{
if (mostCurrent._carddetail.cleared==0) { 
try {
// The single-row update runs inside a transaction; it targets the id read from the cursor row.
main._db._getdb_sql().BeginTransaction();
main._db._getdb_sql().ExecNonQuery2("UPDATE stacks SET htr = 0 WHERE id = ?",Common.ArrayToList(new Object[]{(Object)(mostCurrent._carddetail.id)}));
main._db._getdb_sql().TransactionSuccessful();
main._db._getdb_sql().EndTransaction();
mostCurrent._carddetail.cleared = 1;
mostCurrent._btnclear.setEnabled(false);
Common.ToastMessageShow(BA.ObjectToCharSequence("Card has been unflagged."),false);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Critical Error"),processBA);
Common.ExitApplication();
 };
 };
return "";
}
/**
 * Records page 1 in main before closing, then stops the timers.
 */
public static String  _btnhome_click() throws Exception{
main._currentpage = 1;
_atexitactivity();
mostCurrent._activity.Finish();
return "";
}
/**
 * Toggles between running and paused, or restarts after the last card; the first two branches fall
 * through to the final line, which flips _isrunning.
 */
public static String  _btnpause_click() throws Exception{
// When running, both timers stop and the button offers resume; the toggle below then sets
// _isrunning to false.
if (_isrunning) { 
_stoptimers();
mostCurrent._btnpause.setText(BA.ObjectToCharSequence(mostCurrent._otr._getresume()));
 }else if(_counter<_totalcards) { 
if (_status.equals("TEST")) { 
_timerguess.setEnabled(true);
 }else {
_timerreveal.setEnabled(true);
 };
mostCurrent._btnpause.setText(BA.ObjectToCharSequence(mostCurrent._otr._getpause()));
 }else if(_counter==_totalcards) { 
if (mostCurrent._btnpause.getText().equals(mostCurrent._otr._getresume())) { 
mostCurrent._btnpause.setText(BA.ObjectToCharSequence(mostCurrent._otr._getplay_again()));
_isrunning = false;
return "";
 }else {
mostCurrent._btnpause.setText(BA.ObjectToCharSequence(mostCurrent._otr._getpause()));
_isrunning = true;
_dotest();
return "";
 }
 };
_isrunning = Common.Not(_isrunning);
return "";
}
/**
 * Starts the colour picker; the resumable sub runs up to its first wait and returns.
 */
public static void  _btnpickcolour_click() throws Exception{
ResumableSub_btnPickColour_Click rsub = new ResumableSub_btnPickColour_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine: each case is one step, a return suspends at a Sleep or WaitFor, and the runtime
 * calls resume again later with the result. parent is passed as null, yet parent.mostCurrent still
 * works because it is a static field, which Java resolves by type.
 */
public static class ResumableSub_btnPickColour_Click extends BA.ResumableSub {
public ResumableSub_btnPickColour_Click(training parent) {
this.parent = parent;
}
training parent;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// The list of colours is built only the first time the picker opens; later openings reuse the same
// panel.
if (!parent.mostCurrent._listofcolorspanel.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
_createlistofcolorslayout();
break;

case 6:
this.state = 7;
// The dialog title shows the name of the colour matching the saved background.
parent.mostCurrent._dialog._title = "Current: "+Common.SmartStringFormatter("",_gcolourname);
_sf = parent.mostCurrent._dialog._showcustom(parent.mostCurrent._listofcolorspanel,"","","CANCEL");
// A 10 ms sleep lets the dialog show before the list scrolls to the current colour.
Common.Sleep(parent.mostCurrent.activityBA,this,10);
this.state = 11;
return;
case 11:
this.state = 7;
parent.mostCurrent._customlistview1._scrolltoitem(_gcolourindex);
// Suspends until the dialog completes; its result arrives in result[0].
Common.WaitFor("complete", processBA, this, _sf);
this.state = 12;
return;
case 12:
this.state = 7;
_result = (Integer) result[0];
break;

case 7:
this.state = 10;
// Only a positive result, which _customlistview1_itemclick produces by closing the dialog, applies
// the colour stored in the panel tag.
if (_result==B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent.mostCurrent._pnltop.setColor((int) (BA.ObjectToNumber(parent.mostCurrent._listofcolorspanel.getTag())));
break;

case 10:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Saves the endless-loop choice; request_json reads it when a round ends.
 */
public static String  _cbendlessloop_checkedchange(boolean _checked) throws Exception{
mostCurrent._manager.SetBoolean("EndlessLoop",_checked);
return "";
}
/**
 * Saves the choice and sets or clears only FLAG_KEEP_SCREEN_ON, because the mask passed is that
 * flag alone.
 */
public static String  _cbkeepawake_checkedchange(boolean _checked) throws Exception{
mostCurrent._manager.SetBoolean("KeepAwake",_checked);
mostCurrent.getWindow().setFlags(_checked ? android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON : 0, android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
return "";
}
public static void  _complete(int _result) throws Exception{
}
/**
 * Builds a 300 x 300 dip panel with a custom list holding one 50 dip entry per line of colors.txt,
 * each storing its name and opaque colour, and records which entry equals the saved background
 * colour.
 */
public static String  _createlistofcolorslayout() throws Exception{
List _values = null;
int _i = 0;
String _a = "";
String _name = "";
String[] _parts = null;
int _colourval = 0;
B4XViewWrapper _p = null;
mostCurrent._listofcolorspanel = B4XViewWrapper.XUI.CreatePanel(processBA,"");
mostCurrent._listofcolorspanel.SetLayoutAnimated(0,0,0,Common.DipToCurrent(300),Common.DipToCurrent(300));
mostCurrent._listofcolorspanel.LoadLayout("ListTemplate",mostCurrent.activityBA);
mostCurrent._customlistview1._sv.SetColorAndBorder(0,0,0,0);
// each line of colors.txt is "name:hexcolour"
_values = File.ReadList(File.getDirAssets(),"colors.txt");
final int _size = _values.getSize();
for (_i = 0; _i < _size; _i++) {
_a = BA.ObjectToString(_values.Get(_i));
_parts = Regex.Split(":",_a);
_name = _parts[0];
// ORing in 0xFF000000 makes the colour opaque: "FF0000" becomes 0xFFFF0000.
_colourval = Bit.Or(0xFF000000,Bit.ParseInt(_parts[1],16));
_p = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_p.SetLayoutAnimated(0,0,0,mostCurrent._listofcolorspanel.getWidth(),Common.DipToCurrent(50));
mostCurrent._customlistview1._add(_p,new Object[]{_name,_colourval});
// Both sides are compared as numbers, so the signed int stored as a string matches the colour
// built here.
if (_colourval==Double.parseDouble(mostCurrent._manager.GetString("BackgroundColour"))) { 
mostCurrent._customlistview1._asview().setTag(_gcolourindex);
_gcolourindex = _i;
_gcolourname = _name;
 };
 }
return "";
}
/**
 * Picking a colour closes the dialog as positive, keeps the colour in the panel tag for the picker
 * to apply, and saves it as the new BackgroundColour.
 */
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
Object[] _vals = null;
Common.LogImpl("67667713","Closed",0);
mostCurrent._dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
_vals = (Object[])(_value);
mostCurrent._listofcolorspanel.setTag(_vals[1]);
_gcolourindex = _index;
_gcolourname = BA.ObjectToString(_vals[0]);
mostCurrent._manager.SetString("BackgroundColour",BA.ObjectToString(mostCurrent._listofcolorspanel.getTag()));
return "";
}
public static String  _customlistview1_scrollchanged(int _offset) throws Exception{
return "";
}
/**
 * Fills entry panels lazily: only those within 5 of the visible range, clamped to the list bounds,
 * get their layout; with entries 10 to 14 visible in a list of 40, panels 5 to 19 are checked.
 */
public static String  _customlistview1_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
B4XViewWrapper _p = null;
Object[] _vals = null;
final int limit = (int) (Common.Min(mostCurrent._customlistview1._getsize()-1,_lastindex+5));
for (int _i = (int) (Common.Max(0,_firstindex-5)); _i <= limit; _i++) {
_p = mostCurrent._customlistview1._getpanel(_i);
// An empty panel has not been filled yet, so each panel loads its layout once.
if (_p.getNumberOfViews()==0) { 
_p.LoadLayout("ListOfColors",mostCurrent.activityBA);
_vals = (Object[])(mostCurrent._customlistview1._getvalue(_i));
mostCurrent._colorlabel.setText(BA.ObjectToCharSequence(_vals[0]));
mostCurrent._colorpanel.setColor((int) (BA.ObjectToNumber(_vals[1])));
 };
 }
return "";
}
/**
 * Starts a round: resets the counters, turns the settings into one SQL query over v_stacks, opens
 * the cursor, loads the ordered stack for nearby-card questions, places the fields and shows the
 * first question.
 */
public static String  _dotest() throws Exception{
String _order = "";
StringBuilderWrapper _suitlist = null;
String _selectmode = "";
String _testchoice = "";
String _posminus = "";
String _posplus = "";
String _htr = "";
String _qry = "";
_totalcards = 0;
_order = "ASC";
_suitlist = new StringBuilderWrapper();
_counter = 0;
_isrunning = true;
mostCurrent._carddetail.Initialize();
// "reversed" sorts by number DESC and "shuffled" leaves the direction empty, because the sort key
// then becomes RANDOM().
if (main._db_map.Get((Object)("order_cards")).equals("reversed")) { 
_order = "DESC";}
else if(main._db_map.Get((Object)("order_cards")).equals("shuffled")) { 
_order = "";};
_suitlist.Initialize();
// Builds the IN list from the enabled suits in the order C, H, S, D; with clubs and spades on it
// is 'C','S'.
if (main._db_map.Get((Object)("clubs")).equals("1")) { 
_suitlist.Append("'C'");};
if (main._db_map.Get((Object)("hearts")).equals("1")) { 
if (_suitlist.getLength()>0) { 
_suitlist.Append(",");};
_suitlist.Append("'H'");
 };
if (main._db_map.Get((Object)("spades")).equals("1")) { 
if (_suitlist.getLength()>0) { 
_suitlist.Append(",");};
_suitlist.Append("'S'");
 };
if (main._db_map.Get((Object)("diamonds")).equals("1")) { 
if (_suitlist.getLength()>0) { 
_suitlist.Append(",");};
_suitlist.Append("'D'");
 };
_selectmode = main._db_map.Get((Object)("order_cards")).equals("shuffled") ? "RANDOM()" : "no";
_testchoice = "";
// test_choice becomes a literal 0 for card questions or 1 for position questions; for "both" the
// query itself draws 0 or 1 per row.
switch (BA.switchObjectToInt(main._db_map.Get((Object)("test_choice")),"card","position","both")) {
case 0: {
_testchoice = "0";
 break; }
case 1: {
_testchoice = "1";
_prevone = Common.Not(main._db_map.Get((Object)("pos_minus")).equals("0"));
_nextone = Common.Not(main._db_map.Get((Object)("pos_plus")).equals("0"));
 break; }
case 2: {
_testchoice = "ABS(RANDOM() % 2)";
_card_and_position = true;
 break; }
default:
 break;
}
;
_posminus = "0";
// For position questions, pos_minus and pos_plus become either the fixed offset from the settings
// or, when pos_random is "1", an expression the query evaluates per row.
boolean _randomize = main._db_map.Get((Object)("pos_random")).equals("1");
switch (BA.switchObjectToInt(main._db_map.Get((Object)("test_choice")),"position","Both")) {
case 0: 
case 1: {
if (_prevone) { 
if (_randomize) { 
// The expression becomes (ABS(RANDOM() % N ) + 1), giving 1 to N; a setting of 3 yields offsets 1,
// 2 or 3.
_posminus = miscellaneous._sprintf(mostCurrent.activityBA,"(ABS(RANDOM() %s ) + 1)",new Object[]{"% "+BA.ObjectToString(main._db_map.Get((Object)("pos_minus")))});
 }else {
_posminus = miscellaneous._sprintf(mostCurrent.activityBA,"%s",new Object[]{main._db_map.Get((Object)("pos_minus"))});
 };
 };
if (_nextone) { 
if (_randomize) { 
_posplus = miscellaneous._sprintf(mostCurrent.activityBA,"(ABS(RANDOM() %s ) + 1)",new Object[]{"% "+BA.ObjectToString(main._db_map.Get((Object)("pos_plus")))});
 }else {
_posplus = miscellaneous._sprintf(mostCurrent.activityBA,"%s",new Object[]{main._db_map.Get((Object)("pos_plus"))});
 };
 break;
 };
 // without a next card, pos_plus falls through to 0
 }
default: {
_posplus = "0";
 break; }
}
;
// Limits the round to flagged cards when range_htr is "1".
_htr = main._db_map.Get((Object)("range_htr")).equals("1") ? "AND htr = 1" : "";
// The range is inclusive on card numbers; with range_start 1 and range_end 10 only cards numbered
// 1 to 10 qualify.
_qry = miscellaneous._sprintf(mostCurrent.activityBA,"SELECT %s As test_choice, %s As minus_or_plus, %s As pos_minus, %s As pos_plus, v_stacks.* FROM v_stacks WHERE stack_id = %d AND index_suit In (%s) AND no BETWEEN %s AND %s %s ORDER BY %s %s ",new Object[]{_testchoice,"Abs(RANDOM() % 2)",_posminus,_posplus,main._db_map.Get((Object)("stack_id")),_suitlist.ToString(),main._db_map.Get((Object)("range_start")),main._db_map.Get((Object)("range_end")),_htr,_selectmode,_order});
if (mostCurrent._stacks.IsInitialized()) mostCurrent._stacks.Close();
mostCurrent._stacks.setObject(main._db._getdb_sql().ExecQuery(_qry));
// An empty result ends the activity with a message, since nothing can be asked.
if (mostCurrent._stacks.getRowCount()>0) { 
mostCurrent._stacks.setPosition(0);
if ((int) (BA.ObjectToNumber(main._db_map.Get((Object)("time_guess")))*1000.0)==0) { 
};
if ((int) (BA.ObjectToNumber(main._db_map.Get((Object)("time_reveal")))*1000.0)==0) { 
};
_totalcards = mostCurrent._stacks.getRowCount();
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("No cards were returned. Your selection is too restrictive"),BA.ObjectToCharSequence("Information"),processBA);
mostCurrent._activity.Finish();
return "";
 };
if (_nextone || _prevone) { 
mostCurrent._lststack = main._db._executemaps("v_stacks",_stack_in_order,new String[]{BA.ObjectToString(main._db_map.Get((Object)("stack_id")))});
 };
// Fields are positioned before the first question so that _showtest shows labels in their final
// places.
_setfieldposition();
_loadtest();
return "";
}
/**
 * Returns a wrapper so a caller can WaitFor the flip; the wrapper completes with true when the
 * card has turned fully.
 */
public static Common.ResumableSubWrapper  _flipcard() throws Exception{
 ResumableSub_FlipCard rsub = new ResumableSub_FlipCard(null);
 rsub.resume(processBA, null);
 return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FlipCard extends BA.ResumableSub {
public ResumableSub_FlipCard(training parent) {
this.parent = parent;
}
training parent;
int _i = 0;
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
break;

case 1:
// The flip runs 13 steps of _maddangle (0 to 180 by 15). The angle climbs 15, 30 … 90. At 90 the
// image swaps and the angle jumps to 255, so the remaining seven steps show 270 … 360, which ends
// at a full turn.
this.state = 14;
step3 = (int) (parent._maddangle);
limit3 = 180;
// The loop counter starts from _mangle, which is 0 whenever no flip is running.
_i = (int) (parent._mangle);
this.state = 15;
break;

case 3:
this.state = 4;
parent._mangle = parent._mangle+parent._maddangle;
parent._flipimageba(0f,parent._mangle,0f);
break;

case 4:
this.state = 13;
// 90 degrees is edge-on, so the bitmap swap there is not seen.
if (parent._mangle==90f) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// halfway through the turn, swap between face and back
if (parent.mostCurrent._imgcard.getBitmap().equals((Bitmap)(parent.mostCurrent._carddetail.image.getObject()))) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent.mostCurrent._imgcard.setBitmap((Bitmap)(parent.mostCurrent._testsetup.card_back.getObject()));
break;

case 11:
this.state = 12;
parent.mostCurrent._imgcard.setBitmap((Bitmap)(parent.mostCurrent._carddetail.image.getObject()));
break;

case 12:
this.state = 13;
parent._mangle = 270f-parent._maddangle;
break;

case 13:
this.state = 16;
// Sleep(0) yields to the message loop after each step so that every rotation is drawn.
Common.Sleep(parent.mostCurrent.activityBA,this,0);
this.state = 17;
return;
case 17:
this.state = 16;
break;

case 14:
this.state = -1;
// Resetting the angle to 0 marks the flip as done for _imgcard_click.
parent._mangle = 0f;
Common.ReturnFromResumableSub(this, true);
return;
case 15:
this.state = 14;
if (step3>0 && _i<=limit3 || step3<0 && _i>=limit3) this.state = 3;
break;
case 16:
this.state = 15;
_i = _i+0 + step3;
break;
default:
break;
}
}
}
}
/**
 * Rotates the card image around its centre through the view's own setters, called by name; the
 * camera distance comes from _mcameradistance, which _globals sets to 1280 x density x 2.5, so
 * 6400 at density 2.
 */
public static String  _flipimageba(float _rotx,float _roty,float _rotz) throws Exception{
mostCurrent._jo.setObject(mostCurrent._imgcard.getObject());
float _pivotx = (float) (mostCurrent._imgcard.getWidth()/2.0);
float _pivoty = (float) (mostCurrent._imgcard.getHeight()/2.0);
mostCurrent._jo.RunMethod("setPivotX",new Object[]{_pivotx});
mostCurrent._jo.RunMethod("setPivotY",new Object[]{_pivoty});
mostCurrent._jo.RunMethod("setRotationX",new Object[]{_rotx});
mostCurrent._jo.RunMethod("setRotationY",new Object[]{_roty});
mostCurrent._jo.RunMethod("setRotation",new Object[]{_rotz});
mostCurrent._jo.RunMethod("setCameraDistance",new Object[]{_mcameradistance});
return "";
}
/**
 * Same rotation through the flipImage method below, with a camera distance of 1280 x density.
 */
public static String  _flipimagejava(float _rotx,float _roty,float _rotz) throws Exception{
mostCurrent._jo.RunMethod("flipImage",new Object[]{mostCurrent._imgcard.getObject(),_rotx,_roty,_rotz,1280.0F*Common.Density});
return "";
}
/**
 * Maps the suit letter of the current card to its suit bitmap from assets; any other letter yields
 * a wrapper holding null.
 */
public static CanvasWrapper.BitmapWrapper  _getindexsuit() throws Exception{
CanvasWrapper.BitmapWrapper _bmpsuit = null;
_bmpsuit = new CanvasWrapper.BitmapWrapper();
_bmpsuit.setObject((Bitmap)(Common.Null));
switch (BA.switchObjectToInt(mostCurrent._carddetail.index_suit,"C","H","S","D")) {
case 0: {
_bmpsuit = Common.LoadBitmap(File.getDirAssets(),"clubs.png");
 break; }
case 1: {
_bmpsuit = Common.LoadBitmap(File.getDirAssets(),"hearts.png");
 break; }
case 2: {
_bmpsuit = Common.LoadBitmap(File.getDirAssets(),"spades.png");
 break; }
case 3: {
_bmpsuit = Common.LoadBitmap(File.getDirAssets(),"diamonds.png");
 break; }
default:
 break;
}
;
return _bmpsuit;
}
/**
 * Returns a minimal card (id, name and image) for the card offset places away from card number
 * _current, reading _lststack, which must already be loaded and hold 52 entries.
 */
public static _carddetails  _getnextorprevone(int _current,int _offset) throws Exception{
_carddetails _cd = null;
int _pos = 0;
Map _r = null;
// Card numbers are 1-based and _lststack is in stack order from index 0, so card no N sits at
// index N-1. _offset is signed.
_pos = _current+(_offset-1);
// wrap around the 52-card stack. For example, current 50 and _offset 5 give _pos 54, which wraps
// to 2 (card no 3). Current 2 and _offset -3 give _pos -2, which wraps to 50 (card no 51).
if (_pos>=52) { 
_pos = _pos-52;
 }else if(_pos<=-1) { 
_pos = 52+_pos;
 };
_r = new Map();
// Each entry of _lststack is a raw map from the stack query, wrapped here to read its columns.
_r.setObject((Map.MyMap)(mostCurrent._lststack.Get(_pos)));
_cd = new _carddetails();
_cd.Initialize();
_cd.card_id = BA.ObjectToString(_r.Get((Object)("card_id")));
_cd.card_name = BA.ObjectToString(_r.Get((Object)("card_name")));
_cd.image = Common.LoadBitmap(File.getDirAssets(),_cd.card_id+".png");
return _cd;
}
/**
 * Resets every per-activity field when the activity is created; views start as empty wrappers
 * until LoadLayout binds them.
 */
public static String  _globals() throws Exception{
_isrunning = false;
mostCurrent._stacks = new SQL.CursorWrapper();
_timeron = false;
_totalcards = 0;
_counter = 0;
mostCurrent._imgcard = new ImageViewWrapper();
mostCurrent._imgindexsuit = new ImageViewWrapper();
mostCurrent._btnpause = new ButtonWrapper();
_ab_title = "";
mostCurrent._carddetail = new _carddetails();
mostCurrent._carddetailnearby = new _carddetails();
mostCurrent._testsetup = new _testsetups();
mostCurrent._lblcardname = new LabelWrapper();
mostCurrent._lblcardmnemonic = new LabelWrapper();
mostCurrent._lblshowstackno = new LabelWrapper();
mostCurrent._pnltop = new PanelWrapper();
mostCurrent._imgqm = new ImageViewWrapper();
mostCurrent._lblindexvalue = new LabelWrapper();
_isrunning = false;
// Round state starts as "on", not "TEST", so checks for an open question fail until _showtest
// runs.
_status = "on";
mostCurrent._btnclear = new ButtonWrapper();
mostCurrent._pnlheader = new PanelWrapper();
mostCurrent._lbltitle = new LabelWrapper();
mostCurrent._btnhome = new ButtonWrapper();
_texttospeech = false;
_stack_in_order = "SELECT * FROM v_stacks WHERE stack_id = ? ORDER BY no";
_nextone = false;
_prevone = false;
mostCurrent._lststack = new List();
mostCurrent._imgnextcard = new ImageViewWrapper();
mostCurrent._imgprevcard = new ImageViewWrapper();
_card = 0;
// These must match the 0 and 1 that _dotest writes as test_choice.
_position = 1;
_card_and_position = false;
mostCurrent._chrono = new clschronometer();
_resuming = false;
_chronoperiod = 10L;
mostCurrent._otr = new tr();
mostCurrent._jo = new JavaObject();
_mangle = 0f;
mostCurrent._xui = new B4XViewWrapper.XUI();
// Depends on the screen density; at density 2 it is 6400.
_mcameradistance = 1280.0F*Common.Density*2.5F;
_mangle = 0f;
_maddangle = 15f;
mostCurrent._manager = main._manager;
mostCurrent._drawer = new b4xdrawer();
mostCurrent._base = new B4XViewWrapper();
// _base wraps the activity view, which the dialog uses as its parent in activity_create.
mostCurrent._base.setObject(mostCurrent._activity.getObject());
_gcolourindex = 0;
_gcolourname = "";
mostCurrent._listview1 = new ListViewWrapper();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._dialog = new b4xdialog();
mostCurrent._hamburgeimage = new ImageViewWrapper();
mostCurrent._listofcolorspanel = new B4XViewWrapper();
mostCurrent._customlistview1 = new customlistview();
mostCurrent._colorlabel = new B4XViewWrapper();
mostCurrent._colorpanel = new B4XViewWrapper();
mostCurrent._cbkeepawake = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._cbendlessloop = new CompoundButtonWrapper.CheckBoxWrapper();
_textcolor = Colors.White;
return "";
}
/**
 * Toggles the settings drawer; on opening, the check boxes are refreshed from the saved
 * preferences, or defaults are written if none exist.
 */
public static String  _hamburgeimage_click() throws Exception{
mostCurrent._drawer._setleftopen(Common.Not(mostCurrent._drawer._getleftopen()));
if (mostCurrent._drawer._getleftopen()) { 
if (mostCurrent._manager.GetAll().getSize()==0) { 
_setdefaults();
}else {
mostCurrent._cbkeepawake.setChecked(mostCurrent._manager.GetBoolean("KeepAwake"));
mostCurrent._cbendlessloop.setChecked(mostCurrent._manager.GetBoolean("EndlessLoop"));
 };
 };
return "";
}
/**
 * Tap-mode driver: during a question a tap stops the chronometer, reveals the answer and counts
 * the card; otherwise a tap loads the next question.
 */
public static String  _imgcard_click() throws Exception{
// Taps are ignored while a flip is running (_mangle is not 0) and in timer mode.
if (_mangle==0f && Common.Not(_timeron)) { 
if (_status.equals("TEST") && _counter<_totalcards) { 
mostCurrent._chrono._stop();
_showresult();
_counter = _counter+1;
 }else {
_loadtest();
 };
 };
return "";
}
/**
 * request_json fills _carddetail synchronously unless the round has ended, so _showtest then sees
 * either a loaded card or an empty card_id.
 */
public static String  _loadtest() throws Exception{
_request_json();
_showtest();
return "";
}
/**
 * Runs once per process; the timers are created here and initialized with intervals in
 * activity_create.
 */
public static String  _process_globals() throws Exception{
_timerguess = new Timer();
_timerreveal = new Timer();
return "";
}
/**
 * Loads the next question or handles the end of the round; it returns at once if it waits for the
 * play-again dialog.
 */
public static void  _request_json() throws Exception{
 ResumableSub_request_json rsub = new ResumableSub_request_json(null);
 rsub.resume(processBA, null);
}
/**
 * With cards left it copies row _counter into _carddetail and starts the guess timer or the
 * chronometer; at the end it restarts in endless mode or asks whether to play again.
 */
public static class ResumableSub_request_json extends BA.ResumableSub {
public ResumableSub_request_json(training parent) {
this.parent = parent;
}
training parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._carddetail.Initialize();
break;

case 1:
this.state = 24;
if (_counter<_totalcards) { 
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._stacks.setPosition(_counter);
parent.mostCurrent._carddetail.card_id = parent.mostCurrent._stacks.GetString("card_id");
// The number is read as a string and parsed as a double before truncation, so both "7" and "7.0"
// give 7.
parent.mostCurrent._carddetail.no = (int)(Double.parseDouble(parent.mostCurrent._stacks.GetString("no")));
parent.mostCurrent._carddetail.card_name = parent.mostCurrent._stacks.GetString("card_name");
parent.mostCurrent._carddetail.short_name = parent.mostCurrent._stacks.GetString("short_name");
parent.mostCurrent._carddetail.mnemonic = parent.mostCurrent._stacks.GetString("mnemonic");
parent.mostCurrent._carddetail.index_suit = parent.mostCurrent._stacks.GetString("index_suit");
parent.mostCurrent._carddetail.index_value = parent.mostCurrent._stacks.GetString("index_value");
parent.mostCurrent._carddetail.index_suit_bm = _getindexsuit();
// With 10 cards and _counter 0 the remainder is 10, so the title counts the current card.
parent.mostCurrent._carddetail.remainder = _totalcards-_counter;
parent.mostCurrent._carddetail.image = Common.LoadBitmap(File.getDirAssets(),parent.mostCurrent._carddetail.card_id+".png");
parent.mostCurrent._carddetail.test_choice = parent.mostCurrent._stacks.GetInt("test_choice");
parent.mostCurrent._carddetail.minus_or_plus = parent.mostCurrent._stacks.GetInt("minus_or_plus");
parent.mostCurrent._carddetail.pos_minus = parent.mostCurrent._stacks.GetInt("pos_minus");
parent.mostCurrent._carddetail.pos_plus = parent.mostCurrent._stacks.GetInt("pos_plus");
parent.mostCurrent._carddetail.htr = parent.mostCurrent._stacks.GetInt("htr");
parent.mostCurrent._carddetail.id = parent.mostCurrent._stacks.GetInt("id");
parent.mostCurrent._carddetail.cleared = 0; //reset clear card flag
break;

case 4:
this.state = 9;
if (_timeron) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_timerguess.setEnabled(true);
break;

case 8:
this.state = 9;
parent.mostCurrent._chrono._start();
break;

case 9:
this.state = 24;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 23;
// Endless mode starts a new round at once, without asking.
if (parent.mostCurrent._manager.GetBoolean("EndlessLoop")) { 
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 23;
_dotest();
break;

case 16:
this.state = 17;
// Asks whether to play again; the answer arrives through msgbox_result as result[0].
Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._otr._getplay_again()+"?"),BA.ObjectToCharSequence(parent.mostCurrent._otr._getgame_over()),parent.mostCurrent._otr._getyes(),"",parent.mostCurrent._otr._getno(),(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,true);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 17;
_result = (Integer) result[0];
break;

case 17:
this.state = 22;
// Yes starts a new round; any other answer stops and changes the pause button to play again.
if (_result==DialogResponse.POSITIVE) { 
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
_dotest();
break;

case 21:
this.state = 22;
_isrunning = false;
parent.mostCurrent._btnpause.setText(BA.ObjectToCharSequence(parent.mostCurrent._otr._getplay_again()));
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 24;
break;

case 24:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Writes first-use preferences: keep awake on, white background and endless loop off.
 */
public static String  _setdefaults() throws Exception{
Common.LogImpl("67340033","setDefaults",0);
mostCurrent._manager.SetBoolean("KeepAwake",true);
mostCurrent._manager.SetString("BackgroundColour",BA.NumberToString(Colors.White));
mostCurrent._manager.SetBoolean("EndlessLoop",false);
return "";
}
/**
 * Stacks the optional labels below the card: below the index label when it is shown, then the full
 * name, then the mnemonic, each starting where the previous one ends.
 */
public static String  _setfieldposition() throws Exception{
int _field_position = 0;
_field_position = mostCurrent._imgcard.getTop()+mostCurrent._imgcard.getHeight();
if (main._db_map.Get((Object)("show_index")).equals("1")) { 
_field_position = mostCurrent._lblindexvalue.getTop()+mostCurrent._lblindexvalue.getHeight();};
if (main._db_map.Get((Object)("show_full_name")).equals("1")) { 
mostCurrent._lblcardname.setTop(_field_position);
_field_position = mostCurrent._lblcardname.getTop()+mostCurrent._lblcardname.getHeight();
 };
if (main._db_map.Get((Object)("show_mnemonic")).equals("1")) { 
mostCurrent._lblcardmnemonic.setTop(_field_position);
 };
// Card-only rounds never show the question mark; otherwise the stack number label is laid over it.
if (main._db_map.Get((Object)("test_choice")).equals("card")) { 
mostCurrent._imgqm.setVisible(false);
 }else {
mostCurrent._lblshowstackno.setTop(mostCurrent._imgqm.getTop());
mostCurrent._lblshowstackno.BringToFront();
 };
// In tap mode the pause button is hidden, and the clear button appears only for rounds of flagged
// cards.
if (main._db_map.Get((Object)("timer")).equals("0")) { 
mostCurrent._btnpause.setVisible(false);
if (main._db_map.Get((Object)("range_htr")).equals("1")) { 
mostCurrent._btnclear.setVisible(true);}
;
 }else {
mostCurrent._btnpause.setTextColor(_textcolor);
 };
return "";
}
/**
 * Clubs and spades are black, hearts and diamonds red; any other letter leaves index_color as it
 * was.
 */
public static String  _setsuitcolor() throws Exception{
switch (BA.switchObjectToInt(mostCurrent._carddetail.index_suit,"C","H","S","D")) {
case 0: {
mostCurrent._carddetail.index_color = Colors.Black;
 break; }
case 1: {
mostCurrent._carddetail.index_color = Colors.Red;
 break; }
case 2: {
mostCurrent._carddetail.index_color = Colors.Black;
 break; }
case 3: {
mostCurrent._carddetail.index_color = Colors.Red;
 break; }
default:
 break;
}
;
return "";
}
public static String  _showcardback() throws Exception{
mostCurrent._imgcard.setBitmap((Bitmap)(mostCurrent._testsetup.card_back.getObject()));
return "";
}
public static String  _showcardface() throws Exception{
mostCurrent._imgcard.setBitmap((Bitmap)(mostCurrent._carddetail.image.getObject()));
return "";
}
/**
 * Starts the answer reveal; for a card question it suspends while the card flips.
 */
public static void  _showresult() throws Exception{
 ResumableSub_ShowResult rsub = new ResumableSub_ShowResult(null);
 rsub.resume(processBA, null);
}
/**
 * Reveals the answer for the current question: a card question flips the card and shows its index,
 * name and mnemonic as configured; a position question shows the number and, for nearby-card
 * questions, the card before or after it. It then starts the reveal timer or enables the clear
 * button.
 */
public static class ResumableSub_ShowResult extends BA.ResumableSub {
public ResumableSub_ShowResult(training parent) {
this.parent = parent;
}
training parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Marks the question as answered, so the next tap loads a new card instead of revealing again.
_status = "RESULT";
parent.mostCurrent._lblshowstackno.setVisible(false);
_setsuitcolor();
break;

case 1:
this.state = 42;
// A test_choice other than 0 or 1 skips straight to the timer step.
if (parent.mostCurrent._carddetail.test_choice==_card) { 
this.state = 3;
}else if(parent.mostCurrent._carddetail.test_choice==_position) { 
this.state = 21;
}
break;

case 3:
this.state = 4;
// Waits until the flip completes before filling the answer labels.
Common.WaitFor("complete", processBA, this, _flipcard());
this.state = 52;
return;
case 52:
this.state = 4;
_success = (Boolean) result[0];
Common.LogImpl("66488075",BA.ObjectToString(_isrunning)+":"+BA.ObjectToString(_timeron),0);
break;

case 4:
this.state = 7;
if (_timeron && Common.Not(_isrunning)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
if (_texttospeech && main._tts1_ready_flag) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
main._tts1.Speak(parent.mostCurrent._carddetail.card_name,true);
break;

case 10:
this.state = 13;
if (main._db_map.Get((Object)("show_index")).equals("1")) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
parent.mostCurrent._imgindexsuit.setBitmap((Bitmap)(parent.mostCurrent._carddetail.index_suit_bm.getObject()));
parent.mostCurrent._lblindexvalue.setText(BA.ObjectToCharSequence(parent.mostCurrent._carddetail.index_value));
parent.mostCurrent._lblindexvalue.setTextColor(parent.mostCurrent._carddetail.index_color);
parent.mostCurrent._imgindexsuit.setVisible(true);
parent.mostCurrent._lblindexvalue.setVisible(true);
break;

case 13:
this.state = 16;
if (main._db_map.Get((Object)("show_full_name")).equals("1")) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
parent.mostCurrent._lblcardname.setText(BA.ObjectToCharSequence(parent.mostCurrent._carddetail.card_name));
parent.mostCurrent._lblcardname.setTextColor(parent.mostCurrent._carddetail.index_color);
parent.mostCurrent._lblcardname.setVisible(true);
break;

case 16:
this.state = 19;
if (main._db_map.Get((Object)("show_mnemonic")).equals("1")) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
parent.mostCurrent._lblcardmnemonic.setText(BA.ObjectToCharSequence(parent.mostCurrent._carddetail.mnemonic));
parent.mostCurrent._lblcardmnemonic.setTextColor(parent.mostCurrent._carddetail.index_color);
parent.mostCurrent._lblcardmnemonic.setVisible(true);
break;

case 19:
this.state = 42;
break;

case 21:
this.state = 22;
break;

case 22: {
this.state = 29;
// the stack number stays hidden only for a nearby-card test with show_stack_no off
boolean _hidestackno = (_nextone || _prevone) && main._db_map.Get((Object)("show_stack_no")).equals("0");
if (Common.Not(_hidestackno)) { 
this.state = 24;
}
break; }

case 24:
this.state = 25;
parent.mostCurrent._imgqm.setVisible(false);
parent.mostCurrent._lblshowstackno.setText(BA.ObjectToCharSequence(parent.mostCurrent._carddetail.no));
parent.mostCurrent._lblshowstackno.setTextColor(parent.mostCurrent._carddetail.index_color);
parent.mostCurrent._lblshowstackno.setVisible(true);
break;

case 25:
this.state = 28;
if (_texttospeech && main._tts1_ready_flag) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
main._tts1.Speak(BA.NumberToString(parent.mostCurrent._carddetail.no),true);
break;

case 28:
this.state = 29;
break;

case 29:
this.state = 41;
// For nearby-card questions the asked-about card is found by number; next takes priority when both
// flags are set, though _showtest leaves at most one set.
if (_nextone || _prevone) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 37;
if (_nextone) { 
this.state = 34;
}else {
this.state = 36;
}
break;

case 34:
this.state = 37;
parent.mostCurrent._carddetailnearby = _getnextorprevone(parent.mostCurrent._carddetail.no,parent.mostCurrent._carddetail.pos_plus);
parent.mostCurrent._imgnextcard.setVisible(true);
parent.mostCurrent._imgnextcard.setBitmap((Bitmap)(parent.mostCurrent._carddetailnearby.image.getObject()));
break;

case 36:
this.state = 37;
// The minus offset is negated, so card 2 with pos_minus 3 looks up card 51 after wrapping.
parent.mostCurrent._carddetailnearby = _getnextorprevone(parent.mostCurrent._carddetail.no,-parent.mostCurrent._carddetail.pos_minus);
parent.mostCurrent._imgprevcard.setVisible(true);
parent.mostCurrent._imgprevcard.setBitmap((Bitmap)(parent.mostCurrent._carddetailnearby.image.getObject()));
break;

case 37:
this.state = 40;
if (_texttospeech && main._tts1_ready_flag) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
main._tts1.Speak(parent.mostCurrent._carddetailnearby.card_name,true);
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 51;
// In timer mode the reveal timer later loads the next card; in tap mode only the clear button is
// made usable.
if (_timeron) { 
this.state = 44;
}else {
this.state = 46;
}
break;

case 44:
this.state = 51;
_timerreveal.setEnabled(true);
break;

case 46:
this.state = 47;
break;

case 47:
this.state = 50;
if (main._db_map.Get((Object)("range_htr")).equals("1")) { 
this.state = 49;
}
break;

case 49:
this.state = 50;
parent.mostCurrent._btnclear.setEnabled(true);
break;

case 50:
this.state = 51;
break;

case 51:
this.state = -1;
break;

default:
break;
        }
    }
}
}
/**
 * Shows the question for _carddetail and returns false only when no card was loaded, for example
 * while the play-again dialog is open.
 */
public static boolean  _showtest() throws Exception{
if (Common.Not(_timeron) && main._db_map.Get((Object)("range_htr")).equals("1")) { 
mostCurrent._btnclear.setEnabled(false);};
_status = "TEST";
// An empty card_id means request_json loaded no row, so there is nothing to show.
if (Common.Not(mostCurrent._carddetail.card_id.length()>0)) { 
return false;};
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_ab_title+" - "+BA.NumberToString(mostCurrent._carddetail.remainder)));
// In "both" rounds the question mark follows each card's drawn kind.
if (_card_and_position) { 
_toggleqm(mostCurrent._carddetail.test_choice);};
if (mostCurrent._carddetail.test_choice==_card) { 
if (_nextone || _prevone) { 
mostCurrent._imgnextcard.setVisible(false);
mostCurrent._imgprevcard.setVisible(false);
 };
if (main._db_map.Get((Object)("show_index")).equals("1")) { 
mostCurrent._imgindexsuit.setVisible(false);
mostCurrent._lblindexvalue.setVisible(false);
 };
if (main._db_map.Get((Object)("show_full_name")).equals("1")) { 
mostCurrent._lblcardname.setVisible(false);
 };
if (main._db_map.Get((Object)("show_mnemonic")).equals("1")) { 
mostCurrent._lblcardmnemonic.setVisible(false);
 };
mostCurrent._imgcard.setBitmap((Bitmap)(mostCurrent._testsetup.card_back.getObject()));
// A card question shows the card back with its stack number; the number is also shown whenever a
// round mixes both kinds.
if (main._db_map.Get((Object)("show_stack_no")).equals("1") || _card_and_position) { 
if (_texttospeech && main._tts1_ready_flag) { 
main._tts1.Speak(BA.NumberToString(mostCurrent._carddetail.no),true);};
mostCurrent._lblshowstackno.setTextColor(Colors.Black);
mostCurrent._lblshowstackno.setText(BA.ObjectToCharSequence(mostCurrent._carddetail.no));
mostCurrent._lblshowstackno.setVisible(true);
 };
 }else if(mostCurrent._carddetail.test_choice==_position) { 
// A position question shows the card face, so the suit colour is needed before the labels are
// coloured.
_setsuitcolor();
_prevone = Common.Not(mostCurrent._carddetail.pos_minus==0);
_nextone = Common.Not(mostCurrent._carddetail.pos_plus==0);
// When both offsets are set, the random minus_or_plus picks one: 0 asks for the previous card and
// 1 for the next.
if (_prevone && _nextone) { 
_prevone = mostCurrent._carddetail.minus_or_plus==0;
_nextone = Common.Not(_prevone);
 };
// A nearby-card question shows "+N" or "-N" in the number label; a plain position question shows
// the question mark instead.
if (_nextone || _prevone) { 
mostCurrent._lblshowstackno.setVisible(true);
mostCurrent._lblshowstackno.setTextColor(mostCurrent._carddetail.index_color);
mostCurrent._imgnextcard.setVisible(false);
mostCurrent._imgprevcard.setVisible(false);
 }else {
mostCurrent._lblshowstackno.setVisible(false);
mostCurrent._imgqm.setBitmap((Bitmap)(mostCurrent._testsetup.bmQM.getObject()));
mostCurrent._imgqm.setVisible(true);
 };
if (_nextone) { 
mostCurrent._lblshowstackno.setText(BA.ObjectToCharSequence("+"+BA.NumberToString(mostCurrent._carddetail.pos_plus)));};
if (_prevone) { 
mostCurrent._lblshowstackno.setText(BA.ObjectToCharSequence("-"+BA.NumberToString(mostCurrent._carddetail.pos_minus)));};
mostCurrent._imgcard.setBitmap((Bitmap)(mostCurrent._carddetail.image.getObject()));
if (_texttospeech && main._tts1_ready_flag) { 
main._tts1.Speak(mostCurrent._carddetail.card_name,true);};
if (main._db_map.Get((Object)("show_index")).equals("1")) { 
mostCurrent._lblindexvalue.setText(BA.ObjectToCharSequence(mostCurrent._carddetail.index_value));
mostCurrent._lblindexvalue.setTextColor(mostCurrent._carddetail.index_color);
mostCurrent._lblindexvalue.setVisible(true);
mostCurrent._imgindexsuit.setBitmap((Bitmap)(mostCurrent._carddetail.index_suit_bm.getObject()));
mostCurrent._imgindexsuit.setVisible(true);
 };
if (main._db_map.Get((Object)("show_full_name")).equals("1")) { 
mostCurrent._lblcardname.setText(BA.ObjectToCharSequence(mostCurrent._carddetail.card_name));
mostCurrent._lblcardname.setTextColor(mostCurrent._carddetail.index_color);
mostCurrent._lblcardname.setVisible(true);
 };
if (main._db_map.Get((Object)("show_mnemonic")).equals("1")) { 
mostCurrent._lblcardmnemonic.setText(BA.ObjectToCharSequence(mostCurrent._carddetail.mnemonic));
mostCurrent._lblcardmnemonic.setTextColor(mostCurrent._carddetail.index_color);
mostCurrent._lblcardmnemonic.setVisible(true);
 };
 };
return true;
}
/**
 * Disabling both timers covers whichever phase is pending.
 */
public static String  _stoptimers() throws Exception{
_timerguess.setEnabled(false);
_timerreveal.setEnabled(false);
return "";
}
/**
 * Counts the card before revealing, so _counter already points at the next row when the reveal
 * timer loads it.
 */
public static String  _timerguess_tick() throws Exception{
_timerguess.setEnabled(false);
_counter = _counter+1;
_showresult();
return "";
}
/**
 * Loads and shows the next question, which restarts the guess timer through request_json.
 */
public static String  _timerreveal_tick() throws Exception{
_timerreveal.setEnabled(false);
_loadtest();
return "";
}
/**
 * For a card question the stack number label is centred on the card and raised by 15 dip; with a
 * card top of 100, height 400 and label height 60 at density 1 it goes to 100 + 170 - 15 = 255.
 * Otherwise it sits over the question mark.
 */
public static String  _toggleqm(int _choice) throws Exception{
if (_choice==_card) { 
mostCurrent._imgqm.setVisible(false);
mostCurrent._lblshowstackno.setTop((int) ((mostCurrent._imgcard.getTop()+((double)(mostCurrent._imgcard.getHeight()-mostCurrent._lblshowstackno.getHeight())/(double)2)-Common.DipToCurrent(15))));
 }else {
mostCurrent._imgqm.setVisible(true);
mostCurrent._lblshowstackno.setTop(mostCurrent._imgqm.getTop());
mostCurrent._lblshowstackno.BringToFront();
 };
return "";
}

/**
 * Rotates the view around its centre on all three axes with the given camera distance;
 * _flipimagejava calls it by name through JavaObject.
 */
public void flipImage(final ImageView iv, final float xd, final float yd, final float zd, final float cameraDistance) {
    final float pivotX = iv.getWidth() / 2.0f;
    final float pivotY = iv.getHeight() / 2.0f;

    iv.setPivotX(pivotX);
    iv.setPivotY(pivotY);

    iv.setRotationX(xd);
    iv.setRotationY(yd);
    iv.setRotation(zd);

    iv.setCameraDistance(cameraDistance);
}
}
