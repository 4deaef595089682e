/*
 * Builds short display text from a name. getName picks the rule: a name with any character in the
 * range checked by isChinese keeps its last two characters, and any other name goes to
 * splitString, which takes word initials or the first two characters.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class FormatNameToolTuikit {

    public static boolean containSpace(CharSequence s) {
        // find succeeds on any whitespace run anywhere in the text, including leading or trailing
        // whitespace.
        boolean result = Pattern.compile("\\s+").matcher(s).find();
        return result;
    }

    public static FormatNameToolTuikit tool;

    public static FormatNameToolTuikit getInfo() {
        if (tool == null) {
            tool = new FormatNameToolTuikit();
        }

        return tool;
    }

    /**
     * 将字符串以空格拆分获取首字符，如果大于2的长度，则截取头两个字符
     *
     * @param isSpace 传值是否包含空格
     * @return 根据规则拼接的拼接好的字符串
     */
    private String splitString(String nickName, boolean isSpace) {
        String fotmat = "";
        if (isSpace) {
            // A leading space yields an empty first token, which the loop skips, so " Ann Lee"
            // gives "AL"; an all-whitespace name splits to an empty array and yields "". Trailing
            // spaces add no tokens, so "Alice " takes the single-token branch and gives "Al".
            String[] all = nickName.split("\\s+");
            if (all == null || all.length == 0) {
                return fotmat;
            }
            if (all.length > 1) {
                // Initials are not capped, so "John Ronald Smith" gives "JRS".
                StringBuilder sb = new StringBuilder();
                for (String str : all) {
                    if (TextUtils.isEmpty(str)) {
                        continue;
                    }
                    CharSequence subSequence = str.subSequence(0, 1);
                    sb.append(subSequence);
                }
                fotmat = sb.toString();
            } else {
                fotmat = all[0];
                if (fotmat.length() > 2) {
                    fotmat = fotmat.substring(0, 2);
                }
            }
        } else {
            if (nickName.length() > 2) {
                fotmat = nickName.substring(0, 2);
            } else {
                fotmat = nickName;
            }
        }
        return fotmat;
    }

    public String getName(String names) {
        String headName = "";
        if (TextUtils.isEmpty(names)) {
            headName = "";
        } else {
            if (isChinese(names)) {
                if (names.length() > 2) {
                    // Mixed text counts as Chinese too, so "Tom张" yields its last two characters,
                    // "m张".
                    headName = names.substring(names.length() - 2, names.length());
                } else {
                    headName = names;
                }
            } else {
                boolean isSpace = containSpace(names);
                String formatString = splitString(names, isSpace);
                headName = formatString;
            }
        }
        return headName;
    }

    /**
     * 是否有中文
     * 若字符串只有英文，则返回false
     * 若字符串含有一个或者一个以上中文字符则返回true
     *
     * @param str 原字符串
     */
    public boolean isChinese(String str) {
        if (str == null) {
            return false;
        }
        char[] chars = str.toCharArray();
        for (char aChar : chars) {
            if (isChinese(aChar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 字符是否在 CJK 统一汉字区间 (U+4E00 - U+9FA5)
     */
    public boolean isChinese(char a) {
        int v = (int) a;
        // 19968 and 40869 are the decimal values of 0x4E00 and 0x9FA5.
        return (v >= 19968 && v <= 40869);
    }

}
