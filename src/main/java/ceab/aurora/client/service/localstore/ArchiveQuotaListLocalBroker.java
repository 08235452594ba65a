/*
 * Reuses the personal quota local broker unchanged for archive quota lists.
 */
package ceab.aurora.client.service.localstore;

public class ArchiveQuotaListLocalBroker extends PersonalQuotaLocalBroker {

}
