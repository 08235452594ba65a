/*
 * Serializable description of a search on one column: its key, its SearchDataType and a map from
 * search keys to Boolean flags.
 */
package compass.aurora.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SearchRequest implements Serializable {

  private static final long serialVersionUID = 1L;

  private String columnKey;
  private final Map<String, Boolean> searchKeys;

  private SearchDataType dataType;

  /**
   * The map is kept by reference, so later changes the caller makes to it show in this request.
   */
  public SearchRequest(Map<String, Boolean> searchKeys) {
    this.searchKeys = searchKeys;
  }

  public void setColumnKey(String columnKey) {
    this.columnKey = columnKey;
  }

  public String getColumnKey() {
    return columnKey;
  }

  public Map<String, Boolean> getSearchKeys() {
    return searchKeys;
  }

  public SearchDataType getDataType() {
    return dataType;
  }

  public void setDataType(SearchDataType dataType) {
    this.dataType = dataType;
  }

  /**
   * Entries go into a new HashMap, so the copy's key set changes independently of the original;
   * String keys and Boolean values are immutable and shared.
   */
  public SearchRequest copy() {
    Map<String, Boolean> map = new HashMap<String, Boolean>();
    for (Map.Entry<String, Boolean> e : searchKeys.entrySet()) {
      map.put(e.getKey(), e.getValue());
    }
    SearchRequest searchRequest = new SearchRequest(map);
    searchRequest.setColumnKey(getColumnKey());
    searchRequest.setDataType(getDataType());
    return searchRequest;
  }

  /**
   * Only the key map decides emptiness; column key and data type are ignored.
   */
  public boolean isEmpty() {
    return searchKeys.size() == 0;
  }

}
