/*
 * Pairs two arrays of group ids, operationGids as keys and gids as values per the field notes,
 * each with its own count passed in separately.
 */
package com.talladex.interphone.bean;

import java.util.Arrays;

public class OperationWatchGroupBean {
    //operation_gids作为key
    private long[] operationGids;
    private long operation_gid_count;
    //gids作为value
    private long[] gids;
    /**
     * Count for gids, held apart from gids.length.
     */
    private long longgid_count;

    /**
     * Stores the array references as given, so later changes by the caller show through the
     * getters; the counts are not checked against the array lengths.
     */
    public OperationWatchGroupBean(long[] operationGids, long operation_gid_count, long[] gids, long longgid_count) {
        this.operationGids = operationGids;
        this.operation_gid_count = operation_gid_count;
        this.gids = gids;
        this.longgid_count = longgid_count;
    }

    public long[] getOperationGids() {
        return operationGids;
    }

    public void setOperationGids(long[] operationGids) {
        this.operationGids = operationGids;
    }

    public long getOperation_gid_count() {
        return operation_gid_count;
    }

    public void setOperation_gid_count(long operation_gid_count) {
        this.operation_gid_count = operation_gid_count;
    }

    public long[] getGids() {
        return gids;
    }

    public void setGids(long[] gids) {
        this.gids = gids;
    }

    public long getLonggid_count() {
        return longgid_count;
    }

    public void setLonggid_count(long longgid_count) {
        this.longgid_count = longgid_count;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array contents, or "null" for an unset array.
        return "OperationWatchGroupBean{" +
                "operationGids=" + Arrays.toString(operationGids) +
                ", operation_gid_count=" + operation_gid_count +
                ", gids=" + Arrays.toString(gids) +
                ", longgid_count=" + longgid_count +
                '}';
    }
}
