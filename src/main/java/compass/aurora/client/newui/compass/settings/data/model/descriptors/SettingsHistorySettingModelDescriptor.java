/*
 * Builds the column set of an editable grid of history-setting rows, all inside the constructor,
 * by pairing each AuTableColumn with an ObjectAccessor that casts the row and calls one getter or
 * setter. The columns are added in this order: a selection checkbox, ship-to and repcode, source
 * ship-to and source repcode, source start and finish dates, algorithm, history start date and
 * moving history. The two source code columns get set-based input verifiers built on the two
 * HashMap fields. The getters return those same map objects, so whatever they hold is what those
 * verifiers were built with. Most columns also carry search metadata that allows only "="
 * comparisons.
 */
package compass.aurora.client.newui.compass.settings.data.model.descriptors;

import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.settings.data.model.SettingsHistorySettingModel;
import compass.aurora.client.newui.data.model.SelectionElement;
import compass.aurora.client.newui.widget.GenericTableCheckBox;
import compass.aurora.client.newui.widget.PlainNumberTableCellEditor;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.ComboBoxTableCellEditor;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.newui.widget.renderers.DateEditorTableCellComponent;
import compass.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.newui.table.AuSetInputVerifier;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Rows reaching these accessors are cast both to SelectionElement (checkbox column) and to
 * SettingsHistorySettingModel (all other columns), so a row object must be both or the cast throws
 * ClassCastException.
 */
public class SettingsHistorySettingModelDescriptor extends TableModelDescriptor {
    
	/**
	 * Raw map handed to the source ship-to verifier; getShiptoValidationMap returns this very
	 * instance, and it starts empty.
	 */
	HashMap shiptoValidationMap = new HashMap();
	/**
	 * Raw map handed to the source repcode verifier; getRepcodeValidationMap returns this very
	 * instance, and it starts empty.
	 */
	HashMap repcodeValidationMap = new HashMap();
	/**
	 * Fixed choices for the algorithm combo editor; filled in the constructor, before that editor
	 * is created from it.
	 */
	List<String> algoritmList = new ArrayList<String>();
	
	public SettingsHistorySettingModelDescriptor (String descriptorName) {
		super(descriptorName);
 		
        // These two entries must be added before the ComboBoxTableCellEditor is built further
        // down, because that editor receives this list.
        algoritmList.add("Prophet");
        algoritmList.add("Exponential Smoothing");
        
        
		// Selection column with an empty header; the trailing 25 is paired with the equal min and
		// max widths set next.
		AuTableColumn checkBoxColumn =  new AuTableColumn("",
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        // Reads the flag through SelectionElement rather than the settings model,
                        // so this column works on the row's selection state, not on a stored
                        // setting.
                        return ((SelectionElement) obj).isSelection();
                    }
                    public void setValue(Object obj, Object value) throws Exception {
                        ((SelectionElement) obj).setSelection((Boolean) value);
                    }
                },

                25
         );

        // Setting min and max to the same 25 pins the column so it cannot be resized.
        checkBoxColumn.setMaxWidth(25);
        checkBoxColumn.setMinWidth(25);
        this.addColumn(checkBoxColumn, true, new UnselectableEditableGridWidgetCellRenderer(), new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
        
		// Key ship-to column; its editor has no verifier, unlike the source ship-to column, and it
		// is added with false where the source columns pass true.
		AuTableColumn shiptoColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_COMPASSSHIPTOBOSHIPTO),
                new ObjectAccessor() {
                	@Override
					public Object getValue(Object obj) throws Exception {
                		return ((SettingsHistorySettingModel) obj).getCompassShiptoBOShipto();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((SettingsHistorySettingModel) obj).setCompassShiptoBOShipto((String) value);
					}
                }
         );
		
		// Search key "Shipto" is capitalised, unlike the lowercase keys of the other columns; keep
		// it as is, since the searched name is this exact string.
		shiptoColumn.setSearchKey("Shipto");
		shiptoColumn.setMetadata(AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=")
				.build());
		
		// Uses a plain UnselectableTableCellEditor with no verifier attached.
		addColumn(shiptoColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
		

		// Key repcode column, configured the same way as the ship-to column, with String values
		// and only "=" searches.
		AuTableColumn repcodeColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_COMPASSREPCODEBOREPCODE),
                new ObjectAccessor() {
                	@Override
					public Object getValue(Object obj) throws Exception {
                		return ((SettingsHistorySettingModel) obj).getCompassRepcodeBORepcode();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((SettingsHistorySettingModel) obj).setCompassRepcodeBORepcode((String) value);
					}
                }
         );
		
		repcodeColumn.setSearchKey("Repcode");
		repcodeColumn.setMetadata(AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=")
				.build());
		
		addColumn(repcodeColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
		
		
		// Source ship-to column; the setter casts the cell value to String before storing it on
		// the model.
		AuTableColumn sourceShiptoColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_COMPASSSOURCESHIPTOBOSHIPTO),
                new ObjectAccessor() {
                	@Override
					public Object getValue(Object obj) throws Exception {
                		return ((SettingsHistorySettingModel) obj).getCompassSourceShiptoBOShipto();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((SettingsHistorySettingModel) obj).setCompassSourceShiptoBOShipto((String) value);
					}
                }
         );
		
		UnselectableTableCellEditor sourceShiptoEditor = new UnselectableTableCellEditor();
		// Backed by shiptoValidationMap, so the set of accepted codes is whatever that map holds;
		// the text is the message this verifier carries.
		AuInputVerifier sourceShiptoVerifier = new AuSetInputVerifier("Selected Source Ship To code doesn't exist in Compass",shiptoValidationMap);
		sourceShiptoVerifier.setThrowException(true);
		// Attaching the verifier to the editor ties entry in this cell to the ship-to map check.
		sourceShiptoEditor.setVerifier(sourceShiptoVerifier);
		sourceShiptoColumn.setSearchKey("sourceshipto");
		// These four names tie the column to the related table tcompassshipto: its shipto column
		// and shiptoid key, plus this table's sourceshiptoid key. They must match those names
		// exactly.
		sourceShiptoColumn.setParentTableColumnName("shipto");
		sourceShiptoColumn.setTableIdColumnName("sourceshiptoid");
		sourceShiptoColumn.setParentTableIdColumnName("shiptoid");
		sourceShiptoColumn.setParentTableName("tcompassshipto");
		sourceShiptoColumn.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setOperators("=")
			.build());		
		// Flags are set on the column after addColumn, on the same column object that was added.
		addColumn(sourceShiptoColumn, true, new UnselectableEditableGridWidgetCellRenderer(), sourceShiptoEditor);
		sourceShiptoColumn.setCheckable(false);
		sourceShiptoColumn.setMassChangeEnabled(true);
		
		
		// Source repcode column, the repcode counterpart of the source ship-to column above.
		AuTableColumn sourceRepcodeColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_COMPASSSOURCEREPCODEBOREPCODE),
                new ObjectAccessor() {
                	@Override
					public Object getValue(Object obj) throws Exception {
                		return ((SettingsHistorySettingModel) obj).getCompassSourceRepcodeBORepcode();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((SettingsHistorySettingModel) obj).setCompassSourceRepcodeBORepcode((String) value);
					}
                }
         );
		
		UnselectableTableCellEditor sourceRepcodeEditor = new UnselectableTableCellEditor();
		// Backed by repcodeValidationMap, the map returned by getRepcodeValidationMap.
		AuInputVerifier sourceRepcodeVerifier = new AuSetInputVerifier("Selected Source Repcode doesn't exist in Compass",repcodeValidationMap);
		sourceRepcodeVerifier.setThrowException(true);
		sourceRepcodeEditor.setVerifier(sourceRepcodeVerifier);
		sourceRepcodeColumn.setSearchKey("sourcerepcode");
		// Relates the column to tcompassrepcode through its repcode column and repcodeid key, with
		// sourcerepcodeid as this table's id column.
		sourceRepcodeColumn.setParentTableColumnName("repcode");
		sourceRepcodeColumn.setTableIdColumnName("sourcerepcodeid");
		sourceRepcodeColumn.setParentTableIdColumnName("repcodeid");
		sourceRepcodeColumn.setParentTableName("tcompassrepcode");
		sourceRepcodeColumn.setMetadata(AuListSelectionFieldMeta.Builder()
			.setDataType(SearchDataType.STRING)
			.setOperators("=")
			.build());		
		addColumn(sourceRepcodeColumn, true, new UnselectableEditableGridWidgetCellRenderer(), sourceRepcodeEditor);
		sourceRepcodeColumn.setCheckable(false);
		sourceRepcodeColumn.setMassChangeEnabled(true);
		
		
		// Source start date column; the setter casts the value to AuDate, so the editor must
		// supply AuDate objects.
		AuTableColumn sourceStartDateColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_SOURCESTARTDATE),
                new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					return ((SettingsHistorySettingModel) obj).getSourceStartDate();
				}

				public void setValue(Object obj, Object value) throws Exception {
					((SettingsHistorySettingModel) obj).setSourceStartDate((AuDate) value);
				}
            }
         );
		
		sourceStartDateColumn.setSearchKey("sourcestartdate");
		sourceStartDateColumn.setParentTableColumnName("sourcestartdate");
		sourceStartDateColumn.setMetadata(AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.DATE)
				.setOperators("=")
				.build());
		
		// One component serves as both renderer and editor, parsing and showing dates as
		// day.month.year with a four-digit year.
		DateEditorTableCellComponent sourceStartDateColumnEditor = new DateEditorTableCellComponent("dd.MM.yyyy");
		// Model-controlled state is switched on for the two source date editors but not for the
		// history start date editor further down.
		sourceStartDateColumnEditor.setStateControlledByModel(true);
		addColumn(sourceStartDateColumn, true, sourceStartDateColumnEditor, sourceStartDateColumnEditor);
		// Date columns turn off the filter header, while their search metadata still allows "=" on
		// DATE values.
		sourceStartDateColumn.setFilterHeaderEnabled(false);
		sourceStartDateColumn.setCheckable(false);
		sourceStartDateColumn.setMassChangeEnabled(true);
		
		
		// Source finish date column, set up exactly like the source start date column.
		AuTableColumn sourceFinishDateColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_SOURCEFINISHDATE),
                new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					return ((SettingsHistorySettingModel) obj).getSourceFinishDate();
				}

				public void setValue(Object obj, Object value) throws Exception {
					((SettingsHistorySettingModel) obj).setSourceFinishDate((AuDate) value);
				}
            }
         );

		sourceFinishDateColumn.setSearchKey("sourcefinishdate");
		sourceFinishDateColumn.setParentTableColumnName("sourcefinishdate");
		sourceFinishDateColumn.setMetadata(AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.DATE)
				.setOperators("=")
				.build());
		
		DateEditorTableCellComponent sourceFinishDateColumnEditor = new DateEditorTableCellComponent("dd.MM.yyyy");
		sourceFinishDateColumnEditor.setStateControlledByModel(true);
		addColumn(sourceFinishDateColumn, true, sourceFinishDateColumnEditor, sourceFinishDateColumnEditor);
		sourceFinishDateColumn.setFilterHeaderEnabled(false);
		sourceFinishDateColumn.setCheckable(false);
		sourceFinishDateColumn.setMassChangeEnabled(true);
		
		
		// Algorithm column; values are stored as plain String, one of the list entries chosen in
		// the combo.
		AuTableColumn algoritmColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_ALGORITM),
                new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					return ((SettingsHistorySettingModel) obj).getAlgoritm();
				}

				public void setValue(Object obj, Object value) throws Exception {
					((SettingsHistorySettingModel) obj).setAlgoritm((String) value);
				}
            }
         );

		algoritmColumn.setSearchKey("algoritm");
		algoritmColumn.setParentTableColumnName("algoritm");
		algoritmColumn.setMassChangeEnabled(true);
		algoritmColumn.setMetadata(AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.STRING)
				.setOperators("=")
				.build());
		
        // The combo is filled from algoritmList, so only "Prophet" and "Exponential Smoothing" are
        // offered; the renderer stays the generic grid renderer.
        ComboBoxTableCellEditor algoritmEditor = new ComboBoxTableCellEditor(new JComboBox<>(), algoritmList);
		addColumn(algoritmColumn, true, new UnselectableEditableGridWidgetCellRenderer(), algoritmEditor);
		algoritmColumn.setCheckable(false);
		algoritmColumn.setMassChangeEnabled(true);

		
		
		// History start date column; like the other date columns it uses a single component for
		// rendering and editing.
		AuTableColumn historyStartDateColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_HISTORYSTARTDATE),
                new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					return ((SettingsHistorySettingModel) obj).getHistoryStartDate();
				}

				public void setValue(Object obj, Object value) throws Exception {
					((SettingsHistorySettingModel) obj).setHistoryStartDate((AuDate) value);
				}
            }
         );

		historyStartDateColumn.setSearchKey("historystartdate");
		historyStartDateColumn.setParentTableColumnName("historystartdate");
		historyStartDateColumn.setMetadata(AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.DATE)
				.setOperators("=")
				.build());
		
		// Unlike the source date editors, this one does not call setStateControlledByModel(true).
		DateEditorTableCellComponent historyStartDateColumnEditor = new DateEditorTableCellComponent("dd.MM.yyyy");
		addColumn(historyStartDateColumn, true, historyStartDateColumnEditor, historyStartDateColumnEditor);
		historyStartDateColumn.setFilterHeaderEnabled(false);
		historyStartDateColumn.setCheckable(false);
		historyStartDateColumn.setMassChangeEnabled(true);
		
		
        // Moving history column: the editor deals in text while the model's setter takes an int
        // parsed from it.
        AuTableColumn movingHistoryColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_MOVINGHISTORY),
                new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					return ((SettingsHistorySettingModel) obj).getMovingHistory();
				}

				public void setValue(Object obj, Object value) throws Exception {
					// An empty string leaves the stored value untouched; other text goes through
					// Integer.parseInt, so "12" sets 12 and "1.5" makes parseInt throw
					// NumberFormatException.
					if (!((String) value).equals(""))
						((SettingsHistorySettingModel) obj).setMovingHistory(Integer.parseInt((String) value));
				}
            }
         );
        
		movingHistoryColumn.setSearchKey("movinghistory");
		movingHistoryColumn.setParentTableColumnName("movinghistory");
		movingHistoryColumn.setMassChangeEnabled(true);
		// NUMBER metadata lets this column be searched numerically with "=" only.
		movingHistoryColumn.setMetadata(AuListSelectionFieldMeta.Builder()
				.setDataType(SearchDataType.NUMBER)
				.setOperators("=")
				.build());
		

		// PlainNumberTableCellEditor is held as its UnselectableTableCellEditor supertype so it
		// can take a verifier like the other editors.
		UnselectableTableCellEditor movingHistoryColumnEditor = new PlainNumberTableCellEditor();
		// The verifier is labelled with the same glossary text as the column header.
		AuIntegerInputVerifier movingHistoryVerifier =
			new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_MOVINGHISTORY),true);
		movingHistoryVerifier.setThrowException(true);
		movingHistoryColumnEditor.setVerifier(movingHistoryVerifier);
		addColumn(movingHistoryColumn, true, new UnselectableEditableGridWidgetCellRenderer(), movingHistoryColumnEditor);
		movingHistoryColumn.setCheckable(false);
		movingHistoryColumn.setMassChangeEnabled(true);
	}
	
	/**
	 * Returns the field itself, the same object that was passed to the source ship-to verifier
	 * when the column was built.
	 */
	public HashMap getShiptoValidationMap() {
		return shiptoValidationMap;
	}

	
	/**
	 * Returns the field itself, the same object that was passed to the source repcode verifier
	 * when the column was built.
	 */
	public HashMap getRepcodeValidationMap() {
		return repcodeValidationMap;
	}
	
}
