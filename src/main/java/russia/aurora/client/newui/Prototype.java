/*
 * Declares a single copy operation that returns another Prototype.
 */
package russia.aurora.client.newui;

public interface Prototype {
  public Prototype copy();
}
