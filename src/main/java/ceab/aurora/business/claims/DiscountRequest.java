/*
 * Models a discount request document on a claim. It holds the customer, reason, invoice numbers,
 * amount, currency and two claim-type flags alongside its inherited item list. Distributor and
 * invoice details come from the owning claim rather than being stored here. switchList keeps a
 * copy of the first list it sees and rebuilds the live list from that copy, either in full or
 * without empty items. addBOListener passes a listener on to the items held at the time of the
 * call.
 */
package ceab.aurora.business.claims;

import ceab.aurora.service.Util;

import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.business.Item;
import core.aurora.service.HashList;
import core.aurora.service.OID;

import java.util.Collections;
import java.util.List;

public class DiscountRequest extends AbstractClaimDocument {

    /**
     * Default currency code until setCurrency replaces it.
     */
    private String currency = "RuB";
    private String requestor;           // инициатор претензии
    private Boolean freshnessClaim = Boolean.FALSE;         // претензия по срокам
    private Boolean packageDamageClaim = Boolean.FALSE;     // претензия по повреждению упаковки
    private String creationDate;
    private String customer;
    private String customerSapCode;
    private String requestReason = "";
    private String invoiceNumbers;
    private double amountOfDiscount;
    private int status = 0;
    /**
     * Snapshot of the items, taken on the first switchList call. It is null until then and is
     * never refreshed afterwards.
     */
    private List<DiscountRequest> fullList;

    public DiscountRequest() {
    }

    public DiscountRequest(OID oid) {
        super(oid);
    }

    public String getRequestor() {
        return requestor;
    }

    public void setRequestor(String requestor) {
        this.requestor = requestor;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomerSapCode(String customerSapCode) {
        this.customerSapCode = customerSapCode;
    }

    public String getCustomerSapCode() {
        return customerSapCode;
    }

    public void setRequestReason(String requestReason) {
        this.requestReason = requestReason;
    }

    public String getRequestReason() {
        return requestReason;
    }

    public void setInvoiceNumbers(String invoiceNumbers) {
        this.invoiceNumbers = invoiceNumbers;
    }

    public String getInvoiceNumbers() {
        return invoiceNumbers;
    }

    public void setAmountOfDiscount(double amountOfDiscount) {
        this.amountOfDiscount = amountOfDiscount;
    }

    public double getAmountOfDiscount() {
        return amountOfDiscount;
    }

    public String getDistributorSapCode() {
        return getClaim().getDistributorSapCode();
    }

    public String getDistributorCode() {
        return getClaim().getDistributorCode();
    }

    /**
     * Uses the claim's international distributor name, not its plain name.
     */
    public String getDistributorName() {
        return getClaim().getDistributorInternationalName();
    }

    public String getInvoice() {
        return getClaim().getInvoiceNumber();
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Boolean getFreshnessClaim() {
        return freshnessClaim;
    }

    public Boolean getPackageDamageClaim() {
        return packageDamageClaim;
    }

    public void setFreshnessClaim(Boolean freshnessClaim) {
        this.freshnessClaim = freshnessClaim;
    }

    public void setPackageDamageClaim(Boolean packageDamageClaim) {
        this.packageDamageClaim = packageDamageClaim;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return "Запрос на скидку";
    }

    /**
     * Any item priced at exactly 0, or with no price set, counts as unknown.
     */
    public boolean hasUnknownPriceItems() {
        // Stops at the first match. Every element is cast to DiscountRequestItem, so any other
        // element type throws ClassCastException.
        for (Object o : this) {
            DiscountRequestItem element = (DiscountRequestItem) o;
            if (element.getPrice() == null || element.getPrice().doubleValue() == 0.) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the listener on the document and then on each element present now. Elements added
     * later are not registered by this call.
     */
    @Override
    public void addBOListener(BOListener boListener) {
        super.addBOListener(boListener);
        for (Object o : this) {
            BusinessObject element = (BusinessObject) o;
            element.addBOListener(boListener);
        }
    }

    /**
     * Equal when both claim flags and the request reason match and the items match pairwise in
     * order. Customer, amount, currency and status are not compared.
     */
    public boolean equals(Object o) {
        if (o instanceof DiscountRequest) {
            DiscountRequest discountRequest = (DiscountRequest) o;

            if (!Util.compareObjects(freshnessClaim, discountRequest.getFreshnessClaim())) {
                return false;
            }

            if (!Util.compareObjects(packageDamageClaim, discountRequest.getPackageDamageClaim())) {
                return false;
            }            

            if (!Util.compareObjects(requestReason, discountRequest.getRequestReason())) {
                return false;
            }            

            if (discountRequest.size() != size()) {
                return false;
            }

            for (int i = 0; i < size(); i++) {
                if (!Util.compareObjects(discountRequest.get(i), get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return getOid() != null ? getOid().toInt() : 0;
    }

    /**
     * With full true the list is refilled from the snapshot. With false it keeps only the snapshot
     * entries that are Item instances and not empty, in snapshot order. Example: for a snapshot of
     * three items where the second has quantity 0 and rate 0, filtering gives two entries and full
     * gives all three.
     */
    public void switchList(boolean full) {
        // The snapshot is taken only once. Items added to the live list after the first call are
        // therefore absent from it and disappear at the next switch.
        if (fullList == null) {
            fullList = Collections.synchronizedList(new HashList<>());
            fullList.addAll(this);
        }

        if (full) {
            // Clearing first keeps the old contents from mixing with the rebuilt ones.
            this.clear();
            this.addAll(fullList);
        } else {
            this.clear();
            for (Object o : fullList) {
                if (o instanceof Item) {
                    if (!((Item) o).isEmpty()) {
                        this.add(o);
                    }
                }
            }
        }
    }
}
