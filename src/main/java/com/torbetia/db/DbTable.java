/*
 * Common base type for the table classes; it holds no state and no methods.
 */
package com.torbetia.db;

public abstract class DbTable {

    public DbTable()
    {

    }
}
