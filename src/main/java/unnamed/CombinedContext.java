/*
 * Immutable chain of coroutine context elements: each node holds one element plus a left context,
 * the newest element sits at the head, and the chain ends in a non-combined context. get and
 * minusKey walk from the head toward that tail, while fold recurses into left first, so elements
 * are visited oldest first. plus merges by folding the other context onto this one with a
 * DispatchFunction2 operation. Equality checks that both chains have the same node count and that
 * every element of one is found by key in the other, so element order does not matter.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import java.io.Serializable;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CombinedContext implements CoroutineContext, Serializable {
    public final Element element;
    public final CoroutineContext left;

    public CombinedContext(Element element, CoroutineContext coroutineContext) {
        // A null left context is rejected here through getClass(); element itself is not checked.
        coroutineContext.getClass();
        this.left = coroutineContext;
        this.element = element;
    }

    /**
     * Counts elements by following left links. It starts at 2 because this node's element and the
     * final non-combined tail each count once: a node whose left is another node, whose left is a
     * lone element, gives 3.
     */
    private int size() {
        int i = 2;
        CombinedContext current = this;
        while (true) {
            CoroutineContext coroutineContext = current.left;
            if (!(coroutineContext instanceof CombinedContext)) {
                coroutineContext = null;
            }
            CombinedContext next = (CombinedContext) coroutineContext;
            if (next == null) {
                return i;
            }
            current = next;
            i++;
        }
    }

    /**
     * Membership is by key: the element stored under this element's key must equal it.
     */
    private boolean contains(Element element) {
        return Preconditions2.areEqual(get(element.getKey()), element);
    }

    /**
     * Folds left before this node's element, so the oldest element is combined first and the head
     * last.
     */
    @Override // unnamed.CoroutineContext
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override // unnamed.CoroutineContext
    public Element get(Key key) {
        Element found;
        CombinedContext combinedContext = this;
        while (true) {
            // The head is tried first, then each node to the left; the final non-combined tail
            // answers the lookup itself, possibly with null.
            found = combinedContext.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext coroutineContext = combinedContext.left;
            if (!(coroutineContext instanceof CombinedContext)) {
                return coroutineContext.get(key);
            }
            combinedContext = (CombinedContext) coroutineContext;
        }
    }

    /**
     * If this node's element matches the key, dropping the node leaves exactly left.
     */
    @Override // unnamed.CoroutineContext
    public CoroutineContext minusKey(Key key) {
        key.getClass();
        Element element = this.element;
        if (element.get(key) != null) {
            return this.left;
        }
        CoroutineContext remaining = this.left.minusKey(key);
        // An unchanged left means the key was absent further down, so this same instance is
        // returned and no new node is built.
        if (remaining == this.left) {
            return this;
        }
        // When removal empties the left side, the bare element is returned instead of a node whose
        // left is the empty context.
        if (remaining == EmptyCoroutineContext.INSTANCE) {
            return (CoroutineContext) element;
        }
        return new CombinedContext(element, remaining);
    }

    /**
     * Adding the empty context returns this unchanged; otherwise the other context's elements are
     * folded onto this one at a time by DispatchFunction2.
     */
    @Override // unnamed.CoroutineContext
    public CoroutineContext plus(CoroutineContext context) {
        context.getClass();
        if (context != EmptyCoroutineContext.INSTANCE) {
            return (CoroutineContext) context.fold(this, new DispatchFunction2((byte) 5));
        }
        return this;
    }

    /**
     * Recursively sums the hash codes of all elements. Addition ignores order, which keeps hashing
     * consistent with equals.
     */
    public int hashCode() {
        return this.left.hashCode() + this.element.hashCode();
    }

    public boolean equals(Object obj) {
        boolean containsAll;
        if (this != obj) {
            if (obj instanceof CombinedContext) {
                CombinedContext other = (CombinedContext) obj;
                // Sizes must match first; then each element of this chain, down to the tail
                // element, must be found in other.
                if (other.size() == size()) {
                    CombinedContext current = this;
                    while (true) {
                        Element element = current.element;
                        if (other.contains(element)) {
                            CoroutineContext coroutineContext = current.left;
                            if (coroutineContext instanceof CombinedContext) {
                                current = (CombinedContext) coroutineContext;
                            } else {
                                // The tail is cast to Element after a getClass() null check.
                                coroutineContext.getClass();
                                containsAll = other.contains((Element) coroutineContext);
                                break;
                            }
                        } else {
                            containsAll = false;
                            break;
                        }
                    }
                    if (containsAll) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        // Folds the elements, oldest first, into one string through DispatchFunction2 and wraps
        // the result in square brackets.
        sb.append((String) fold("", new DispatchFunction2((byte) 4)));
        sb.append(']');
        return sb.toString();
    }
}
