/*
 * Orders groups for display: compare ranks each group into a tier and puts higher tiers first,
 * then breaks ties with compareGroupNames. compareGroupNames walks both names character by
 * character, comparing the getCharPriority classes and using compareByPinyin for Chinese
 * characters. No state is kept, so one instance can be reused across sorts.
 */
package com.galdetia.pocstar.common.biz.helper;

import com.github.promeg.pinyinhelper.Pinyin;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.ixlanex.slclient.Types;

import java.util.Comparator;

/**
 * 群组排列顺序策略
 * 分类排序：
 * （最上）第一梯队 -> 最下梯度。
 * 1、"临时组"。
 * 2、"用户组"。
 * 3、type == 1 的组。
 * 4、"区域组"。
 * 5、其他组。
 * <p>
 * 分组内按名称逐字符比较：
 * 数字 > 大写字母 > 小写字母 > 汉字 > 其他字符，
 * 同类字符按字符值升序，汉字按拼音升序，前缀相同时短名称在前。
 */
public class GroupComparator implements Comparator<Types.Group> {

    /**
     * Returns the tier, where a higher number sorts earlier; the checks run in this order, so a
     * group matching several tests gets the first match, and null or unmatched groups get 0.
     */
    private int getGroupTypeOrder(Types.Group group) {
        if (group == null) {
            return 0;
        }
        GroupWrapper groupWrapper = GroupWrapper.instance();
        if (groupWrapper.isTempGroup(group)) {
            return 4;
        }
        if (groupWrapper.isUserCreateGroup(group)) {
            return 3;
        }
        if (group.type == ExtraConstants.Group.GROUP_NORMAL) {
            return 2;
        }
        if (groupWrapper.isAreaGroup(group)) {
            return 1;
        }
        return 0;
    }

    /**
     * 比较组名称.
     *
     * @param first  String
     * @param second String
     * @return diff
     */
    private int compareGroupNames(String first, String second) {
        // 防止为 null 时，调用 first.length 或者 second.length 出现空指针异常.
        // 加上下面这个空值处理，避免了空值判断。
        if (first == null) {
            first = "";
        }
        if (second == null) {
            second = "";
        }
        // Only the shared prefix is scanned; the first differing character decides, and equal
        // prefixes fall through to the length check.
        for (int i = 0; i < Math.min(first.length(), second.length()); i++) {
            char firstChar = first.charAt(i);
            char secondChar = second.charAt(i);
            int firstNameType = getCharPriority(firstChar);
            int secondNameType = getCharPriority(secondChar);
            if (firstNameType != secondNameType) {
                // Reversed subtraction so the higher class sorts first: digit '1' (4) against 'A'
                // (3) gives 3 - 4 = -1, placing the name with the digit earlier.
                return secondNameType - firstNameType;
            }
            if (firstChar != secondChar) {
                if (firstNameType == 1) {// 中文比较
                    // Differing characters with the same pinyin return 0 here at once, so later
                    // characters are not examined.
                    return compareByPinyin(firstChar, secondChar);
                }
                return firstChar - secondChar;// 其他比较
            }
        }
        // When one name is a prefix of the other, the shorter comes first, e.g. "ab" vs "abc"
        // gives 2 - 3 = -1; a null name was turned into an empty one above, so it sorts before any
        // non-empty name.
        return first.length() - second.length();
    }

    /**
     * 字符转拼音
     *
     * @return 拼音 比较
     */
    private int compareByPinyin(char first, char second) {
        String firstPinYin = Pinyin.toPinyin(first);
        String secondPinYin = Pinyin.toPinyin(second);
        return firstPinYin.toLowerCase().compareTo(secondPinYin.toLowerCase());
    }

    private int getCharPriority(char item) {
        if (Character.isDigit(item)) {
            // 数字在最上面
            return 4;
        }
        if (Character.isUpperCase(item)) {
            // 大写字母
            return 3;
        }
        if (Character.isLowerCase(item)) {
            // 小写字母
            return 2;
        }
        if (Pinyin.isChinese(item)) {
            // 汉字
            return 1;
        }
        // 特殊字符放最底下
        return 0;
    }

    /**
     * 先比较组类型，再比较组名称
     *
     * @param firstGroup  object
     * @param secondGroup object
     * @return 先比较组类型
     */
    @Override
    public int compare(Types.Group firstGroup, Types.Group secondGroup) {
        int firstTypeOrder = getGroupTypeOrder(firstGroup);
        int secondTypeOrder = getGroupTypeOrder(secondGroup);
        if (firstTypeOrder != secondTypeOrder) {
            // Reversed subtraction: tier 4 against tier 1 gives 1 - 4 = -3, so the higher tier
            // comes first.
            return secondTypeOrder - firstTypeOrder;
        }
        return compareGroupNames(firstGroup.name, secondGroup.name);
    }
}
