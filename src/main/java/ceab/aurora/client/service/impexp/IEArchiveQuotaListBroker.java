/*
 * Reuses the personal quota broker unchanged under a separate class name.
 */
package ceab.aurora.client.service.impexp;

public class IEArchiveQuotaListBroker extends IEPersonalQuotaBroker {


}
