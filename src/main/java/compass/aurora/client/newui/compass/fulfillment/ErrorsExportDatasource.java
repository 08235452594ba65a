/*
 * Exports a list of order-check errors as an XLSX workbook holding one table with a repcode column
 * and a message column. The export flow can ask getItemsCount for the total and
 * getDocumentDescriptor for the table layout. It then calls setModelsToExport once per page. Each
 * call copies that page's slice of the wrapped list into the table datasource, which is registered
 * and looked up under the shared descriptor name.
 */
package compass.aurora.client.newui.compass.fulfillment;

import compass.aurora.client.newui.compass.fulfillment.data.model.CheckingErrorModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.CheckingErrorModelList;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.service.Glossary;

import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.service.OID;

public class ErrorsExportDatasource implements ExportDatasource {

    /**
     * The full error list behind every page; this class reads it but does not change it.
     */
    private final CheckingErrorModelList modelList;
    /**
     * Ties the table added in getDocumentDescriptor to the datasource refreshed in
     * setModelsToExport, so both must use this same name.
     */
    public static final String ORDER_CHECK_ERRORS_IMP_EXP_TABLE_DESCRIPTOR_NAME = "OrderCheckErrorsImpExp";

    public ErrorsExportDatasource(CheckingErrorModelList modelList) {
        this.modelList = modelList;
    }

    @Override
    public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {
        // Each call starts a new page list, so rows from earlier pages are not carried into this
        // one.
        CheckingErrorModelList modelsPage = new CheckingErrorModelList(OID.NEGATIVE.toInt());

        // Pages are zero-based and of equal size: with count 50 and page 2 the loop copies indexes
        // 100 to 149, stopping early at the end of the list, so a page past the end yields an
        // empty list.
        for (int i = 0; i < count && i + page * count < modelList.size(); i++)
            modelsPage.add(modelList.get(i + page * count));
        // The page replaces the contents of the table datasource registered under the shared name.
        documentDescriptor.getDatasource(ORDER_CHECK_ERRORS_IMP_EXP_TABLE_DESCRIPTOR_NAME).refresh(modelsPage);
    }

    @Override
    public int getItemsCount() {
        return modelList.size();
    }

    @Override
    public ImpExpDocumentDescriptor getDocumentDescriptor() {
        return new ImpExpDocumentDescriptor() {
            @Override
            public void setup() throws ImpExpException {
                super.setup();
                // The table descriptor's createNewModel supplies new error models with a negative
                // id.
                ImpExpTableModelDescriptor<CheckingErrorModel> descriptor = new ImpExpTableModelDescriptor<CheckingErrorModel>
                        (ORDER_CHECK_ERRORS_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
                    @Override
                    public CheckingErrorModel createNewModel() {
                        return new CheckingErrorModel(OID.NEGATIVE.toInt());
                    }
                };
                // Each column pairs a glossary header with the getter that reads its cell value;
                // the third argument is passed as null.
                descriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_CHECKING_ERRORS_DIALOG_FOR_CHECKING_ERROR_MODEL_REPCODE),
                        CheckingErrorModel::getRepcode, null);
                descriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_CHECKING_ERRORS_DIALOG_FOR_CHECKING_ERROR_MODEL_MESSAGE),
                        CheckingErrorModel::getMessage, null);
                // The table is registered through its datasource, which setModelsToExport later
                // finds by the descriptor name.
                addTableDatasource(new ImpExpDatasource(descriptor));
            }

            @Override
            public String getFileName(String postfix) throws ImpExpException {
                // The file name is a fixed prefix followed by whatever postfix the export flow
                // passes in.
                return "Check order errors " + postfix;
            }
        };
    }

    @Override
    public Format getFormat() {
        // The workbook format allows several tables, though this descriptor adds only one.
        return Format.MULTIPLE_TABLES_XLSX_FORMAT;
    }

}
