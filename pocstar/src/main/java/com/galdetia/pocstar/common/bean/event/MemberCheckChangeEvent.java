package com.galdetia.pocstar.common.bean.event;

import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * The checked members of a member list changed; code 1 the checks changed, 2 they were cleared,
 * 3 a call to the checked members was asked for.
 */
public class MemberCheckChangeEvent {
    public final int code;
    public final List<Types.Member> checkedMembers;

    public MemberCheckChangeEvent(int code, List<Types.Member> checkedMembers) {
        this.code = code;
        this.checkedMembers = checkedMembers;
    }

    public List<Types.Member> getCheckedMembers() {
        return checkedMembers;
    }
}
