/*
 * Holds the column descriptors and span arrays for each row kind of a grouped table: group
 * headers, items, group totals, overall totals and two CRPC total rows, plus an innerTotal flag. A
 * null descriptor means that row kind is unused, as isUsedTotalGroup and isUsedTotal show. Group
 * descriptor and spans fall back to lazily built defaults when unset. clear resets most fields for
 * reuse.
 */
package compass.aurora.client.ui.table;

import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;

public class BulkBODescriptor {	
	private TableModelDescriptor groupDescriptor = null;
	/**
	 * An empty array, not null, marks unset spans; getGroupSpans relies on that to decide when to
	 * build its default.
	 */
	private Span[] groupSpans = new Span[0];
	private TableModelDescriptor itemDescriptor = null;
	private Span[] itemSpans = new Span[0];
	private TableModelDescriptor totalGroupDescriptor = null;
	private Span[] totalGroupSpans = new Span[0];
	private TableModelDescriptor totalDescriptor = null;
	private Span[] totalSpans = new Span[0];
	
	private boolean innerTotal = false;
	
	private TableModelDescriptor totalCRPCPercentDescriptor = null;
	private Span[] totalCRPCPercentSpans = new Span[0];
	private TableModelDescriptor totalCRPCAmountDescriptor = null;
	private Span[] totalCRPCAmountSpans = new Span[0];
	

	public TableModelDescriptor getGroupDescriptor() {
		// Lazy default: a one-column descriptor showing the group name, kept for later calls until
		// it is set or cleared.
		if(groupDescriptor==null){
			groupDescriptor = new TableModelDescriptor();
			groupDescriptor.addColumn(new AuTableColumn("", Group.Name_OA));
		}
		return groupDescriptor;
	}
	public void setGroupDescriptor(TableModelDescriptor groupDescriptor) {
		this.groupDescriptor = groupDescriptor;
	}
	public Span[] getGroupSpans() {
		// The default needs itemDescriptor set first, otherwise a NullPointerException is thrown.
		// Example: with 7 item columns it builds a single Span(0, 7). Setting an empty array later
		// makes it rebuild.
		if(groupSpans.length==0){
			groupSpans = new Span[1];
			groupSpans[0] = new Span(0, itemDescriptor.getColumnCount());
		}
		return groupSpans;
	}
	public void setGroupSpans(Span[] groupSpans) {
		this.groupSpans = groupSpans;
	}
	public TableModelDescriptor getItemDescriptor() {
		return itemDescriptor;
	}
	public void setItemDescriptor(TableModelDescriptor itemDescriptor) {
		this.itemDescriptor = itemDescriptor;
	}
	public Span[] getItemSpans() {
		// Returns the stored array itself, so callers share it with this object.
		return itemSpans;
	}
	public void setItemSpans(Span[] itemSpans) {
		this.itemSpans = itemSpans;
	}
	public TableModelDescriptor getTotalGroupDescriptor() {
		return totalGroupDescriptor;
	}
	public void setTotalGroupDescriptor(TableModelDescriptor totalGroupDescriptor) {
		this.totalGroupDescriptor = totalGroupDescriptor;
	}
	public Span[] getTotalGroupSpans() {
		return totalGroupSpans;
	}
	public void setTotalGroupSpans(Span[] totalGroupSpans) {
		this.totalGroupSpans = totalGroupSpans;
	}
	public boolean isUsedTotalGroup(){
		// Group totals count as used whenever a descriptor is set, whatever their spans.
		return getTotalGroupDescriptor() != null;
	}
	public TableModelDescriptor getTotalDescriptor() {
		return totalDescriptor;
	}
	public void setTotalDescriptor(TableModelDescriptor totalDescriptor) {
		this.totalDescriptor = totalDescriptor;
	}
	public Span[] getTotalSpans() {
		return totalSpans;
	}
	public void setTotalSpans(Span[] totalSpans) {
		this.totalSpans = totalSpans;
	}
	public boolean isUsedTotal(){
		return getTotalDescriptor() != null;
	}
	
	public boolean isInnerTotal() {
		return innerTotal;
	}
	
	public void setInnerTotal(boolean innerTotal) {
		this.innerTotal = innerTotal;
	}
	
	public TableModelDescriptor getTotalCRPCPercentDescriptor() {
		return totalCRPCPercentDescriptor;
	}
	public void setTotalCRPCPercentDescriptor(TableModelDescriptor totalCrpcPercentDescriptor) {
		totalCRPCPercentDescriptor = totalCrpcPercentDescriptor;
	}
	public Span[] getTotalCRPCPercentSpans() {
		return totalCRPCPercentSpans;
	}
	public void setTotalCRPCPercentSpans(Span[] totalCrpcPercentSpans) {
		totalCRPCPercentSpans = totalCrpcPercentSpans;
	}
	public TableModelDescriptor getTotalCRPCAmountDescriptor() {
		return totalCRPCAmountDescriptor;
	}

	public void setTotalCRPCAmountDescriptor(TableModelDescriptor totalCrpcAmountDescriptor) {
		totalCRPCAmountDescriptor = totalCrpcAmountDescriptor;
	}

	public Span[] getTotalCRPCAmountSpans() {
		return totalCRPCAmountSpans;
	}

	public void setTotalCRPCAmountSpans(Span[] totalCrpcAmountSpans) {
		totalCRPCAmountSpans = totalCrpcAmountSpans;
	}

	/**
	 * innerTotal and the CRPC amount descriptor and spans keep their values. Afterwards
	 * getGroupDescriptor builds its default again, and getGroupSpans needs a new item descriptor.
	 */
	public void clear() {
		groupDescriptor  = null;
		groupSpans = new Span[0];
		itemDescriptor = null;
		itemSpans = new Span[0];
		totalGroupDescriptor = null;
		totalGroupSpans = new Span[0];
		totalDescriptor = null;
		totalSpans = new Span[0];
		totalCRPCPercentDescriptor = null;
		totalCRPCPercentSpans = new Span[0];
	}
	
}
