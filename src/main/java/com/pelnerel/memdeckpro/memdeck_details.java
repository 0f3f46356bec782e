/*
 * Shows a card stack from a local database and lets the user build a new 52-card stack or reorder
 * and annotate an existing one, then write it back. The Android lifecycle methods drive the
 * runtime: onCreate waits for the first layout, afterFirstLayout runs the globals and then
 * activity_create, and each later event is raised by its lower-case sub name through processBA.
 * activity_create reads the stack header from the starting intent. ManageCards then builds one or
 * two UltimateListViews, and PopulateCardView fills them from a cursor and a list of row maps,
 * which the content fillers read back by item value. Clicks move cards between the source and
 * target lists, and a long click on Save writes the target order inside one transaction.
 */
package com.pelnerel.memdeckpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class memdeck_details extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause, and the static event subs reach views and state through it.
	 */
	public static memdeck_details mostCurrent;
	/**
	 * Reset to false by each onCreate. WaitForLayout sets it once the layout has a width, so any
	 * later polls return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has run; it is passed to
	 * activity_create as its firsttime flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created only by the first onCreate in the process and kept
	 * across instances; events are raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so the next onCreate can finish that
     * older instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Replaced in activity_create by main._otr. Its getters supply the button, toast and dialog texts
 * used here.
 */
public tr _otr = null;
/**
 * Cursor over either all cards (new stack) or the rows of one stack. Card_ContentFiller moves it
 * to the item value to read the image.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _dbcursor = null;
/**
 * Row maps from the same query as the cursor. Target item values index into it, and the save loop
 * reads id and mnemonic from these maps.
 */
public anywheresoftware.b4a.objects.collections.List _lstacks = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvsource = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvtarget = null;
public static String  _select_all = "";
public static String  _get_stack = "";
/**
 * Set to 60 dip in globals. Card rows are 25 dip taller than this, and suit headers use it as is.
 */
public static int _itemheight = 0;
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inputstream1 = null;
public static byte[] _buffer = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
/**
 * Header values for the suit sections, 1000 to 5000. Source card item values are cursor row
 * positions counted from 0.
 */
public static long _ihearts = 0L;
public static long _iclubs = 0L;
public static long _idiamonds = 0L;
public static long _ispades = 0L;
public static long _iextras = 0L;
/**
 * Maps each suit header value to the display name that SourceSuit_ContentFiller shows, for example
 * 1000 to Hearts.
 */
public anywheresoftware.b4a.objects.collections.Map _msuits = null;
/**
 * Value of the target item being dragged, or -1 when none. Content fillers tint the row whose
 * value matches.
 */
public static long _draggedid = 0L;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
/**
 * Header of the stack on screen. New, Id and Name come from the starting intent's extras in
 * activity_create.
 */
public com.pelnerel.memdeckpro.main._stackheadersrecord _shrecord = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltop = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _btnmnemonic = null;
public anywheresoftware.b4j.object.JavaObject _nativejava = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhome = null;
public b4a.example.dateutils _dateutils = null;
public com.pelnerel.memdeckpro.main _main = null;
public com.pelnerel.memdeckpro.training _training = null;
public com.pelnerel.memdeckpro.memdeck _memdeck = null;
public com.pelnerel.memdeckpro.cards_hard _cards_hard = null;
public com.pelnerel.memdeckpro.dbutils _dbutils = null;
public com.pelnerel.memdeckpro.memdeckedit _memdeckedit = null;
public com.pelnerel.memdeckpro.miscellaneous _miscellaneous = null;
public com.pelnerel.memdeckpro.starter _starter = null;
public com.pelnerel.memdeckpro.webview _webview = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA and the device scale are set up only once per process. A later onCreate
		// instead finishes the instance held in previousOne, unless that instance is this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.pelnerel.memdeckpro", "com.pelnerel.memdeckpro.memdeck_details");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (memdeck_details).");
				previous.finish();
			}
		}
        // Stays paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must run before setContentView, or Android throws. Together with the
        // fullscreen flag, this removes both the title and the status bar.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the shared link to the old activity BA; afterFirstLayout stores a weak reference
        // to the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted from here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	// Waits until the layout has been measured before the activity is set up.
	static class WaitForLayout implements Runnable {
		public void run() {
			// A poll that arrives after setup, or after this instance stopped being current, does
			// nothing.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again in 5 ms.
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
	private void afterFirstLayout() {
        // A stale poll for an instance that is no longer current stops here.
        if (this != mostCurrent)
			return;
		// The activity BA is bound to this layout. The shared process BA keeps only a weak
		// reference to it, so it does not hold the activity alive.
		activityBA = new BA(this, layout, processBA, "com.pelnerel.memdeckpro", "com.pelnerel.memdeckpro.memdeck_details");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode SHELL is raised once per process and CREATE on every creation, before the
        // activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.pelnerel.memdeckpro.memdeck_details", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Main's process globals run first, then this activity's globals, so every field is set
        // before activity_create reads it.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (memdeck_details) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create made another instance current (it can finish this one and start
		// Main), resume is not raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memdeck_details) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection, so
        // onCreateOptionsMenu runs again with the items added so far. A failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are collected in order; onCreateOptionsMenu turns each one into a menu entry.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when activity_actionbarhomeclick exists.
            // It is reached by reflection, and an exception is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu takes over. With no items collected, returning false shows
        // no menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which places the item on
				        // the action bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the item's lower-cased event name plus _click, with the item title
			// as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here. It was enabled in onCreateOptionsMenu when its sub
        // exists; other items use their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Returning true keeps the menu displayable after the hook has had its chance to change
        // it.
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when its sub exists, so there is no lookup failure for
       // activities without one.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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

public static void initializeProcessGlobals() {
             try {
                // Runs main's process globals by reflection. Any failure is rethrown unchecked,
                // which aborts afterFirstLayout.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static Class<?> getObject() {
		return memdeck_details.class;
	}
	/**
	 * Null until the first key event, then caches whether the sub exists, so subExists runs once
	 * per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
		public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
			// A hook returning true consumes the key before any sub sees it.
			if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
				return true;
			if (onKeySubExist == null)
				onKeySubExist = processBA.subExists("activity_keypress");
			if (onKeySubExist) {
				// From API 18 a back press is consumed at once, and activity_keypress runs from a
				// later message on the handler. Its answer then decides whether to finish.
				if (keyCode == KeyEvent.KEYCODE_BACK &&
						android.os.Build.VERSION.SDK_INT >= 18) {
					HandleKeyDelayed hk = new HandleKeyDelayed();
					hk.kc = keyCode;
					BA.handler.post(hk);
					return true;
				}
				else {
					if (new HandleKeyDelayed().runDirectly(keyCode))
						return true;
				}
			}
			return super.onKeyDown(keyCode, event);
		}
		private class HandleKeyDelayed implements Runnable {
			int kc;
			public void run() {
				runDirectly(kc);
			}
			public boolean runDirectly(int keyCode) {
				// A null or true result consumes the key. False on back finishes the activity, and
				// false on any other key falls through to Android's default handling.
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				if (res == null || res == true) {
					return true;
				}
				else if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					return true;
				}
				return false;
			}
		}
	@Override
		public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
			if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
				return true;
			if (onKeyUpSubExist == null)
				onKeyUpSubExist = processBA.subExists("activity_keyup");
			if (onKeyUpSubExist) {
				// Same rule as key down: only an explicit false from activity_keyup lets Android
				// handle the key.
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
				if (res == null || res == true)
					return true;
			}
			return super.onKeyUp(keyCode, event);
		}
	@Override
		public void onNewIntent(android.content.Intent intent) {
			   super.onNewIntent(intent);
			   // The new intent replaces the stored one, so later getIntent calls return it.
			   this.setIntent(intent);
			   processBA.runHook("onnewintent", this, new Object[] {intent});
		   }
		@Override 
		public void onPause() {
			super.onPause();
			// A pause before afterFirstLayout ran has nothing to tear down.
			if (_activity == null)
				return;
            // Only the current instance raises activity_pause. UserClosed is true when the
            // activity is finishing, and mostCurrent is cleared afterwards.
            if (this == mostCurrent) {

			anywheresoftware.b4a.Msgbox.dismiss(true);
            BA.LogInfo("** Activity (" + getLocalClassName() + ") Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null)
				processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            processBA.setActivityPaused(true);
            mostCurrent = null;
            // An instance that is not finishing is remembered, so a later onCreate can finish it.
            if (!activityBA.activity.isFinishing())
				previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
			processBA.runHook("onpause", this, null);
            }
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
			// Becomes current again. On the first resume activityBA is still null, so
			// activity_resume is left to afterFirstLayout.
			mostCurrent = this;
            Msgbox.isDismissing = false;
            if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            	ResumeMessage rm = new ResumeMessage(mostCurrent);
            	BA.handler.post(rm);
            }
            processBA.runHook("onresume", this, null);
		}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            memdeck_details current = mostCurrent;
			// The posted resume is dropped if another instance became current, or this one paused,
			// in the meantime.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (" + current.getLocalClassName() + ") Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
		protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
            // Results go to processBA first; the hook then receives only the request and result
            // codes.
            processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
    private static void initializeGlobals() {
		// Raises the globals sub, which creates the view wrappers and resets the fields set in
		// _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. A grant result of 0 is
        // PackageManager.PERMISSION_GRANTED and is passed as true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] res = new Object[] {permissions[i], (grantResults[i] == 0)};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;

public static String  _activity_create(boolean _firsttime) throws Exception{
// Without an initialized database this screen hands over to the main activity.
if (_firsttime) {
if (anywheresoftware.b4a.keywords.Common.Not(main._db_map.IsInitialized())) {
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Main"));
return "";
}
}
// main's _otr replaces the one created in globals, so the texts below come from main's instance.
mostCurrent._otr = main._otr;
// LoadLayout binds the layout's views to wrapper fields such as _btnsave, _pnlheader and
// _lbltitle, so it must run before they are used.
mostCurrent._activity.LoadLayout("memdeck_details",mostCurrent.activityBA);
mostCurrent._btnhome.setText(BA.ObjectToCharSequence(mostCurrent._otr._gethome()));
mostCurrent._btnsave.setText(BA.ObjectToCharSequence(mostCurrent._otr._getsave()));
// The toggle shows one text when off and another when on; both are looked up under the key other.
mostCurrent._btnmnemonic.setTextOff(BA.ObjectToCharSequence(mostCurrent._otr._getcard_pmap().Get((Object)("other"))));
mostCurrent._btnmnemonic.setTextOn(BA.ObjectToCharSequence(mostCurrent._otr._gethint_pmap().Get((Object)("other"))));
// Binds the JavaObject to this activity, so btnHome_Click can call GoHome on it by name.
mostCurrent._nativejava.InitializeContext(processBA);
mostCurrent._shrecord.Initialize();
anywheresoftware.b4a.objects.IntentWrapper _startingintent = mostCurrent._activity.GetStartingIntent();
// The intent extras new, id and name fill the header record. For a new stack, ToggleSaveButton
// enables Save later, once 52 target cards are chosen.
mostCurrent._shrecord.New = BA.ObjectToBoolean(_startingintent.GetExtra("new"));
mostCurrent._shrecord.Id = (int) (BA.ObjectToNumber(_startingintent.GetExtra("id")));
mostCurrent._shrecord.Name = BA.ObjectToString(_startingintent.GetExtra("name"));
if (mostCurrent._shrecord.New) { 
mostCurrent._btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
_managecards();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnhome_click() throws Exception{
// GoHome is called by reflection on the context bound in activity_create.
mostCurrent._nativejava.RunMethod("GoHome",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public static String  _btnmnemonic_checkedchange(boolean _checked) throws Exception{
// Refreshing reruns TargetCard_ContentFiller on visible rows, which switches each edit box between
// the mnemonic (editable) and the card name (read-only).
mostCurrent._ulvtarget.RefreshContent();
return "";
}
public static String  _btnsave_click() throws Exception{
// A short click only shows a toast; the save itself runs on a long click.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._otr._gettoast_long_save()),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static void _btnsave_longclick() throws Exception{
// Starts the save with a null parent. parent.mostCurrent is a static field, so the null parent is
// never dereferenced.
ResumableSub_btnSave_LongClick rsub = new ResumableSub_btnSave_LongClick(null);
rsub.resume(processBA, null);
}
// Asks for confirmation, then writes the 52 target cards to the stack in one transaction.
public static class ResumableSub_btnSave_LongClick extends BA.ResumableSub {
public ResumableSub_btnSave_LongClick(memdeck_details parent) {
this.parent = parent;
}
memdeck_details parent;
int _result = 0;
long _i = 0L;
anywheresoftware.b4a.objects.collections.Map _m = null;
long step1;
long limit1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and leaves the switch with if (true) break, so the loop
    // dispatches again. return leaves resume, either to wait for the dialog or to end.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
// The dialog's answer comes back through WaitFor, and state 25 is where the next resume picks it
// up.
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._otr._getsave_changes()+"?"),BA.ObjectToCharSequence(parent.mostCurrent._otr._getsave_to_database()),parent.mostCurrent._otr._getyes(),"",parent.mostCurrent._otr._getno(),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 25;
return;

case 4:
this.state = 23;
// From here on, catchState 22 sends any exception from the transaction or the loop to the error
// case.
this.catchState = 22;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 22;
parent.mostCurrent._main._db._getdb_sql().BeginTransaction();
if (true) break;

case 7:
this.state = 16;
step1 = 1;
// The loop runs over target positions 0 to 51, so exactly 52 rows are written. Case 26 is the loop
// test and case 27 the increment.
limit1 = (long) (52-1);
_i = (long) (0) ;
this.state = 26;
if (true) break;

case 9:
this.state = 10;
// The item value at target position i indexes _lstacks. For example, the card at the top of the
// target list is written with no = 1.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(parent.mostCurrent._lstacks.Get((int) (parent.mostCurrent._ulvtarget.GetItemID((int) (_i))))));
if (true) break;

case 10:
this.state = 15;
// A new stack inserts one stacks row per card with its position. An existing stack updates the
// position and mnemonic of the row whose id is in the map.
if (parent.mostCurrent._shrecord.New) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
parent.mostCurrent._main._db._getdb_sql().ExecNonQuery2("INSERT INTO stacks (stack_id, card_id, no) VALUES (?, ?, ?)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent.mostCurrent._shrecord.Id),_m.Get("id"),(Object)(_i+1)}));
if (true) break;

case 14:
this.state = 15;
parent.mostCurrent._main._db._getdb_sql().ExecNonQuery2("UPDATE stacks SET no = ?, mnemonic = ? WHERE id = ? ", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_i+1),_m.Get("mnemonic"),_m.Get("id")}));
if (true) break;

case 15:
this.state = 27;
if (true) break;

case 16:
this.state = 17;
// The commit runs only after all 52 rows succeeded; the toast follows it.
parent.mostCurrent._main._db._getdb_sql().TransactionSuccessful();
parent.mostCurrent._main._db._getdb_sql().EndTransaction();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._otr._gettoast_changes_saved()),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 17:
this.state = 20;
if (parent.mostCurrent._shrecord.New) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// After a new stack is saved, generic_layout (the same header and Save button) is loaded and the
// screen rebuilt in edit mode, so the stack now shows its own rows and mnemonic boxes.
parent.mostCurrent._activity.LoadLayout("generic_layout",mostCurrent.activityBA);
parent.mostCurrent._shrecord.New = anywheresoftware.b4a.keywords.Common.False;
_managecards();
if (true) break;

case 20:
this.state = 23;
if (true) break;

case 22:
// Error case: shows the exception message and exits the application. catchState 0 stops this case
// from catching again.
this.state = 23;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Critical Error"),processBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
if (true) break;

case 24:
this.state = -1;
if (true) break;

case 25:
this.state = 1;
// resume was called by WaitFor with the dialog's response as the first result element.
_result = (Integer) result[0];
if (true) break;

case 26:
this.state = 16;
// With step 1, the body (case 9) runs while i is at most 51; after that, control goes to the
// commit in case 16.
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 9;
if (true) break;

case 27:
this.state = 26;
_i = ((long)(0 + _i + step1));
if (true) break;

case 1:
this.state = 24;
// Any answer other than the positive button ends the sub without touching the database.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_i = (long) (0);
_m = new anywheresoftware.b4a.objects.collections.Map();
if (true) break;

            }
        }
        catch (Exception e) {
            // With catchState 0 the exception leaves resume. Otherwise it is stored as
            // LastException and the loop jumps to the catch state.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
// Target of the WaitFor in the save dialog.
public static void _msgbox_result(int _result) throws Exception{
}
public static String  _card_contentfiller(long _value,String _tag,anywheresoftware.b4a.objects.PanelWrapper _header,int _position) throws Exception{
// The value is a cursor row position, so the cursor is moved to it and its image blob is decoded
// into view 0. A dragged row keeps the light blue tint.
if (_draggedid==_value) { 
_header.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (142),(int) (142),(int) (255)));};
mostCurrent._image = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._image.setObject((android.widget.ImageView)(_header.GetView((int) (0)).getObject()));
mostCurrent._dbcursor.setPosition((int) (_value));
_buffer = (byte[])(anywheresoftware.b4a.keywords.Common.Null);
_buffer = mostCurrent._dbcursor.GetBlob("image");
// A null blob leaves the image view as it was.
if (_buffer!= null) { 
mostCurrent._inputstream1.InitializeFromBytesArray(_buffer,(int) (0),_buffer.length);
mostCurrent._bitmap1.Initialize2((java.io.InputStream)(mostCurrent._inputstream1.getObject()));
mostCurrent._image.setBitmap(mostCurrent._bitmap1.getObject());
mostCurrent._inputstream1.Close();
 };
return "";
}
public static String  _card_layoutcreator(String _tag,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Builds a source card row as a single image view at index 0, which Card_ContentFiller fetches
// with GetView(0).
_iv.Initialize(mostCurrent.activityBA,"");
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Added at 10,5 dip with width 60 dip and a height 2 dip less than the panel, then resized to 60
// by 80 dip; at density 2 that is 120 by 160 px.
_panel.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_iv.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_iv.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
return "";
}
public static String  _cardname_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _editbox = null;
anywheresoftware.b4a.objects.collections.Map _marecord = null;
_editbox = new anywheresoftware.b4a.objects.EditTextWrapper();
// Runs on both gaining and losing focus. The Sender is the edit box whose focus changed.
_editbox.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The edit box tag holds the list position; the mnemonic goes into the record that is saved later.
if (mostCurrent._btnmnemonic.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_marecord = new anywheresoftware.b4a.objects.collections.Map();
// The tag is the list position. GetItemID turns it into the item value, which indexes _lstacks.
_marecord.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._lstacks.Get((int) (mostCurrent._ulvtarget.GetItemID((int) (BA.ObjectToNumber(_editbox.getTag())))))));
_marecord.Put((Object)("mnemonic"),(Object)(_editbox.getText()));
 };
return "";
}
public static anywheresoftware.b4a.sql.SQL.CursorWrapper  _getall() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _all = null;
// Opens a new cursor over all cards with the _select_all query.
_all = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_all.setObject(mostCurrent._main._db._getdb_sql().ExecQuery(_select_all));
return _all;
}
public static String  _globals() throws Exception{
// Runs for each new instance, raised by initializeGlobals before activity_create, so no view or
// list survives from an earlier instance.
mostCurrent._otr = new com.pelnerel.memdeckpro.tr();
// Lists the card columns of v_cards in ndo order. The tabs and newlines inside the text are only
// whitespace to the SQL parser.
_select_all = "SELECT  \t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\t\t\tid  \t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\t, \t\tndo  \t\t\t\n\t\t\t\t\t\t\t\t\t\t\t, \t\tvalue  \t\t\n\t\t\t\t\t\t\t\t\t\t\t, \t\tsuit  \t\t\t\n\t\t\t\t\t\t\t\t\t\t\t, \t\tshort_name \n\t\t\t\t\t\t\t\t\t\t\t, \t\tname  \t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\t,\t\tindex_suit \n\t\t\t\t\t\t\t\t\t\t\t,  \t\tindex_value\n\t\t\t\t\t\t\t\t\t\t\t,  \t\thtml_code  \n\t\t\t\t\t\t\t\t\t\t\t,  \t\timage      \n\t\t\t\t\t\t\t\t\t\t\tFROM  \t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\t\t\tv_cards  \t\n\t\t\t\t\t\t\t\t\t\t\tORDER BY  \t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\t\t\tndo";
// The %s is filled with the stack Id by sprintf in PopulateCardView.
_get_stack = "SELECT * FROM v_stacks WHERE stack_id = %s ORDER BY no";
mostCurrent._dbcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lstacks = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._ulvsource = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._ulvtarget = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
mostCurrent._inputstream1 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_buffer = new byte[(int) (0)];
mostCurrent._bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._image = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Suit header values start at 1000, apart from the card row positions used as item values in the
// source list.
_ihearts = (long) (1000);
_iclubs = (long) (2000);
_idiamonds = (long) (3000);
_ispades = (long) (4000);
_iextras = (long) (5000);
mostCurrent._msuits = new anywheresoftware.b4a.objects.collections.Map();
// -1 means nothing is being dragged.
_draggedid = (long) (-1);
mostCurrent._btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._shrecord = new com.pelnerel.memdeckpro.main._stackheadersrecord();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnmnemonic = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._nativejava = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._btnhome = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _managecards() throws Exception{
// Builds the list views for the current mode and then fills them. It runs from activity_create and
// again after a new stack is first saved.
mostCurrent._activity.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._shrecord.Name));
mostCurrent._miscellaneous._ellipsize(mostCurrent.activityBA,mostCurrent._lbltitle);
mostCurrent._btnsave.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The target list is recreated on each call, with event prefix ULVTarget and one row layout 25 dip
// taller than _itemheight, that is 85 dip.
mostCurrent._ulvtarget.Initialize(mostCurrent.activityBA,(byte)(0),(int) (0),"","ULVTarget");
mostCurrent._ulvtarget.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (142),(int) (142),(int) (255)));
mostCurrent._ulvtarget.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._ulvtarget.AddLayout("CARD_NODE","TargetCard_LayoutCreator","TargetCard_ContentFiller",_itemheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.True);
// A new stack shows the source cards on the left and the stack being built on the right.
if (mostCurrent._shrecord.New) { 
mostCurrent._btnmnemonic.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulvsource.Initialize(mostCurrent.activityBA,(byte)(0),(int) (0),"","ULVSource");
mostCurrent._ulvsource.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (142),(int) (142),(int) (255)));
mostCurrent._ulvsource.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Each list gets half the width and the height between the header and the Save button. For
// example, on a 720 by 1000 px screen with a 100 px header and a 120 px button, each list is 360
// by 780 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulvsource.getObject()),(int) (0),mostCurrent._pnlheader.getHeight(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._btnsave.getHeight()+mostCurrent._pnlheader.getHeight()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulvtarget.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),mostCurrent._pnlheader.getHeight(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._btnsave.getHeight()+mostCurrent._pnlheader.getHeight()));
// Source rows use two layouts: suit headers at _itemheight, and cards 25 dip taller.
mostCurrent._ulvsource.AddLayout("SUIT_NODE","SourceSuit_LayoutCreator","SourceSuit_ContentFiller",_itemheight,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulvsource.AddLayout("CARD_NODE","Card_LayoutCreator","Card_ContentFiller",_itemheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.True);
// All five sections are added here, and PopulateCardView adds each section again when its first
// card appears.
mostCurrent._ulvsource.AddSection("HEARTS","SUIT_NODE","CARD_NODE","");
mostCurrent._ulvsource.AddSection("CLUBS","SUIT_NODE","CARD_NODE","");
mostCurrent._ulvsource.AddSection("SPADES","SUIT_NODE","CARD_NODE","");
mostCurrent._ulvsource.AddSection("DIAMONDS","SUIT_NODE","CARD_NODE","");
mostCurrent._ulvsource.AddSection("EXTRAS","SUIT_NODE","CARD_NODE","");
 }else {
mostCurrent._btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// An existing stack uses a single full-width target list under the header.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulvtarget.getObject()),(int) (0),mostCurrent._pnlheader.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._btnsave.getHeight()+mostCurrent._pnlheader.getHeight()));
 };
_populatecardview();
return "";
}
public static String  _populatecardview() throws Exception{
long _i = 0L;
String _stackquery = "";
boolean _fhearts = false;
boolean _fextras = false;
boolean _fspades = false;
boolean _fclubs = false;
boolean _fdiamonds = false;
// Header names are rebuilt on each fill, only for suits that actually have cards.
mostCurrent._msuits.Initialize();
try {
if (mostCurrent._shrecord.New) { 
// For a new stack, both the row maps and the cursor come from _select_all.
mostCurrent._lstacks = mostCurrent._main._db._executemaps("v_cards",_select_all,(String[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._dbcursor = _getall();
 }else {
_stackquery = mostCurrent._miscellaneous._sprintf(mostCurrent.activityBA,_get_stack,new Object[]{(Object)(mostCurrent._shrecord.Id)});
mostCurrent._lstacks = mostCurrent._main._db._executemaps("v_stacks",_stackquery,(String[])(anywheresoftware.b4a.keywords.Common.Null));
// The cursor is closed if it is open before the stack query reopens it.
if (mostCurrent._dbcursor.IsInitialized()) mostCurrent._dbcursor.Close();
mostCurrent._dbcursor.setObject(mostCurrent._main._db._getdb_sql().ExecQuery(_stackquery));
 };
 } 
       catch (Exception e20) {
			// Any database failure shows the message and exits the application.
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Critical Error"),processBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._shrecord.New)) { 
// An existing stack shows each row of the stack query as a target card, and
// TargetCard_ContentFiller reads each one from _lstacks.
mostCurrent._ulvtarget.BulkAddItems(mostCurrent._dbcursor.getRowCount(),"CARD_NODE",0);
 }else {
// Each suit section gets its header the first time a card of that suit shows up.
_fhearts = false;
_fextras = false;
_fspades = false;
_fclubs = false;
_fdiamonds = false;
{
final int step45 = 1;
final long limit45 = (long) (mostCurrent._dbcursor.getRowCount()-1);
for (_i = (long) (0) ; (step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45) ; _i = ((long)(0 + _i + step45))) {
mostCurrent._dbcursor.setPosition((int) (_i));
// index_suit values H, C, S and D map to cases 0 to 3; any other value goes to EXTRAS.
switch (BA.switchObjectToInt(mostCurrent._dbcursor.GetString("index_suit"),"H","C","S","D")) {
case 0:
if (_fhearts==anywheresoftware.b4a.keywords.Common.False) { 
_fhearts = anywheresoftware.b4a.keywords.Common.True;
// For example, the first hearts card records 1000 to Hearts and sets 1000 as the HEARTS header
// value.
mostCurrent._msuits.Put((Object)(_ihearts),(Object)("Hearts"));
mostCurrent._ulvsource.AddSection("HEARTS","SUIT_NODE","CARD_NODE","");
mostCurrent._ulvsource.SetSectionHeader(_ihearts,"HEARTS");
 };
// The card's item value is its cursor row position, which Card_ContentFiller and the later clicks
// rely on.
mostCurrent._ulvsource.AddItemToSection(_i,"HEARTS");
 break;
case 1:
if (_fclubs==anywheresoftware.b4a.keywords.Common.False) { 
_fclubs = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._msuits.Put((Object)(_iclubs),(Object)("Clubs"));
mostCurrent._ulvsource.AddSection("CLUBS","SUIT_NODE","CARD_NODE","");
mostCurrent._ulvsource.SetSectionHeader(_iclubs,"CLUBS");
 };
mostCurrent._ulvsource.AddItemToSection(_i,"CLUBS");
 break;
case 2:
if (_fspades==anywheresoftware.b4a.keywords.Common.False) { 
_fspades = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._msuits.Put((Object)(_ispades),(Object)("Spades"));
mostCurrent._ulvsource.AddSection("SPADES","SUIT_NODE","CARD_NODE","");
mostCurrent._ulvsource.SetSectionHeader(_ispades,"SPADES");
 };
mostCurrent._ulvsource.AddItemToSection(_i,"SPADES");
 break;
case 3:
if (_fdiamonds==anywheresoftware.b4a.keywords.Common.False) { 
_fdiamonds = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._msuits.Put((Object)(_idiamonds),(Object)("Diamonds"));
mostCurrent._ulvsource.AddSection("DIAMONDS","SUIT_NODE","CARD_NODE","");
mostCurrent._ulvsource.SetSectionHeader(_idiamonds,"DIAMONDS");
 };
mostCurrent._ulvsource.AddItemToSection(_i,"DIAMONDS");
 break;
default:
if (_fextras==anywheresoftware.b4a.keywords.Common.False) { 
_fextras = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._msuits.Put((Object)(_iextras),(Object)("Extras"));
mostCurrent._ulvsource.AddSection("EXTRAS","SUIT_NODE","CARD_NODE","");
mostCurrent._ulvsource.SetSectionHeader(_iextras,"EXTRAS");
 };
mostCurrent._ulvsource.AddItemToSection(_i,"EXTRAS");
 break;
}
 }
};
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _sourcesuit_contentfiller(long _value,String _tag,anywheresoftware.b4a.objects.PanelWrapper _header,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblsuit = null;
String _headertext = "";
_lblsuit = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsuit.setObject((android.widget.TextView)(_header.GetView((int) (0)).getObject()));
// The header value picks the suit name. For example, 1000 gives Hearts, and a HEARTS section with
// 13 cards shows Hearts (13).
_headertext = BA.ObjectToString(mostCurrent._msuits.Get((Object)(_value)));
// The section is looked up by the upper-cased display name, so the names in _msuits must match the
// section names apart from case.
_lblsuit.setText(BA.ObjectToCharSequence(_headertext+" ("+BA.NumberToString(mostCurrent._ulvsource.NumberOfItemsInSection(_headertext.toUpperCase()))+")"));
return "";
}
public static String  _sourcesuit_layoutcreator(String _tag,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
// Creates a bold white label inset 5 dip on every side of a blue panel; SourceSuit_ContentFiller
// finds it as view 0.
_label.Initialize(mostCurrent.activityBA,"");
_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_label.setTextSize((float) (20));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_panel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
return "";
}
public static String  _targetcard_contentfiller(long _value,String _tag,anywheresoftware.b4a.objects.PanelWrapper _header,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblindex = null;
anywheresoftware.b4a.objects.collections.Map _marecord = null;
anywheresoftware.b4a.objects.EditTextWrapper _editbox = null;
// Child views are found by index: 0 the number label, 1 the image, and 2 the edit box, which
// exists only when the stack is not new.
if (_draggedid==_value) { 
_header.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (142),(int) (142),(int) (255)));};
_lblindex = new anywheresoftware.b4a.objects.LabelWrapper();
_lblindex.setObject((android.widget.TextView)(_header.GetView((int) (0)).getObject()));
// Positions count from 0, so the top row shows 1.
_lblindex.setText(BA.ObjectToCharSequence(_position+1));
mostCurrent._image = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._image.setObject((android.widget.ImageView)(_header.GetView((int) (1)).getObject()));
_marecord = new anywheresoftware.b4a.objects.collections.Map();
// The item value indexes _lstacks directly, and the image comes from the map, not from the cursor.
_marecord.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._lstacks.Get((int) (_value))));
_buffer = (byte[])(anywheresoftware.b4a.keywords.Common.Null);
_buffer = (byte[])(_marecord.Get((Object)("image")));
if (_buffer!= null) { 
mostCurrent._inputstream1.InitializeFromBytesArray(_buffer,(int) (0),_buffer.length);
mostCurrent._bitmap1.Initialize2((java.io.InputStream)(mostCurrent._inputstream1.getObject()));
mostCurrent._image.setBitmap(mostCurrent._bitmap1.getObject());
mostCurrent._inputstream1.Close();
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._shrecord.New)) { 
_editbox = new anywheresoftware.b4a.objects.EditTextWrapper();
_editbox.setObject((android.widget.EditText)(_header.GetView((int) (2)).getObject()));
// The position tag lets cardName_FocusChanged find this row again.
_editbox.setTag((Object)(_position));
// With the mnemonic toggle on, the box is editable and shows the stored mnemonic. With it off, the
// box is read-only and shows card_name.
if (mostCurrent._btnmnemonic.getChecked()) { 
_editbox.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_editbox.setText(BA.ObjectToCharSequence(_marecord.Get((Object)("mnemonic"))));
 }else {
_editbox.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_editbox.setText(BA.ObjectToCharSequence(_marecord.Get((Object)("card_name"))));
 };
 };
return "";
}
public static String  _targetcard_layoutcreator(String _tag,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.EditTextWrapper _editbox = null;
// Builds a target row: a number label, the card image and, for an existing stack, an edit box.
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (142),(int) (142),(int) (255)));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_label.Initialize(mostCurrent.activityBA,"");
// The label is 30 dip wide at 10,5 dip and sits left of the image.
_panel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_label.setTextSize((float) (18));
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_iv.Initialize(mostCurrent.activityBA,"");
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The image starts at the label's right edge (10 dip plus the label width).
_panel.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_label.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_iv.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_iv.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._shrecord.New)) { 
_editbox = new anywheresoftware.b4a.objects.EditTextWrapper();
// The event prefix cardName routes focus changes to cardName_FocusChanged.
_editbox.Initialize(mostCurrent.activityBA,"cardName");
_editbox.setTextSize((float) (18));
_editbox.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_editbox.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_editbox.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The edit box starts 10 dip after the 60 dip image (20 dip plus the label width plus 60 dip), and is
// 120 dip narrower than the panel.
_panel.AddView((android.view.View)(_editbox.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+(_label.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
return "";
}
public static String  _togglesavebutton() throws Exception{
// Save is enabled only at exactly 52 target items; 51 or 53 both disable it.
if (mostCurrent._ulvtarget.NumberOfItems()==52) { 
mostCurrent._btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _ulvsource_itemclick(long _value,int _index,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
// Moves a card from source to target: it is appended at the end, scrolled into view, removed from
// the source by its index, and then Save is checked again.
mostCurrent._ulvtarget.AddItem("CARD_NODE",_value);
mostCurrent._ulvtarget.JumpTo((int) (mostCurrent._ulvtarget.NumberOfItems()-1),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvsource.RemoveItemAt(_index);
_togglesavebutton();
return "";
}
public static String  _ulvtarget_dragcancelled(int _unknownparameter1,int _unknownparameter2) throws Exception{
// Clearing the drag value and refreshing removes the tint from the row that was dragged.
_draggedid = (long) (-1);
mostCurrent._ulvtarget.RefreshContent();
return "";
}
public static String  _ulvtarget_dropped(anywheresoftware.b4a.objects.ConcreteViewWrapper _unknownparameter,int _unknownparameter1,int _unknownparameter2) throws Exception{
// Same reset as a cancelled drag, so the dropped row loses its tint.
_draggedid = (long) (-1);
mostCurrent._ulvtarget.RefreshContent();
return "";
}
public static String  _ulvtarget_itemclick(long _value,int _index,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
long _srcindex = 0L;
int _i = 0;
boolean _found = false;
boolean _success = false;
_found = anywheresoftware.b4a.keywords.Common.False;
_success = anywheresoftware.b4a.keywords.Common.False;
// In a new stack a clicked card goes back to its suit section, before the next higher card ID still there.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._shrecord.New)==anywheresoftware.b4a.keywords.Common.False) { 
// Values 0 to 12 go to HEARTS, 13 to 25 to CLUBS, 26 to 38 to DIAMONDS, 39 to 51 to SPADES, and
// the rest to EXTRAS, whose search covers IDs up to 64.
if (_value<13) { 
// The search runs only when the section's first item position is above 0. For example, value 5
// with IDs 3 and 7 left: ID 6 gives -1, and ID 7's index is where 5 is inserted.
if (mostCurrent._ulvsource.GetFirstItemPositionOfSection("HEARTS")>0) { 
{
final int step13 = 1;
final int limit13 = (int) (12);
_i = (int) (0) ;
for (;(step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13) ;_i = ((int)(0 + _i + step13))) {
_srcindex = mostCurrent._ulvsource.GetRelativeIndexForID((long) (_i));
if (_i>_value) { 
if (_srcindex>-1) { 
_found = anywheresoftware.b4a.keywords.Common.True;
_success = mostCurrent._ulvsource.InsertItemInSection(_value,"HEARTS",(int) (_srcindex));
if (true) break;
 };
 };
 }
};
 };
// With no higher ID found, the card is appended to the end of its section.
if (anywheresoftware.b4a.keywords.Common.Not(_found)) { 
_success = mostCurrent._ulvsource.AddItemToSection(_value,"HEARTS");
 };
 }else if (_value<26) { 
if (mostCurrent._ulvsource.GetFirstItemPositionOfSection("CLUBS")>0) { 
{
final int step20 = 1;
final int limit20 = (int) (25);
_i = (int) (13) ;
for (;(step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20) ;_i = ((int)(0 + _i + step20))) {
_srcindex = mostCurrent._ulvsource.GetRelativeIndexForID((long) (_i));
if (_i>_value) { 
if (_srcindex>-1) { 
_found = anywheresoftware.b4a.keywords.Common.True;
_success = mostCurrent._ulvsource.InsertItemInSection(_value,"CLUBS",(int) (_srcindex));
if (true) break;
 };
 };
 }
};
 };
if (anywheresoftware.b4a.keywords.Common.Not(_found)) { 
_success = mostCurrent._ulvsource.AddItemToSection(_value,"CLUBS");
 };
 }else if (_value<39) { 
if (mostCurrent._ulvsource.GetFirstItemPositionOfSection("DIAMONDS")>0) { 
{
final int step28 = 1;
final int limit28 = (int) (38);
_i = (int) (26) ;
for (;(step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28) ;_i = ((int)(0 + _i + step28))) {
_srcindex = mostCurrent._ulvsource.GetRelativeIndexForID((long) (_i));
if (_i>_value) { 
if (_srcindex>-1) { 
_found = anywheresoftware.b4a.keywords.Common.True;
_success = mostCurrent._ulvsource.InsertItemInSection(_value,"DIAMONDS",(int) (_srcindex));
if (true) break;
 };
 };
 }
};
 };
if (anywheresoftware.b4a.keywords.Common.Not(_found)) { 
_success = mostCurrent._ulvsource.AddItemToSection(_value,"DIAMONDS");
 };
 }else if (_value<52) { 
if (mostCurrent._ulvsource.GetFirstItemPositionOfSection("SPADES")>0) { 
{
final int step36 = 1;
final int limit36 = (int) (51);
_i = (int) (39) ;
for (;(step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36) ;_i = ((int)(0 + _i + step36))) {
_srcindex = mostCurrent._ulvsource.GetRelativeIndexForID((long) (_i));
if (_i>_value) { 
if (_srcindex>-1) { 
_found = anywheresoftware.b4a.keywords.Common.True;
_success = mostCurrent._ulvsource.InsertItemInSection(_value,"SPADES",(int) (_srcindex));
if (true) break;
 };
 };
 }
};
 };
if (anywheresoftware.b4a.keywords.Common.Not(_found)) { 
_success = mostCurrent._ulvsource.AddItemToSection(_value,"SPADES");
 };
 }else {
if (mostCurrent._ulvsource.GetFirstItemPositionOfSection("EXTRAS")>0) { 
{
final int step44 = 1;
final int limit44 = (int) (64);
_i = (int) (52) ;
for (;(step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44) ;_i = ((int)(0 + _i + step44))) {
_srcindex = mostCurrent._ulvsource.GetRelativeIndexForID((long) (_i));
if (_i>_value) { 
if (_srcindex>-1) { 
_found = anywheresoftware.b4a.keywords.Common.True;
_success = mostCurrent._ulvsource.InsertItemInSection(_value,"EXTRAS",(int) (_srcindex));
if (true) break;
 };
 };
 }
};
 };
if (anywheresoftware.b4a.keywords.Common.Not(_found)) { 
_success = mostCurrent._ulvsource.AddItemToSection(_value,"EXTRAS");
 };
 };
// The target item is removed only when the source accepted the card, so a failed insert leaves it
// in the target list.
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ulvtarget.RemoveItemAt(_index);
 };
_togglesavebutton();
 };
return "";
}
public static String  _ulvtarget_itemlongclick(long _value,int _index,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
// Starts a drag. The value is stored so the content fillers keep the tint while rows are redrawn,
// and the panel gets a translucent blue.
_draggedid = _value;
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0xdc),(int) (51),(int) (181),(int) (229)));
mostCurrent._ulvtarget.StartDrag(_index,anywheresoftware.b4a.keywords.Common.True,(anywheresoftware.b4a.objects.ConcreteViewWrapper[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
// Called by name through JavaObject from btnHome_Click.
public void GoHome() {
    // CLEAR_TOP with SINGLE_TOP brings an existing main activity to the front and finishes the
    // activities above it, without creating a second main.
    Intent intent = new Intent(this, main.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
}
}
