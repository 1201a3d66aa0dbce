/*
 * Tree node pairing an index, a Driver and a BusRoute. children is null until a caller assigns a
 * list.
 */
package com.torbetia.model;

import java.util.ArrayList;

public class TreeEntry {

    public int index;
    public Driver recipient;
    public BusRoute userInfo;
    public ArrayList<TreeEntry> children;

    public TreeEntry(int index, Driver recipient, BusRoute userInfo) {
        this.index = index;
        this.recipient = recipient;
        this.userInfo = userInfo;
    }
}
