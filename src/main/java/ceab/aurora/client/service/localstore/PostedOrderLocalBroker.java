package ceab.aurora.client.service.localstore;

/**
 * Локальный брокер для обеспеченности заказа.
 */
public class PostedOrderLocalBroker extends OrderLocalBroker {}
