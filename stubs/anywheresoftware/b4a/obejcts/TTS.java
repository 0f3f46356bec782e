// Stand-in for the B4A TTS library's TTS: android.speech.tts.TextToSpeech; the engine's onInit raises <event>_Ready(Success).
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_ready";
		setObject(new TextToSpeech(ba.context, status ->
				ba.raiseEventFromUI(getObjectOrNull(), event, status == TextToSpeech.SUCCESS)));
	}

	/** Speaks text, dropping what is still queued when clearQueue is true. */
	public void Speak(String text, boolean clearQueue) {
		getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, null);
	}
}
