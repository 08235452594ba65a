/*
 * Builds the column layout for a grid of imported ship-to rows. Each row object is an
 * ImportDataModel that wraps a MasterDataShipToModel. Each column's accessor casts through both
 * types to read or write one String field. The ship-to, city and name columns each get an
 * UnselectableTableCellEditor with its own verifier and a string search key with only the "="
 * operator. A final "Errors" column reads the wrapper's own error message.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.AuShiptoInputVerifier;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ImportMasterDataShipToModelDescriptor extends TableModelDescriptor {

    public ImportMasterDataShipToModelDescriptor(String descriptorName) {
        super(descriptorName);
        // Both accessor methods assume obj is an ImportDataModel whose getModel() returns a
        // MasterDataShipToModel; any other row type fails with ClassCastException, and setValue
        // also requires value to be a String or null.
        AuTableColumn shiptoColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTO), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MasterDataShipToModel) ((ImportDataModel) obj).getModel()).getShipto();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MasterDataShipToModel) ((ImportDataModel) obj).getModel()).setShipto((String) value);
            }
        });
        var shipToColumnEditor = new UnselectableTableCellEditor();
        var shipToColumnInputVerify = new AuShiptoInputVerifier();
        // With this flag set the verifier is asked to throw on bad input; the city verifier sets
        // it too, but the name verifier further down never does, so it keeps whatever default the
        // class has.
        shipToColumnInputVerify.setThrowException(true);
        shipToColumnEditor.setVerifier(shipToColumnInputVerify);
        shiptoColumn.setSearchKey("ShipTo");
        // Search metadata declares a plain string field that can only be filtered by equality; the
        // filter header is turned off on the next line.
        shiptoColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        shiptoColumn.setFilterHeaderEnabled(false);
        addColumn(shiptoColumn, true, new UnselectableEditableGridWidgetCellRenderer(), shipToColumnEditor);
        // Checkable is switched off only after the column has been registered with addColumn; the
        // other data columns here follow the same order.
        shiptoColumn.setCheckable(false);


        AuTableColumn shiptoCityColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTOCITY), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MasterDataShipToModel) ((ImportDataModel) obj).getModel()).getShiptoCity();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MasterDataShipToModel) ((ImportDataModel) obj).getModel()).setShiptoCity((String) value);
            }
        });
        // The city verifier is built with 40 where the name verifier gets 500, and it is labelled
        // with the same glossary text as the column header.
        AuStringInputVerifier iv = new AuStringInputVerifier(40, Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTOCITY));
        var shipToCityColumnEditor = new UnselectableTableCellEditor();
        iv.setThrowException(true);
        shipToCityColumnEditor.setVerifier(iv);
        shiptoCityColumn.setSearchKey("ShipToCity");
        shiptoCityColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        shiptoCityColumn.setFilterHeaderEnabled(false);
        addColumn(shiptoCityColumn, true, new UnselectableEditableGridWidgetCellRenderer(), shipToCityColumnEditor);
        shiptoCityColumn.setCheckable(false);


        AuTableColumn shiptoNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTONAME), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MasterDataShipToModel) ((ImportDataModel) obj).getModel()).getShiptoName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MasterDataShipToModel) ((ImportDataModel) obj).getModel()).setShiptoName((String) value);
            }
        });
        // Reassigning iv does not touch the city editor, which already holds a reference to the
        // earlier verifier object; this new instance goes only to the name editor.
        iv = new AuStringInputVerifier(500, Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTONAME));
        var shipToNameColumnEditor = new UnselectableTableCellEditor();
        shipToNameColumnEditor.setVerifier(iv);
        shiptoNameColumn.setSearchKey("ShipToName");
        shiptoNameColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        shiptoNameColumn.setFilterHeaderEnabled(false);
        addColumn(shiptoNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), shipToNameColumnEditor);
        shiptoNameColumn.setCheckable(false);


        // The header is the literal "Errors" rather than a glossary entry, and the accessors
        // target the ImportDataModel itself, not the wrapped ship-to model.
        AuTableColumn errorMessageColumn = new AuTableColumn("Errors", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ImportDataModel) obj).getErrorMessage();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ImportDataModel) obj).setErrorMessage((String) value);
            }
        });
        // This column is registered with false where the data columns pass true, and its editor
        // gets no verifier, search key or metadata.
        addColumn(errorMessageColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        errorMessageColumn.setFilterHeaderEnabled(false);

    }
}
