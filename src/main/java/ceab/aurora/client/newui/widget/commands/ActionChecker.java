/*
 * A single yes/no test of whether an action has the data it needs; implementations may throw.
 */
package ceab.aurora.client.newui.widget.commands;

public interface ActionChecker {
    public boolean check() throws Exception;
}
