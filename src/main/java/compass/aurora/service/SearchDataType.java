/*
 * Value types that a search or sort column can declare, used by SearchRequest, TableSorter and
 * ObjectStorage.getSearchKeys.
 */
package compass.aurora.service;

public enum SearchDataType {

  NUMBER,
  STRING,
  DATE,
  DOUBLE

}
