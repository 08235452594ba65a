/*
 * Extends the distributor selection screen with a list of claim states placed under the region
 * panel. Choices made in the list are written to the shared FILTER_PROPERTIES, and resume() writes
 * the stored states back into the list. The update flag stops the two directions from feeding each
 * other: restoring the selection fires the list listener, but updateClaimList then returns early,
 * so the stored states are not overwritten while they are being restored.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.DistributorList;
import compass.aurora.business.claims.Claim;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.service.CollectionUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ClaimsSelectionFormNew extends DistributorSelectionForm {

	
	private JList claimsStatesView = new JList();
	private AuPanelView claimStatesPane;
	/**
	 * Maps each state description to its list position. Every stored state must be a key here, or
	 * indices.get returns null and intValue() throws.
	 */
	private Map<Object, Integer> indices;
	private final Object syncLock = new Object();
	/**
	 * True while no updateClaimList call is in progress. Only this flag is guarded by syncLock;
	 * the work between the checks runs outside the lock.
	 */
	private boolean update;
	/**
	 * Becomes true on any selection event, including events raised by the restore in resume(). The
	 * select-all fallback therefore runs only until the first such event.
	 */
	private boolean selectedClaimStatuses;
	private String[] states;
	private static final DistributionSelectionFilterProperties FILTER_PROPERTIES = DistributionSelectionFilterProperties.getInstance();    

	public ClaimsSelectionFormNew(AuPane pane) {
		super(pane, "Претензии - Список Дистрибьюторов", false, true, true);
		indices = new HashMap<Object, Integer>(Claim.State.descriptions.length);
		// A copy is used as list data, so the shared descriptions array is not handed to the
		// JList.
		states = Claim.State.descriptions.clone();
		indices.clear();
		for(int i = 0; i < states.length; i++) {
			indices.put(states[i], Integer.valueOf(i));
		}
		update = true;
		selectedClaimStatuses = false;
	}

	public void prepare() throws Exception {
		JLabel claimsTitleLabel = new JLabel("Состояния претензий:");

		claimsTitleLabel.setForeground(AuColor.COLOR_FORE);
		AuButton selectAllStatesButton = new AuButton("Выбрать все");
		selectAllStatesButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Selects every index from 0 to descriptions.length - 1. Through the listener this
				// stores all states in the filter.
				claimsStatesView.setSelectionInterval(0, Claim.State.descriptions.length - 1);
			}
		});

		JScrollPane scrollPane = new JScrollPane(claimsStatesView);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		claimStatesPane = new AuPanelView();
		claimStatesPane.add(claimsTitleLabel, BorderLayout.NORTH);
		claimStatesPane.add(scrollPane, BorderLayout.CENTER);
		// Built before super.prepare() is called, because getRegionPanel() places this pane and
		// needs it to exist.
		claimStatesPane.add(selectAllStatesButton, BorderLayout.SOUTH);

		claimsStatesView.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				updateClaimList(true); 
				selectedClaimStatuses = true;
			}
		});

		super.prepare();
	}

	public void resume() throws Exception {
		super.resume();
		updateClaimList(false);
		if(!selectedClaimStatuses) {
			claimsStatesView.setSelectionInterval(0, Claim.State.descriptions.length - 1);
		}
	}

	private void updateClaimList(boolean setClaims) {
		synchronized(syncLock) {
			if(!update) {
				return;
			}
			update = false;
		}
		// true copies the list selection into the filter; false rebuilds the list data and
		// reselects the stored states by index.
		if(setClaims) {
			FILTER_PROPERTIES.setClaimStates(CollectionUtil.addAll(new LinkedList<Object>(), getSelectedClaimsStates()));
		}else {
			Collection selected = FILTER_PROPERTIES.getClaimStates();
			int[] selectedIds = new int[selected.size()];
			int i = 0;
			for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
				selectedIds[i] = indices.get(iterator.next()).intValue();
				i++;
			}
			claimsStatesView.setListData(states);
			claimsStatesView.setSelectedIndices(selectedIds);
		}
		synchronized(syncLock) {
			update = true;
		}

	}

	public Object[] getSelectedClaimsStates() {
		return claimsStatesView.getSelectedValues();
	}

	public void prepareButtons() throws Exception {
		createToolBarButton(EmployeeClaimActions.GET_CLAIM_LIST);
	}


	/**
	 * Applies no extra filtering and returns the distributors unchanged.
	 */
	public DistributorList getDistributorList(DistributorList distributors) {
		return distributors;
	}

	protected JPanel getRegionPanel(String paneName) {
		JPanel leftPanel = new JPanel(new BorderLayout());
		JPanel regions=  super.getRegionPanel(paneName);
		leftPanel.add(regions, BorderLayout.CENTER);
		leftPanel.add(claimStatesPane, BorderLayout.SOUTH);
		return leftPanel;
	}

}
