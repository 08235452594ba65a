package compass.aurora.service;

/**
 * User filter of one column: the search parameters (values as strings, condition, data type)
 * together with the key of the column they apply to.
 */
public class CustomFilter extends SearchParameterList<String> {

  private static final long serialVersionUID = 1L;

  /**
   * Key of the column the inherited search parameters apply to.
   */
  private String columnKey;

  public CustomFilter() {
  }

  public String getColumnKey() {
    return columnKey;
  }

  public void setColumnKey(String columnKey) {
    this.columnKey = columnKey;
  }
}
