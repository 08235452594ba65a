/*
 * Edits categories. Each Attribute in the storage's AttributeList gets a titled panel with three
 * rows: rename the category, delete the selected value, and add a new value. prepare adds the back
 * button and the shared list view. resume fetches the AttributeList and binds it to that view.
 * Each row's button runs an inner action that asks for confirmation and writes through the object
 * storage. The action then updates the in-memory Attribute and refreshes its panel. Actions keep
 * the CategoryView that created them and reach categoryListView through the enclosing form.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Attribute;
import compass.aurora.business.is.AttributeList;
import compass.aurora.business.is.AttributeValue;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.FixedSizePlainDocument;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.actions.ThreadableAction;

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

public class CategoryListForm extends AuForm {
    /**
     * Passed as the size limit to both FixedSizePlainDocument instances in each CategoryView.
     */
    public static final int CATEGORY_NAME_VALUE_MAXLEN = 50;
    /**
     * One list view is shared by prepare, resume and the delete and add actions, which revalidate
     * it after a change.
     */
    AuPanelView categoryListView = new CategoryListView();

    public CategoryListForm(AuPane pane) {
        super(pane);
    }

    public void prepare() throws Exception {
        JButton b = (JButton) createToolBarButton(SystemActions.BACK);
        UiUtils.makeButtonUseIcon(b, "back.gif", "Назад");
        getForm().add(categoryListView, BorderLayout.NORTH);
    }

    public void resume() throws Exception {
        // The list is fetched on every resume, and the result is cast only when
        // CategoryListView.refresh reads it.
        BusinessObject attrList = getApplication().getObjectStorage()
                .get(AttributeList.class.getName());
        categoryListView.setBusinessObject(attrList);
    }

    class CategoryView extends AuPanelView {
        private final FixedSizePlainDocument dName;
        JTextField tfCategoryName;
        JComboBox cbAttributeValueList;
        private final FixedSizePlainDocument dValue;
        JTextField tfNewAttrValue;

        {
            // The two text fields are created once for each CategoryView and outlive refresh. Text
            // typed into the new-value field stays after a refresh, while the combo box is rebuilt
            // on each refresh.
            dName = new FixedSizePlainDocument(CATEGORY_NAME_VALUE_MAXLEN);
            tfCategoryName = new JTextField(dName, "", 1);
            dValue = new FixedSizePlainDocument(CATEGORY_NAME_VALUE_MAXLEN);
            tfNewAttrValue = new JTextField(dValue, "", 1);
        }

        public void refresh() {
            removeAll();
            Attribute attr = (Attribute) getBusinessObject();
            setBackground(getBackground());
            setForeground(getForeground());
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            // Each refresh resets the name field from the attribute, which discards unsaved edits.
            tfCategoryName.setText(attr.getName());
            addRow(this, tfCategoryName, new RenameAttributeValueAction(this));
            // The combo box holds a Vector copy of the values, so changes to the attribute's
            // collection appear only after refresh; the actions call refresh for that reason.
            cbAttributeValueList = new JComboBox(new Vector(attr.getValues()));
            addRow(this, cbAttributeValueList, new DeleteAttributeValueAction(this));
            addRow(this, tfNewAttrValue, new AddAttributeValueAction(this));
            TitledBorder b = BorderFactory.createTitledBorder("Категория \"" + attr.getName() + "\"");
            b.setTitleColor(AuColor.COLOR_FORE);
            setBorder(b);
        }

        private void addRow(JPanel panel, JComponent component, AuAction buttonAction) {
            // The action gets the application before use, because its doSomething calls
            // getApplication for the storage and the progress watcher.
            buttonAction.setApplication(CategoryListForm.this.getApplication());
            JPanel p = new JPanel();
            p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
            p.add(component);
            JButton button = new JButton(buttonAction);
            button.setBackground(getBackground());
            button.setForeground(getForeground());
            p.add(button);
            panel.add(p);
        }

        public Attribute getAttributeObject() {
            return ((Attribute) getBusinessObject());
        }
    }

    class CategoryListView extends AuPanelView {
        public void refresh() {
            removeAll();
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            AttributeList attrList = ((AttributeList) getBusinessObject());
            for (Object anAttrList : attrList) {
                Attribute attr = (Attribute) anAttrList;
                CategoryView pAttr = new CategoryView();
                pAttr.setBusinessObject(attr);
                add(pAttr);
                // An empty label adds a blank line between category panels.
                add(new JLabel(" "));
            }
        }
    }

    class DeleteAttributeValueAction extends SimpleAction implements ThreadableAction {
        private final CategoryView categoryView;

        public DeleteAttributeValueAction(CategoryView categoryView) {
            super("Удалить значение");
            setActionCode(48);
            this.categoryView = categoryView;
        }

        /**
         * With an empty combo box, getSelectedItem is null and nothing is done.
         */
        protected void doSomething(ActionEvent e) throws Exception {
            AttributeValue value = ((AttributeValue) categoryView.cbAttributeValueList.getSelectedItem());
            if (value == null) {
                return;
            }
            int result = showConfirmDialog(
                    "Удалить значение " + value.getValue() + "?",
                    "Информационная поддержка - Категории");
            if (result == JOptionPane.YES_OPTION) {
                AuProgressWatcher pr = getApplication().getProgressWatcher();
                // The storage delete runs before the in-memory removal. If delete throws, the
                // value stays in the attribute and in the combo box.
                getApplication().getObjectStorage().delete(AttributeValue.class.getName(),
                        value.getOid(),
                        pr.getNextProgressStep());
                categoryView.getAttributeObject().getValues().remove(value);
                // refresh rebuilds this category's rows, and revalidate on the list view lays out
                // the changed panel again.
                categoryView.refresh();
                categoryListView.revalidate();
            }
        }

        /**
         * The single step here is the one that doSomething takes through getNextProgressStep.
         */
        public ProgressStepList createProgressStepList() {
            ProgressStepList list = new ProgressStepList();
            list.add(new ProgressStep("Удаление значения"));
            return list;
        }
    }

    class AddAttributeValueAction extends SimpleAction implements ThreadableAction {
        private final CategoryView categoryView;

        public AddAttributeValueAction(CategoryView categoryView) {
            super("Добавить значение");
            setActionCode(48);
            this.categoryView = categoryView;
        }

        protected void doSomething(ActionEvent e) throws Exception {
            String value = categoryView.tfNewAttrValue.getText();
            // Only an empty string is rejected; text made only of spaces passes.
            if (value != null && !value.equals("")) {
                int result = showConfirmDialog(
                        "Добавить значение " + value + "?",
                        "Информационная поддержка - Категории");
                if (result == JOptionPane.YES_OPTION) {
                    Attribute attr = categoryView.getAttributeObject();
                    AttributeValue av = new AttributeValue(-1, attr.getId(), value);
                    AuProgressWatcher pr = getApplication().getProgressWatcher();
                    // The new value is registered with the storage, saved with the progress step
                    // and then appended to the attribute so that refresh shows it. The input field
                    // is not cleared.
                    getApplication().getObjectStorage().add(av);
                    getApplication().getObjectStorage().saveBO(av, pr.getNextProgressStep());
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
            ProgressStepList list = new ProgressStepList();
            list.add(new ProgressStep("Добавление значения"));
            return list;
        }
    }

    class RenameAttributeValueAction extends SimpleAction implements ThreadableAction {
        private final CategoryView categoryView;

        public RenameAttributeValueAction(CategoryView categoryView) {
            super("Переименовать");
            setActionCode(48);
            this.categoryView = categoryView;
        }

        protected void doSomething(ActionEvent e) throws Exception {
            Attribute attr = categoryView.getAttributeObject();
            String value = categoryView.tfCategoryName.getText();
            if (value != null && !value.equals("")) {
                int result = showConfirmDialog(
                        "Переименовать категорию?",
                        "Информационная поддержка - Категории");
                if (result == JOptionPane.YES_OPTION) {
                    AuProgressWatcher pr = getApplication().getProgressWatcher();
                    // The name is set on the Attribute before saving, so if the save throws, the
                    // in-memory name has already changed. The next refresh shows it in the panel
                    // title.
                    attr.setName(value);
                    getApplication().getObjectStorage().add(attr);
                    getApplication().getObjectStorage().saveBO(attr, pr.getNextProgressStep());
                    categoryView.refresh();
                    // Only this panel is revalidated, because rename changes no row count in the
                    // list view.
                    categoryView.revalidate();
                }
            } else {
                showMessageDialog("Название категории не может быть пустой строкой",
                        "Информационная поддержка - Категории");
            }
        }

        public ProgressStepList createProgressStepList() {
            ProgressStepList list = new ProgressStepList();
            list.add(new ProgressStep("Переименование категории"));
            return list;
        }
    }
}
