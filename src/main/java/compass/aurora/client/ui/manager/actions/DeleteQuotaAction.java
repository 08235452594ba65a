/*
 * Deletes the personal quota items selected in the active form's main view, using one server call
 * and one progress step per item. The selection is gathered into the static BO_CACHE and filtered
 * to PersonalQuotaItem objects with positive, unique OIDs. createProgressStepList and
 * getConfirmationMessage each clear and rebuild the cache, doSomething reuses it, and afterDoing
 * empties it. Each deleted OID is also removed from the cached PersonalQuota with OID 1. When the
 * active form is a QuotaForm, the quota-list action is chained next.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.quota.PersonalQuota;
import compass.aurora.business.quota.PersonalQuotaItem;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.quota.QuotaActions;
import compass.aurora.client.ui.manager.quota.QuotaForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Действие Удаление квоты
 */

public class DeleteQuotaAction extends SimpleAction implements ConfirmableAction, ThreadableAction
{
  public DeleteQuotaAction(String name)
  {
    super(name);
  }

  public ProgressStepList createProgressStepList()
  {
    ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
    // Clearing first makes getBOForDeletion read the current selection instead of returning an
    // earlier set.
    BO_CACHE.clear();
    try
    {
      Collection bos = getBOForDeletion();

      for (Iterator iterator = bos.iterator(); iterator.hasNext();)
      {
        PersonalQuotaItem bo = (PersonalQuotaItem) iterator.next();
        psList.add(new ProgressStep("Удаление квоты для продукта \"" + bo.getName() + "\""));
      }
      return psList;
    }
    catch (Exception e)
    {
      // This method declares no checked exceptions, so failures such as an empty selection are
      // rethrown wrapped in an unchecked exception.
      throw new ExceptionRuntimeWrapper(e);
    }
  }

  private static String DELETE_WARNING = "Не найдены объекты для удаления.";

  /**
   * Static, so the selection is shared by every instance; it keeps the progress steps, the
   * confirmation text and the deletion working on one set until afterDoing clears it or new
   * progress steps or a new confirmation message are built.
   */
  private static final Collection <PersonalQuotaItem> BO_CACHE = new ArrayList<PersonalQuotaItem>();

  public Collection<PersonalQuotaItem> getBOForDeletion() throws AuException
  {
    // Any non-empty cache is returned as is, so a caller that needs the current selection must
    // clear BO_CACHE first.
    if (!BO_CACHE.isEmpty()) return BO_CACHE;
    AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();

    BusinessObject[] bos = UiUtils.getSelectedObjectsFromForm(form, AuForm.MAIN_VIEW, DELETE_WARNING);

    Map<OID, PersonalQuotaItem> map = new HashMap<OID, PersonalQuotaItem>(bos.length);

    for (BusinessObject bo : bos)
    {
      // Skips other types, OIDs of 0 or below, and repeats of an OID already taken; for example,
      // selected items with OIDs 7, 7, 0 and 9 leave 7 and 9.
      if (bo instanceof PersonalQuotaItem && bo.getOid().toInt() > 0
              && !map.containsKey(bo.getOid()))
        map.put(bo.getOid(), (PersonalQuotaItem) bo);
    }

    // A selection with nothing left after filtering is an error, not a silent no-op.
    if (map.isEmpty())
      throw new AuErrorException(DELETE_WARNING);

    BO_CACHE.addAll(map.values());


    // Values come out in HashMap order, not selection order, so names in the steps and the message
    // may appear in any order.
    return map.values();
  }

  protected void doSomething(ActionEvent event) throws Exception
  {

    Collection<PersonalQuotaItem> bos = getBOForDeletion();

    // Deleted OIDs are also taken out of this cached PersonalQuota, so it matches the server after
    // the loop.
    PersonalQuota list = (PersonalQuota) getApplication().getObjectStorage().get(PersonalQuota.class.getName(), new OID(1));

    for (PersonalQuotaItem bo : bos)
    {
      // Each delete consumes the next progress step, matching the one step per item built from the
      // same cached set.
      getApplication().getObjectStorage().delete(PersonalQuotaItem.class.getName(), bo.getOid(),
              getApplication().getProgressWatcher().getNextProgressStep());
      list.removeOid(bo.getOid());
    }
    AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();

    if (form instanceof QuotaForm) {
      setNextActionDinamically(QuotaActions.GET_QUOTA_LIST);
    }
  }

  private String title = "Удаление";

  public String getConfirmationTitle()
  {
    return title;
  }

  public void setConfirmationTitle(String title)
  {
    this.title = title;
  }

  /**
   * The %s is filled with the quoted item names built in getConfirmationMessage.
   */
  private String message = "Удалить квоты по продуктам: \n%s?";

  public String getConfirmationMessage()
  {
    BO_CACHE.clear();
    try
    {
      StringBuilder sb = new StringBuilder();
      Collection<PersonalQuotaItem> bos = getBOForDeletion();
      int i = 0;
      for (PersonalQuotaItem bo : bos)
      {
        // The separator goes before every name except the first: items A and B give "A", a comma
        // and newline, then "B".
        if (i!=0) sb.append(", \n");
        sb.append("\"").append(bo.getName()).append("\"");
        i++;
      }
      return String.format(message, sb.toString());
    }
    catch (Exception e)
    {
      // Any failure, including an empty selection, reaches the caller only as the generic warning
      // text in an unchecked exception.
      throw new RuntimeException(DELETE_WARNING);
    }
  }

  public void setConfirmationMessage(String message)
  {
    this.message = message;
  }

  protected void afterDoing(ActionEvent event) throws Exception
  {
    super.afterDoing(event);
    // Emptying the cache makes the next run gather a fresh selection.
    BO_CACHE.clear();
  }
}
