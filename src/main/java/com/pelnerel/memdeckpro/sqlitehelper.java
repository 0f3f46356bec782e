package com.pelnerel.memdeckpro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class sqlitehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so shared by every instance; filled by reflection over this class the first time any
     * instance runs innerInitialize, then handed to each later BA.
     */
    private static HashMap<String, Method> htSubs;
    public static class _columnschema {
        public boolean IsInitialized;
        public int cid;
        public int Type;
        public int dflt_value;
        public int name;
        public int not_null;
        public int pk;

        public void Initialize() {
            IsInitialized = true;
            cid = (int) (0);
            name = (int) (0);
            Type = (int) (0);
            not_null = (int) (0);
            dflt_value = (int) (0);
            pk = (int) (0);
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public _columnschema _sc = null;
    public anywheresoftware.b4a.sql.SQL _dbsql = null;
    public String _dbpath = "";
    public String _dbname = "";
    public boolean _dbinstall = false;
    public b4a.example.dateutils _dateutils = null;
    public main _main = null;
    public training _training = null;
    public memdeck _memdeck = null;
    public memdeck_details _memdeck_details = null;
    public cards_hard _cards_hard = null;
    public dbutils _dbutils = null;
    public memdeckedit _memdeckedit = null;
    public miscellaneous _miscellaneous = null;
    public starter _starter = null;
    public webview _webview = null;

    /**
     * A BA is built only while ba is still null, but class_globals runs on every call, so calling
     * _initialize again replaces _sc and _dbsql with fresh objects and clears the path, name and
     * install flag.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnerel.memdeckpro.sqlitehelper");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", com.pelnerel.memdeckpro.sqlitehelper.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {
        _sc = new _columnschema();
        _dbsql = new anywheresoftware.b4a.sql.SQL();
        _dbpath = "";
        _dbname = "";
        _dbinstall = false;
        return "";
    }

    public anywheresoftware.b4a.objects.collections.List _executemaps(String _tablename, String _qry, String[] _args) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rsblob = null;
        anywheresoftware.b4a.objects.collections.List _results = null;
        anywheresoftware.b4a.objects.collections.Map _tablecols = null;
        anywheresoftware.b4a.objects.collections.Map _mapobj = null;
        String _coltype = "";
        int _lastrow = 0;
        int _lastcol = 0;
        _rsblob = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        // A null args array runs the query text as is; otherwise its values bind to the ? markers
        // in order.
        if (_args != null) {
            _rsblob.setObject((android.database.Cursor) (_dbsql.ExecQuery2(_qry, _args)));
        } else {
            _rsblob.setObject((android.database.Cursor) (_dbsql.ExecQuery(_qry)));
        }
        // An empty result returns a List wrapping Null rather than an empty list.
        if (_rsblob.getRowCount() == 0) {
            _rsblob.Close();
            _results = new anywheresoftware.b4a.objects.collections.List();
            return (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_results, (java.util.List) (__c.Null)));
        } else {
            //Column types keyed by column name
            _tablecols = new anywheresoftware.b4a.objects.collections.Map();
            _tablecols = _gettablecolumntypes(_tablename);

            _results = new anywheresoftware.b4a.objects.collections.List();
            _results.Initialize();
            // One wrapper is reused for every row; its Initialize at the top of each row gives it
            // a new underlying map, so rows already added to _results are not overwritten.
            _mapobj = new anywheresoftware.b4a.objects.collections.Map();
            _lastrow = _rsblob.getRowCount() - 1;
            for (int row = 0; row <= _lastrow; row++) {
                _mapobj.Initialize();
                _rsblob.setPosition(row);
                _lastcol = _rsblob.getColumnCount() - 1;
                for (int col = 0; col <= _lastcol; col++) {
                    // True when the column name has no declared type, e.g. an alias such as
                    // "SELECT count(*) AS n", which is then read as a string. The lookup uses the
                    // name exactly as the cursor reports it, while the key stored in the row map
                    // is lower-cased.
                    if (__c.Not(_tablecols.Get(_rsblob.GetColumnName(col)) == null) == false) {
                        _mapobj.Put(_rsblob.GetColumnName(col).toLowerCase(), _rsblob.GetString2(col));
                    } else {
                        _coltype = BA.ObjectToString(_tablecols.Get(_rsblob.GetColumnName(col)));
                        // Type matching is by substring and checks run in this order, so a
                        // declared type holding both "CHAR" and "INT" is read as text. SQLite
                        // integers are 64-bit, so "INT" types are read with GetLong2, as "LONG" is.
                        if (_coltype.toUpperCase().contains("CHAR") || _coltype.toUpperCase().contains("TEXT") || _coltype.toUpperCase().contains("CLOB")) {
                            _mapobj.Put(_rsblob.GetColumnName(col).toLowerCase(), _rsblob.GetString2(col));
                        } else if (_coltype.toUpperCase().contains("INT") || _coltype.toUpperCase().contains("LONG")) {
                            _mapobj.Put(_rsblob.GetColumnName(col).toLowerCase(), _rsblob.GetLong2(col));
                        } else if (_coltype.toUpperCase().contains("REAL") || _coltype.toUpperCase().contains("FLOA") || _coltype.toUpperCase().contains("DOUB")) {
                            _mapobj.Put(_rsblob.GetColumnName(col).toLowerCase(), _rsblob.GetDouble2(col));
                        } else if (_coltype.toUpperCase().contains("BLOB")) {
                            _mapobj.Put(_rsblob.GetColumnName(col).toLowerCase(), _rsblob.GetBlob2(col));
                        } else {
                            _mapobj.Put(_rsblob.GetColumnName(col).toLowerCase(), _rsblob.GetString2(col));
                        }
                    }
                }
                _results.Add(_mapobj.getObject());
            }
        }
        // Reached only when rows were found; the empty branch closes the cursor itself before it
        // returns.
        _rsblob.Close();
        return _results;
    }

    /**
     * Returns the cursor still open and positioned before its first row; the caller owns it and
     * must close it. The query text runs without bound arguments.
     */
    public anywheresoftware.b4a.sql.SQL.CursorWrapper _getall(String _qry) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rsblob = null;
        _rsblob = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _rsblob.setObject((android.database.Cursor) (_dbsql.ExecQuery(_qry)));
        return (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_rsblob, _rsblob.getObject()));
    }

    /**
     * Stays "" until an _initialize call succeeds, because the field is assigned only after the
     * database opens.
     */
    public String _getdb_name() throws Exception {
        return _dbname;
    }

    public String _getdb_path() throws Exception {
        return _dbpath;
    }

    public anywheresoftware.b4a.sql.SQL _getdb_sql() throws Exception {
        return _dbsql;
    }

    public anywheresoftware.b4a.objects.collections.Map _gettablecolumntypes(String _table) throws Exception {
        String[][] _schema = null;
        anywheresoftware.b4a.objects.collections.Map _tablecols = null;
        int _lastrow = 0;
        _schema = (String[][]) (_gettableschema(_table));
        _tablecols = new anywheresoftware.b4a.objects.collections.Map();
        _tablecols.Initialize();
        _lastrow = _schema.length - 1;
        for (int row = 0; row <= _lastrow; row++) {
            _tablecols.Put(_schema[row][_sc.name], (Object) (_schema[row][_sc.Type]));
        }
        return _tablecols;
    }

    public Object[][] _gettableschema(String _tablename) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rsblob = null;
        String[][] _schema = null;
        int _m = 0;
        int _n = 0;
        _rsblob = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        if (_tablename == null) {
            return (Object[][]) (__c.Null);
        } else {
            //Get the metadata from the table.
            _rsblob.setObject((android.database.Cursor) (_dbsql.ExecQuery(("PRAGMA table_info(" + __c.QUOTE + _tablename.replace(__c.QUOTE, __c.QUOTE + __c.QUOTE) + __c.QUOTE + ")"))));
            _m = _rsblob.getRowCount();
            _n = _rsblob.getColumnCount();
            _schema = new String[_m][];
            for (int y = 0; y < _schema.length; y++) {
                _schema[y] = new String[_n];
                // Each cell starts as "" and is then overwritten below, because the cursor's row
                // and column counts are read again for the copy.
                Arrays.fill(_schema[y], "");
            }
            //field data
            _m = _rsblob.getRowCount() - 1;
            for (int row = 0; row <= _m; row++) {
                _rsblob.setPosition(row);
                _n = _rsblob.getColumnCount() - 1;
                for (int col = 0; col <= _n; col++) {
                    _schema[row][col] = _rsblob.GetString2(col);
                }
            }
            _rsblob.Close();
            return (Object[][]) (_schema);
        }
    }

    public boolean _initialize(BA ba, String _dbpath, String _dbname, boolean _copy) throws Exception {
        // Must come first: it runs class_globals, which would otherwise reset _sc and _dbsql after
        // they are set here.
        innerInitialize(ba);
        anywheresoftware.b4a.objects.RuntimePermissions _perm = null;
        _perm = new anywheresoftware.b4a.objects.RuntimePermissions();
        //Column indexes of the PRAGMA table_info result
        _sc.Initialize();
        _sc.cid = 0;
        _sc.name = 1;
        _sc.Type = 2;
        _sc.not_null = 3;
        _sc.dflt_value = 4;
        _sc.pk = 5;
        // An empty path falls back to the app's default external folder; the parameter shadows the
        // field, which is set only at the end.
        if (_dbpath.equals("")) {
            _dbpath = _perm.GetSafeDirDefaultExternal("");
        }
        __c.LogImpl("619267596", "DB_PATH: " + _dbpath, 0);
        boolean _success = false;
        try {
            //Copy the database from the assets when asked to or when it is missing.
            if (_copy == true) {
                __c.File.Copy(__c.File.getDirAssets(), _dbname, _dbpath, _dbname);
            }
            else {
                if (__c.Not(__c.File.Exists(_dbpath, _dbname))) {
                    __c.File.Copy(__c.File.getDirAssets(), _dbname, _dbpath, _dbname);
                    _dbinstall = true;
                }
            }
            // The false argument means the file is not created when absent, so a failed copy ends
            // in the catch below.
            _dbsql.Initialize(_dbpath, _dbname, false);
        } catch (Exception e) {
            this.ba.setLastException(e);
            _success = false;
            __c.LogImpl("619267610", __c.LastException(getActivityBA()).getMessage(), 0);
            // On failure _dbpath and _dbname keep their earlier values, which are "" after the
            // reset in innerInitialize.
            return false;
        }
        this._dbpath = _dbpath;
        this._dbname = _dbname;
        _success = true;
        return _success;
    }

    public String _updateimages() throws Exception {
        anywheresoftware.b4a.objects.collections.List _files = null;
        String _id = "";
        byte[] _img = null;
        _files = new anywheresoftware.b4a.objects.collections.List();
        _files = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirAssets());
        _dbsql.BeginTransaction();
        for (int i = 0; i < _files.getSize(); i++) {
            String _file = BA.ObjectToString(_files.Get(i));
            // Keeps only names with two or three characters before ".png": "ah.png" has length 6
            // and gives the id "AH", "10h.png" has length 7 and gives "10H".
            if (_file.endsWith(".png") && (_file.length() == 6 || _file.length() == 7)) {
                _id = _file.replace(".png", "").toUpperCase();
                _img = _miscellaneous._readfile(getActivityBA(), anywheresoftware.b4a.keywords.Common.File.getDirAssets(), _file);
                // A card whose id matches no row is left unchanged; every update shares the
                // transaction opened before the loop.
                _dbsql.ExecNonQuery2("UPDATE cards SET image = ? WHERE id = ? ", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_img, _id}));
            }
        }
        _dbsql.TransactionSuccessful();
        _dbsql.EndTransaction();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
