/*
 * Lets an action store and return a following AuAction in a chain.
 */
package ceab.aurora.client.ui.actions;

public interface ChainAction {
  void setNextAction(AuAction action);
  AuAction getNextAction();
}
