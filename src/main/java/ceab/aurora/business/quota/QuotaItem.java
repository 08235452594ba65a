/*
 * Base quota record for one product, storing the product id and name, start and finish dates as
 * strings, creation and update stamps, comments and a version. isCorrect parses both dates with
 * the dd.MM.yyyy pattern and checks their order, and GroupQuota relies on it to flag bad items.
 * getName and setName act on the product name.
 */
package ceab.aurora.business.quota;

import ceab.aurora.business.Verifiable;

import core.aurora.business.BasicItem;
import core.aurora.business.ConcurrencySupport;
import core.aurora.service.DateFormatterFactory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QuotaItem extends BasicItem implements Verifiable, ConcurrencySupport {

    private String sapCode;

    @Override
    public String getSapCode() {
        return sapCode;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    @Override
    public String getName() {
        return productName;
    }

    @Override
    public void setName(String productName) {
        this.productName = productName;
    }

    /**
     * Defaults are an empty product name and comments of a single space, and the dates stay null
     * until set.
     */
    private String productName = "";
    /**
     * Version number for ConcurrencySupport; this class only stores and returns it.
     */
    private int version = 0;
    private String quotaStartDate;
    private String quotaFinishDate;
    private int productId;
    private String creationDate;
    private String lastUpdateDate;
    private String comments = " ";

    public QuotaItem() {

    }

    public QuotaItem(OID id) {
        super(id);
    }

    public void setQuotaStartDate(String quotaStartDate) {
        this.quotaStartDate = quotaStartDate;
    }

    /**
     * Stores whatever AuDate.format() yields, and if that text doesn't parse with dd.MM.yyyy,
     * isCorrect reports the item as incorrect. A null argument throws NullPointerException.
     */
    public void setQuotaStartDate(AuDate _quotaStartDate) {
        this.quotaStartDate = _quotaStartDate.format();

    }

    public String getQuotaStartDate() {
        return quotaStartDate;
    }

    public void setQuotaFinishDate(String quotaFinishDate) {
        this.quotaFinishDate = quotaFinishDate;
    }

    public void setQuotaFinishDate(AuDate _quotaFinishDate) {
        this.quotaFinishDate = _quotaFinishDate.format();
    }

    public String getQuotaFinishDate() {
        return quotaFinishDate;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Проверяет, является ли объект "корректным". Например даты корректны, если <i>дата начала</i> не позже, чем <i>дата конца</i>.
     *
     * @return true, если объект корректен, иначе false
     */
    public boolean isCorrect() {
        // Equal start and finish dates pass. A null or unparsable date throws inside the try and
        // yields false rather than an exception.
        SimpleDateFormat sdf = DateFormatterFactory.getFormatter("dd.MM.yyyy");
        try {
            Date stDate = sdf.parse(quotaStartDate);
            Date endDate = sdf.parse(quotaFinishDate);
            return !stDate.after(endDate);
        } catch (Exception ex) {
            return false;
        }
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
