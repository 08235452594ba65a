/*
 * Import source loading one page of models from a limit and an offset.
 */
package compass.aurora.client.newui.compass.importexport;

public interface ImportDatasource extends ImportExportDatasource {
  void setModelsToImport(int limit, int offset) throws Exception;
}
