package com.kk.poem.view;

/**
 * Simple formatter to display number ranges.
 * <p>
 * Example
 * 
 * <pre>
 * NumberRangeFormatter formatter = new NumberRangeFormatter(1, 5);
 * formatter.format(0); // -> 1
 * formatter.format(3); // -> 4
 * formatter.format(-1); // -> null
 * formatter.format(5); // -> null
 * formatter.getCount() // -> 5
 * </pre>
 * <p>
 * Formatting might be customized using any syntax compatible with
 * {@link String#format(String, Object...)}.
 * <p>
 * Example
 * 
 * <pre>
 * NumberRangeFormatter formatter = new NumberRangeFormatter(1, 5, &quot;#%d:&quot;);
 * formatter.format(0); // -> #1:
 * </pre>
 */
public class NumberRangeFormatter implements IndexFormatter {

    /**
     * Default start value for range formatting.
     */
    private static final int DEFAULT_START = 0;
    /**
     * Default end value for range formatting.
     */
    public static final int DEFAULT_END = 9;

    /**
     * The starting index
     */
    private int start;
    /**
     * The ending index
     */
    private int end;
    /**
     * Formatting pattern (used when formatting items, or null)
     */
    private String pattern;

    /**
     * Initializes a simple numeric range formatter using {@code 0} as start and
     * {@code 9} as end, no custom pattern.
     */
    public NumberRangeFormatter() {
        this(DEFAULT_START, DEFAULT_END);
    }

    /**
     * Initializes a simple numeric range formatter starting from {@code from}
     * and ending with {@code to}, no custom pattern.
     * 
     * @param from
     *            The starting value
     * @param to
     *            The ending value
     */
    public NumberRangeFormatter(int from, int to) {
        this(from, to, null);
    }

    /**
     * Initializes a simple numeric range formatter starting from {@code from}
     * and ending with {@code to}, using the given {@code pattern} as formatting
     * pattern.
     * 
     * @param from
     *            The starting value
     * @param to
     *            The ending value
     * @param pattern
     *            The formatting pattern
     */
    public NumberRangeFormatter(int from, int to, String pattern) {
        this.start = from;
        this.end = to;
        this.pattern = pattern;
    }

    @Override
    public String format(int i) {
        final int count = getCount();
        String result = null;
        if (i >= 0 && i < count) {
            int num = start + i;
            // A pattern with no integer conversion makes String.format throw.
            result = this.pattern != null ? String.format(pattern, num) : Integer
                    .toString(num);
        }
        return result;
    }

    @Override
    public int getCount() {
        // Both ends are inclusive. If end is less than start the count is 0 or less, so format
        // always returns null. Extreme ranges overflow int.
        return end - start + 1;
    }

    @Override
    public int getWidth() {
        // Counts the digits of the larger magnitude plus one for a minus sign. For example, -12 to
        // 5 gives 2+1 = 3. The pattern is not taken into account.
        final int length = Integer.toString(Math.max(Math.abs(end), Math.abs(start)))
                .length();
        return start < 0 ? length + 1 : length;
    }
}
