/*
 * Builds the description of a one-column table that shows each row's error message. The column's
 * label is looked up through Glossary. Its values are read by casting the row to ErrorsBaseModel.
 * The column is registered without a filter header and with an unselectable renderer and editor.
 */
package compass.aurora.client.newui.compass.errors.data.model.descriptors;

import compass.aurora.client.newui.compass.errors.data.model.ErrorsBaseModel;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Class descibing single-column-table with avaiable error message for corresponding error row in the compass error details view
 * 
 */
public class ErrorsModelDescriptor extends TableModelDescriptor {

	public ErrorsModelDescriptor(String p_title) {
		super(p_title);
		AuTableColumn column = new AuTableColumn(Glossary.get(Glossary.DESCR_ERRORDETAILSPREFILTERFORM_ERRORSSHIPTOSKUSETTINGMODEL_ERRORMESSAGE),
				new ObjectAccessor() {
					// Each row must be an ErrorsBaseModel; any other object fails here with a
					// ClassCastException.
					public Object getValue(Object p_row) throws Exception {
						return ((ErrorsBaseModel) p_row).getErrorMessage();
					}
				});
		// The header filter is switched off, so this column cannot be filtered from its header.
		column.setFilterHeaderEnabled(false);
		addColumn(column, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
	}
}
