package compass.aurora.service;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Search parameters of one field: the set of values to look for, the condition that joins them
 * ("=", "&gt;", ...) and the data type the values are compared as. Sent to the server as a
 * criterion.
 */
public class SearchParameterList<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Starts as an empty HashSet, so duplicate values collapse and iteration order is unspecified.
   * setIds replaces it with the caller's own set.
   */
  private Set<T> ids = new HashSet<T>();
  private String condition;
  private SearchDataType dataType;

  public SearchParameterList() {
  }

  public Set<T> getIds() {
    return ids;
  }

  public void setIds(Set<T> ids) {
    this.ids = ids;
  }

  public String getCondition() {
    return condition;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  public SearchDataType getDataType() {
    return dataType;
  }

  public void setDataType(SearchDataType dataType) {
    this.dataType = dataType;
  }
}
