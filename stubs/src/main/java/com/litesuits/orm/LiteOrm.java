package com.litesuits.orm;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;

/**
 * Stand-in for LiteOrm: the app only creates the instance, which opens (and creates if needed) the
 * configured SQLite database. No table is mapped, as no entity is stored through it.
 */
public class LiteOrm {

    private final SQLiteDatabase db;

    private LiteOrm(DataBaseConfig config) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        db = helper.getWritableDatabase();
        if (config.debugged) {
            Log.d("LiteOrm", "opened " + db.getPath() + " version " + db.getVersion());
        }
    }

    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }
}
