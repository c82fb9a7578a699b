/*
 * Three task states, declared in the order Started, Canceled, Ended.
 */
package unnamed;

public enum TaskState {
    Started,
    Canceled,
    Ended
}
