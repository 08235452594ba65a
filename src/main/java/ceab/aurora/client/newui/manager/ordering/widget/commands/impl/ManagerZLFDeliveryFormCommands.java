/*
 * Declares an empty commands holder class with no actions or constants.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

public class ManagerZLFDeliveryFormCommands {
}
