/*
 * Builds the column layout for an editable grid of ship-to master data: a selection checkbox
 * followed by ship-to code, name and city. Each column pairs an ObjectAccessor, which reads and
 * writes one String property of a MasterDataShipToModel row, with a renderer, a verifying cell
 * editor, a search key and string search metadata that allows only "=". No value conversion takes
 * place, so whatever the editor accepts is stored as given.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuShiptoInputVerifier;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.data.model.SelectionElement;
import compass.aurora.client.newui.widget.GenericTableCheckBox;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class MasterDataShipToModelDescriptor extends TableModelDescriptor {

    /**
     * The name goes to the superclass, and the four columns are registered through successive
     * addColumn calls that reuse the column1 variable.
     */
    public MasterDataShipToModelDescriptor(String name) {
        super(name);

        /*
         #######################
         # TABLE CHECKBOX
         #######################
        */
        AuTableColumn column1 = new AuTableColumn(
                "", new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        // Row objects must be SelectionElement instances for the checkbox column
                        // and MasterDataShipToModel instances for the others, or the casts fail.
                        return ((SelectionElement) obj).isSelection();
                    }

                    // A value that is not a Boolean fails the cast with a ClassCastException.
                    public void setValue(Object obj, Object selection) throws Exception {
                        ((SelectionElement) obj).setSelection((Boolean) selection);
                    }
                }, 25);
        // Minimum and maximum both equal the constructor's width of 25, so the checkbox column
        // keeps a fixed size.
        column1.setMaxWidth(25);
        column1.setMinWidth(25);
        // Only this column lacks a search key and metadata.
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(new GenericTableCheckBox(), 0));

        /*
         #######################
         # SHIPTO
         #######################
        */
        column1 = new AuTableColumn(
                Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTO),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        // The ship-to code passes through unchanged in both directions.
                        return ((MasterDataShipToModel) obj).getShipto();
                    }

                    public void setValue(Object obj, Object value) throws Exception {
                        ((MasterDataShipToModel) obj).setShipto((String) value);
                    }
                }
        );
        //create cell editor and set input verifiers
        UnselectableTableCellEditor customCellEditor = new UnselectableTableCellEditor();
        //create input verifier
        AuShiptoInputVerifier inputVerifier = new AuShiptoInputVerifier();
        // The verifier is configured before it is attached to the editor, and the name and city
        // columns below follow the same order.
        inputVerifier.setThrowException(true);
        customCellEditor.setVerifier(inputVerifier);
        // The search key and the metadata together let this column be searched as a string with
        // the "=" operator only.
        column1.setSearchKey("ShipTo");
        column1.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.STRING)
                .setOperators("=")
                .build()
        );
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), customCellEditor);
        // Checkable is switched off after registration, as in each following column.
        column1.setCheckable(false);


        /*
         #######################
         # SHIPTO NAME
         #######################
        */
        column1 = new AuTableColumn(
                Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTONAME),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((MasterDataShipToModel) obj).getShiptoName();
                    }

                    public void setValue(Object obj, Object value) throws Exception {
                        ((MasterDataShipToModel) obj).setShiptoName((String) value);
                    }
                }
        );
        //create input verifier
        AuStringInputVerifier stringInputVerifier;
        // The verifier receives the same glossary entry that labels the column header.
        stringInputVerifier = new AuStringInputVerifier(500, Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTONAME), false);
        //create cell editor and set input verifiers
        customCellEditor = new UnselectableTableCellEditor();
        stringInputVerifier.setThrowException(true);
        customCellEditor.setVerifier(stringInputVerifier);
        // Unlike in the repcode grid, none of these columns disables its filter header.
        column1.setSearchKey("ShipToName");
        column1.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.STRING)
                .setOperators("=")
                .build()
        );
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), customCellEditor);
        column1.setCheckable(false);

        /*
         #######################
         # SHIPTO CITY
         #######################
        */
        column1 = new AuTableColumn(
                Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTOCITY),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((MasterDataShipToModel) obj).getShiptoCity();
                    }

                    // The city setter casts straight to String, so a non-String value throws a
                    // ClassCastException.
                    public void setValue(Object obj, Object value) throws Exception {
                        ((MasterDataShipToModel) obj).setShiptoCity((String) value);
                    }
                }
        );
        //create input verifier
        stringInputVerifier = new AuStringInputVerifier(40, Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTOCITY), false);
        //create cell editor and set input verifiers
        customCellEditor = new UnselectableTableCellEditor();
        // A new verifier and a new editor are created for the city instead of reusing the name
        // column's instances.
        stringInputVerifier.setThrowException(true);
        customCellEditor.setVerifier(stringInputVerifier);
        column1.setSearchKey("ShipToCity");
        column1.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.STRING)
                .setOperators("=")
                .build()
        );
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), customCellEditor);
        // Checkable is switched off after the column is added, just as for the other text columns.
        column1.setCheckable(false);

    }


}
