/*
 * Defines a grid with a selection checkbox column and two editable columns, channel and division,
 * for MasterDataChannelDivisionModel rows. The checkbox accessor casts each row to
 * SelectionElement, while the other two cast it to MasterDataChannelDivisionModel, so every row
 * must be of both types. Each editable column has its own UnselectableTableCellEditor with its own
 * verifier that has setThrowException(true). Each editable column also has a search key and NUMBER
 * metadata with only the "=" operator, even though its accessors read and write Strings.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuChannelInputVerifier;
import compass.aurora.client.newui.AuDivisionInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataChannelDivisionModel;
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

public class MasterDataChannelDivisionModelDescriptor extends TableModelDescriptor {
	public MasterDataChannelDivisionModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn column;

		// CHECKBOX COLUMN
		column = new AuTableColumn("", new ObjectAccessor() {
			// The selection flag is read through SelectionElement rather than the model class.
			public Object getValue(Object object) throws Exception {
				return ((SelectionElement) object).isSelection();
			}

			/**
			 * Sets a value to the passed object.
			 */
			public void setValue(Object object, Object value) throws Exception {
				((SelectionElement) object).setSelection((Boolean) value);
			}
		}, 25);
		// The width of 25 is passed to the constructor, and the maximum and minimum are both set
		// to 25 before the column is added.
		column.setMaxWidth(25);
		column.setMinWidth(25);
		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(),
				new RowIdTableCellEditor(new GenericTableCheckBox(), 0));

		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACHANNELDIVISIONFORM_MASTERDATACHANNELDIVISIONMODEL_CHANNEL),
				new ObjectAccessor() {
					public Object getValue(Object object) throws Exception {
						return ((MasterDataChannelDivisionModel) object).getChannel();
					}

					public void setValue(Object object, Object value) throws Exception {
						((MasterDataChannelDivisionModel) object).setChannel((String) value);
					}
				});

		// The channel input is checked by AuChannelInputVerifier, which is given
		// setThrowException(true) before it goes into this column's editor.
		AuChannelInputVerifier channelVerifier = new AuChannelInputVerifier();
		UnselectableTableCellEditor editor = new UnselectableTableCellEditor();
		channelVerifier.setThrowException(true);
		editor.setVerifier(channelVerifier);

		// Searches on this column use the key "Channel" and treat it as a number, even though the
		// accessor stores the value as a String.
		column.setSearchKey("Channel");
		AuListSelectionFieldMeta meta = AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
				.setOperators("=").build();
		column.setMetadata(meta);

		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), editor);
		column.setCheckable(false);

		// DIVISION
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MASTERDATACHANNELDIVISIONFORM_MASTERDATACHANNELDIVISIONMODEL_DIVISION),
				new ObjectAccessor() {
					// The division value is read and written as a String.
					public Object getValue(Object object) throws Exception {
						return ((MasterDataChannelDivisionModel) object).getDivision();
					}

					public void setValue(Object object, Object value) throws Exception {
						((MasterDataChannelDivisionModel) object).setDivision((String) value);
					}
				});

		AuDivisionInputVerifier divisionVerifier = new AuDivisionInputVerifier();
		// A new editor is built instead of reusing the channel one: that editor is already
		// registered with the channel column, and calling setVerifier on it would replace the
		// channel verifier.
		editor = new UnselectableTableCellEditor();
		divisionVerifier.setThrowException(true);
		editor.setVerifier(divisionVerifier);

		// Like the channel column, division is searched as a number with only the "=" operator.
		column.setSearchKey("Division");
		meta = AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER).setOperators("=").build();
		column.setMetadata(meta);

		// The column is made non-checkable after it is added, in the same order as the channel
		// column.
		addColumn(column, true, new UnselectableEditableGridWidgetCellRenderer(), editor);
		column.setCheckable(false);
	}
}
