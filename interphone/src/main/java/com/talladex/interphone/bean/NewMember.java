/*
 * Wraps a Member with an optional boxed uid and a checked flag so members can appear in a
 * sortable, selectable list.
 */
package com.talladex.interphone.bean;

import com.ixlanex.echat.model.Member;
import com.talladex.interphone.widget.sidebar.Sortable;

//复制的Member
public class NewMember implements Sortable {
    private Member member;
    private Long uid;
    private boolean isChecked;

    /**
     * Leaves uid null; use the three-argument constructor or setUid when an id is needed.
     */
    public NewMember(Member member, boolean isChecked) {
        this.member = member;
        this.isChecked = isChecked;
    }

    public NewMember(Member member, Long uid, boolean isChecked) {
        this.member = member;
        this.uid = uid;
        this.isChecked = isChecked;
    }

    public Member getMember() {
        return member;
    }
    public Long getUid(){
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }


    public void setMember(Member member) {
        this.member = member;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    /**
     * Omits uid, so two entries that differ only in uid print alike.
     */
    @Override
    public String toString() {
        return "NewMember{" +
                "member=" + member +
                ", isChecked=" + isChecked +
                '}';
    }

    @Override
    public String getSortLetter() {
        // Dereferences member and its user directly, so both must be set before this entry is
        // sorted or shown; the user's name doubles as the sort key.
        return member.getUser().getName();
    }

    @Override
    public String getName() {
        return member.getUser().getName();
    }

    @Override
    public int getType() {
        return 0;
    }
}
