package compass.aurora.client.ui.filter;

/**
 * Аттрибутивный фильтр
 *
 */
public class Filter {

}
