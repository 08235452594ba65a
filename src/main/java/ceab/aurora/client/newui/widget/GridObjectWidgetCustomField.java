package ceab.aurora.client.newui.widget;

/**
 * Кастумное поле виджета атрабутивной тадлицы
 *
 */
public interface GridObjectWidgetCustomField {
	
}
