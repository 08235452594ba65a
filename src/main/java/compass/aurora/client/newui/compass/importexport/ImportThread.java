/*
 * Background thread that imports pages through a transformer into a GenericDatasource. The
 * constructor accepts only an AbstractTransformer and throws otherwise. doBeforeRun hands the
 * target datasource to the transformer. Each page is then loaded and saved under the datasource's
 * name. A partial save moves the rejected records into serverErrors and adds their count to
 * errors. The each, error and done actions are called without null checks, so all three must be
 * set before start.
 */
package compass.aurora.client.newui.compass.importexport;

import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.GenericDatasource;

import core.aurora.service.AuDbSavingPartialSuccess;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class ImportThread extends ImportExportThread {

  private final ImportDatasource importDatasource;
  private final GenericDatasource datasource;
  private CompassDmlErrorList serverErrors;

  public ImportThread(ImportDatasource importDatasourceTransformer, int totalCount, int itemsPerStep, GenericDatasource datasource)
      throws AuErrorException {
    super(totalCount, itemsPerStep);

    // Created here so that getServerErrors never returns null, even before any page runs.
    this.serverErrors = new CompassDmlErrorList();

    if (importDatasourceTransformer instanceof AbstractTransformer) {
      this.importDatasource = importDatasourceTransformer;
      this.datasource = datasource;
    } else throw new AuErrorException("ImportDatasource wasn't specified");
  }

  @Override
  public void doBeforeRun(int total, int done, int errors) {
    ((AbstractTransformer) importDatasource).putDatasource(datasource);
  }

  public CompassDmlErrorList getServerErrors() {
    return this.serverErrors;
  }

  // the transformer loads one page of models and saves them into the named datasource
  @Override
  protected void doImportExport(final int page, final int itemsPerPage) throws Exception {
    // The offset passed is the base loop's page index, not an item offset.
    importDatasource.setModelsToImport(itemsPerPage, page);

    // if the save fails, we should be able to get the errorList
    try {
      ((AbstractTransformer) importDatasource).save(datasource.getName());
    } catch (AuDbSavingPartialSuccess someErrorsAppeared) {
      // Throwing here makes the base loop count the page as failed and call doOnError.
      if (((AbstractTransformer) importDatasource).getErrorList() == null)
        throw new AuErrorException("getErrorList() not specified if transformer " + importDatasource.getClass().getName());

      CompassDmlErrorList errors = (CompassDmlErrorList) ((AbstractTransformer) importDatasource).getErrorList();

      // The business objects are copied out before clear, so the transformer's list can be reused
      // for the next page.
      serverErrors.addAll(errors.getBusinessObjectList());

      // Counts each rejected record, so errors can exceed the number of pages; a page that throws
      // adds one more in the base loop.
      this.errors += errors.size();
      errors.clear();
    }
  }

  @Override
  public void doOnRecord(int total, int done, int errors) {
    onEachAction.actionPerformed(null);
  }

  @Override
  public void doOnError(int total, int done, int errors, Exception e) {
    // The exception is the event source, with id 0 and command "exception", so the listener can
    // read it back from getSource.
    ActionEvent ev = new ActionEvent(e, 0, "exception");
    onErrorAction.actionPerformed(ev);
  }

  @Override
  public void doOnDone(int total, int done, int errors) {
    onDoneAction.actionPerformed(null);
  }
}
