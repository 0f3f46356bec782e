// Stand-in for the B4A runtime's ServiceHelper: how an activity waits for the Starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        // Starts the app's Starter service when it has one; true when the activity can go on now.
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
            Class<?> starter;
            try {
                starter = Class.forName(activity.getPackageName() + ".starter");
            } catch (ClassNotFoundException e) {
                return true;
            }
            if (!Service.class.isAssignableFrom(starter))
                return true;
            activity.startService(new Intent(activity, starter));
            BA.handler.post(waitForLayout);
            return false;
        }
    }
}
