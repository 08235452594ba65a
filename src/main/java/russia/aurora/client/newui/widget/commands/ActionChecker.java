/*
 * A single precondition that an action tests before it runs; true lets it run.
 */
package russia.aurora.client.newui.widget.commands;

public interface ActionChecker {

    public boolean check() throws Exception;
    
}
