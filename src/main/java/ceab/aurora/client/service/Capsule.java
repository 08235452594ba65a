/*
 * Mutable holder that pairs a command with an arbitrary data object; both start null and change
 * only through the setters.
 */
package ceab.aurora.client.service;

import core.aurora.service.Command;

public class Capsule {

    private Command command;
    private Object data;

    public final void setData(Object data) {
        this.data = data;
    }

    public final void setCommand(Command command) {
        this.command = command;
    }

    public final Command getCommand() {
        return command;
    }

    public final Object getData() {
        return data;
    }

}
