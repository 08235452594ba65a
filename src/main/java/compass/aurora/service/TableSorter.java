/*
 * Serializable sort setting for one table column: column key, javax.swing SortOrder, priority and
 * SearchDataType, with plain getters and setters.
 */
package compass.aurora.service;

import java.io.Serializable;

import javax.swing.SortOrder;

public class TableSorter implements Serializable {

  private static final long serialVersionUID = 1L;
  private String columnKey;
  private SortOrder sortOrder;
  private int priority;

  private SearchDataType dataType;

  /**
   * Leaves every reference field null and priority 0, for filling in through the setters.
   */
  public TableSorter() {

  }

  /**
   * Only the order is set; column key and data type stay null and priority is 0.
   */
  public TableSorter(SortOrder sortOrder) {
    this(null, sortOrder, 0, null);
  }

  public TableSorter(String columnKey, SortOrder sortOrder, int priority, SearchDataType dataType) {
    this.columnKey = columnKey;
    this.sortOrder = sortOrder;
    this.priority = priority;
    this.dataType = dataType;
  }

  public String getColumnKey() {
    return columnKey;
  }

  public void setColumnKey(String columnKey) {
    this.columnKey = columnKey;
  }

  public SortOrder getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(SortOrder sortOrder) {
    this.sortOrder = sortOrder;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public SearchDataType getDataType() {
    return dataType;
  }

  public void setDataType(SearchDataType dataType) {
    this.dataType = dataType;
  }

  /**
   * Default sort for a column: descending, priority 0, values treated as STRING.
   */
  public static TableSorter getDefault(String columnKey) {
    TableSorter sorter = new TableSorter();
    sorter.setColumnKey(columnKey);
    sorter.setPriority(0);
    sorter.setSortOrder(SortOrder.DESCENDING);
    sorter.setDataType(SearchDataType.STRING);
    return sorter;
  }

}
