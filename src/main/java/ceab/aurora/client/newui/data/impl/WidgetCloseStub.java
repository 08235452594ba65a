package ceab.aurora.client.newui.data.impl;

/**
 * Класс создается и передается на обработку, если форма на которой вызывается
 * действие закрывается.
 */
public class WidgetCloseStub {

}
