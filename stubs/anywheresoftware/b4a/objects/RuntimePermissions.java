// Stand-in for the B4A runtime's RuntimePermissions: the app's own external folder, which needs no permission.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File f = BA.applicationContext.getExternalFilesDir(null);
        if (f == null)
            f = BA.applicationContext.getFilesDir();
        f = new java.io.File(f, subFolder);
        f.mkdirs();
        return f.getPath();
    }
}
