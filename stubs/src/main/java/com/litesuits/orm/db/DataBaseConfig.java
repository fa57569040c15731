package com.litesuits.orm.db;

import android.content.Context;

/**
 * Stand-in for LiteOrm's DataBaseConfig: the database name, version and debug flag that
 * LiteOrm.newCascadeInstance opens with.
 */
public class DataBaseConfig {

    public final Context context;
    public String dbName = "liteorm.db";
    public int dbVersion = 1;
    public boolean debugged;

    public DataBaseConfig(Context context) {
        this.context = context.getApplicationContext();
    }
}
