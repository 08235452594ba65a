/*
 * ActionMap whose subclasses register their actions in init, which runs from this constructor
 * before any subclass field initializers. Lookups cast entries to AuAction. setEnabledActions
 * enables each key's action only when its checkRights returns true, and disables it if checkRights
 * throws.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.Application;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/** Создает, хранит и обеспечивает доступ  к AuActions  */
public abstract class ActionContainer extends ActionMap {
  public ActionContainer(Application application) { init(application);}
  protected abstract void init(Application application);

  public AuAction get(MapKey ob) { return (AuAction)super.get(ob);}

  public AuAction get(Integer ob) { return (AuAction)super.get(ob);}

  public void setEnabledActions() {
    Object[] keys = allKeys();
    for (Object key : keys) {
      try {
        get(key).setEnabled(((AuAction) get(key)).checkRights());
      } catch(Exception ex) {
        get(key).setEnabled(false);
      }
    }
  }
}
