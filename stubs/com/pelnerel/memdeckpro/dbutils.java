// Stand-in for the B4X library code module DBUtils: only ExecuteMap, which the app calls.
package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.BA;

public class dbutils {
/** First row of the query as a Map of lowercase column names to text; an uninitialized Map when there is no row. */
public static anywheresoftware.b4a.objects.collections.Map  _executemap(BA ba,anywheresoftware.b4a.sql.SQL _sql,String _query,String[] _stringargs) throws Exception{
anywheresoftware.b4a.objects.collections.Map _res = new anywheresoftware.b4a.objects.collections.Map();
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql.ExecQuery2(_query,_stringargs)));
if (_cur.getRowCount()==0) {
_cur.Close();
return _res;
}
_res.Initialize();
_cur.setPosition(0);
for (int _i = 0; _i < _cur.getColumnCount(); _i++) {
_res.Put((Object)(_cur.GetColumnName(_i).toLowerCase()),(Object)(_cur.GetString2(_i)));
}
_cur.Close();
return _res;
}
}
