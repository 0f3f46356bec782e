// Stand-in for the B4A runtime's LayoutBuilder: loads a designer layout, binds its views and runs its designer script.
// Layout files are this project's own JSON format (assets/<lowercase name>.bal, described in README.md), not B4A's binary one.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutBuilder {
	private static double scaleRate;

	/** A layout view as the designer scripts see it. */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	private static class Custom {
		JSONObject json;
		PanelWrapper base;
		LabelWrapper label;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Designer AutoScale: 1 + rate * ((screen width + height) / (320 + 480 dip) - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double s = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / (800.0 * dm.density) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.SetLayout((int) (w.getLeft() * s), (int) (w.getTop() * s), (int) (w.getWidth() * s), (int) (w.getHeight() * s));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
			}
		}
	}

	/** Screen diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.sqrt((double) dm.widthPixels * dm.widthPixels + (double) dm.heightPixels * dm.heightPixels) / (160 * dm.density);
	}

	/** Loads assets/<lowercase name>.bal into parent; the module's fields get the views. */
	public static void loadLayout(String name, BA ba, ViewGroup parent) {
		try {
			String lname = name.toLowerCase(BA.cul);
			JSONObject root;
			try (InputStream in = ba.context.getAssets().open(lname + ".bal")) {
				root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
			Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
			LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
			ArrayList<Custom> customs = new ArrayList<Custom>();
			addViews(ba, target, parent, root.getJSONArray("views"), views, customs);
			Class<?> script = null;
			try {
				script = Class.forName(BA.packageName + ".designerscripts.LS_" + lname);
			} catch (ClassNotFoundException e) {
				// a layout without a designer script
			}
			if (script != null)
				script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views,
						dimOf(parent, true), dimOf(parent, false), BALayout.getDeviceScale());
			for (Custom c : customs)
				createCustomView(ba, target, c);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static int dimOf(View v, boolean width) {
		ConcreteViewWrapper d = new ConcreteViewWrapper();
		d.setObject(v);
		return width ? d.getWidth() : d.getHeight();
	}

	private static void addViews(BA ba, Object target, ViewGroup parent, JSONArray arr, LinkedHashMap<String, ViewWrapperAndAnchor> views,
			ArrayList<Custom> customs) throws Exception {
		float scale = BALayout.getDeviceScale();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject j = arr.getJSONObject(i);
			String name = j.getString("name"), type = j.getString("type");
			boolean custom = type.equals("CustomView");
			ViewWrapper<?> w = custom ? new PanelWrapper() : newWrapper(type);
			w.Initialize(ba, custom ? "" : j.optString("event", name));
			View v = w.getObject();
			ViewWrapper.setName(v, name);
			parent.addView(v, new BALayout.LayoutParams(Math.round(j.optInt("left") * scale), Math.round(j.optInt("top") * scale),
					Math.round(j.optInt("width") * scale), Math.round(j.optInt("height") * scale)));
			if (j.has("color"))
				v.setBackgroundColor(color(j.get("color")));
			if (j.has("visible") && !j.getBoolean("visible"))
				v.setVisibility(View.GONE);
			if (j.has("enabled"))
				v.setEnabled(j.getBoolean("enabled"));
			if (j.has("image")) {
				try (InputStream in = ba.context.getAssets().open(j.getString("image"))) {
					BitmapDrawable bd = new BitmapDrawable(ba.context.getResources(), BitmapFactory.decodeStream(in));
					if (v instanceof ImageView)
						((ImageView) v).setImageDrawable(bd);
					else
						v.setBackground(bd);
				}
			}
			if (v instanceof TextView)
				textProps((TextView) v, j);
			views.put(name.toLowerCase(BA.cul), new ViewWrapperAndAnchor(w));
			if (custom) {
				Custom c = new Custom();
				c.json = j;
				c.base = (PanelWrapper) w;
				c.label = new LabelWrapper();
				c.label.Initialize(ba, "");
				textProps(c.label.getObject(), j);
				customs.add(c);
				continue;
			}
			setField(target, name, w);
			if (j.has("children"))
				addViews(ba, target, (ViewGroup) v, j.getJSONArray("children"), views, customs);
		}
	}

	private static ViewWrapper<?> newWrapper(String type) {
		switch (type) {
		case "Panel":
			return new PanelWrapper();
		case "Label":
			return new LabelWrapper();
		case "Button":
			return new ButtonWrapper();
		case "ImageView":
			return new ImageViewWrapper();
		case "EditText":
			return new EditTextWrapper();
		case "CheckBox":
			return new CompoundButtonWrapper.CheckBoxWrapper();
		case "ToggleButton":
			return new CompoundButtonWrapper.ToggleButtonWrapper();
		case "ListView":
			return new ListViewWrapper();
		case "HorizontalScrollView":
			return new HorizontalScrollViewWrapper();
		default:
			// This stub builds only the nine designer view types listed above; any other type
			// B4A's designer offers, such as Spinner, SeekBar or ScrollView, makes the whole
			// layout load fail here.
			throw new RuntimeException("Unknown view type in layout: " + type);
		}
	}

	private static void textProps(TextView t, JSONObject j) throws Exception {
		if (j.has("text"))
			t.setText(j.getString("text"));
		if (j.has("textSize"))
			t.setTextSize((float) j.getDouble("textSize"));
		if (j.has("textColor"))
			t.setTextColor(color(j.get("textColor")));
	}

	private static int color(Object o) {
		return o instanceof String ? Color.parseColor((String) o) : ((Number) o).intValue();
	}

	/** Sets the module's field _<lowercase name>, as a wrapper of the field's declared type. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static void setField(Object target, String name, Object value) throws Exception {
		Field f = findField(target, "_" + name.toLowerCase(BA.cul));
		if (f == null)
			return;
		Class<?> t = f.getType();
		if (!t.isInstance(value)) {
			if (!AbsObjectWrapper.class.isAssignableFrom(t))
				return;
			AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
			w.setObject(((AbsObjectWrapper) value).getObject());
			if (w instanceof ViewWrapper)
				copyEventInfo((ViewWrapper) value, (ViewWrapper) w);
			value = w;
		}
		f.set(target, value);
	}

	private static void copyEventInfo(ViewWrapper<?> from, ViewWrapper<?> to) throws Exception {
		for (String n : new String[] {"ba", "eventName"}) {
			Field f = ViewWrapper.class.getDeclaredField(n);
			f.setAccessible(true);
			f.set(to, f.get(from));
		}
	}

	private static Field findField(Object target, String fname) {
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(fname);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	/** A custom view: created with the module as callback, then built on its base panel by its designer entry. */
	private static void createCustomView(BA ba, Object target, Custom c) throws Exception {
		JSONObject j = c.json;
		String name = j.getString("name"), event = j.optString("event", name);
		Object inst = Class.forName(j.getString("class")).getDeclaredConstructor().newInstance();
		Object callback = ba.eventsTarget != null ? ba.eventsTarget : ba.activity.getClass();
		Map props = new Map();
		props.Initialize();
		JSONObject p = j.optJSONObject("props");
		if (p != null)
			for (Iterator<String> it = p.keys(); it.hasNext();) {
				String k = it.next();
				Object o = p.get(k);
				props.Put(k, o instanceof String && ((String) o).startsWith("#") ? (Object) color(o) : o);
			}
		if (inst instanceof Common.DesignerCustomView) {
			Common.DesignerCustomView d = (Common.DesignerCustomView) inst;
			d._initialize(ba, callback, event);
			d.DesignerCreateView(c.base, c.label, props);
		} else {
			method(inst, "_initialize").invoke(inst, ba, callback, event);
			Method m = method(inst, "_designercreateview");
			Class<?> bt = m.getParameterTypes()[0];
			Object base = c.base;
			if (bt == B4XViewWrapper.class)
				base = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), c.base.getObject());
			m.invoke(inst, base, c.label, props);
		}
		setField(target, name, inst);
	}

	private static Method method(Object o, String name) {
		for (Method m : o.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == 3)
				return m;
		throw new RuntimeException(o.getClass().getName() + " has no " + name);
	}
}
