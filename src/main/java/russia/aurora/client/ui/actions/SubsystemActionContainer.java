/*
 * Base for per-subsystem action registries. init stores the application and the target ActionMap,
 * then calls the subclass's createActions. That method uses the createAction helpers to
 * instantiate AuAction classes, bind them to the application and put them into the target map
 * under MapKeys. Although the class extends ActionMap, actions go into parentMap, and map is only
 * set equal to it. Any failure during createActions is printed and rethrown as GuiException.
 */
package russia.aurora.client.ui.actions;

import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.GuiException;

import core.aurora.service.MapKey;
import core.aurora.service.StringUtil;

import javax.swing.Action;
import javax.swing.ActionMap;

public abstract class SubsystemActionContainer extends ActionMap
{
  protected Application application;
  protected ActionMap parentMap;
  protected ActionMap map;

  protected SubsystemActionContainer()
  {
  }

  protected SubsystemActionContainer(Application application, ActionMap parentMap)
  {
     this.application = application;
     this.parentMap = parentMap;
     this.map = parentMap;
  }

  public Application getApplication()
  {
    return application;
  }

  public ActionMap getParentMap()
  {
    return parentMap;
  }

  protected MapKey createAction(Class<? extends AuAction> clazz) throws InstantiationException, IllegalAccessException
  {
      return createAction(clazz, new MapKey());
  }

  protected MapKey createAction(Class<? extends AuAction> clazz, MapKey key) throws IllegalAccessException, InstantiationException
  {
      // newInstance needs an accessible no-argument constructor, otherwise InstantiationException
      // or IllegalAccessException propagate, and init wraps them.
      AuAction a = clazz.newInstance();
      return createAction(a, key);
  }


  /**
   * Создание действия с заданным уровнем доступа
   *
   * @param clazz класс действия
   * @param key ключ действия
   * @param rights код действия
   */
  protected MapKey createActionWithRight(Class<? extends AuAction> clazz, MapKey key, int rights) throws IllegalAccessException, InstantiationException
  {
      AuAction a = clazz.newInstance();
      a.setActionCode(rights);
      return createAction(a, key);
  }

  /**
   * A key already present in parentMap is overwritten.
   */
  protected MapKey createAction(AuAction a, MapKey key)
  {
      a.setApplication(application);
      parentMap.put(key, a);
      return key;
  }

  protected MapKey createAction(Class<? extends AuAction> clazz, int code, CharSequence text) throws IllegalAccessException, InstantiationException
  {
      return createAction(clazz, code, text, new MapKey());
  }

  /**
   * Creates the action through the key-based overload, then reads it back from parentMap to set
   * its code. The name is replaced only when text is not empty by StringUtil.isEmpty; otherwise
   * the name the class set stays.
   */
  protected MapKey createAction(Class<? extends AuAction> clazz, int code, CharSequence text, MapKey key) throws IllegalAccessException, InstantiationException
  {
      createAction(clazz, key);
      AuAction a = getAction(key);
      a.setActionCode(code);
      if (!StringUtil.isEmpty(text)) {
          a.putValue(Action.NAME, text);
      }
      return key;
  }

  protected AuAction getAction(Object key)
  {
      return (AuAction) parentMap.get(key);
  }

  public final void init(ActionMap map, Application application)
  {
    try {
      this.application = application;
      this.parentMap = map;
      this.map = parentMap;
      createActions();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new GuiException("Не удается инициализировать приложение", ex);
    }
  }

  protected abstract void createActions() throws Exception;
}
