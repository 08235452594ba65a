/*
 * Builds the column layout for an editable grid of repcode master data: a selection checkbox
 * followed by repcode, repcode name, channel, gross weight, cases per layer, cases per pallet and
 * volume. Each column pairs an ObjectAccessor, which reads and writes one property of a row
 * object, with a renderer, a cell editor carrying an input verifier, a search key and search
 * metadata. The channel column's dropdown editor is handed the key set of a TreeMap field that
 * starts empty, and getChannelDivisionList exposes that same map. Setters for the numeric columns
 * ignore an empty string, so the row keeps its previous value.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuRepcodeInputVerifier;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataRepcodeModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.search.SearchResultsDataType;
import compass.aurora.client.newui.data.model.SelectionElement;
import compass.aurora.client.newui.widget.GenericTableCheckBox;
import compass.aurora.client.newui.widget.PlainNumberTableCellEditor;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.ComboBoxTableCellEditor;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuDoubleInputVerifier;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuWeight;

import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComboBox;

public class MasterDataRepcodeModelDescriptor extends TableModelDescriptor {

    /**
     * Field initializers run after super(name) returns and before the rest of the constructor
     * body, so this map is non-null when the channel editor takes its key set. As a TreeMap, it
     * yields those keys in sorted order.
     */
    Map channelDivisionList = new TreeMap();

    /**
     * The name goes to the superclass. Each block below creates one column, configures its editor
     * and search data, and registers it with addColumn, always reusing the column1 variable.
     */
    public MasterDataRepcodeModelDescriptor(String name) {
        super(name);
        /*
         #######################
         # TABLE CHECKBOX
         #######################
        */
        AuTableColumn column1 = new AuTableColumn(
                "", new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        // Every row object must be a SelectionElement for this cast to succeed, so
                        // the grid's rows need both that type and MasterDataRepcodeModel.
                        return ((SelectionElement) obj).isSelection();
                    }

                    // Any value that is not a Boolean fails the cast with a ClassCastException,
                    // which the throws clause lets propagate.
                    public void setValue(Object obj, Object selection) throws Exception {
                        ((SelectionElement) obj).setSelection((Boolean) selection);
                    }
                }, 25);
        // Setting both minimum and maximum to the same 25 as the constructor's width pins the
        // checkbox column so it cannot be resized.
        column1.setMaxWidth(25);
        column1.setMinWidth(25);
        // The checkbox column has no search key or metadata, unlike every later column.
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(new GenericTableCheckBox(), 0));

        /*
         #######################
         # REPCODE
         #######################
        */
        column1 = new AuTableColumn(
                Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        // The repcode is read and written as a plain String with no conversion.
                        return ((MasterDataRepcodeModel) obj).getRepcode();
                    }

                    public void setValue(Object obj, Object value) throws Exception {
                        ((MasterDataRepcodeModel) obj).setRepcode((String) value);
                    }
                }
        );
        //create cell editor and set input verifiers
        UnselectableTableCellEditor customCellEditor = new UnselectableTableCellEditor();
        //create input verifier
        AuRepcodeInputVerifier repcodeInputVerifier = new AuRepcodeInputVerifier();
        // The verifier is configured before it is attached to the editor, and every later text and
        // numeric column repeats this pairing.
        repcodeInputVerifier.setThrowException(true);
        customCellEditor.setVerifier(repcodeInputVerifier);
        // The search key names the field for searches, and the metadata allows only the "="
        // operator on a string.
        column1.setSearchKey("Repcode");
        column1.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.STRING)
                .setOperators("=")
                .build()
        );
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), customCellEditor);
        // Checkable is switched off after the column has been added, and each later column repeats
        // this order.
        column1.setCheckable(false);


        /*
         #######################
         # REPCODE NAME
         #######################
        */
        column1 = new AuTableColumn(
                Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODENAME),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((MasterDataRepcodeModel) obj).getRepcodeName();
                    }

                    public void setValue(Object obj, Object value) throws Exception {
                        ((MasterDataRepcodeModel) obj).setRepcodeName((String) value);
                    }
                }
        );
        //create input verifier
        AuStringInputVerifier stringInputVerifier;
        // The verifier is built with the same glossary entry that labels the column header.
        stringInputVerifier = new AuStringInputVerifier(50, Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODENAME), false);
        //create cell editor and set input verifiers
        customCellEditor = new UnselectableTableCellEditor();
        stringInputVerifier.setThrowException(true);
        customCellEditor.setVerifier(stringInputVerifier);
        column1.setSearchKey("RepcodeName");
        column1.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.STRING)
                .setOperators("=")
                .build()
        );
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), customCellEditor);
        column1.setCheckable(false);
        // Unlike the repcode column, this one has its filter header turned off.
        column1.setFilterHeaderEnabled(false);


        /*
         #######################
         # CHANNEL
         #######################
        */
        column1 = new AuTableColumn(
                Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CHANNEL),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        // The channel is read and written as a String.
                        return ((MasterDataRepcodeModel) obj).getCompassChannelDivisionBOChannel();
                    }

                    public void setValue(Object obj, Object value) throws Exception {

                        ((MasterDataRepcodeModel) obj).setCompassChannelDivisionBOChannel((String) value);
                    }
                }
        );
        // Select from DropDown
        ComboBoxTableCellEditor comboBoxTableCellEditor = new ComboBoxTableCellEditor(new JComboBox(), channelDivisionList.keySet());
        column1.setSearchKey("Channel");
        column1.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.NUMBER)
                .setOperators("=")
                .build()
        );
        // The dropdown editor was built from channelDivisionList.keySet() at construction time,
        // when the map was still empty.
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), comboBoxTableCellEditor);
        column1.setCheckable(false);

        //#######################
        //GROSS WEIGHT
        //#######################
        column1 = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_GROSSWEIGHT),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((MasterDataRepcodeModel) obj).getGrossWeight();
                    }

                    public void setValue(Object obj, Object grossWeight) throws Exception {
                        // An empty string returns without touching the row, so clearing the cell
                        // keeps the old weight. A null value fails on equals with a
                        // NullPointerException, and any other text becomes an AuWeight.
                        if (!((String) grossWeight).equals("")) {
                            ((MasterDataRepcodeModel) obj).setGrossWeight(new AuWeight((String) grossWeight));
                        }
                    }
                }
        );
        // The UnselectableTableCellEditor variable can take this editor because
        // PlainNumberTableCellEditor is a subtype of it.
        customCellEditor = new PlainNumberTableCellEditor();
        AuDoubleInputVerifier grossWeightDoubleInputVerifier = new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_GROSSWEIGHT), true);
        grossWeightDoubleInputVerifier.setThrowException(true);
        customCellEditor.setVerifier(grossWeightDoubleInputVerifier);

        column1.setSearchKey("GrossWeight");
        // Unlike the string columns, no operators are set here, and the results type is WEIGHT,
        // matching the AuWeight the setter stores.
        column1.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.DOUBLE)
                .setSearchResultsDataType(SearchResultsDataType.WEIGHT)
                .build()
        );
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), customCellEditor);
        column1.setCheckable(false);
        column1.setFilterHeaderEnabled(false);

        /*
         #######################
         # CASE PER LAYER
         #######################
        */
        column1 = new AuTableColumn(
                Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERLAYER),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((MasterDataRepcodeModel) obj).getCasePerLayer();
                    }

                    public void setValue(Object obj, Object value) throws Exception {
                        // Non-empty text goes through Integer.parseInt, so "12" stores 12, while
                        // "12.5" or "abc" throw NumberFormatException out of setValue.
                        if (!((String) value).equals("")) {
                            ((MasterDataRepcodeModel) obj).setCasePerLayer(Integer.parseInt((String) value));
                        }
                    }
                }
        );
        customCellEditor = new PlainNumberTableCellEditor();
        AuIntegerInputVerifier casePerLayerIntegerInputVerifier = new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERLAYER), true);
        casePerLayerIntegerInputVerifier.setThrowException(true);
        customCellEditor.setVerifier(casePerLayerIntegerInputVerifier);
        column1.setSearchKey("CasePerLayer");
        // Mass change is enabled only on this column and cases per pallet.
        column1.setMassChangeEnabled(true);
        column1.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.NUMBER)
                .setOperators("=")
                .build()
        );
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), customCellEditor);
        column1.setCheckable(false);

        /*
         #######################
         # CASE PER PALLET
         #######################
        */
        column1 = new AuTableColumn(
                Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERPALLET),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((MasterDataRepcodeModel) obj).getCasePerPallet();
                    }

                    public void setValue(Object obj, Object value) throws Exception {
                        // The same empty-string rule as cases per layer applies: blank input
                        // leaves the stored count unchanged.
                        if (!((String) value).equals("")) {
                            ((MasterDataRepcodeModel) obj).setCasePerPallet(Integer.parseInt((String) value));
                        }
                    }
                }
        );
        customCellEditor = new PlainNumberTableCellEditor();
        //create input verifier
        AuIntegerInputVerifier casePerPalletIntegerInputVerifier = new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERPALLET), true);
        casePerPalletIntegerInputVerifier.setThrowException(true);
        customCellEditor.setVerifier(casePerPalletIntegerInputVerifier);
        column1.setSearchKey("CasePerPallet");
        // Like cases per layer, this column allows mass change.
        column1.setMassChangeEnabled(true); 
        column1.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.NUMBER)
                .setOperators("=")
                .build()
        );
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), customCellEditor);
        column1.setCheckable(false);

        //#######################
        //VOLUME
        //#######################
        column1 = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_VOLUME),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((MasterDataRepcodeModel) obj).getVolume();
                    }

                    public void setValue(Object obj, Object value) throws Exception {
                        // Non-empty text is wrapped in an AuDouble, and empty text leaves the
                        // stored volume unchanged.
                        if (!((String) value).equals("")) {
                            ((MasterDataRepcodeModel) obj).setVolume(new AuDouble((String) value));
                        }
                    }
                }
        );
        customCellEditor = new PlainNumberTableCellEditor();
        AuDoubleInputVerifier volumeDoubleInputVerifier = new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_VOLUME), true);
        volumeDoubleInputVerifier.setThrowException(true);
        customCellEditor.setVerifier(volumeDoubleInputVerifier);

        column1.setSearchKey("Volume");
        // The search type and the results type are both DOUBLE, unlike gross weight, which reports
        // WEIGHT results.
        column1.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.DOUBLE)
                .setSearchResultsDataType(SearchResultsDataType.DOUBLE)
                .build()
        );
        addColumn(column1, true, new UnselectableEditableGridWidgetCellRenderer(), customCellEditor);
        column1.setCheckable(false);
        column1.setFilterHeaderEnabled(false);

    }

    /**
     * Returns the field itself rather than a copy, so callers work on the same TreeMap whose key
     * set was handed to the channel editor.
     */
    public Map getChannelDivisionList() {
        return channelDivisionList;
    }


}
