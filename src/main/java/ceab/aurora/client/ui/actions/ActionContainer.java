/*
 * An ActionMap of AuAction objects that subclasses fill in init, plus a way to enable or disable
 * every mapped action by its rights.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.Application;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public abstract class ActionContainer extends ActionMap
{
     /**
      * init runs inside this constructor, before a subclass's field initializers, so subclass
      * fields set in their declarations are not yet assigned during init.
      */
     public ActionContainer(Application application)
     {
          init(application);
     }

     protected abstract void init(Application application);

     public AuAction get(MapKey key)
     {
          return (AuAction)super.get(key);
     }

     public AuAction get(Integer key)
     {
          return (AuAction)super.get(key);
     }

     /**
      * An action is enabled only if checkRights returns true; any exception from it disables the
      * action.
      */
     public void setEnabledActions()
     {
          Object keys[] = this.allKeys();
          for(Object key : keys)
          {
               try
               {
                    get(key).setEnabled(((AuAction)get(key)).checkRights());
               }
               catch(Exception ex)
               {
                    get(key).setEnabled(false);
               }
          }
     }
}
