/*
 * Hands out DAOs from one database session that is opened lazily on the first DAO request. It is
 * opened again whenever MyApplication.getContext() returns a different object from the one it was
 * opened for. All access goes through the synchronized getSession, so concurrent first calls open
 * the database only once.
 */
package com.synerel.vplus.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.synerel.vplus.MyApplication;
import com.synerel.vplus.dao.DbAssistantDao;
import com.synerel.vplus.dao.DbChatMsgDao;
import com.synerel.vplus.dao.DbOpenHelper;
import com.synerel.vplus.dao.DbSchema;
import com.synerel.vplus.dao.DbSession;

/**
 * Opens the app database on first use, for the current application context.
 */
public class DaoManager {
    private static final String DB_NAME = "vplus.db";
    private static Context openedFor;
    private static DbSession session;

    private static synchronized DbSession getSession() {
        Context context = MyApplication.getContext();
        // A new application context, such as a fresh application in a test, forces a new helper
        // and session instead of reusing one bound to the old context.
        if (session == null || openedFor != context) {
            SQLiteDatabase db = new OpenHelper(context).getWritableDatabase();
            session = new DbSchema(db).newSession();
            openedFor = context;
        }
        return session;
    }

    public static DbAssistantDao getAssistantDao() {
        return getSession().getAssistantDao();
    }

    public static DbChatMsgDao getChatMsgDao() {
        return getSession().getChatMsgDao();
    }

    private static class OpenHelper extends DbOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any schema version change drops every table and recreates it, so all stored rows are
            // lost on upgrade.
            DbSchema.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
