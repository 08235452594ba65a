/*
 * Runs the list filtering of FilterBOListAction, then reapplies the quota cell renderers. This
 * covers both personal quota forms and manager quota forms; other forms get nothing extra.
 */
package compass.aurora.client.ui.filter;

import compass.aurora.client.ui.distributor.quota.AbstractPersonalQuotaForm;
import compass.aurora.client.ui.manager.quota.AbstractQuotaForm;

import java.awt.event.ActionEvent;

/**
 * Ремонтирует таблицу после фильтрации
 */
public class FilterQuotaListAction extends FilterBOListAction {

  @Override
  protected void afterDoing(ActionEvent e) throws Exception {
    // The superclass hook runs first, so any behaviour it has is kept before the renderers are
    // reset.
    super.afterDoing(e);
    FiltrableForm form = getForm();
    if (form instanceof AbstractPersonalQuotaForm) {
      ((AbstractPersonalQuotaForm)form).setQuotaRenderers();
    } else if (form instanceof AbstractQuotaForm) {
      ((AbstractQuotaForm)form).setQuotaRenderers();
    }
  }
}
