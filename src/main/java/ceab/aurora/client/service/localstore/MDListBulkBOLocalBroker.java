package ceab.aurora.client.service.localstore;

/**
 * Локальный брокер для "Итогового листа по фронтам работ".
 */
public class MDListBulkBOLocalBroker extends LocalObjectBroker {
}
