// Small replacement for com.github.promeg.pinyinhelper.Pinyin, written from this project's call sites; hands on to pinyin4j.
package com.github.promeg.pinyinhelper

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

object Pinyin {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /**
     * A Chinese character gives its first reading in upper case without tone; any other character
     * is returned as it is.
     */
    @JvmStatic
    fun toPinyin(c: Char): String {
        val readings = try {
            PinyinHelper.toHanyuPinyinStringArray(c, format)
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            null
        }
        return readings?.firstOrNull() ?: c.toString()
    }
}
