/*
 * Passes result, callback class and target unchanged to ReflectiveRequest and adds no behavior of
 * its own.
 */
package unnamed;

public final class ClassBoundRequest extends ReflectiveRequest {
    public ClassBoundRequest(AsyncResult result, Class callbackClass, Object target) {
        super(result, callbackClass, target);
    }
}
