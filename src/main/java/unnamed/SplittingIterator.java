/*
 * Lazily splits a CharSequence into string pieces. findSeparatorStart finds where the next
 * separator begins, and findSeparatorEnd where it ends; subclasses may override both. hasNext
 * computes the next piece, trims characters the matcher accepts from both ends, drops empty pieces
 * when omitEmptyStrings is set and enforces limit. next hands that piece over and resets state so
 * the following hasNext computes again.
 */
package unnamed;

import java.util.Iterator;

public abstract class SplittingIterator implements Iterator {
    /**
     * 2 at start and after each next, 1 while a computed piece waits, 3 once the input is
     * exhausted, 4 during computation.
     */
    public int state;
    public String nextValue;
    /**
     * Start of the unread input, or -1 once the last piece has been cut.
     */
    public int offset;
    /**
     * Pieces still allowed; at 1, the current piece takes all the remaining input.
     */
    public int limit;
    public final ResultKt matcher;
    public final boolean omitEmptyStrings;
    public final CharSequence sequence;

    public SplittingIterator(SplitterConfig config, CharSequence sequence) {
        this.state = 2;
        this.offset = 0;
        this.matcher = (ResultKt) config.trimmer;
        this.omitEmptyStrings = config.omitEmptyStrings;
        this.limit = config.limit;
        this.sequence = sequence;
    }

    public int findSeparatorEnd(int startIndex) {
        // A zero-width separator: the next piece starts right where this one ends.
        return startIndex;
    }

    // Splits into chunks of at most 4000 characters
    public int findSeparatorStart(int startIndex) {
        int end = startIndex + 4000;
        if (end < this.sequence.length()) {
            return end;
        }
        return -1;
    }

    @Override
    public final boolean hasNext() {
        // State 4 here means hasNext was re-entered during computation or an earlier computation
        // threw, and either is rejected.
        if (this.state == 4) {
            ErrorLog.throwIllegalState();
            return false;
        }
        // A state that toOrdinal maps to 0 has a cached piece waiting; one mapped to 2 means no
        // more pieces; any other falls through to compute.
        switch (EditTextUtils.toOrdinal(this.state)) {
            case 0:
                return true;
            case 2:
                return false;
        }

        // Marked 4 for the duration, so a throw below leaves the iterator unusable.
        this.state = 4;

        int start = this.offset;
        while (true) {
            int current = this.offset;
            if (current == -1) {
                // With no input left, the iteration ends and hasNext returns false.
                this.state = 3;
                this.nextValue = null;
                break;
            }
            int separatorStart = findSeparatorStart(current);
            CharSequence input = this.sequence;
            int separatorEnd;
            if (separatorStart == -1) {
                // With no further separator, the piece runs to the end of the input. For 9000
                // characters with the default split, pieces are [0,4000), [4000,8000) and
                // [8000,9000).
                separatorStart = input.length();
                this.offset = -1;
                separatorEnd = -1;
            } else {
                separatorEnd = findSeparatorEnd(separatorStart);
                this.offset = separatorEnd;
            }

            // A separator ending exactly where the piece starts would give an empty piece without
            // progress, so the search moves one character ahead, or ends past the input's end.
            if (separatorEnd == start) {
                separatorEnd++;
                this.offset = separatorEnd;
                if (separatorEnd > input.length()) {
                    this.offset = -1;
                }
                continue;
            }

            while (start < separatorStart && this.matcher.matches(input.charAt(start))) {
                ++start;
            }

            while (separatorStart > start && this.matcher.matches(input.charAt(separatorStart - 1))) {
                --separatorStart;
            }

            // Empty input with omitEmptyStrings yields nothing; without it, one empty string is
            // returned.
            if (this.omitEmptyStrings && start == separatorStart) {
                start = this.offset;
                continue;
            }

            // Example: with limit 2 on 9000 characters, the first piece is [0,4000), the limit
            // drops to 1, and the second piece is [4000,9000), trimmed at its end again.
            if (this.limit == 1) {
                separatorStart = input.length();
                this.offset = -1;

                while (separatorStart > start && this.matcher.matches(input.charAt(separatorStart - 1))) {
                    --separatorStart;
                }
            } else {
                --this.limit;
            }

            this.nextValue = input.subSequence(start, separatorStart).toString();
            break;
        }

        if (this.state != 3) {
            state = 1;
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        // hasNext either reuses a waiting piece or computes one; state 2 then forces the following
        // call to compute afresh.
        if (hasNext()) {
            this.state = 2;
            Object next = this.nextValue;
            this.nextValue = null;
            return next;
        } else {
            // Past the last piece, throwNoSuchElement is called instead of returning.
            ErrorLog.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
