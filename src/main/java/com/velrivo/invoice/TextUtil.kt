/*
 * Text helpers for the app: labels built from Language words, regex extraction and replacement,
 * lenient parsing of numbers and dates, URL, HTML and Base64 conversion, hashing, format checks
 * and a reversible character-substitution encoding. Each helper sits in the companion object and
 * keeps no state. Many helpers are layered: intValue, longValue, floatValue and doubleValue pull
 * the first number-like run through extractString, then parse it with toInt and its siblings.
 * uniqueTextNumberSuffix uses extractStringCaseless and intValue. simpleEncrypt and simpleDecrypt
 * pair Base64 with encryptChar and decryptChar. Failures mostly give an empty string, 0 or false
 * rather than an exception.
 */
package com.velrivo.invoice

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import com.github.promeg.pinyinhelper.Pinyin
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Date

class TextUtil {

    companion object {
        
        fun nonNilText(text: String?): String {
            return text ?: stringEmpty
        }

        /**
         * This and the other textPrefix helpers put a Language word, one space, then the text, so
         * textPrefixAdd("Item") gives Language.add followed by " Item".
         */
        fun textPrefixAdd(text: String): String {
            return "%s %s".format(Language.add, text)
        }
        
        fun textPrefixCreate(text: String): String {
            return "%s %s".format(Language.create, text)
        }
        
        fun textPrefixNew(text: String): String {
            return "%s %s".format(Language.newCreated, text)
        }
        
        fun textPrefixCustom(text: String): String {
            return "%s %s".format(Language.custom, text)
        }
        
        fun textPrefixCustomize(text: String): String {
            return "%s %s".format(Language.customize, text)
        }
        
        fun textPrefixEdit(text: String): String {
            return "%s %s".format(Language.edit, text)
        }
        
        fun textPrefixUpdate(text: String): String {
            return "%s %s".format(Language.update, text)
        }
        
        fun textPrefixDelete(text: String): String {
            return "%s %s".format(Language.delete, text)
        }
        
        fun textPrefixSelect(text: String): String {
            return "%s %s".format(Language.select, text)
        }

        fun textPrefixSave(text: String): String {
            return "%s %s".format(Language.save, text)
        }
        
        fun textPrefixChange(text: String): String {
            return "%s %s".format(Language.change, text)
        }
        
        fun textPrefixRemove(text: String): String {
            return "%s %s".format(Language.remove, text)
        }

        fun textPrefixSaving(text: String): String {
            return "%s %s".format(Language.saving, text)
        }

        fun textPrefixSaved(text: String): String {
            return "%s %s".format(Language.saved, text)
        }

        fun textPrefixSearch(text: String): String {
            return "%s %s".format(Language.search, text)
        }
        
        /**
         * Unlike the prefix helpers, this one adds a trailing "?" after the text.
         */
        fun textConfirmQuestionMark(text: String): String {
            return "%s %s?".format(Language.confirmationPrefix, text)
        }

        fun textConcatSpace(text: String, anotherText: String): String {
            return "%s %s".format(text, anotherText)
        }

        fun textConcatColonSpace(text: String, anotherText: String): String {
            return "%s: %s".format(text, anotherText)
        }

        /**
         * Worked example: "Foo-Bar  (null) baz" is lowercased, dashes become spaces, "(null)" is
         * removed, runs of spaces collapse to one, and the result is trimmed and split into [foo,
         * bar, baz]. Empty or all-space input gives a one-element list holding an empty string,
         * because "".split(" ") returns [""].
         */
        fun normalizedLowercaseWordList(text: String): List<String> {
            val lowercaseText = text.lowercase()
            val dashlessText = replaceText(lowercaseText, "-", " ")
            val cleanedText = replaceText(dashlessText, "(null)", stringEmpty)
            return replaceString(cleanedText, " +", " ")
                .trim()
                .split(" ")
        }

        /**
         * Doubles every single quote and wraps the result in single quotes, so O'Neil becomes
         * 'O''Neil'.
         */
        fun sqlTextValue(text: String): String {
            val convertedText = if (text.contains("'")) {
                text.replace("'", "''")
            } else {
                text
            }
            return "'%s'".format(convertedText)
        }

        /**
         * Each character is drawn on its own from the 62 letters and digits. A length of 0 or less
         * gives an empty string, because 1..length is then an empty range.
         */
        fun randomString(length: Int): String {
            val source = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            return (1..length)
                .map { (0..source.length - 1).random() }
                .map { source[it] }
                .joinToString(stringEmpty)
        }

        /**
         * Keeps limit - 1 characters and appends " ...", so "abcdefgh" with limit 5 gives "abcd
         * ..."; text no longer than limit comes back unchanged.
         */
        fun truncatedText(text: String, limit: Int): String {
            if (text.length <= limit) return text
            return text.substring(0, limit - 1) + " ..."
        }

        /**
         * URI throws URISyntaxException on malformed input; a parsable URL without a host, such as
         * a relative path, gives an empty string.
         */
        fun hostnameFromUrl(url: String): String {
            return URI(url).host ?: stringEmpty
        }

        fun urlDecode(text: String): String {
            return URLDecoder.decode(text, "UTF-8")
        }

        fun urlEncode(text: String): String {
            return URLEncoder.encode(text, "UTF-8")
        }

        /**
         * Html.fromHtml drops tags and turns entities into characters, so "&lt;b&gt;" comes back
         * as "<b>" and "<b>x</b>" as "x".
         */
        fun htmlDecode(text: String): String {
            return removeHtmlTags(text)
        }
        
        fun htmlEncode(text: String): String {
            return TextUtils.htmlEncode(text)
        }

        fun removeHtmlTags(text: String): String {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
        }

        // Returns the first capture group of the first match, or an empty string
        fun extractString(text: String, pattern: String, option: RegexOption? = null): String {
            // The pattern is compiled inside the try, so an invalid pattern also gives an empty
            // string.
            try {
                val regex = if (option == null) Regex(pattern) else Regex(pattern, option)
                val search = regex.find(text)
                // groups.size counts group 0, the whole match, so a pattern with no capture group
                // gives size 1 and falls to the empty result below; no match at all returns here.
                val groupCount = search?.groups?.size ?: return stringEmpty
                return if (groupCount > 1) search.groups[1]?.value ?: stringEmpty
                else stringEmpty
            } catch (exception: Exception) {
                return stringEmpty
            }
        }

        fun extractStringCaseless(text: String, pattern: String): String {
            return extractString(text, pattern, RegexOption.IGNORE_CASE)
        }

        fun extractMultilineText(text: String, pattern: String): String {
            return extractString(text, pattern, RegexOption.DOT_MATCHES_ALL)
        }

        /**
         * Takes the first run of digits and dots, with an optional sign, so "Total: -12.5 USD"
         * gives "-12.5".
         */
        fun extractStringNumber(text: String): String {
            return extractString(text, "([-+]{0,1}[0-9.]+)")
        }

        /**
         * Empty text returns dateEmpty without building a formatter.
         */
        fun extractDate(text: String, format: String): Date {
            if (text.isEmpty()) return dateEmpty
            val formatter = dateFormatterByFormat(format)
            return formatter.parse(text) ?: dateEmpty
        }

        fun isNumberText(text: String): Boolean {
            return isMatchedByRegex(text, "^[-+]{0,1}([0-9.]+)$")
        }

        /**
         * The pattern is a regex, unlike replaceText, which replaces literal text. An invalid
         * pattern gives an empty string, not the original text.
         */
        fun replaceString(text: String, pattern: String, replace: String): String {
            return try {
                text.replace(Regex(pattern), replace)
            } catch (exception: Exception) {
                stringEmpty
            }
        }

        fun removeString(text: String, pattern: String): String {
            return replaceString(text, pattern, stringEmpty)
        }

        fun replaceText(text: String, source: String, target: String): String {
            return text.replace(source, target)
        }

        fun isMatchedByRegex(text: String, pattern: String): Boolean {
            return try {
                Regex(pattern).containsMatchIn(text)
            } catch (exception: Exception) {
                false
            }
        }

        /**
         * Returns true as soon as any one character lies in one of the three CJK ideograph blocks,
         * so mixed text such as "abc中" counts.
         */
        fun isChineseText(text: String): Boolean {
            for (character in text) {
                val ub = Character.UnicodeBlock.of(character)
                if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
                    return true
                }
            }
            return false
        }

        /**
         * Characters are converted one at a time and joined with no separator between them.
         */
        fun chineseTextToPinyinText(text: String): String {
            var result = stringEmpty
            for (character in text.toCharArray()) {
                result += Pinyin.toPinyin(character)
            }
            return result
        }

        // Appends a number one higher than any "<text> N" already in the list
        fun uniqueTextNumberSuffix(text: String, existingTextList: List<String>): String {
            var biggerCount = -1
            for (eachText in existingTextList) {
                if (isEqualToStringCaseless(eachText, text)) biggerCount = maxOf(biggerCount, 0)
                else {
                    // Regex.escape makes the text match literally, and \s* also accepts "Invoice2"
                    // with no space; an entry with no trailing number gives -1, so it never raises
                    // the count.
                    val currentCount = extractStringCaseless(eachText, "^%s\\s*(\\d+)$".format(Regex.escape(text))).let { if (it.isEmpty()) -1 else intValue(it) }
                    if (currentCount > biggerCount) biggerCount = currentCount
                }
            }
            return if (biggerCount == -1) text else "%s %d".format(text, biggerCount + 1)
        }

        /**
         * A decimal such as "3.5" is extracted whole and then fails toInt, so intValue("3.5") is
         * 0, as is any text with no digits.
         */
        fun intValue(text: String): Int {
            return toInt(extractStringNumber(text))
        }

        fun longValue(text: String): Long {
            return toLong(extractStringNumber(text))
        }

        /**
         * A null text gives 0, the same as unparsable text.
         */
        fun intNullable(text: String?): Int {
            return text?.let { intValue(it) } ?: 0
        }

        fun floatValue(text: String): Float {
            return toFloat(extractStringNumber(text))
        }

        fun doubleValue(text: String): Double {
            return toDouble(extractStringNumber(text))
        }

        fun doubleNullable(text: String?): Double {
            return text?.let { doubleValue(it) } ?: 0.0
        }

        /**
         * This and the three converters below return zero on any parse failure, including empty
         * text and out-of-range values.
         */
        fun toInt(text: String): Int {
            return try {
                text.toInt()
            } catch (exception: Exception) {
                0
            }
        }

        fun toLong(text: String): Long {
            return try {
                text.toLong()
            } catch (exception: Exception) {
                0
            }
        }

        fun toFloat(text: String): Float {
            return try {
                text.toFloat()
            } catch (exception: Exception) {
                0.0f
            }
        }

        fun toDouble(text: String): Double {
            return try {
                text.toDouble()
            } catch (exception: Exception) {
                0.0
            }
        }

        /**
         * Compares the uppercased forms of both strings.
         */
        fun isEqualToStringCaseless(text: String, anotherText: String): Boolean {
            return text.uppercase() == anotherText.uppercase()
        }

        /**
         * hashString yields uppercase hex, so md5 lowercases it while sha1 keeps uppercase.
         */
        fun md5(text: String): String {
            return hashString("MD5", text).lowercase()
        }
        
        /**
         * Flag 0 is Base64.DEFAULT, which wraps long output and ends it with a newline;
         * text.toByteArray() encodes the text as UTF-8.
         */
        fun base64Encode(text: String): String {
            return Base64.encodeToString(text.toByteArray(), 0)
        }
        
        fun base64Decode(text: String): String {
            return String(Base64.decode(text, 0), StandardCharsets.UTF_8)
        }
        
        fun sha1(text: String): String {
            return hashString("SHA-1", text)
        }

        /**
         * Each digest byte becomes two hex digits, high nibble first, so the result is twice the
         * digest length.
         */
        fun hashString(type: String, input: String): String {
            val HEX_CHARS = "0123456789ABCDEF"
            val bytes = MessageDigest.getInstance(type).digest(input.toByteArray())
            val result = StringBuilder(bytes.size * 2)

            bytes.forEach {
                // The byte is sign-extended, so a byte of 0xF0 becomes -16. Masking the shifted
                // value with 0x0f keeps the index in 0..15, which gives 'F' here.
                val i = it.toInt()
                result.append(HEX_CHARS[i shr 4 and 0x0f])
                result.append(HEX_CHARS[i and 0x0f])
            }

            return result.toString()
        }

        @SuppressLint("NewApi")
        fun isEmailAddress(text: String): Boolean {
            // Empty text returns false before matching; matches() needs the whole text to fit the
            // pattern, not just part of it.
            return if (TextUtils.isEmpty(text)) false else Patterns.EMAIL_ADDRESS.matcher(text).matches()
        }

        @SuppressLint("NewApi")
        fun isSmsNumber(text: String): Boolean {
            // Same rule as isEmailAddress, checked against Patterns.PHONE.
            return if (TextUtils.isEmpty(text)) false else Patterns.PHONE.matcher(text).matches()
        }

        // Base64-encodes the text, then substitutes every character through a fixed table
        fun simpleEncrypt(text: String):String {
            // NO_WRAP keeps newlines out of the Base64 output, which would otherwise fall to the
            // else branch of encryptChar. The output has the same length as the Base64 text.
            return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP).map { encryptChar(it) }.toCharArray().concatToString()
        }

        /**
         * Every character not listed, including the Base64 padding '=', falls to the else branch
         * and becomes '0'.
         */
        fun encryptChar(ch: Char): Char {
            return when(ch) {
                'A' -> 'B'
                'B' -> 'G'
                'C' -> 'w'
                'D' -> 'q'
                'E' -> 'g'
                'F' -> 'a'
                'G' -> 'o'
                'H' -> '4'
                'I' -> 'A'
                'J' -> 'n'
                'K' -> 'O'
                'L' -> 'I'
                'M' -> 'm'
                'N' -> '6'
                'O' -> 'z'
                'P' -> 'E'
                'Q' -> 'S'
                'R' -> 'v'
                'S' -> 'D'
                'T' -> 'K'
                'U' -> 'r'
                'V' -> '9'
                'W' -> 'f'
                'X' -> '2'
                'Y' -> '/'
                'Z' -> 'W'
                'a' -> 'l'
                'b' -> 'U'
                'c' -> 's'
                'd' -> 'Q'
                'e' -> 'J'
                'f' -> '1'
                'g' -> 'T'
                'h' -> 'd'
                'i' -> 'j'
                'j' -> 'u'
                'k' -> 'C'
                'l' -> 't'
                'm' -> 'L'
                'n' -> 'N'
                'o' -> 'P'
                'p' -> 'H'
                'q' -> 'V'
                'r' -> 'Z'
                's' -> 'p'
                't' -> 'x'
                'u' -> '+'
                'v' -> '8'
                'w' -> 'Y'
                'x' -> 'M'
                'y' -> 'F'
                'z' -> '7'
                '0' -> '3'
                '1' -> 'e'
                '2' -> 'k'
                '3' -> 'h'
                '4' -> 'i'
                '5' -> '='
                '6' -> 'X'
                '7' -> 'R'
                '8' -> '5'
                '9' -> 'b'
                '+' -> 'y'
                '/' -> 'c'
                else -> '0'
            }
        }

        /**
         * Must undo simpleEncrypt's steps in reverse order: each character is mapped back through
         * decryptChar first, then the result is Base64-decoded with NO_WRAP. Input that does not
         * decode as Base64 makes Base64.decode throw IllegalArgumentException.
         */
        fun simpleDecrypt(text: String): String {
            return String(Base64.decode(text.map{ decryptChar(it) }.toCharArray().concatToString(), Base64.NO_WRAP), Charsets.UTF_8)
        }

        /**
         * Each mapping is the reverse of one in encryptChar, and '0' maps back to the '=' padding
         * that encryptChar sends through its else branch; any other unlisted character also
         * becomes '0'.
         */
        fun decryptChar(ch: Char): Char {
            return when(ch) {
                'B' -> 'A'
                'G' -> 'B'
                'w' -> 'C'
                'q' -> 'D'
                'g' -> 'E'
                'a' -> 'F'
                'o' -> 'G'
                '4' -> 'H'
                'A' -> 'I'
                'n' -> 'J'
                'O' -> 'K'
                'I' -> 'L'
                'm' -> 'M'
                '6' -> 'N'
                'z' -> 'O'
                'E' -> 'P'
                'S' -> 'Q'
                'v' -> 'R'
                'D' -> 'S'
                'K' -> 'T'
                'r' -> 'U'
                '9' -> 'V'
                'f' -> 'W'
                '2' -> 'X'
                '/' -> 'Y'
                'W' -> 'Z'
                'l' -> 'a'
                'U' -> 'b'
                's' -> 'c'
                'Q' -> 'd'
                'J' -> 'e'
                '1' -> 'f'
                'T' -> 'g'
                'd' -> 'h'
                'j' -> 'i'
                'u' -> 'j'
                'C' -> 'k'
                't' -> 'l'
                'L' -> 'm'
                'N' -> 'n'
                'P' -> 'o'
                'H' -> 'p'
                'V' -> 'q'
                'Z' -> 'r'
                'p' -> 's'
                'x' -> 't'
                '+' -> 'u'
                '8' -> 'v'
                'Y' -> 'w'
                'M' -> 'x'
                'F' -> 'y'
                '7' -> 'z'
                '3' -> '0'
                'e' -> '1'
                'k' -> '2'
                'h' -> '3'
                'i' -> '4'
                '=' -> '5'
                'X' -> '6'
                'R' -> '7'
                '5' -> '8'
                'b' -> '9'
                'y' -> '+'
                'c' -> '/'
                '0' -> '='
                else -> '0'
            }
        }
    }
}
