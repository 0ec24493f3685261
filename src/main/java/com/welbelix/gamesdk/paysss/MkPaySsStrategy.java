/*
 * Stores payment orders that still await server notification in a SQLite table whose name and
 * columns are given at runtime. setDbSqlArgs must run before initSssDb, which builds the helper
 * and creates the table; the insert, query and delete methods all use that helper. Rows are
 * matched on a key column the caller chooses, giving an upsert, a full read of every row as
 * column-to-string maps, and a delete by key.
 */
package com.welbelix.gamesdk.paysss;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地补单存储：支付成功但尚未通知到服务器的订单保存在应用自己的 SQLite 数据库中，
 * 通知成功后删除。表名、字段由 setDbSqlArgs 指定，initSssDb 建表。
 */
public class MkPaySsStrategy {

    /*单例*/
    private static MkPaySsStrategy instance;
    public static MkPaySsStrategy getInsance() {
        if (instance == null) {
            instance = new MkPaySsStrategy();
        }
        return instance;
    }

    private String mDbName;
    private String mTableName;
    /**
     * Maps column names to SQLite types, for example orderId -> TEXT. Column order in CREATE TABLE
     * follows this HashMap's iteration order.
     */
    private HashMap<String, String> mDbArgsMap; //字段名 -> 字段类型
    private SQLiteOpenHelper mDbHelper;

    /**
     * 设置数据库名、表名及字段（字段名 -> MkPaySssArgsType）
     */
    public void setDbSqlArgs(Context context, String dbName, String tableName, HashMap<String, String> dbArgsMap) {
        mDbName = dbName;
        mTableName = tableName;
        mDbArgsMap = dbArgsMap;
    }

    /**
     * 打开数据库，表不存在时建表
     */
    public void initSssDb(Context context) {
        if (mDbHelper != null) {
            mDbHelper.close(); //每次登录都会调用，先关闭上次打开的数据库
        }
        // The version is fixed at 1 and onCreate is empty, so the schema comes only from the
        // CREATE TABLE statement built below.
        mDbHelper = new SQLiteOpenHelper(context.getApplicationContext(), mDbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                //表在 initSssDb 中创建（字段在运行时才指定）
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // IF NOT EXISTS makes repeat calls harmless, but an existing table keeps its old columns
        // even if dbArgsMap has new ones.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + mTableName + " (");
        String separator = "";
        for (Map.Entry<String, String> column : mDbArgsMap.entrySet()) {
            // Example: {orderId=TEXT, sku=TEXT} with table t yields CREATE TABLE IF NOT EXISTS t
            // (orderId TEXT, sku TEXT), columns in map iteration order.
            sql.append(separator).append(column.getKey()).append(" ").append(column.getValue());
            separator = ", ";
        }
        sql.append(")");
        // getWritableDatabase opens or creates the database file at this point.
        mDbHelper.getWritableDatabase().execSQL(sql.toString());
    }

    /**
     * 插入一条数据，keyColumn 为 keyValue 的数据已存在时更新它
     */
    public void insertOrUpdateSub(Context context, String keyColumn, String keyValue, HashMap<String, String> valueMap) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> item : valueMap.entrySet()) {
            values.put(item.getKey(), item.getValue());
        }
        // update returns the number of rows changed; zero means no row has this key, so the values
        // are inserted instead. valueMap must include the key column, or the inserted row cannot
        // be matched later.
        if (db.update(mTableName, values, keyColumn + " = ?", new String[]{keyValue}) == 0) {
            db.insert(mTableName, null, values);
        }
    }

    /**
     * 获取本地保存的全部订单，每条为 字段名 -> 值
     */
    public List<Map<String, String>> getLocalDbOrderInfo(Context context) {
        List<Map<String, String>> orderList = new ArrayList<>();
        // Null selection and columns return every row with all its columns.
        Cursor cursor = mDbHelper.getReadableDatabase().query(mTableName, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Map<String, String> item = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString converts non-text values to strings and gives null for SQL NULL.
                    item.put(cursor.getColumnName(i), cursor.getString(i));
                }
                orderList.add(item);
            }
        } finally {
            cursor.close();
        }
        return orderList;
    }

    /**
     * 删除 keyColumn 为 keyValue 的数据
     */
    public void deleteDbData(Context context, String keyColumn, String keyValue) {
        // The key is bound as an argument; every row with that key value is removed.
        mDbHelper.getWritableDatabase().delete(mTableName, keyColumn + " = ?", new String[]{keyValue});
    }
}
