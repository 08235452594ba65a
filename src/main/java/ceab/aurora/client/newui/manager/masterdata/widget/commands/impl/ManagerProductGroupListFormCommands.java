/*
 * Declares a holder class for product-group list commands that defines no constants or actions.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

public class ManagerProductGroupListFormCommands {
}
