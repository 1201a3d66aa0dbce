/*
 * Tree node pairing an index, a BusTrip and a BusRoute. children stays null until assigned, and
 * the no-argument constructor leaves every field at its default.
 */
package com.torbetia.model;

import java.util.ArrayList;

public class TreeNode {

    public int index;
    public BusTrip classInfo;
    public BusRoute userInfo;
    public ArrayList<TreeNode> children;

    public TreeNode() {
    }

    public TreeNode(int index, BusTrip classInfo, BusRoute userInfo) {
        this.index = index;
        this.classInfo = classInfo;
        this.userInfo = userInfo;
    }
}
