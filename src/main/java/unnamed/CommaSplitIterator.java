package unnamed;

import java.util.Iterator;

/**
 * Lazily splits source on commas, and empty tokens are kept. For example "a,,b" gives "a", "",
 * "b"; "a," gives "a", ""; and "" gives one empty token.
 */
public final class CommaSplitIterator implements Iterator {

    /* Possible states of the iterator. */
    private static final byte FRESH = 1; // a computed token waits to be returned
    private static final byte NEEDS_ADVANCE = 2;
    private static final byte FINISHED = 3;
    private static final byte STALE = 4; // set while computing; stays if computing failed

    /* Token found by the last call of hasNext. */
    public String currentToken;

    /* State of this iterator. */
    public byte state = NEEDS_ADVANCE;

    /* Index where the next search starts, or -1 once the text is used up. */
    public int searchIndex = 0;

    /* Tokens still allowed before the rest of the text becomes the last one. */
    public int remainingCount = Integer.MAX_VALUE;

    /* Text split on commas. */
    public final String source;

    public CommaSplitIterator(String source) {
        this.source = source;
    }

    /* Returns true if a token is available. */
    @Override
    public final boolean hasNext() {
        // STALE here means an earlier computation threw, so the iterator throws IllegalStateException and
        // yields nothing more.
        if (state == STALE) {
            ErrorLog.illegalState();
            return false;
        }
        switch (state) {
            case FINISHED:
                return false;
            case FRESH:
                return true;
        }
        // STALE is set before the search so that an exception leaves it set.
        state = STALE;
        int tokenStart = searchIndex;
        String currentToken = null;
        while (true) {
            int tokenEnd = searchIndex;
            if (tokenEnd == -1) {
                state = FINISHED;
                break;
            }
            final String s = source;
            final int len = s.length();
            // tokenEnd may equal len after a trailing comma. That is a valid position and it
            // yields the empty last token.
            com.google.common.base.Preconditions.checkPositionIndex(tokenEnd, len);
            // Find the next comma at or after searchIndex
            while (true) {
                if (tokenEnd >= len) {
                    tokenEnd = -1;
                    break;
                }
                if (s.charAt(tokenEnd) == ',') {
                    break;
                }
                tokenEnd++;
            }
            int commaIndex;
            if (tokenEnd == -1) {
                tokenEnd = s.length();
                searchIndex = -1;
                commaIndex = -1;
            } else {
                commaIndex = tokenEnd + 1;
                searchIndex = commaIndex;
            }
            if (commaIndex == tokenStart) {
                commaIndex++;
                searchIndex = commaIndex;
                if (commaIndex > s.length()) {
                    searchIndex = -1;
                }
                continue;
            }
            // Both ends are only read, nothing is trimmed
            if (tokenStart < tokenEnd) {
                s.charAt(tokenStart);
                s.charAt(tokenEnd - 1);
            }
            // When only one token is left, the token runs to the end of the text, commas included.
            // The MAX_VALUE default means this limit is never hit in practice.
            if (remainingCount == 1) {
                tokenEnd = s.length();
                searchIndex = -1;
                if (tokenEnd > tokenStart) {
                    s.charAt(tokenEnd - 1);
                }
            } else {
                remainingCount--;
            }
            currentToken = s.subSequence(tokenStart, tokenEnd).toString();
            break;
        }
        this.currentToken = currentToken;

        if (state != FINISHED) {
            state = FRESH;
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting to NEEDS_ADVANCE makes the next hasNext search again. The token is cleared
            // so it is not held.
            state = NEEDS_ADVANCE;
            String result = currentToken;
            currentToken = null;
            return result;
        }
        // When exhausted, ErrorLog throws NoSuchElementException.
        ErrorLog.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
