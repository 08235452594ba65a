package compass.aurora.business.quota;

import compass.aurora.business.Verifiable;

import core.aurora.business.BasicItem;
import core.aurora.business.ConcurrencySupport;
import core.aurora.service.DateFormatterFactory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base class for quota items
 */
public class QuotaItem extends BasicItem implements Verifiable, ConcurrencySupport {
    private String sapCode;
    private String productName = "";
    private int version = 0;

    
    
    /**
     * Start date of quota operation
     */
    private String quotaStartDate;
    /**
     * Finish date of quota operation
     */
    private String quotaFinishDate;

    private int productId;

    private String creationDate;
    private String lastUpdateDate;
    
    public String getSapCode() {
        return sapCode;
    }

    /**
     * Always false, so a quota item never reports itself as empty.
     */
    public boolean isEmpty() {
        return false;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getName() {
        return productName;
    }

    public void setName(String productName) {
        this.productName = productName;
    }

    /**
     * Defaults to a single space, not an empty string.
     */
    private String comments = " ";

    /**
     * Construct new QuotaItem
     */
    public QuotaItem() {
    }

    /**
     * Construct new QuotaItem with given OID
     */
    public QuotaItem(OID oid) {
        super(oid);
    }

    /**
     * Set start date for quota
     *
     * @param quotaStartDate
     */
    public void setQuotaStartDate(String quotaStartDate) {
        this.quotaStartDate = quotaStartDate;
    }

    /**
     * Set start date for quota
     *
     * @param _quotaStartDate
     */
    public void setQuotaStartDate(AuDate _quotaStartDate) {
        // Stores the formatted text, so both setter forms share one string field; a null date
        // throws.
        this.quotaStartDate = _quotaStartDate.format();
    }

    /**
     * Get start date for quota
     *
     * @return start date for quota
     */
    public String getQuotaStartDate() {
        return this.quotaStartDate;
    }

    /**
     * Set finish date for quota
     *
     * @param quotaFinishDate
     */
    public void setQuotaFinishDate(String quotaFinishDate) {
        this.quotaFinishDate = quotaFinishDate;
    }

    /**
     * Set finish date for quota
     *
     * @param _quotaFinishDate
     */
    public void setQuotaFinishDate(AuDate _quotaFinishDate) {
        this.quotaFinishDate = _quotaFinishDate.format();
    }

    /**
     * Get finish date for quota
     *
     * @return finish date for quota
     */
    public String getQuotaFinishDate() {
        return this.quotaFinishDate;
    }

    /**
     * Set product index
     *
     * @param productId
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Get product index
     *
     * @return product index
     */
    public int getProductId() {
        return this.productId;
    }

    /**
     * Set creation date
     *
     * @param creationDate
     */
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Get creation date
     *
     * @return creation date
     */
    public String getCreationDate() {
        return this.creationDate;
    }


    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Check is quota dates are correct.
     *
     * @return true if quota dates are correct
     */
    public boolean isCorrect() {
        // Dates are stored as strings and parsed as dd.MM.yyyy each time.
        SimpleDateFormat sdf = DateFormatterFactory.getFormatter("dd.MM.yyyy");
        try {
            Date stDate = sdf.parse(quotaStartDate);
            Date endDate = sdf.parse(quotaFinishDate);
            // Equal start and finish dates are accepted; a start after the finish is not.
            return !stDate.after(endDate);
        } catch (Exception ex) {
            // A null, missing or unparseable date makes the item incorrect instead of throwing.
            return false;
        }
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

	@Override
	public void setVersion(int version) {
		// The version is kept for concurrency support, and the caller sets and reads it.
		this.version = version;

	}

	@Override
	public int getVersion() {
		return version;
	}

}
