/*
 * Action that, when performed, asks the application's pane container to switch to the form named
 * by formClassName; subclasses can load data first and then call super.doSomething.
 */
package ceab.aurora.client.ui.actions;

import java.awt.event.ActionEvent;

public class SwitchAction extends AuAction
{
   protected String paneClassName = "";
   /**
    * Empty until set; the three-argument constructor fills it with the form class's fully
    * qualified name.
    */
   protected String formClassName = "";
   
   public SwitchAction(String name)
   {
      super(name);
   }
   
   public SwitchAction(String name, int actionCode, Class formClass)
   {
      super(name);
      setActionCode(actionCode);
      setFormClassName(formClass.getName());
   }
   
   public SwitchAction()
   {
   }
   
   public void setPaneClassName(String className)
   {
   }
   
   public void setFormClassName(String className)
   {
     formClassName = className;
   }
   
   protected void switchIt()
   {
     getApplication().getPaneContainer().switchForm(formClassName);
   }

   @Override
   protected void doSomething(ActionEvent e) throws Exception
   {
    switchIt();
   }
}
