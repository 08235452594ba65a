/*
 * Holds the state shared between the matdet select dialog and the code that opens it: the level,
 * the titles and captions, the four option lists and the four current choices. The dialog reads
 * the level, the form title, the sales org caption and the lists, and its combo listeners write
 * the selected items back. Fields that are never set stay null, and selectedItemId stays 0. Every
 * setter stores the reference exactly as given, so later changes to a list passed in are visible
 * through the descriptor.
 */
package compass.aurora.client.ui.manager.matdet;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;

public class MatdetSelectDialogDescriptor extends SingleBusinessObject {
    /**
     * Decides the dialog's height and whether any combo besides sales org is shown.
     */
    private MatDetLevel matdetLevel;
	/**
	 * Not read by the dialog; it only holds whatever the caller sets.
	 */
	private int selectedItemId;
    /**
     * Updated by the dialog's combo listeners each time the user picks an item; null until a pick
     * is made.
     */
    private MatdetSelectItem selectedSalesOrgItem;
    private MatdetSelectItem selectedPlantItem;
    private MatdetSelectItem selectedPriceListTypeItem;
    private MatdetSelectItem selectedDistributionChannelItem;
    private String formTitle;
    /**
     * Not read by the dialog, which uses formTitle and salesOrgFormCaption instead.
     */
    private String formCaption;
    private String salesOrgFormTitle;
    private String salesOrgFormCaption;
    /**
     * An empty plant, price list type or channel list hides that combo in the dialog; the sales
     * org combo is shown whatever its list holds.
     */
    private BusinessObjectList salesOrgItemList;
    private BusinessObjectList plantItemList;
    private BusinessObjectList priceListTypeItemList;
    private BusinessObjectList distributionChannelItemList;
    
	
    public MatDetLevel getMatdetLevel(){
    	return matdetLevel;
    }
    public void setMatdetLevel(MatDetLevel matdetLevel){
    	this.matdetLevel=matdetLevel;
    }
	public int getSelectedItemId() {
		return selectedItemId;
	}
	public void setSelectedItemId(int selectedItemId) {
		this.selectedItemId = selectedItemId;
	}		
	public String getFormTitle(){
		return formTitle;
	}
	public void setFormTitle(String formTitle){
		this.formTitle=formTitle;
	}
	public String getFormCaption(){
		return formCaption;
	}
	public void setFormCaption(String formCaption){
		this.formCaption=formCaption;
	}
	public String getSalesOrgFormTitle(){
		return this.salesOrgFormTitle;
	}
	public void setSalesOrgFormTitle(String salesOrgFormTitle){
		this.salesOrgFormTitle=salesOrgFormTitle;
	}
	public String getSalesOrgFormCaption(){
		return this.salesOrgFormCaption;
	}
	public void setSalesOrgFormCaption(String salesOrgFormCaption){
		this.salesOrgFormCaption=salesOrgFormCaption;
	}	
	public MatdetSelectItem getSelectedSalesOrgItem(){
		return this.selectedSalesOrgItem;
	}
    public void setSelectedSalesOrgItem(MatdetSelectItem selectedSalesOrgItem){
    	 this.selectedSalesOrgItem=selectedSalesOrgItem;
    }	
	public BusinessObjectList getSalesOrgItemList(){
		return this.salesOrgItemList;
	}
	public void setSalesOrgItemList(BusinessObjectList salesOrgItemList){
		this.salesOrgItemList=salesOrgItemList;
	}
	public BusinessObjectList getPlantItemList() {
		return plantItemList;
	}
	public void setPlantItemList(BusinessObjectList plantItemList) {
		this.plantItemList = plantItemList;
	}
	public BusinessObjectList getPriceListTypeItemList(){
		return this.priceListTypeItemList;
	}
	public void setPriceListTypeItemList(BusinessObjectList priceListTypeItemList){
		this.priceListTypeItemList=priceListTypeItemList;
	}
	public BusinessObjectList getDistributionChannelItemList(){
		return this.distributionChannelItemList;
	}
	public void setDistributionChannelItemList(BusinessObjectList distributionChannelItemList){
		this.distributionChannelItemList=distributionChannelItemList;
	}
	public MatdetSelectItem getSelectedPlantItem() {
		return this.selectedPlantItem;
	}
	public void setSelectedPlantItem(MatdetSelectItem selectedPlantItem) {
		this.selectedPlantItem = selectedPlantItem;
	}
	public MatdetSelectItem getSelectedPriceListTypeItem(){
		return this.selectedPriceListTypeItem;
	}
	public void setSelectedPriceListTypeItem(MatdetSelectItem selectedPriceListTypeItem){
		this.selectedPriceListTypeItem=selectedPriceListTypeItem;
	}
	public MatdetSelectItem getSelectedDistributionChannelItem(){
		return this.selectedDistributionChannelItem;
	}
	public void setSelectedDistributionChannelItem(MatdetSelectItem selectedDistributionChannelItem){
		this.selectedDistributionChannelItem=selectedDistributionChannelItem;
	}
}
