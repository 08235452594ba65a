/*
 * Input component contract: current value, emptiness and validity check.
 */
package ceab.aurora.client.ui;

public interface EditableComponent {

  public Object getValue();

  public boolean isEmpty();

  public boolean check();

}
