/*
 * Holds a count and an array of group ids; num is supplied separately and never compared with
 * gids.length, and the array is kept by reference.
 */
package com.talladex.interphone.bean;

import java.util.Arrays;

public class WatchGroupBean {
    private long num;
    //gids作为value
    private long[] gids;

   public WatchGroupBean(long num, long[] gids) {
       this.num = num;
       this.gids = gids;
   }

   public long getNum() {
       return num;
   }

   public void setNum(long num) {
       this.num = num;
   }

   public long[] getGids() {
       return gids;
   }

   public void setGids(long[] gids) {
       this.gids = gids;
   }

    @Override
    public String toString() {
        return "WatchGroupBean{" +
                "num=" + num +
                ", gids=" + Arrays.toString(gids) +
                '}';
    }
}
