/*
 * Imports a GenericDatasource page by page through a transformer that must be an
 * AbstractTransformer, which both loads each page's models and saves them. A partially successful
 * save does not fail the page: its record errors are moved into serverErrors and added to the
 * error count. Any other exception fails the page in the base run loop and is passed to the error
 * action.
 */
package ceab.aurora.client.newui.importexport;

import ceab.aurora.business.CompassDmlErrorList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.GenericDatasource;

import core.aurora.service.AuDbSavingPartialSuccess;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class ImportThread extends ImportExportThread {

	private final ImportDatasource formTransformer;
	private final GenericDatasource datasource;
	private CompassDmlErrorList serverErrors;

	public ImportThread(ImportDatasource importDatasourceTransformer, int totalCount, int itemsPerStep,
			GenericDatasource datasource) throws AuErrorException {
		super(totalCount, itemsPerStep);
		serverErrors = new CompassDmlErrorList();

		// Any other ImportDatasource is rejected at construction, which is what makes the later
		// casts to AbstractTransformer hold.
		if (importDatasourceTransformer instanceof AbstractTransformer) {
			this.formTransformer = importDatasourceTransformer;
			this.datasource = datasource;
		} else {
			throw new AuErrorException("ImportDatasource wasn't specified");
		}
	}

	/**
	 * Hands the datasource to the transformer once, before the first page is loaded.
	 */
	@Override
	public void doBeforeRun(int total, int done, int errors) {
		((AbstractTransformer) formTransformer).putDatasource(datasource);
	}

	public CompassDmlErrorList getServerErrors() {
		return serverErrors;
	}

	@Override
	protected void doImportExport(int page, int itemsPerPage) throws Exception {
		formTransformer.setModelsToImport(itemsPerPage, page);

		try {
			((AbstractTransformer) formTransformer).save(datasource.getName());
		} catch (AuDbSavingPartialSuccess someErrorsAppeared) {
			// Without an error list the partial success becomes a failure, so the whole page
			// counts as one error.
			if (((AbstractTransformer) formTransformer).getErrorList() == null) {
				throw new AuErrorException("getErrorList() not specified if transformer "
						+ formTransformer.getClass().getName());
			} else {
				CompassDmlErrorList errors = (CompassDmlErrorList) ((AbstractTransformer) formTransformer)
						.getErrorList();
				serverErrors.addAll(errors.getBusinessObjectList());
				// Here each failed record adds one error, whereas a failed page adds only one
				// error in the base loop.
				this.errors += errors.size();
				// Cleared so that the next page's partial success does not report these errors
				// again.
				errors.clear();
			}
		}
	}

	@Override
	public void doOnRecord(int total, int done, int errors) {
		onEachAction.actionPerformed(null);
	}

	@Override
	public void doOnError(int total, int done, int errors, Exception e) {
		// The exception becomes the event source, with "exception" as the command.
		ActionEvent event = new ActionEvent(e, 0, "exception");
		this.onErrorAction.actionPerformed(event);
	}

	@Override
	public void doOnDone(int total, int done, int errors) {
		this.onDoneAction.actionPerformed(null);
	}
}
