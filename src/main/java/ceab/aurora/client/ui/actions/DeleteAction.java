/*
 * Deletes the one object selected in the active form's main list view, after a confirmation that
 * names news, documents and declarations by type and title. On confirmation it deletes the object
 * through the object storage, drops it from the view's list, refreshes the view and reports
 * success.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.is.Declaration;
import ceab.aurora.business.is.Document;
import ceab.aurora.business.is.News;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuObjectListView;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DeleteAction extends SimpleAction implements ThreadableAction {

  /**
   * The no-argument form sets only a tooltip and an icon, and gives the action no name.
   */
  public DeleteAction() {
    putValue("ShortDescription", "Удалить");
    putIcon("delete.gif");

  }

  public DeleteAction(String name) {
    super(name);
  }

  protected void doSomething(ActionEvent e) throws Exception {

    AuProgressWatcher pr = getApplication().getProgressWatcher();

    AuObjectListView view = (AuObjectListView) getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();

    BusinessObject[] bos = view.getSelectedObjects();

    // Exactly one selected object is accepted; zero or several selections stop with an error
    // dialog.
    if (bos.length == 0)
      throw new AuErrorException("Ничего не выбрано");
    if (bos.length > 1)
      throw new AuErrorException("Можно выбрать только 1 объект");

    String object = "объект?";
    String title = null;

    // Other types keep the generic word and a null title, so the prompt then shows no title line.
    if(bos[0] instanceof News)
    {
      News n = (News)bos[0];
      object = "новость";
      title = n.getTitle();
    }else if (bos[0] instanceof Document)
    {
      Document d = (Document)bos[0];
      object = "документ";
      title = d.getTitle();
    }else if (bos[0] instanceof Declaration)
    {
      Declaration d = (Declaration)bos[0];
      object = "декларацию";
      title = d.getTitle();
    }

    if(title != null)
    {
      // HTML wrappers are stripped because the whole prompt is wrapped in html below; for example,
      // a news title "<html>Q1</html>" gives "<html>Удалить новость? <br>Q1</html>".
      if(title.startsWith("<html>"))
        title = title.substring("<html>".length());
      if(title.endsWith("</html>"))
        title = title.substring(0, title.length() - "</html>".length());

      object += "? <br>" + title;
    }


    int r = showConfirmDialog("<html>Удалить "+object+"</html>", "Информационная поддержка");

    if(r == JOptionPane.YES_OPTION)
    {
      //удалить

      getApplication().getObjectStorage().delete(bos[0].getClassName(), 
                                                 bos[0].getOid(), 
                                                 pr.getNextProgressStep());

      //удалить из списка
      view.getBusinessObjectList().remove(bos[0]);
      // The object was removed from the view's list just above, and refresh() redraws the view
      // without it.
      view.refresh();

      showMessageDialog("Объект удален", "Аврора");
    }
  }

  /**
   * One step, drawn by the delete call.
   */
  public ProgressStepList createProgressStepList()
  {
      ProgressStepList list = new ProgressStepList();
      list.add(new ProgressStep("Удаление объект"));
      return list;
  }
}
