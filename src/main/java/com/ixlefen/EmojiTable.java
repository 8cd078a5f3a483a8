/*
 * Builds a static map from each name in emojiNames to the int at the same index in emojiResIds.
 * The map is filled once, at class initialisation. Callers either look names up in emojiIds or
 * walk the two parallel arrays through the getters.
 */
package com.ixlefen;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each emoji name to its drawable resource id.
 */
public class EmojiTable {

    /**
     * Raw map with String keys and Integer values; looking up an unknown name returns null.
     */
    public static Map emojiIds = new HashMap();

    private static String[] emojiNames = {"\u5472\u7259", "\u53ef\u601c", "\u95ed\u5634", "\u50b2\u6162", "\u51b7\u6c57", "\u9177",
            "\u8870", "\u6d41\u6cea", "\u64e6\u6c57", "\u5618", "\u5f97\u610f", "\u5978\u7b11", "\u518d\u89c1",
            "\u6d41\u6c57", "\u9b3c\u8138", "\u60ca\u8bb6", "\u5410", "\u9634\u9669", "\u9119\u89c6",
            "\u5feb\u54ed\u4e86", "\u594b\u6597", "\u62a0\u9f3b", "\u597d\u5403", "\u54c8\u6b20", "\u5077\u7b11",
            "\u5c34\u5c2c", "\u60ca\u5413", "\u7761\u89c9", "\u53f3\u54fc\u54fc", "\u5bb3\u7f9e", "\u7591\u95ee",
            "\u5927\u5175", "\u53d1\u5446", "\u59d4\u5c48", "\u5492\u9a82", "\u60ca\u6050", "\u4eb2\u4eb2",
            "\u53ef\u7231", "\u6572\u6253", "\u6298\u78e8", "\u5de6\u54fc\u54fc", "\u8c03\u76ae", "\u54ed\u6ce3",
            "\u767d\u773c", "\u9f13\u638c", "\u7325\u7410", "\u5413", "\u574f\u7b11", "\u56f0", "\u96be\u8fc7",
            "\u61a8\u7b11", "\u6487\u5634", "\u8272", "\u6655", "\u6293\u72c2", "\u63e1\u624b", "\u4fbf\u4fbf",
            "OK", "\u897f\u74dc", "\u592a\u9633", "\u6708\u4eae", "\u52fe\u5f15", "\u74e2\u866b", "\u5f3a",
            "\u4e52\u4e53\u7403", "\u732a\u5934", "\u83dc\u5200", "\u996d", "\u543b", "NO", "\u5dee\u52b2",
            "\u51cb\u8c22", "\u95ea\u7535", "\u86cb\u7cd5", "\u70b8\u5f39", "\u8db3\u7403", "\u73ab\u7470",
            "\u5564\u9152", "\u7231\u5fc3", "\u5f31", "\u62b1\u62f3", "\u9ab7\u9ac5", "\u5fc3\u788e",
            "\u7231\u4f60", "\u62f3\u5934", "\u80dc\u5229"};
    /**
     * Paired by position with emojiNames, so any insertion, removal or reordering must be matched
     * there; both arrays hold 86 entries.
     */
    private static Integer[] emojiResIds = {2130838028, 2130838074, 2130838086, 2130838098, 2130838037, 2130838057, 2130838070,
            2130838071, 2130838072, 2130838073, 2130838075, 2130838076, 2130838077, 2130838078, 2130838079,
            2130838080, 2130838081, 2130838082, 2130838083, 2130838084, 2130838085, 2130838087, 2130838088,
            2130838089, 2130838090, 2130838091, 2130838092, 2130838093, 2130838094, 2130838095, 2130838096,
            2130838097, 2130838099, 2130838100, 2130838101, 2130838102, 2130838103, 2130838104, 2130838105,
            2130838106, 2130838107, 2130838108, 2130838109, 2130838110, 2130838111, 2130838112, 2130838113,
            2130838029, 2130838030, 2130838031, 2130838032, 2130838033, 2130838034, 2130838035, 2130838036,
            2130838038, 2130838039, 2130838040, 2130838041, 2130838042, 2130838043, 2130838044, 2130838045,
            2130838046, 2130838047, 2130838048, 2130838049, 2130838050, 2130838051, 2130838052, 2130838053,
            2130838054, 2130838055, 2130838056, 2130838058, 2130838059, 2130838060, 2130838061, 2130838062,
            2130838063, 2130838064, 2130838065, 2130838066, 2130838067, 2130838068, 2130838069};

    static {
        // The loop runs over the names, so an id array shorter than the names would throw during
        // class initialisation. A repeated name would keep only the id of its last occurrence.
        for (int i = 0; i < emojiNames.length; i++) {
            String key = emojiNames[i];
            // Unboxing here would throw NullPointerException on a null element.
            int value = emojiResIds[i];
            emojiIds.put(key, value);
        }
    }

    public static String[] getEmojiNames() {
        // Returns the live array, not a copy: writes through it affect later callers but not
        // emojiIds, which was already filled.
        return emojiNames;
    }

    public static Integer[] getEmojiResIds() {
        // Shared the same way as getEmojiNames.
        return emojiResIds;
    }
}
