package ceab.aurora.client.ui;

/**
 * таблица, в фильтре которой можно выставить "галочку"
 */
public interface FilterableTable {

  /**
   * обработчик события изменения состояния "галочки"
   * @param isSelected - выставлена галочка или нет
   */
  public void switchTableFilter(boolean isSelected);

}
