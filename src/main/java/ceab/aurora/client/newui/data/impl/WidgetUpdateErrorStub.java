package ceab.aurora.client.newui.data.impl;

/**
 * Класс создается и передается на обработку, если 
 * при обновлении формы произошла ошибка.
 */
public class WidgetUpdateErrorStub {

}
