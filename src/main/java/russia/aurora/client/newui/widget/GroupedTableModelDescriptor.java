/*
 * Table model descriptor that also records named column groups in the order they are added. Each
 * group spans from its start position up to the start of the next group, and the last group stays
 * open-ended with UNLIMITED as its stop.
 */
package russia.aurora.client.newui.widget;

import core.aurora.client.newui.TableModelDescriptor;

import java.util.ArrayList;

public class GroupedTableModelDescriptor extends TableModelDescriptor {
	public static final int UNLIMITED = -1;

	public class GroupedColumn {
		private int startPosition;
		private String name;
		private int stopPosition;
				
		public GroupedColumn(int startPosition, String name) {
			this.startPosition = startPosition;
			this.name = name;
			// The stop stays UNLIMITED until addGroupedColumn appends the next group.
			this.stopPosition = UNLIMITED;
		}
		
		public int getStartPosition() {
			return startPosition;
		}
		public void setStartPosition(int startPosition) {
			this.startPosition = startPosition;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getStopPosition() {
			return stopPosition;
		}
		public void setStopPosition(int stopPosition) {
			this.stopPosition = stopPosition;
		}
	}
	
	private ArrayList<GroupedColumn> groupedColumns;
	
	public GroupedTableModelDescriptor(String descriptorName) {
		super(descriptorName);
		groupedColumns = new ArrayList<>();
	}
	
	public void addGroupedColumn(Integer startPosition, String name) {
		GroupedColumn previous = null;
		if(!groupedColumns.isEmpty()) {
			previous = groupedColumns.get(groupedColumns.size() - 1);
			// Closes the previous group at the new start. For example, adding (0, "A") and then
			// (3, "B") gives A from 0 to 3 and B from 3 to UNLIMITED; the order of positions is
			// not checked.
			previous.setStopPosition(startPosition);
		}
		
		groupedColumns.add(new GroupedColumn(startPosition, name));
	}
	
	public ArrayList<GroupedColumn> getGroupedColumns() {
		// Returns the live list, so changes made by callers affect the descriptor.
		return groupedColumns; 
	}
}
