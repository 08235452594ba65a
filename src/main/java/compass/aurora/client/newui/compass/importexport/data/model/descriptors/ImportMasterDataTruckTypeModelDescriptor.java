/*
 * Builds the column layout for a grid of imported truck-type rows. Each row is an ImportDataModel
 * wrapping a MasterDataTruckTypeImpExpModel. The accessors cast through both and move String
 * values in and out, even for the numeric pallets, weight and volume fields. The name column gets
 * a string verifier and equality-only search. The three numeric columns get integer or double
 * verifiers and custom filters with the default numeric operators. A trailing "Errors" column
 * exposes the wrapper's error message.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataTruckTypeImpExpModel;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.search.SearchResultsDataType;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuDoubleInputVerifier;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ImportMasterDataTruckTypeModelDescriptor extends TableModelDescriptor {
    public ImportMasterDataTruckTypeModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The accessors require obj to be an ImportDataModel holding a
        // MasterDataTruckTypeImpExpModel; anything else throws ClassCastException when the grid
        // reads or writes the cell.
        AuTableColumn truckTypeNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_TRUCKTYPENAME), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MasterDataTruckTypeImpExpModel) ((ImportDataModel) obj).getModel()).getTruckTypeName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MasterDataTruckTypeImpExpModel) ((ImportDataModel) obj).getModel()).setTruckTypeName((String) value);
            }
        });
        var truckTypeNameColumnEditor = new UnselectableTableCellEditor();
        // The name verifier is built with 100 and the column's glossary label, then told to throw
        // on bad input before it is attached to the editor.
        var truckTypeNameColumnInputVerify = new AuStringInputVerifier(100, Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_TRUCKTYPENAME));
        truckTypeNameColumnInputVerify.setThrowException(true);
        truckTypeNameColumnEditor.setVerifier(truckTypeNameColumnInputVerify);
        addColumn(truckTypeNameColumn, true, new UnselectableEditableGridWidgetCellRenderer(), truckTypeNameColumnEditor);
        // For this column the search key, filter header, metadata and checkable flag are set after
        // addColumn, while the numeric columns below set search key and metadata before
        // registering.
        truckTypeNameColumn.setSearchKey("trucktypename");
        truckTypeNameColumn.setFilterHeaderEnabled(false);
        truckTypeNameColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").build());
        truckTypeNameColumn.setCheckable(false);

        // Pallets are read and written as text: setValue casts to String, so the model field holds
        // the raw cell text although the search metadata below declares NUMBER.
        AuTableColumn palletsColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_PALLETS), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MasterDataTruckTypeImpExpModel) ((ImportDataModel) obj).getModel()).getPallets();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MasterDataTruckTypeImpExpModel) ((ImportDataModel) obj).getModel()).setPallets((String) value);
            }
        });
        palletsColumn.setSearchKey("pallets");
        palletsColumn.setFilterHeaderEnabled(false);
        // Unlike the name column's "=" only, the numeric columns get a custom filter and the
        // shared NUMERIC_DEFAULT_OPERATORS set, so range-style comparisons come from that constant
        // rather than from this class.
        palletsColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.NUMBER)
                .setCustomFilter()
                .setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS)
                .build());
        var palletsColumnEditor = new UnselectableTableCellEditor();
        // The integer verifier takes the label and true in its constructor instead of a separate
        // setThrowException call as used for the name verifier.
        palletsColumnEditor.setVerifier(new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_PALLETS), true));
        addColumn(palletsColumn,
                true,
                new UnselectableEditableGridWidgetCellRenderer(),
                palletsColumnEditor);
        palletsColumn.setCheckable(false);

        // Weight, like pallets, passes through the accessors as a String; only the verifier and
        // the search metadata treat it as a number.
        AuTableColumn weightColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_WEIGHT), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MasterDataTruckTypeImpExpModel) ((ImportDataModel) obj).getModel()).getWeight();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MasterDataTruckTypeImpExpModel) ((ImportDataModel) obj).getModel()).setWeight((String) value);
            }
        });
        weightColumn.setSearchKey("weight");
        weightColumn.setFilterHeaderEnabled(false);
        // Weight and volume both search as DOUBLE, but weight's results are typed WEIGHT while
        // volume's are typed DOUBLE, so only weight gets the weight-specific results type.
        weightColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.DOUBLE)
                .setCustomFilter()
                .setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS)
                .setSearchResultsDataType(SearchResultsDataType.WEIGHT)
                .build());
        var weightColumnEditor = new UnselectableTableCellEditor();
        // The double verifier is built with the weight label and true, the same way the volume
        // editor below is built with its own label.
        weightColumnEditor.setVerifier(new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_WEIGHT), true));
        addColumn(weightColumn, true, new UnselectableEditableGridWidgetCellRenderer(), weightColumnEditor);
        weightColumn.setCheckable(false);

        AuTableColumn volumeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_VOLUME), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MasterDataTruckTypeImpExpModel) ((ImportDataModel) obj).getModel()).getVolume();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MasterDataTruckTypeImpExpModel) ((ImportDataModel) obj).getModel()).setVolume((String) value);
            }
        });
        volumeColumn.setSearchKey("volume");
        volumeColumn.setFilterHeaderEnabled(false);
        volumeColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.DOUBLE)
                .setCustomFilter()
                .setOperators(AuListSelectionFieldMeta.NUMERIC_DEFAULT_OPERATORS)
                .setSearchResultsDataType(SearchResultsDataType.DOUBLE)
                .build());
        var volumeColumnEditor = new UnselectableTableCellEditor();
        volumeColumnEditor.setVerifier(new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_VOLUME), true));
        addColumn(volumeColumn, true, new UnselectableEditableGridWidgetCellRenderer(), volumeColumnEditor);
        volumeColumn.setCheckable(false);

        // The literal "Errors" header and wrapper-level accessors repeat the ship-to descriptor's
        // pattern. The error text lives on ImportDataModel, so it is independent of the truck-type
        // fields.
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
        // Registered with false and a verifier-less editor, unlike every data column above; its
        // filter header is disabled only after registration.
        addColumn(errorMessageColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        errorMessageColumn.setFilterHeaderEnabled(false);
    }
}
