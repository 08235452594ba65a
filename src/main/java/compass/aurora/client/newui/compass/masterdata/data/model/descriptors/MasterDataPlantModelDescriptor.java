/*
 * Describes a two-column table over MasterDataPlantModel rows: a narrow checkbox column followed
 * by a plant column. Both accessors implement setValue, so values written through them are stored
 * back on the row objects. Rows must work as both SelectionElement and MasterDataPlantModel,
 * because each column casts them to one of those types.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;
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

/**
 * Model descriptor
 */
public class MasterDataPlantModelDescriptor extends TableModelDescriptor {

    /**
     * Model descriptor for {@link MasterDataPlantModel}
     * @param descriptorName the model descriptor name
     */
    public MasterDataPlantModelDescriptor(final String descriptorName) {
        super(descriptorName);

        // Empty header. Width 25 goes to the constructor and is then set as both min and max,
        // which leaves the width no range to move in.
        final AuTableColumn checkBoxColumn = new AuTableColumn("", new ObjectAccessor() {
        
            @Override
            public Object getValue(final Object obj) throws Exception {                
                return ((SelectionElement) obj).isSelection();
            }

            // The value is cast to Boolean before it is stored, so anything else given to this
            // accessor throws ClassCastException.
            @Override
            public void setValue(final Object obj, final Object value) throws Exception {
                ((SelectionElement) obj).setSelection((Boolean) value);
            }
        }, 25);
        checkBoxColumn.setMaxWidth(25);
        checkBoxColumn.setMinWidth(25);
        // This column gets a RowIdTableCellEditor that wraps a GenericTableCheckBox, with 0 as the
        // second argument. The plant column uses a different editor, but both are added with the
        // true flag.
        addColumn(checkBoxColumn, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(new GenericTableCheckBox(), 0));

        final AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANTFORM_MASTERDATAPLANTMODEL_PLANT), new ObjectAccessor() {

            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlantModel) obj).getPlant();
            }

            // The edited value is cast to String and written onto the row with no conversion.
            @Override
            public void setValue(final Object obj, final Object value) throws Exception {
                ((MasterDataPlantModel) obj).setPlant((String) value);
            }
        });
        // The verifier is built with 10, the plant label and false, and then put into the plant
        // column's editor.
        final AuStringInputVerifier stringVerifier = new AuStringInputVerifier(10, Glossary.get(Glossary.DESCR_MASTERDATAPLANTFORM_MASTERDATAPLANTMODEL_PLANT), false);
        final UnselectableTableCellEditor plantColumnEditor = new UnselectableTableCellEditor();   
        // The throw-exception setting is switched on before the verifier is attached to the
        // editor.
        stringVerifier.setThrowException(true);
        plantColumnEditor.setVerifier(stringVerifier);
        // The key is capitalised "Plant", and "=" is the only operator offered, so search on this
        // column matches exact values.
        plantColumn.setSearchKey("Plant");
        plantColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
                .setOperators("=")
                .build()); 
        
        addColumn(plantColumn, true, new UnselectableEditableGridWidgetCellRenderer(), plantColumnEditor);
        // Set after addColumn, on the same column object that was already registered.
        plantColumn.setCheckable(false);

        
    }
}
