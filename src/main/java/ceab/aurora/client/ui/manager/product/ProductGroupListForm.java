/*
 * Shows the AURORA product groups in a single-selection table, ordered by each group's order
 * number, with the first row selected. Editing and creating go through a modal edit dialog. Its
 * result is kept in savingGroup, and on save the change or create action is fired with this form
 * as the event source. Reordering goes through an order dialog whose result is kept in
 * newGroupList. The save-order action runs only when a group in that list reports a change. The
 * sort button exists only after prepare, so prepare must run before enableEditButton.
 */
package ceab.aurora.client.ui.manager.product;

import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductGroupList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.manager.actions.MasterDataActions;

import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Форма для отображения и редактирования таблицы AURORA-групп в справочнике*/
public class ProductGroupListForm extends AuForm implements ListSelectionListener {
    private AuObjectListView auGroupListView; // список групп
    private ProductGroupList groupList; // список групп для отображения
    private ProductGroupList newGroupList; // список групп нового порядка сортировки для сохранения
    /**
     * Holds the object the edit dialog returned, even when the user did not save; a new group
     * starts with OID -1.
     */
    private ProductGroup savingGroup; //группа, полученная в н-те редактирования
    private AuButton bSortGroups; // кнопка сортировки для пользователя

    /**Конструктор*/
    public ProductGroupListForm(AuPane pane) {
        super(pane);
        // The anonymous subclass overrides init to declare the two displayed columns, both with
        // width 60.
        auGroupListView = new AuObjectListView() {
            public void init() {
                // список отображаемых свойств
                descriptor.addColumn("International Name", "InternationalName", false, 60);
                descriptor.addColumn("National Name", "NationalName", false, 60);
            }
        };
        resumeForm = false;
    }
    public ProductGroupList getNewGroupList(){
        return newGroupList;
    }
    public AuObjectListView getProductGroupListView(){
        return auGroupListView;
    }
    public ProductGroup getSavingGroup(){
        return savingGroup;
    }

    public void prepare() {
        auGroupListView.setToolTipText("<html>Список AURORA-групп продуктов</html>");
        bSortGroups = new AuButton("Сортировка");
        // The button is created disabled; only enableEditButton can turn it on.
        bSortGroups.setToolTipText("<html>Эта функиональность более не доступна</html>");
        bSortGroups.setEnabled(false);
        prepareGroupListPanel();
    }

    /**
     * The sort button is enabled only if the CREATE_PRODUCT_GROUP action grants rights. Any
     * exception during the lookup is printed, and the button is then disabled.
     */
    private void enableEditButton() {
        boolean enabled = false;
        try {
            enabled = getPane().getApplication().getActionContainer().get(MasterDataActions.CREATE_PRODUCT_GROUP).checkRights();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        bSortGroups.setEnabled(enabled);
    }

    public void resume() throws Exception {

        // -------- Заполнить список групп. Выделить первую строку -------------------
        groupList = getProductGroupList(); // получить список

        // The list already came back resorted by getOrderNum from getProductGroupList and is
        // ordered again here before display.
        groupList.sortByOrder();
        auGroupListView.setBusinessObject(groupList); // показать в списке
        auGroupListView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // разрешить выделение только одной строки
        // Each resume call registers this form as a selection listener on the table's model again.
        auGroupListView.getTable().getSelectionModel().addListSelectionListener(this); // подписаться на изменение состояния выбора

        // Guarded because JTable.setRowSelectionInterval(0, 0) throws IllegalArgumentException
        // when the table has no rows.
        if (groupList.size() > 0) auGroupListView.getTable().setRowSelectionInterval(0, 0); // выделить первую строку
        auGroupListView.revalidate();
    }

    public ProductGroupList getProductGroupList() throws Exception {
        // The storage returns an untyped object, which is cast here. The resort that follows acts
        // on that stored list object before it is returned.
        ProductGroupList groupList = (ProductGroupList) getPane().getApplication().getObjectStorage().get(ProductGroupList.class.getName()); // получить список

        groupList.resort(ProductGroup.class.getName(), "getOrderNum", 1, false);
        return groupList;
    }


    /**Сформировать панель для списка групп*/
    public void prepareGroupListPanel() {
        // Nesting: groupListPanel (BorderLayout) holds boxP (horizontal BoxLayout), which holds
        // the titled groupP, which holds the list view in its centre.
        JPanel groupListPanel = new JPanel();
        groupListPanel.setLayout(new BorderLayout());
        groupListPanel.setBackground(AuColor.COLOR_BACK);
        groupListPanel.setForeground(AuColor.COLOR_FORE);

        // -- панелька с кнопкой
        getToolBar().add(bSortGroups);

        // ---------------------- Левая панель за списком -------------------------

        JPanel groupP = new JPanel();
        groupP.setBackground(AuColor.COLOR_BACK);
        groupP.setForeground(AuColor.COLOR_FORE);
        groupP.setLayout(new BorderLayout());
        // Keeps the titled group panel at least 200 pixels wide when the horizontal box layout
        // shrinks.
        groupP.setMinimumSize(new Dimension(200, 20));


        TitledBorder groupPTitle = new AuTitledBorder(" AURORA-группы продуктов ", false);

        groupPTitle.setTitleColor(AuColor.COLOR_FORE);
        groupP.setBorder(groupPTitle);
        groupP.add(auGroupListView, BorderLayout.CENTER);


        // --------- горизонтальная панель-контейнер ------
        JPanel boxP = new JPanel();
        boxP.setLayout(new BoxLayout(boxP, BoxLayout.X_AXIS));
        boxP.setBackground(AuColor.COLOR_BACK);
        boxP.setForeground(AuColor.COLOR_FORE);
        boxP.add(groupP);
        groupListPanel.add(boxP, BorderLayout.CENTER);
        getForm().add(groupListPanel, BorderLayout.CENTER);
    }

    /** Показать диалог редактирования группы*/
    private boolean editDialogInitialized = false;
    /**
     * The dialog is initialised only once, with the application component as owner, and the flag
     * records this. If getSelected is true, the selected row is edited; otherwise a blank group is
     * created.
     */
    public void showEditGroupDialog(boolean getSelected) {
        if (!editDialogInitialized)
            EditGroupDialog.initialize(getPane().getApplication().getComponent(), "Группа продуктов");
        editDialogInitialized = true;
        String title;
        if (getSelected) {
            savingGroup = (ProductGroup) auGroupListView.getSelectedObject();
            title = "Редактирование группы продуктов";
        } else {
            // иначе создаем новую группу
            savingGroup = new ProductGroup(new OID(-1));
            savingGroup.setInternationalName("");
            savingGroup.setNationalName("");
            title = "Новая группа продуктов";
        }
        // savingGroup is replaced by whatever the dialog returns, whether or not it was saved.
        savingGroup = EditGroupDialog.showDialog(this, savingGroup, title);
        // Only the save click fires an action. getSelected picks CHANGE_PRODUCT_GROUP for an edit
        // and CREATE_PRODUCT_GROUP for a new group.
        if (EditGroupDialog.getClick() == EditGroupDialog.CLICK_SAVE) {
            AuAction action;
            if (getSelected)
                action = getPane().getApplication().getActionContainer().get(MasterDataActions.CHANGE_PRODUCT_GROUP);
            else
                action = getPane().getApplication().getActionContainer().get(MasterDataActions.CREATE_PRODUCT_GROUP);
            // The event carries this form as its source, with id 0 and no command string.
            action.actionPerformed(new ActionEvent(this, 0, null));
        }

    }

    /** Показать диалог для сортировки групп*/
    private boolean editOrderDialogInitialized = false;
    /**
     * The order dialog is initialised once. It is shown with a freshly loaded and resorted group
     * list, and its result is stored in newGroupList.
     */
    public void showEditGroupOrderDialog() throws Exception {
        if (!editOrderDialogInitialized)
            EditGroupOrderDialog.initialize(getPane().getApplication().getComponent(), "Группы продуктов");
        editOrderDialogInitialized = true;

        newGroupList = EditGroupOrderDialog.showDialog(this, getProductGroupList());

        // The scan stops at the first changed group. If none changed, nothing is saved.
        boolean changed = false;
        for (int i = 0; i < newGroupList.size(); i++)
            if (newGroupList.getBO(i).isChanged()) {
                changed = true;
                break;
            }
        if (changed) {
            // Exceptions from the save action are printed and swallowed. Exceptions from the
            // dialog or the list loading propagate to the caller.
            try {
                AuAction action = getPane().getApplication().getActionContainer().get(MasterDataActions.SAVE_PRODUCT_GROUP_ORDER);
                action.actionPerformed(new ActionEvent(this, 0, null));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // ---------- переопределнно для реализации ListSelectionListener ---------------------------

    public void valueChanged(ListSelectionEvent e) {
    }


}
