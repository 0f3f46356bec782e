// Stand-in for the Clocks library's ChronometerWrapper: an android.widget.Chronometer that raises <event>_Tick each second.
package anywheresoftware.b4a.agraham.clocks;

import android.os.SystemClock;
import android.widget.Chronometer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class ChronometerWrapper extends TextViewWrapper<Chronometer> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new Chronometer(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
		if (ba.subExists(eventName + "_tick"))
			getObject().setOnChronometerTickListener(c -> ba.raiseEvent(c, eventName + "_tick"));
	}

	/** The SystemClock.elapsedRealtime() value from which the chronometer counts. */
	public long getBaseTime() {
		return getObject().getBase();
	}

	public void setBaseTime(long base) {
		getObject().setBase(base);
	}

	public long GetElapsedRealTime() {
		return SystemClock.elapsedRealtime();
	}

	public String getFormat() {
		return getObject().getFormat();
	}

	public void setFormat(String format) {
		getObject().setFormat(format);
	}

	public void Start() {
		getObject().start();
	}

	public void Stop() {
		getObject().stop();
	}
}
