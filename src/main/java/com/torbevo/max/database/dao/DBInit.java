/*
 * Declares a static brand-table hook, initBrandTable, whose body is empty.
 */
package com.torbevo.max.database.dao;

public class DBInit {

    public static void initBrandTable() {

    }
}
