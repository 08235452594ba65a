/*
 * Declares a command holder class with no members.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

public class ManagerDistributorTypeListFormCommands {

}
