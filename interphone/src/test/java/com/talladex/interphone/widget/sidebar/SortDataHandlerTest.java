package com.talladex.interphone.widget.sidebar;

import static org.junit.Assert.assertEquals;

import com.talladex.interphone.bean.GroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The group list is filed by first letter: Latin letters A to Z (any case) first, everything else
 * ("#") after them, the list itself sorted the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class SortDataHandlerTest {

    private static GroupBean group(String name) {
        GroupBean bean = new GroupBean();
        bean.setGroupName(name);
        return bean;
    }

    @Test
    public void groupsAreFiledByLetterWithOthersLast() {
        List<GroupBean> groups = new ArrayList<>();
        groups.add(group("调度组"));
        groups.add(group("bravo"));
        groups.add(group("9 team"));
        groups.add(group("Alpha"));
        groups.add(group("alpine"));

        List<SortModel<GroupBean>> models = SortDataHandler.getDataList(groups);

        String[] names = new String[models.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = models.get(i).getTarget().getName() + "/" + models.get(i).getLetter();
        }
        assertEquals("[Alpha/A, alpine/A, bravo/B, 9 team/#, 调度组/#]", java.util.Arrays.toString(names));
        assertEquals("Alpha", groups.get(0).getName());
        assertEquals("调度组", groups.get(4).getName());
    }
}
