/*
 * Shows area sales managers in a left list and, to the right, the distributors linked to the
 * selected manager, with a Refresh button and a button for the show-distributors-dialog action
 * below. prepare builds the grid once. resume reloads both lists from the application's object
 * storage, restores the saved manager selection and fills the distributor view through a
 * WiseViewLinkFilter over the user relation list. It then attaches a ViewLinker so later selection
 * changes refresh the distributors. getMainView records the selected manager's OID for the next
 * resume and hands out the distributor view, which AsmDistributorListDialog reads as the current
 * links.
 */
package ceab.aurora.client.ui.manager.claims;

import ceab.aurora.business.AreaSalesManager;
import ceab.aurora.business.AreaSalesManagerList;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.UserRelList;
import ceab.aurora.business.UserType;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.ViewLinker;
import ceab.aurora.client.ui.linker.WiseViewLinkFilter;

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
     * Fetched and resorted on the first resume only, then kept; ChangeAsmDistributorListAction
     * edits this same instance through getUserRelList.
     */
    private UserRelList relList;
    /**
     * OID of the manager that was selected the last time getMainView ran; resume reselects it, and
     * null skips that step.
     */
    private OID asmSelection;

    private AuObjectListView asmView = new AuObjectListView() {
        @Override
        public void init() {
            descriptor.addColumn("Имя", "Name", false, 100);
        }
    };

    private AuObjectListView distributorView = new AuObjectListView() {
        @Override
        public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 100);
            descriptor.addColumn("Название", "Name", false, 100);
        }
    };

    public AreaSalesManagerForm() {
    }

    public AreaSalesManagerForm(AuPane pane) {
        super(pane);
    }

    @Override
    public void prepare() throws Exception {
        super.prepare();
        // One constraints object is reused for all four cells; GridBagLayout clones constraints on
        // each add, so later changes affect only later cells.
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        JPanel gridPanel = new JPanel(gbl);

        asmView.setPreferredSize(new Dimension(200, 300));
        
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        // Zero horizontal weight keeps the manager column at its 200-pixel preferred width, and
        // full vertical weight gives the list row all extra height.
        gbc.weightx = 0;
        gbc.weighty = 1.0;

        gbc.gridx = 0;
        gbc.gridy = 0;

        gridPanel.add(asmView, gbc);

        asmView.setBackground(Color.yellow);

        gbc.gridx = 1;
        // The distributor column takes all extra width.
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;

        gridPanel.add(distributorView, gbc);

        distributorView.setBackground(Color.cyan);

        JButton refresh = new JButton("Refresh");
        refresh.setPreferredSize(new Dimension(200, 20));

        gbc.gridheight = 1;

        gbc.gridx = 0;
        gbc.gridy = 1;
        // Zero vertical weight keeps the button row at button height while the lists stretch.
        gbc.weighty = 0.0;
        gbc.weightx = 0;

        gridPanel.add(refresh, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weighty = 0.0;
        gbc.weightx = 1.0;
        // The button takes its text and handler from the action stored under
        // SHOW_DISTRIBUTORS_DIALOG, so ClaimsActions.init must have run first or the key is still
        // null.
        JButton showDialog = new JButton(getPane().getApplication().getActionContainer().get(ClaimsActions.SHOW_DISTRIBUTORS_DIALOG));

        gridPanel.add(showDialog, gbc);

        getForm().add(gridPanel, BorderLayout.CENTER);

    }

    @Override
    public void resume() throws Exception {
        // Both lists are looked up in the shared storage by class name on every resume.
        AreaSalesManagerList asmList = (AreaSalesManagerList) getPane().getApplication().getObjectStorage().get(AreaSalesManagerList.class.getName());
        DistributorList distributorList = (DistributorList) getPane().getApplication().getObjectStorage().get(DistributorList.class.getName());
        asmView.setBusinessObject(asmList);

        // Loading only once means relations changed by ChangeAsmDistributorListAction are not
        // overwritten by later resumes.
        if (relList == null) {
            relList = (UserRelList) getPane().getApplication().getObjectStorage().get(UserRelList.class.getName());
            // 5 is the area sales manager user type
            relList.resort(new UserType(new OID(Integer.valueOf(5))));
        }
        // Built fresh on each resume from the current distributor list and relation list, using
        // the named properties to match distributors to users.
        WiseViewLinkFilter linkFilter = new WiseViewLinkFilter(distributorList, relList, "Oid", "Oid", "FirstUser", "SecondUser");

        // Restored before getAreaSalesManager is read, so the distributor view reflects the
        // previously chosen manager.
        if (asmSelection != null) {
            asmView.setSelectedObject(asmSelection);
        }

        // With no manager selected the distributor view gets an empty list instead of an
        // unfiltered one.
        boolean asmSelected = (getAreaSalesManager() != null);
        if (asmSelected) {
            BusinessObject bos[] = {getAreaSalesManager()};
            distributorView.setBusinessObject(linkFilter.getFilteredList(bos));
        } else {
            distributorView.setBusinessObject(new BusinessObjectList());
        }
        
        // A new linker is added on every resume; setBusinessObject above rebuilt the table, so its
        // new selection model holds only this one.
        ViewLinker linker = new ViewLinker(asmView, distributorView, linkFilter, distributorList);
        asmView.getTable().getSelectionModel().addListSelectionListener(linker);
        // Single selection means only one manager can be chosen, which is what getAreaSalesManager
        // and the save action work with.
        asmView.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


    }

    /**
     * Besides returning the view, this saves the selection that resume restores.
     */
    @Override
    public View getMainView() throws Exception {
        // Saves no selection if nothing is selected in the manager list.
        asmSelection = (asmView.getSelectedObject() != null) ? asmView.getSelectedObject().getOid() : null;
        return distributorView;
    }

    /**
     * Null when no manager is selected.
     */
    public AreaSalesManager getAreaSalesManager() {
        return (AreaSalesManager) asmView.getSelectedObject();
    }

    public UserRelList getUserRelList() {
        return relList;
    }
}
