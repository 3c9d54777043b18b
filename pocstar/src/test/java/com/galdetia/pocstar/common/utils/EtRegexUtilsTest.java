/*
 * Checks the two EtRegexUtils checks used on names, with plain mixed Latin and Chinese text as the
 * negative case.
 */
package com.galdetia.pocstar.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Names may hold letters, digits, Chinese and spaces; emoji and punctuation are caught. */
public class EtRegexUtilsTest {

    @Test
    public void emojiAndPunctuationAreCaughtPlainTextIsNot() {
        assertFalse(EtRegexUtils.containsEmoJi("Patrol 2 巡逻"));
        assertFalse(EtRegexUtils.containCharacter("Patrol 2 巡逻"));
        // Covers an emoji written as a surrogate pair and one symbol from the Basic Multilingual
        // Plane.
        assertTrue(EtRegexUtils.containsEmoJi("ok \uD83D\uDE00"));
        assertTrue(EtRegexUtils.containsEmoJi("sun \u2600"));
        assertTrue(EtRegexUtils.containCharacter("a/b"));
        assertTrue(EtRegexUtils.containCharacter("价格！"));
        // A null input is answered with false instead of an exception.
        assertFalse(EtRegexUtils.containsEmoJi(null));
    }
}
