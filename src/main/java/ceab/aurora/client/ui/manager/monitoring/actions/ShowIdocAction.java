/*
 * Opens the file of the IDoc selected in the active IdocListForm and redirects the application to
 * it. The file-manager URL is built from two server parameters, the user's session number and the
 * IDoc's oid.
 */
package ceab.aurora.client.ui.manager.monitoring.actions;

import ceab.aurora.business.IdocTrack;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.monitoring.IdocListForm;

import core.aurora.service.ParamStorage;

import java.awt.event.ActionEvent;
import java.net.URL;

/**
 * Action for retrieving file from the server. File corresponds to document
 * selected in document list.
 */
public class ShowIdocAction extends SimpleAction implements ThreadableAction
{
	public ShowIdocAction( String name )
	{
		super( name );
	}

	@Override
	protected void doSomething( ActionEvent e ) throws Exception
	{
		IdocListForm form = (IdocListForm) application.getPaneContainer().getActivePane().getActiveForm();
		
		form.CheckCurrentSession();
		IdocTrack idoc = form.returnSelectedIdoc();
		
		// The two parameters are joined as is with no separator, so the second must continue the
		// first.
		String fileManagerUrl = ParamStorage.getParam( "aurora.server.base.url" ) +
				ParamStorage.getParam( "aurora.server.infosupport.filemanager" );
		String sid = getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		String ref = "";
		String boType = "idoc";
		// For an IDoc with oid 42 the query ends in get_idoc_id=42; boType supplies the middle of
		// that parameter name.
		String url =( fileManagerUrl + "?sid=" + sid + "&ref=" + ref + "&get_" + boType + "_id=" + idoc.getOid());
		
		// A string that is not a valid URL makes new URL throw MalformedURLException, which leaves
		// doSomething before any redirect.
		UiUtils.redirect( getApplication(), new URL( url ) );
	}
	
	/* (non-Javadoc)
	 * @see ceab.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
	 */
	@Override
	public ProgressStepList createProgressStepList()
	{
		ProgressStepList list = new ProgressStepList( ProgressStepList.TO_SERVER );
		list.add( new ProgressStep( "Получение документа" ) );
		return list;
	}
}
