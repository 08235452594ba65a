package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.service.CollectionUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Distributor selection form for claims, with an additional list
 * for choosing the claim states to show.
 */
public class ClaimsSelectionFormNew extends DistributorSelectionForm {
    //List of claim states
    private JList claimsStatesView = new JList();
    private AuPanelView claimStatesPane;
    private Map<Object,Integer> indices; //Map of indices of claim states
    private final Object syncLock = new Object();
    private boolean update;
    private boolean selectedClaimStatuses;
    private String[] states;
    private static final DistributionSelectionFilterProperties FILTER_PROPERTIES =
            DistributionSelectionFilterProperties.getInstance();

    /**
     * Constructor
     * @param parentPane Parent instance of AuPane, which holds instance of this form
     */
    public ClaimsSelectionFormNew(AuPane parentPane) {
        super(parentPane, "Претензии - Список Дистрибьюторов", false, true, true);
        // Maps each state description to its position in the list, used to restore selection by
        // index.
        indices = new HashMap<Object,Integer>(Claim.State.descriptions.length);
        states = Claim.State.descriptions.clone();
        indices.clear();
        for (int i = 0; i < states.length; i++)
            indices.put(states[i], i);
        update = true;
        selectedClaimStatuses = false;
    }

    /**
     * Prepare the form to work with: creates the panel with the list of claim states
     * and the button selecting all of them.
     * @throws Exception if something went wrong.
     */
    public void prepare() throws Exception
    {
        JLabel claimsTitleLabel = new JLabel("Состояния претензий:");
        claimsTitleLabel.setForeground(AuColor.COLOR_FORE);
        AuButton selectAllStatesButton = new AuButton("Выбрать все");
        selectAllStatesButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Selects every state; this fires valueChanged, which stores the selection as the
                // filter.
                claimsStatesView.setSelectionInterval(0, Claim.State.descriptions.length - 1);
            }
        });
        JScrollPane scrollPane = new JScrollPane(claimsStatesView);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        claimStatesPane = new AuPanelView();
        claimStatesPane.add(claimsTitleLabel, BorderLayout.NORTH);
        claimStatesPane.add(scrollPane, BorderLayout.CENTER);
        claimStatesPane.add(selectAllStatesButton, BorderLayout.SOUTH);
        claimsStatesView.addListSelectionListener(new ListSelectionListener()
        {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Saves the new selection into the shared filter properties; the flag then stops
                // resume from re-selecting all.
                updateClaimList(true);
                selectedClaimStatuses = true;
            }
        });

        super.prepare();
    }

    /**
     * Resumes the form and restores the selected claim states.
     * @throws Exception if something went wrong.
     */
    public void resume() throws Exception {
        super.resume();
        // Loads the list items and restores the saved selection; setClaims is false so nothing is
        // written back.
        updateClaimList(false);
        //Select all by default;
        if (!selectedClaimStatuses)
            claimsStatesView.setSelectionInterval(0, Claim.State.descriptions.length - 1);
    }

    private void updateClaimList(boolean setClaims) {
        // guards against re-entry from selection events fired while updating
        synchronized (syncLock) {
            // setListData and setSelectedIndices fire selection events that call back here; the
            // flag makes those nested calls return at once.
            if (!update) return;
            update = false;
        }
        if (setClaims)
            FILTER_PROPERTIES.setClaimStates(
                    CollectionUtil.addAll(new LinkedList(), getSelectedClaimsStates()));
        else {
            Collection<?> selected = FILTER_PROPERTIES.getClaimStates();
            int[] selectedIds = new int[selected.size()];
            int i = 0;
            for (Object claim : selected)
                selectedIds[i++] = indices.get(claim);

            claimsStatesView.setListData(states);
            claimsStatesView.setSelectedIndices(selectedIds);
        }
        synchronized (syncLock) {
            update = true;
        }
    }

    public Object[] getSelectedClaimsStates() { return claimsStatesView.getSelectedValues(); }

    /**
     * Creates the button that opens the claim list.
     * @throws Exception if something went wrong.
     */
    @Override
    public void prepareButtons() throws Exception {
        createToolBarButton(EmployeeClaimActions.GET_CLAIM_LIST);        
    }

    /**
     * Returns all distributors from given list.
     */
    @Override
    public DistributorList getDistributorList(DistributorList distributors) {
        // No filtering: every distributor passed in is shown.
        return distributors;
    }
    
    /*overriden for displaying claim states panel*/
    protected JPanel getRegionPanel(String paneName) {
         JPanel leftPanel = new JPanel(new BorderLayout());
         JPanel regions = super.getRegionPanel(paneName);
         leftPanel.add(regions, BorderLayout.CENTER);
         // The claim states panel is built in prepare, so prepare must run before this is called.
         leftPanel.add(claimStatesPane, BorderLayout.SOUTH);
         return leftPanel;
    }
  
}
