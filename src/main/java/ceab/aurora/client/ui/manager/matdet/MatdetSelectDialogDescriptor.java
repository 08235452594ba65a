/*
 * Carries the state of the MatDet level selection dialog: the level, the lists that fill the
 * combos, the captions and the items the user has picked. The dialog reads the level to choose its
 * size and which combos to show, takes the lists to fill the combos, and the combo listeners write
 * the picked items back through the setters. It is a plain holder whose setters store values as
 * given, null included, with no checks.
 */
package ceab.aurora.client.ui.manager.matdet;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;

public class MatdetSelectDialogDescriptor extends SingleBusinessObject {
	
	/**
	 * Decides the dialog's height and whether anything beyond the sales organisation combo is
	 * shown.
	 */
	private MatDetLevel matdetLevel;
	
	/**
	 * A plain int, so it reads 0 until set.
	 */
	private int selectedItemId;
	
	/**
	 * Null until the user picks in the matching combo; the four selected items are each written
	 * only by that combo's listener.
	 */
	private MatdetSelectItem selectedSalesOrgItem;
	
	private MatdetSelectItem selectedPlantItem;
	
	private MatdetSelectItem selectedPriceListTypeItem;
	
	private MatdetSelectItem selectedDistributionChannelItem;
	
	private String formTitle;
	
	private String formCaption;
	
	private String salesOrgFormTitle;
	
	private String salesOrgFormCaption;
	
	/**
	 * Lists for the four combos; the dialog tests their sizes, so these getters returning null
	 * would make that test throw NullPointerException.
	 */
	private BusinessObjectList salesOrgItemList;
	
	private BusinessObjectList plantItemList;
	
	private BusinessObjectList priceListTypeItemList;
	
	private BusinessObjectList distributionChannelItemList;

	public MatDetLevel getMatdetLevel() {
		return matdetLevel;
	}

	public void setMatdetLevel(MatDetLevel matdetLevel) {
		this.matdetLevel = matdetLevel;
	}

	public int getSelectedItemId() {
		return selectedItemId;
	}

	public void setSelectedItemId(int selectedId) {
		this.selectedItemId = selectedId;
	}

	public String getFormTitle() {
		return formTitle;
	}

	public void setFormTitle(String formTitle) {
		this.formTitle = formTitle;
	}

	public String getFormCaption() {
		return formCaption;
	}

	public void setFormCaption(String formCaption) {
		this.formCaption = formCaption;
	}

	public String getSalesOrgFormTitle() {
		return salesOrgFormTitle;
	}

	public void setSalesOrgFormTitle(String salesOrgFormTitle) {
		this.salesOrgFormTitle = salesOrgFormTitle;
	}

	/**
	 * Shown as the label of the sales organisation pane.
	 */
	public String getSalesOrgFormCaption() {
		return salesOrgFormCaption;
	}

	public void setSalesOrgFormCaption(String salesOrgFormCaption) {
		this.salesOrgFormCaption = salesOrgFormCaption;
	}

	public MatdetSelectItem getSelectedSalesOrgItem() {
		return selectedSalesOrgItem;
	}

	public void setSelectedSalesOrgItem(MatdetSelectItem selectedSalesOrgItem) {
		this.selectedSalesOrgItem = selectedSalesOrgItem;
	}

	public BusinessObjectList getSalesOrgItemList() {
		return salesOrgItemList;
	}

	public void setSalesOrgItemList(BusinessObjectList salesOrgItemList) {
		this.salesOrgItemList = salesOrgItemList;
	}

	public BusinessObjectList getPlantItemList() {
		return plantItemList;
	}

	public void setPlantItemList(BusinessObjectList plantItemList) {
		this.plantItemList = plantItemList;
	}

	public BusinessObjectList getPriceListTypeItemList() {
		return priceListTypeItemList;
	}

	public void setPriceListTypeItemList(BusinessObjectList priceListTypeItemList) {
		this.priceListTypeItemList = priceListTypeItemList;
	}

	public BusinessObjectList getDistributionChannelItemList() {
		return distributionChannelItemList;
	}

	public void setDistributionChannelItemList(
			BusinessObjectList distributionChannelItemList) {
		this.distributionChannelItemList = distributionChannelItemList;
	}

	public MatdetSelectItem getSelectedPlantItem() {
		return selectedPlantItem;
	}

	public void setSelectedPlantItem(MatdetSelectItem selectedPlantItem) {
		this.selectedPlantItem = selectedPlantItem;
	}

	public MatdetSelectItem getSelectedPriceListTypeItem() {
		return selectedPriceListTypeItem;
	}

	public void setSelectedPriceListTypeItem(
			MatdetSelectItem selectedPriceListTypeItem) {
		this.selectedPriceListTypeItem = selectedPriceListTypeItem;
	}

	public MatdetSelectItem getSelectedDistributionChannelItem() {
		return selectedDistributionChannelItem;
	}

	public void setSelectedDistributionChannelItem(
			MatdetSelectItem selectedDistributionChannelItem) {
		this.selectedDistributionChannelItem = selectedDistributionChannelItem;
	}	
}
