/*
 * Describes a one-column table that shows an account's rights template and lets the user pick
 * another from a nested templates list, with a confirmation text and a warning-type success
 * notice. The constructor wires the column, its accessor and its selection action data, and
 * setEditable and isNewAccountWithoutRights later adjust that column and that action data object.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class RightsTemplateSelectionModelDescriptor extends TableModelDescriptor {
	private AuGridObjectPair rightsTemplateColumn;
	private AuItemSelection.ResultListActionData rightsActionData;

	public RightsTemplateSelectionModelDescriptor(String name) throws Exception {
		super(name);
		rightsTemplateColumn = new AuGridObjectPair("Шаблон прав", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserAccountModel)entry).getRightsTemplate();
			}
		});
		rightsTemplateColumn.setEditableControlType(3);
		rightsTemplateColumn.setTitleWidth(100);
		rightsActionData = new AuItemSelection.ResultListActionData(
				"", "", "",
				UsersModelDescriptorsFactory.createTableDescriptor("RIGHTS_TEMPLATES_LIST_MODEL_DS"),
				"Выбор шаблона", true, "У этой учетной записи уже установлены права.\nИзменить на шаблонные?",
				0);
		// The warn-anyway flag starts on here; isNewAccountWithoutRights(true) clears it and
		// isNewAccountWithoutRights(false) sets it back.
		rightsActionData.setDataSavingWarnAnyway(true);
		rightsActionData.setSuccessResultMessageText("Права учетной записи изменены");
		rightsActionData.setSuccessResultMessageType(NotifyDialogForm.Type.WARNING);
		rightsTemplateColumn.setMetadata(rightsActionData);
		rightsTemplateColumn.putConstraints(0, 0, 3, 10, 0);
		addColumn(rightsTemplateColumn, true);
	}

	public void setEditable(boolean isEditable) {
		rightsTemplateColumn.setEditable(isEditable);
	}

	/**
	 * Inverts its argument, so passing true for a new account clears the warn-anyway flag on the
	 * action data object kept in the field.
	 */
	public void isNewAccountWithoutRights(boolean isNew) {
		rightsActionData.setDataSavingWarnAnyway(!isNew);
	}
}
