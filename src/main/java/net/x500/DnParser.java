/*
 * Parses the RFC 2253 string form of an X.500 principal's name with a cursor, pos, that moves over
 * the chars array. readKeyword skips spaces, reads an attribute type up to its '=', records its
 * bounds in keywordStart and keywordEnd, and leaves pos at the first character of the value.
 * readEscapedChar is called with pos on a backslash and decodes the escape that follows, using
 * readHexPair for hex digits and joining UTF-8 multi-byte sequences into one char. Both methods
 * read chars, which must hold the DN's characters before either is called, and every malformed
 * input ends in IllegalStateException.
 */
package net.x500;

import javax.security.auth.x500.X500Principal;

public final class DnParser {
    public char[] chars;
    public final String dn;
    public int keywordEnd;
    public int keywordStart;
    public final int length;
    public int pos;
    public int valueStart;

    /**
     * The name is taken in RFC 2253 form, so attribute types are separated from values by '=' and
     * special characters are backslash-escaped.
     */
    public DnParser(X500Principal x500Principal) {
        String name = x500Principal.getName("RFC2253");
        this.dn = name;
        this.length = name.length();
    }

    /**
     * Reads the two hex digits at index and index+1 and returns their byte value, accepting either
     * case; for example "4A" gives 4 and 65-55=10, so (4<<4)+10 = 74.
     */
    public final int readHexPair(int index) {
        String text = this.dn;
        int next = index + 1;
        // A lone final digit cannot form a pair, so running past the end is reported as malformed.
        if (next >= this.length) {
            throw new IllegalStateException("Malformed DN: " + text);
        }
        char[] source = this.chars;
        int high = source[index];
        if (high >= 48 && high <= 57) {
            high -= 48;
        } else if (high >= 97 && high <= 102) {
            high -= 87;
        } else {
            // Only 'A' to 'F' are left as valid digits here; any other character is not hex.
            if (high < 65 || high > 70) {
                throw new IllegalStateException("Malformed DN: " + text);
            }
            high -= 55;
        }
        int low = source[next];
        if (low >= 48 && low <= 57) {
            low -= 48;
        } else if (low >= 97 && low <= 102) {
            low -= 87;
        } else {
            if (low < 65 || low > 70) {
                throw new IllegalStateException("Malformed DN: " + text);
            }
            low -= 55;
        }
        return (high << 4) + low;
    }

    /**
     * On return pos is on the last character consumed, so the caller advances past it before
     * reading on.
     */
    public final char readEscapedChar() {
        int trailingBytes;
        String text = this.dn;
        int next = this.pos + 1;
        this.pos = next;
        if (next == this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + text);
        }
        char ch = this.chars[next];
        // These special characters are taken literally after the backslash.
        if (ch == '*' || ch == '+' || ch == ',' || ch == ';' || ch == '<' || ch == '=' || ch == '>' || ch == '\\') {
            return ch;
        }
        // Space, '#', '%', '_' and the quote are also returned as themselves at the end; anything
        // else must start a hex pair.
        if (ch != ' ' && ch != '#' && ch != '%' && ch != '_' && ch != '\"') {
            // Hex-escaped byte, possibly the lead byte of a UTF-8 sequence
            int value = readHexPair(next);
            // pos now sits on the second hex digit.
            this.pos++;
            if (value < 128) {
                return (char) value;
            }
            // Lead bytes 192 to 247 start multi-byte sequences; bytes 128 to 191 are continuation
            // bytes and bytes above 247 are not valid leads, so both give '?'.
            if (value >= 192 && value <= 247) {
                if (value <= 223) {
                    value &= 31;
                    trailingBytes = 1;
                } else if (value <= 239) {
                    value &= 15;
                    trailingBytes = 2;
                } else {
                    value &= 7;
                    trailingBytes = 3;
                }
                // Each continuation must be another backslash and hex pair with top bits 10; for
                // example "\C3\A9" gives 195&31 = 3, then 169&63 = 41, and (3<<6)+41 = 233.
                for (int i = 0; i < trailingBytes; i++) {
                    int current = this.pos;
                    int slash = current + 1;
                    this.pos = slash;
                    // A sequence cut short by the end of the string or by a non-escaped character
                    // decodes to '?'.
                    if (slash == this.length || this.chars[slash] != '\\') {
                        return '?';
                    }
                    this.pos = current + 2;
                    int continuation = readHexPair(this.pos);
                    this.pos++;
                    if ((continuation & 192) != 128) {
                        return '?';
                    }
                    value = (value << 6) + (continuation & 63);
                }
                return (char) value;
            }
            return '?';
        }
        return ch;
    }

    /**
     * Returns null when only spaces remain, which marks the end of the name.
     */
    public final String readKeyword() {
        int end = this.length;
        while (true) {
            int current = this.pos;
            if (current >= end) {
                break;
            }
            char[] source = this.chars;
            if (source[current] != ' ') {
                break;
            }
            this.pos = current + 1;
        }
        int start = this.pos;
        if (start == end) {
            return null;
        }
        this.keywordStart = start;
        this.pos = start + 1;
        while (true) {
            int current = this.pos;
            if (current >= end) {
                break;
            }
            char[] source = this.chars;
            if (source[current] == '=' || source[current] == ' ') {
                break;
            }
            this.pos = current + 1;
        }
        int keywordStop = this.pos;
        String text = this.dn;
        // A keyword with no '=' after it, such as "CN" alone, is malformed.
        if (keywordStop >= end) {
            throw new IllegalStateException("Unexpected end of DN: " + text);
        }
        this.keywordEnd = keywordStop;
        // Spaces between the keyword and '=' are allowed, but only '=' may follow them.
        if (this.chars[keywordStop] == ' ') {
            while (true) {
                int current = this.pos;
                if (current >= end) {
                    break;
                }
                char[] source = this.chars;
                if (source[current] != '=' && source[current] == ' ') {
                    this.pos = current + 1;
                } else {
                    break;
                }
            }
            if (this.chars[this.pos] != '=' || this.pos == end) {
                throw new IllegalStateException("Unexpected end of DN: " + text);
            }
        }
        // Steps over the '=' and any spaces after it, so pos ends on the value's first character.
        this.pos++;
        while (true) {
            int current = this.pos;
            if (current >= end || this.chars[current] != ' ') {
                break;
            }
            this.pos = current + 1;
        }
        int stop = this.keywordEnd;
        int begin = this.keywordStart;
        // Strip an "OID." prefix from the keyword
        if (stop - begin > 4) {
            char[] source = this.chars;
            if (source[begin + 3] == '.' && (source[begin] == 'O' || source[begin] == 'o')) {
                char[] prefix = this.chars;
                if (prefix[this.keywordStart + 1] == 'I' || prefix[this.keywordStart + 1] == 'i') {
                    if (prefix[this.keywordStart + 2] == 'D' || prefix[this.keywordStart + 2] == 'd') {
                        this.keywordStart += 4;
                    }
                }
            }
        }
        return new String(this.chars, this.keywordStart, this.keywordEnd - this.keywordStart);
    }
}
