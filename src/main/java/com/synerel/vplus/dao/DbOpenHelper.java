/*
 * A SQLiteOpenHelper tied to DbSchema.SCHEMA_VERSION that builds every table when the database is
 * first created. It is abstract and defines no onUpgrade, so a concrete subclass must supply one.
 */
package com.synerel.vplus.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class DbOpenHelper extends SQLiteOpenHelper {

	public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory, DbSchema.SCHEMA_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("greenDAO", "Creating tables for schema version " + DbSchema.SCHEMA_VERSION);
		// false omits IF NOT EXISTS; onCreate runs only when the database is new, so no table
		// exists yet.
		DbSchema.createAllTables(db, false);
	}
	
}
