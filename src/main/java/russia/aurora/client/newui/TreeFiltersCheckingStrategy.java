/*
 * Decides whether an object passes a group of filters. The default check defers a single criterion
 * to its own filter method.
 */
package russia.aurora.client.newui;

import russia.aurora.client.newui.data.model.SingleFilterModel;

public interface TreeFiltersCheckingStrategy {
  public boolean checkObjectByFilterModel(Object o, FiltersGroupModel model);

  default boolean check(SingleFilterModel criteria, Object o) {
    return criteria.filter(o);
  }
}
