/*
 * Opens the selected document through the server's file manager by building a URL and redirecting
 * the application to it. doSomething checks the form's session first. It then joins two
 * ParamStorage settings with query parameters holding the user's session number and the document's
 * oid.
 */
package compass.aurora.client.ui.manager.monitoring.actions;

import compass.aurora.business.IdocTrack;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.monitoring.IdocListForm;

import core.aurora.service.ParamStorage;

import java.awt.event.ActionEvent;
import java.net.URL;

/**
 * Действие просмотра документа.
 */
public class ShowIdocAction
    extends SimpleAction
    implements ThreadableAction {
  public ShowIdocAction(String name) {
    super(name);
  }

  protected void doSomething(ActionEvent e) throws Exception {

    IdocListForm form = (IdocListForm)
        application.getPaneContainer().getActivePane().getActiveForm();

    form.CheckCurrentSession();

    IdocTrack idoc = form.returnSelectedIdoc();

    String fileManagerUrl =
        ParamStorage.getParam("aurora.server.base.url")
        + ParamStorage.getParam("aurora.server.infosupport.filemanager");
    String sid = getApplication().getObjectStorage().getAuthorizedUser().
        getUserAccount().getSessionNumber();
    String ref = "";
    String boType = "idoc";
    // The last parameter name is built from boType as get_idoc_id, and the document oid follows
    // it.
    String url = fileManagerUrl +
        "?sid=" +
        sid +
        "&ref=" +
        ref +
        "&get_" +
        boType +
        "_id=" +
        idoc.getOid();

    // new URL throws MalformedURLException if the joined settings do not form a valid URL, and
    // that exception propagates out of doSomething.
    UiUtils.redirect(getApplication(), new URL(url));
  }

  public ProgressStepList createProgressStepList() {
    ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
    list.add(new ProgressStep("Получение документа"));
    return list;
  }
}
