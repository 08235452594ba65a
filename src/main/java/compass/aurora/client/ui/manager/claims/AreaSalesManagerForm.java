/*
 * Shows area sales managers in a narrow list on the left and, on the right, the distributors
 * linked to the selected manager, with a row of two buttons below. prepare builds the layout once.
 * resume reloads both lists from the application's object storage, restores the last saved manager
 * selection and attaches a ViewLinker to the manager table's selection. getMainView records the
 * current manager selection when AsmDistributorListDialog reads the distributor list from it.
 * ChangeAsmDistributorListAction later reads getAreaSalesManager and the cached relation list from
 * this form.
 */
package compass.aurora.client.ui.manager.claims;

import compass.aurora.business.AreaSalesManager;
import compass.aurora.business.AreaSalesManagerList;
import compass.aurora.business.DistributorList;
import compass.aurora.business.UserRelList;
import compass.aurora.business.UserType;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.ViewLinker;
import compass.aurora.client.ui.linker.WiseViewLinkFilter;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class AreaSalesManagerForm extends AuForm {

    /**
     * Loaded from storage and resorted only on the first resume. Later resumes reuse this same
     * instance, so relation edits made through getUserRelList stay in it and the link filter sees
     * them.
     */
    private UserRelList relList;
    /**
     * OID of the manager that was selected when getMainView last ran. resume reselects it after
     * replacing the manager list's contents.
     */
    private OID asmSelection;

    private AuObjectListView asmView = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("Имя", "Name", false, 100);
        }
    };

    private AuObjectListView distributorView = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 100);
            descriptor.addColumn("Название", "Name", false, 100);
        }
    };

    public AreaSalesManagerForm() {
        super();
    }

    public AreaSalesManagerForm(AuPane pane) {
            super(pane);
        }

    public void prepare() throws Exception {
        super.prepare();


        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        JPanel gridPanel = new JPanel(gbl);

        asmView.setPreferredSize(new Dimension(200,300));

        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // Row 0: the manager list keeps its preferred 200 pixel width (weightx 0), while weighty 1
        // gives the two lists all extra height.
        gbc.weightx = 0;
        gbc.weighty = 1;

        gbc.gridx = 0;
        gbc.gridy = 0;

        gridPanel.add(asmView, gbc);
        asmView.setBackground(Color.yellow);

        gbc.gridx = 1;
        // The distributor list in column 1 takes all extra width.
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.BOTH;

        gridPanel.add(distributorView, gbc);
        distributorView.setBackground(Color.cyan);

        JButton refresh = new JButton("Refresh");
        refresh.setPreferredSize(new Dimension(200, 20));

        gbc.gridheight = 1;
        gbc.gridx = 0;
        gbc.gridy = 1;
        // The row 1 buttons get weighty 0, so the lists above keep the extra height.
        gbc.weighty = 0;
        gbc.weightx = 0;
        gridPanel.add(refresh, gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weighty = 0;
        gbc.weightx = 1;
        // The button takes its label and behaviour from the action registered under
        // SHOW_DISTRIBUTORS_DIALOG, so ClaimsActions.init must have run before prepare.
        JButton showDialog = new JButton(getPane().getApplication().getActionContainer().get(ClaimsActions.SHOW_DISTRIBUTORS_DIALOG));
        gridPanel.add(showDialog, gbc);

        getForm().add(gridPanel, BorderLayout.CENTER);

    }

    public void resume() throws Exception {


        AreaSalesManagerList asmList = (AreaSalesManagerList) getPane().getApplication().getObjectStorage().get(AreaSalesManagerList.class.getName());
        DistributorList distributorList = (DistributorList) getPane().getApplication().getObjectStorage().get(DistributorList.class.getName());

        asmView.setBusinessObject(asmList);

        if (relList == null) {
            relList = (UserRelList) getPane().getApplication().getObjectStorage().get(UserRelList.class.getName());
            relList.resort(new UserType(new OID(Integer.valueOf(5))));
        }
        // The filter matches distributorList against the selected manager through relList, using
        // the named properties on each side.
        WiseViewLinkFilter linkFilter = new WiseViewLinkFilter(distributorList, relList, "Oid", "Oid", "FirstUser", "SecondUser");

        // Restores the selection saved by getMainView, because setBusinessObject above replaced
        // the list contents.
        if (asmSelection != null) {
            asmView.setSelectedObject(asmSelection);
        }
        // When no manager is selected, for example on a first resume, the distributor list gets an
        // empty list instead of keeping the rows from an earlier manager.
        boolean asmSelected = getAreaSalesManager() != null;
        if (asmSelected) {
            BusinessObject[] bos = new BusinessObject[] {
                    getAreaSalesManager()
            };
          distributorView.setBusinessObject(linkFilter.getFilteredList(bos));
        } else {
           distributorView.setBusinessObject(new BusinessObjectList());
        }
        // The linker uses the same filter and distributor list, and is hooked to the manager
        // table's selection model.
        ViewLinker linker = new ViewLinker(asmView, distributorView, linkFilter, distributorList);
        asmView.getTable().getSelectionModel().addListSelectionListener(linker);

        // Single selection keeps getAreaSalesManager down to one manager.
        asmView.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * AsmDistributorListDialog.resume calls this to read the linked distributors. As a side effect
     * it saves the manager selection for the next resume.
     */
    public View getMainView() throws Exception {
        // Saves no selection if nothing is selected in the manager list.
        asmSelection = (asmView.getSelectedObject() != null) ? asmView.getSelectedObject().getOid() : null;
        
        return distributorView;
    }

    /**
     * Casts the manager list's selected object and returns null when nothing is selected.
     */
    public AreaSalesManager getAreaSalesManager() {
        return (AreaSalesManager) asmView.getSelectedObject();
    }

    public UserRelList getUserRelList() {
        return relList;
    }
}
