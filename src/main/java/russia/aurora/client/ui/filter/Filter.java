package russia.aurora.client.ui.filter;

/**
 *  Базовый класс для фильтров.
 */
public class Filter {

}
