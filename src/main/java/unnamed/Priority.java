/*
 * Declares three priority levels whose ordinals follow the order DEFAULT, VERY_LOW, HIGHEST.
 */
package unnamed;

public enum Priority {
  DEFAULT, VERY_LOW, HIGHEST
}
