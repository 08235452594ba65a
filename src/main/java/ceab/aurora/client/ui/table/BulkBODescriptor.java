/*
 * Holds layout settings for a grouped table: a descriptor and a span array each for group rows,
 * item rows, group totals, overall totals and two CRPC total kinds. The group descriptor and group
 * spans build defaults lazily on first read. Every other field is a plain getter and setter pair,
 * and the isUsed methods treat a non-null descriptor as enabled. clear nulls the descriptors and
 * empties the span arrays of the group, item, group-total, total and CRPC percent pairs; the CRPC
 * amount pair keeps its values.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;

public class BulkBODescriptor {
	
	private TableModelDescriptor groupDescriptor = null;  
	/**
	 * Span arrays start empty rather than null, so their length can always be read. getGroupSpans
	 * treats length 0 as not set.
	 */
	private Span[] groupSpans = new Span[ 0 ];
	
	private TableModelDescriptor itemDescriptor = null;      
	private Span[] itemSpans = new Span[ 0 ];

	private TableModelDescriptor totalGroupDescriptor = null;
	private Span[] totalGroupSpans = new Span[ 0 ];
	
	private TableModelDescriptor totalDescriptor = null; // post(pre)
	private Span[] totalSpans = new Span[ 0 ];
	
	private boolean innerTotal = false;
	
	private TableModelDescriptor totalCRPCPercentDescriptor = null;
	private Span[] totalCRPCPercentSpans = new Span[ 0 ];
	
	private TableModelDescriptor totalCRPCAmountDescriptor = null;
	private Span[] totalCRPCAmountSpans = new Span[ 0 ];
	
	/**
	 * The default is one column with an empty header bound to Group.Name_OA. It is kept once
	 * built, until clear or a setter replaces it.
	 */
	public TableModelDescriptor getGroupDescriptor() {
		if( groupDescriptor == null ) {
			groupDescriptor = new TableModelDescriptor();
			groupDescriptor.addColumn( new AuTableColumn( "", Group.Name_OA ) );
		}
		return groupDescriptor;
	}
	public void setGroupDescriptor( TableModelDescriptor groupDescriptor ) {
		this.groupDescriptor = groupDescriptor;
	}
	
	/**
	 * An empty array is replaced by one Span over the item columns. Example: a 6-column item
	 * descriptor gives new Span(0, 6). itemDescriptor must be set first, or this throws
	 * NullPointerException. Setting an empty array makes the next call rebuild the default.
	 */
	public Span[] getGroupSpans() {
		if( groupSpans.length == 0 ) {
			groupSpans = new Span[ 1 ];
			groupSpans[ 0 ] = new Span( 0, itemDescriptor.getColumnCount() );
		}
		return groupSpans;
	}
	public void setGroupSpans( Span[] groupSpans ) {
		this.groupSpans = groupSpans;
	}
    
   	public TableModelDescriptor getItemDescriptor() {
        return itemDescriptor;
    }
    
    public void setItemDescriptor( TableModelDescriptor itemDescriptor ) {
        this.itemDescriptor = itemDescriptor;
    }
    
	public Span[] getItemSpans() {
		return itemSpans;
	}
	public void setItemSpans( Span[] itemSpans ) {
		this.itemSpans = itemSpans;
	}
	
	public TableModelDescriptor getTotalGroupDescriptor() {
		return totalGroupDescriptor;
	}
	public void setTotalGroupDescriptor( TableModelDescriptor totalGroupDescriptor ) {
		this.totalGroupDescriptor = totalGroupDescriptor;
	}
	
	public Span[] getTotalGroupSpans() {
		return totalGroupSpans;
	}
	public void setTotalGroupSpans( Span[] totalSpans ) {
		this.totalGroupSpans = totalSpans;
	}
	
	/**
	 * Group totals count as used only while a group-total descriptor is set; the spans play no
	 * part.
	 */
	public boolean isUsedTotalGroup() {
		return getTotalGroupDescriptor() != null;
	}
	
	public TableModelDescriptor getTotalDescriptor() {
		return totalDescriptor;
	}
	public void setTotalDescriptor( TableModelDescriptor totalDescriptor ) {
		this.totalDescriptor = totalDescriptor;
	}
	
	public Span[] getTotalSpans() {
		return totalSpans;
	}
	public void setTotalSpans( Span[] totalSpans ) {
		this.totalSpans = totalSpans;
	}
	
	/**
	 * Overall totals count as used only while a total descriptor is set.
	 */
	public boolean isUsedTotal() {
		return getTotalDescriptor() != null;
	}
	
	public boolean isInnerTotal() {
		return innerTotal;
	}
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	public void setInnerTotal(boolean innerTotal) {
		this.innerTotal = innerTotal;
	}
	
	public TableModelDescriptor getTotalCRPCPercentDescriptor() {
		return totalCRPCPercentDescriptor;
	}
	public void setTotalCRPCPercentDescriptor( TableModelDescriptor totalCRPCPercentDescriptor ) {
		this.totalCRPCPercentDescriptor = totalCRPCPercentDescriptor;
	}
	public Span[] getTotalCRPCPercentSpans() {
		return totalCRPCPercentSpans;
	}
	public void setTotalCRPCPercentSpans( Span[] totalCRPCPercentSpans ) {
		this.totalCRPCPercentSpans = totalCRPCPercentSpans;
	}
	
	public TableModelDescriptor getTotalCRPCAmountDescriptor() {
		return totalCRPCAmountDescriptor;
	}
	public void setTotalCRPCAmountDescriptor( TableModelDescriptor totalCRPCAmountDescriptor ) {
		this.totalCRPCAmountDescriptor = totalCRPCAmountDescriptor;
	}
	public Span[] getTotalCRPCAmountSpans() {
		return totalCRPCAmountSpans;
	}
	public void setTotalCRPCAmountSpans( Span[] totalCRPCAmountSpans ) {
		this.totalCRPCAmountSpans = totalCRPCAmountSpans;
	}
	
	/**
	 * innerTotal is not reset. The group descriptor and group spans rebuild their defaults on
	 * their next read.
	 */
	public void clear() {
		groupDescriptor = null;  
		groupSpans = new Span[ 0 ];
		
		itemDescriptor = null;      
		itemSpans = new Span[ 0 ];

		totalGroupDescriptor = null;
		totalGroupSpans = new Span[ 0 ];
		
		totalDescriptor = null; // post(pre)
		totalSpans = new Span[ 0 ];
		
		totalCRPCPercentDescriptor = null;
		totalCRPCPercentSpans = new Span[ 0 ];
	}
}
