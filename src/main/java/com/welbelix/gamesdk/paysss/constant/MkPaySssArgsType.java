/*
 * Holds the SQLite column type name used when declaring columns of the order table.
 */
package com.welbelix.gamesdk.paysss.constant;

/**
 * 补单数据库字段类型（SQLite 列类型）
 */
public class MkPaySssArgsType {
    public static final String TEXT = "TEXT";
}
