// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless;

import com.backendless.exceptions.BackendlessException;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A parsed where clause: conditions {@code column op value} joined by AND (any case). op is one
 * of = != <> < > <= >=; value is a quoted string ('' inside it stands for one quote), a number,
 * TRUE, FALSE or NULL. A quoted value compared with a Date column is read as a date
 * ('06/25/2021', Date.toString() text, or ISO yyyy-MM-dd'T'HH:mm:ss). A condition on a missing
 * or null column is false, as in SQL. Also holds the value comparison used for sorting.
 */
final class Where {
    private static final String[] OPS = {"<=", ">=", "!=", "<>", "=", "<", ">"};
    private static final String[] DATE_FORMATS = {
            "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", "EEE MMM dd HH:mm:ss zzz yyyy",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private record Condition(String column, String op, Object value) {
    }

    private final List<Condition> conditions = new ArrayList<>();

    /** An empty or null clause matches every row; a clause it cannot read throws code 1017. */
    static Where parse(String clause) {
        Where where = new Where();
        String s = clause == null ? "" : clause.trim();
        int i = 0;
        while (i < s.length()) {
            int start = i = skipSpaces(s, i);
            while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || s.charAt(i) == '.')) {
                i++;
            }
            if (i == start) {
                throw bad(clause);
            }
            String column = s.substring(start, i);
            i = skipSpaces(s, i);
            String op = null;
            for (String candidate : OPS) {
                if (s.startsWith(candidate, i)) {
                    op = candidate.equals("<>") ? "!=" : candidate;
                    i += candidate.length();
                    break;
                }
            }
            if (op == null) {
                throw bad(clause);
            }
            i = skipSpaces(s, i);
            Object value;
            if (i < s.length() && s.charAt(i) == '\'') {
                StringBuilder text = new StringBuilder();
                i++;
                while (true) {
                    if (i >= s.length()) {
                        throw bad(clause);
                    }
                    char c = s.charAt(i++);
                    if (c == '\'') {
                        if (i < s.length() && s.charAt(i) == '\'') {
                            text.append('\'');
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        text.append(c);
                    }
                }
                value = text.toString();
            } else {
                int wordStart = i;
                while (i < s.length() && !Character.isWhitespace(s.charAt(i))) {
                    i++;
                }
                String word = s.substring(wordStart, i);
                if (word.equalsIgnoreCase("TRUE") || word.equalsIgnoreCase("FALSE")) {
                    value = Boolean.valueOf(word);
                } else if (word.equalsIgnoreCase("NULL")) {
                    value = null;
                } else {
                    try {
                        value = new BigDecimal(word);
                    } catch (NumberFormatException e) {
                        throw bad(clause);
                    }
                }
            }
            where.conditions.add(new Condition(column, op, value));
            i = skipSpaces(s, i);
            if (i < s.length()) {
                if (!s.regionMatches(true, i, "AND", 0, 3) || i + 3 >= s.length() || !Character.isWhitespace(s.charAt(i + 3))) {
                    throw bad(clause);
                }
                i += 3;
            }
        }
        return where;
    }

    boolean matches(Map<String, Object> row) {
        for (Condition c : conditions) {
            Object actual = row.get(c.column);
            if (c.value == null) {
                boolean isNull = actual == null;
                if (c.op.equals("=") ? !isNull : c.op.equals("!=") ? isNull : true) {
                    return false;
                }
                continue;
            }
            Integer cmp = compareToLiteral(actual, c.value);
            if (cmp == null || !holds(c.op, cmp)) {
                return false;
            }
        }
        return true;
    }

    private static boolean holds(String op, int cmp) {
        switch (op) {
            case "=": return cmp == 0;
            case "!=": return cmp != 0;
            case "<": return cmp < 0;
            case ">": return cmp > 0;
            case "<=": return cmp <= 0;
            default: return cmp >= 0;
        }
    }

    /** Compares a stored value with a literal (String, BigDecimal or Boolean); null if they don't compare. */
    private static Integer compareToLiteral(Object actual, Object literal) {
        if (actual == null) {
            return null;
        }
        if (actual instanceof Date) {
            Date when = literal instanceof BigDecimal ? new Date(((BigDecimal) literal).longValue())
                    : literal instanceof String ? parseDate((String) literal) : null;
            return when == null ? null : ((Date) actual).compareTo(when);
        }
        if (actual instanceof Boolean || literal instanceof Boolean) {
            return String.valueOf(actual).equalsIgnoreCase(String.valueOf(literal)) ? 0 : 1;
        }
        BigDecimal actualNumber = toNumber(actual);
        BigDecimal literalNumber = toNumber(literal);
        if (actualNumber != null && literalNumber != null) {
            return actualNumber.compareTo(literalNumber);
        }
        if (actual instanceof String && literal instanceof String) {
            return ((String) actual).compareTo((String) literal);
        }
        return null;
    }

    private static BigDecimal toNumber(Object value) {
        try {
            if (value instanceof BigDecimal) {
                return (BigDecimal) value;
            }
            if (value instanceof Number || value instanceof String) {
                return new BigDecimal(value.toString().trim());
            }
        } catch (NumberFormatException e) {
            // not a number
        }
        return null;
    }

    /** Order for sorting: nulls first, then numbers, dates, booleans and strings by their own order. */
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            BigDecimal x = toNumber(a);
            BigDecimal y = toNumber(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        return a.toString().compareTo(b.toString());
    }

    /** Reads the date forms listed above, in the device's time zone unless the text names one; null if none fits. */
    static Date parseDate(String text) {
        for (String format : DATE_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            parser.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = parser.parse(text.trim(), position);
            if (date != null && position.getIndex() == text.trim().length()) {
                return date;
            }
        }
        return null;
    }

    private static int skipSpaces(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }

    private static BackendlessException bad(String clause) {
        return new BackendlessException("1017", "Cannot read the where clause: " + clause);
    }
}
