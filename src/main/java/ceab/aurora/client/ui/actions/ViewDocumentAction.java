/*
 * Opens the object selected in the active list view in the server's file manager. The URL is built
 * from the configured base and path parameters, the session number and the object id, then handed
 * to UiUtils.redirect.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.is.Declaration;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.ParamStorage;

import java.awt.event.ActionEvent;
import java.net.URL;

/**
 * Action for viewing documents through the file manager
 *
 */
public class ViewDocumentAction extends SimpleAction {

    public ViewDocumentAction() {
        putValue(SHORT_DESCRIPTION, "Просмотр");
        putIcon("view.gif");
        setActionCode(47);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // The cast assumes that the active form's main view is an AuObjectListView.
        AuObjectListView view = (AuObjectListView) getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
        BusinessObject doc = view.getSelectedObject();
        if (doc != null) {
            String fileManagerUrl = ParamStorage.getParam("aurora.server.base.url") + ParamStorage.getParam("aurora.server.infosupport.filemanager");
            String sid = getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
            String ref = "";
            // Declarations use the get_dec_id parameter and everything else uses get_doc_id. For
            // example, a Declaration with oid 42 and session S gives ...?sid=S&ref=&get_dec_id=42.
            String boType = doc instanceof Declaration ? "dec" : "doc";
            String url = fileManagerUrl + "?" + "sid=" + sid
                    + "&" + "ref=" + ref
                    + "&" + "get_" + boType + "_id=" + doc.getOid();
            // The URL constructor throws MalformedURLException if the configured parts do not form
            // a valid URL.
            URL targetUrl = new URL(url);
            UiUtils.redirect(getApplication(), targetUrl);
        } else {
            // An empty selection is reported to the user as an error rather than ignored.
            throw new AuErrorException("Ничего не выбрано");
        }
    }
}
