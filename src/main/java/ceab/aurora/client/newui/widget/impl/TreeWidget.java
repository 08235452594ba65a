/*
 * Presents a FiltersGroupModel as a check box tree. The root node holds the header, each named
 * group becomes a node with one leaf per filter, and the filters of the group keyed
 * "EMPTY_GROUP_NAME" sit directly under the root. refresh creates the JTree on its first call,
 * rebuilds the nodes from the data, expands every row, collapses the groups listed as minimized at
 * start, and installs a check box editor. A click passes the node's text and its new state to the
 * datasource's FiltersGroupDescriptor, copies the model's states back into the existing nodes,
 * re-expands rows and fires a selection event. Selection events also fire after each refresh and
 * whenever the tree is added to an ancestor.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.CheckBoxNodeEditor;
import ceab.aurora.client.newui.CheckBoxNodeRenderer;
import ceab.aurora.client.newui.CheckBoxTreeNode;
import ceab.aurora.client.newui.DistributorFiltersTreeModel;
import ceab.aurora.client.newui.FiltersGroupDescriptor;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.widget.events.WidgetEvent;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class TreeWidget extends GenericWidget.GenericScrollWidget implements AncestorListener
{
	private JTree tree;
	private FiltersGroupModel dataModel;
	/**
	 * Kept between refreshes so that clicks can update node states in place instead of rebuilding
	 * the tree.
	 */
	private CheckBoxTreeNode UIModelRoot;
	
	public TreeWidget(String title, UiNode parent,
			TableModelDescriptor descriptor, boolean enableShadow, Side ... sides)
	{
		this(title, parent, descriptor, enableShadow,null,false, sides);
	}
	
	public TreeWidget(String title, UiNode parent,
			TableModelDescriptor descriptor, boolean enableShadow,
			MinimizeSide minimizeSide, boolean minimized, Side ... sides)
	{
		super(title, parent, descriptor, enableShadow, minimizeSide, minimized, sides);
		contentPanel.setLayout(new BorderLayout());
	}

	public JTree getTree() 
	{
		return tree;
	}

	public FiltersGroupModel getFilter() 
	{
		return dataModel;
	}
	
	/**
	 * Groups are visited in getGroupsStates order, and each group's filters are looked up in
	 * getFilters by its name. For example, groups {"A": true, "EMPTY_GROUP_NAME": false} with
	 * filters A: [x, y] and EMPTY_GROUP_NAME: [z] give the tree root → A(x, y), z.
	 */
	private CheckBoxTreeNode createUIModel(FiltersGroupModel dataModel)
	{
	    boolean selectedAll = dataModel.getHeaderValue();
	    List<CheckBoxTreeNode> upperNodes = new ArrayList<CheckBoxTreeNode>();
	    for(Map.Entry<String,Boolean> upperNodeData : dataModel.getGroupsStates().entrySet())
	    {
	        List<CheckBoxTreeNode> lowerNodes = new ArrayList<CheckBoxTreeNode>();
	        for(SingleFilterModel lowerNode : dataModel.getFilters().get(upperNodeData.getKey()))
	        {
	            lowerNodes.add(new CheckBoxTreeNode(lowerNode.getValue(), lowerNode.getName()));
	        }
	        // The unnamed group gets no node of its own: its leaves are added at group level, and
	        // its group state is not used.
	        if(!upperNodeData.getKey().equals("EMPTY_GROUP_NAME"))
	        {
        	    CheckBoxTreeNode upper = new CheckBoxTreeNode(
        	            upperNodeData.getValue(), 
        	            upperNodeData.getKey(), 
        	            lowerNodes.toArray(new CheckBoxTreeNode[0]));
        	    
        	    upperNodes.add(upper);
	        }
	        else
	        {
	            upperNodes.addAll(lowerNodes);
	        }
	    }
        return new CheckBoxTreeNode(selectedAll, dataModel.getHeaderName(), upperNodes.toArray(new CheckBoxTreeNode[0]));
	}
	
	/**
	 * Leaves are matched to filters by position, so the node children must be in the same order as
	 * the filter lists they were built from.
	 */
	private void updateUIModel(FiltersGroupModel dataModel, CheckBoxTreeNode UIModelRoot)
	{
	    UIModelRoot.setValue(dataModel.getHeaderValue());
	    for(CheckBoxTreeNode upper : UIModelRoot.getChildrenNodesList())
	    {
	        // Filter nodes placed directly under the root usually have no group state under their
	        // text, which sends them to the name match below.
	        Boolean groupState = dataModel.getGroupsStates().get(upper.getText());
	        if(groupState!=null)
	        {
    	        upper.setValue(groupState);
                for(int i = 0; i < upper.getChildrenNodesList().size(); i++)
    	        {
    	            CheckBoxTreeNode lower = upper.getChildrenNodesList().get(i);
    	            lower.setValue(dataModel.getFilters().get(upper.getText()).get(i).getValue());
    	        }
	        }
	        //this is a group without name
	        else
	        {
                for(SingleFilterModel singleFilterModel: dataModel.getFilters().get("EMPTY_GROUP_NAME"))
                {
                    // The filter name is trimmed and compared to the node text ignoring case. The
                    // first match wins, and with no match the node keeps its old value.
                    if(singleFilterModel.getName().trim().equalsIgnoreCase(upper.getText()))
                    {
                        upper.setValue(singleFilterModel.getValue());
                        break;
                    }
                }
	        }
	    }
	    component.repaint();
	}
	
	/**
	 * Only the root, group and leaf levels are searched, comparing each node's editor check box,
	 * and null is returned when none of them matches.
	 */
	private CheckBoxTreeNode findNodeByCheckBox(JCheckBox cb)
	{
	    CheckBoxTreeNode root = (CheckBoxTreeNode)tree.getModel().getRoot();
	    if(root.getEditor().equals(cb))
	    {
	        return root;
	    }
	    for(CheckBoxTreeNode upper : root.getChildrenNodesList())
	    {
	        if(upper.getEditor().equals(cb))
	        {
	            return upper;
	        }
	        for(CheckBoxTreeNode lower : upper.getChildrenNodesList())
	        {
	            if(lower.getEditor().equals(cb))
                {
                    return lower;
                }
	        }
	    }
	    return null;
	}

	@Override
	public void refresh(Object param)
	{
		// Until a datasource is set, no tree is built and no event fires.
		if(datasource==null) return;
		
		// The tree is created once; later refreshes reuse it and only replace its model.
		if(tree==null)
		{
			tree = new JTree();
			tree.setRowHeight(25);
			tree.setCellRenderer(new CheckBoxNodeRenderer());
			tree.setEditable(true);
			setScrollComponent(tree, true, null, BorderLayout.CENTER);
			tree.addAncestorListener(this);
		}

		try 
		{
			// Exceptions from the superclass refresh are printed, and the rebuild then goes on
			// with whatever data holds.
			super.refresh(param);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		dataModel = (FiltersGroupModel)data;
		
		final TreeWidget treeWidget = this;
		UIModelRoot = createUIModel(dataModel);
		tree.setModel(new DistributorFiltersTreeModel(UIModelRoot));
		// The loop condition rereads getRowCount, so rows revealed by expanding a row are also
		// visited, and every level ends up expanded.
		for(int i=0; i<tree.getRowCount(); i++)
        {
            tree.expandRow(i);
        }
		List<Integer> minimizedInStartGroups = dataModel.getMinimizedInStartGroups();
		// Groups are handled from the end of the list. Collapsing a row never shifts the rows
		// above it, so for an ascending list the row numbers computed from the fully expanded
		// layout stay valid.
		for(int i = minimizedInStartGroups.size()-1; i >= 0; i--)
		{
		    //THIS is the index of TRULY minimized menu which does not exist here, 
		    //so we must transfer it to display representation.
		    int group = minimizedInStartGroups.get(i);
		    // The group index is turned into a name by its position in the key order of
		    // getFilters.
		    String groupName = (String) dataModel.getFilters().keySet().toArray()[group];
		    // Row 0 is the root, and each earlier group counts as one row plus one row per filter.
		    // For example, with A holding 2 filters before B, B's row is 1 + (2 + 1) = 4.
		    int rowNumber = 1;
		    for(Map.Entry<String, List<SingleFilterModel>> e : dataModel.getFilters().entrySet())
		    {
		        if(e.getKey().equals(groupName)) break;
		        rowNumber+=e.getValue().size()+1;
		    }
		    
		    tree.collapseRow(rowNumber);
		}
		try 
		{
			fireOnSelection(new WidgetEvent(treeWidget,dataModel));
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// A new editor is installed on every refresh, and a listener is added the first time an
		// editor component is requested for each check box.
		tree.setCellEditor(new  CheckBoxNodeEditor(tree)
		{
		    private final Set<Object> listenedCheckBoxes = new HashSet<>();

		    @Override
            public Component getTreeCellEditorComponent(JTree tree, 
                Object value, boolean selected, boolean expanded,
                boolean leaf, int row)
            {
			    Component editor = renderer.getTreeCellRendererComponent( 
	                tree, value, true, expanded, leaf, row, true );
			    // Set.add returns false for a check box already seen, so each check box gets
			    // exactly one listener however often an editor is requested.
			    if(editor instanceof CheckBoxTreeNode && listenedCheckBoxes.add(((CheckBoxTreeNode)editor).getEditor()))
			    {
		            ((CheckBoxTreeNode)editor).getEditor().addActionListener(new ActionListener()
		            {
		                public void actionPerformed(ActionEvent e)
		                {
		                    if(e.getSource() instanceof JCheckBox)
		                    {
		                        JCheckBox checkBox = (JCheckBox)e.getSource();
		                        try
		                        {
		                            FiltersGroupDescriptor descriptor = 
		                                (FiltersGroupDescriptor) datasource.getDescriptor();
		                            // Rows that were expanded before the change are expanded again
		                            // afterwards, by row index; rows that were collapsed are left
		                            // as they are.
		                            List<Boolean> expansionStatesList = new ArrayList<Boolean>();
		                            for(int i=0; i<tree.getRowCount(); i++)
		                            {
		                                expansionStatesList.add(tree.isExpanded(i));
		                            }
		                            // After the descriptor applies the clicked node's new state,
		                            // updateUIModel copies every state from the model into the
		                            // existing nodes, so any other states the descriptor changed
		                            // also show up.
		                            descriptor.setValue(dataModel, 
                                        findNodeByCheckBox(checkBox).getText(), 
                                        checkBox.isSelected());
		                            updateUIModel(dataModel, UIModelRoot);
		                            for(int i=0; i<tree.getRowCount(); i++)
		                            {
		                                if(expansionStatesList.get(i))
		                                {
		                                    tree.expandRow(i);
		                                }
		                            }
		                            fireOnSelection(new WidgetEvent(treeWidget,dataModel));
		                        }
		                        catch (Exception ex)
                                {
		                            ex.printStackTrace();
                                }
		                    }
		                    // Editing is stopped whether or not the update above succeeded.
		                    if(stopCellEditing())
		                    {
		                        fireEditingStopped();
		                    }
		                }
		            });
			    }
                return editor;
            }
		});
	}

	/**
	 * The event carries the model from the last refresh.
	 */
	public void ancestorAdded(AncestorEvent event)
	{
		try 
		{
			fireOnSelection(new WidgetEvent(this,dataModel));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	public void ancestorRemoved(AncestorEvent event) {}

	public void ancestorMoved(AncestorEvent event) {}
	
}
