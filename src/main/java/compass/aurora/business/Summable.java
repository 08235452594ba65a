/*
 * Contract for objects that expose a numeric value to be added into totals.
 */
package compass.aurora.business;

public interface Summable {
    double getSummableValue();
}
