/*
 * Holds one group's display data and exposes it through Sortable so it can sit in a sorted list;
 * the group name serves as both the sort key and the display name.
 */
package com.talladex.interphone.bean;

import com.talladex.interphone.widget.sidebar.Sortable;

public class GroupBean implements Sortable {
    /**
     * Starts as an empty string rather than null, so getSortLetter and getName return non-null
     * unless a caller sets null.
     */
    private String groupName="";
    private long gid;
    private int membersCount;//成员个数
    private int groupType; //群类型
    private boolean iscurrentGroup; //是否当前组
    //是否单呼
    private boolean isSingle;

    public String getGroupName() {
        return groupName;
    }

    public long getGid() {
        return gid;
    }

    public int getMembersCount() {
        return membersCount;
    }

    @Override
    public int getType() {
        // Always 0 whatever groupType holds; NewMember returns the same value.
        return 0;
    }

    @Override
    public String getSortLetter() {
        // Returns the whole name, not just its first character.
        return groupName;
    }

    @Override
    public String getName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    /**
     * Reports only the stored flag; nothing here keeps it in step across other GroupBean
     * instances.
     */
    public boolean isIscurrentGroup() {
        return iscurrentGroup;
    }

   public void setGroupName(String groupName) {
        this.groupName = groupName;
   }

   public void setGid(long gid) {
       this.gid = gid;
   }

   public void setMembersCount(int membersCount) {
       this.membersCount = membersCount;
   }

   public void setGroupType(int groupType) {
       this.groupType = groupType;
   }

   public void setIscurrentGroup(boolean iscurrentGroup) {
       this.iscurrentGroup = iscurrentGroup;
   }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    @Override
    public String toString() {
        return "GroupBean{" +
                "groupName='" + groupName + '\'' +
                ", gid=" + gid +
                ", membersCount=" + membersCount +
                ", groupType=" + groupType +
                ", iscurrentGroup=" + iscurrentGroup +
                ", isSingle=" + isSingle +
                '}';
    }
}
