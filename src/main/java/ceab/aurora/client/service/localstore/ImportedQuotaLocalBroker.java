/*
 * Uses the base local broker's file handling unchanged for imported quotas.
 */
package ceab.aurora.client.service.localstore;

public class ImportedQuotaLocalBroker extends LocalObjectBroker {
}
