/*
 * Holds the values of a single order line for the ordering UI: pack sizes, ordered quantities,
 * text-form price fields, totals, weights and a parallel set of inquiry quantities. It is a plain
 * bean built on DataModel with an integer id. Every setter stores the given reference as is and
 * every getter returns it, with no checks, conversion or derived values. Totals are therefore
 * never recomputed here; whoever fills the model must keep quantities and totals consistent.
 */
package compass.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class OrderItemModel extends DataModel {
   /**
    * Boxed Integer count fields start as null, so callers must handle null until a setter has run
    * rather than assume zero.
    */
   private Integer casePerLayer;
   private Integer casePerPallet;
   private Integer cases;
   private Integer layer;
   private Integer layerPerPallet;
   private String name;
   private Integer pallet;
   /**
    * Price, VAT and surcharge are kept as strings and never parsed, so any formatting or rounding
    * is fixed by whoever sets them.
    */
   private String price;
   private String vat;
   private String surcharge;
   private String sapCode;
   /**
    * Totals and weights use the Au value types instead of primitives; the model only holds them
    * and does no arithmetic with them.
    */
   private AuInteger totalCases;
   private AuMoney totalLowCost;
   private AuWeight totalWeightBrutto;
   private AuWeight totalWeightNetto;
   private AuWeight weightBrutto;
   private AuWeight weightNetto;
   /**
    * The inquiry quantities are stored apart from pallet, layer and cases; changing one group
    * leaves the other untouched.
    */
   private Integer inquiryPallet;
   private Integer inquiryLayer;
   private Integer inquiryCases;
   private AuInteger inquiryTotalCases;
   
   /**
    * The id goes straight to DataModel; all other fields stay null until set.
    */
   public OrderItemModel(int id) {
      super(id);
   }

   public Integer getCasePerLayer() {
      return casePerLayer;
   }

   public void setCasePerLayer(Integer casePerLayer) {
      this.casePerLayer = casePerLayer;
   }

   public Integer getCasePerPallet() {
      return casePerPallet;
   }

   public void setCasePerPallet(Integer casePerPallet) {
      this.casePerPallet = casePerPallet;
   }

   public Integer getCases() {
      return cases;
   }

   public void setCases(Integer cases) {
      this.cases = cases;
   }

   public Integer getLayer() {
      return layer;
   }

   public void setLayer(Integer layer) {
      this.layer = layer;
   }

   public Integer getLayerPerPallet() {
      return layerPerPallet;
   }

   public void setLayerPerPallet(Integer layerPerPallet) {
      this.layerPerPallet = layerPerPallet;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public Integer getPallet() {
      return pallet;
   }

   public void setPallet(Integer pallet) {
      this.pallet = pallet;
   }

   public String getPrice() {
      return price;
   }

   public void setPrice(String price) {
      this.price = price;
   }

   public String getVat() {
      return vat;
   }

   public void setVat(String vat) {
      this.vat = vat;
   }

   public String getSapCode() {
      return sapCode;
   }

   public void setSapCode(String sapCode) {
      this.sapCode = sapCode;
   }

   public AuInteger getTotalCases() {
      return totalCases;
   }

   /**
    * Changing cases, layers or pallets does not update this value; it holds whatever total was
    * last passed in.
    */
   public void setTotalCases(AuInteger totalCases) {
      this.totalCases = totalCases;
   }

   public AuMoney getTotalLowCost() {
      return totalLowCost;
   }

   public void setTotalLowCost(AuMoney totalLowCost) {
      this.totalLowCost = totalLowCost;
   }

   public AuWeight getTotalWeightBrutto() {
      return totalWeightBrutto;
   }

   public void setTotalWeightBrutto(AuWeight totalWeightBrutto) {
      this.totalWeightBrutto = totalWeightBrutto;
   }

   public AuWeight getTotalWeightNetto() {
      return totalWeightNetto;
   }

   public void setTotalWeightNetto(AuWeight totalWeightNetto) {
      this.totalWeightNetto = totalWeightNetto;
   }

   public AuWeight getWeightBrutto() {
      return weightBrutto;
   }

   public void setWeightBrutto(AuWeight weightBrutto) {
      this.weightBrutto = weightBrutto;
   }

   public AuWeight getWeightNetto() {
      return weightNetto;
   }

   public void setWeightNetto(AuWeight weightNetto) {
      this.weightNetto = weightNetto;
   }

   public Integer getInquiryPallet() {
      return inquiryPallet;
   }

   public void setInquiryPallet(Integer inquiryPallet) {
      this.inquiryPallet = inquiryPallet;
   }

   public Integer getInquiryLayer() {
      return inquiryLayer;
   }

   public void setInquiryLayer(Integer inquiryLayer) {
      this.inquiryLayer = inquiryLayer;
   }

   public Integer getInquiryCases() {
      return inquiryCases;
   }

   public void setInquiryCases(Integer inquiryCases) {
      this.inquiryCases = inquiryCases;
   }

   public AuInteger getInquiryTotalCases() {
      return inquiryTotalCases;
   }

   /**
    * Like totalCases, this is independent of the individual inquiry counts and is not derived from
    * them.
    */
   public void setInquiryTotalCases(AuInteger inquiryTotalCases) {
      this.inquiryTotalCases = inquiryTotalCases;
   }

   public String getSurcharge() {
      return surcharge;
   }

   public void setSurcharge(String surcharge) {
      this.surcharge = surcharge;
   }
}
