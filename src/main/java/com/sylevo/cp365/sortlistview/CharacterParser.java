/*
 * Converts a string character by character into pinyin through one shared pinyin4j output format
 * held by a single instance. Each Chinese character contributes its first listed reading, and any
 * other character is copied unchanged.
 */
package com.sylevo.cp365.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into lower-case toneless pinyin (pinyin4j), e.g. "北京市" gives "beijingshi".
 * Characters without a reading are kept as they are.
 */
public class CharacterParser {

    /**
     * Created once when the class loads; every caller shares it and its output format.
     */
    private static final CharacterParser instance = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        // Lower case, no tone marks or numbers, and ü written as v, so a reading such as lü comes
        // out as lv.
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // A null argument throws here; an empty string gives an empty result.
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for a character that is not Chinese, so such characters
                // fall through to the else branch.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                // A character with several readings contributes only its first one, whatever word
                // it stands in.
                buffer.append(readings[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
