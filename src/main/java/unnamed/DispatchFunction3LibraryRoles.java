/*
 * Holds three two-argument search or check steps chosen by kind, each using target as its fixed
 * data. Kind 5 folds over a context's elements and counts those that match the FlowState's
 * collected elements, checking that an emission's job descends from the collector's job. Kind 7
 * finds the next of several characters, and the default finds the first of several strings from a
 * start index. Both searches return a pair of the match's index and length, or null when nothing
 * matches.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Roles of the merged DispatchFunction3 that nothing in the tree creates: kotlinx.coroutines' flow
 * invariant check (kind 5) and kotlin.text's search for any of several strings (kind 7 and the
 * default). Split out by use; stays out of the build.
 */
final class DispatchFunction3LibraryRoles {
    public final byte kind;
    public final Object target;

    DispatchFunction3LibraryRoles(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 5:
                {
                    FlowState flowState = (FlowState) this.target;
                    // count is the accumulator carried from one element to the next and returned
                    // after each step.
                    int count = (Integer) obj;
                    HasKey element = (HasKey) obj2;
                    ContextKey key = element.getKey();
                    // The collected element under the same key, compared with the emitted one
                    // below.
                    HasKey collectedElement = flowState.elements.get(key);
                    if (key == KeyFactory2.FLOW_KEY) {
                        TaskHandle expected = (TaskHandle) collectedElement;
                        TaskHandle current = (TaskHandle) element;
                        // Walk up the parent chain until the collector's job is found
                        while (true) {
                            if (current == null) {
                                break;
                            }
                            // Stops at the expected job or at any handle that is not a
                            // ChildHandle, which is then compared as it is.
                            if (current == expected || !(current instanceof ChildHandle)) {
                                break;
                            }
                            ChildHandle childHandle = (ChildHandle) current;
                            // The parent is read as a volatile field through Unsafe at
                            // PARENT_OFFSET. A null parent ends the walk with current set to null.
                            ChildNode parentNode = (ChildNode) UnsafeHolder.UNSAFE.getObjectVolatile(childHandle, SerializerBase.PARENT_OFFSET);
                            if (parentNode != null) {
                                current = parentNode.getParent();
                                continue;
                            }
                            current = null;
                        }
                        // Reaching null passes only when no job was collected either, and in that
                        // case the count is left unchanged.
                        if (current != expected) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + current + ", expected child of " + expected + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                        }
                        if (expected != null) {
                            count++;
                        }
                    } else if (element != collectedElement) {
                        // A different element instance under a non-flow key pushes the count to
                        // Integer.MIN_VALUE, and later increments keep it far below zero.
                        count = Integer.MIN_VALUE;
                    } else {
                        count++;
                    }
                    return count;
                }
            case 7:
                {
                    char[] delimiters = (char[]) this.target;
                    CharSequence text = (CharSequence) obj;
                    int startIndex = (Integer) obj2;
                    text.getClass();
                    int index = StringUtils.indexOfAny(text, delimiters, startIndex, false);
                    // Every hit here is a single character, so the length is always 1.
                    return index < 0 ? null : new Pair2(Integer.valueOf(index), Integer.valueOf(1));
                }
            default:
                {
                    List list = (List) this.target;
                    CharSequence text = (CharSequence) obj;
                    int startIndex = (Integer) obj2;
                    text.getClass();
                    Pair2 match = null;
                    // With one string the search goes straight to StringUtils.indexOf with
                    // ignoreCase false, and the pair keeps the string so that its length can be
                    // taken at the end.
                    if (list.size() == 1) {
                        Iterable iterable = list;
                        Object single;
                        if (iterable instanceof List) {
                            List singleList = (List) iterable;
                            int size = singleList.size();
                            if (size == 0) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            if (size != 1) {
                                Failures.illegalArgument("List has more than one element.");
                                return null;
                            }
                            single = singleList.get(0);
                        } else {
                            Iterator iterator = iterable.iterator();
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Collection is empty.");
                            }
                            single = iterator.next();
                            if (iterator.hasNext()) {
                                Failures.illegalArgument("Collection has more than one element.");
                                return null;
                            }
                        }
                        String string = (String) single;
                        int index = StringUtils.indexOf(text, string, startIndex, false, 4);
                        if (index >= 0) {
                            match = new Pair2(Integer.valueOf(index), string);
                        }
                    } else {
                        // A negative start is clamped, so a start of -3 begins at 0.
                        startIndex = startIndex < 0 ? 0 : startIndex;
                        IndexProgression range = new IndexRange(startIndex, text.length(), 1);
                        boolean isString = text instanceof String;
                        int step = range.step;
                        int last = range.last;
                        if (isString) {
                            // Runs only when startIndex lies within the range for its step, and
                            // the loop then stops at last, which is checked before each step.
                            if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                                while (true) {
                                    String found = null;
                                    // Candidates are tried in list order at each position, so the
                                    // earliest position wins, and at that position the first
                                    // listed string wins rather than the longest: searching "ab"
                                    // for ["a", "ab"] returns index 0 and length 1.
                                    for (Object candidate : list) {
                                        String prefix = (String) candidate;
                                        // For String text, String.regionMatches compares
                                        // case-sensitively and returns false when the candidate
                                        // would run past the end of the text.
                                        if (prefix.regionMatches(0, (String) text, startIndex, prefix.length())) {
                                            found = prefix;
                                            break;
                                        }
                                    }
                                    if (found != null) {
                                        match = new Pair2(Integer.valueOf(startIndex), found);
                                        break;
                                    }
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                            }
                        } else if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                            while (true) {
                                String found = null;
                                for (Object candidate : list) {
                                    String prefix = (String) candidate;
                                    // Other CharSequences go through StringUtils.regionMatchesImpl
                                    // with ignoreCase false.
                                    if (StringUtils.regionMatchesImpl(prefix, 0, text, startIndex, prefix.length(), false)) {
                                        found = prefix;
                                        break;
                                    }
                                }
                                if (found != null) {
                                    match = new Pair2(Integer.valueOf(startIndex), found);
                                    break;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                        }
                    }
                    if (match != null) {
                        // The matched string is swapped for its length: for "x=1;y" with [";",
                        // "="] from 0, "=" matches at 1 and the result is (1, 1).
                        return new Pair2(match.first, Integer.valueOf(((String) match.second).length()));
                    }
                    // An empty list takes the multi-string path, matches nowhere and returns null.
                    return null;
                }
        }
    }
}
