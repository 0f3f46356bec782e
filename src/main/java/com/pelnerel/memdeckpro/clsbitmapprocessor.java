/*
 * Turns bitmaps into bordered thumbnails for display. processbitmap picks square cropping, tilting
 * or plain rescaling. Each of these scales the image so that the image plus its border fills the
 * requested size, then calls makeitnice to pad it by bordersize on each side and stroke the
 * border. Border width, colour, tilt range and rescaleonlyifbigger are public fields read by these
 * methods and set to defaults by initialize. One shared canvas field is pointed at a new bitmap on
 * each drawing call, and helpers compute fitted sizes, read file dimensions, trim uniform-colour
 * margins and load drawables through reflection.
 */
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsbitmapprocessor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context once per instance and fills the static sub table on first use, so
     * later instances reuse it. It then runs class_globals, by reflection in shell mode or as an
     * event otherwise, which resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnerel.memdeckpro.clsbitmapprocessor");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", clsbitmapprocessor.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _bordercolor = 0;
/**
 * Pixels of padding that makeitnice adds on each side; the scaling methods subtract twice this
 * from the requested size so that the padded result still fits.
 */
public int _bordersize = 0;
/**
 * Inclusive range for the random tilt angle in rotatebmp; the minimum must not exceed the maximum.
 */
public int _mintiltangle = 0;
public int _maxtiltangle = 0;
/**
 * When true, rescalebmp leaves an image unscaled unless one of its sides is larger than the size
 * left after the border.
 */
public boolean _rescaleonlyifbigger = false;
public flm.b4a.bitmapplus.BitmapPlus _bmpplus = null;
/**
 * Shared canvas; adddrawableto and makeitnice each point it at their own bitmap before drawing.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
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
 * Draws the drawable onto the given bitmap in place, so the canvas needs that bitmap to be
 * mutable. Returns an empty string.
 */
public String  _adddrawableto(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp,Object _icon,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect) throws Exception{
_c.Initialize2((android.graphics.Bitmap)(_mybmp.getObject()));
// without a target rectangle the drawable covers the whole bitmap
if (__c.Not(_rect.IsInitialized())) { 
// Initializes the caller's rectangle in place, so the caller's rectangle holds the full-bitmap
// bounds afterwards.
_rect.Initialize((int) (0),(int) (0),_mybmp.getWidth(),_mybmp.getHeight());
 };
_c.DrawDrawable((android.graphics.drawable.Drawable)(_icon),(android.graphics.Rect)(_rect.getObject()));
return "";
}
/**
 * Wraps the bitmap's size in a dimensions record and defers to calcfinalsize2.
 */
public int  _calcfinalsize(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _maxlengh,int _maxheight) throws Exception{
com.pelnerel.memdeckpro.clsbitmapprocessor._typdimensions _originaldim = null;
_originaldim = new com.pelnerel.memdeckpro.clsbitmapprocessor._typdimensions();
_originaldim.Width = _bmp.getWidth();
_originaldim.Height = _bmp.getHeight();
return _calcfinalsize2(_originaldim,_maxlengh,_maxheight);
}
/**
 * Returns one side length for a box. When the box is wider than tall, a landscape image gets its
 * width scaled to the box height, capped at the box width, and other images get the box height.
 * Otherwise a landscape image gets the box width and other images get their height scaled to the
 * box width, capped at the box height. Example: box 800x600 and image 1000x500 give
 * 1000/(500/600)=1200, which is capped to 800.
 */
public int  _calcfinalsize2(com.pelnerel.memdeckpro.clsbitmapprocessor._typdimensions _originaldim,int _maxlengh,int _maxheight) throws Exception{
int _finalsize = 0;
_finalsize = 0;
if (_maxlengh>_maxheight) { 
if (_originaldim.Width>_originaldim.Height) { 
_finalsize = (int) (__c.Min(__c.Round(_originaldim.Width/(double)(_originaldim.Height/(double)_maxheight)),_maxlengh));
 }else {
_finalsize = _maxheight;
 };
 }else {
if (_originaldim.Width>_originaldim.Height) { 
_finalsize = _maxlengh;
 }else {
_finalsize = (int) (__c.Min(__c.Round(_originaldim.Height/(double)(_originaldim.Width/(double)_maxlengh)),_maxheight));
 };
 };
return _finalsize;
}
/**
 * Runs from innerInitialize and creates a fresh BitmapPlus and canvas, so both exist before any
 * processing call.
 */
public String  _class_globals() throws Exception{
_bordercolor = 0;
_bordersize = 0;
_mintiltangle = 0;
_maxtiltangle = 0;
_rescaleonlyifbigger = false;
_bmpplus = new flm.b4a.bitmapplus.BitmapPlus();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
/**
 * Asks BitmapPlus for a map with Width and Height keys and copies both values into a new
 * dimensions record.
 */
public com.pelnerel.memdeckpro.clsbitmapprocessor._typdimensions  _getimagedimensions(String _filename) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dimensions = null;
com.pelnerel.memdeckpro.clsbitmapprocessor._typdimensions _imgdimensions = null;
_dimensions = new anywheresoftware.b4a.objects.collections.Map();
_imgdimensions = new com.pelnerel.memdeckpro.clsbitmapprocessor._typdimensions();
_dimensions = _bmpplus.GetImageDimensions(_filename);
_imgdimensions.Width = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_dimensions.Get((Object)("Width"))));
_imgdimensions.Height = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_dimensions.Get((Object)("Height"))));
return _imgdimensions;
}
/**
 * innerInitialize must run first because its class_globals call zeroes the fields. The defaults
 * below are then applied: a white border, zero border width, a zero tilt range and unconditional
 * rescaling.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_bordercolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_bordersize = (int) (0);
_mintiltangle = (int) (0);
_maxtiltangle = (int) (0);
_rescaleonlyifbigger = __c.False;
return "";
}
/**
 * Gets the identifier of the named drawable from the platform's own resources, then fetches the
 * drawable through the application context's resources using that identifier.
 */
public Object  _loaddrawable(String _name) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _id = 0;
// looks the drawable up among the Android system resources
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Walks from the context to its resources and then to the static system resources, which are used
// only for getIdentifier.
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getSystem");
_id = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_r.RunMethod4("getIdentifier",new Object[]{(Object)(_name),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
// Target is reset to the application's resources before getDrawable is called.
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod("getResources");
// The identifier is passed as a string together with the primitive type name, and the reflection
// helper converts it to int.
return _r.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int");
}
/**
 * Fetches a drawable in the same way as loaddrawable, but reads the identifier from a static field
 * named imagename in the class built from BA.packageName plus R$drawable.
 */
public Object  _loadninepatchdrawable(String _imagename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _id = 0;
// reads the resource id from the application's own R$drawable class
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_id = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_r.GetStaticField(BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"))+".R$drawable",_imagename)));
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod("getResources");
return _r.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int");
}
/**
 * Returns a new bitmap that is bordersize pixels larger on every side, with the input scaled into
 * the inner area. Example: a 100x80 input with bordersize 5 gives a 110x90 canvas, the image is
 * drawn into (5,5,105,85), and the border is stroked on (3,3,107,87) with width 5 when one dip is
 * at most 3 pixels.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _makeitnice(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpi) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
int _strokeinset = 0;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable((int) (_bmpi.getWidth()+2*_bordersize),(int) (_bmpi.getHeight()+2*_bordersize));
_c.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// Fills the canvas with transparent so any pixel not covered by the image or the stroke is
// see-through.
_c.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (_bordersize),(int) (_bordersize),(int) (_bmp.getWidth()-_bordersize),(int) (_bmp.getHeight()-_bordersize));
// A null source rectangle scales the whole input into the inner rectangle.
_c.DrawBitmap((android.graphics.Bitmap)(_bmpi.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_rect.getObject()));
if (_bordersize>0) { 
// the border stroke is centred on the rectangle, so inset it by half its width
_strokeinset = (int) (__c.Max(__c.Round(_bordersize/(double)2),__c.DipToCurrent((int) (1))));
_rect.Initialize(_strokeinset,_strokeinset,(int) (_bmp.getWidth()-_strokeinset),(int) (_bmp.getHeight()-_strokeinset));
_c.DrawRect((android.graphics.Rect)(_rect.getObject()),_bordercolor,__c.False,(float) (_bordersize));
 };
return _bmp;
}
/**
 * Reads alpha before any scaling. squarematters takes priority over tilt, so a square request is
 * never tilted. Colour reduction runs when the image is opaque and untilted, or whenever
 * compression is allowed.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _processbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp,int _imagesize,boolean _squarematters,boolean _tilt,boolean _allowcolorcompression) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
boolean _hasalpha = false;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_mybmp.getObject());
_hasalpha = BA.ObjectToBoolean(_r.RunMethod("hasAlpha"));
if (_squarematters) { 
_result = _squarebmp(_mybmp,_imagesize);
 }else {
if (_tilt) { 
_result = _rotatebmp(_mybmp,_imagesize,__c.False);
 }else {
_result = _rescalebmp(_mybmp,_imagesize);
 };
 };
// transparent or tilted images keep their colours unless compression is allowed
if (__c.Not(_hasalpha) && __c.Not(_tilt) || _allowcolorcompression) { 
// The ReduceColors result is wrapped in a fresh BitmapWrapper.
_result = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _bmpplus.ReduceColors(_result.getObject())));
 };
return _result;
}
/**
 * Pixels are compared as whole ARGB values, so a border must match the color exactly. A bitmap
 * made entirely of that color ends up cropped to its top-left pixel.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _removecoloredborders(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp,int _color) throws Exception{
int[] _row = null;
boolean _done = false;
int _x1 = 0;
int _y1 = 0;
int _y2 = 0;
int _x2 = 0;
// buffer holding one row of pixels
_row = new int[_mybmp.getWidth()];
// first row from the top containing another colour
for (int _y = 0; _y <= _mybmp.getHeight()-1; _y++) {
// Reads row y into the buffer, using offset 0, a stride and width equal to the bitmap width, and a
// height of 1.
_bmpplus.getPixels(_mybmp.getObject(),_row,0,_mybmp.getWidth(),0,_y,_mybmp.getWidth(),1);
for (int _x = 0; _x <= _row.length-1; _x++) {
if (_row[_x]!=_color) { 
_done = true;
// y1 is the top content row and x1 is the first content column in that row.
_y1 = _y;
_x1 = _x;
break;
 };
 }
if (_done) break;
 }
// first row from the bottom containing another colour
_done = false;
// y2 starts at y1, so a single content row gives a crop one row tall; the bottom scan stops just
// below y1.
_y2 = _y1;
for (int _y = _mybmp.getHeight()-1; _y >= _y1+1; _y--) {
_bmpplus.getPixels(_mybmp.getObject(),_row,0,_mybmp.getWidth(),0,_y,_mybmp.getWidth(),1);
for (int _x = 0; _x <= _row.length-1; _x++) {
if (_row[_x]!=_color) { 
// x1 keeps the smaller of the first content columns found in the top and bottom rows.
_x1 = (int) (__c.Min(_x,_x1));
_done = true;
_y2 = _y;
break;
 };
 }
if (_done) break;
 }
// widen the left and right edges using every row from the top to the bottom content row
_x2 = _x1;
for (int _y = _y1; _y <= _y2; _y++) {
_bmpplus.getPixels(_mybmp.getObject(),_row,0,_mybmp.getWidth(),0,_y,_mybmp.getWidth(),1);
for (int _x = 0; _x <= _x1-1; _x++) {
if (_row[_x]!=_color) { 
_x1 = _x;
break;
 };
 }
for (int _x = _row.length-1; _x >= _x2+1; _x--) {
if (_row[_x]!=_color) { 
_x2 = _x;
break;
 };
 }
 }
// Width and height include both edge pixels, hence the +1.
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmpplus.Crop((android.graphics.Bitmap)(_mybmp.getObject()),_x1,_y1,(int) (_x2-_x1+1),(int) (_y2-_y1+1)))));
}
/**
 * Scales the image so that it fits maxsize including the border, gives the caller's wrapper the
 * scaled bitmap, and pads it through makeitnice. Example: maxsize 200, bordersize 10 and a 400x300
 * image give a target of 180 and a height of round(200*300/400)-20=130, so the image is scaled to
 * 180x130 and 200x150 is returned.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _rescalebmp(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpi,int _maxsize) throws Exception{
int _targetsize = 0;
_targetsize = (int) (_maxsize-2*_bordersize);
// When scaling is skipped the border is still added, so the result is larger than the image by
// twice bordersize.
if (__c.Not(_rescaleonlyifbigger) || _bmpi.getWidth()>_targetsize || _bmpi.getHeight()>_targetsize) { 
if (_bmpi.getWidth()>_bmpi.getHeight()) { 
_bmpi.setObject(_bmpplus.createScaledBitmap((android.graphics.Bitmap)(_bmpi.getObject()),_targetsize,(int) (__c.Round(_maxsize*_bmpi.getHeight()/(double)_bmpi.getWidth())-2*_bordersize),__c.True));
 }else {
_bmpi.setObject(_bmpplus.createScaledBitmap((android.graphics.Bitmap)(_bmpi.getObject()),(int) (__c.Round((double)_maxsize/_bmpi.getHeight()*_bmpi.getWidth())-2*_bordersize),_targetsize,__c.True));
 };
 };
return _makeitnice(_bmpi);
}
/**
 * Shrinks the image by the ratio of its longer side to its diagonal, scales it, adds the border,
 * then rotates it by a random angle. Example: a 400x300 image, maxsize 200, bordersize 10 and one
 * dip equal to one pixel give a diagonal of 500, a ratio of 0.8 and an adjust of 19. The image is
 * scaled to 141x101, bordered to 161x121, then rotated.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _rotatebmp(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpi,int _maxsize,boolean _fixtargetsize) throws Exception{
double _hypo = 0;
double _ratio = 0;
int _adjust = 0;
int _tiltangle = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
// shrink by the ratio of the longer side to the diagonal so the rotated image still fits
_hypo = __c.Sqrt(__c.Power(_bmpi.getWidth(),2.0)+__c.Power(_bmpi.getHeight(),2.0));
if (_bmpi.getWidth()>_bmpi.getHeight()) { 
_ratio = _bmpi.getWidth()/(double)_hypo;
 }else {
_ratio = _bmpi.getHeight()/(double)_hypo;
 };
// Subtracting two borders less one dip means the bordered image ends up one dip larger than the
// ratio times maxsize.
_adjust = (int) (2*_bordersize-__c.DipToCurrent((int) (1)));
if (_bmpi.getWidth()>_bmpi.getHeight()) { 
_bmpi.setObject(_bmpplus.createScaledBitmap((android.graphics.Bitmap)(_bmpi.getObject()),(int) (__c.Round(_ratio*_maxsize)-_adjust),(int) (__c.Round(_maxsize*_bmpi.getHeight()/(double)_bmpi.getWidth()*_ratio)-_adjust),__c.True));
 }else {
_bmpi.setObject(_bmpplus.createScaledBitmap((android.graphics.Bitmap)(_bmpi.getObject()),(int) (__c.Round((double)_maxsize/_bmpi.getHeight()*_bmpi.getWidth()*_ratio)-_adjust),(int) (__c.Round(_ratio*_maxsize)-_adjust),__c.True));
 };
_bmp = _makeitnice(_bmpi);
if (_mintiltangle<=_maxtiltangle) { 
// Rnd excludes its upper bound, hence the +1 so that maxtiltangle can be chosen.
_tiltangle = __c.Rnd(_mintiltangle,_maxtiltangle+1);
 }else {
// With an inverted range the angle stays 0 and the bitmap is still passed to Rotate.
__c.LogImpl("626738714","Invalid angles (MinTiltAngle must be <= MaxTiltAngle)",(int) (0));
 };
// Rotates the bordered bitmap at its own size, so the border turns together with the image.
_bmp.setObject(_bmpplus.Rotate((android.graphics.Bitmap)(_bmp.getObject()),_bmp.getWidth(),_bmp.getHeight(),_tiltangle,__c.True));
return _bmp;
}
/**
 * Scales the shorter side to the side length, crops a centred square and adds the border. Example:
 * a 400x300 image with maxsize 200 and bordersize 10 gives a side of 180. The image is scaled to
 * 240x180, cropped at offsets 30 and 0 to 180x180, then bordered to 200x200.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _squarebmp(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpi,int _maxsize) throws Exception{
int _sidelength = 0;
int _offsetx = 0;
int _offsety = 0;
_sidelength = (int) (_maxsize-2 * _bordersize);
// scale the shorter side to the side length, then crop the centre
if (_bmpi.getWidth()>_bmpi.getHeight()) { 
_bmpi.setObject(_bmpplus.createScaledBitmap((android.graphics.Bitmap)(_bmpi.getObject()),(int) (__c.Round(_sidelength/(double)_bmpi.getHeight()*_bmpi.getWidth())),_sidelength,__c.True));
 }else {
_bmpi.setObject(_bmpplus.createScaledBitmap((android.graphics.Bitmap)(_bmpi.getObject()),_sidelength,(int) (__c.Round(_bmpi.getHeight()*_sidelength/(double)_bmpi.getWidth())),__c.True));
 };
// Abs keeps the offsets non-negative; the side that already equals the side length gets an offset
// of 0.
_offsetx = (int) (__c.Round(__c.Abs(_sidelength-_bmpi.getWidth())/(double)2));
_offsety = (int) (__c.Round(__c.Abs(_sidelength-_bmpi.getHeight())/(double)2));
return _makeitnice((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmpplus.Crop((android.graphics.Bitmap)(_bmpi.getObject()),_offsetx,_offsety,_sidelength,_sidelength)))));
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Holds a width and a height; Initialize sets the flag and zeroes both sizes.
 */
public static class _typdimensions{
public boolean IsInitialized;
public int Width;
public int Height;
public void Initialize() {
IsInitialized = true;
Width = 0;
Height = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
