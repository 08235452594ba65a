/*
 * Shows the items of a BusinessObjectList in a scrollable JList and returns the business objects
 * the user has selected. setBusinessObject stores the list and calls refresh, which copies each
 * item into the list model. The selection methods read back from that model, so refresh has to run
 * after the list changes before the view reflects the change. The class also provides a select-all
 * action.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class ListListView extends JScrollPane implements ListView {

	protected BusinessObjectList list;

	protected DefaultListModel model = new DefaultListModel();

    private JList view = new JList(model);

    private Action selectAllAction;
	

	public ListListView () {
		setViewportView(view);

        // The action selects from model index 0 to the last index, which covers every row
        // currently in the model.
        selectAllAction = new AbstractAction("Выбрать все"){
			public void actionPerformed(ActionEvent e) {
                view.addSelectionInterval(0, view.getModel().getSize() - 1);
            }
        };
	}


	public void setBusinessObject (BusinessObject bo) {
		if (bo instanceof BusinessObjectList) {
			list = (BusinessObjectList) bo;
			refresh();
		} else {
			throw new RuntimeException("Business object is not instance of [BusinessObjectList]");
		}
	}

	public BusinessObject getBusinessObject () {
		return list;
	}



	public void refresh () {
		model.clear();
		// This relies on setBusinessObject having run first, because list stays null until then.
		for (int i = 0; i < list.size(); i++) {
			model.addElement(list.getBO(i));
		}
	}


	public void updateBO () {
	}


	public BusinessObject[] getSelectedObjects () {
        // getSelectedIndices returns indices in ascending order, so the array follows model order
        // rather than the order in which rows were clicked.
        int[] indices = view.getSelectedIndices();
        BusinessObject[] selectedObjects = new BusinessObject[indices.length];
        for (int i = 0; i < indices.length; i++) {
            selectedObjects[i] = (BusinessObject)view.getModel().getElementAt(indices[i]);
        }
		return selectedObjects;
	}

	/**
	 * Returns the selected object with the lowest index, or null when nothing is selected.
	 */
	public BusinessObject getSelectedObject () {
		BusinessObject[] selectedObjects = getSelectedObjects();
		if (selectedObjects.length == 0)
			return null;
		else
			return selectedObjects[0];
	}

	public JList getList () {
		return view;
	}


	public boolean checkControls () {
		return true;
	}

	public Action getSelectAllAction() {
		return selectAllAction;
	}
}
