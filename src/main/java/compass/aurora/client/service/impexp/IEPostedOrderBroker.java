/*
 * Reuses IEOrderBroker's export behaviour under its own class and adds no members.
 */
package compass.aurora.client.service.impexp;

public class IEPostedOrderBroker extends IEOrderBroker {
                
}
