/*
 * Opens the object selected in the active list view through the server's file manager, using a URL
 * built from two stored parameters, the user's session number and the object's oid.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.is.Declaration;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.ParamStorage;

import java.awt.event.ActionEvent;
import java.net.URL;

public class ViewDocumentAction extends SimpleAction {

	public ViewDocumentAction(){
		super();
		putValue(SHORT_DESCRIPTION, "Просмотр");
		putIcon("view.gif");
		setActionCode(47);
	}

	/** {@inheritDoc} */
	@Override
	protected void doSomething(final ActionEvent event) throws Exception{
		// The active form's main view must be an AuObjectListView, or this cast throws.
		final AuObjectListView view = (AuObjectListView)getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
		final BusinessObject doc = view.getSelectedObject();
		if (doc == null){
			throw new AuErrorException("Ничего не выбрано");
		}

		// The base server URL and the file-manager path are joined directly, so any separating
		// slash must be part of one of the stored values.
		final String fileManagerUrl = ParamStorage.getParam("aurora.server.base.url") + ParamStorage.getParam("aurora.server.infosupport.filemanager");
		final String sid = getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		final String ref = "";
		// Picks the query parameter name, so a Declaration is requested as get_dec_id and anything
		// else as get_doc_id.
		final String boType = (doc instanceof Declaration) ? "dec" : "doc";

		// For example, a non-Declaration with oid 42 and session S produces a query containing
		// sid=S and ending in &get_doc_id=42.
		final String url = fileManagerUrl + "?sid=" + sid + "&ref=" + ref + "&get_" + boType + "_id=" + doc.getOid();

		UiUtils.redirect(getApplication(), new URL(url));
	}
}
