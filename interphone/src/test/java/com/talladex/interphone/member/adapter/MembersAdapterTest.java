/*
 * Robolectric tests of MembersAdapter's filter over three members named Alice, bob and Albert.
 * Each search runs through the adapter's Filter and waits for its completion callback. shown()
 * then reads the names from adapter.getData(), so the assertions see the list the adapter holds
 * after publishing. The second test calls setData and then clearOriginalData before it searches,
 * so the filter starts from the reloaded members rather than the first three.
 */
package com.talladex.interphone.member.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.bean.NewMember;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The member list's search: the adapter shows the members whose name contains the key, an empty
 * key brings the whole list back, and a list reloaded after clearOriginalData is what later
 * searches start from.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersAdapterTest {
    /**
     * Rebuilt before each test, so one test's search cannot carry into the other.
     */
    private MembersAdapter adapter;

    /**
     * Builds one adapter item: a User and a Member sharing the uid, wrapped in a NewMember with
     * false; shown() compares getName() against the name given here.
     */
    private static NewMember member(long uid, String name) {
        User user = new User();
        user.setUid(uid);
        user.setName(name);
        Member member = new Member();
        member.setUid(uid);
        member.setUser(user);
        return new NewMember(member, false);
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (NewMember m : adapter.getData()) {
            names.add(m.getName());
        }
        return names;
    }

    /** Runs a search and waits until the filter thread has published it on the main thread. */
    private void search(String key) throws InterruptedException {
        // One-element array so the lambda, which may only capture effectively final variables, can
        // still flag completion.
        final boolean[] done = {false};
        // The callback receives the result count and runs once the filter publishes on the main
        // looper.
        adapter.getFilter().filter(key, count -> done[0] = true);
        // Polls for at most 500 rounds of 5 ms, about 2.5 s, idling the main looper each round so
        // the posted publish step can run under Robolectric's paused looper.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here rather than letting a later assertion compare stale data.
        assertEquals("search published", true, done[0]);
    }

    @Before
    public void setUp() {
        adapter = new MembersAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(member(1, "Alice"), member(2, "bob"), member(3, "Albert"))));
    }

    @Test
    public void searchShowsMatchingMembersAndEmptyKeyShowsAll() throws InterruptedException {
        // The lowercase key matches Alice and Albert, so the match ignores case; the results keep
        // the original order.
        search("al");
        assertEquals(Arrays.asList("Alice", "Albert"), shown());
        assertEquals(2, adapter.getItemCount());

        // Although the previous search narrowed the data to two, the empty key brings back all
        // three in their first order.
        search("");
        assertEquals(Arrays.asList("Alice", "bob", "Albert"), shown());
    }

    @Test
    public void reloadedListIsWhatLaterSearchesStartFrom() throws InterruptedException {
        search("bo");
        assertEquals(Arrays.asList("bob"), shown());

        // The reload is followed by clearOriginalData so the next search takes Carol and Bonnie as
        // its base instead of the three members searched before.
        adapter.setData(Arrays.asList(member(4, "Carol"), member(5, "Bonnie")));
        adapter.clearOriginalData();
        search("");
        assertEquals(Arrays.asList("Carol", "Bonnie"), shown());
        search("bo");
        // bob is no longer searched because the old list was dropped; "bo" still matches Bonnie
        // despite the capital B.
        assertEquals(Arrays.asList("Bonnie"), shown());
    }
}
