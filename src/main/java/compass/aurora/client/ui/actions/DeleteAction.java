/*
 * Deletes the one object selected in the active form's main list view after the user confirms. The
 * dialog text names the type and shows the title for News, Document and Declaration objects, and
 * uses a generic word for any other type. On OK, the object is deleted from storage with one
 * progress step, removed from the view's list, and the view is refreshed.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.is.Declaration;
import compass.aurora.business.is.Document;
import compass.aurora.business.is.News;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuObjectListView;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DeleteAction extends SimpleAction implements ThreadableAction{
  /**
   * Only this constructor sets the tooltip and the delete icon. The named constructor leaves both
   * unset.
   */
  public DeleteAction () {
    //  Удалить объект
    super();
    putValue("ShortDescription", "Удалить");
    putIcon("delete.gif");
  }

  public DeleteAction(String name) {
    super(name);
  }


  protected void doSomething(ActionEvent e) throws Exception {
    AuProgressWatcher pr = getApplication().getProgressWatcher();
    AuObjectListView view = ((AuObjectListView) getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView());
    BusinessObject[] bos = view.getSelectedObjects();

    // Exactly one object must be selected: none and several are each rejected with their own
    // message.
    if (bos.length == 0) {
      throw new AuErrorException("Ничего не выбрано");
    }

    if (bos.length > 1) {
      throw new AuErrorException("Можно выбрать только 1 объект");
    }

    // For any other type the title stays null, so the dialog reads "Удалить объект?" with no title
    // line.
    String object = "объект?";
    String title = null;
    if (bos[0] instanceof News) {
      News n = ((News) bos[0]);
      object = "новость";
      title = n.getTitle();
    } else
    if (bos[0] instanceof Document) {
      Document d = (Document) bos[0];
      object = "документ";
      title = d.getTitle();
    } else
    if (bos[0] instanceof Declaration) {
      Declaration d = (Declaration) bos[0];
      object = "декларацию";
      title = d.getTitle();
    }

    if (title != null) {
      // strip the html wrapper so the title can be embedded in the dialog text
      if (title.startsWith("<html>")) {
        title = title.substring("<html>".length());
      }
      if (title.endsWith("</html>")) {
        title = title.substring(0, title.length() - "</html>".length());
      }
      // For example, a News titled "<html>Итоги</html>" gives "новость? <br>Итоги", and the dialog
      // shows "<html>Удалить новость? <br>Итоги</html>".
      object += "? <br>" + title;
    }

    int answer = showConfirmDialog("<html>Удалить " + object + "</html>", "Информационная поддержка");

    if (answer == JOptionPane.OK_OPTION) {
      // The storage delete runs first. If it throws, the object stays in the view's list.
      getApplication().getObjectStorage().delete(bos[0].getClassName(), bos[0].getOid(), pr.getNextProgressStep());
      view.getBusinessObjectList().remove(bos[0]);
      view.refresh();
      showMessageDialog("Объект удален", "Аврора");
    }
  }

  /**
   * Provides the single step consumed by the delete call.
   */
  public ProgressStepList createProgressStepList() {
    ProgressStepList list = new ProgressStepList();
    list.add(new ProgressStep("Удаление объект"));
    return list;
  }
}
