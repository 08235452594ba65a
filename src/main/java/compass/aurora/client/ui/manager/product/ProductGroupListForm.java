/*
 * Shows the AURORA product groups from the application's object storage in a single-selection
 * table, ordered by order number, and launches the dialogs that create, edit or reorder them.
 * prepare builds the panel and toolbar once, and resume loads the list into the view, so prepare
 * has to run first. After a dialog closes, the form runs an action from the application's action
 * container and passes itself as the event source. That action can then read the result through
 * getSavingGroup or getNewGroupList. The sort button is created disabled, and only
 * enableEditButton can turn it on.
 */
package compass.aurora.client.ui.manager.product;

import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductGroupList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.manager.actions.MasterDataActions;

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

/**
 * Форма показа product-групп AURORA
 *
 */
public class ProductGroupListForm extends AuForm implements ListSelectionListener
{

    /**
     * product-группы.
     */
    private AuObjectListView auGroupListView = new AuObjectListView()
    {
        // Defines the two table columns, one for the international name and one for the national
        // name, each with width 60.
        public void init()
        {
            descriptor.addColumn("International Name", "InternationalName", false, 60);
            descriptor.addColumn("National Name", "NationalName", false, 60);
        }
    };

    /**
     * Объект product-групп.
     */
    private ProductGroupList groupList;

    /**
     * Сохраняемая группа продуктов.
     */
    private ProductGroup savingGroup;

    /**
     * Конструктор.
     *
     * @param pane
     */
    public ProductGroupListForm(AuPane pane)
    {
        super(pane);
        resumeForm = false;
    }

    public AuObjectListView getProductGroupListView()
    {
        return auGroupListView;
    }

    /**
     * Holds the group returned by the last edit dialog, and is null until showEditGroupDialog has
     * run; the create and change actions fired from that method can read it here.
     */
    public ProductGroup getSavingGroup()
    {
        return savingGroup;
    }

    /**
     * Подготовка формы.
     */
    public void prepare()
    {
        auGroupListView.setToolTipText("<html>Список AURORA-групп продуктов</html>");

        // The button is created here rather than in prepareGroupListPanel because that method adds
        // it to the toolbar and expects it to exist.
        bSortGroups = new AuButton("Сортировка");
        bSortGroups.setToolTipText("<html>Эта функиональность более не доступна</html>");
        bSortGroups.setEnabled(false);

        prepareGroupListPanel();
    }

    /**
     * Enables the sort button only if the create-product-group action reports rights. Any
     * exception from the lookup or the check is printed and leaves the button disabled. It relies
     * on prepare having created bSortGroups.
     */
    private void enableEditButton()
    {
        boolean enabled = false;
        try
        {
            enabled = getPane().getApplication().getActionContainer().
                get(MasterDataActions.CREATE_PRODUCT_GROUP).checkRights();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        bSortGroups.setEnabled(enabled);
    }

    /**
     * Возобновление формы.
     *
     * @throws Exception Ошибка.
     */
    public void resume() throws Exception
    {
        // Загружаем список серверных product-групп.
        groupList = getProductGroupList();
        groupList.sortByOrder();
        auGroupListView.setBusinessObject(groupList);
        auGroupListView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // valueChanged is empty, so selection changes have no further effect in this form.
        auGroupListView.getTable().getSelectionModel().addListSelectionListener(this);

        // Selects the first row only when there is one, because setRowSelectionInterval(0, 0) on
        // an empty table throws IllegalArgumentException.
        if(groupList.size() > 0)
        {
            auGroupListView.getTable().setRowSelectionInterval(0, 0);
        }

        auGroupListView.revalidate();
    }

    public ProductGroupList getProductGroupList() throws Exception
    {
        // The list is looked up in storage by its class name and then resorted by each group's
        // getOrderNum. Both resume and the order dialog get their list this way.
        ProductGroupList groupList = (ProductGroupList) getPane().getApplication().getObjectStorage().
            get(ProductGroupList.class.getName());
        groupList.resort(ProductGroup.class.getName(),
                         "getOrderNum", 1, false);
        return groupList;
    }

    private AuButton bSortGroups;

    /**
     * Подготовка панели "Product-группы".
     */
    public void prepareGroupListPanel()
    {
        JPanel groupListPanel = new JPanel();
        groupListPanel.setLayout(new BorderLayout());
        groupListPanel.setBackground(AuColor.COLOR_BACK);
        groupListPanel.setForeground(AuColor.COLOR_FORE);

        getToolBar().add(bSortGroups);

        // Panel for groups list
        JPanel groupP = new JPanel();
        groupP.setBackground(AuColor.COLOR_BACK);
        groupP.setForeground(AuColor.COLOR_FORE);
        groupP.setLayout(new BorderLayout());
        groupP.setMinimumSize(new Dimension(200, 20));
        TitledBorder groupPTitle = new AuTitledBorder(" AURORA-группы продуктов ", false);
        groupPTitle.setTitleColor(AuColor.COLOR_FORE);
        groupP.setBorder(groupPTitle);
        groupP.add(auGroupListView, BorderLayout.CENTER);

        JPanel boxP = new JPanel();
        boxP.setLayout(new BoxLayout(boxP, BoxLayout.X_AXIS));
        boxP.setBackground(AuColor.COLOR_BACK);
        boxP.setForeground(AuColor.COLOR_FORE);

        boxP.add(groupP);

        groupListPanel.add(boxP, BorderLayout.CENTER);

        getForm().add(groupListPanel, BorderLayout.CENTER);
    }

    /**
     * Запускалка окна редактирования группы продуктов AURORA.
     *
     * @param getSelected true, если диалог должен показывать выбранную группу.
     */
    private boolean editDialogInitialized = false;
    /**
     * Initializes the shared dialog once with the application component as parent. It then either
     * edits the selected row or builds a blank group. The group the dialog returns replaces
     * savingGroup. Only a CLICK_SAVE result runs an action: CHANGE for an existing group, CREATE
     * for a new one.
     */
    public void showEditGroupDialog(boolean getSelected)
    {
        if(!editDialogInitialized)
        {
            EditGroupDialog.initialize(getPane().getApplication().getComponent(), "Группа продуктов");
        }
        editDialogInitialized = true;
        String title;
        if(getSelected)
        {
            savingGroup = (ProductGroup) auGroupListView.getSelectedObject();
            title = "Редактирование группы продуктов";
        }
        else
        {
            // A new group gets an OID built from -1 and empty names, so the dialog opens with
            // blank fields.
            savingGroup = new ProductGroup(new OID(Integer.valueOf(-1)));
            savingGroup.setInternationalName("");
            savingGroup.setNationalName("");
            title = "Новая группа продуктов";
        }

        savingGroup = EditGroupDialog.showDialog(this, savingGroup, title);

        if(EditGroupDialog.getClick() == EditGroupDialog.CLICK_SAVE)
        {
            AuAction action;
            if(getSelected)
            {
                action = getPane().getApplication().
                    getActionContainer().get(MasterDataActions.CHANGE_PRODUCT_GROUP);
            }
            else
            {
                action = getPane().getApplication().
                    getActionContainer().get(MasterDataActions.CREATE_PRODUCT_GROUP);
            }
            action.actionPerformed(new ActionEvent(this, 0, null));
        }
    }

    private ProductGroupList newGroupList;

    public ProductGroupList getNewGroupList()
    {
        return newGroupList;
    }

    /**
     * Запускалка окна изменения порядка групп продуктов.
     */
    private boolean editOrderDialogInitialized = false;
    /**
     * Opens the order dialog on a freshly loaded group list and stores its result in newGroupList.
     * It runs SAVE_PRODUCT_GROUP_ORDER only if at least one group reports isChanged. Exceptions
     * from that action are printed, while exceptions from loading the list or from the dialog
     * propagate to the caller.
     */
    public void showEditGroupOrderDialog() throws Exception
    {
        if(!editOrderDialogInitialized)
        {
            EditGroupOrderDialog.initialize(getPane().getApplication().getComponent(), "Группы продуктов");
        }
        editOrderDialogInitialized = true;
        newGroupList = EditGroupOrderDialog.showDialog(this, getProductGroupList());
        boolean changed = false;

        // Stops at the first changed group; for example, if only the second of five groups
        // changed, the loop ends at i = 1 and the save runs once.
        for(int i = 0; i < newGroupList.size(); i++)
        {
            if(newGroupList.getBO(i).isChanged())
            {
                changed = true;
                break;
            }
        }

        if(changed)
        {
            try
            {
                AuAction action = getPane().getApplication().
                    getActionContainer().get(MasterDataActions.SAVE_PRODUCT_GROUP_ORDER);
                action.actionPerformed(new ActionEvent(this, 0, null));
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public void valueChanged(ListSelectionEvent e)
    {
    }
}
