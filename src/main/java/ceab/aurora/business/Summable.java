/*
 * Contract for objects that expose a single double value through getSummableValue.
 */
package ceab.aurora.business;

public interface Summable {
    double getSummableValue();
}
