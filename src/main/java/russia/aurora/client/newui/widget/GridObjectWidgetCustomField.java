package russia.aurora.client.newui.widget;

/**
 * Кастумное поле виджета атрабутивной тадлицы
 *
 */
public interface GridObjectWidgetCustomField {
	
}
