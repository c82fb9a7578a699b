/*
 * Lets a frame return the CallerFrame that called it, so frames can be followed back as a chain.
 */
package unnamed;

public interface CallerFrame {

    CallerFrame getCallerFrame();

}
