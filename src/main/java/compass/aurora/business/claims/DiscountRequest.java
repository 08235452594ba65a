/*
 * Models a discount request: requester, customer, reason, invoice numbers, discount amount,
 * currency, two claim-type flags, a status and a list of DiscountRequestItem lines. Distributor
 * and invoice details are read from the linked claim. It checks lines for missing prices, hands
 * listeners to its current lines and compares requests by the flags, the reason and the lines in
 * order. switchList can hide empty lines while keeping a full copy to restore them.
 */
package compass.aurora.business.claims;

import compass.aurora.service.Util;

import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.business.Item;
import core.aurora.service.HashList;
import core.aurora.service.OID;

import java.util.Collections;
import java.util.List;

public class DiscountRequest extends AbstractClaimDocument {
    private String requestor;
    private String creationDate;
    private String customer;
    private String customerSapCode;
    private String requestReason = "";
    private String invoiceNumbers;
    private double amountOfDiscount;
    private int status = 0;
    /**
     * The currency has a default code, and both claim flags default to FALSE, so none of them is
     * null on a new request.
     */
    private String currency = "RuB";
    private Boolean freshnessClaim = Boolean.FALSE;
    private Boolean packageDamageClaim = Boolean.FALSE;
    /**
     * Filled on the first switchList call and kept afterwards as the source for both views.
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

    public String getDistributorName() {
        // Returns the claim's international distributor name, not its plain name.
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
     * True when any item has a zero price or no price set. Empty list gives false.
     */
    public boolean hasUnknownPriceItems() {
        for (Object o : this) {
            // Every element must be a DiscountRequestItem, or the cast throws.
            DiscountRequestItem element = (DiscountRequestItem) o;
            if (element.getPrice() == null || element.getPrice().doubleValue() == 0)
                return true;
        }
        return false;
    }

    public void addBOListener(BOListener boListener) {
        super.addBOListener(boListener);
        // Only current lines get the listener; lines added later are not registered here.
        for (Object o : this) {
            BusinessObject element = (BusinessObject) o;
            element.addBOListener(boListener);
        }
    }


    public boolean equals(Object object) {
        if (object instanceof DiscountRequest) {
            DiscountRequest req = (DiscountRequest) object;
            if (Util.compareObjects(freshnessClaim, req.getFreshnessClaim()) == false)
                return false;
            if (Util.compareObjects(packageDamageClaim, req.getPackageDamageClaim()) == false)
                return false;
            if (Util.compareObjects(requestReason, req.getRequestReason()) == false)
                return false;
            // Once the flags and the reason match, the item lists must have the same size and
            // match in order.
            if (req.size() != size())
                return false;
            for (int i = 0; i < size(); i++) {
                if (Util.compareObjects(req.get(i), get(i)) == false)
                    return false;
            }
            return true;
        } else
            return false;
    }

    public int hashCode() {
        return getOid() != null ? getOid().toInt() : 0;
    }

    // Shows either all items or only the non-empty ones; the full list is kept on first call.
    public void switchList(boolean showNulls) {
        // The snapshot is taken once, from the contents at that moment; later additions are not
        // part of it and are dropped by the next switch.
        if (fullList == null) {
            fullList = Collections.synchronizedList(new HashList());
            fullList.addAll(this);
        }
        // Example: line A has quantity 2, and line B has quantity 0 and rate 0. Passing false
        // shows only A, and passing true shows A and B again.
        if (showNulls == true) {
            clear();
            addAll(fullList);
        } else {
            clear();
            for (Object o : fullList) {
                // Elements that are not Items are left out of the filtered view.
                if (o instanceof Item) {
                    if (((Item) o).isEmpty() == false)
                        add(o);
                }
            }
        }
    }
}
