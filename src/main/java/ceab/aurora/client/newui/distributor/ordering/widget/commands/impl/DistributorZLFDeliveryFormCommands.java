/*
 * Declares an empty command holder class with no fields or actions.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

public class DistributorZLFDeliveryFormCommands {
}
