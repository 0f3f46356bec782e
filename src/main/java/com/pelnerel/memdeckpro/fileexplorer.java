/*
 * Shows a file and folder picker inside a host panel and reports the choice to a callback object.
 * Initialize loads the browser layout into the base panel, Setup stores the filter, button texts
 * and start folder, and Explorer shows the panel, builds a row of path labels in a horizontal
 * scroll view and lists the start folder. The current path is rebuilt from the texts of those path
 * labels. Clicking a folder item, clicking a path label or long clicking the first label changes
 * the labels first and then lists the matching folder. OK and Cancel build a _typresult, post it
 * to the callback's <event>_Complete sub and hide the panel.
 */
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Initialize must run before any other method. It creates ba through innerInitialize and loads the
 * layout that the other methods rely on.
 */
public class fileexplorer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * This table is shared by every instance. The first instance fills the sub-name to Method map
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only on the first call, so calling Initialize again keeps the same BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnerel.memdeckpro.fileexplorer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection, and otherwise it is raised as an
        // event. Either way every field gets its starting value.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.pelnerel.memdeckpro.fileexplorer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * This is the value posted to the callback. ChosenPath comes from _getcurrentpath, so it ends with
 * a slash, and both strings are empty when Canceled is True.
 */
public static class _typresult{
public boolean IsInitialized;
public boolean Canceled;
public String ChosenPath;
public String ChosenFile;
public void Initialize() {
IsInitialized = true;
Canceled = false;
ChosenPath = "";
ChosenFile = "";
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
}
}
public com.pelnerel.memdeckpro.fileexplorer _this = null;
public String _meventname = "";
/**
 * This is the object whose <event>_Complete sub receives the result. The event prefix in
 * _meventname is set from Explorer's argument.
 */
public Object _mcallback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
/**
 * Setup sets this field, and the keyboard handler uses it to measure the space below the explorer.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * The inner panel holds one label per path segment, and their order and texts make up the current
 * path.
 */
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelbrowser = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelcartouche = null;
public b4a.example3.customlistview _clv = null;
/**
 * Holds the lower-case extensions that Setup builds. ReadFolder lists a file when its lower-cased
 * name ends with any of them.
 */
public anywheresoftware.b4a.objects.collections.List _lstfilter = null;
/**
 * When True, ReadFolder's second pass adds no files.
 */
public boolean _bonlyfolders = false;
public String _strbtnoktxt = "";
public String _strbtncanceltxt = "";
/**
 * Together with _imgfolder, this refers to the views of the FileItem layout loaded most recently,
 * which the item builders adjust.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblfilename = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgfolder = null;
public com.pelnerel.memdeckpro.b4xlongtexttemplate _longtexttemplate = null;
public com.pelnerel.memdeckpro.b4xdialog _dialog = null;
public com.pelnerel.memdeckpro.swiftbutton _btncancel = null;
public com.pelnerel.memdeckpro.swiftbutton _btnok = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtfilename = null;
/**
 * Reports keyboard height changes, which are used to move _panelcartouche.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
public boolean _ellipsis = false;
public boolean _iseditable = false;
public int _pressedcolor = 0;
public String _startfilename = "";
public String _startfolder = "";
public int _cartouchebackgroundcolor = 0;
public int _fileitemtextcolor = 0;
public int _filefoldertextcolor = 0;
public int _filenametextcolor = 0;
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

/**
 * Appends one 100 dip label to the path bar at x = index * 102 dip. For example, the third label
 * (index 2) starts at 204 dip.
 */
public String  _addpathlabel(String _txt) throws Exception{
String _idx = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// the label's position in the path bar doubles as its tag
_idx = BA.NumberToString(_hsv.getPanel().getNumberOfViews());
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The LBL event prefix routes clicks to _lbl_click and long clicks to _lbl_longclick.
_lbl.Initialize(ba,"LBL");
_lbl.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_hsv.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (Double.parseDouble(_idx)*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_hsv.getPanel().getHeight());
_lbl.setText(BA.ObjectToCharSequence(_txt));
_lbl.setTextSize((float) (20));
_lbl.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lbl.setTag((Object)(_idx));
// setLines, setHorizontallyScrolling and setEllipsize are reached by reflection so that a long
// name stays on one line and ends with an ellipsis. A failure is only recorded, and the label
// keeps the settings made above.
try {
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_lbl.getObject());
_r.RunMethod2("setLines",BA.NumberToString(1),"java.lang.int");
_r.RunMethod2("setHorizontallyScrolling",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_r.RunMethod2("setEllipsize","END","android.text.TextUtils$TruncateAt");
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
// When the new label's left edge lies past the browser width, the bar scrolls to its right end so
// the label shows. Otherwise it scrolls back to the start.
if (Double.parseDouble(_idx)*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))>_panelbrowser.getWidth()) { 
_hsv.FullScroll(anywheresoftware.b4a.keywords.Common.True);
 }else {
_hsv.FullScroll(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Keeps the list the same size as the base. Nothing is resized until the list view is initialized.
 */
public String  _base_resize(double _width,double _height) throws Exception{
if (_clv.IsInitialized()) { 
_clv._asview().SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
_clv._base_resize(_width,_height);
 };
return "";
}
/**
 * Reports a cancellation with an empty path and file, then hides the keyboard and the explorer
 * panel.
 */
public String  _btncancel_click() throws Exception{
_typresult _res = null;
_res = new _typresult();
_res.Initialize();
_res.Canceled = anywheresoftware.b4a.keywords.Common.True;
_res.ChosenFile = "";
_res.ChosenPath = "";
// The callback is called only if it has a "<event>_Complete" sub (the argument count is not checked).
// CallSubDelayed2 runs it after this click handler returns and the panel is hidden.
if (anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_mcallback,_meventname+"_Complete",(int) (0))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mcallback,_meventname+"_Complete",(Object)(_res));
 };
_ime.HideKeyboard(ba);
_mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * An empty file name box counts as a cancel. Otherwise the result carries the path rebuilt from
 * the path labels and the typed or picked name.
 */
public String  _btnok_click() throws Exception{
_typresult _res = null;
_res = new _typresult();
_res.Initialize();
_res.Canceled = anywheresoftware.b4a.keywords.Common.False;
_res.ChosenFile = "";
_res.ChosenPath = "";
_res.Canceled = anywheresoftware.b4a.keywords.Common.False;
_res.ChosenFile = "";
if ((_edtfilename.getText()).equals("")) { 
_res.Canceled = anywheresoftware.b4a.keywords.Common.True;
 }else {
_res.ChosenPath = _getcurrentpath();
_res.ChosenFile = _edtfilename.getText();
 };
// Both values are written to the log before the result is posted.
anywheresoftware.b4a.keywords.Common.LogImpl("935127314",_res.ChosenFile,0);
anywheresoftware.b4a.keywords.Common.LogImpl("935127315",_res.ChosenPath,0);
if (anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_mcallback,_meventname+"_Complete",(int) (0))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mcallback,_meventname+"_Complete",(Object)(_res));
 };
_ime.HideKeyboard(ba);
_mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Gives every field its starting value. innerInitialize runs this before any other method can use
 * the fields.
 */
public String  _class_globals() throws Exception{
_this = this;
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_panelbrowser = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelcartouche = new anywheresoftware.b4a.objects.B4XViewWrapper();
_clv = new b4a.example3.customlistview();
_lstfilter = new anywheresoftware.b4a.objects.collections.List();
_bonlyfolders = anywheresoftware.b4a.keywords.Common.False;
_strbtnoktxt = "";
_strbtncanceltxt = "";
_lblfilename = new anywheresoftware.b4a.objects.LabelWrapper();
_imgfolder = new anywheresoftware.b4a.objects.ImageViewWrapper();
_longtexttemplate = new com.pelnerel.memdeckpro.b4xlongtexttemplate();
_dialog = new com.pelnerel.memdeckpro.b4xdialog();
_btncancel = new com.pelnerel.memdeckpro.swiftbutton();
_btnok = new com.pelnerel.memdeckpro.swiftbutton();
_edtfilename = new anywheresoftware.b4a.objects.EditTextWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_ellipsis = false;
_iseditable = false;
_pressedcolor = 0;
_startfilename = "";
_startfolder = "";
_cartouchebackgroundcolor = 0;
_fileitemtextcolor = 0;
_filefoldertextcolor = 0;
_filenametextcolor = 0;
return "";
}
/**
 * Starts the item click handler as a resumable sub, which hands control back to the list at its
 * first Sleep.
 */
public void  _clv_itemclick(int _index,Object _value) throws Exception{
ResumableSub_CLV_ItemClick rsub = new ResumableSub_CLV_ItemClick(this,_index,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_CLV_ItemClick extends BA.ResumableSub {
public ResumableSub_CLV_ItemClick(com.pelnerel.memdeckpro.fileexplorer parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
com.pelnerel.memdeckpro.fileexplorer parent;
int _index;
Object _value;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _label = null;
int _i = 0;
int step10;
int limit10;

@Override
public void resume(BA processBA, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Each list item holds one panel whose view 0 is the folder icon and view 1 the name label, as
// laid out by FileItem.
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent._clv._getpanel(_index).GetView((int) (0));
_label = new anywheresoftware.b4a.objects.B4XViewWrapper();
_label = _pnl.GetView((int) (1));
 if (true) break;

case 1:
// a visible folder icon marks a folder item
this.state = 16;
if (_pnl.GetView((int) (0)).getVisible()) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 16;
// The path bar is extended first, so _getcurrentpath after the pause already includes the clicked
// folder.
parent._addpathlabel(_label.getText());
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// The short pause lets the red highlight draw before ReadFolder clears and refills the list.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (20));
this.state = 17;
return;
case 17:
this.state = 16;
parent._readfolder(parent._getcurrentpath());
 if (true) break;

case 5:
this.state = 6;
// A file click only copies the name into the edit box; the list is not reloaded.
parent._edtfilename.setText(BA.ObjectToCharSequence(_label.getText()));
if (true) break;

case 6:
// blink the chosen file name
this.state = 15;
// The loop runs for i = 1 to 4. Odd steps colour the label red and even steps black, so it flashes
// twice over about 320 ms and ends black.
step10 = 1;
limit10 = (int) (4);
_i = (int) (1) ;
this.state = 18;
if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 14;
if (_i%2==0) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 if (true) break;

case 13:
this.state = 14;
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 14:
this.state = 19;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (80));
this.state = 20;
return;
case 20:
this.state = 19;
 if (true) break;

case 19:
this.state = 18;
_i = ((int)(0 + _i + step10 ));
if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = -1;
if (true) break;

case 18:
this.state = 15;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 8;
if (true) break;
            }
        }
    }
}
/**
 * A long click on a file opens a preview and waits for it; a long click on a folder does nothing.
 */
public void  _clv_itemlongclick(int _index,Object _value) throws Exception{
ResumableSub_CLV_ItemLongClick rsub = new ResumableSub_CLV_ItemLongClick(this,_index,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_CLV_ItemLongClick extends BA.ResumableSub {
public ResumableSub_CLV_ItemLongClick(com.pelnerel.memdeckpro.fileexplorer parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
com.pelnerel.memdeckpro.fileexplorer parent;
int _index;
Object _value;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lbl = null;
boolean _result = false;

@Override
public void resume(BA processBA, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent._clv._getpanel(_index).GetView((int) (0));
_lbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl = _pnl.GetView((int) (1));
 if (true) break;

case 1:
// only file items (no folder icon) can be previewed
this.state = 8;
if (anywheresoftware.b4a.keywords.Common.Not(_pnl.GetView((int) (0)).getVisible())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Waits for ShowText's True or False result, and the file name is taken only when the preview was
// closed with OK.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._showtext(parent._getcurrentpath(),_lbl.getText()));
this.state = 9;
return;
case 9:
this.state = 4;
_result = (Boolean) result[0];
 if (true) break;

case 4:
this.state = 7;
if (_result) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._edtfilename.setText(BA.ObjectToCharSequence(_lbl.getText()));
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;
            }
        }
    }
}
public void  _complete(boolean _result) throws Exception{
}
/**
 * Builds a list item panel for a file by loading the FileItem layout, hiding its folder icon and
 * setting the name. The caller wraps the panel and adds it to the list.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createfileitem(String _filename,int _width,int _itemheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),_width,_itemheight);
_p.LoadLayout("FileItem",ba);
_imgfolder.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblfilename.setText(BA.ObjectToCharSequence(_filename));
return _p;
}
/**
 * Works like _createfileitem but leaves the folder icon as the layout sets it. The click handlers
 * treat a visible icon as a folder.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createfolderitem(String _foldername,int _width,int _itemheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),_width,_itemheight);
_p.LoadLayout("FileItem",ba);
_lblfilename.setText(BA.ObjectToCharSequence(_foldername));
return _p;
}
/**
 * Restores the colours and options that Setup does not take as arguments. _reset calls this, so
 * changes to these fields must come after Initialize.
 */
public String  _defaultsettings() throws Exception{
_ellipsis = anywheresoftware.b4a.keywords.Common.False;
_iseditable = anywheresoftware.b4a.keywords.Common.False;
_pressedcolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
_startfilename = "";
_startfolder = "";
_cartouchebackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_fileitemtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_filefoldertextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_filenametextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
return "";
}
/**
 * Shows the explorer and lists the start folder. The body runs after Sleep(0), once the caller has
 * returned. It reads the values Setup stores, so Setup's own Sleep(0) must have resumed first.
 */
public void  _explorer(String _peventname) throws Exception{
ResumableSub_Explorer rsub = new ResumableSub_Explorer(this,_peventname);
rsub.resume(ba, null);
}
public static class ResumableSub_Explorer extends BA.ResumableSub {
public ResumableSub_Explorer(com.pelnerel.memdeckpro.fileexplorer parent,String _peventname) {
this.parent = parent;
this._peventname = _peventname;
}
com.pelnerel.memdeckpro.fileexplorer parent;
String _peventname;
int _i = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String[] _folders = null;
boolean _slashset = false;
int step18;
int limit18;

@Override
public void resume(BA processBA, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 15;
return;
case 15:
this.state = 1;
parent._meventname = _peventname;
parent._panelcartouche.setColor(parent._cartouchebackgroundcolor);
parent._mbase.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The dialog is attached to _mbase here, before ShowText can use it.
parent._dialog._initialize(processBA,parent._mbase);
parent._edtfilename.setText(BA.ObjectToCharSequence(parent._startfilename));
parent._edtfilename.setTextColor(parent._filenametextcolor);
parent._btnok._xlbl.setText(BA.ObjectToCharSequence(parent._strbtnoktxt));
parent._btncancel._xlbl.setText(BA.ObjectToCharSequence(parent._strbtncanceltxt));
parent._edtfilename.setEnabled(parent._iseditable);
// Old path labels are removed so the bar is rebuilt only from _startfolder.
parent._hsv.getPanel().RemoveAllViews();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(parent._hsv.getObject());
// Hides the path bar's horizontal scrollbar through reflection.
_r.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
_folders = new String[(int) (0)];
java.util.Arrays.fill(_folders,"");
_slashset = anywheresoftware.b4a.keywords.Common.False;
// Splitting on slashes yields empty entries for leading or doubled slashes, and those entries are
// skipped below. For example, /sdcard/Decks gives an empty item, sdcard and Decks, which become
// the labels /sdcard and Decks.
_folders = anywheresoftware.b4a.keywords.Common.Regex.Split("/",parent._startfolder);
if (true) break;

case 1:
this.state = 14;
step18 = 1;
limit18 = (int) (_folders.length-1);
_i = (int) (0) ;
this.state = 16;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
if (_folders[_i].length()>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
// the first non-empty segment gets the leading slash
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.False==_slashset) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._addpathlabel("/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_folders[_i]))+"");
_slashset = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
parent._addpathlabel(_folders[_i]);
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 17;
 if (true) break;

case 14:
this.state = -1;
// With all labels in place, the pressed colour is applied to the list and the joined path, for
// example /sdcard/Decks/, is listed.
parent._clv._pressedcolor = parent._pressedcolor;
parent._readfolder(parent._getcurrentpath());
 if (true) break;

case 16:
this.state = 14;
if ((step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18)) this.state = 3;
if (true) break;

case 17:
this.state = 16;
_i = ((int)(0 + _i + step18 ));
if (true) break;
            }
        }
    }
}
/**
 * Joins the texts of all path labels, each followed by a slash, so the labels /sdcard and Decks
 * give /sdcard/Decks/. With no labels it returns an empty string.
 */
public String  _getcurrentpath() throws Exception{
String _path = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
_path = "";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_hsv.getPanel().GetAllViewsRecursive().getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3 )) ) {
_lbl.setObject((android.widget.TextView)(_hsv.getPanel().GetAllViewsRecursive().Get(_i)));
_path = _path+_lbl.getText()+"/";
 }
};
return _path;
}
/**
 * Moves the cartouche panel with the keyboard. The body waits one Sleep(0), so sizes are read
 * after the pending layout work.
 */
public void  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
ResumableSub_IME_HeightChanged rsub = new ResumableSub_IME_HeightChanged(this,_newheight,_oldheight);
rsub.resume(ba, null);
}
public static class ResumableSub_IME_HeightChanged extends BA.ResumableSub {
public ResumableSub_IME_HeightChanged(com.pelnerel.memdeckpro.fileexplorer parent,int _newheight,int _oldheight) {
this.parent = parent;
this._newheight = _newheight;
this._oldheight = _oldheight;
}
com.pelnerel.memdeckpro.fileexplorer parent;
int _newheight;
int _oldheight;
int _d = 0;

@Override
public void resume(BA processBA, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = 1;
// space between the bottom of the explorer and the bottom of the activity
_d = (int) (parent._mactivity.getHeight()-(parent._mbase.getTop()+parent._mbase.getHeight()));
if (true) break;

case 1:
this.state = 6;
// For example, take an activity 1000 px tall with the explorer bottom at 900, so d = 100. A
// keyboard opening from 1000 to 600 moves the cartouche by 600 - (1000 - 100) = -300, which is up
// 300. Closing from 600 to 1000 moves it by 1000 - (600 + 100) = 300, which is down 300.
if (_newheight<_oldheight) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._panelcartouche.setTop((int) (parent._panelcartouche.getTop()+(_newheight-(_oldheight-_d))));
 if (true) break;

case 5:
this.state = 6;
parent._panelcartouche.setTop((int) (parent._panelcartouche.getTop()+(_newheight-(_oldheight+_d))));
 if (true) break;

case 6:
this.state = -1;
 if (true) break;
            }
        }
    }
}
/**
 * _reset clears _mcallback, so the callback must be stored after that call. panel_browser is then
 * loaded into the base and supplies the list and path bar views.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,anywheresoftware.b4a.objects.B4XViewWrapper _base) throws Exception{
innerInitialize(_ba);
_reset(_base);
_mcallback = _callback;
_mbase = _base;
_mbase.LoadLayout("panel_browser",ba);
// Makes the list's scroll view transparent with no border.
_clv._sv.SetColorAndBorder(_xui.Color_Transparent,(int) (0),_xui.Color_Transparent,(int) (0));
return "";
}
/**
 * Goes back to the clicked path label by removing the labels after it and listing the folder of
 * the remaining ones. Clicking the last label changes nothing.
 */
public String  _lbl_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
String _panelcnt = "";
int _tagi = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblparcours = null;
String _tmp = "";
anywheresoftware.b4a.BA.IterableList _l = null;
int _ii = 0;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender identifies which path label was clicked, and its tag holds its index.
_lb.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_panelcnt = BA.NumberToString(_hsv.getPanel().getNumberOfViews());
_tagi = (int) (BA.ObjectToNumber(_lb.getTag()));
// For example, with 4 labels and a click on tag 1, indexes 3 and then 2 are removed. Removing from
// the end keeps the lower indexes, and so the tags, in line with the views.
if (_tagi<Double.parseDouble(_panelcnt)-1) { 
// drop the path labels after the clicked one, starting from the last
for (_i = (int) (Double.parseDouble(_panelcnt)-1); _i >= _tagi+1; _i--) {
_hsv.getPanel().GetView(_i).RemoveView();
 }
_tmp = "";
_lblparcours = new anywheresoftware.b4a.objects.LabelWrapper();
// The path is rebuilt with a slash before each remaining label text, so unlike _getcurrentpath it
// has no trailing slash.
_l = _hsv.getPanel().GetAllViewsRecursive();
{
final int step11 = 1;
final int limit11 = (int) (_l.getSize()-1);
_ii = (int) (0) ;
for (;(step11 > 0 && _ii <= limit11) || (step11 < 0 && _ii >= limit11) ;_ii = ((int)(0 + _ii + step11 )) ) {
_lblparcours.setObject((android.widget.TextView)(_l.Get(_ii)));
_tmp = _tmp+"/"+_lblparcours.getText();
 }
};
// If the clicked label starts inside the visible width, the bar is scrolled back to its start.
if ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))*_tagi<_panelbrowser.getWidth()) { 
_hsv.FullScroll(anywheresoftware.b4a.keywords.Common.False);
 };
_readfolder(_tmp);
 };
return "";
}
public String  _lbl_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _tagi = 0;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tagi = (int) (BA.ObjectToNumber(_lb.getTag()));
// a long click on the first label goes back to /sdcard
if (_tagi==0) { 
// The whole bar is replaced by one /sdcard label, which gets tag 0 again.
_hsv.getPanel().RemoveAllViews();
_addpathlabel("/sdcard");
_readfolder("/sdcard");
 };
return "";
}
public String  _panelbrowser_click() throws Exception{
return "";
}
public String  _panelbrowser_longclick() throws Exception{
return "";
}
public String  _panelbrowser_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Lists the folder at _path in the list view in two passes, folders first and then files, both in
 * case-insensitive order. Each item's value is its index in the sorted listing.
 */
public String  _readfolder(String _path) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
int _j = 0;
_files = new anywheresoftware.b4a.objects.collections.List();
// A listing failure is recorded and leaves _files uninitialized. That case shows the toast and
// keeps the old list instead of clearing it.
try { _files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path);
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
_files.setObject((java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
if (_files.IsInitialized()) { 
_clv._clear();
// The list is emptied and scrolled to the top before it is refilled.
_clv._sv.setScrollViewOffsetY((int) (0));
_files.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
// folders first
{
final int step9 = 1;
final int limit9 = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9 )) ) {
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_path,BA.ObjectToString(_files.Get(_i)))==anywheresoftware.b4a.keywords.Common.True) { 
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createfolderitem(BA.ObjectToString(_files.Get(_i)),_clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))).getObject()))),_i);
 };
 }
};
// then the files, restricted to the filter extensions when there are any
{
final int step20 = 1;
final int limit20 = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;(step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20) ;_i = ((int)(0 + _i + step20 )) ) {
// Folders were listed in the first pass. When only folders are wanted, this pass adds nothing.
if (anywheresoftware.b4a.keywords.Common.False==_bonlyfolders && !anywheresoftware.b4a.keywords.Common.File.IsDirectory(_path,BA.ObjectToString(_files.Get(_i)))) { 
// After Setup with an empty filter, the list holds one empty string, which every name ends with.
// With txt and csv, a file named Notes.TXT is listed because its name is lower-cased before the
// test. The inner loop stops at the first match, so no file is added twice.
if (_lstfilter.getSize()!=0) { 
{
final int step33 = 1;
final int limit33 = (int) (_lstfilter.getSize()-1);
_j = (int) (0) ;
for (;(step33 > 0 && _j <= limit33) || (step33 < 0 && _j >= limit33) ;_j = ((int)(0 + _j + step33 )) ) {
if (BA.ObjectToString(_files.Get(_i)).toLowerCase().endsWith(BA.ObjectToString(_lstfilter.Get(_j)))) { 
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createfileitem(BA.ObjectToString(_files.Get(_i)),_clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))).getObject()))),_i);
break;
 };
 }
};
 }else {
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createfileitem(BA.ObjectToString(_files.Get(_i)),_clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))).getObject()))),_i);
 };
 };
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Unable to access folder"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Clears the callback and every view in _base, then restores the default settings.
 */
public String  _reset(anywheresoftware.b4a.objects.B4XViewWrapper _base) throws Exception{
_mcallback = anywheresoftware.b4a.keywords.Common.Null;
_base.RemoveAllViews();
_defaultsettings();
return "";
}
/**
 * Returns /sdcard joined with _startdir when that folder exists under /sdcard, and the external
 * storage root otherwise.
 */
public String  _setstartdirectory(String _startdir) throws Exception{
String _path = "";
_path = "";
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory("/sdcard",_startdir)) { 
_path = anywheresoftware.b4a.keywords.Common.File.Combine("/sdcard",_startdir);
 }else {
_path = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
 };
return _path;
}
/**
 * Stores the picker options. The body runs after Sleep(0), so the values are in place only once
 * the caller's current sub has returned.
 */
public void  _setup(anywheresoftware.b4a.objects.ActivityWrapper _pactivity,String _pstartfolder,String _pstartfilename,String _pfilter,boolean _peditable,String _poktext,String _pcanceltext) throws Exception{
ResumableSub_Setup rsub = new ResumableSub_Setup(this,_pactivity,_pstartfolder,_pstartfilename,_pfilter,_peditable,_poktext,_pcanceltext);
rsub.resume(ba, null);
}
public static class ResumableSub_Setup extends BA.ResumableSub {
public ResumableSub_Setup(com.pelnerel.memdeckpro.fileexplorer parent,anywheresoftware.b4a.objects.ActivityWrapper _pactivity,String _pstartfolder,String _pstartfilename,String _pfilter,boolean _peditable,String _poktext,String _pcanceltext) {
this.parent = parent;
this._pactivity = _pactivity;
this._pstartfolder = _pstartfolder;
this._pstartfilename = _pstartfilename;
this._pfilter = _pfilter;
this._peditable = _peditable;
this._poktext = _poktext;
this._pcanceltext = _pcanceltext;
}
com.pelnerel.memdeckpro.fileexplorer parent;
anywheresoftware.b4a.objects.ActivityWrapper _pactivity;
String _pstartfolder;
String _pstartfilename;
String _pfilter;
boolean _peditable;
String _poktext;
String _pcanceltext;
String _strfiltre = "";
int _posvirg = 0;

@Override
public void resume(BA processBA, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 5;
return;
case 5:
this.state = 1;
// IME events are raised as IME_HeightChanged, and the action event is hooked on the file name box.
parent._ime.Initialize("IME");
parent._ime.AddHandleActionEvent((android.widget.EditText)(parent._edtfilename.getObject()),processBA);
parent._ime.AddHeightChangedEvent(processBA);
parent._mactivity = _pactivity;
// The OR keeps the current input type bits and adds one more flag.
parent._edtfilename.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(parent._edtfilename.getInputType(),524288));
parent._lstfilter.Initialize();
_strfiltre = "";
_posvirg = (int) (0);
// The filter is lower-cased to match the lower-cased file names that ReadFolder tests.
_strfiltre = _pfilter.toLowerCase();
if (true) break;

case 1:
// split the comma separated filter into the extension list
this.state = 4;
while (_strfiltre.contains(",")==anywheresoftware.b4a.keywords.Common.True) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 1;
// For example, TXT, Csv becomes txt, csv. The first pass adds txt and leaves " csv", which case 4
// trims and adds as csv.
_posvirg = _strfiltre.indexOf(",");
parent._lstfilter.Add((Object)(_strfiltre.substring((int) (0),_posvirg).trim()));
_strfiltre = _strfiltre.substring((int) (_posvirg+1));
 if (true) break;

case 4:
this.state = -1;
parent._lstfilter.Add((Object)(_strfiltre.trim()));
parent._strbtnoktxt = _poktext;
parent._strbtncanceltxt = _pcanceltext;
parent._iseditable = _peditable;
parent._startfilename = _pstartfilename;
parent._startfolder = _pstartfolder;
if (true) break;
            }
        }
    }
}
/**
 * Starts the preview and returns a wrapper that the caller waits on for complete. The result is
 * True only when the dialog closes with its positive button, and False otherwise, including after
 * a read error.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showtext(String _path,String _filename) throws Exception{
ResumableSub_ShowText rsub = new ResumableSub_ShowText(this,_path,_filename);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowText extends BA.ResumableSub {
public ResumableSub_ShowText(com.pelnerel.memdeckpro.fileexplorer parent,String _path,String _filename) {
this.parent = parent;
this._path = _path;
this._filename = _filename;
}
com.pelnerel.memdeckpro.fileexplorer parent;
String _path;
String _filename;
anywheresoftware.b4a.keywords.StringBuilderWrapper _text = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
String _line = "";
int _counter = 0;
int _result = 0;

@Override
public void resume(BA processBA, Object[] result) throws Exception {

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
              return;

case 0:
this.state = 1;
_text = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_text.Initialize();
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_line = "";
_counter = (int) (0);
// The template is reinitialized for each preview with a white background and black text, and sized
// to 90% by 60% of the screen.
parent._longtexttemplate._initialize(processBA);
parent._longtexttemplate._customlistview1._defaulttextbackgroundcolor = parent._xui.Color_White;
parent._longtexttemplate._customlistview1._defaulttextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
parent._longtexttemplate._resize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),processBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),processBA));
if (true) break;

case 1:
this.state = 24;
this.catchState = 23;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 23;
_reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_path,_filename).getObject()));
_line = _reader.ReadLine();
if (true) break;

case 4:
this.state = 11;
while (_line!= null) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 7;
// The counter is raised before the check, so on the 51st line the marker is appended instead of
// the line and reading stops.
_counter = (int) (_counter+1);
if (true) break;

case 7:
this.state = 10;
if (_counter>50) { 
this.state = 9;
}if (true) break;

case 9:
// only the first 50 lines are shown
this.state = 10;
_text.Append("--- Lines after 50 are skipped ---");
this.state = 11;
if (true) break;

case 10:
this.state = 4;
_text.Append(_line).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_line = _reader.ReadLine();
 if (true) break;

case 11:
this.state = 12;
_reader.Close();
parent._longtexttemplate._text = _text.getObject();
if (true) break;

case 12:
this.state = 17;
// Dialog titles are cut to the first 30 characters.
if (_filename.length()>30) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
parent._dialog._title = _filename.substring((int) (0),(int) (30));
 if (true) break;

case 16:
this.state = 17;
parent._dialog._title = _filename;
 if (true) break;

case 17:
this.state = 18;
// The dialog offers OK and CANCEL with no negative button, and its response is compared with
// DialogResponse_Positive.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._dialog._showtemplate(parent._longtexttemplate,"OK","","CANCEL"));
this.state = 25;
return;
case 25:
this.state = 18;
_result = (Integer) result[0];
if (true) break;

case 18:
this.state = 21;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 21:
this.state = 24;
 if (true) break;

// Any failure while opening or reading lands here. The message is shown asynchronously, the reader
// is closed if it was opened, and the sub returns False.
case 23:
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),BA.ObjectToCharSequence("Error"),processBA);
if (_reader.IsInitialized()) _reader.Close();
 if (true) break;

// Reached after a response other than positive, or after the error handler, and both paths end
// with False.
case 24:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
            }
        } catch (Exception e0) {
            // With no handler set the exception propagates. Otherwise the state jumps to the
            // handler, and LastException holds the error for it to read.
            if (catchState == 0)
                throw e0;
            state = catchState;
            processBA.setLastException(e0);
        }
    }
}
}
/**
 * Stores the sender for Sender and reports every sub as not found here, leaving the lookup to BA.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
