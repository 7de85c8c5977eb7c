package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds an HTML page that submits a form by itself. Field values are escaped through a fixed
 * character-to-entity table.
 */
public class HtmlUtils {
    /**
     * Keys are single UTF-16 chars, so only code points up to 65535 can be listed. A larger int
     * cast with (char) would keep only its low 16 bits and map the wrong character. The map is
     * written only in the static initializer, so every thread sees the full table once the class
     * is initialized.
     */
    private static final HashMap<Character, String> ENTITIES = new HashMap<>();

    static {
        // Markup characters. The apostrophe (39) is not listed and passes through unchanged, so
        // escaped text fits inside double-quoted attributes, which is how buildAutoSubmitForm
        // quotes values.
        ENTITIES.put('"', "&quot;"); // 34 - double_quote
        ENTITIES.put('&', "&amp;"); // 38 - ampersand
        ENTITIES.put('<', "&lt;"); // 60 - less-than
        ENTITIES.put('>', "&gt;"); // 62 - greater-than
        // Every code point from 160 to 255 is listed, so the whole upper half of Latin-1 is
        // escaped. ASCII characters other than the four above are never changed.
        ENTITIES.put((char) 160, "&nbsp;"); // 160 - no-break space
        ENTITIES.put((char) 161, "&iexcl;"); // 161 - inverted exclamation mark
        ENTITIES.put((char) 162, "&cent;"); // 162 - cent sign
        ENTITIES.put((char) 163, "&pound;"); // 163 - pound sign
        ENTITIES.put((char) 164, "&curren;"); // 164 - currency sign
        ENTITIES.put((char) 165, "&yen;"); // 165 - yen sign
        ENTITIES.put((char) 166, "&brvbar;"); // 166 - broken bar
        ENTITIES.put((char) 167, "&sect;"); // 167 - section sign
        ENTITIES.put((char) 168, "&uml;"); // 168 - diaeresis
        ENTITIES.put((char) 169, "&copy;"); // 169 - copyright sign
        ENTITIES.put((char) 170, "&ordf;"); // 170 - feminine ordinal indicator
        ENTITIES.put((char) 171, "&laquo;"); // 171 - left-pointing double angle quotation mark
        ENTITIES.put((char) 172, "&not;"); // 172 - not sign
        ENTITIES.put((char) 173, "&shy;"); // 173 - soft hyphen
        ENTITIES.put((char) 174, "&reg;"); // 174 - registered sign
        ENTITIES.put((char) 175, "&macr;"); // 175 - macron
        ENTITIES.put((char) 176, "&deg;"); // 176 - degree sign
        ENTITIES.put((char) 177, "&plusmn;"); // 177 - plus-minus sign
        ENTITIES.put((char) 178, "&sup2;"); // 178 - superscript two
        ENTITIES.put((char) 179, "&sup3;"); // 179 - superscript three
        ENTITIES.put((char) 180, "&acute;"); // 180 - acute accent
        ENTITIES.put((char) 181, "&micro;"); // 181 - micro sign
        ENTITIES.put((char) 182, "&para;"); // 182 - pilcrow sign
        ENTITIES.put((char) 183, "&middot;"); // 183 - middle dot
        ENTITIES.put((char) 184, "&cedil;"); // 184 - cedilla
        ENTITIES.put((char) 185, "&sup1;"); // 185 - superscript one
        ENTITIES.put((char) 186, "&ordm;"); // 186 - masculine ordinal indicator
        ENTITIES.put((char) 187, "&raquo;"); // 187 - right-pointing double angle quotation mark
        ENTITIES.put((char) 188, "&frac14;"); // 188 - vulgar fraction one quarter
        ENTITIES.put((char) 189, "&frac12;"); // 189 - vulgar fraction one half
        ENTITIES.put((char) 190, "&frac34;"); // 190 - vulgar fraction three quarters
        ENTITIES.put((char) 191, "&iquest;"); // 191 - inverted question mark
        ENTITIES.put((char) 192, "&Agrave;"); // 192 - Latin capital A with grave
        ENTITIES.put((char) 193, "&Aacute;"); // 193 - Latin capital A with acute
        ENTITIES.put((char) 194, "&Acirc;"); // 194 - Latin capital A with circumflex
        ENTITIES.put((char) 195, "&Atilde;"); // 195 - Latin capital A with tilde
        ENTITIES.put((char) 196, "&Auml;"); // 196 - Latin capital A with diaeresis
        ENTITIES.put((char) 197, "&Aring;"); // 197 - Latin capital A with ring above
        ENTITIES.put((char) 198, "&AElig;"); // 198 - Latin capital AE
        ENTITIES.put((char) 199, "&Ccedil;"); // 199 - Latin capital C with cedilla
        ENTITIES.put((char) 200, "&Egrave;"); // 200 - Latin capital E with grave
        ENTITIES.put((char) 201, "&Eacute;"); // 201 - Latin capital E with acute
        ENTITIES.put((char) 202, "&Ecirc;"); // 202 - Latin capital E with circumflex
        ENTITIES.put((char) 203, "&Euml;"); // 203 - Latin capital E with diaeresis
        ENTITIES.put((char) 204, "&Igrave;"); // 204 - Latin capital I with grave
        ENTITIES.put((char) 205, "&Iacute;"); // 205 - Latin capital I with acute
        ENTITIES.put((char) 206, "&Icirc;"); // 206 - Latin capital I with circumflex
        ENTITIES.put((char) 207, "&Iuml;"); // 207 - Latin capital I with diaeresis
        ENTITIES.put((char) 208, "&ETH;"); // 208 - Latin capital ETH
        ENTITIES.put((char) 209, "&Ntilde;"); // 209 - Latin capital N with tilde
        ENTITIES.put((char) 210, "&Ograve;"); // 210 - Latin capital O with grave
        ENTITIES.put((char) 211, "&Oacute;"); // 211 - Latin capital O with acute
        ENTITIES.put((char) 212, "&Ocirc;"); // 212 - Latin capital O with circumflex
        ENTITIES.put((char) 213, "&Otilde;"); // 213 - Latin capital O with tilde
        ENTITIES.put((char) 214, "&Ouml;"); // 214 - Latin capital O with diaeresis
        ENTITIES.put((char) 215, "&times;"); // 215 - multiplication sign
        ENTITIES.put((char) 216, "&Oslash;"); // 216 - Latin capital O with stroke
        ENTITIES.put((char) 217, "&Ugrave;"); // 217 - Latin capital U with grave
        ENTITIES.put((char) 218, "&Uacute;"); // 218 - Latin capital U with acute
        ENTITIES.put((char) 219, "&Ucirc;"); // 219 - Latin capital U with circumflex
        ENTITIES.put((char) 220, "&Uuml;"); // 220 - Latin capital U with diaeresis
        ENTITIES.put((char) 221, "&Yacute;"); // 221 - Latin capital Y with acute
        ENTITIES.put((char) 222, "&THORN;"); // 222 - Latin capital THORN
        ENTITIES.put((char) 223, "&szlig;"); // 223 - Latin small sharp s
        ENTITIES.put((char) 224, "&agrave;"); // 224 - Latin small a with grave
        ENTITIES.put((char) 225, "&aacute;"); // 225 - Latin small a with acute
        ENTITIES.put((char) 226, "&acirc;"); // 226 - Latin small a with circumflex
        ENTITIES.put((char) 227, "&atilde;"); // 227 - Latin small a with tilde
        ENTITIES.put((char) 228, "&auml;"); // 228 - Latin small a with diaeresis
        ENTITIES.put((char) 229, "&aring;"); // 229 - Latin small a with ring above
        ENTITIES.put((char) 230, "&aelig;"); // 230 - Latin small ae
        ENTITIES.put((char) 231, "&ccedil;"); // 231 - Latin small c with cedilla
        ENTITIES.put((char) 232, "&egrave;"); // 232 - Latin small e with grave
        ENTITIES.put((char) 233, "&eacute;"); // 233 - Latin small e with acute
        ENTITIES.put((char) 234, "&ecirc;"); // 234 - Latin small e with circumflex
        ENTITIES.put((char) 235, "&euml;"); // 235 - Latin small e with diaeresis
        ENTITIES.put((char) 236, "&igrave;"); // 236 - Latin small i with grave
        ENTITIES.put((char) 237, "&iacute;"); // 237 - Latin small i with acute
        ENTITIES.put((char) 238, "&icirc;"); // 238 - Latin small i with circumflex
        ENTITIES.put((char) 239, "&iuml;"); // 239 - Latin small i with diaeresis
        ENTITIES.put((char) 240, "&eth;"); // 240 - Latin small eth
        ENTITIES.put((char) 241, "&ntilde;"); // 241 - Latin small n with tilde
        ENTITIES.put((char) 242, "&ograve;"); // 242 - Latin small o with grave
        ENTITIES.put((char) 243, "&oacute;"); // 243 - Latin small o with acute
        ENTITIES.put((char) 244, "&ocirc;"); // 244 - Latin small o with circumflex
        ENTITIES.put((char) 245, "&otilde;"); // 245 - Latin small o with tilde
        ENTITIES.put((char) 246, "&ouml;"); // 246 - Latin small o with diaeresis
        ENTITIES.put((char) 247, "&divide;"); // 247 - division sign
        ENTITIES.put((char) 248, "&oslash;"); // 248 - Latin small o with stroke
        ENTITIES.put((char) 249, "&ugrave;"); // 249 - Latin small u with grave
        ENTITIES.put((char) 250, "&uacute;"); // 250 - Latin small u with acute
        ENTITIES.put((char) 251, "&ucirc;"); // 251 - Latin small u with circumflex
        ENTITIES.put((char) 252, "&uuml;"); // 252 - Latin small u with diaeresis
        ENTITIES.put((char) 253, "&yacute;"); // 253 - Latin small y with acute
        ENTITIES.put((char) 254, "&thorn;"); // 254 - Latin small thorn
        ENTITIES.put((char) 255, "&yuml;"); // 255 - Latin small y with diaeresis
        // From here on only selected code points are listed. Any character not in the table,
        // including most letters outside Latin-1, is copied unchanged.
        ENTITIES.put((char) 338, "&OElig;"); // 338 - Latin capital ligature OE
        ENTITIES.put((char) 339, "&oelig;"); // 339 - Latin small ligature oe
        ENTITIES.put((char) 352, "&Scaron;"); // 352 - Latin capital S with caron
        ENTITIES.put((char) 353, "&scaron;"); // 353 - Latin small s with caron
        ENTITIES.put((char) 376, "&Yuml;"); // 376 - Latin capital Y with diaeresis
        ENTITIES.put((char) 402, "&fnof;"); // 402 - Latin small f with hook
        ENTITIES.put((char) 710, "&circ;"); // 710 - modifier letter circumflex accent
        ENTITIES.put((char) 732, "&tilde;"); // 732 - small tilde
        ENTITIES.put((char) 913, "&Alpha;"); // 913 - Greek capital alpha
        ENTITIES.put((char) 914, "&Beta;"); // 914 - Greek capital beta
        ENTITIES.put((char) 915, "&Gamma;"); // 915 - Greek capital gamma
        ENTITIES.put((char) 916, "&Delta;"); // 916 - Greek capital delta
        ENTITIES.put((char) 917, "&Epsilon;"); // 917 - Greek capital epsilon
        ENTITIES.put((char) 918, "&Zeta;"); // 918 - Greek capital zeta
        ENTITIES.put((char) 919, "&Eta;"); // 919 - Greek capital eta
        ENTITIES.put((char) 920, "&Theta;"); // 920 - Greek capital theta
        ENTITIES.put((char) 921, "&Iota;"); // 921 - Greek capital iota
        ENTITIES.put((char) 922, "&Kappa;"); // 922 - Greek capital kappa
        ENTITIES.put((char) 923, "&Lambda;"); // 923 - Greek capital lambda
        ENTITIES.put((char) 924, "&Mu;"); // 924 - Greek capital mu
        ENTITIES.put((char) 925, "&Nu;"); // 925 - Greek capital nu
        ENTITIES.put((char) 926, "&Xi;"); // 926 - Greek capital xi
        ENTITIES.put((char) 927, "&Omicron;"); // 927 - Greek capital omicron
        ENTITIES.put((char) 928, "&Pi;"); // 928 - Greek capital pi
        ENTITIES.put((char) 929, "&Rho;"); // 929 - Greek capital rho
        ENTITIES.put((char) 931, "&Sigma;"); // 931 - Greek capital sigma
        ENTITIES.put((char) 932, "&Tau;"); // 932 - Greek capital tau
        ENTITIES.put((char) 933, "&Upsilon;"); // 933 - Greek capital upsilon
        ENTITIES.put((char) 934, "&Phi;"); // 934 - Greek capital phi
        ENTITIES.put((char) 935, "&Chi;"); // 935 - Greek capital chi
        ENTITIES.put((char) 936, "&Psi;"); // 936 - Greek capital psi
        ENTITIES.put((char) 937, "&Omega;"); // 937 - Greek capital omega
        ENTITIES.put((char) 945, "&alpha;"); // 945 - Greek small alpha
        ENTITIES.put((char) 946, "&beta;"); // 946 - Greek small beta
        ENTITIES.put((char) 947, "&gamma;"); // 947 - Greek small gamma
        ENTITIES.put((char) 948, "&delta;"); // 948 - Greek small delta
        ENTITIES.put((char) 949, "&epsilon;"); // 949 - Greek small epsilon
        ENTITIES.put((char) 950, "&zeta;"); // 950 - Greek small zeta
        ENTITIES.put((char) 951, "&eta;"); // 951 - Greek small eta
        ENTITIES.put((char) 952, "&theta;"); // 952 - Greek small theta
        ENTITIES.put((char) 953, "&iota;"); // 953 - Greek small iota
        ENTITIES.put((char) 954, "&kappa;"); // 954 - Greek small kappa
        ENTITIES.put((char) 955, "&lambda;"); // 955 - Greek small lambda
        ENTITIES.put((char) 956, "&mu;"); // 956 - Greek small mu
        ENTITIES.put((char) 957, "&nu;"); // 957 - Greek small nu
        ENTITIES.put((char) 958, "&xi;"); // 958 - Greek small xi
        ENTITIES.put((char) 959, "&omicron;"); // 959 - Greek small omicron
        ENTITIES.put((char) 960, "&pi;"); // 960 - Greek small pi
        ENTITIES.put((char) 961, "&rho;"); // 961 - Greek small rho
        ENTITIES.put((char) 962, "&sigmaf;"); // 962 - Greek small final sigma
        ENTITIES.put((char) 963, "&sigma;"); // 963 - Greek small sigma
        ENTITIES.put((char) 964, "&tau;"); // 964 - Greek small tau
        ENTITIES.put((char) 965, "&upsilon;"); // 965 - Greek small upsilon
        ENTITIES.put((char) 966, "&phi;"); // 966 - Greek small phi
        ENTITIES.put((char) 967, "&chi;"); // 967 - Greek small chi
        ENTITIES.put((char) 968, "&psi;"); // 968 - Greek small psi
        ENTITIES.put((char) 969, "&omega;"); // 969 - Greek small omega
        ENTITIES.put((char) 977, "&thetasym;"); // 977 - Greek small theta symbol
        ENTITIES.put((char) 978, "&upsih;"); // 978 - Greek upsilon with hook symbol
        ENTITIES.put((char) 982, "&piv;"); // 982 - Greek pi symbol
        ENTITIES.put((char) 8194, "&ensp;"); // 8194 - en space
        ENTITIES.put((char) 8195, "&emsp;"); // 8195 - em space
        ENTITIES.put((char) 8201, "&thinsp;"); // 8201 - thin space
        ENTITIES.put((char) 8204, "&zwnj;"); // 8204 - zero width non-joiner
        ENTITIES.put((char) 8205, "&zwj;"); // 8205 - zero width joiner
        ENTITIES.put((char) 8206, "&lrm;"); // 8206 - left-to-right mark
        ENTITIES.put((char) 8207, "&rlm;"); // 8207 - right-to-left mark
        ENTITIES.put((char) 8211, "&ndash;"); // 8211 - en dash
        ENTITIES.put((char) 8212, "&mdash;"); // 8212 - em dash
        ENTITIES.put((char) 8216, "&lsquo;"); // 8216 - left single quotation mark
        ENTITIES.put((char) 8217, "&rsquo;"); // 8217 - right single quotation mark
        ENTITIES.put((char) 8218, "&sbquo;"); // 8218 - single low-9 quotation mark
        ENTITIES.put((char) 8220, "&ldquo;"); // 8220 - left double quotation mark
        ENTITIES.put((char) 8221, "&rdquo;"); // 8221 - right double quotation mark
        ENTITIES.put((char) 8222, "&bdquo;"); // 8222 - double low-9 quotation mark
        ENTITIES.put((char) 8224, "&dagger;"); // 8224 - dagger
        ENTITIES.put((char) 8225, "&Dagger;"); // 8225 - double dagger
        ENTITIES.put((char) 8226, "&bull;"); // 8226 - bullet
        ENTITIES.put((char) 8230, "&hellip;"); // 8230 - horizontal ellipsis
        ENTITIES.put((char) 8240, "&permil;"); // 8240 - per mille sign
        ENTITIES.put((char) 8242, "&prime;"); // 8242 - prime
        ENTITIES.put((char) 8243, "&Prime;"); // 8243 - double prime
        ENTITIES.put((char) 8249, "&lsaquo;"); // 8249 - single left-pointing angle quotation mark
        ENTITIES.put((char) 8250, "&rsaquo;"); // 8250 - single right-pointing angle quotation mark
        ENTITIES.put((char) 8254, "&oline;"); // 8254 - overline
        ENTITIES.put((char) 8260, "&frasl;"); // 8260 - fraction slash
        ENTITIES.put((char) 8364, "&euro;"); // 8364 - euro sign
        ENTITIES.put((char) 8465, "&image;"); // 8465 - black-letter capital I
        ENTITIES.put((char) 8472, "&weierp;"); // 8472 - script capital P
        ENTITIES.put((char) 8476, "&real;"); // 8476 - black-letter capital R
        ENTITIES.put((char) 8482, "&trade;"); // 8482 - trade mark sign
        ENTITIES.put((char) 8501, "&alefsym;"); // 8501 - alef symbol
        ENTITIES.put((char) 8592, "&larr;"); // 8592 - leftwards arrow
        ENTITIES.put((char) 8593, "&uarr;"); // 8593 - upwards arrow
        ENTITIES.put((char) 8594, "&rarr;"); // 8594 - rightwards arrow
        ENTITIES.put((char) 8595, "&darr;"); // 8595 - downwards arrow
        ENTITIES.put((char) 8596, "&harr;"); // 8596 - left right arrow
        ENTITIES.put((char) 8629, "&crarr;"); // 8629 - downwards arrow with corner leftwards
        ENTITIES.put((char) 8656, "&lArr;"); // 8656 - leftwards double arrow
        ENTITIES.put((char) 8657, "&uArr;"); // 8657 - upwards double arrow
        ENTITIES.put((char) 8658, "&rArr;"); // 8658 - rightwards double arrow
        ENTITIES.put((char) 8659, "&dArr;"); // 8659 - downwards double arrow
        ENTITIES.put((char) 8660, "&hArr;"); // 8660 - left right double arrow
        ENTITIES.put((char) 8704, "&forall;"); // 8704 - for all
        ENTITIES.put((char) 8706, "&part;"); // 8706 - partial differential
        ENTITIES.put((char) 8707, "&exist;"); // 8707 - there exists
        ENTITIES.put((char) 8709, "&empty;"); // 8709 - empty set
        ENTITIES.put((char) 8711, "&nabla;"); // 8711 - del or nabla
        ENTITIES.put((char) 8712, "&isin;"); // 8712 - element of
        ENTITIES.put((char) 8713, "&notin;"); // 8713 - not an element of
        ENTITIES.put((char) 8715, "&ni;"); // 8715 - contains as member
        ENTITIES.put((char) 8719, "&prod;"); // 8719 - n-ary product
        ENTITIES.put((char) 8721, "&sum;"); // 8721 - n-ary sumation
        ENTITIES.put((char) 8722, "&minus;"); // 8722 - minus sign
        ENTITIES.put((char) 8727, "&lowast;"); // 8727 - asterisk operator
        ENTITIES.put((char) 8730, "&radic;"); // 8730 - square root
        ENTITIES.put((char) 8733, "&prop;"); // 8733 - proportional to
        ENTITIES.put((char) 8734, "&infin;"); // 8734 - infinity
        ENTITIES.put((char) 8736, "&ang;"); // 8736 - angle
        ENTITIES.put((char) 8743, "&and;"); // 8743 - logical and
        ENTITIES.put((char) 8744, "&or;"); // 8744 - logical or
        ENTITIES.put((char) 8745, "&cap;"); // 8745 - intersection
        ENTITIES.put((char) 8746, "&cup;"); // 8746 - union
        ENTITIES.put((char) 8747, "&int;"); // 8747 - integral
        ENTITIES.put((char) 8756, "&there4;"); // 8756 - therefore
        ENTITIES.put((char) 8764, "&sim;"); // 8764 - tilde operator
        ENTITIES.put((char) 8773, "&cong;"); // 8773 - approximately equal to
        ENTITIES.put((char) 8776, "&asymp;"); // 8776 - almost equal to
        ENTITIES.put((char) 8800, "&ne;"); // 8800 - not equal to
        ENTITIES.put((char) 8801, "&equiv;"); // 8801 - identical to

        ENTITIES.put((char) 8804, "&le;"); // 8804 - less-than or equal to
        ENTITIES.put((char) 8805, "&ge;"); // 8805 - greater-than or equal to
        ENTITIES.put((char) 8834, "&sub;"); // 8834 - subset of
        ENTITIES.put((char) 8835, "&sup;"); // 8835 - superset of
        ENTITIES.put((char) 8836, "&nsub;"); // 8836 - not a subset of
        ENTITIES.put((char) 8838, "&sube;"); // 8838 - subset of or equal to
        ENTITIES.put((char) 8839, "&supe;"); // 8839 - superset of or equal to
        ENTITIES.put((char) 8853, "&oplus;"); // 8853 - circled plus
        ENTITIES.put((char) 8855, "&otimes;"); // 8855 - circled times
        ENTITIES.put((char) 8869, "&perp;"); // 8869 - up tack
        ENTITIES.put((char) 8901, "&sdot;"); // 8901 - dot operator
        ENTITIES.put((char) 8968, "&lceil;"); // 8968 - left ceiling
        ENTITIES.put((char) 8969, "&rceil;"); // 8969 - right ceiling
        ENTITIES.put((char) 8970, "&lfloor;"); // 8970 - left floor
        ENTITIES.put((char) 8971, "&rfloor;"); // 8971 - right floor
        ENTITIES.put((char) 9001, "&lang;"); // 9001 - left-pointing angle bracket
        ENTITIES.put((char) 9002, "&rang;"); // 9002 - right-pointing angle bracket
        ENTITIES.put((char) 9674, "&loz;"); // 9674 - lozenge
        ENTITIES.put((char) 9824, "&spades;"); // 9824 - black spade suit
        ENTITIES.put((char) 9827, "&clubs;"); // 9827 - black club suit
        ENTITIES.put((char) 9829, "&hearts;"); // 9829 - black heart suit
        ENTITIES.put((char) 9830, "&diams;"); // 9830 - black diamond suit
    }

    /**
     * Null gives null. If no character is in ENTITIES, the same String object is returned and no
     * buffer is allocated. Otherwise, runs between escaped characters are copied in bulk. Example
     * "a<b": at idx 1 the one-char run "a" is copied, then "&lt;", and prevEntityEnd becomes 1.
     * The tail "b" then gives "a&lt;b".
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }

        char[] chars = text.toCharArray();
        StringBuffer buf = null;
        int idx;
        // Index of the last escaped char. -1 means none yet, so the first run starts at index 0.
        int prevEntityEnd = -1;

        for (idx = 0; idx < chars.length; idx++) {
            char c = chars[idx];
            String entity = ENTITIES.get(c);
            if (entity != null) {
                if (buf == null) {
                    // The capacity is only a starting size. Each entity adds several characters,
                    // and the buffer grows as needed.
                    buf = new StringBuffer(text.length());
                }
                int entityStart = idx;
                // Length of the unescaped run since the previous entity. With entities at 2 and 5,
                // this gives 5 - 3 = 2 characters (indexes 3 and 4).
                int nonEntityLen = entityStart - (prevEntityEnd + 1);
                if (nonEntityLen > 0) {
                    buf.append(chars, prevEntityEnd + 1, nonEntityLen);
                }

                buf.append(ENTITIES.get(c));
                prevEntityEnd = entityStart;
            }
        }
        if (buf == null) {
            return text;
        }
        // Text after last entity
        int nonEntityLen = chars.length - (prevEntityEnd + 1);
        // For text of length 3 with the last entity at 1, this leaves 3 - 2 = 1 character.
        if (nonEntityLen > 0) {
            buf.append(chars, prevEntityEnd + 1, nonEntityLen);
        }

        return buf.toString();
    }

    /**
     * Returns a complete page whose script submits the form as soon as it loads. target '_self'
     * makes the response replace this page. Fields appear in the map's iteration order. An empty
     * map gives a form with no fields, and params must not be null.
     */
    public static String buildAutoSubmitForm(String action, String method,
                                             Map<String, String> params) {
        String s = "";
        s += "<html>";
        s += "<head><meta http-equiv='Content-Type' content='text/html; charset=utf8'/><title> </title></head>";
        s += "<body>";
        s += "<form name='AutoForm' target='_self' action='" + action
                + "' method='" + method + "'>";

        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String name = param.getKey();
            // escapeAttribute passes a null value on as null, and StringBuilder.append then writes
            // the text "null".
            String value = param.getValue();
            b.append("<input type='hidden' name='");
            b.append(name);
            // The value goes in double quotes, and '"' is in ENTITIES, so a quote inside the value
            // is written as &quot;.
            b.append("' value=\"");
            b.append(escapeAttribute(value));
            b.append("\" />");
        }
        s += b.toString();

        s += "</form>";
        // The script finds the form by the name 'AutoForm' set above, so the two names must stay
        // equal. The script must also come after the form, which has to exist in the document when
        // the script runs.
        s += "<script type='text/javascript'>document.AutoForm.submit();</script></body></html>";
        return s;
    }

    /**
     * All escaping is done by escapeHtml; attributes get no separate handling.
     */
    private static String escapeAttribute(String value) {
        return escapeHtml(value);
    }
}
