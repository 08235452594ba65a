/*
 * Exports a business error list as the single table of a multi-table XLSX document. Each
 * setModelsToExport call adds one column per table column from descriptorsInfo, converts the whole
 * error list into data models through GenericAuroraBOWrapper, and loads them into the
 * "ErrorsImpExp" datasource. The page and count arguments are not used, so every call exports the
 * full list.
 */
package compass.aurora.client.newui.compass.importexport;

import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ErrorsImpExpDocumentDescriptor;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.client.ui.AuTableColumn;

public class ErrorsExportDatasource implements ExportDatasource {

  // this is a BO list
  private final CompassDmlErrorList errorList;
  private final DescriptorsInfo descriptorsInfo;

  public ErrorsExportDatasource(CompassDmlErrorList errorList, DescriptorsInfo descriptorsInfo) {
    this.errorList = errorList;
    this.descriptorsInfo = descriptorsInfo;
  }

  @Override
  public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {
    ImpExpDatasource<DataModel> datasource = documentDescriptor.getDatasource("ErrorsImpExp");
    ImpExpTableModelDescriptor<DataModel> tableModelDescriptor = datasource.getDescriptor();

    for (AuTableColumn tableColumn : descriptorsInfo.getTableColumns()) {
      // The header comes from the column's header value and each cell from String.valueOf, so a
      // null value is written as the text "null".
      tableModelDescriptor.addColumn(String.valueOf(tableColumn.getHeaderValue()),
          aModel -> String.valueOf(tableColumn.getObjectValue(aModel)), null);
    }

    GenericAuroraBOWrapper genericAuroraBOWrapper = new GenericAuroraBOWrapper();
    genericAuroraBOWrapper.setDescriptor(descriptorsInfo.getPojoDescriptor());

    // The whole list is converted whatever page and count were passed.
    DataModelList dModelList = genericAuroraBOWrapper.convertToDataModelList(errorList, descriptorsInfo.getDataModelClassName());

    // the datasource name has to be the same as in the doc descriptor
    datasource.refresh(dModelList);
  }

  @Override
  public int getItemsCount() {
    // ExportThread's base constructor reads this once as the total item count.
    return errorList.size();
  }

  @Override
  public ImpExpDocumentDescriptor getDocumentDescriptor() {
    // A new descriptor is built on each call; ExportThread asks for one per page and hands that
    // same instance to setModelsToExport.
    return new ErrorsImpExpDocumentDescriptor(descriptorsInfo.getExportErrorsObjectName());
  }

  @Override
  public Format getFormat() {
    return Format.MULTIPLE_TABLES_XLSX_FORMAT;
  }
}
