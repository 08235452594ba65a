package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Attribute;
import ceab.aurora.business.is.AttributeList;
import ceab.aurora.business.is.AttributeValue;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.FixedSizePlainDocument;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Form for editing categories: renaming an attribute and adding or deleting its values.
 */
public class CategoryListForm extends AuForm {
	//the form displays the attributes list
	AuPanelView categoryListView = new CategoryListView();

	//maximal length of category title and attribute value
	public static final int CATEGORY_NAME_VALUE_MAXLEN = 50;

	public CategoryListForm (AuPane pane) { super(pane); }

	//adds the back button and places the category list on the form
	public void prepare() throws Exception {
		JButton b = (JButton) createToolBarButton(SystemActions.BACK);
		UiUtils.makeButtonUseIcon(b, "back.gif", "Назад");
		getForm().add(categoryListView, BorderLayout.NORTH);
	}

	//loads the attribute list and shows it
	public void resume() throws Exception {
		BusinessObject attrList = getApplication().getObjectStorage().get(
				AttributeList.class.getName());

		//set the business object and draw the category list
		categoryListView.setBusinessObject(attrList);
	}

	//inner class which contain the list of categories to display
	class CategoryListView extends AuPanelView {
		/**
		 * Rebuilds the panel from scratch, one CategoryView followed by a blank spacer label for
		 * each attribute.
		 */
		public void refresh() {
			//remove existing childs
			removeAll();

			//place categories one by one
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			AttributeList attrList = (AttributeList) getBusinessObject();

			//fill the category list with attribute object
			for (Object anAttrList : attrList) {
				Attribute attr = (Attribute) anAttrList;
				//create the new format panel
				CategoryView pAttr = new CategoryView();

				//put the attribute object to panel
				pAttr.setBusinessObject(attr);
				
				//add panel to listView
				add(pAttr);
				add(new JLabel(" "));
			}
		}
	}

	//inner class to draw the one attribute
	class CategoryView extends AuPanelView {
		/**
		 * Both text fields are limited to CATEGORY_NAME_VALUE_MAXLEN characters by their
		 * documents.
		 */
		private FixedSizePlainDocument dName =
			new FixedSizePlainDocument(CATEGORY_NAME_VALUE_MAXLEN);
		JTextField tfCategoryName = new JTextField(dName, "", 1);
		JComboBox cbAttributeValueList;
		private FixedSizePlainDocument dValue =
			new FixedSizePlainDocument(CATEGORY_NAME_VALUE_MAXLEN);
		JTextField tfNewAttrValue = new JTextField(dValue, "", 1);

		public void refresh() {

			//remove existing childs
			removeAll();

			Attribute attr = (Attribute) getBusinessObject();
			// Background and foreground are set to their current values.
			setBackground(getBackground());
			setForeground(getForeground());

			//place inner components one by one
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			//fill the attribute name
			tfCategoryName.setText(attr.getName());
			//add panel with attribute text and rename button
			addRow(this, tfCategoryName, new RenameAttributeValueAction(this));

			//fill the attribute values
			cbAttributeValueList = new JComboBox<>(new Vector((attr.getValues())));
			//add panel with combo box and delete attribute value button
			addRow(this, cbAttributeValueList, new DeleteAttributeValueAction(this));

			//fill the field to add new attribute value to the current category
			addRow(this, tfNewAttrValue, new AddAttributeValueAction(this));

			TitledBorder b = BorderFactory.createTitledBorder(
					"Категория \"" + attr.getName() + "\"");
			b.setTitleColor(AuColor.COLOR_FORE);
			setBorder(b);
		}

		//method for adding a row (set of components to work with the attribute values
		private void addRow(JPanel panel, JComponent component, AuAction buttonAction) {
			//assign the form's application to the added action
			buttonAction.setApplication(CategoryListForm.this.getApplication());

			// Each row sets the component and its button side by side in a horizontal box.
			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
			p.add(component);
			JButton button = new JButton(buttonAction);
			button.setBackground(getBackground());
			button.setForeground(getForeground());
			p.add(button);
			panel.add(p);
		}

		//the attribute shown by this view
		public Attribute getAttributeObject () {return (Attribute) getBusinessObject();}
	}



	//inner class to delete attribute value
	class DeleteAttributeValueAction extends SimpleAction
										implements ThreadableAction {

		private CategoryView categoryView;

		public DeleteAttributeValueAction(CategoryView categoryView) {
			super("Удалить значение");

			setActionCode(48);

			this.categoryView = categoryView;
		}

		protected void doSomething(ActionEvent e) throws Exception {
			// With nothing selected this is null, and then nothing is done.
			AttributeValue value =
				(AttributeValue) categoryView.cbAttributeValueList.getSelectedItem();
			if (value == null) {
				return;
			}

			//confirm the value deletion
			int result = showConfirmDialog("Удалить значение " + value.getValue() + "?",
						"Информационная поддержка - Категории");

			//delete the attribute value
			if (result == JOptionPane.YES_OPTION) {
				AuProgressWatcher pr = getApplication().getProgressWatcher();
				// The value is deleted in storage first and only then taken out of the in-memory
				// list, so a failed delete leaves the list unchanged.
				getApplication().getObjectStorage().delete(
						AttributeValue.class.getName(), value.getOid(), pr.getNextProgressStep());

				// The list must also be updated here, because the refresh that follows rebuilds
				// the combo box from it.
				categoryView.getAttributeObject().getValues().remove(value);

				categoryView.refresh();
				categoryListView.revalidate();
			}
		}

		public ProgressStepList createProgressStepList() {
			ProgressStepList pList = new ProgressStepList();
			pList.add(new ProgressStep("Удаление значения"));
			return pList;
		}
	}


	class RenameAttributeValueAction extends SimpleAction
										implements ThreadableAction {

		private CategoryView categoryView;
		public RenameAttributeValueAction(CategoryView categoryView) {
			super("Переименовать");

			setActionCode(48);

			this.categoryView = categoryView;
		}

		protected void doSomething(ActionEvent e) throws Exception {

			Attribute attr = categoryView.getAttributeObject();
			String value = categoryView.tfCategoryName.getText();

			// An empty name is rejected with a message and nothing is saved.
			if (value != null && !value.equals("")){
				//confirm category name change
				int result = showConfirmDialog("Переименовать категорию?",
							"Информационная поддержка - Категории");

				//save the renamed category
				if (result == JOptionPane.YES_OPTION) {
					AuProgressWatcher pr = getApplication().getProgressWatcher();

					//changed the existing object
					attr.setName(value);
					getApplication().getObjectStorage().add(attr);
					getApplication().getObjectStorage().saveBO(attr, pr.getNextProgressStep());

					categoryView.refresh();
					categoryView.revalidate();
				}
			} else {
				showMessageDialog("Название категории не может быть пустой строкой",
						"Информационная поддержка - Категории");
			}
		}

		public ProgressStepList createProgressStepList() {
			ProgressStepList pList = new ProgressStepList();
			pList.add(new ProgressStep("Переименование категории"));
			return pList;
		}
	}

	class AddAttributeValueAction extends SimpleAction
										implements ThreadableAction {

		private CategoryView categoryView;
		public AddAttributeValueAction(CategoryView categoryView) {
			super("Добавить значение");

			setActionCode(48);
			this.categoryView = categoryView;
		}

		protected void doSomething(ActionEvent e) throws Exception {

			String value = categoryView.tfNewAttrValue.getText();

			if (value != null && !value.equals("")){
				//confirm value addition
				int result = showConfirmDialog("Добавить значение " + value + "?",
							"Информационная поддержка - Категории");

				//save the new value
				if (result == JOptionPane.YES_OPTION) {
					Attribute attr = categoryView.getAttributeObject();

					// -1 is passed for the new value's own id, while attr.getId() ties the value
					// to its category.
					AttributeValue av = new AttributeValue(-1, attr.getId(), value);

					AuProgressWatcher pr = getApplication().getProgressWatcher();
					getApplication().getObjectStorage().add(av);
					getApplication().getObjectStorage().saveBO(av, pr.getNextProgressStep());

					// The value is added to the in-memory list only after the save returns without
					// an exception.
					attr.getValues().add(av);

					categoryView.refresh();
					categoryListView.revalidate();
				}
			} else {
				showMessageDialog("Значение не может быть пустой строкой",
						"Информационная поддержка - Категории");
			}
		}

		public ProgressStepList createProgressStepList() {
			ProgressStepList pList = new ProgressStepList();
			pList.add(new ProgressStep("Добавление значения"));
			return pList;
		}
	}

}
