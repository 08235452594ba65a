package compass.aurora.client.service.impexp;

/**
 * Inherits all of IEPersonalQuotaBroker's behaviour and adds nothing.
 */
public class IEArchiveQuotaListBroker extends IEPersonalQuotaBroker {
}
